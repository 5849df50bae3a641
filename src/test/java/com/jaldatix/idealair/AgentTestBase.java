package com.jaldatix.idealair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.PebbleAgent;

/** Robolectric with the app's own Application and the agent stand-in on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public abstract class AgentTestBase {

	protected PebbleAgent agents;
	private final List<ActivityController<?>> started = new ArrayList<>();

	@Before
	public void startAgents() throws Exception {
		assertTrue(RuntimeEnvironment.getApplication() instanceof myApplication);
		myApplication.loadSavedPreferences();
		agents = new PebbleAgent().start(0);
		// The BlinkUp stand-in pairs new Pebbles with agents on this server.
		System.setProperty("standin.agent.port", String.valueOf(agents.port()));
	}

	@After
	public void stopAgents() {
		// Pausing stops MainActivity's poll timer.
		for (ActivityController<?> screen : started)
			screen.pause().stop().destroy();
		agents.stop();
	}

	/** A heat pump paired with its own agent, with a remote and a licence a year long. */
	protected PebbleAgent.Agent pair(String heatpump, Remotes remote) {
		myApplication.createNewHeatpump(heatpump);
		myApplication.setRemote(remote, heatpump);
		myApplication.setAgent(agents.url(heatpump.replace(' ', '_')), heatpump);
		myApplication.setBlinkupDate((int) (System.currentTimeMillis() / 86400000L) + 365, heatpump);
		return agents.agent(heatpump.replace(' ', '_'));
	}

	/** An agent URL that does not answer: a port nothing listens on. */
	static String deadAgentUrl() throws java.io.IOException {
		java.net.ServerSocket closed = new java.net.ServerSocket(0);
		closed.close();
		return "http://127.0.0.1:" + closed.getLocalPort() + "/gone";
	}

	/** The app's start: the manifest's launcher intent. */
	protected MainActivity launch() {
		return openMain().get();
	}

	/** The app's start, its controller kept so that a test can return to the main screen. */
	protected ActivityController<MainActivity> openMain() {
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.jaldatix.idealair");
		return open(MainActivity.class, launcher);
	}

	protected <T extends Activity> ActivityController<T> open(Class<T> screen, Intent intent) {
		ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
		started.add(controller);
		return controller;
	}

	/** Follows the screen that from started. */
	protected <T extends Activity> ActivityController<T> follow(Activity from, Class<T> screen) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return open(screen, intent);
	}

	/** Clicks the view showing text (tabs and buttons without ids), or the row holding it. */
	static void click(Activity screen, String text) {
		View view = find(screen.getWindow().getDecorView(), text);
		assertTrue("no view shows " + text, view != null);
		while (!view.isClickable())
			view = (View) view.getParent();
		assertTrue(view.performClick());
	}

	static View find(View view, String text) {
		if (view instanceof TextView && ((TextView) view).getText().toString().equals(text))
			return view;
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i), text);
				if (found != null)
					return found;
			}
		return null;
	}

	static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** Runs the UI thread until the condition holds (replies arrive from the agent's thread). */
	public static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 15000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			ShadowLooper.idleMainLooper();
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		ShadowLooper.idleMainLooper();
	}

}
