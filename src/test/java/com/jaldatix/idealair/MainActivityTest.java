package com.jaldatix.idealair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.jaldatix.idealair.myApplication.Function;

import org.junit.Test;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import standin.PebbleAgent;

/** Control the active heat pump from the main screen; switch heat pumps. */
public class MainActivityTest extends AgentTestBase {

	@Test
	public void controlsTheHeatPumpThroughItsAgent() {
		PebbleAgent.Agent agent = pair("Lounge", Remotes.KM05C);
		MainActivity main = launch();
		// The poll asks the agent for the Pebble's MAC, then for its state.
		waitFor(() -> agent.macAddr.equals(myApplication.getMacAddress("Lounge")));

		main.findViewById(R.id.button_pwron).performClick();
		waitFor(() -> "1".equals(agent.state.get("state")));
		// The expected packet is built from the settings stored after the click, so this only
		// passes if the app sent exactly what those settings produce.
		assertEquals(PacketGenerator.createUniversalPacket(1, 0, 8, Function.Power_on, "Lounge"), agent.lastPacket);

		int before = myApplication.getTemp("Lounge");
		main.findViewById(R.id.button_tempUp).performClick();
		waitFor(() -> String.valueOf(before + 1).equals(agent.state.get("hpTemp")));
		assertEquals(PacketGenerator.createUniversalPacket(1, 0, 8, Function.temp_change, "Lounge"), agent.lastPacket);

		ListView modes = (ListView) main.findViewById(R.id.modeList);
		// The adapter must list "Cool"; otherwise cool stays -1 and getView gets an invalid
		// position.
		int cool = -1;
		for (int i = 0; i < modes.getAdapter().getCount(); i++)
			if (modes.getAdapter().getItem(i).equals("Cool"))
				cool = i;
		View row = modes.getAdapter().getView(cool, null, modes);
		modes.performItemClick(row, cool, cool);
		waitFor(() -> "Cool".equals(agent.state.get("currentMode")));
		assertEquals(PacketGenerator.createUniversalPacket(1, 0, 8, Function.mode_change, "Lounge"), agent.lastPacket);
		// A copy of the last packet request's parameters; the mode change must also carry the
		// raised temperature and vanesAuto "true".
		HashMap<String, String> sent = new HashMap<>(agent.received.get("packet"));
		assertEquals(String.valueOf(before + 1), sent.get("hpTemp"));
		assertEquals("true", sent.get("vanesAuto"));

		// Someone changes the heat pump at the wall: the agent's reply syncs the screen.
		agent.state.put("hpTemp", "19");
		agent.state.put("currentMode", "Heat");
		agent.roomTemp = 23.4f;
		main.getTempFromImp("Lounge");
		main.getTempFromImp("Lounge");
		waitFor(() -> text(main, R.id.heatpumpTemp).equals("19°"));
		assertEquals("Heat", text(main, R.id.mode_text));
		assertTrue(text(main, R.id.impTemp).contains("23"));

		// A Pebble whose state the agent does not know.
		agent.impConnected = 5;
		main.getTempFromImp("Lounge");
		waitFor(() -> text(main, R.id.Status).equals("Ideal Air Wifi disconnected"));
	}

	@Test
	public void temperatureButtonsKeepToTheRemotesRangeInEitherUnit() {
		PebbleAgent.Agent agent = pair("Lounge", Remotes.KM05C);
		int min = global_settings.getRemoteMinTemp("Lounge");
		myApplication.setTemp(min, "Lounge");
		MainActivity main = launch();
		main.findViewById(R.id.button_tempDown).performClick();
		// At the remote's minimum the down button leaves the stored setpoint unchanged.
		assertEquals(min, myApplication.getTemp("Lounge"));

		// 23 shows as 73°F; the up button reads it back as 23 and sends 24.
		myApplication.setTempertureUnit("°f");
		main.setHPTemp(23);
		main.findViewById(R.id.button_tempUp).performClick();
		// 24 °C is 24 × 9 / 5 + 32 = 75.2, shown as 75°.
		assertEquals("75°", text(main, R.id.heatpumpTemp));
		waitFor(() -> "24".equals(agent.state.get("hpTemp")));
	}

	@Test
	public void switchesTheActiveHeatPumpFromTheList() {
		PebbleAgent.Agent lounge = pair("Lounge", Remotes.KM05C);
		PebbleAgent.Agent bedroom = pair("Bedroom", Remotes.ARC433A1);
		myApplication.setActiveHeatpump("Lounge");
		MainActivity main = launch();
		ListView list = (ListView) main.findViewById(R.id.multi_list);
		int index = -1;
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			if (list.getAdapter().getItem(i).equals("Bedroom"))
				index = i;
		// The click goes to the row view the adapter builds rather than through the ListView, so
		// the row itself must switch the active heat pump.
		list.getAdapter().getView(index, null, list).performClick();

		assertEquals("Bedroom", myApplication.getActiveHeatpump());
		assertEquals("Bedroom", text(main, R.id.selectedHeatpumpText));
		main.findViewById(R.id.button_pwron).performClick();
		waitFor(() -> "1".equals(bedroom.state.get("state")));
		assertEquals(PacketGenerator.createUniversalPacket(1, 0, 8, Function.Power_on, "Bedroom"), bedroom.lastPacket);
		// Lounge got no command, so its lastPacket is still the empty string.
		assertEquals("", lounge.lastPacket);

		// A reply for the heat pump not shown is kept for it, not drawn.
		waitFor(() -> lounge.macAddr.equals(myApplication.getMacAddress("Lounge")));
		// Captured before Lounge's reply, to show the reply does not redraw Bedroom's temperature.
		String shown = text(main, R.id.heatpumpTemp);
		int bedroomTemp = myApplication.getTemp("Bedroom");
		lounge.state.put("state", "1");
		lounge.state.put("hpTemp", "30");
		main.getTempFromImp("Lounge");
		main.getTempFromImp("Lounge");
		waitFor(() -> myApplication.getTemp("Lounge") == 30);
		assertEquals(bedroomTemp, myApplication.getTemp("Bedroom"));
		assertEquals(shown, text(main, R.id.heatpumpTemp));
	}

	@Test
	public void showsWhyACommandCannotGo() throws Exception {
		myApplication.createNewHeatpump("Unpaired");
		myApplication.setRemote(Remotes.KM05C, "Unpaired");
		MainActivity main = launch();
		main.findViewById(R.id.button_pwron).performClick();
		// Without an agent URL the status is set at once, so no waitFor is needed.
		assertEquals("App not paired", text(main, R.id.Status));

		myApplication.setAgent(deadAgentUrl(), "Unpaired");
		main.findViewById(R.id.button_pwron).performClick();
		// A closed port only fails once the request runs, so the status arrives later.
		waitFor(() -> text(main, R.id.Status).startsWith("Pebble network error"));
	}

	@Test
	public void getDataDispatchesByCommandAndReply() {
		// This agent is never paired; GetData is driven directly with its URL.
		PebbleAgent.Agent agent = agents.agent("dispatch");
		List<String> calls = new ArrayList<>();
		String url = agents.url("dispatch");
		String[] commands = {"getMacAddress", "enableEvent", "getAgentVer", "updateBlinkupDate", "1 0 8 2 1 4"};
		for (String cmd : commands)
			post(url, cmd, calls);
		agent.impConnected = 0;
		post(url, "getImpInfo", calls);
		agent.impConnected = 2;
		post(url, "1 0 8 2 1 4", calls);
		agent.impConnected = 1;
		post(url, "therm", calls);
		post("http://127.0.0.1:" + agents.port() + "/", "getImpInfo", calls);
		// Traced in order: getMacAddress gives mac, enableEvent event, getAgentVer version,
		// updateBlinkupDate and the packet data, getImpInfo with impConnected 0 notConnected, the
		// packet with 2 failed, therm with 1 data, and the root path notConnected.
		assertEquals(List.of("mac", "event", "version", "data", "data", "notConnected", "failed", "data", "notConnected"), calls);
		assertEquals("1 0 8 2 1 4", agent.lastPacket);
		// The currentUTC value sent with each request reaches the agent unchanged.
		assertEquals("+10.00", agent.received.get("updateBlinkupDate").get("currentUTC"));
	}

	static void post(String url, String cmd, List<String> calls) {
		HashMap<String, String> data = new HashMap<>();
		data.put("cmd", cmd);
		data.put("currentUTC", "+10.00");
		// Each post waits for exactly one more callback, so the list's order matches the order of
		// the commands.
		int expected = calls.size() + 1;
		GetData getData = new GetData(data);
		getData.setDataDownloadListener(new GetData.DataDownloadListener() {
			public void dataDownloadedSuccessfully(String d) { calls.add("data"); }
			public void impNotConnected() { calls.add("notConnected"); }
			public void eventAdded(String d) { calls.add("event"); }
			public void eventFailed() { calls.add("failed"); }
			public void macaddressReceieved(String d) { calls.add("mac"); }
			public void agentVersion(String d) { calls.add("version"); }
		});
		getData.execute(url);
		waitFor(() -> calls.size() == expected);
	}
}
