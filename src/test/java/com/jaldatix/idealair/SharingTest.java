/*
 * Tests for sharing heat pumps under a key and for importing them on what acts as a second phone.
 * A KeyServer is started before each test and stopped after it. Its URL is stored as the app's
 * KEY_SERVER preference, so both the sharing and the importing screens use it. freshApp wipes the
 * heat pumps and preferences between the two halves of a test. It then puts back the key server
 * setting and reloads the preferences, so the import starts from an empty app.
 */
package com.jaldatix.idealair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.Set;
import java.util.TreeSet;

import standin.KeyServer;

/** Share heat pumps under a key and import them on another phone (ShareMulti, localHeatpumpConnection). */
public class SharingTest extends AgentTestBase {

	/**
	 * A new server for each test, so keys from one test are never found by another.
	 */
	private KeyServer keys;

	@Before
	public void startKeyServer() throws Exception {
		keys = new KeyServer().start(0);
		keyServerSetting();
	}

	@After
	public void stopKeyServer() {
		keys.stop();
	}

	private void keyServerSetting() {
		// Written to the app's "pebbleair" preferences with commit, so the value is in place
		// before any screen opens.
		RuntimeEnvironment.getApplication().getSharedPreferences("pebbleair", 0).edit()
				.putString("KEY_SERVER", keys.url()).commit();
	}

	/** Another phone: none of this phone's heat pumps or settings, the same key server. */
	private void freshApp() {
		// Removing each heat pump through myApplication drops its entries as the app would, not
		// just the list.
		for (String heatpump : myApplication.getListOfHeatpumps())
			myApplication.removeHeatpump(heatpump);
		// Clearing also removes KEY_SERVER, so it is written again before myApplication reloads
		// its preferences.
		RuntimeEnvironment.getApplication().getSharedPreferences("pebbleair", 0).edit().clear().commit();
		keyServerSetting();
		myApplication.loadSavedPreferences();
	}

	/** Types the key's four characters into ShareMulti's four boxes. */
	private static void typeKey(ShareMulti share, String key) {
		int[] boxes = {R.id.key_1, R.id.key_2, R.id.key_3, R.id.key_4};
		// One character per box, so the key must be at least four characters long.
		for (int i = 0; i < 4; i++)
			((EditText) share.findViewById(boxes[i])).setText(key.substring(i, i + 1));
	}

	@Test
	public void sharesHeatPumpsUnderAKeyAndAnotherPhoneImportsThem() {
		// The main screen's poll has stored each Pebble's MAC by the time the user shares.
		myApplication.setMacAddress("Lounge", pair("Lounge", Remotes.KM05C).macAddr);
		myApplication.setMacAddress("Bedroom", pair("Bedroom", Remotes.ARC433A1).macAddr);
		String lounge = myApplication.getAgent("Lounge");
		String bedroom = myApplication.getAgent("Bedroom");

		MainActivity main = launch();
		click(main, "Settings");
		Settings settings = follow(main, Settings.class).get();
		click(settings, "Share Ideal-Air Wi-Fi controller");
		ShareMulti share = follow(settings, ShareMulti.class).get();
		click(share, "Share my devices");
		ListView list = (ListView) share.findViewById(R.id.share_multi_hpList);
		// Clicking every row selects each paired heat pump for sharing.
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			list.getAdapter().getView(i, null, list).performClick();
		click(share, "Generate share key");
		// The key's boxes exist only once the server has returned a key.
		waitFor(() -> share.findViewById(R.id.show_key_4) != null);
		String key = text(share, R.id.show_key_1) + text(share, R.id.show_key_2)
				+ text(share, R.id.show_key_3) + text(share, R.id.show_key_4);
		// The server's record keeps the shared names under "w", comma-separated; a set makes the
		// order irrelevant.
		assertEquals(Set.of("Lounge", "Bedroom"), new TreeSet<>(Arrays.asList(keys.share(key).get("w").split(","))));
		assertTrue(text(share, R.id.timeLeft).startsWith("Key is valid for "));

		freshApp();
		ShareMulti other = open(ShareMulti.class, new Intent(RuntimeEnvironment.getApplication(), ShareMulti.class)).get();
		click(other, "Enter a share key");
		// A key the server never hands out: "Key not found", and the boxes are cleared for another try.
		Dialog before = ShadowAlertDialog.getLatestAlertDialog();
		typeKey(other, "----");
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
		AlertDialog notFound = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Key not found", shadowOf(notFound).getTitle().toString());
		// Both the first and the last box are empty, so the joined text is "".
		assertEquals("", text(other, R.id.key_1) + text(other, R.id.key_4));

		typeKey(other, key);
		// A good key imports the heat pumps and closes ShareMulti.
		waitFor(other::isFinishing);
		assertEquals(Set.of("Lounge", "Bedroom"), new TreeSet<>(Arrays.asList(myApplication.getListOfHeatpumps())));
		// Each imported heat pump keeps its agent URL and remote from the sharing phone.
		assertEquals(lounge, myApplication.getAgent("Lounge"));
		assertEquals(Remotes.KM05C, myApplication.getRemote("Lounge"));
		assertEquals(bedroom, myApplication.getAgent("Bedroom"));
		assertEquals(Remotes.ARC433A1, myApplication.getRemote("Bedroom"));
	}

	@Test
	public void singleHeatPumpKeyRoundTrip() {
		// Nothing in the app starts localHeatpumpConnection: it is opened directly.
		pair("Lounge", Remotes.KM05C);
		String agent = myApplication.getAgent("Lounge");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), localHeatpumpConnection.class);
		localHeatpumpConnection share = open(localHeatpumpConnection.class, intent).get();
		share.findViewById(R.id.shareButton).performClick();
		waitFor(() -> !text(share, R.id.shareKeyText).isEmpty());
		String key = text(share, R.id.shareKeyText);
		// The key's record on the server holds the remote's name under "a".
		assertEquals("KM05C", keys.share(key).get("a"));

		freshApp();
		localHeatpumpConnection other = open(localHeatpumpConnection.class, intent).get();
		EditText field = (EditText) other.findViewById(R.id.enterKeyField);
		// The user taps the key box; Robolectric's getCurrentFocus answers only what the shadow is told.
		field.requestFocus();
		shadowOf(other).setCurrentFocus(field);
		field.setText(key);
		click(other, "Submit");
		waitFor(() -> other.findViewById(R.id.successful_download).getVisibility() == View.VISIBLE);

		MainActivity main = launch();
		// A single imported heat pump is stored as "New Entry", and the main screen shows it as
		// selected.
		assertEquals(Arrays.asList("New Entry"), Arrays.asList(myApplication.getListOfHeatpumps()));
		assertEquals("New Entry", text(main, R.id.selectedHeatpumpText));
		assertEquals(agent, myApplication.getAgent("New Entry"));
		assertEquals(Remotes.KM05C, myApplication.getRemote("New Entry"));
	}
}
