/*
 * Activity for editing one timer event of the active heat pump. It reads the day, event number and
 * current "on - off" range from its launching Intent, and shows them as 12-hour hour and minute
 * fields with AM/PM checkboxes and seven day tickboxes. The user steps the values with
 * press-and-hold buttons. All editing state lives in the widgets themselves: the EditText
 * contents, a "true"/"false" tag on each AM checkbox and a tag on each day view. On save the
 * fields become 24-hour "HH:MM" strings and a scheduleSingleEvent request is posted in the
 * background to the agent URL; the activity finishes when that request reports the event added.
 */
package com.jaldatix.idealair;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.format.Time;
import android.util.Log;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.TimeZone;

public class Timerr extends Activity {

	/**
	 * Target URL for every request this screen sends, set in onCreate from the agent of the active
	 * heat pump.
	 */
	String AGENTURL = "";
	/**
	 * When true, stepping across 12 flips AM/PM and minute wraps carry into the hour.
	 */
	final Boolean TICKOVER = true;

	/**
	 * Which event of the day is being edited, taken from the EVENT extra; save compares it with 1
	 * and 2 to choose between the morning and evening flag.
	 */
	int event = 0;
	/**
	 * Schedules the press-and-hold repeat runnable on the thread that built the activity, which is
	 * the UI thread, so the views can be changed from it.
	 */
	final Handler handler = new Handler();

	/**
	 * Needs DAY, EVENT and ON_TIME extras in the Intent; getExtras returns null when no extras
	 * were supplied, and the getInt call below would then throw.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.timer_main);
		overridePendingTransition(0, 0); //no transition between activities

		Bundle bundle = this.getIntent().getExtras();
		int day = bundle.getInt("DAY");
		event = bundle.getInt("EVENT");

		// Has to run after setContentView because it looks up the time fields and checkboxes by
		// id.
		updateTimesOnStartup();

		// Pre-ticks the day the screen was opened for. The image and the tag are set together
		// because selectDay and getSelectedDays read only the tag, never the image.
		ImageView selectedDayBox = getTickboxView(day);
		RelativeLayout selectedDay = getDayView(day);

		selectedDayBox.setImageResource(R.drawable.tickbox_ticked);
		selectedDay.setTag(R.string.timerDayTicked,"true");

		getSharedPreferences("pebbleair", MODE_PRIVATE);
		// Read once here, so switching the active heat pump later does not change where this
		// screen sends its requests.
		AGENTURL = myApplication.getAgent(myApplication.getActiveHeatpump());

		Log.v("IMP","location: network");
	}

	/**
	 * Fills the four fields from ON_TIME. For "12:00am - 11:00pm": times[0] is "12:00am", the
	 * colon is at 2, the hour is 12 and the minutes are substring(3,5), which is "00"; there is no
	 * "pm", so AM is selected. The end part gives 11, "00" and PM. Exactly two minute digits must
	 * follow each colon, and the " - " separator must be present, otherwise substring or the array
	 * index throws.
	 */
	public void updateTimesOnStartup(){
		EditText onHr = (EditText) findViewById(R.id.starthourtext);
		EditText onMin = (EditText) findViewById(R.id.startmintext);
		EditText offHr = (EditText) findViewById(R.id.endhourtext);
		EditText offMin = (EditText) findViewById(R.id.endmintext);

		//set filter so it can not be a big number
		onHr.setFilters(new InputFilter[]{ new InputFilterMinMax("1","12")});
		onMin.setFilters(new InputFilter[]{ new InputFilterMinMax("0", "59")});
		offHr.setFilters(new InputFilter[]{ new InputFilterMinMax("1","12")});
		offMin.setFilters(new InputFilter[]{ new InputFilterMinMax("0", "59")});

		Bundle bundle = this.getIntent().getExtras();
		String time = bundle.getString("ON_TIME");  //eg: 12:00am - 11:00pm
		String[] times = time.split(" - ");
		int onColon = times[0].indexOf(":");
		int offColon = times[1].indexOf(":");
		int onHour = Integer.parseInt(times[0].substring(0, onColon));
		int offHour = Integer.parseInt(times[1].substring(0, offColon));

		//fix time for am/pm
		if (onHour > 12) {
			onHour -= 12;
		}
		if (offHour > 12) {
			offHour -= 12;
		}
		if (onHour == 0) {
			onHour = 12;
		}
		if (offHour == 0) {
			offHour = 12;
		}

		// The hour is written without a leading zero here, while the stepping methods pad it to
		// two digits.
		onHr.setText(onHour + "");
		onMin.setText(times[0].substring(onColon + 1, onColon + 3));
		offHr.setText(offHour + "");
		offMin.setText(times[1].substring(offColon + 1, offColon + 3));

		//set AM/PM buttons
		if (times[0].contains("pm")) {
			// The AM/PM methods ignore their argument, so passing the hour field is enough to set
			// both checkboxes and the AM tag.
			startPMClicked(onHr);
		} else {
			startAMClicked(onHr);
		}
		if (times[1].contains("pm")) {
			endPMClicked(offHr);
		} else {
			endAMClicked(offHr);
		}
	}

	/**
	 * The stepper under the finger, or null once it is released; the repeat runnable stops
	 * rescheduling itself when it sees null.
	 */
	RelativeLayout heldButton;

	//repeats the held button's action while it stays pressed
	Runnable mLongPressed = new Runnable() {
		// The first repeat fires 1000 ms after the press, posted from onTouch; each later step
		// follows 500 ms after the previous one.
		public void run() {
			if(heldButton != null){
				touchOnView(heldButton);
				handler.postDelayed(mLongPressed, 500);
			}
		}
	};

	/**
	 * Dispatches on the view's String tag, using one of eight codes matched to the eight stepper
	 * layouts wired in onResume; an unknown tag does nothing. The stepper methods ignore the
	 * heldButton argument passed to them.
	 */
	public void touchOnView(View v) {
		RelativeLayout view = (RelativeLayout) v;
		if(view.getTag().equals("shd")){
			startHourDown(heldButton);
		}else if(view.getTag().equals("shu")){
			startHourUp(heldButton);
		}else if(view.getTag().equals("smd")){
			startMinDown(heldButton);
		}else if(view.getTag().equals("smu")){
			startMinUp(heldButton);
		}else if(view.getTag().equals("ehd")){
			endHourDown(heldButton);
		}else if(view.getTag().equals("ehu")){
			endHourUp(heldButton);
		}else if(view.getTag().equals("emd")){
			endMinDown(heldButton);
		}else if(view.getTag().equals("emu")){
			endMinUp(heldButton);
		}
	}

	/**
	 * Rewires the listeners on every resume. setOnTouchListener replaces any earlier listener, so
	 * the listeners do not pile up.
	 */
	@Override
	public void onResume() {
		super.onResume();

		//Get the home temperature
		TextView homeTemp = (TextView) findViewById(R.id.impTemp);
		myApplication.updateHomeTemp(homeTemp,myApplication.getActiveHeatpump());

		RelativeLayout shd = (RelativeLayout) findViewById(R.id.starthourdown);
		// On ACTION_DOWN the value steps once at once, a repeat is queued and the view is
		// remembered; UP or CANCEL removes any queued repeat and clears it. Returning true
		// consumes the gesture so the later UP reaches this listener. The seven listeners below
		// repeat this logic, some with extra logging.
		shd.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Inside these listeners the MotionEvent parameter hides the event field of the
				// activity.
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					touchOnView(v);
					handler.postDelayed(mLongPressed, 1000);
					heldButton = (RelativeLayout) v;
				}
				if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
					handler.removeCallbacks(mLongPressed);
					heldButton = null;
				}
				return true;
			}
		});

		RelativeLayout shu = (RelativeLayout) findViewById(R.id.starthourup);
		shu.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					touchOnView(v);
					handler.postDelayed(mLongPressed, 1000);
					heldButton = (RelativeLayout) v;
				}
				if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
					handler.removeCallbacks(mLongPressed);
					heldButton = null;
				}
				return true;
			}
		});

		RelativeLayout smd = (RelativeLayout) findViewById(R.id.startmindown);
		smd.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					touchOnView(v);
					handler.postDelayed(mLongPressed, 1000);
					Log.v("IMP", "down");
					heldButton = (RelativeLayout) v;
				}
				if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
					handler.removeCallbacks(mLongPressed);
					Log.v("IMP", "up");
					heldButton = null;
				}
				return true;
			}
		});

		RelativeLayout smu = (RelativeLayout) findViewById(R.id.startminup);
		smu.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					touchOnView(v);
					handler.postDelayed(mLongPressed, 1000);
					Log.v("IMP", "down");
					heldButton = (RelativeLayout) v;
				}
				if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
					handler.removeCallbacks(mLongPressed);
					Log.v("IMP", "up");
					heldButton = null;
				}
				return true;
			}
		});

		RelativeLayout ehd = (RelativeLayout) findViewById(R.id.endhourdown);
		ehd.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					touchOnView(v);
					handler.postDelayed(mLongPressed, 1000);
					Log.v("IMP", "down");
					heldButton = (RelativeLayout) v;
				}
				if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
					handler.removeCallbacks(mLongPressed);
					Log.v("IMP", "up");
					heldButton = null;
				}
				return true;
			}
		});

		RelativeLayout ehu = (RelativeLayout) findViewById(R.id.endhourup);
		ehu.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					touchOnView(v);
					handler.postDelayed(mLongPressed, 1000);
					Log.v("IMP", "down");
					heldButton = (RelativeLayout) v;
				}
				if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
					handler.removeCallbacks(mLongPressed);
					Log.v("IMP", "up");
					heldButton = null;
				}
				return true;
			}
		});

		RelativeLayout emd = (RelativeLayout) findViewById(R.id.endmindown);
		emd.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					touchOnView(v);
					handler.postDelayed(mLongPressed, 1000);
					Log.v("IMP", "down");
					heldButton = (RelativeLayout) v;
				}
				if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
					handler.removeCallbacks(mLongPressed);
					Log.v("IMP", "up");
					heldButton = null;
				}
				return true;
			}
		});

		RelativeLayout emu = (RelativeLayout) findViewById(R.id.endminup);
		emu.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					touchOnView(v);
					handler.postDelayed(mLongPressed, 1000);
					Log.v("IMP", "down");
					heldButton = (RelativeLayout) v;
				}
				if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
					handler.removeCallbacks(mLongPressed);
					Log.v("IMP", "up");
					heldButton = null;
				}
				return true;
			}
		});
	}

	/**
	 * Returns true without inflating any items.
	 */
	public boolean onCreateOptionsMenu(Menu menu) {
		Log.v("IMP", "timer_options_menu");
		return true;
	}

	/**
	 * Decrements the start hour on a 1 to 12 dial: 1 goes to 0 and wraps to 12, and 12 going to 11
	 * flips AM/PM. Reads the field's current text, so an empty field throws NumberFormatException.
	 */
	public void startHourDown(View view){
		final EditText startHourText = (EditText) findViewById(R.id.starthourtext);
		int startHour = Integer.parseInt(startHourText.getText().toString());
		startHour--;
		if(startHour <= 0) //wrap the hour
			startHour = 12;
		if(startHour == 11){ //toggle AM/PM when leaving 12

			// The AM/PM state lives in the start AM checkbox tag, where "true" means AM. Example:
			// 12 down gives 11 and flips AM to PM; 11 up gives 12 and flips it back.
			if(TICKOVER) {
				ImageView startAM = (ImageView) findViewById(R.id.startAMCheckbox);
				if (startAM.getTag().equals("true")) {  //if am tick is showing
					startPMClicked(startAM);
				} else {
					startAMClicked(startAM);
				}
			}
		}

		// Pads to two digits: 5 becomes "05".
		String newStartHour = "";
		if(startHour <= 9)
			newStartHour = "0";
		newStartHour += startHour;

		startHourText.setText(newStartHour);
	}

	/**
	 * Increments the start hour: 12 wraps to 1 without a flip, while 11 to 12 flips AM/PM.
	 * Together with startHourDown, the meridiem changes only when crossing between 11 and 12, as
	 * on a clock.
	 */
	public void startHourUp(View view){
		final EditText startHourText = (EditText) findViewById(R.id.starthourtext);
		int startHour = Integer.parseInt(startHourText.getText().toString());
		startHour++;
		if(startHour >= 13) //wrap the hour
			startHour = 1;
		if(startHour == 12){ //toggle AM/PM when reaching 12

			if(TICKOVER) {
				ImageView startAM = (ImageView) findViewById(R.id.startAMCheckbox);
				if (startAM.getTag().equals("true")) {  //if am tick is showing
					startPMClicked(startAM);
				} else {
					startAMClicked(startAM);
				}
			}
		}

		String newStartHour = "";
		if(startHour <= 9)
			newStartHour = "0";
		newStartHour += startHour;

		startHourText.setText(newStartHour);
	}

	/**
	 * Steps the start minute down; 00 becomes 59 and borrows an hour. Example: 12:00 AM gives
	 * minute 59, and startHourDown turns 12 into 11 and flips to PM, giving 11:59 PM. The hour
	 * field is written inside that call, before the minute field.
	 */
	public void startMinDown(View view){
		final EditText startMinText = (EditText) findViewById(R.id.startmintext);
		int startMin = Integer.parseInt(startMinText.getText().toString());
		startMin--;
		if(startMin <= -1){
			startMin = 59;
			if(TICKOVER)
				startHourDown(startMinText);
		}

		String newMin = "";
		if(startMin <= 9)
			newMin = "0";
		newMin += startMin;

		startMinText.setText(newMin);
	}

	/**
	 * Steps the start minute up; 59 becomes 00 and carries an hour, so 11:59 AM becomes 12:00 PM.
	 */
	public void startMinUp(View view){
		final EditText startMinText = (EditText) findViewById(R.id.startmintext);
		int startMin = Integer.parseInt(startMinText.getText().toString());
		startMin++;
		if(startMin >= 60){
			startMin = 0;
			if(TICKOVER)
				startHourUp(startMinText);
		}

		String newMin = "";
		if(startMin <= 9)
			newMin = "0";
		newMin += startMin;

		startMinText.setText(newMin);
	}

	/**
	 * Same as startHourDown but for the end time, keeping its AM/PM state in the end AM checkbox
	 * tag.
	 */
	public void endHourDown(View view){
		final EditText endHourText = (EditText) findViewById(R.id.endhourtext);
		int endHour = Integer.parseInt(endHourText.getText().toString());
		endHour--;
		if(endHour <= 0) //wrap the hour
			endHour = 12;
		if(endHour == 11){ //toggle AM/PM when leaving 12

			if(TICKOVER) {
				ImageView endAM = (ImageView) findViewById(R.id.endAMCheckbox);
				if (endAM.getTag().equals("true")) {  //if am tick is showing
					endPMClicked(endAM);
				} else {
					endAMClicked(endAM);
				}
			}
		}

		String newEndHour = "";
		if(endHour <= 9)
			newEndHour = "0";
		newEndHour += endHour;

		endHourText.setText(newEndHour);
	}

	/**
	 * Same as startHourUp for the end time.
	 */
	public void endHourUp(View view){
		final EditText endHourText = (EditText) findViewById(R.id.endhourtext);
		int endHour = Integer.parseInt(endHourText.getText().toString());
		endHour++;
		if(endHour >= 13) //wrap the hour
			endHour = 1;
		if(endHour == 12){ //toggle AM/PM when reaching 12

			if(TICKOVER) {
				ImageView endAM = (ImageView) findViewById(R.id.endAMCheckbox);
				if (endAM.getTag().equals("true")) {  //if am tick is showing
					endPMClicked(endAM);
				} else {
					endAMClicked(endAM);
				}
			}
		}

		String newEndHour = "";
		if(endHour <= 9)
			newEndHour = "0";
		newEndHour += endHour;

		endHourText.setText(newEndHour);
	}

	/**
	 * Same borrow rule as startMinDown, applied to the end fields.
	 */
	public void endMinDown(View view){
		final EditText endMinText = (EditText) findViewById(R.id.endmintext);
		int endMin = Integer.parseInt(endMinText.getText().toString());
		endMin--;
		if(endMin <= -1){
			endMin = 59;
			if(TICKOVER)
				endHourDown(endMinText);
		}

		String newMin = "";
		if(endMin <= 9)
			newMin = "0";
		newMin += endMin;

		endMinText.setText(newMin);
	}

	/**
	 * Same carry rule as startMinUp, applied to the end fields.
	 */
	public void endMinUp(View view){
		final EditText endMinText = (EditText) findViewById(R.id.endmintext);
		int endMin = Integer.parseInt(endMinText.getText().toString());
		endMin++;
		if(endMin >= 60){
			endMin = 0;
			if(TICKOVER)
				endHourUp(endMinText);
		}

		String newMin = "";
		if(endMin <= 9)
			newMin = "0";
		newMin += endMin;

		endMinText.setText(newMin);
	}

	/**
	 * Ignores its view argument. The "true" tag on the start AM checkbox is the only AM/PM state
	 * that the steppers and save read; the PM checkbox gets only an image.
	 */
	public void startAMClicked(View view){
		ImageView amCheckBox = (ImageView) findViewById(R.id.startAMCheckbox);
		ImageView pmCheckBox = (ImageView) findViewById(R.id.startPMCheckbox);

		amCheckBox.setImageResource(R.drawable.checkbox_checked);
		pmCheckBox.setImageResource(R.drawable.checkbox);

		amCheckBox.setTag("true");
	}

	/**
	 * Sets the start AM tag to "false", which save reads as PM.
	 */
	public void startPMClicked(View view){
		ImageView amCheckBox = (ImageView) findViewById(R.id.startAMCheckbox);
		ImageView pmCheckBox = (ImageView) findViewById(R.id.startPMCheckbox);

		amCheckBox.setImageResource(R.drawable.checkbox);
		pmCheckBox.setImageResource(R.drawable.checkbox_checked);

		amCheckBox.setTag("false");
	}

	/**
	 * End-time version of startAMClicked, writing the end AM checkbox tag.
	 */
	public void endAMClicked(View view){
		ImageView amCheckBox = (ImageView) findViewById(R.id.endAMCheckbox);
		ImageView pmCheckBox = (ImageView) findViewById(R.id.endPMCheckbox);

		amCheckBox.setImageResource(R.drawable.checkbox_checked);
		pmCheckBox.setImageResource(R.drawable.checkbox);

		amCheckBox.setTag("true");
	}

	/**
	 * End-time version of startPMClicked.
	 */
	public void endPMClicked(View view){
		ImageView amCheckBox = (ImageView) findViewById(R.id.endAMCheckbox);
		ImageView pmCheckBox = (ImageView) findViewById(R.id.endPMCheckbox);

		amCheckBox.setImageResource(R.drawable.checkbox);
		pmCheckBox.setImageResource(R.drawable.checkbox_checked);

		amCheckBox.setTag("false");
	}

	/**
	 * Toggles a day. The index comes from the view's plain tag, and a missing or non-numeric tag
	 * leaves it at 0, which is Sunday's tickbox. A missing ticked tag throws inside the try and
	 * counts as unticked.
	 */
	public void selectDay(View view){
		int day = 0;
		try{
			day = Integer.parseInt(view.getTag().toString());
		}catch (Exception e){}

		Boolean dayTicked = false;
		try{
			if(view.getTag(R.string.timerDayTicked).equals("true"))
				dayTicked = true;
		}catch(Exception e){}

		if (dayTicked){
			getTickboxView(day).setImageResource(R.drawable.tickbox);
			view.setTag(R.string.timerDayTicked,"false");
		}else{
			getTickboxView(day).setImageResource(R.drawable.tickbox_ticked);
			view.setTag(R.string.timerDayTicked,"true");
		}
	}

	/**
	 * Converts to 24-hour time: PM adds 12 unless the hour is 12, and 12 AM becomes 0. So 7:30 PM
	 * gives "19:30" and 12:05 AM gives "00:05". If any field fails to parse, for example when it
	 * is empty, the method returns without sending anything.
	 */
	public void save(View view){
		EditText startHourText = (EditText) findViewById(R.id.starthourtext);
		EditText startMinText = (EditText) findViewById(R.id.startmintext);
		EditText endHourText = (EditText) findViewById(R.id.endhourtext);
		EditText endMinText = (EditText) findViewById(R.id.endmintext);
		ImageView startAM = (ImageView) findViewById(R.id.startAMCheckbox);
		ImageView endAM = (ImageView) findViewById(R.id.endAMCheckbox);

		int startHour, endHour, startMin, endMin;
		String newStartHour, newEndHour, startMinPrefix, endMinPrefix;

		try {
			startHour = Integer.parseInt(startHourText.getText().toString());
			if (startAM.getTag().equals("false") && startHour != 12) {
				startHour += 12;
			} else if (startAM.getTag().equals("true") && startHour == 12) {
				startHour = 0;
			}

			endHour = Integer.parseInt(endHourText.getText().toString());
			if (endAM.getTag().equals("false") && endHour != 12) {
				endHour += 12;
				Log.v("IMP", "plus 12");
			} else if (endAM.getTag().equals("true") && endHour == 12) {
				endHour = 0;
			}

			startMin = Integer.parseInt(startMinText.getText().toString());
			endMin = Integer.parseInt(endMinText.getText().toString());

			newStartHour = "";
			newEndHour = "";
			if (startHour <= 9)
				newStartHour = "0";
			if (endHour <= 9)
				newEndHour = "0";

			startMinPrefix = "";
			endMinPrefix = "";
			if (startMin <= 9)
				startMinPrefix = "0";
			if (endMin <= 9)
				endMinPrefix = "0";
			newStartHour += startHour;
			newEndHour += endHour;
		} catch (Exception e) {
			//error
			return;
		}

		String onTime = newStartHour + ":" + startMinPrefix + startMin;
		String offTime = newEndHour + ":" + endMinPrefix + endMin;

		String heatpump = myApplication.getActiveHeatpump();

		String onCMD = PacketGenerator.createUniversalPacket(1, 0, 8, myApplication.Function.Power_on, heatpump);
		String offCMD = PacketGenerator.createUniversalPacket(1, 0, 8, myApplication.Function.Power_off, heatpump);

		Log.v("IMP", "oncmd: " + onCMD);
		Log.v("IMP", "offcmd: " + offCMD);
		//Gets the sunday - sat bollean list
		String days = getSelectedDays();
		// The days string holds seven flags such as "0:1:0:0:0:0:0", so the absence of "1" means
		// no day is ticked.
		if (!days.contains("1")) {
			//no day is ticked, so disable this event for the original day
			Bundle bundle = this.getIntent().getExtras();
			int day = bundle.getInt("DAY");
			event = bundle.getInt("EVENT");

			// Starts both flags at 2 and sets only the edited event's flag to 0: event 1 sends
			// morning 0, and event 2 sends evening 0. Any other event leaves both at 2.
			int mE = 2;
			int eE = 2;
			if (event == 1)
				mE = 0;
			else if (event == 2)
				eE = 0;

			updateEventEnabled(AGENTURL, day, mE, eE);
		}

		// Sent whether or not a day is ticked, after the enableEvent request above has been
		// started.
		sendCommand(AGENTURL, days, onTime, offTime, onCMD, offCMD);
	}

	/**
	 * Posts an enableEvent request for one day with the morning and evening flags; every callback
	 * only logs. From Honeycomb on it uses the thread pool, so it can run alongside the scheduling
	 * task started right after instead of queueing behind it.
	 */
	@SuppressLint("NewApi")
	public void updateEventEnabled(String url, int day, int m_eventEnabled, int e_eventEnabled){
		Log.v("IMP","update enabled status for event");

		HashMap<String, String> data = new HashMap<String, String>();
		data.put("cmd", "enableEvent");
		data.put("day", ""+day);
		data.put("morning", ""+m_eventEnabled);
		data.put("evening", ""+e_eventEnabled);

		Log.v("IMP","data is :" + data);

		GetData getdata = new GetData(data);

		//Recieves the data from the async task
		getdata.setDataDownloadListener(new GetData.DataDownloadListener() {
			@Override
			public void dataDownloadedSuccessfully(String data) {
				Log.v("IMP", "download successful");
			}

			@Override
			public void macaddressReceieved(String mac) {}
			@Override
			public void agentVersion(String ver) {}
			@Override
			public void eventAdded(String info) {
				Log.v("IMP", "recieved event info from server: " + info);
			}
			@Override
			public void eventFailed() {
				Log.v("IMP","event failed");
			}
			@Override
			public void impNotConnected() {
				Log.v("IMP", "imp not connected");
			}
		});

		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			getdata.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url);
		} else {
			getdata.execute(url);
		}
	}

	/**
	 * Maps 0 to 6 onto Sunday through Saturday; any other value falls back to Sunday's tickbox.
	 */
	private ImageView getTickboxView(int day){
		ImageView tickBox = (ImageView) findViewById(R.id.sun_img);
		switch(day){
			case 0: tickBox = (ImageView) findViewById(R.id.sun_img);break;
			case 1: tickBox = (ImageView) findViewById(R.id.mon_img);break;
			case 2: tickBox = (ImageView) findViewById(R.id.tue_img);break;
			case 3: tickBox = (ImageView) findViewById(R.id.wed_img);break;
			case 4: tickBox = (ImageView) findViewById(R.id.thu_img);break;
			case 5: tickBox = (ImageView) findViewById(R.id.fri_img);break;
			case 6: tickBox = (ImageView) findViewById(R.id.sat_img);break;
		}
		return tickBox;
	}

	/**
	 * Uses the same 0 to 6 mapping as getTickboxView and returns the day row that carries the
	 * ticked tag.
	 */
	private RelativeLayout getDayView(int day){
		RelativeLayout dayView = (RelativeLayout) findViewById(R.id.day0);
		switch(day){
			case 0: dayView = (RelativeLayout) findViewById(R.id.day0);break;
			case 1: dayView = (RelativeLayout) findViewById(R.id.day1);break;
			case 2: dayView = (RelativeLayout) findViewById(R.id.day2);break;
			case 3: dayView = (RelativeLayout) findViewById(R.id.day3);break;
			case 4: dayView = (RelativeLayout) findViewById(R.id.day4);break;
			case 5: dayView = (RelativeLayout) findViewById(R.id.day5);break;
			case 6: dayView = (RelativeLayout) findViewById(R.id.day6);break;
		}
		return dayView;
	}

	/**
	 * Builds one flag per day from Sunday to Saturday, joined by colons with none at the end. With
	 * Sunday and Wednesday ticked it returns "1:0:0:1:0:0:0". A row with no ticked tag counts as
	 * 0.
	 */
	private String getSelectedDays(){
		String daysEnabledStr = "";
		for(int i = 0; i < 7; i++){
			Boolean dayTicked = false;
			try {
				if(getDayView(i).getTag(R.string.timerDayTicked).equals("true"))
					dayTicked = true;
			}catch (Exception e){}

			if (dayTicked) {
				daysEnabledStr += "1";
			} else {
				daysEnabledStr += "0";
			}
			if(i != 6)
				daysEnabledStr += ":";
		}

		Log.v("IMP", "days enabled " + daysEnabledStr);
		return daysEnabledStr;
	}

	/**
	 * Does nothing at all when myApplication.isImpExpired() is true. It re-reads EVENT from the
	 * extras into a local that hides the field.
	 */
	@SuppressLint("NewApi")
	public void sendCommand(String url, String days, String onTime, String offTime, String onEventCMD, String offEventCMD){

		if(!myApplication.isImpExpired()) {
			HashMap<String, String> data = new HashMap<String, String>();
			Bundle bundle = this.getIntent().getExtras();
			int event = bundle.getInt("EVENT");

			Time now = new Time();
			now.setToNow();

			//current offset from UTC, eg: +10.00
			TimeZone tz = TimeZone.getDefault();
			Calendar cal = GregorianCalendar.getInstance(tz);
			int offsetInMillis = tz.getOffset(cal.getTimeInMillis());

			// Formats the UTC offset as hours, a dot and minutes, not a decimal fraction. At +10h
			// the offset is 36000000 ms, giving "+10.00"; at +5:30 it is 19800000 ms, giving 5
			// hours and 330 % 60 = 30 minutes, "+05.30". At -3:30 Java's remainder gives -30, and
			// Math.abs turns that into "-03.30".
			String offset = String.format("%02d.%02d", Math.abs(offsetInMillis / 3600000), Math.abs((offsetInMillis / 60000) % 60));
			offset = (offsetInMillis >= 0 ? "+" : "-") + offset;
			Log.v("IMP", "tz: " + offset);

			data.put("cmd", "scheduleSingleEvent");
			data.put("days", days);
			data.put("event", event + "");
			data.put("onTime", onTime);
			data.put("offTime", offTime);
			data.put("onEvent", onEventCMD);
			data.put("offEvent", offEventCMD);
			data.put("currentUTC", offset);

			GetData getdata = new GetData(data);

			//Recieves the data from the async task
			getdata.setDataDownloadListener(new GetData.DataDownloadListener() {
				@Override
				public void dataDownloadedSuccessfully(String data) {
				}

				@Override
				public void macaddressReceieved(String mac) {}
				@Override
				public void agentVersion(String ver) {
					Log.v("IMP", "agent Version is: " + ver);
				}
				@Override
				public void eventAdded(String info) {
					Log.v("IMP", "event added to timer schedule");
					// Only this callback closes the screen. A failure or a disconnect leaves it
					// open with nothing shown to the user.
					finish();
				}
				@Override
				public void eventFailed() {
				}
				@Override
				public void impNotConnected() {}
			});

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				getdata.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url);
			} else {
				getdata.execute(url);
			}
		}
	}

	public void homeTabClicked(View v) {
		finish();
	}

	public void OptionTabClicked(View v){
		// Opens Options only while getPowerState reports something other than 0; otherwise the tap
		// does nothing.
		if(myApplication.getPowerState(myApplication.getActiveHeatpump()) != 0) {
			Intent intent = new Intent(this, Options.class);
			startActivity(intent);
			finish();
		}
	}

	public void SettingsTabClicked(View v) {
		Intent intent = new Intent(this, Settings.class);
		startActivity(intent);
		finish();
	}

	/**
	 * Unlike the other tabs, Help opens without finishing, so Back returns to this screen.
	 */
	public void HelpTabClicked(View v) {
		Intent intent = new Intent(this, Help.class);
		startActivity(intent);
	}

	/**
	 * Keeps a field's text within inclusive numeric bounds by checking the text an edit would
	 * produce. Returning null accepts the edit, and returning "" drops the inserted text.
	 */
	public class InputFilterMinMax implements InputFilter {

		private int min, max;

		public InputFilterMinMax(int min, int max) {
			this.min = min;
			this.max = max;
		}
		public InputFilterMinMax(String min, String max) {
			this.min = Integer.parseInt(min);
			this.max = Integer.parseInt(max);
		}
		@Override
		public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
			try {
				// Removes the range being replaced and then inserts the new text at dstart.
				// Example with bounds 1 and 12: the field holds "1" and "2" is typed at the end,
				// giving 12, which is accepted; typing "3" gives 13, which is dropped.
				String newVal = dest.toString().substring(0, dstart) + dest.toString().substring(dend, dest.toString().length());
				int input = Integer.parseInt(newVal.substring(0, dstart) + source.toString() + newVal.substring(dstart, newVal.length()));
				if (isInRange(min, max, input)) {
					return null;
				}
			} catch (NumberFormatException nfe) { }
			// A parse failure also lands here. Because "" replaces the range, a deletion still
			// removes the characters even though it is not accepted through null.
			return "";
		}
		/**
		 * Inclusive check that accepts the bounds in either order, so (12, 1) behaves like (1,
		 * 12).
		 */
		private boolean isInRange(int a, int b, int c) {
			boolean validValue = false;
			if(b > a) {
				if(c >= a && c <= b) {
					validValue = true;
				}
			} else {
				if(c >= b && c <= a) {
					validValue = true;
				}
			}
			return validValue;
		}
	}
}
