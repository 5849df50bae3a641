// Stand-in for the share-key server (sharePebble.php, getPebble.php; it cannot be had here): an
// HTTP server on 127.0.0.1 that keeps shares in memory. sharePebble.php stores the POSTed form
// fields under a new random 4-character key and answers {"shareKey":"<key>"}; getPebble.php with
// a=<key> answers with what was stored, the single share's a b as x y and the lists w x y z as
// a b c d (what ShareMulti and localHeatpumpConnection read); an unknown key gets {}.
// The app reaches it through the "pebbleair" preference KEY_SERVER, set to url().
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class KeyServer {

	/** Stored field → field in getPebble.php's answer. */
	private static final String[][] ANSWER_FIELDS = {
		{"a", "x"}, {"b", "y"},                          // single share: remote, agent
		{"w", "a"}, {"x", "b"}, {"y", "c"}, {"z", "d"},  // lists: names, MACs, remotes, agents
	};
	private static final String KEY_CHARS = "abcdefghijklmnopqrstuvwxyz0123456789";

	/** Shares by key (lower case: the key is matched without regard to case). */
	private final Map<String, Map<String, String>> shares = new ConcurrentHashMap<>();
	private final SecureRandom random = new SecureRandom();
	private HttpServer server;

	/** Starts the server on 127.0.0.1; port 0 takes a free one. */
	public KeyServer start(int port) throws IOException {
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

	/** The URL base, the value for the KEY_SERVER preference. */
	public String url() {
		return "http://127.0.0.1:" + port();
	}

	/** The fields stored under a key, or null. */
	public Map<String, String> share(String key) {
		return shares.get(key.toLowerCase(Locale.ROOT));
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		Map<String, String> fields = new HashMap<>();
		if (exchange.getRequestURI().getRawQuery() != null)
			fields.putAll(PebbleAgent.parseForm(exchange.getRequestURI().getRawQuery()));
		fields.putAll(PebbleAgent.parseForm(PebbleAgent.readAll(exchange.getRequestBody())));
		try {
			if (path.endsWith("/sharePebble.php"))
				reply(exchange, 200, new JSONObject().put("shareKey", store(fields)).toString());
			else if (path.endsWith("/getPebble.php"))
				reply(exchange, 200, answer(fields.getOrDefault("a", "")).toString());
			else
				reply(exchange, 404, "");
		} catch (JSONException e) {
			reply(exchange, 500, "");
		}
	}

	private String store(Map<String, String> fields) {
		while (true) {
			StringBuilder key = new StringBuilder();
			for (int i = 0; i < 4; i++)
				key.append(KEY_CHARS.charAt(random.nextInt(KEY_CHARS.length())));
			if (shares.putIfAbsent(key.toString(), fields) == null)
				return key.toString();
		}
	}

	private JSONObject answer(String key) throws JSONException {
		JSONObject json = new JSONObject();
		Map<String, String> stored = shares.get(key.toLowerCase(Locale.ROOT));
		if (stored != null)
			for (String[] f : ANSWER_FIELDS)
				if (stored.containsKey(f[0]))
					json.put(f[1], stored.get(f[0]));
		return json;
	}

	private static void reply(HttpExchange exchange, int status, String body) throws IOException {
		byte[] bytes = body.getBytes("UTF-8");
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
		exchange.getResponseBody().write(bytes);
		exchange.close();
	}
}
