/*
 * Tests for timer editing, with each heat pump's week held in a PebbleAgent's schedule array. Each
 * day has four entries, "HH:MM-flag", where flag 1 means enabled and "-0" marks an empty slot. Day
 * d uses slots d*4 to d*4+3: morning on, morning off, evening on, evening off. TimerList shows one
 * row per day and event, and the helpers here find rows by the toggle's tags. Timerr and
 * SmartTimer are opened from the intents TimerList starts, and the tests check the commands and
 * schedule each agent receives.
 */
package com.jaldatix.idealair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.format.Time;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.jaldatix.idealair.myApplication.Function;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.Arrays;
import java.util.Map;
import java.util.TreeMap;

import standin.PebbleAgent;

/** Timers: TimerList, Timerr, SmartTimer and the main screen's next timer. */
public class TimersTest extends AgentTestBase {

	/** The same four entries on every day of the week, so the weekday the app sees is of no account. */
	static void week(PebbleAgent.Agent agent, String... day) {
		// 28 slots, seven days of four: slot i takes day[i % 4], so slot 6 (day 1, evening on)
		// gets day[2].
		for (int i = 0; i < 28; i++)
			agent.schedule[i] = day[i % 4];
	}

	/** From the main screen's timer holder to the list, with the schedule shown. */
	TimerList timerList() {
		// The list only fills once the schedule download has answered, so the wait is for a
		// non-empty adapter.
		MainActivity main = launch();
		main.findViewById(R.id.Timer_holder).performClick();
		TimerList timers = follow(main, TimerList.class).get();
		ListView list = (ListView) timers.findViewById(R.id.timerList);
		waitFor(() -> list.getAdapter() != null && !list.getAdapter().isEmpty());
		return timers;
	}

	/** The event rows by "day/event" (Sunday 0; event 1 morning, 2 evening). */
	static Map<String, View> rows(TimerList timers) {
		ListView list = (ListView) timers.findViewById(R.id.timerList);
		Map<String, View> rows = new TreeMap<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			View toggle = row.findViewById(R.id.timer_enabled_toggle);
			// Only event rows carry the toggle; other rows are left out of the map.
			if (toggle != null)
				rows.put(toggle.getTag(R.string.toggleDay) + "/" + toggle.getTag(R.string.toggleDayNight), row);
		}
		return rows;
	}

	static Map<String, String> shown(TimerList timers) {
		Map<String, String> shown = new TreeMap<>();
		// Each row's time range plus its enabled tag, for example "7:00am - 9:30am true".
		rows(timers).forEach((key, row) -> shown.put(key, ((TextView) row.findViewById(R.id.event_one)).getText()
				+ " " + row.findViewById(R.id.timer_enabled_toggle).getTag(R.string.toggleEnabled)));
		return shown;
	}

	@Test
	public void listShowsTheWeekAndTurnsEventsOnAndOff() {
		PebbleAgent.Agent agent = pair("Lounge", Remotes.KM05C);
		week(agent, "07:00-1", "09:30-1", "-0", "-0");
		for (int day = 0; day < 4; day++) {
			// Days 0 to 3 get an 18:00 to 22:00 evening; days 4 to 6 have no evening row at all.
			agent.schedule[day * 4 + 2] = "18:00-1";
			agent.schedule[day * 4 + 3] = "22:00-1";
		}
		// Slots 4 and 5 are day 1's morning, so only that morning is shown as off.
		agent.schedule[4] = "07:00-0";
		agent.schedule[5] = "09:30-0";
		TimerList timers = timerList();

		Map<String, String> expected = new TreeMap<>();
		for (int day = 0; day < 7; day++)
			expected.put(day + "/1", "7:00am - 9:30am " + (day != 1));
		for (int day = 0; day < 4; day++)
			expected.put(day + "/2", "6:00pm - 10:00pm true");
		assertEquals(expected, shown(timers));

		// Switching day 1's morning on sets both of its slots to enabled.
		rows(timers).get("1/1").findViewById(R.id.timer_enabled_toggle).performClick();
		waitFor(() -> agent.schedule[4].equals("07:00-1"));
		assertEquals(Map.of("cmd", "enableEvent", "day", "1", "morning", "1", "evening", "2"), agent.received.get("enableEvent"));
		assertEquals("09:30-1", agent.schedule[5]);

		// Turning day 0's evening off changes slot 2, its evening on entry, from 18:00-1 to
		// 18:00-0.
		rows(timers).get("0/2").findViewById(R.id.timer_enabled_toggle).performClick();
		waitFor(() -> agent.schedule[2].equals("18:00-0"));
		assertEquals(Map.of("cmd", "enableEvent", "day", "0", "morning", "2", "evening", "0"), agent.received.get("enableEvent"));
		expected.put("1/1", "7:00am - 9:30am true");
		expected.put("0/2", "6:00pm - 10:00pm false");
		assertEquals(expected, shown(timers));
	}

	@Test
	public void timerrSavesTheEventOfARowForTheActiveHeatPump() {
		PebbleAgent.Agent lounge = pair("Lounge", Remotes.KM05C);
		PebbleAgent.Agent bedroom = pair("Bedroom", Remotes.ARC433A1);
		myApplication.setActiveHeatpump("Bedroom");
		bedroom.schedule[6] = "18:00-1";
		bedroom.schedule[7] = "22:00-1";
		TimerList timers = timerList();

		// The row is clicked, and the intent it starts is opened as Timerr, since Robolectric does
		// not start it.
		rows(timers).get("1/2").performClick();
		Intent started = shadowOf(timers).getNextStartedActivity();
		Timerr timer = open(Timerr.class, started).get();
		timer.findViewById(R.id.day3).performClick();
		click(timer, "Save");
		waitFor(timer::isFinishing);
		Map<String, String> sent = bedroom.received.get("scheduleSingleEvent");
		// Day 1 comes ticked from the row, and day3 is added: 0:1:0:1:0:0:0 marks Monday and
		// Wednesday, with Sunday first.
		assertEquals("0:1:0:1:0:0:0", sent.get("days"));
		assertEquals("2", sent.get("event"));
		assertEquals("18:00", sent.get("onTime"));
		assertEquals("22:00", sent.get("offTime"));
		assertEquals(PacketGenerator.createUniversalPacket(1, 0, 8, Function.Power_on, "Bedroom"), sent.get("onEvent"));
		assertEquals(PacketGenerator.createUniversalPacket(1, 0, 8, Function.Power_off, "Bedroom"), sent.get("offEvent"));
		// Slot 14 is day 3's evening on (3 × 4 + 2), now set on the active Bedroom agent.
		assertEquals("18:00-1", bedroom.schedule[14]);
		assertFalse(lounge.received.containsKey("scheduleSingleEvent"));

		// With its only day unticked, saving turns the row's event off.
		rows(timers).get("1/2").performClick();
		Timerr again = open(Timerr.class, shadowOf(timers).getNextStartedActivity()).get();
		again.findViewById(R.id.day1).performClick();
		click(again, "Save");
		// Slot 6 is day 1's evening on; unticking day 1 turns it off with an enableEvent.
		waitFor(() -> bedroom.schedule[6].equals("18:00-0") && again.isFinishing());
		assertEquals(Map.of("cmd", "enableEvent", "day", "1", "morning", "2", "evening", "0"), bedroom.received.get("enableEvent"));
	}

	/** A stepper press, down then lifted or cancelled. */
	static void press(Timerr timer, int id, int end) {
		View stepper = timer.findViewById(id);
		// A down event followed by an up or cancel event with the given action.
		stepper.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		stepper.dispatchTouchEvent(MotionEvent.obtain(0, 0, end, 0, 0, 0));
	}

	@Test
	public void timerrStepsAcrossNoonAndMidnight() {
		PebbleAgent.Agent agent = pair("Lounge", Remotes.KM05C);
		week(agent, "11:00-1", "23:30-1", "-0", "-0");
		TimerList timers = timerList();
		rows(timers).get("1/1").performClick();
		Timerr timer = open(Timerr.class, shadowOf(timers).getNextStartedActivity()).get();
		// One step each: the start hour 11:00 becomes 12:00, and the end 23:30 wraps to 00:30.
		press(timer, R.id.starthourup, MotionEvent.ACTION_UP);
		press(timer, R.id.endhourup, MotionEvent.ACTION_UP);
		// A cancelled press stops repeating, as a lifted one does.
		press(timer, R.id.startminup, MotionEvent.ACTION_CANCEL);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals("01", text(timer, R.id.startmintext));
		click(timer, "Save");
		waitFor(timer::isFinishing);
		assertEquals("12:01", agent.received.get("scheduleSingleEvent").get("onTime"));
		assertEquals("00:30", agent.received.get("scheduleSingleEvent").get("offTime"));
	}

	@Test
	public void listSwitchesHeatPumpAfterAFailedDownload() throws Exception {
		pair("Lounge", Remotes.KM05C);
		PebbleAgent.Agent bedroom = pair("Bedroom", Remotes.ARC433A1);
		week(bedroom, "07:00-1", "09:30-1", "-0", "-0");
		myApplication.setAgent(deadAgentUrl(), "Lounge");
		myApplication.setActiveHeatpump("Lounge");
		MainActivity main = launch();
		main.findViewById(R.id.Timer_holder).performClick();
		TimerList timers = follow(main, TimerList.class).get();
		ListView heatpumps = (ListView) timers.findViewById(R.id.timer_multi_list);
		// The order of the heat pump list is not fixed, so Bedroom's row is looked up.
		int bedroomRow = myApplication.getListOfHeatpumps()[0].equals("Bedroom") ? 0 : 1;
		// Lounge's agent cannot be reached, so its download fails; choosing Bedroom then loads
		// Bedroom's week.
		heatpumps.getAdapter().getView(bedroomRow, null, heatpumps).performClick();
		ListView list = (ListView) timers.findViewById(R.id.timerList);
		waitFor(() -> list.getAdapter() != null && !list.getAdapter().isEmpty());
		assertEquals("7:00am - 9:30am true", shown(timers).get("3/1"));
	}

	@Test
	public void smartTimerSetsTheWeekOnlyWithABoxTicked() {
		pair("Lounge", Remotes.KM05C);
		PebbleAgent.Agent bedroom = pair("Bedroom", Remotes.ARC433A1);
		myApplication.setActiveHeatpump("Bedroom");
		bedroom.schedule[0] = "06:00-1";
		bedroom.schedule[1] = "08:00-1";
		TimerList timers = timerList();

		click(timers, "Smart timer");
		// Times are typed into boxes 2 to 4; box 1 is not typed in, and the assertion below
		// expects 07:00 there.
		SmartTimer smart = open(SmartTimer.class, shadowOf(timers).getNextStartedActivity()).get();
		((EditText) smart.findViewById(R.id.editTime2)).setText("08:30");
		((EditText) smart.findViewById(R.id.editTime3)).setText("17:00");
		((EditText) smart.findViewById(R.id.editTime4)).setText("22:30");
		click(smart, "Save");
		// With no week or weekend box ticked, saving shows a dialog and sends nothing.
		assertEquals("Please tick at least all week or all weekend.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		assertFalse(bedroom.received.containsKey("scheduleEvent"));

		// checkBox1 is the week box, so applytoweek is true and applytoweekend false.
		smart.findViewById(R.id.checkBox1).performClick();
		click(smart, "Save");
		waitFor(smart::isFinishing);
		Map<String, String> sent = bedroom.received.get("scheduleEvent");
		assertEquals("true", sent.get("applytoweek"));
		assertEquals("false", sent.get("applytoweekend"));
		String on = PacketGenerator.createUniversalPacket(1, 0, 8, Function.Power_on, "Bedroom");
		assertFalse(on.isEmpty());
		assertEquals(on, sent.get("onevent"));
		assertEquals(PacketGenerator.createUniversalPacket(1, 0, 8, Function.Power_off, "Bedroom"), sent.get("offevent"));
		// Days 1 to 5 get all four times enabled; day 0, Sunday, keeps the 06:00 set before.
		for (int day = 1; day <= 5; day++)
			assertEquals("07:00-1 08:30-1 17:00-1 22:30-1", String.join(" ", Arrays.copyOfRange(bedroom.schedule, day * 4, day * 4 + 4)));
		assertEquals("06:00-1", bedroom.schedule[0]);
	}

	@Test
	public void mainScreenShowsTheNextEnabledTimer() {
		PebbleAgent.Agent agent = pair("Lounge", Remotes.KM05C);
		// No morning event, and the evening's on turned off.
		week(agent, "-0", "-0", "18:00-0", "22:30-1");
		// The app's clock to 10:00, whatever day it is.
		Time now = new Time();
		now.setToNow();
		// Example: at 14:20:05, (10 − 14) × 3600 − 1200 − 5 = −15605 s, so a day is added and the
		// clock moves 70795 s to 10:00 the next day.
		long toTen = ((10 - now.hour) * 3600L - now.minute * 60L - now.second) * 1000L;
		ShadowSystemClock.advanceBy(Duration.ofMillis(toTen > 0 ? toTen : toTen + 86400000L));

		MainActivity main = launch();
		TextView next = (TextView) main.findViewById(R.id.timer_time);
		// At 10:00 there is no morning event and the evening's on is disabled, so the next enabled
		// timer is the 22:30 off.
		waitFor(() -> next.getText().toString().equals("OFF 22:30"));

		week(agent, "06:00-1", "08:00-1", "18:00-1", "22:30-1");
		// Called directly so the main screen reloads the week that has just changed.
		main.getNextTimerEvent();
		waitFor(() -> next.getText().toString().equals("ON 18:00"));
	}
}
