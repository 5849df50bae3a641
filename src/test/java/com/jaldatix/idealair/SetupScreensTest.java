/*
 * Robolectric tests that drive the settings and setup screens the way a user would, with each heat
 * pump answered by a PebbleAgent agent. Each test pairs heat pumps through AgentTestBase, launches
 * MainActivity and follows each started activity with follow. It then checks three things: the
 * views, the state kept in myApplication, and what each agent received. The @Before clears the
 * server date, so a test can wait for its own first poll to set it. The @After resets static flags
 * and a JVM-wide system property that would otherwise carry into later tests.
 */
package com.jaldatix.idealair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.jaldatix.idealair.myApplication.Function;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import standin.PebbleAgent;

/** The other screens: Options, Settings, ManagePebbles, pebbleSetup, HeatpumpSelection, Help, CustomIRT. */
public class SetupScreensTest extends AgentTestBase {

	@Before
	public void noServerDateYet() {
		// With the date cleared, waitFor(getServerDate() != null) passes only once this test's own
		// poll has answered, not on a value left by an earlier test.
		myApplication.setServerDate(null);
	}

	@After
	public void leaveDebugMode() {
		// These are static fields and a system property, shared by every test in the JVM, so each
		// one is put back whether or not the test set it.
		myApplication.debugMode = false;
		myApplication.useCustomIRT = false;
		System.clearProperty("standin.agent.port");
	}

	/** A paired heat pump whose Pebble's MAC the app already holds, so the first poll syncs it. */
	PebbleAgent.Agent known(String heatpump, Remotes remote) {
		PebbleAgent.Agent agent = pair(heatpump, remote);
		myApplication.setMacAddress(heatpump, agent.macAddr);
		return agent;
	}

	static void clickItem(ListView list, String item) {
		// indexOf gives -1 for an item the list lacks, and getView(-1) then fails, so a missing
		// item fails the test at this point.
		int index = Arrays.asList(items(list)).indexOf(item);
		// The row view is built fresh from the adapter, and the position is passed as both
		// position and id to the list's item-click listener.
		list.performItemClick(list.getAdapter().getView(index, null, list), index, index);
	}

	static String[] items(ListView list) {
		// Items are compared by toString, so the adapter's items must print as their shown labels.
		String[] items = new String[list.getAdapter().getCount()];
		for (int i = 0; i < items.length; i++)
			items[i] = list.getAdapter().getItem(i).toString();
		return items;
	}

	static String dialogTitle() {
		// The test must already have shown a dialog; with none, getLatestAlertDialog gives nothing
		// to read a title from.
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString();
	}

	@Test
	public void settingsSwitchesToFahrenheitAndOpensItsScreens() {
		known("Lounge", Remotes.KM05C);
		ActivityController<MainActivity> main = openMain();
		// Waits for the first poll to fill in the room temperature before anything is compared.
		waitFor(() -> text(main.get(), R.id.impTemp).equals("21°C"));
		assertEquals("21°", text(main.get(), R.id.heatpumpTemp));

		click(main.get(), "Settings");
		Settings settings = follow(main.get(), Settings.class).get();
		// Switching the unit converts the shown temperature: 21 × 9/5 + 32 = 69.8, shown rounded
		// as 70°F.
		settings.findViewById(R.id.toggleUnitButton).performClick();
		assertEquals("70°F", text(settings, R.id.impTemp));
		// Pausing and resuming the main screen makes it redraw, and it then shows the new unit in
		// both places.
		main.pause().resume();
		assertEquals("70°F", text(main.get(), R.id.impTemp));
		assertEquals("70°", text(main.get(), R.id.heatpumpTemp));

		click(settings, "Share Ideal-Air Wi-Fi controller");
		// getNextStartedActivity takes the intent off the queue, so the check after the Help click
		// sees Help's intent and not ShareMulti's.
		assertEquals(ShareMulti.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
		click(settings, "Help");
		assertEquals(Help.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
		// CustomIRTActivity's button is there only in debug mode.
		assertEquals(View.GONE, settings.findViewById(R.id.customIRTButton).getVisibility());
	}

	@Test
	public void addsAHeatPumpAndPairsItByBlinkUp() {
		known("Lounge", Remotes.KM05C);
		MainActivity main = launch();
		// The licence days shown at the end are reckoned from the server date, so it must be known
		// before the screens open.
		waitFor(() -> myApplication.getServerDate() != null);
		click(main, "Settings");
		Settings settings = follow(main, Settings.class).get();
		click(settings, "BlinkUp Pebble");
		ManagePebbles manage = follow(settings, ManagePebbles.class).get();
		ListView list = (ListView) manage.findViewById(R.id.managePebbleListView);
		click(manage, "Add Ideal-Air Wi-Fi controller");
		assertTrue(Arrays.asList(items(list)).contains("New Entry"));
		// A second Add while "New Entry" is unfinished is refused with a dialog, and the list
		// keeps its two rows, Lounge and New Entry.
		click(manage, "Add Ideal-Air Wi-Fi controller");
		assertEquals("Please finish setting up last Ideal Air Wifi", dialogTitle());
		assertEquals(2, items(list).length);
		clickItem(list, "New Entry");
		ActivityController<pebbleSetup> setup = follow(manage, pebbleSetup.class);
		assertEquals("Pebble not yet connected, please blinkup your pebble.", text(setup.get(), R.id.pebbleDetails));

		// BlinkUp: the stand-in SDK starts BlinkupCompleteActivity, which stores the new agent.
		System.setProperty("standin.agent.port", String.valueOf(agents.port()));
		// Taken as a UTC epoch day, like the UTC claimed_at the controller returns, so the
		// expected licence end is this day plus 1095.
		int claimDay = (int) LocalDate.now(ZoneOffset.UTC).toEpochDay();
		setup.get().findViewById(R.id.blinkupPebbleButton).performClick();
		follow(setup.get(), BlinkupCompleteActivity.class);
		waitFor(() -> text(setup.get(), R.id.pebbleDetails).equals("You haven't picked a remote yet"));
		String url = myApplication.getAgent("New Entry");
		assertTrue(url, url.startsWith(agents.url("")));
		assertEquals(claimDay + 1095, myApplication.getBlinkupDate("New Entry"));
		PebbleAgent.Agent agent = agents.agent(url.substring(url.lastIndexOf('/') + 1));

		// Its remote: Mitsubishi KM05C, tried with Test, then saved.
		setup.get().findViewById(R.id.selectRemoteButton).performClick();
		HeatpumpSelection selection = follow(setup.get(), HeatpumpSelection.class).get();
		Spinner brands = (Spinner) selection.findViewById(R.id.spinner2);
		Spinner models = (Spinner) selection.findViewById(R.id.spinner1);
		brands.setSelection(3);
		// Models load after the brand changes; a first item of KM08A shows that index 3's list has
		// arrived before index 4 is picked.
		waitFor(() -> models.getAdapter().getCount() > 0 && models.getAdapter().getItem(0).equals("KM08A"));
		models.setSelection(4);
		// The save button, button1, is shown only once a model has been chosen.
		waitFor(() -> selection.findViewById(R.id.button1).getVisibility() == View.VISIBLE);
		selection.findViewById(R.id.testRemoteButton).performClick();
		waitFor(() -> !agent.lastPacket.isEmpty());
		// The Test button sends a power-on packet for the new entry's remote, built here with the
		// same PacketGenerator arguments.
		assertEquals(PacketGenerator.createPacketForRemote(1, 0, 8, Function.Power_on, "New Entry", Remotes.KM05C), agent.lastPacket);
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && dialogTitle().equals("Test sent successfully"));
		// Saving stores the remote and brand under the entry's name and closes the selection
		// screen.
		selection.findViewById(R.id.button1).performClick();
		assertTrue(selection.isFinishing());
		assertEquals(Remotes.KM05C, myApplication.getRemote("New Entry"));
		assertEquals("Mitsubishi", myApplication.getSharedPreferenceForHeatpump("New Entry").getString("CURRENT_BRAND", ""));

		// Back on pebbleSetup: rename it, and the details show the licence's days left.
		setup.pause().resume();
		EditText name = (EditText) setup.get().findViewById(R.id.pebbleName);
		// An empty name is not taken: the status still shows the old name.
		name.setText("");
		name.onEditorAction(EditorInfo.IME_ACTION_DONE);
		assertEquals("MANAGE: New Entry", text(setup.get(), R.id.pebbleStatus));
		// Renaming moves the agent URL to the new name and leaves no "New Entry" behind.
		name.setText("Study");
		name.onEditorAction(EditorInfo.IME_ACTION_DONE);
		assertFalse(Arrays.asList(myApplication.getListOfHeatpumps()).contains("New Entry"));
		assertEquals(url, myApplication.getAgent("Study"));
		setup.pause().resume();
		// Example: with a claim day of 20000 and a server date of day 20000, there are 20000 +
		// 1095 − 20000 = 1095 days left.
		int daysLeft = claimDay + 1095 - (int) (myApplication.getServerDate().getTime() / 86400000L);
		assertEquals("Study is connected with remote set as Mitsubishi KM05C License expires in " + daysLeft + " days",
				text(setup.get(), R.id.pebbleDetails));
	}

	@Test
	public void licenceUpdateReachesTheAgentAndBuyingStaysUnpaid() {
		PebbleAgent.Agent agent = known("Lounge", Remotes.KM05C);
		MainActivity main = launch();
		waitFor(() -> myApplication.getServerDate() != null);
		click(main, "Settings");
		Settings settings = follow(main, Settings.class).get();
		click(settings, "BlinkUp Pebble");
		ManagePebbles manage = follow(settings, ManagePebbles.class).get();
		clickItem((ListView) manage.findViewById(R.id.managePebbleListView), "Lounge");
		ActivityController<pebbleSetup> setup = follow(manage, pebbleSetup.class);
		// While the licence is still running, the buy button stays hidden.
		assertEquals(View.GONE, setup.get().findViewById(R.id.buyLicenseButton).getVisibility());

		// The licence update (the test licence: day 17100) goes to the agent, then is read back.
		click(setup.get(), "Test License");
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && dialogTitle().equals("Pebble license updated"));
		// The agent receives the day in six lower-case hex digits: 0x42cc is 17100.
		assertEquals("0042cc", agent.received.get("updateBlinkupDate").get("blinkupDate"));
		assertEquals(17100, myApplication.getBlinkupDate("Lounge"));
		// Day 17100 lies before the server date, so the licence reads as expired.
		assertTrue(text(setup.get(), R.id.pebbleDetails).endsWith("License Expired"));

		// Expired, so Buy License shows; the store answers unpaid and no day is added.
		agent.received.clear();
		setup.get().findViewById(R.id.buyLicenseButton).performClick();
		// The billing service answers that billing is unavailable, so no purchase happens and the
		// stored day stays the same.
		assertEquals("Unable to contact store", dialogTitle());
		assertEquals(17100, myApplication.getBlinkupDate("Lounge"));
		assertFalse(agent.received.containsKey("updateBlinkupDate"));

		click(setup.get(), "Remove");
		// Removal runs only after the dialog's positive button, and it finishes asynchronously, so
		// the test waits for the list to empty.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> myApplication.getListOfHeatpumps().length == 0);
		assertTrue(setup.get().isFinishing());
	}

	@Test
	public void anExpiredLicenceBlocksCommands() {
		PebbleAgent.Agent agent = known("Lounge", Remotes.KM05C);
		// The agent's server is a year and a day past the licence's end.
		agent.blinkupDate = String.format("%06X", myApplication.getBlinkupDate("Lounge"));
		agent.serverDate = new SimpleDateFormat("yyyyMMdd").format(new Date(System.currentTimeMillis() + 731L * 86400000L));
		MainActivity main = launch();
		waitFor(() -> myApplication.getServerDate() != null);
		main.findViewById(R.id.button_pwron).performClick();
		assertEquals("Lounge license expired", dialogTitle());
		// The command was refused in the app, so no packet reached the agent.
		assertEquals("", agent.lastPacket);
	}

	@Test
	public void optionsSendTheFeaturePacketToTheActiveHeatPump() {
		PebbleAgent.Agent lounge = known("Lounge", Remotes.KM05C);
		PebbleAgent.Agent bedroom = known("Bedroom", Remotes.WH_H2UE);
		// With two paired pumps and Bedroom active, any packet must go to Bedroom alone.
		myApplication.setActiveHeatpump("Bedroom");
		MainActivity main = launch();
		main.findViewById(R.id.button_pwron).performClick();
		// Power-on must reach the Bedroom agent before Options is opened.
		waitFor(() -> "1".equals(bedroom.state.get("state")));

		main.findViewById(R.id.Option_tab).performClick();
		Options options = follow(main, Options.class).get();
		ListView list = (ListView) options.findViewById(R.id.options_list);
		// For Bedroom's WH_H2UE remote, the Options list holds the one feature "Hi Power".
		assertEquals(Arrays.asList("Hi Power"), Arrays.asList(items(list)));
		clickItem(list, "Hi Power");
		waitFor(() -> "Hi Power".equals(bedroom.state.get("extraModes")));
		assertEquals(PacketGenerator.createUniversalPacket(1, 0, 8, Function.feature_activate, "Bedroom"), bedroom.lastPacket);
		assertEquals("", lounge.lastPacket);
	}

	@Test
	public void helpShowsTheAgentVersionAndCustomTimingsGoInTheNextPacket() {
		PebbleAgent.Agent agent = known("Lounge", Remotes.KM05C);
		MainActivity main = launch();
		click(main, "Help");
		Help help = follow(main, Help.class).get();
		// Help shows the version the agent reports, after "1.0-".
		waitFor(() -> text(help, R.id.version).equals("Ver:1.0-" + PebbleAgent.VERSION));

		// The Custom IRT button exists only in debug mode, so the flag is set before Settings
		// opens; the @After clears it.
		myApplication.debugMode = true;
		click(main, "Settings");
		Settings settings = follow(main, Settings.class).get();
		click(settings, "Custom IRT Disabled");
		CustomIRTActivity custom = follow(settings, CustomIRTActivity.class).get();
		int[] fields = {R.id.CF_BDU_ET, R.id.BP_1_ON_ET, R.id.BP_1_OFF_ET, R.id.BP_0_ON_ET, R.id.BP_0_OFF_ET,
				R.id.LI_ON_ET, R.id.LI_OFF_ET, R.id.LO_ON_ET, R.id.LO_GAP_ET, R.id.LB_BO_RC_ET};
		String[] timings = {"A0", "A1", "A2", "A3", "A4", "A5", "A6", "A7", "A8", "A9"};
		for (int i = 0; i < fields.length; i++)
			((EditText) custom.findViewById(fields[i])).setText(timings[i]);
		click(custom, "Save");
		assertTrue(custom.isFinishing());

		main.findViewById(R.id.button_pwron).performClick();
		waitFor(() -> "1".equals(agent.state.get("state")));
		// The packet is frames joined by '-', each a run of space-separated bytes. In every frame,
		// bytes 4 to 13 are the ten saved timings, lower-cased: "A0" becomes "a0".
		for (String frame : agent.lastPacket.split("-"))
			assertEquals(Arrays.asList("a0", "a1", "a2", "a3", "a4", "a5", "a6", "a7", "a8", "a9"),
					Arrays.asList(frame.trim().split(" ")).subList(4, 14));
	}
	@Test
	public void everyBrandWithRemotesIsSavedAndReopenedByItsOwnName() {
		pair("Lounge", Remotes.KM05C);
		// HeatpumpSelection saves to the heat pump being blinked up, so every brand's choice lands
		// on Lounge.
		myApplication.setHeatpumpBeingBlinkedUp("Lounge");
		String[] brands = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.heatpump_brand_arrays);
		List<String> picked = new ArrayList<>(), saved = new ArrayList<>(), reopened = new ArrayList<>();
		for (int p = 0; p < brands.length; p++) {
			HeatpumpSelection selection = open(HeatpumpSelection.class, new Intent()).get();
			Spinner models = (Spinner) selection.findViewById(R.id.spinner1);
			((Spinner) selection.findViewById(R.id.spinner2)).setSelection(p);
			// Models load through the main looper; idling it runs that work before the count is
			// read.
			ShadowLooper.idleMainLooper();
			if (models.getCount() == 0)
				continue; // a brand that uses another brand's codes
			models.setSelection(models.getCount() - 1);
			ShadowLooper.idleMainLooper();
			selection.findViewById(R.id.button1).performClick();
			picked.add(brands[p] + " " + models.getSelectedItem());
			// Remotes names use '_' where the labels use '-', so WH_H2UE is compared as WH-H2UE.
			saved.add(myApplication.getSharedPreferenceForHeatpump("Lounge").getString("CURRENT_BRAND", "") + " "
					+ myApplication.getRemote("Lounge").toString().replace('_', '-'));
			// A fresh screen must preselect the saved brand and model.
			HeatpumpSelection again = open(HeatpumpSelection.class, new Intent()).get();
			reopened.add(((Spinner) again.findViewById(R.id.spinner2)).getSelectedItem() + " "
					+ ((Spinner) again.findViewById(R.id.spinner1)).getSelectedItem());
		}
		// 29 brands have a model list of their own; the rest are skipped above.
		assertEquals(29, picked.size());
		assertEquals(picked, saved);
		assertEquals(picked, reopened);
	}
}
