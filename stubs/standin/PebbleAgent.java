// Stand-in for the Pebble and its cloud agent (neither can be had here): an HTTP server on
// 127.0.0.1 that keeps each agent's state from what the app posts and answers every command of
// the agent's protocol from that state. One server holds many agents; an
// agent's URL is http://127.0.0.1:<port>/<agent id>.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PebbleAgent {

	public static final String VERSION = "2.4";

	/** One agent and the Pebble behind it. */
	public static class Agent {
		public final String id;
		public String macAddr;
		public float roomTemp = 21.5f;
		/** 0 Pebble offline, 1 on line, 2 command not acknowledged, 5 unknown. */
		public int impConnected = 1;
		/** The licence date, six hex digits; FFFFFF = none. */
		public String blinkupDate = "FFFFFF";
		/** The day the agent's server reports, yyyyMMdd; null = today. */
		public String serverDate;
		public String lastPacket = "";
		public final Map<String, String> state = new ConcurrentHashMap<>();
		/** The last fields of each command, by command (the packet's under "packet"). */
		public final Map<String, Map<String, String>> received = new ConcurrentHashMap<>();
		/** 28 entries "HH:MM-F", Sunday first, four a day: morning on, off, evening on, off. */
		public final String[] schedule = new String[28];
		public final String[] scheduledPackets = new String[2];

		Agent(String id) {
			this.id = id;
			macAddr = String.format("0c2a69%06x", id.hashCode() & 0xffffff);
			Arrays.fill(schedule, "-0");
			state.put("hpTemp", "21");
			state.put("state", "0");
			state.put("currentMode", "Auto");
			state.put("currentFan", "Auto");
			state.put("extraModes", "");
			for (String v : new String[] {"vanesAuto", "vanesSwingV", "vanesSwingH", "vanesFixV", "vanesFixH"})
				state.put(v, v.equals("vanesAuto") ? "true" : "false");
		}

		public synchronized String scheduleText() {
			return "{" + String.join(",", schedule) + "}";
		}
	}

	private final Map<String, Agent> agents = new ConcurrentHashMap<>();
	private HttpServer server;

	/** Starts the server on 127.0.0.1; port 0 takes a free one. */
	public PebbleAgent start(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this::handle);
		server.start();
		return this;
	}

	public void stop() {
		server.stop(0);
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public String url(String agentId) {
		return "http://127.0.0.1:" + port() + "/" + agentId;
	}

	public Agent agent(String agentId) {
		return agents.computeIfAbsent(agentId, Agent::new);
	}

	private void handle(HttpExchange exchange) throws IOException {
		String agentId = exchange.getRequestURI().getPath().replaceFirst("^/", "");
		if (agentId.isEmpty()) {
			reply(exchange, 404, "");
			return;
		}
		Agent agent = agent(agentId);
		if (!exchange.getRequestMethod().equals("POST")) {
			reply(exchange, 200, "");
			return;
		}
		Map<String, String> fields = parseForm(readAll(exchange.getRequestBody()));
		reply(exchange, 200, answer(agent, fields));
	}

	String answer(Agent agent, Map<String, String> fields) {
		String cmd = fields.getOrDefault("cmd", "");
		switch (cmd) {
			case "getImpInfo":
				agent.received.put(cmd, fields);
				return pebbleInfo(agent);
			case "writeBlinkupDate":
			case "updateBlinkupDate":
				agent.received.put(cmd, fields);
				if (fields.containsKey("blinkupDate"))
					agent.blinkupDate = fields.get("blinkupDate").toUpperCase();
				return pebbleInfo(agent);
			case "getMacAddress":
				agent.received.put(cmd, fields);
				return "{\"PebbleDetails\":" + new JSONObject(map("ImpMac", agent.macAddr, "ImpName", fields.getOrDefault("hpname", ""))) + "}";
			case "getScheduleEvents":
				agent.received.put(cmd, fields);
				return agent.scheduleText();
			case "scheduleSingleEvent":
				agent.received.put(cmd, fields);
				scheduleSingleEvent(agent, fields);
				return agent.scheduleText();
			case "scheduleEvent":
				agent.received.put(cmd, fields);
				scheduleEvent(agent, fields);
				return agent.scheduleText();
			case "enableEvent":
				agent.received.put(cmd, fields);
				enableEvent(agent, fields);
				return agent.scheduleText();
			case "getAgentVer":
				agent.received.put(cmd, fields);
				return "Ver:" + VERSION;
			default:
				// An IR packet (or therm with its three packets): the Pebble sends it and the
				// agent keeps the state the app sent with it.
				agent.received.put(cmd.equals("therm") ? cmd : "packet", fields);
				if (agent.impConnected == 1 && !cmd.equals("therm"))
					agent.lastPacket = cmd;
				if (agent.impConnected == 1)
					for (String key : agent.state.keySet())
						if (fields.containsKey(key))
							agent.state.put(key, fields.get(key));
				return pebbleInfo(agent);
		}
	}

	private String pebbleInfo(Agent agent) {
		Map<String, String> vanes = map("auto", agent.state.get("vanesAuto"), "swingV", agent.state.get("vanesSwingV"),
				"swingH", agent.state.get("vanesSwingH"), "fixV", agent.state.get("vanesFixV"), "fixH", agent.state.get("vanesFixH"));
		JSONObject info = new JSONObject(map("MacAddr", agent.macAddr, "Temp", String.valueOf(agent.roomTemp),
				"HPTemp", agent.state.get("hpTemp"), "HPState", agent.state.get("state"), "HPFan", agent.state.get("currentFan"),
				"HPMode", agent.state.get("currentMode"), "HPExtraModes", agent.state.get("extraModes"),
				"BlinkupDate", agent.blinkupDate,
				"ServerDate", agent.serverDate != null ? agent.serverDate : new SimpleDateFormat("yyyyMMdd").format(new Date())));
		try {
			info.put("HPVanes", new JSONObject(vanes));
			info.put("ImpConnected", agent.impConnected);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		return "{\"PebbleInfo\":" + info + "}";
	}

	/** days: seven 0/1 flags joined by ':', Sunday first; event 1 = morning, 2 = evening. */
	private void scheduleSingleEvent(Agent agent, Map<String, String> fields) {
		String[] days = fields.getOrDefault("days", "").split(":");
		int slot = "2".equals(fields.get("event")) ? 2 : 0;
		synchronized (agent) {
			for (int day = 0; day < 7 && day < days.length; day++) {
				if (!days[day].equals("1"))
					continue;
				agent.schedule[day * 4 + slot] = fields.getOrDefault("onTime", "") + "-1";
				agent.schedule[day * 4 + slot + 1] = fields.getOrDefault("offTime", "") + "-1";
			}
			agent.scheduledPackets[0] = fields.get("onEvent");
			agent.scheduledPackets[1] = fields.get("offEvent");
		}
	}

	/** The day and night times for Monday to Friday (applytoweek) and/or the weekend. */
	private void scheduleEvent(Agent agent, Map<String, String> fields) {
		List<Integer> days = new ArrayList<>();
		if ("true".equals(fields.get("applytoweek")))
			days.addAll(Arrays.asList(1, 2, 3, 4, 5));
		if ("true".equals(fields.get("applytoweekend")))
			days.addAll(Arrays.asList(0, 6));
		String[] times = {fields.get("ontimeday"), fields.get("offtimeday"), fields.get("ontimenight"), fields.get("offtimenight")};
		synchronized (agent) {
			for (int day : days)
				for (int k = 0; k < 4; k++)
					agent.schedule[day * 4 + k] = (times[k] == null ? "" : times[k]) + "-1";
			agent.scheduledPackets[0] = fields.get("onevent");
			agent.scheduledPackets[1] = fields.get("offevent");
		}
	}

	/** morning and evening: 0 off, 1 on, 2 keep. */
	private void enableEvent(Agent agent, Map<String, String> fields) {
		int day = Integer.parseInt(fields.getOrDefault("day", "0"));
		String[] flags = {fields.getOrDefault("morning", "2"), fields.getOrDefault("evening", "2")};
		synchronized (agent) {
			for (int pair = 0; pair < 2; pair++) {
				if (flags[pair].equals("2"))
					continue;
				for (int k = 0; k < 2; k++) {
					int slot = day * 4 + pair * 2 + k;
					agent.schedule[slot] = agent.schedule[slot].substring(0, agent.schedule[slot].lastIndexOf('-') + 1) + flags[pair];
				}
			}
		}
	}

	static Map<String, String> map(String... keysAndValues) {
		Map<String, String> map = new HashMap<>();
		for (int i = 0; i < keysAndValues.length; i += 2)
			map.put(keysAndValues[i], keysAndValues[i + 1] == null ? "" : keysAndValues[i + 1]);
		return map;
	}

	static Map<String, String> parseForm(String body) throws UnsupportedEncodingException {
		Map<String, String> fields = new HashMap<>();
		for (String pair : body.split("&")) {
			if (pair.isEmpty())
				continue;
			int eq = pair.indexOf('=');
			String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
			fields.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
		}
		return fields;
	}

	static String readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		in.transferTo(out);
		return out.toString("UTF-8");
	}

	static void reply(HttpExchange exchange, int status, String body) throws IOException {
		byte[] bytes = body.getBytes("UTF-8");
		exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
		if (exchange.getRequestMethod().equals("HEAD")) {
			exchange.sendResponseHeaders(status, -1);
		} else {
			exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(bytes);
			}
		}
		exchange.close();
	}
}
