/*
 * Lets the user enter four clock times and tick weekday and weekend boxes, then sends them as one
 * scheduled on/off event to the agent of the active heatpump. onCreate gives each time field a
 * watcher that inserts a colon and sets where the caret lands on focus, and tags both image
 * checkboxes as not selected. onResume refreshes AGENTURL, the home temperature and the tab bar.
 * saveSmartEvents checks the input, builds power-on and power-off packets and passes everything to
 * sendCommand, which posts it in the background and closes the screen once the event is added.
 * Each checkbox's state lives only in its ImageView tag.
 */
package com.jaldatix.idealair;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.format.Time;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.TimeZone;

public class SmartTimer extends Activity {

	public enum RowType {
		QUESTION_ITEM, SET_ITEM
	}

	/**
	 * Set in onResume from the active heatpump and used by saveSmartEvents as the request target.
	 */
	String AGENTURL="";

	/**
	 * Flips the tickbox image and swaps the tag between selected and not_selected; that tag is the
	 * state saveSmartEvents reads later. getTag() is dereferenced, so the view needs the tag
	 * onCreate gives it.
	 */
	public void checkbox1Clicked(View v){
		ImageView checkbox1 = (ImageView)v;
		if(v.getTag().equals(R.string.selected)){
			Log.v("IMP", "checkbox isn't set ");
			checkbox1.setImageResource(R.drawable.tickbox);
			checkbox1.setTag(R.string.not_selected);
		}
		else{
			checkbox1.setImageResource(R.drawable.tickbox_ticked);
			checkbox1.setTag(R.string.selected);
		}
	}
	/**
	 * Same toggle for the second box, which saveSmartEvents maps to the weekend flag.
	 */
	public void checkbox2Clicked(View v){
		ImageView checkbox2 = (ImageView)v;
		if(v.getTag().equals(R.string.selected)){
			Log.v("IMP", "checkbox isn't set ");
			checkbox2.setImageResource(R.drawable.tickbox);
			checkbox2.setTag(R.string.not_selected);
		}
		else{
			checkbox2.setImageResource(R.drawable.tickbox_ticked);
			checkbox2.setTag(R.string.selected);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		overridePendingTransition(0, 0);
		setContentView(R.layout.smart_timer);
		EditText editTime1 = (EditText)findViewById(R.id.editTime1);
		EditText editTime2 = (EditText)findViewById(R.id.editTime2);
		EditText editTime3 = (EditText)findViewById(R.id.editTime3);
		EditText editTime4 = (EditText)findViewById(R.id.editTime4);
		editTextListener(editTime1);
		editTextListener(editTime2);
		editTextListener(editTime3);
		editTextListener(editTime4);

		// The caret ends at position 0; the first selection is clamped to the text length.
		editTime1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					EditText editText = (EditText) v;
					// With text "07:30" this selects from index 1 back to 0, then collapses the
					// caret to 0; with an empty field both calls use 0.
					editText.setSelection(Math.min(1, editText.length()));
					editText.extendSelection(0);
					editText.setSelection(0);

				}
			}
		});
		editTime2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					Log.v("IMP", "jhsdgfdsg");
					EditText editText = (EditText) v;
					// Puts the caret after the existing text, so typing continues at the end; for
					// "17:" it lands at 3.
					int originPos = editText.length();
					editText.getText();
					editText.setSelection(originPos);

				}
			}
		});
		editTime3.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					Log.v("IMP", "jhsdgfdsg");
					EditText editText = (EditText) v;
					int originPos = editText.length();
					editText.getText();
					editText.setSelection(originPos);
				}
			}
		});
		editTime4.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					Log.v("IMP", "jhsdgfdsg");
					EditText editText = (EditText) v;
					int originPos = editText.length();
					editText.getText();
					editText.setSelection(originPos);
				}
			}
		});

		ImageView check1 = (ImageView)findViewById(R.id.checkBox1);
		ImageView check2 = (ImageView)findViewById(R.id.checkBox2);
		// Both boxes start untagged as selected, so the click handlers and saveSmartEvents always
		// have a tag to compare.
		check1.setTag(R.string.not_selected);
		check2.setTag(R.string.not_selected);

	}

	public void onResume(){
		super.onResume();
		// Re-read on every resume: the agent of the heatpump active now.
		AGENTURL = myApplication.getAgent(myApplication.getActiveHeatpump());
		//Writeback home temp 
		TextView tv = (TextView)findViewById(R.id.impTemp);
		myApplication.updateHomeTemp(tv,myApplication.getActiveHeatpump());
		String heatpump = myApplication.getActiveHeatpump();
		// Remotes with extra modes get a four-slot tab bar with Options shown; otherwise three
		// slots, and GONE hides Options so it takes no space.
		String cmdModes [] = global_settings.getRemoteExtraModes(myApplication.getRemote(heatpump));
		if (cmdModes.length > 0){
			LinearLayout tab_menu = (LinearLayout) findViewById(R.id.tab_menu); 
			tab_menu.setWeightSum(4);
			RelativeLayout RL = (RelativeLayout) findViewById(R.id.Option_tab);
			RL.setVisibility(View.VISIBLE);
		}
		else{
			LinearLayout tab_menu = (LinearLayout) findViewById(R.id.tab_menu);
			tab_menu.setWeightSum(3);
			RelativeLayout RL = (RelativeLayout) findViewById(R.id.Option_tab);
			RL.setVisibility(View.GONE);
		}

		//Disable the Options tab for remotes 200-205 unless the mode is Cool
		boolean dirtyflag = false;
		String remoteMode = myApplication.getMode(heatpump);
		if (remoteMode.equals("Cool"))
			dirtyflag = true; 
		// For code 203 in Heat mode the Options tab is disabled; for 203 in Cool, or any code
		// outside 200 to 205, it is enabled.
		if (myApplication.getRemote(heatpump).getCode()>=200 && myApplication.getRemote(heatpump).getCode()<=205 && !dirtyflag){
			RelativeLayout Rl = (RelativeLayout) findViewById(R.id.Option_tab);
			Rl.setEnabled(false);
		}
		else{
			RelativeLayout Rl = (RelativeLayout) findViewById(R.id.Option_tab);
			Rl.setEnabled(true);
		}
	}
	
	/**
	 * TextWatcher that appends ':' once two characters have been typed
	 * @param text edittext to listen on
	 */
	private void editTextListener(EditText text){
		final EditText defaultTime = text;
		defaultTime.addTextChangedListener(new TextWatcher() {
			// Length before each edit, captured in beforeTextChanged so afterTextChanged can tell
			// typing from deleting.
			int lengthBefore = 0;
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				lengthBefore = defaultTime.length();
				if(defaultTime.length() ==  5){
				}
			}
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}
			@Override
			public void afterTextChanged(Editable s) {
				// Typing the second digit, "0" to "07", gives "07:" with the caret at 3. Deleting
				// "07:" back to "07" leaves length 2, which is not greater than 3, so no colon
				// returns. The setText call fires the watcher again, but at length 3 nothing
				// happens.
				if(defaultTime.length() == 2 && defaultTime.length() > lengthBefore){
					defaultTime.setText(defaultTime.getText().toString() + ":");
					defaultTime.setSelection(3);
				}
			}
		});
	}


	public void homeTabClicked(View v){
		finish();
	}
	/**
	 * Options opens only when the active heatpump's power state is nonzero; otherwise the tap does
	 * nothing.
	 */
	public void OptionTabClicked(View v){
		String heatpump = myApplication.getActiveHeatpump();
		if (myApplication.getPowerState(heatpump)!=0) {
			Intent intent = new Intent(this,Options.class);
			startActivity(intent);
			finish();
		}
	}
	/**
	 * finish() after startActivity removes this screen from the back stack, so Back does not
	 * return here.
	 */
	public void SettingsTabClicked(View v){
		Intent intent = new Intent(this,Settings.class);
		startActivity(intent);
		finish();

	}
	public void HelpTabClicked(View v){
		Intent intent = new Intent(this,Help.class);
		startActivity(intent);
		finish();
	}



	/**
	 * The OK button's listener is empty, so it only dismisses the dialog.
	 */
	public void displayErrorToUser(String error) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Format error").setMessage(error)
		.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
			}
		});
		AlertDialog alert = builder.create();
		alert.show();
	}

	public void saveSmartEvents(View v){
		Log.v("IMP", "smart timer getting saved");
		EditText q1 = (EditText)findViewById(R.id.editTime1);
		EditText q2 = (EditText)findViewById(R.id.editTime2);
		EditText q3 = (EditText)findViewById(R.id.editTime3);
		EditText q4 = (EditText)findViewById(R.id.editTime4);
		// Each field is checked only for a ':' and in order, and only the first failure is
		// reported; "7:3" or "ab:cd" passes and is sent as typed.
		if(!(q1.getText().toString().contains(":"))){
			displayErrorToUser("wake up time not formatted correctly, please insert :");
		}
		else if(!(q2.getText().toString().contains(":"))){
			displayErrorToUser("leave home time not formatted correctly, please insert :");
		}
		else if(!(q3.getText().toString().contains(":"))){
			displayErrorToUser("get home time not formatted correctly, please insert :");
		}
		else if(!(q4.getText().toString().contains(":"))){
			displayErrorToUser("go to sleep time not formatted correctly, please insert :");
		}
		else{

			String allWeekday = "false";
			String allWeekend = "false";

			ImageView checkBox1 = (ImageView)findViewById(R.id.checkBox1);
			ImageView checkBox2 = (ImageView)findViewById(R.id.checkBox2);
			if(checkBox1.getTag().equals(R.string.selected)){
				allWeekday = "true";
			}
			if(checkBox2.getTag().equals(R.string.selected)){
				allWeekend = "true";
			}
			// At least one box must be ticked; otherwise a dialog appears and nothing is sent.
			if((checkBox1.getTag().equals(R.string.not_selected)) && (checkBox2.getTag().equals(R.string.not_selected))){
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle("Please tick at least all week or all weekend.")
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
					}
				});
				AlertDialog alert = builder.create();
				alert.show();
			}
			else{

				String heatpump = myApplication.getActiveHeatpump();

				// Both packets use the same arguments and differ only in the power function.
				String onCmd= PacketGenerator.createUniversalPacket(1,0,8,myApplication.Function.Power_on,heatpump);
				String offCmd= PacketGenerator.createUniversalPacket(1,0,8,myApplication.Function.Power_off,heatpump);
				Log.v("IMP", "on cmd: "+onCmd );
				Log.v("IMP", "off cmd: "+offCmd );
				sendCommand(AGENTURL,q1.getText().toString(), q2.getText().toString(),q3.getText().toString(),q4.getText().toString(),onCmd,offCmd,allWeekday,allWeekend);

			}
		}

	}

	@SuppressLint("NewApi")
	public void sendCommand(String agentURL, String dTimeOn, String dTimeOff, String nTimeOn, String nTimeOff, String eventOn, String eventOff, String allweek, String allweekend){
		// Returns without any message when isImpExpired is true.
		if(myApplication.isImpExpired()){
			return;
		}
		HashMap<String, String> data = new HashMap<String, String>();
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		Time today = new Time();
		today.setToNow();

		// The day field is always sent as "0".
		String dayStr="0";
		TimeZone tz = TimeZone.getDefault();
		Calendar mCalendar = GregorianCalendar.getInstance(tz);
		int mGMTOffset = tz.getOffset(mCalendar.getTimeInMillis());
		// Hours and minutes are taken as absolute values and the sign is added separately. For
		// UTC+5:30 the offset is 19800000 ms, giving "05.30" and then "+05.30". For UTC-3:30 it is
		// -12600000, and the divisions give -3 and -30, which become "03.30" and then "-03.30".
		String tzString = String.format("%02d.%02d", Math.abs(mGMTOffset / 3600000), Math.abs((mGMTOffset / 60000) % 60));
		tzString = (mGMTOffset >= 0 ? "+" : "-") + tzString;
		Log.v("IMP", "tz: " + tzString);

		data.put("cmd","scheduleEvent");
		data.put("day",dayStr);
		data.put("ontimeday",dTimeOn);
		data.put("offtimeday",dTimeOff);
		data.put("ontimenight",nTimeOn);
		data.put("offtimenight",nTimeOff);
		data.put("onevent",eventOn);
		data.put("offevent",eventOff);
		data.put("applytoweek",allweek);
		data.put("applytoweekend",allweekend);
		data.put("currentUTC", ""+tzString);

		// Only eventAdded acts, by closing the screen. The other callbacks only log or do nothing,
		// so on failure the screen stays open.
		GetData getdata = new GetData(data);
		getdata.setDataDownloadListener(new GetData.DataDownloadListener() {

			@Override
			public void macaddressReceieved(String mac) {
				;
			}

			@Override
			public void dataDownloadedSuccessfully(String data) {
				;
			}

			@Override
			public void eventFailed() {
				;
			}

			@Override
			public void eventAdded(String data) {
				Log.v("IMP", "event added to timer schedule");
				finish();
			}

			@Override
			public void impNotConnected() {
				;
			}

			@Override
			public void agentVersion(String ver) {
				Log.v("IMP", "agent Version is: "+ver);
			}
		});
		// From Honeycomb on, the task runs on the thread-pool executor so it does not queue behind
		// other AsyncTasks on the serial executor; older versions use execute.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			getdata.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, agentURL);
		} else {
			getdata.execute(agentURL);
		}
	}

}
