/*
 * Drives the main control screen for one or more networked heatpump controllers. It shows the
 * active unit's set temperature, mode, fan, vanes and power, and turns taps, slider moves and list
 * choices into commands that GetData sends to each unit's agent URL. Per-unit state lives in
 * myApplication: screen handlers write the user's choices there before building each packet with
 * PacketGenerator, and syncApp writes poll replies back and redraws. A repeating TempUpdate timer
 * started from getSettings polls every five seconds and fetches the schedule on every sixth tick.
 * After a user command, the skipNextSync flag makes the next reply refresh only the room
 * temperature.
 */
package com.jaldatix.idealair;

import android.animation.Animator;
import android.animation.Animator.AnimatorListener;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.GestureDetectorCompat;
import android.text.format.Time;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.drarevel.blinkup.BlinkupController;
import com.jaldatix.idealair.myApplication.Function;
import com.jaldatix.idealair.myApplication.vaneFunction;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.TimerTask;

import org.json.JSONObject;

public class MainActivity extends Activity 	{
	
private GestureDetectorCompat mDetector; 
private BlinkupController blinkup  ;
 
/**
 * Status values passed to changeStatus. Only Connecting, ServerError, ImpError, Connected,
 * CommandFailed, PebbleAirDisconnected and None change the status text; SetTemp, Fanspeed,
 * Airflow, Mode and Fan fall to the default branch and leave the text as it is. changeStatus
 * switches on the constant, not on the numeric code.
 */
public enum STATUS { SetTemp(0),Fanspeed(1), Airflow(2),Mode(3),Fan(4),
	Connecting(5), ServerError(6), ImpError(7),
	None(8), Connected(9), CommandFailed(10), 
	PebbleAirDisconnected(11);

	private int code;

	private STATUS(int c) {
		code = c;
	}

	public int getCode() {
		return code;
	}
 
}
/**
 * Connection states compared against the ImpConnected field of a sync reply. The first three codes
 * equal their ordinals, so syncApp can compare them with ordinal(). PEBBLE_UNKNOWN has ordinal 3
 * but code 5, which is why syncApp uses getCode() for that one.
 */
public enum PEBBLESTATE {  PEBBLE_DISCONNECTED(0),PEBBLE_CONNECTED(1),PEBBLE_FAILED_ACK(2),PEBBLE_UNKNOWN(5);

private int code;

private PEBBLESTATE(int c) {
	code = c;
}

public int getCode() {
	return code;
}

}
public enum SwingDir {  Horizontal(0), Vertical(1), Hor_Ver(2);

private int code;

private SwingDir(int c) {
	code = c;
}

public int getCode() {
	return code;
}

}

public enum HEATPUMP_BRAND { Toshiba(0), Fujitsu(1), Mitsubishi(2), Diakin(3),None(99);

private int code;

private HEATPUMP_BRAND(int c) {
	code = c;
}

public int getCode() {
	return code;
}

}
/**
 * Chooses which of the three main panels changeDisplay shows. The chosen panel gets tag "1" and
 * the other two get "0", and restoreLastDisplay reads those tags back.
 */
public enum DISPLAY { Temp(0), Fan(1), Vanes(2);

private int code;

private DISPLAY(int c) {
	code = c;
}

public int getCode() {
	return code;
}

}



	 static HEATPUMP_BRAND HEATPUMP = HEATPUMP_BRAND.Mitsubishi;
	
	private modeAdapter modeListArrayAdapter; 
	private fanSpeedAdapter fanspeedListArrayAdapter; 
	private vaneAdapter vaneListArrayAdapter;
	private heatpumpListAdapter heatpumpListArrayAdapater;
	

	static final int WIFI_SELECT_REQUEST_CODE = 1;
	
	
	boolean exit = true;
	/**
	 * Set to true just before a request is launched. Every listener callback except
	 * macaddressReceieved sets it back to false, in both sendData and sendDataTherm.
	 */
	Boolean dataBeingSent = false;
	/**
	 * Holds the last command-failed dialog, so a new one is created only when none exists or the
	 * previous one has been dismissed.
	 */
	AlertDialog failedCommandAlert;
	/**
	 * Once true, sendData and sendDataTherm no longer show the license-expired dialog. Nothing in
	 * this class sets it back to false.
	 */
	boolean userToldAppExpired = false;
	String AGENTURL = "";
	/**
	 * timer is created by setupTimer and cancelled in onPause; ImpTemptimer is the one
	 * saveSettings cancels. tempTimerRunning guards getSettings, so only one polling timer is
	 * started while the flag stays true.
	 */
	java.util.Timer timer, ImpTemptimer = new java.util.Timer();;
	boolean tempTimerRunning = false;
	/**
	 * Set by every outgoing command except the getImpInfo poll. The next syncApp call then updates
	 * only the room temperature and clears the flag, so that reply does not redraw mode, fan,
	 * vanes or power over the values just chosen.
	 */
	boolean skipNextSync = false;
	/**
	 * Counts TempUpdate ticks. At 6 it resets and the schedule is requested, which with the 5000
	 * ms interval from getSettings happens every 30 seconds.
	 */
	int updateTimerCount = 0;
	/**
	 * Celsius limits of the active unit's remote. updateTempRange loads them, and the temperature
	 * buttons step within them.
	 */
	int heatpumpMinTemp;
	int heatpumpMaxTemp;

	Boolean appStillOpen = true;
	MySurfaceView mySurfaceView;

	/**
	 * Opens or closes the heatpump list under the header by moving multi_tab down by the list
	 * height or back to 85 dp. From Honeycomb on, y, scaleY and alpha animate together over 200
	 * ms, with the pivot at the top so the list shrinks upward. Older versions lack property
	 * animation, so the tab's topMargin is set directly and the list switches between VISIBLE and
	 * GONE.
	 */
	public void toggleMultiList(View v) {
		final ListView lv = (ListView) this.findViewById(R.id.multi_list);
		final RelativeLayout multiTab =(RelativeLayout) this.findViewById(R.id.multi_tab_holder);
		if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			lv.setPivotY(0);
			if (lv.getVisibility() == View.VISIBLE){
				LayoutParams parms = (LayoutParams) lv.getLayoutParams();
				
				// Closing: the tab slides from below the list (list height + 85 dp) back to 85 dp
				// while the list fades and flattens.
				ObjectAnimator ani =ObjectAnimator.ofFloat(multiTab,
						"y", parms.height+ getSizeInPixels(85),getSizeInPixels(85)); 
				 ObjectAnimator scaleY = ObjectAnimator.ofFloat(lv, "scaleY", 1,0);
				 ObjectAnimator alpha = ObjectAnimator.ofFloat(lv, "alpha", 1,0);

				 AnimatorSet set = new AnimatorSet();
					set.play(scaleY).with(ani).with(alpha);
					set.setDuration(200);
					set.start();
					// The list is made INVISIBLE only when the animation ends, so it stays on
					// screen while it collapses. INVISIBLE keeps its layout space, and because the
					// list is no longer VISIBLE the next call takes the opening branch.
					set.addListener(new AnimatorListener() {
			
						
						@Override
						public void onAnimationStart(Animator arg0) {
							
							}
			
						@Override
						public void onAnimationEnd(Animator arg0) {
							lv.setVisibility(View.INVISIBLE);
							
						}
			
						@Override
						public void onAnimationCancel(Animator arg0) {
			
							
						}
			
						@Override
						public void onAnimationRepeat(Animator arg0) {
			
							
						}
					});
				
			}else  {
				LayoutParams parms = (LayoutParams) lv.getLayoutParams();
				ObjectAnimator ani =ObjectAnimator.ofFloat(multiTab,
						"y", getSizeInPixels(85),parms.height+getSizeInPixels(85)); 
				// The list is made visible before it grows from scale 0, so the opening animation
				// is seen.
				lv.setVisibility(View.VISIBLE);

				ObjectAnimator scaleY = ObjectAnimator.ofFloat(lv, "scaleY", 0,1);
				 ObjectAnimator alpha = ObjectAnimator.ofFloat(lv, "alpha", 0,1);
		
				AnimatorSet set = new AnimatorSet();
				set.play(scaleY).with(ani).with(alpha);
				set.setDuration(200);
				set.start();
			}
			
		
		}else {
			RelativeLayout.LayoutParams multiTabParms = (RelativeLayout.LayoutParams) multiTab.getLayoutParams();
			if(lv.getVisibility() == View.VISIBLE) {
				lv.setVisibility(View.GONE);
				// Without animation the tab jumps straight back to 85 dp below the header.
				multiTabParms.topMargin = (int) getSizeInPixels(85);
				multiTab.setLayoutParams(multiTabParms);
			}else {
				lv.setVisibility(View.VISIBLE);
				LayoutParams parms = (LayoutParams) lv.getLayoutParams();
				
		
				 multiTabParms.topMargin = (int) (parms.height+getSizeInPixels(85));
				 multiTab.setLayoutParams(multiTabParms);
			}
		
		}
		

	}
	/**
	 * Handles a tap on a list row, which carries its unit name as the R.string.heatpump tag set by
	 * heatpumpListAdapter. Choosing another unit makes it active, rebuilds the screen for its
	 * remote, requests its schedule and reapplies its stored settings. Choosing the unit that is
	 * already active only closes the list.
	 */
	public void updateSelectedHp(View v) {
	
		String heatpump = v.getTag(R.string.heatpump).toString();
		
		if(!heatpump.equals( myApplication.getActiveHeatpump())) {
			myApplication.setActiveHeatpump(heatpump);
			TextView selectedHp = (TextView) this.findViewById(R.id.selectedHeatpumpText);
			selectedHp.setText(heatpump);
			
			SetupInitialView();
			getNextTimerEvent();
			getSettings();
		
		}
	
		
		// The list closes in both cases.
		toggleMultiList(null);
		

	}
	/**
	 * Toggles power for a row's unit from its list switch without selecting that unit. The
	 * switch's toggleEnabled tag ("true"/"false") holds the current state and is flipped together
	 * with the image. The new state is stored and a Power_on or Power_off packet goes to that
	 * unit's agent. The main power buttons are redrawn only when the unit is the active one.
	 */
	public void changePowerState(View v) {
		
		String heatpump = v.getTag(R.string.heatpump).toString();

		int newPwrState = 0 ;
		
		 Function function = Function.Power_off;
		
	
		if(v.getTag(R.string.toggleEnabled).toString().equals("true")) {
			((ImageView)v).setImageResource(R.drawable.switch_off);
			v.setTag(R.string.toggleEnabled, "false");
		}else {
			((ImageView)v).setImageResource(R.drawable.switch_on);
			v.setTag(R.string.toggleEnabled, "true");
			newPwrState = 1;
			function = Function.Power_on;
		}
		
		myApplication.setPowerState(newPwrState, heatpump);
		
		// The packet and the agent both belong to the row's unit, which need not be the active
		// one.
		String dataToSend = PacketGenerator.createUniversalPacket(1,0,8 , function ,heatpump);
		sendData(myApplication.getAgent(heatpump), dataToSend,heatpump);
		if(heatpump.equals( myApplication.getActiveHeatpump()))  {
			setPowerState(newPwrState, heatpump);
		}
		
	

	}
	/**
	 * Picks the icon for a fan setting. Auto and Quiet have fixed icons. Numeric settings use an
	 * icon set sized by the highest numeric speed in the active remote's fan list: speeds
	 * {"Auto","1","2","3","4"} give 4, so setting "2" maps to fan_2_4. A remote with no numeric
	 * speeds leaves the highest at 0 and uses the Low/Med/High mapping. Null gives the auto icon,
	 * and an unmatched setting returns 0.
	 */
	private int getFanSpeedIcon(String fanSetting) {
		int icon = 0;
		if(fanSetting == null ) {
			return R.drawable.auto;
		}
		
		if(fanSetting.equals("Auto")) {
			icon = R.drawable.auto;
		}else if(fanSetting.equals("Quiet")) {
			icon = R.drawable.fan_quiet;
		}else {
		 // The speed list always comes from the active unit's remote, even when the setting
		 // belongs to another row.
		 String[] fanSpeeds = global_settings.getRemoteFanSpeeds(myApplication.getRemote(myApplication.getActiveHeatpump()));
		 int speed = 0 ;
		 int highestSpeed = 0;
		 for (int speedIndex = 0 ; speedIndex < fanSpeeds.length; speedIndex++) {
			 Boolean wasInt = false;
			 try{
				 // Non-numeric entries such as "Auto" throw in parseInt and are skipped through
				 // the wasInt flag.
				 speed = Integer.parseInt(fanSpeeds[speedIndex]);
				 wasInt= true;
			 }catch(Exception e) {}
			 if(wasInt == true) {
				 if(speed >= highestSpeed) {
					 highestSpeed = speed;
				 }
			 }
		 }
		 

		switch(highestSpeed) {
		case 3:
			if(fanSetting.equals("1")) {
				icon = R.drawable.fan_1_3;
			}else if(fanSetting.equals("2")) {
				icon =R.drawable.fan_2_3;
			}else if(fanSetting.equals("3")) {
				icon =  R.drawable.fan_3_3;
			}
		break;
		case 4:
			if(fanSetting.equals("1")) {
				icon =  R.drawable.fan_1_4;
			}else if(fanSetting.equals("2")) {
				icon =  R.drawable.fan_2_4;
			}else if(fanSetting.equals("3")) {
				icon =  R.drawable.fan_3_4;
			}else if(fanSetting.equals("4")) {
				icon =  R.drawable.fan_4_4;
			}
	break;
	case 5:
		if(fanSetting.equals("1")) {
			 return R.drawable.fan_1_5;
		}else if(fanSetting.equals("2")) {
			return R.drawable.fan_2_5;
		}else if(fanSetting.equals("3")) {
			return R.drawable.fan_3_5;
		}else if(fanSetting.equals("4")) {
			return R.drawable.fan_4_5;
		}else if(fanSetting.equals("5")) {
			return  R.drawable.fan_5_5;
		}
	break;
	case 0:
	if(fanSetting.equals("Low")) {
		icon =  R.drawable.fan_1_3;
	}else if(fanSetting.equals("Med")) {
			icon = R.drawable.fan_2_3;
	}else if(fanSetting.equals("High")) {
			icon = R.drawable.fan_3_3;
	}
	break;
	default:
	break;
	}
		}
		return icon;
	}

	private int getVaneModeIcon(String vaneSetting) {

		if(vaneSetting.equals("Auto")) {
			return R.drawable.vane_auto;
		}else if(vaneSetting.equals("Fix")) {
			return R.drawable.vane_auto;
		}
		
		return R.drawable.vane_auto;
	}
	/**
	 * Takes a Celsius value plus touch coordinates. While display is true it only shows a hover
	 * label with the converted value near the touch. When display is false it hides the label,
	 * stores the mode and fan shown on screen and the new temperature, then sends the change.
	 * Nothing happens while the unit is off, because isHeatpumpActive returns false after showing
	 * its dialog.
	 */
	public void setTempFromSlider(int tempature,float yPos, double xPos, boolean display) {
		if(isHeatpumpActive()  == false)  return;
		RelativeLayout hh = (RelativeLayout) this.findViewById(R.id.hover_holder);
		TextView hoverText = (TextView)this.findViewById( R.id.hover_text);
		RelativeLayout tempWindow = (RelativeLayout) this.findViewById(R.id.temperture_display);
		String heatpump= myApplication.getActiveHeatpump();
		myApplication.getRemote(heatpump);

		int temp = tempature;
		
		if(display == true)		{
			hh.setVisibility(View.VISIBLE);

			hoverText.setText(""+ myApplication.getConvertedTemp(temp));
			RelativeLayout.LayoutParams parms = (RelativeLayout.LayoutParams) hh.getLayoutParams();
			
			// The label moves only while it would stay fully inside the temperature panel. With a
			// 40 px label and a 300 px panel, yPos must be 20 to 280, and the top margin becomes
			// yPos - 20. Outside that band the label keeps its last position.
			if((int)yPos >= hh.getHeight()/2 && (int)yPos <= (tempWindow.getHeight() -(hh.getHeight()/2))) {
				parms.topMargin= (int)yPos - hh.getHeight()/2;
				parms.leftMargin = (int)xPos ;
				hh.setLayoutParams(parms);
			}
			
		}else{
			hh.setVisibility(View.GONE);

			TextView mode = (TextView) this.findViewById(R.id.mode_text);
			TextView fan = (TextView) this.findViewById(R.id.fan_text);
			// The store is brought in line with the screen labels before any packet is generated.
			myApplication.setFanSpeed(fan.getText().toString(), heatpump);
			myApplication.setMode(mode.getText().toString(), heatpump);
			myApplication.setTemp(temp, heatpump);
			setHPTemp(temp);

			
			// Thermostat mode sends three packets in one request. The Power_off packet is
			// generated first with the current state. The stored mode is then switched to Heat
			// with the remote maximum for the second packet, and to Cool with the remote minimum
			// for the third. Only then are the user's temperature and Therm restored, and
			// sendDataTherm sends all three. The temperature label briefly shows the limits while
			// this runs, because setHPTemp draws as well as stores.
			if(myApplication.getMode(heatpump).equals("Therm")){
				String dataToSendOff = PacketGenerator.createUniversalPacket(1,0,8 , Function.Power_off,heatpump);
				myApplication.setMode("Heat", heatpump);
				
				 int setTemp = global_settings.getRemoteMaxTemp(heatpump);
				setHPTemp(setTemp);
				String dataToSendMax = PacketGenerator.createUniversalPacket(1,0,8 , Function.temp_change,heatpump);
				myApplication.setMode("Cool", heatpump);
				setTemp = global_settings.getRemoteMinTemp(heatpump);
				setHPTemp(setTemp);

				
		
				String dataToSendMin = PacketGenerator.createUniversalPacket(1,0,8 , Function.temp_change,heatpump);
				 setHPTemp(temp);
				myApplication.setMode("Therm", heatpump);
				sendDataTherm(myApplication.getAgent(heatpump), dataToSendOff, dataToSendMax,dataToSendMin,heatpump);
				
			}else{
				String dataToSend = PacketGenerator.createUniversalPacket(1,0,8 , Function.temp_change,heatpump);
				sendData(myApplication.getAgent(heatpump), dataToSend,heatpump);
			}

			
		}
		
	}
	public void hideOptions() {
		RelativeLayout optionTab = (RelativeLayout) this.findViewById(R.id.Option_tab);
		optionTab.setVisibility(View.GONE);
	}
	public void showOptions() {
		RelativeLayout optionTab = (RelativeLayout) this.findViewById(R.id.Option_tab);
		optionTab.setVisibility(View.VISIBLE);
	}

	/**
	 * Disabling only stops clicks on the option tab; its visibility is left as it is.
	 */
	public void disableOptions() {
		RelativeLayout optionTab = (RelativeLayout) this.findViewById(R.id.Option_tab);
		optionTab.setEnabled(false);
	}
	public void enableOptions() {
		RelativeLayout optionTab = (RelativeLayout) this.findViewById(R.id.Option_tab);
		optionTab.setEnabled(true);
	}
	/**
	 * Greys out the fan tab: the holder takes the fan_selected colour, its text, title and icon
	 * are hidden, and it stops taking clicks. enableFanButton undoes each step. The vane and timer
	 * pairs below follow the same pattern with their own views and colours.
	 */
	public void disableFanButton() {
		RelativeLayout fanButton = (RelativeLayout) this.findViewById(R.id.Fan_holder);
		TextView fanText = (TextView) this.findViewById(R.id.fan_text);
		TextView fanTitle = (TextView) this.findViewById(R.id.fan_title_text);

		ImageView fanIcon = (ImageView) this.findViewById(R.id.current_fan_icon);
		fanButton.setBackgroundResource( R.color.fan_selected);
		fanText.setVisibility(View.GONE);
		fanTitle.setVisibility(View.GONE);

		fanIcon.setVisibility(View.GONE);
		fanButton.setEnabled(false);
	}
	public void enableFanButton() {
		RelativeLayout fanButton = (RelativeLayout) this.findViewById(R.id.Fan_holder);
		TextView fanText = (TextView) this.findViewById(R.id.fan_text);
		TextView fanTitle = (TextView) this.findViewById(R.id.fan_title_text);

		ImageView fanIcon = (ImageView) this.findViewById(R.id.current_fan_icon);
		fanButton.setBackgroundResource( R.color.menu_bg);
		fanText.setVisibility(View.VISIBLE);
		fanTitle.setVisibility(View.VISIBLE);

		fanIcon.setVisibility(View.VISIBLE);
		fanButton.setEnabled(true);
	}
	public void disableVaneButton() {
		RelativeLayout vb= (RelativeLayout) this.findViewById(R.id.Vanes_holder);
		TextView vbText = (TextView) this.findViewById(R.id.vanes_text);
		TextView vbTitle = (TextView) this.findViewById(R.id.vanes_title_text);

		ImageView vbIcon = (ImageView) this.findViewById(R.id.current_vane_icon);
		vb.setBackgroundColor(this.getResources().getColor(R.color.vanes_selected));
		vbText.setVisibility(View.GONE);
		vbTitle.setVisibility(View.GONE);

		vbIcon.setVisibility(View.GONE);
		vb.setEnabled(false);
	}
	public void enableVaneButton() {
		RelativeLayout vb= (RelativeLayout) this.findViewById(R.id.Vanes_holder);
		TextView vbText = (TextView) this.findViewById(R.id.vanes_text);
		TextView vbTitle = (TextView) this.findViewById(R.id.vanes_title_text);

		ImageView vbIcon = (ImageView) this.findViewById(R.id.current_vane_icon);
		vb.setBackgroundColor(this.getResources().getColor(R.color.menu_bg));
		vbText.setVisibility(View.VISIBLE);
		vbTitle.setVisibility(View.VISIBLE);

		vbIcon.setVisibility(View.VISIBLE);
		vb.setEnabled(true);
	}
	public void disableTimerButton() {
		RelativeLayout tm = (RelativeLayout) this.findViewById(R.id.Timer_holder);
		TextView timText =(TextView) this.findViewById(R.id.timer_text);
		TextView timTime =(TextView) this.findViewById(R.id.timer_time);
		ImageView timIcon = (ImageView) this.findViewById(R.id.timer_icon);
		tm.setBackgroundColor(this.getResources().getColor(R.color.timer_selected));
		timText.setVisibility(View.GONE);
		timTime.setVisibility(View.GONE);
		timIcon.setVisibility(View.GONE);
		tm.setEnabled(false);
	}
	public void enableTimerButton() {
		RelativeLayout tm = (RelativeLayout) this.findViewById(R.id.Timer_holder);
		TextView timText =(TextView) this.findViewById(R.id.timer_text);
		TextView timTime =(TextView) this.findViewById(R.id.timer_time);
		ImageView timIcon = (ImageView) this.findViewById(R.id.timer_icon);
		tm.setBackgroundColor(this.getResources().getColor(R.color.menu_bg));
		timText.setVisibility(View.VISIBLE);
		timTime.setVisibility(View.VISIBLE);
		timIcon.setVisibility(View.VISIBLE);
		tm.setEnabled(true);
	}

	/**
	 * Sets up the window and layout, starts the surface view's Runnable on its own thread, and
	 * resets the stored home temperatures before any reply arrives. One gesture detector serves
	 * both the header and the multi tab, so a fling on either opens or closes the heatpump list
	 * through MyGestureListener. Settings and lists are loaded later, in onResume.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		overridePendingTransition(0,0);
		// Window features must be requested before setContentView, which is why this comes first.
		requestWindowFeature( Window.FEATURE_NO_TITLE );
		this.getWindow().setFormat( PixelFormat.RGBA_8888 );
		setContentView(R.layout.activity_main);
		mySurfaceView =  (MySurfaceView)findViewById(R.id.surfaceview);
		Thread thread = new Thread(mySurfaceView);
		thread.start();
		
		myApplication.resetHomeTemps();
		updateHomeTemp(myApplication.getActiveHeatpump());
		
		RelativeLayout layout = (RelativeLayout) this.findViewById(R.id.Status_Header);
		// Instantiate the gesture detector with the
        // application context and an implementation of
        // GestureDetector.OnGestureListener
        mDetector = new GestureDetectorCompat(this,new MyGestureListener());
        this.findViewById(R.id.Status_Header).setOnTouchListener(
    		      new OnTouchListener() {
    		       
    		        public boolean onTouch(View v, MotionEvent event) {
    		         
                    return mDetector.onTouchEvent(event);
                    
    		        }
    		  });
        this.findViewById(R.id.multi_tab).setOnTouchListener(
    		      new OnTouchListener() {
    		       
    		        public boolean onTouch(View v, MotionEvent event) {
    		         
                    return mDetector.onTouchEvent(event);
                    
    		        }
    		  });
        }
	/**
	 * Refreshes the room temperature after a reply. The main label and status change only for the
	 * active unit. A status that still shows one of the three connection messages is cleared, so
	 * these strings must match changeStatus exactly, including the trailing space in "Pebble
	 * network error ". The list is then rebuilt so every row's temperature updates.
	 */
	private void updateHomeTemp(String heatpump) {
		if(heatpump.equals(myApplication.getActiveHeatpump())){
		TextView homeTemp = (TextView) this.findViewById(R.id.impTemp);
		myApplication.updateHomeTemp(homeTemp,heatpump );	
		
		
		TextView status = (TextView) this.findViewById(R.id.Status);
		if(status.getText().equals("Connecting..")||status.getText().equals("Pebble network error ")||status.getText().equals("Network error")) {
			 changeStatus(STATUS.None);
		}
		}
		
	
		// The adapter is null until SetupInitialView creates it; in that case the empty catch
		// leaves the list untouched.
		try{
			 heatpumpListArrayAdapater.setNotifyOnChange(false);
			 heatpumpListArrayAdapater.clear();
			String[] heatpumps = myApplication.getListOfHeatpumps();
			for(int i = 0 ; i < heatpumps.length;i++) {
				
				heatpumpListArrayAdapater.add(heatpumps[i]);
			}
			heatpumpListArrayAdapater.notifyDataSetChanged();
		
		
		}catch(Exception e) {
			
			
		}
		
	}
	/**
	 * Rebuilds everything that depends on the active remote: fan speeds, modes, vane positions,
	 * the option tab, the temperature range and the heatpump list. Each ListView gets a null
	 * adapter and then a fresh one, so all rows are rebound for the new remote. It must run after
	 * setActiveHeatpump when the unit changes, as in updateSelectedHp.
	 */
	public void SetupInitialView() {

		Remotes thisRemote = myApplication.getRemote(myApplication.getActiveHeatpump());
		updateTempRange();
		
	
		
		fanspeedListArrayAdapter = new fanSpeedAdapter(MainActivity.this, R.layout.fanspeed_item);
		ListView fanspeeds = (ListView) this.findViewById(R.id.fanspeedList);
		fanspeeds.setAdapter(null);
		fanspeeds.setAdapter(fanspeedListArrayAdapter);
		String[] fanspeedArray = global_settings.getRemoteFanSpeeds(thisRemote);
		for(int i = 0 ; i < fanspeedArray.length;i++) {
			fanspeedListArrayAdapter.add(fanspeedArray[i]);
		}
		fanspeeds.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapterView, View view,
					int position, long id) {
				TextView fan = (TextView)view.findViewById(R.id.speed);
				onFanItemClicked(fan.getText().toString(),true);
			
			}
		});
		fanspeedListArrayAdapter.notifyDataSetChanged();
		
		modeListArrayAdapter = new modeAdapter(MainActivity.this, R.layout.mode_item);
		ListView modes = (ListView) this.findViewById(R.id.modeList);
		modes.setAdapter(null);
		modes.setAdapter(modeListArrayAdapter);
		String[] modeArray = global_settings.getRemoteModes(thisRemote);
		for(int i = 0 ; i < modeArray.length;i++) {
			modeListArrayAdapter.add(modeArray[i]);
		}
		modes.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapterView, View view,
					int position, long id) {
				TextView mode = (TextView) view.findViewById(R.id.mode_list_text);
				onModeItemClicked(mode.getText().toString(),true);
			
			}
		});
	
			
		vaneListArrayAdapter = new vaneAdapter(MainActivity.this, R.layout.vanes_item);
		ListView vanes = (ListView) this.findViewById(R.id.vanesList);
		vanes.setAdapter(null);
		vanes.setAdapter(vaneListArrayAdapter);
		
		String[] vanePosArray = global_settings.getRemoteVaneModes(thisRemote);
		
		// The vane tab is enabled when the remote lists any vane position. An empty list leaves
		// the tab in whatever state it had.
		if(vanePosArray.length == 0) {
		
		}else {
			enableVaneButton();
		}
		for(int i = 0 ; i < vanePosArray.length;i++) {
			vaneListArrayAdapter.add(vanePosArray[i]);
		}

		vanes.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapterView, View view,
					int position, long id) {
				TextView vane = (TextView) view.findViewById(R.id.vane_mode_text);
				onVaneItemClicked(view,vane.getText().toString(),true);
			
			}
		});
		
		
		updateVaneHolder();
		String[] extraModes = global_settings.getRemoteExtraModes(thisRemote);
		// The option tab is shown only for remotes that report extra modes.
		if(extraModes.length > 0) {
			RelativeLayout optionTab = (RelativeLayout) findViewById(R.id.Option_tab);
			optionTab.setVisibility(View.VISIBLE);
		} else {
			RelativeLayout optionTab = (RelativeLayout) findViewById(R.id.Option_tab);
			optionTab.setVisibility(View.GONE);
		
		}
		String[] heatpumps = myApplication.getListOfHeatpumps();
		heatpumpListArrayAdapater = new heatpumpListAdapter(MainActivity.this, R.layout.hplistitem);
		for(int i = 0 ; i < heatpumps.length;i++) {
			heatpumpListArrayAdapater.add(heatpumps[i]);
		}
		heatpumpListArrayAdapater.notifyDataSetChanged();
		ListView multiList = (ListView) this.findViewById(R.id.multi_list);
		LayoutParams parms = (LayoutParams) multiList.getLayoutParams();
		// An open list is closed first, because the closing animation uses the list's current
		// height and that height is replaced below.
		if(multiList.getVisibility() == View.VISIBLE) {
			toggleMultiList(null);
		}
		// Each row takes 50 dp, and more than three units are capped at three rows plus 25 dp. At
		// density 2.0, 50 dp is 100 px and 25 dp is 50 px, so two units give 200 px and five give
		// 350 px.
		int pixels = (int)getSizeInPixels(50);

		int multiHeight =  (heatpumps.length * pixels);
		if(heatpumps.length > 3) {
			multiHeight = (3 * pixels) + (int)getSizeInPixels(25);
		}
		
		parms.height = multiHeight;
		multiList.setLayoutParams(parms);
		multiList.setAdapter(null);
		multiList.setAdapter(heatpumpListArrayAdapater);
		TextView activeHp = (TextView) this.findViewById(R.id.selectedHeatpumpText);
		activeHp.setText(myApplication.getActiveHeatpump());
		

	}
	
	/**
	 * Converts dp to pixels with the screen density. The added 0.5 makes a later (int) cast round
	 * to the nearest pixel: 85 dp gives 128.0 at density 1.5 and 170.5 at density 2.0, which casts
	 * to 170.
	 */
	private float getSizeInPixels(float sizeDP) {
		final float scale = getResources().getDisplayMetrics().density;
		float pixels = sizeDP * scale + 0.5f;

		return pixels;
		
	}
	/**
	 * Loads the active remote's Celsius limits, shows them in the display unit, and clamps the
	 * stored temperature into the range before drawing it. With limits 16 and 30, a stored 32
	 * becomes 30 and a stored 10 becomes 16. The surface view is refreshed after each clamp, and
	 * setHPTemp writes the shown value back to the store.
	 */
	public void updateTempRange() {
		String heatpump = myApplication.getActiveHeatpump();
		Remotes thisRemote = myApplication.getRemote(heatpump);
		heatpumpMinTemp = global_settings.getRemoteMinTemp(heatpump);
		heatpumpMaxTemp = global_settings.getRemoteMaxTemp(heatpump);
		
		TextView minTempText = (TextView) findViewById(R.id.min_temp);
		minTempText.setText(""+ myApplication.getConvertedTemp(heatpumpMinTemp));
		TextView maxTempText = (TextView) findViewById(R.id.max_temp);
		maxTempText.setText(""+ myApplication.getConvertedTemp(heatpumpMaxTemp));
		
		if(myApplication.getTemp(heatpump) <= heatpumpMinTemp) {
			myApplication.setTemp(heatpumpMinTemp,heatpump);
		}
		mySurfaceView.UpdateSurfaceView();
		
		setHPTemp(myApplication.getTemp(heatpump));
		
		if(myApplication.getTemp(heatpump)  >= heatpumpMaxTemp) {
			myApplication.setTemp(heatpumpMaxTemp,heatpump);
		}
		mySurfaceView.UpdateSurfaceView();
		setHPTemp(myApplication.getTemp(heatpump));		
		
	}
	/**
	 * Stops the surface view and the polling timer. saveSettings then clears tempTimerRunning, so
	 * the getSettings call in the next onResume starts a new timer. This relies on getSettings in
	 * onResume having created timer.
	 */
	@Override
	public void onPause() {
		super.onPause();
		mySurfaceView.onPauseMySurfaceView();
		
		timer.cancel();
		
		saveSettings();
	}
	/**
	 * Marks the app as destroyed, so the next onResume shows Connecting instead of the stored home
	 * temperature.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();

		myApplication.appDestroyed = true;
	}

	/**
	 * After a plain pause the stored home temperature is shown at once; after onDestroy the status
	 * shows Connecting until a reply arrives. Then getSettings loads the stored state into the
	 * controls and starts polling, SetupInitialView rebuilds the lists for the remote, the
	 * schedule is requested, and the three tab holders are drawn closed.
	 */
	public void onResume() {
		super.onResume();	
		
		mySurfaceView.onResumeMySurfaceView();
		if(myApplication.appDestroyed == false) {
		
			TextView homeTemp = (TextView) this.findViewById(R.id.impTemp);
			myApplication.updateHomeTemp(homeTemp,  myApplication.getActiveHeatpump());
			
		}else {
			changeStatus(STATUS.Connecting);	
		}
		myApplication.appDestroyed = false;
		getSettings();
		this.SetupInitialView();
		this.getNextTimerEvent();
		
		
		
		View modeShadow = this.findViewById(R.id.mode_shadow);
		View modeShadowB = this.findViewById(R.id.mode_shadow_b);
		RelativeLayout modeLine= (RelativeLayout) this.findViewById(R.id.mode_line);

		View fanShadow = this.findViewById(R.id.fan_shadow);
		View fanShadowB= this.findViewById(R.id.fan_shadow_b);
		View fanShadowT=this.findViewById(R.id.fan_shadow_t);
		RelativeLayout fanLine = (RelativeLayout)this.findViewById(R.id.fan_line);

		View vaneShadow = this.findViewById(R.id.vanes_shadow);
		View vaneShadowB = this.findViewById(R.id.vanes_shadow_b);
		View vaneShadowT =this.findViewById(R.id.vanes_shadow_t);
		RelativeLayout vaneButton = (RelativeLayout) this.findViewById(R.id.Vanes_holder);
		RelativeLayout vaneLine = (RelativeLayout) this.findViewById(R.id.vanes_line);
		
		modeShadow.setVisibility(View.VISIBLE);
		fanShadow.setVisibility(View.VISIBLE);
		vaneShadow.setVisibility(View.VISIBLE);
		
		modeLine.setVisibility(View.VISIBLE);
		fanLine.setVisibility(View.VISIBLE);
		vaneLine.setVisibility(View.VISIBLE);
		
		modeShadowB.setVisibility(View.GONE);
		fanShadowB.setVisibility(View.GONE);
		fanShadowT.setVisibility(View.GONE);
		
		vaneShadowB.setVisibility(View.GONE);
		vaneShadowT.setVisibility(View.GONE);
		vaneButton.setBackgroundResource(R.color.menu_bg);
		vaneButton.setTag("OFF");
		
		// Cleared last because the getScheduleEvents request from getNextTimerEvent sets it, and
		// the first poll reply after resuming should redraw the whole screen.
		skipNextSync = false;

	}

	/**
	 * Cancels ImpTemptimer and clears tempTimerRunning, so getSettings will start a fresh polling
	 * timer. The timer field itself is cancelled in onPause.
	 */
	public void saveSettings() {
		
		if(tempTimerRunning == true) {
			ImpTemptimer.cancel();
			tempTimerRunning = false;
		}
		
	}

	/**
	 * Applies the active unit's stored state to the controls without sending anything, since
	 * onModeItemClicked and onFanItemClicked get false for their update flag. It first migrates a
	 * single-unit setup into the multi-unit store once. It then restores temperature, home
	 * temperature, mode, fan, power and the last panel, and finally starts the five-second poll if
	 * none is running.
	 */
	public void getSettings() {
		SharedPreferences preferences = this.getSharedPreferences(
				"pebbleair", 0);
		
		int remote = preferences.getInt("CURRENT_REMOTE", 0);
		String agent = preferences.getString("AGENT_URL", "");
		
		Boolean multiUser = preferences.getBoolean("PEBBLE_MULTI_USER", false);
		
		// The migration runs once. An agent URL and a remote stored in the shared pebbleair
		// preferences, without PEBBLE_MULTI_USER set, are copied into a new unit named "New
		// Entry", and the committed flag makes later calls skip this block.
		if(multiUser == false && agent.equals("") == false && remote != 0) {
			myApplication.createNewHeatpump("New Entry");
			SharedPreferences newPref = myApplication.getSharedPreferenceForHeatpump("New Entry");
			myApplication.copySharedPreferences(preferences, newPref);
			
			preferences.edit().putBoolean("PEBBLE_MULTI_USER", true).commit();
			
			
			 AlertDialog.Builder builder = new AlertDialog.Builder(this);
			   builder.setTitle("Ideal Air Wifi Updated")
			   .setMessage("Now you can control more than one controller, goto Manage Ideal Air Wi-Fi controller in Settings to rename your Wi-Fi controller.")
			   .setPositiveButton("OK", new DialogInterface.OnClickListener() {
		           public void onClick(DialogInterface dialog, int whichButton) {
	
		   }});
	AlertDialog alert = builder.create();
	alert.show();
	
			
		}
		
		
		String heatpump = myApplication.getActiveHeatpump();
		
		setHPTemp(myApplication.getTemp(heatpump));
	
		
		
		
		TextView homeTemp = (TextView) this.findViewById(R.id.impTemp);
		myApplication.updateHomeTemp(homeTemp, myApplication.getActiveHeatpump());		
		
		// A stored mode that the remote does not offer falls back to the remote's first mode. An
		// empty mode list counts as supported, so modes[0] is never read when there are no modes.
		String[] modes = global_settings.getRemoteModes(myApplication.getRemote(heatpump));
		boolean modeSupported = false;	
		if(modes.length <= 0) {
			modeSupported = true;
		}
		for(int i = 0 ; i < modes.length;i++) {
			if(modes[i].equals(myApplication.getMode(heatpump))) {
				modeSupported = true;
				break;
			}
		}
		
		if(modeSupported == true) {
			onModeItemClicked(myApplication.getMode(heatpump), false);	
		}else {
			onModeItemClicked(modes[0], false);
			myApplication.setMode(modes[0], heatpump);
		}
		
		onFanItemClicked(myApplication.getFanspeed(heatpump), false);
		
		
		setPowerState(myApplication.getPowerState(heatpump),heatpump);

		
		restoreLastDisplay();
		// Only one timer is started while tempTimerRunning is true; saveSettings clears the flag
		// on pause.
		if(tempTimerRunning == false) {
			setupTimer(5000);
		}
	}

	public void newUserYes(View v) {

	}

	/**
	 * Left-pads the lowercase hex form of a value with zeros to strLength characters; longer
	 * values are not cut. For 6699 and length 6, toHexString gives "1a2b" and the result is
	 * "001a2b".
	 */
	public String intToHexStr(int intValue, int strLength) {

		String hexDate = Integer.toHexString(intValue);
		int padCount = 0;
		while (hexDate.length() < strLength) {

			hexDate = "0" + hexDate;
			padCount++;
		}
		return hexDate;
	}

	/**
	 * Sends one command for a unit to its agent URL in the background. The checks run in order: no
	 * agent shows "App not paired"; a unit with remote NONE shows "No heatpump selected" unless
	 * the command is getImpInfo or blinkupDate; an empty command does nothing; an expired license
	 * shows a dialog at most once. Otherwise the command goes through GetData with a snapshot of
	 * the unit's stored state, and each kind of reply arrives through its own listener method.
	 */
	@SuppressLint("NewApi") public void sendData(String agentURL, String command, String heatpump) {
		// Every command except the getImpInfo poll marks the next sync reply to be skipped, even
		// when a check below stops the command from going out.
		if(!command.equals("getImpInfo"))	 {skipNextSync = true;
		}else {
			
			
		}
		if (agentURL.equals("")) {
			TextView status = (TextView) findViewById(R.id.Status);
			status.setText("App not paired");
		} else if ((myApplication.getRemote(heatpump) == Remotes.NONE) &&!command.equals("getImpInfo")
				&& !command.equals("blinkupDate")) {
			TextView status = (TextView) findViewById(R.id.Status);
			status.setText("No heatpump selected");
		} else {
			if (command.equals("")) {

			} else {
				PebbleLicenseModel license = new PebbleLicenseModel(heatpump);
				if (license.isExpired() == true) {
					Log.v("IMP","EXPIRED");
					if(userToldAppExpired == false) {
						userToldAppExpired = true;
						AlertDialog.Builder builder = new AlertDialog.Builder(this);
						builder.setTitle(heatpump +" license expired")
						.setMessage("please purchase additional time from the manage pebble screen.")
						.setPositiveButton("OK", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int whichButton) {

							}});
						AlertDialog alert = builder.create();
						alert.show();
					}
				} else {

					

					// Every command carries the unit's full stored state, not only the changed
					// field. The callers here therefore write the user's choices to myApplication
					// before calling.
					HashMap<String, String> data = new HashMap<String, String>();
					data.put("cmd", command);
					data.put("userId", Build.MODEL);
					// Only the getMacAddress request carries the unit name, as hpname.
					if(command.equals("getMacAddress")) {
						data.put("hpname", ""+heatpump);
					}
					data.put("hpTemp", ""+myApplication.getTemp(heatpump));
					data.put("state", ""+myApplication.getPowerState(heatpump));
					data.put("currentMode", myApplication.getMode(heatpump));
					data.put("currentFan", myApplication.getFanspeed(heatpump));
					data.put("vanesAuto",
							boolToString(myApplication.isVaneAuto(heatpump)));
					data.put("vanesSwingV",boolToString( myApplication.isVaneSwingV(heatpump)));
					data.put("vanesSwingH",
							boolToString(myApplication.isVaneSwingH(heatpump)));
					data.put("vanesFixV",
							boolToString(myApplication.isVaneFixV(heatpump)));
					data.put("vanesFixH",
							boolToString(myApplication.isVaneFixH(heatpump)));
					data.put("extraModes", myApplication.getExtraMode(heatpump));
					// The blinkup date goes as six hex digits, the same form syncApp parses back.
					data.put("blinkupDate", ""+intToHexStr(
									myApplication.getBlinkupDate(heatpump), 6)
									);

					GetData getdata = new GetData(data);

					getdata.setDataDownloadListener(new GetData.DataDownloadListener() {

						@Override
						public void dataDownloadedSuccessfully(String data) {
							dataBeingSent = false;
							changeStatus(STATUS.Connected);
							syncApp(data);

						}

						@Override
						public void impNotConnected() {
							dataBeingSent = false;
							changeStatus(STATUS.ImpError);

						}

						// Schedule data arrives here; any exception while parsing it is ignored,
						// leaving the timer label as it was.
						@Override
						public void eventAdded(String data) {
							dataBeingSent = false;
							changeStatus(STATUS.Connected);
							try {
								getTimerEvents(data);
							}catch(Exception e) {
								
								
							}
						}
						
						

						@Override
						public void agentVersion(String ver) {
							changeStatus(STATUS.Connected);
							dataBeingSent = false;
						}

						// Shows the command-failed dialog. A new one is created only when no
						// dialog exists yet or the last one has been dismissed.
						public void eventFailed() {
							


							 AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
							 builder.setTitle("Command failed")
							   .setMessage("The Pebble was unable to confirm the command was sent to the heatpump")
							   .setPositiveButton("OK", new DialogInterface.OnClickListener() {
							           public void onClick(DialogInterface dialog, int whichButton) {

								   }
							   });
								if(  failedCommandAlert != null  ) {
									if(failedCommandAlert.isShowing() == false) {
										failedCommandAlert =		 builder.create();
										failedCommandAlert.show();
									}
								}	else {
									failedCommandAlert =		 builder.create();
								 failedCommandAlert.show();
								}
							
							dataBeingSent = false;
						}
						// Stores the MAC address from PebbleDetails.ImpMac under the unit named in
						// ImpName. A malformed reply is ignored.
						@Override
						public void macaddressReceieved(String data) {
							try{
							 JSONObject obj =new JSONObject(data);	
							 JSONObject pebbleDetails = obj.getJSONObject("PebbleDetails");	
							
								String macAddr = pebbleDetails.getString("ImpMac");	
								String heatpumpName = pebbleDetails.getString("ImpName");
								 myApplication.setMacAddress(heatpumpName, macAddr);
							}catch(Exception e){ 
								
							}
							
							
						}
					});
					dataBeingSent = true;
					// From Honeycomb on, AsyncTask runs tasks one at a time by default, so the
					// thread-pool executor lets requests for several units run side by side.
					// Before Honeycomb, execute already runs tasks on a pool.
					if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
						if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
							getdata.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, agentURL);
						} else {
							getdata.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, agentURL);
						}
						
					}else {
						getdata.execute(agentURL);
					}
					
				
				}
			}
		}
		return;
	}

	/**
	 * Thermostat variant of sendData. The command is always "therm", and the three prebuilt
	 * packets travel as heat_pt_pkt (built at the remote maximum), cool_pt_pkt (built at the
	 * minimum) and off_pt_pkt, with fixed hyst and interval values and the unit's stored state. It
	 * skips sendData's agent, remote and empty-command checks but keeps the license check, and its
	 * listener handles replies the same way.
	 */
	@SuppressLint("NewApi") public void sendDataTherm(String agentURL,String commandOff, String commandMax,
			String commandMin, String heatpump) {
		skipNextSync = true;
		PebbleLicenseModel license = new PebbleLicenseModel(heatpump);
		if (license.isExpired() == true) {
			Log.v("IMP","EXPIRED");
			if(userToldAppExpired == false) {
				userToldAppExpired = true;
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle(heatpump +" license expired")
				.setMessage("please purchase additional time from the manage pebble screen.")
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {

					}});
				AlertDialog alert = builder.create();
				alert.show();
			}
		} else {

			

			HashMap<String, String> data = new HashMap<String, String>();
			data.put("cmd", "therm");
			data.put("hyst", "1");
			data.put("interval", "60");
			data.put("userId", Build.MODEL);

			data.put("heat_pt_pkt", commandMax);
			data.put("cool_pt_pkt", commandMin);
			data.put("off_pt_pkt", commandOff);

			data.put("hpTemp", ""+myApplication.getTemp(heatpump));
			data.put("state", ""+myApplication.getPowerState(heatpump));
			data.put("currentMode", myApplication.getMode(heatpump));
			data.put("currentFan", myApplication.getFanspeed(heatpump));
			data.put("vanesAuto",
					boolToString(myApplication.isVaneAuto(heatpump)));
			data.put("vanesSwingV",boolToString( myApplication.isVaneSwingV(heatpump)));
			data.put("vanesSwingH",
					boolToString(myApplication.isVaneSwingH(heatpump)));
			data.put("vanesFixV",
					boolToString(myApplication.isVaneFixV(heatpump)));
			data.put("vanesFixH",
					boolToString(myApplication.isVaneFixH(heatpump)));
		
			data.put("extraModes", myApplication.getExtraMode(heatpump));
			data.put("blinkupDate", ""+intToHexStr(
							myApplication.getBlinkupDate(heatpump), 6)
							);
			GetData getdata = new GetData(data);

			getdata.setDataDownloadListener(new GetData.DataDownloadListener() {

				@Override
				public void dataDownloadedSuccessfully(String data) {
					dataBeingSent = false;
					changeStatus(STATUS.Connected);
					syncApp(data);

				}

				@Override
				public void impNotConnected() {
					dataBeingSent = false;
					changeStatus(STATUS.ImpError);

				}

				@Override
				public void eventAdded(String data) {
					dataBeingSent = false;
					changeStatus(STATUS.Connected);
					try {
						getTimerEvents(data);
					}catch(Exception e) {
						
						
					}
				}
				
				

				@Override
				public void agentVersion(String ver) {
					changeStatus(STATUS.Connected);
					dataBeingSent = false;
				}

				public void eventFailed() {
					


					 AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
					 builder.setTitle("Command failed")
					   .setMessage("The Pebble was unable to confirm the command was sent to the heatpump")
					   .setPositiveButton("OK", new DialogInterface.OnClickListener() {
					           public void onClick(DialogInterface dialog, int whichButton) {

						   }
					   });
						if(  failedCommandAlert != null  ) {
							if(failedCommandAlert.isShowing() == false) {
								failedCommandAlert =		 builder.create();
								failedCommandAlert.show();
							}
						}	else {
							failedCommandAlert =		 builder.create();
						 failedCommandAlert.show();
						}
					
					dataBeingSent = false;
				}
				@Override
				public void macaddressReceieved(String data) {
					try{
					 JSONObject obj =new JSONObject(data);	
					 JSONObject pebbleDetails = obj.getJSONObject("PebbleDetails");	
					
						String macAddr = pebbleDetails.getString("ImpMac");	
						String heatpumpName = pebbleDetails.getString("ImpName");
						 myApplication.setMacAddress(heatpumpName, macAddr);
					}catch(Exception e){ 
						
					}
					
					
				}
			});
			dataBeingSent = true;
			if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
					getdata.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, agentURL);
				} else {
					getdata.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, agentURL);
				}
				
			}else {
				getdata.execute(agentURL);
			}
			
		
		}

		return;
	}

	private String boolToString(boolean bool) {
		if (bool == true) {
			return "true";
		} else {
			return "false";
		}

	}

	/**
	 * Applies a sync reply. The reply must contain PebbleInfo and PebbleInfo.HPVanes, and the
	 * heatpump is found by the reply's MacAddr. Any parse error or missing field returns before
	 * anything is changed.
	 */
	public void syncApp(String reply) {
		JSONObject json = null;
		JSONObject tempJson;
		
		try{
			 json =new JSONObject(reply);	
			
		}catch(Exception e){ 
			return;
		}
		try{
			 // tempJson ends as the HPVanes object, which supplies the five vane flags below.
			 tempJson = json.getJSONObject("PebbleInfo");	
			tempJson = tempJson.getJSONObject("HPVanes");
		}catch(Exception e){ 
			return;
		}
		String heatpump;
		float temp;
		int hptemp;
		int powerState;
		String currentFanspeed;
		String current_mode;
		boolean current_vane_auto;
		boolean current_vane_swingV;
		boolean current_vane_swingH;
		boolean current_vane_fixV;
		boolean current_vane_fixH;
		String blinkupDate;
		try {
			JSONObject pebbleInfo = json.getJSONObject("PebbleInfo");
			
			String heatpumpMacAddr = pebbleInfo.getString("MacAddr"); //get mac address
			// Replies identify the unit by MAC address, not by name. An unknown MAC gives an empty
			// name, and the reply is dropped.
			heatpump = myApplication.getHeatpumpForMacAddress(heatpumpMacAddr); // get hp for mac address
			
			if(heatpump.equals("")) {
				return;
			}else {
		
			}
			
			String pebbleTemp = pebbleInfo.getString("Temp");
			// Temp may carry decimals; it is cast to int when stored below, so 21.7 becomes 21.
			temp = Float.parseFloat(pebbleTemp);
			String heatpumpTemp = pebbleInfo.getString("HPTemp");
			hptemp = Integer.parseInt(heatpumpTemp);
			String heatpumpState = pebbleInfo.getString("HPState");
			powerState = Integer.parseInt(heatpumpState);
			currentFanspeed = pebbleInfo.getString("HPFan");
			current_mode = pebbleInfo.getString("HPMode");
			
			current_vane_auto = Boolean
					.parseBoolean(tempJson.getString("auto"));
			current_vane_swingV = Boolean
					.parseBoolean(tempJson.getString("swingV"));
			current_vane_swingH = Boolean
					.parseBoolean(tempJson.getString("swingH"));
			current_vane_fixV = Boolean.parseBoolean(tempJson
					.getString("fixV"));
			current_vane_fixH = Boolean.parseBoolean(tempJson
					.getString("fixH"));
			String currentExtraModes = pebbleInfo.getString("HPExtraModes");
				blinkupDate = pebbleInfo.getString("BlinkupDate");

			int impConnectedToServer = pebbleInfo.getInt("ImpConnected");
			// PEBBLE_DISCONNECTED, PEBBLE_FAILED_ACK and PEBBLE_UNKNOWN all show the disconnected
			// status and clear skipNextSync, so the screen will be redrawn from this reply.
			if (impConnectedToServer == PEBBLESTATE.PEBBLE_FAILED_ACK.ordinal() 
					|| impConnectedToServer == PEBBLESTATE.PEBBLE_DISCONNECTED.ordinal()
					|| impConnectedToServer == PEBBLESTATE.PEBBLE_UNKNOWN.getCode()
					) {
				changeStatus(STATUS.PebbleAirDisconnected);
				skipNextSync = false;
			} else {
				changeStatus(STATUS.Connected);
			}
			if (pebbleInfo.getString("ServerDate") != null) {
				String serverDate = pebbleInfo.getString("ServerDate");
				// ServerDate is yyyyMMdd and parses as local midnight. One hour is subtracted, so
				// the stored value is 23:00 on the day before.
				SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
				Date currentServerDate;
				try {
					currentServerDate = formatter.parse(serverDate);
					currentServerDate.setTime(currentServerDate.getTime()
							- (60 * 60 * 1000)); 
					myApplication.setServerDate(currentServerDate);
				} catch (Exception e) {
				
				}

			}
		} catch (Exception e) {
			return;
		}
			
			Remotes myRemote = myApplication.getRemote(heatpump);
			
			TextView homeTemp = (TextView) this.findViewById(R.id.impTemp);
			// The room temperature is stored and shown for every accepted reply, whether or not
			// the rest of it is skipped.
			myApplication.setHomeTemp(heatpump, (int) temp);
			updateHomeTemp(heatpump);
			// After a user command only the room temperature above is applied. Everything below,
			// including the blinkup date check, waits for the next poll.
			if(skipNextSync == true) {
				skipNextSync = false;
			}else {
				
			

				// The screen follows the reply when the unit reports on, or reports off while the
				// store still says on. An off report for a unit already stored as off changes
				// nothing.
				if (heatpump.equals(myApplication.getActiveHeatpump()) && (powerState == 1 || (powerState == 0 &&myApplication.getPowerState(heatpump) == 1))) {
					setHPTemp(hptemp);
					ImageView modeIcon = (ImageView) this
							.findViewById(R.id.current_mode_icon);
					TextView tempNumber = (TextView) this
							.findViewById(R.id.heatpumpTemp);
					TextView modeText = (TextView) this.findViewById(R.id.mode_text);
					RelativeLayout disableTemp = (RelativeLayout) this
							.findViewById(R.id.fadeOutTemp);
					RelativeLayout displayTemp = (RelativeLayout) this
							.findViewById(R.id.temperture_display);
					RelativeLayout mode = (RelativeLayout) this.findViewById(R.id.Mode_holder);
					RelativeLayout fan = (RelativeLayout) this.findViewById(R.id.Fan_holder);
					RelativeLayout vane = (RelativeLayout) this.findViewById(R.id.Vanes_holder);
					modeText.setText(current_mode);
	
					if (current_mode == null) {
						current_mode = "Auto";
					}
					// Each mode branch mirrors onModeItemClicked. It sets the icon and temperature
					// colour, shows the temperature panel only while all three tab holders are
					// closed, shows or hides the fadeOutTemp overlay by remote, and enables the
					// fan, option and timer tabs by remote.
					if (current_mode.equals("Auto")) {
						modeIcon.setImageResource(R.drawable.auto);
						modeIcon.setColorFilter(0xFF0FC66B);
						tempNumber.setTextColor(0xFF0FC66B);
						
						// == compares references. It matches here because each setTag in this
						// class stores a string literal, and equal literals are one interned
						// object. A tag built at run time would not match, and a null tag never
						// does.
						if(mode.getTag() == "OFF" && fan.getTag() == "OFF" && vane.getTag() == "OFF") {
							displayTemp.setVisibility(View.VISIBLE);
						}
						disableTemp.setVisibility(View.GONE);
						if(myRemote == Remotes.WH_H1UE) {
							enableOptions();
						}
	
	
						if (myRemote.getCode() >= 901&& myRemote.getCode() < 1000) {
							disableTemp.setVisibility(View.VISIBLE);
						}
						
						if(myRemote == Remotes.R14AE || myRemote == Remotes.RFL_0601NEHL || myRemote == Remotes.R51I10_BGE || myRemote == Remotes.R91_BGE) {
							disableFanButton();
							
						}else {
							enableFanButton();
							
						}
						
						enableTimerButton();
					} else if (current_mode.equals("Dry") ) {
						modeIcon.setImageResource(R.drawable.dry);
						modeIcon.setColorFilter(0xFF004C99);
						tempNumber.setTextColor(0xFF004C99);
	
							
						disableTemp.setVisibility(View.VISIBLE);
						// These checks run in sequence, and later ones overwrite earlier ones. A
						// remote coded 1 to 8 first loses the fan tab and overlay. The
						// named-remote check then re-enables fan for any remote not listed, and
						// the 303–306 and 900–999 ranges disable it again.
						if(myRemote.getCode() >= 1 && myRemote.getCode() <= 8) {
							disableFanButton();
							disableTemp.setVisibility(View.GONE);
						}else {
							enableFanButton();
							disableTemp.setVisibility(View.VISIBLE);
						}
						if(mode.getTag() == "OFF" && fan.getTag() == "OFF" && vane.getTag() == "OFF") {
							displayTemp.setVisibility(View.VISIBLE);
						}

						if(myRemote == Remotes.R14AE || myRemote == Remotes.RFL_0601NEHL || myRemote == Remotes.R51I10_BGE || myRemote == Remotes.R91_BGE) {
							disableFanButton();
							disableTemp.setVisibility(View.GONE);
						}else {
							enableFanButton();
							
						}
						
						if(myRemote.getCode() >= 303 && myRemote.getCode() <= 306) {
							disableFanButton();
						}else if(myRemote.getCode() >= 900 && myRemote.getCode() <= 999) {
							disableFanButton();	
						}if(myRemote.getCode() >= 700 && myRemote.getCode() <= 799) {
							disableTemp.setVisibility(View.GONE);
						}else if(myRemote.getCode() >= 500 && myRemote.getCode() <= 599) {
							disableTemp.setVisibility(View.GONE);
						}else if(myRemote.getCode() >= 1100 && myRemote.getCode() <= 1200) {
							disableTemp.setVisibility(View.GONE);
						}
						if(myRemote == Remotes.WH_H1UE) {
							disableOptions();
						}
						enableTimerButton();
					} else if (current_mode.equals("Cool") ) {
						modeIcon.setImageResource(R.drawable.cool);
						modeIcon.setColorFilter(0xFF01A9E2);
						tempNumber.setTextColor(0xFF01A9E2);
						
						if(mode.getTag() == "OFF" && fan.getTag() == "OFF" && vane.getTag() == "OFF") {
							displayTemp.setVisibility(View.VISIBLE);
						}
						disableTemp.setVisibility(View.GONE);
						if(myRemote == Remotes.WH_H1UE) {
							enableOptions();
						}
						enableTimerButton();
					} else if (current_mode.equals("Fan") &&  true ) {
						modeIcon.setImageResource(R.drawable.fan);
						modeIcon.setColorFilter(0xFF662E90);
						tempNumber.setTextColor(0xFF662E90);
						
						if(mode.getTag() == "OFF" && fan.getTag() == "OFF" && vane.getTag() == "OFF") {
							displayTemp.setVisibility(View.VISIBLE);
						}
						if(myRemote.getCode() >= 900 && myRemote.getCode() < 1000) {
							disableTemp.setVisibility(View.GONE);
						}else {
							disableTemp.setVisibility(View.VISIBLE);
						}
						if(myRemote.getCode() >= 1300 && myRemote.getCode() < 1302) {
							disableTemp.setVisibility(View.GONE);
						}else if(myRemote.getCode() >= 1400 && myRemote.getCode() <= 1500&& myRemote != Remotes.HAIER_002) {
							disableTemp.setVisibility(View.GONE);
						}
						if(myRemote == Remotes.WH_H1UE) {
							disableOptions();
						}
						enableTimerButton();
					} else if (current_mode.equals("Heat")  ) {
						modeIcon.setImageResource(R.drawable.heat);
						modeIcon.setColorFilter(0xFFFF7500);
						tempNumber.setTextColor(0xFFFF7500);
						
						if(mode.getTag() == "OFF" && fan.getTag() == "OFF" && vane.getTag() == "OFF") {
							displayTemp.setVisibility(View.VISIBLE);
						}

						disableTemp.setVisibility(View.GONE);
						if(myRemote == Remotes.WH_H1UE) {
							enableOptions();
						}
						enableTimerButton();
					}else if (current_mode.equals("Therm")  ) {
						modeIcon.setImageResource(R.drawable.therm);
						modeIcon.setColorFilter(0xFFCC33FF);
						tempNumber.setTextColor(0xFFCC33FF);
						
						displayTemp.setVisibility(View.VISIBLE);
						disableTemp.setVisibility(View.GONE);
						disableOptions();
						disableTimerButton();
					}
					
					
					// The reply's mode is stored after drawing, so the next sendData carries it.
					myApplication.setMode(current_mode,heatpump);
					
					
					TextView fanText = (TextView) this.findViewById(R.id.fan_text);
					ImageView fanIcon = (ImageView) this
							.findViewById(R.id.current_fan_icon);
					fanText.setText(currentFanspeed);
					fanIcon.setImageResource(getFanSpeedIcon(currentFanspeed));

					fanIcon.setColorFilter(0xFF808080);
					myApplication.setFanSpeed(currentFanspeed,heatpump);
	
	
					myApplication.setVanesAuto(current_vane_auto,heatpump);
					myApplication.setVanesSwingV(current_vane_swingV,heatpump);
					myApplication.setVanesSwingH(current_vane_swingH,heatpump);
					myApplication.setVanesFixV(current_vane_fixV,heatpump);
					myApplication.setVanesFixH(current_vane_fixH,heatpump);
					// The vane flags are stored before vanesChangedFromUpdate redraws the label
					// and checkboxes from the same values.
					vanesChangedFromUpdate(current_vane_auto, current_vane_swingV,
							current_vane_swingH, current_vane_fixV, current_vane_fixH, heatpump);
	
	
					// setPowerState also stores the power state and refreshes the list rows.
					setPowerState(powerState,heatpump);
					
					mySurfaceView.UpdateSurfaceView();
				
	
				} else if (powerState == 1 || (powerState == 0 &&myApplication.getPowerState(heatpump) == 1)) {
					// Replies for other heatpumps are stored without drawing them on the main screen.
					myApplication.setTemp(hptemp, heatpump);
					myApplication.setMode(current_mode,heatpump);
					myApplication.setFanSpeed(currentFanspeed,heatpump);
					myApplication.setVanesAuto(current_vane_auto,heatpump);
					myApplication.setVanesSwingV(current_vane_swingV,heatpump);
					myApplication.setVanesSwingH(current_vane_swingH,heatpump);
					myApplication.setVanesFixV(current_vane_fixV,heatpump);
					myApplication.setVanesFixH(current_vane_fixH,heatpump);
					myApplication.setPowerState(powerState, heatpump);
					// updateHeatpumpList redraws that unit's row, including its power switch.
					updateHeatpumpList();
				}
				// Only a six-digit hex blinkup date is used; any other length is ignored.
				if (blinkupDate.length() != 6) {
				} else {
					// The three bytes combine high first. "01A2B3" gives 1 shifted twice by 8 =
					// 65536, 0xA2 << 8 = 41472 and 0xB3 = 179, a total of 107187; "FFFFFF" gives
					// 16777215.
					String byte1 = blinkupDate.substring(0, 2);
					String byte2 = blinkupDate.substring(2, 4);
					String byte3 = blinkupDate.substring(4, 6);
					int blinkupDate1 = Integer.valueOf(byte1, 16);
					int blinkupDate2 = Integer.valueOf(byte2, 16);
					int blinkupDate3 = Integer.valueOf(byte3, 16);
					blinkupDate1 = blinkupDate1 << 8;
	
					blinkupDate1 = blinkupDate1 << 8;
					
					int remoteDate = (blinkupDate1 + (blinkupDate2 << 8) + blinkupDate3);
					if (remoteDate == 16777215 && myApplication.getBlinkupDate(heatpump) != 0) { //device has no date stored, write it back
						
						sendData(myApplication.getAgent(heatpump),"writeBlinkupDate", heatpump);
					} else if (remoteDate != 16777215
							&& myApplication.getBlinkupDate(heatpump) != remoteDate) {
						
						// A different date from the unit is adopted. When it reaches a pending
						// license value above zero, that pending value is cleared and a notice is
						// shown.
						myApplication.setBlinkupDate(remoteDate, heatpump);
						
						if (remoteDate >= myApplication.getPebbleUncomittedLicense() && myApplication.getPebbleUncomittedLicense() > 0) {
							myApplication.setPebbleUncomittedLicense(0);
							
							AlertDialog.Builder builder = new AlertDialog.Builder(this);
							   builder.setTitle("Pebble license updated")
							   .setMessage("")
							   .setPositiveButton("YES", new DialogInterface.OnClickListener() {
						           public void onClick(DialogInterface dialog, int whichButton) {

							   }});
							AlertDialog alert = builder.create();
						 	alert.show();
						} else {
						
						}
	
					} else {
					}
					
				}
				
				
				
			}
	}

	/**
	 * Updates the vane label and swing checkboxes from reply flags. The remote's vane list decides
	 * which directions exist and whether Auto is offered. With auto set, the label is Auto (or Fix
	 * if the remote has no Auto) and both boxes are cleared. Otherwise vertical and then
	 * horizontal are applied, so when both directions exist the horizontal state decides the final
	 * label. A _NoTick item leaves the label empty while swinging.
	 */
	private void vanesChangedFromUpdate(Boolean auto, Boolean swingV,
			Boolean swingH, Boolean fixV, Boolean fixH, String heatpump) {
		String[] vaneItems = global_settings.getRemoteVaneModes(myApplication.getRemote(heatpump));
		Boolean h = false, v = false,h_notick =false, v_notick =false,autoPresent =false;
		TextView vanesState = (TextView) this.findViewById(R.id.vanes_text);

		// The checkboxes get these ids from vaneAdapter.getView through setId, so they exist only
		// after the vane list has drawn those rows. Otherwise findViewById returns null and the
		// tick updates are skipped.
		ImageView swingVCheckbox = (ImageView) this
				.findViewById(R.string.vaneVerID);
		ImageView swingHCheckbox = (ImageView) this
				.findViewById(R.string.vaneHorID);
		for (int i = 0; i < vaneItems.length; i++) {
			if (vaneItems[i].contains("Horizontal")) {
				h = true;
			}
			if (vaneItems[i].contains("Vertical")) {
				v = true;
			}
			if(vaneItems[i].contains("Auto")) {
				autoPresent =true;
			}
			if(vaneItems[i].contains("swingHorizontal_NoTick")) {
				h_notick = true;
			}
			if(vaneItems[i].contains("swingVertical_NoTick")) {
				v_notick= true;
			}
		}
		if (auto == true) {
			if(autoPresent)	 {	
				vanesState.setText("Auto");
			}else {
				vanesState.setText("Fix");
				
			}
			
			if (swingVCheckbox != null) {
				changeTickBox(swingVCheckbox, false);
			}
			if (swingHCheckbox != null) {
				changeTickBox(swingHCheckbox, false);
			}
			
		} else {
			if (v == true) {
				if (swingV) {
					if(v_notick == true) {
						vanesState.setText("");
					}else {
					vanesState.setText("Swing");
					}
				} else {
					vanesState.setText("Fix");
				}
				
				if (swingVCheckbox != null) {
					changeTickBox(swingVCheckbox, swingV);
				}
			}
			if (h == true) {
				if (swingH) {
					if(h_notick == true) {
						vanesState.setText("");
					}else {
					vanesState.setText("Swing");
					}
				} else {
					vanesState.setText("Fix");
				}
				if (swingHCheckbox != null) {
					changeTickBox(swingHCheckbox, swingH);
				}
			}
			
			
		}

	}

	/**
	 * Keeps the checked tag and the image in step; vaneCheckBoxClicked reads the tag to decide the
	 * next state.
	 */
	public void changeTickBox(ImageView tickBox, Boolean selected) {
		if (selected == true) {
			tickBox.setTag(R.string.vaneItemChecked, "checked");
			tickBox.setImageResource(R.drawable.checkbox_checked);
		} else {
			tickBox.setTag(R.string.vaneItemChecked, "unchecked");
			tickBox.setImageResource(R.drawable.checkbox);
		}
	}
	
	/**
	 * Reads the temperature back from the display text and returns Celsius. The text must be an
	 * integer followed by °, or parseInt throws. In Fahrenheit the value is rounded by
	 * Math.round, so 71° gives 21.67 and then 22.
	 */
	public int getHPTemp() {
		TextView temp = (TextView) findViewById( R.id.heatpumpTemp);
		int round = 0;
		if( myApplication.getTempertureUnit().contains("f")) {
			 String degree= "°";
			 String tempStr =temp.getText().toString().replace(degree, "");
			int fahrenheit = Integer.parseInt(tempStr) ;
			float celsius =  (float)((fahrenheit -32)/1.8);
			round = Math.round(celsius);
		}else {
		 String degree= "°";
		 String tempStr =temp.getText().toString().replace(degree, "");
			round = Integer.parseInt(tempStr) ;

		}
		return round;
	}
	
	/**
	 * Shows a Celsius value in the chosen display unit and always stores that Celsius value for
	 * the active unit, whichever unit the caller is working on. In Fahrenheit, 22 gives 71.6,
	 * which is shown as "72°"; getHPTemp turns 72 back into 22.22 and rounds it to 22.
	 */
	public void setHPTemp(int temp) {
		if( myApplication.getTempertureUnit().contains("f")) {
			float temperature = temp ;
			 TextView t = (TextView) findViewById( R.id.heatpumpTemp);
			 float fahrenheit= (float) (temperature * 1.8 + 32);
			 t.setText(  Integer.toString(Math.round(fahrenheit)) +"°");
		}else {
		 TextView t = (TextView) findViewById( R.id.heatpumpTemp);
		 t.setText(  Integer.toString(temp) +"°");

		}
		 myApplication.setTemp(temp,myApplication.getActiveHeatpump());
	}
	
	/**
	 * Sets the vane tab from the stored flags in the order auto, swing vertical, swing horizontal,
	 * fix vertical, fix horizontal; the first true flag wins. Under auto, a remote whose first
	 * vane mode is not Auto shows Fix. A remote with no vane modes throws on [0] and falls back to
	 * Auto in the catch.
	 */
	public void updateVaneHolder() {
		TextView vaneText = (TextView) this.findViewById(R.id.vanes_text);
		ImageView vaneIcon = (ImageView) this.findViewById(R.id.current_vane_icon);
		String heatpump = myApplication.getActiveHeatpump();
		
		if (myApplication.isVaneAuto(heatpump) ==true) {
			try{
				Remotes thisRemote=myApplication.getRemote(heatpump);
				if(global_settings.getRemoteVaneModes(thisRemote)[0].equals("Auto")) {
			vaneText.setText("Auto");
			vaneIcon.setImageResource(R.drawable.vane_auto);
				}else {
					vaneText.setText("Fix");
				}
			}catch(Exception e) {
				vaneText.setText("Auto");
				vaneIcon.setImageResource(R.drawable.vane_auto);
			}
			
		} else if (myApplication.isVaneSwingV(heatpump)) {
			vaneText.setText("Swing");
			vaneIcon.setImageResource(R.drawable.vane_ver);
		} else if (myApplication.isVaneSwingH(heatpump)) {
			vaneText.setText("Swing");
			vaneIcon.setImageResource(R.drawable.vane_hor);

		} else if (myApplication.isVaneFixV(heatpump)) {
			vaneText.setText("Fix");
			vaneIcon.setImageResource(R.drawable.vane_ver);

		} else if (myApplication.isVaneFixH(heatpump)) {
			vaneText.setText("Fix");
			vaneIcon.setImageResource(R.drawable.vane_hor);

		}

	}

	/**
	 * Reads the on state from the tag of button_pwron: "1" means on and anything else means off.
	 */
	public int getPowerState(){
		RelativeLayout mButton = (RelativeLayout)this. findViewById(R.id.button_pwron);
		return mButton.getTag().equals("1") ? 1 :  0;
	}
	
	/**
	 * Draws the power buttons and stores the state. 1 raises the on image by 2 px with the pressed
	 * artwork, and 0 does the same for the off image. Any other value shows both images unpressed
	 * and stores 0. The list is refreshed afterwards so the unit's row switch matches.
	 */
	public void setPowerState(int state,String heatpump) {
		TextView mOnButton = (TextView)this. findViewById(R.id.button_pwron_text);
		TextView mOffButton = (TextView)this. findViewById(R.id.button_pwroff_text);

		ImageView offImg = (ImageView)this. findViewById(R.id.poweroff_img);
		ImageView onImg  = (ImageView)this. findViewById(R.id.poweron_img);

		if (state==1){
			mOnButton.setTextColor(Color.parseColor( "#FFFFFF"));
			mOffButton.setTextColor(Color.parseColor( "#FFFFFF"));
			offImg.setImageResource(R.drawable.powerbuttonoff2);
			onImg.setImageResource(R.drawable.powerbuttonon2);
			LayoutParams parms = (LayoutParams) onImg.getLayoutParams();
			parms.topMargin = -2;
			onImg.setLayoutParams(parms);
			
			LayoutParams parms2 = (LayoutParams) offImg.getLayoutParams();
			parms2.topMargin = 0;
			offImg.setLayoutParams(parms2);
			
			
			mOnButton.setTag("1");
			myApplication.setPowerState(1, heatpump); 	
		}else if (state ==0) {
			mOnButton.setTextColor(Color.parseColor( "#FFFFFF"));
			mOffButton.setTextColor(Color.parseColor( "#FFFFFF"));
		
			offImg.setImageResource(R.drawable.powerbuttonon2);
			onImg.setImageResource(R.drawable.powerbuttonoff2);
			
			LayoutParams parms = (LayoutParams) offImg.getLayoutParams();
			parms.topMargin = -2;
			offImg.setLayoutParams(parms);
			
			LayoutParams parms2 = (LayoutParams) onImg.getLayoutParams();
			parms2.topMargin = 0;
			onImg.setLayoutParams(parms2);
			
			
			
			mOnButton.setTag("0");
			myApplication.setPowerState(0,heatpump); 
		} else {
			mOnButton.setTextColor(Color.parseColor( "#FFFFFF"));
			mOffButton.setTextColor(Color.parseColor( "#FFFFFF"));
			offImg.setImageResource(R.drawable.powerbuttonoff2);
			onImg.setImageResource(R.drawable.powerbuttonoff2);
			
			LayoutParams parms = (LayoutParams) onImg.getLayoutParams();
			parms.topMargin = 0;
			onImg.setLayoutParams(parms);
			
			LayoutParams parms2 = (LayoutParams) offImg.getLayoutParams();
			parms2.topMargin = 0;
			offImg.setLayoutParams(parms2);
			
		
			
			mOnButton.setTag("0");
			myApplication.setPowerState(0,heatpump); 
		}
		updateHeatpumpList();
		
		
	}
	
	/**
	 * Refills the list rows from the current unit names with change notifications off, so the list
	 * redraws once at notifyDataSetChanged. Any exception, such as the adapter not existing before
	 * SetupInitialView, leaves the list unchanged.
	 */
	public void updateHeatpumpList() {
	try{
		 heatpumpListArrayAdapater.setNotifyOnChange(false);
		 heatpumpListArrayAdapater.clear();
		String[] heatpumps = myApplication.getListOfHeatpumps();
		for(int i = 0 ; i < heatpumps.length;i++) {
			
			heatpumpListArrayAdapater.add(heatpumps[i]);
		}
		heatpumpListArrayAdapater.notifyDataSetChanged();
		
	
	
	}catch(Exception e) {
		
		
	}
	}
	/**
	 * Stores the mode and fan shown on screen and the displayed temperature, marks the unit on,
	 * then sends Power_on. In Therm mode the three thermostat packets are sent instead, built in
	 * the same order as in setTempFromSlider.
	 */
	public void button_PwrOn(View v) {

		String heatpump = myApplication.getActiveHeatpump();
		TextView mode = (TextView) this.findViewById(R.id.mode_text);
		TextView fan = (TextView) this.findViewById(R.id.fan_text);
		myApplication.setFanSpeed(fan.getText().toString(), heatpump);
			myApplication.setMode(mode.getText().toString(),heatpump);
	myApplication.setTemp(getHPTemp(),heatpump);
		setPowerState(1,heatpump); 
		String currentMode = myApplication.getMode(heatpump);
		int currentTemp = myApplication.getTemp(heatpump);
		if(currentMode.equals("Therm")){
			String dataToSendOff = PacketGenerator.createUniversalPacket(1,0,8 , Function.Power_off,heatpump);
			myApplication.setMode("Heat", heatpump);
			
			 int setTemp = global_settings.getRemoteMaxTemp(heatpump);
			setHPTemp(setTemp);
			String dataToSendMax = PacketGenerator.createUniversalPacket(1,0,8 , Function.temp_change,heatpump);
			myApplication.setMode("Cool", heatpump);
			setTemp = global_settings.getRemoteMinTemp(heatpump);
			setHPTemp(setTemp);

		String dataToSendMin = PacketGenerator.createUniversalPacket(1,0,8 , Function.temp_change,heatpump);
	    setHPTemp(currentTemp);
		myApplication.setMode("Therm", heatpump);
		sendDataTherm(myApplication.getAgent(heatpump), dataToSendOff, dataToSendMax,dataToSendMin,heatpump);
		
		}else{
			String dataToSend = PacketGenerator.createUniversalPacket(1,0,8 , Function.Power_on,heatpump);
			sendData(myApplication.getAgent(heatpump), dataToSend,heatpump);
		}
		
		
	}

	/**
	 * Closes all three tab panels, shows the temperature panel, stores the state on screen, marks
	 * the unit off and sends Power_off. The holder tags go back to "OFF" because syncApp shows the
	 * temperature panel only while all three are "OFF".
	 */
	public void button_PwrOff(View v) {
		
		String heatpump = myApplication.getActiveHeatpump();
		View modeShadow = this.findViewById(R.id.mode_shadow);
		View modeShadowB = this.findViewById(R.id.mode_shadow_b);
		RelativeLayout modeLine= (RelativeLayout) this.findViewById(R.id.mode_line);

		View fanShadow = this.findViewById(R.id.fan_shadow);
		View fanShadowB= this.findViewById(R.id.fan_shadow_b);
		View fanShadowT=this.findViewById(R.id.fan_shadow_t);
		RelativeLayout fanLine = (RelativeLayout)this.findViewById(R.id.fan_line);

		View vaneShadow = this.findViewById(R.id.vanes_shadow);
		View vaneShadowB = this.findViewById(R.id.vanes_shadow_b);
		View vaneShadowT =this.findViewById(R.id.vanes_shadow_t);
		
		
		RelativeLayout modeButton = (RelativeLayout) this.findViewById(R.id.Mode_holder);
		RelativeLayout fanButton = (RelativeLayout) this.findViewById(R.id.Fan_holder);
		RelativeLayout vaneButton = (RelativeLayout) this.findViewById(R.id.Vanes_holder);
		RelativeLayout vaneLine = (RelativeLayout) this.findViewById(R.id.vanes_line);
		
		
		modeShadow.setVisibility(View.VISIBLE);
		fanShadow.setVisibility(View.VISIBLE);
		vaneShadow.setVisibility(View.VISIBLE);
		
		modeLine.setVisibility(View.VISIBLE);
		fanLine.setVisibility(View.VISIBLE);
		vaneLine.setVisibility(View.VISIBLE);
		
		modeShadowB.setVisibility(View.GONE);
		fanShadowB.setVisibility(View.GONE);
		fanShadowT.setVisibility(View.GONE);
		
		vaneShadowB.setVisibility(View.GONE);
		vaneShadowT.setVisibility(View.GONE);
		
		modeButton.setBackgroundResource(R.color.menu_bg);
		fanButton.setBackgroundResource(R.color.menu_bg);
		vaneButton.setBackgroundResource(R.color.menu_bg);
		
		modeButton.setTag("OFF");
		fanButton.setTag("OFF");
		vaneButton.setTag("OFF");
		
		RelativeLayout fanDisplay = (RelativeLayout) this.findViewById(R.id.fanspeed_display);
		fanDisplay.setVisibility(View.GONE);
		
		RelativeLayout vanesDisplay = (RelativeLayout) this.findViewById(R.id.vanes_display);
		vanesDisplay.setVisibility(View.GONE);
		
		RelativeLayout modeDisplay = (RelativeLayout) this.findViewById(R.id.modeselect_display);
		modeDisplay.setVisibility(View.GONE);
		
		RelativeLayout tempDisplay = (RelativeLayout) this.findViewById(R.id.temperture_display);
		tempDisplay.setVisibility(View.VISIBLE);
		TextView mode = (TextView) this.findViewById(R.id.mode_text);
		TextView fan = (TextView) this.findViewById(R.id.fan_text);
		myApplication.setFanSpeed(fan.getText().toString(), heatpump);
		myApplication.setMode(mode.getText().toString(),heatpump);
		myApplication.setTemp(getHPTemp(),heatpump);
	
		setPowerState(0,heatpump);
		String dataToSend = PacketGenerator.createUniversalPacket(1,0,8 , Function.Power_off,heatpump);
		sendData(myApplication.getAgent(heatpump), dataToSend,heatpump);

		
	}

	/**
	 * Raises the set point by one degree Celsius, up to heatpumpMaxTemp. The up button greys when
	 * a step reaches the maximum: with a maximum of 30, a press at 29 greys it and sets 30, and a
	 * further press greys it again and sends nothing. Each accepted step turns the down button
	 * back to black.
	 */
	public void button_TempUp(View v) {

		String heatpump = myApplication.getActiveHeatpump();
		
		int t = getHPTemp();
		
		if(t +1 > heatpumpMaxTemp-1) {
			Button b = (Button)this. findViewById(R.id.button_tempUp);
			b.setTextColor(Color.parseColor( "#CCCCCC"));
		}
		
		if(t + 1 <= heatpumpMaxTemp) {
			Button b = (Button)this. findViewById(R.id.button_tempDown);
			b.setTextColor(Color.parseColor( "#000000"));
			setHPTemp(t + 1);
			TextView mode = (TextView) this.findViewById(R.id.mode_text);
			TextView fan = (TextView) this.findViewById(R.id.fan_text);
			myApplication.setFanSpeed(fan.getText().toString(), heatpump);
				myApplication.setMode(mode.getText().toString(),heatpump);
		// getHPTemp reads back the value setHPTemp just drew, so the store holds the rounded
		// round-trip of the displayed number.
		myApplication.setTemp(getHPTemp(),heatpump);
		
			
			String dataToSend = PacketGenerator.createUniversalPacket(1,0,8 , Function.temp_change,heatpump);
			myApplication.setTempUp();
			sendData(myApplication.getAgent(heatpump), dataToSend,heatpump);
		}

		
	}

	/**
	 * Lowers the set point by one, down to heatpumpMinTemp. The down button greys only when a
	 * press is refused: with a minimum of 16, a press at 17 sets 16 without greying, and the next
	 * press at 16 greys it and sends nothing.
	 */
	public void button_TempDown(View v) {
		String heatpump = myApplication.getActiveHeatpump();
		int t = getHPTemp();
		if(t - 1 < heatpumpMinTemp) {
			Button b = (Button)this. findViewById(R.id.button_tempDown);
			b.setTextColor(Color.parseColor( "#CCCCCC"));
		}
		
		if(t - 1 >= heatpumpMinTemp) {
			Button b = (Button)this. findViewById(R.id.button_tempUp);
			b.setTextColor(Color.parseColor( "#000000"));
			setHPTemp(t - 1);	
			TextView mode = (TextView) this.findViewById(R.id.mode_text);
			TextView fan = (TextView) this.findViewById(R.id.fan_text);
			myApplication.setFanSpeed(fan.getText().toString(), heatpump);
				myApplication.setMode(mode.getText().toString(),heatpump);
		myApplication.setTemp(getHPTemp(),heatpump);
		
			
			String dataToSend = PacketGenerator.createUniversalPacket(1,0,8 , Function.temp_change,heatpump);
			myApplication.setTempDown();
			
			sendData(myApplication.getAgent(heatpump), dataToSend,heatpump);
		}	
		
		
	}

	public void homeTabClicked(View v) {

	}

	/**
	 * Options open only while the unit is stored as on.
	 */
	public void OptionTabClicked(View v) {
		if(isHeatpumpActive() == false) return;
		Intent intent = new Intent(this, Options.class);
		startActivity(intent);

	}

	public void SettingsTabClicked(View v) {
		

	
		Intent intent = new Intent(this, Settings.class);
		startActivity(intent);

	}

	public void HelpTabClicked(View v) {
		

	
		Intent intent = new Intent(this, Help.class);
		startActivity(intent);

	}

	public void gotoTimer(View v) {
		Intent intent = new Intent(this, TimerList.class);
		startActivity(intent);
	}

	/**
	 * Returns false and shows an explanatory dialog when the active unit is stored as off. Callers
	 * use it as a guard and return at once.
	 */
	public Boolean isHeatpumpActive() {

		Boolean active;

		if(myApplication.getPowerState(myApplication.getActiveHeatpump()) == 0) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("UNIT TURNED OFF")
					.setMessage("Turning on your unit will enable functions (temperature, mode, fan speed & options),"
						+"You can still modify Timers while the unit is off.")
					.setPositiveButton("OK",
							new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int whichButton) {

						}
					});

			AlertDialog alert = builder.create();
			alert.show();
			active = false;

		} else {
			active = true;
		}
		return active;
	}
	/**
	 * Dims the list handle to 60% while a tab panel is open. setAlpha does not exist before
	 * Honeycomb, so older versions keep the handle unchanged.
	 */
	private void hideMultiTab() {
		
		ImageView multiTab = (ImageView)this.findViewById(R.id.multi_tab);
		if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
		multiTab.setAlpha(0.6f);
		}
	}
	private void showMultiTab() {
		ImageView multiTab = (ImageView)this.findViewById(R.id.multi_tab);
		if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
		multiTab.setAlpha(1.0f);
		}
	}
	/**
	 * Toggles the mode panel. The Mode, Fan and Vanes holders track which panel is open through
	 * "ON"/"OFF" tags, and only one may be open. Opening mode first closes fan and vanes, hides
	 * all displays and dims the list handle. Closing it restores the panel last chosen through
	 * changeDisplay.
	 */
	public void ModeClicked(View v) {

		if(isHeatpumpActive() == false)  return;

		RelativeLayout mainDisplay = (RelativeLayout) this
				.findViewById(R.id.main_view);

		RelativeLayout modeDisplay = (RelativeLayout) this
				.findViewById(R.id.modeselect_display);
		RelativeLayout mode = (RelativeLayout) this.findViewById(R.id.Mode_holder);
		RelativeLayout fan = (RelativeLayout) this.findViewById(R.id.Fan_holder);
		RelativeLayout vanes = (RelativeLayout) this.findViewById(R.id.Vanes_holder);

		View modeShadow = this.findViewById(R.id.mode_shadow);
		View modeShadowB = this.findViewById(R.id.mode_shadow_b);
		RelativeLayout modeLine= (RelativeLayout) this.findViewById(R.id.mode_line);

		View fanShadow = this.findViewById(R.id.fan_shadow);
		View fanShadowB= this.findViewById(R.id.fan_shadow_b);
		View fanShadowT=this.findViewById(R.id.fan_shadow_t);
		RelativeLayout fanLine = (RelativeLayout)this.findViewById(R.id.fan_line);

		View vaneShadow = this.findViewById(R.id.vanes_shadow);
		View vaneShadowB = this.findViewById(R.id.vanes_shadow_b);
		View vaneShadowT =this.findViewById(R.id.vanes_shadow_t);
		RelativeLayout vaneLine = (RelativeLayout) this.findViewById(R.id.vanes_line);

		
		// A holder whose tag was never set is null, which counts as closed.
		if(mode.getTag() == "ON") {
			mode.setTag("OFF");
			mainDisplay.setBackgroundResource( R.color.main_bg);
			mode.setBackgroundResource( R.color.menu_bg);
			modeDisplay.setVisibility(View.GONE);
			modeShadow.setVisibility(View.VISIBLE);
			modeShadowB.setVisibility(View.GONE);
			modeLine.setVisibility(View.VISIBLE);
			restoreLastDisplay();
			showMultiTab();
		}else{
			if(fan.getTag() == "ON" || vanes.getTag() == "ON") {
				fan.setBackgroundResource( R.color.menu_bg);
				vanes.setBackgroundResource(R.color.menu_bg);
				fanShadow.setVisibility(View.VISIBLE);
				fanShadowT.setVisibility(View.GONE);
				fanShadowB.setVisibility(View.GONE);
				fanLine.setVisibility(View.VISIBLE);
				modeLine.setVisibility(View.VISIBLE);
				vaneShadow.setVisibility(View.VISIBLE);
				vaneShadowT.setVisibility(View.GONE);
				vaneShadowB.setVisibility(View.GONE);
				vaneLine.setVisibility(View.VISIBLE);
				fan.setTag("OFF");
				vanes.setTag("OFF");
				RelativeLayout fanDisplay = (RelativeLayout) this.findViewById(R.id.fanspeed_display);
				fanDisplay.setVisibility(View.GONE);
				RelativeLayout vanesDisplay = (RelativeLayout) this.findViewById(R.id.vanes_display);
				vanesDisplay.setVisibility(View.GONE);
				
			}
			hideDisplay();
			changeStatus(STATUS.Mode);
			mode.setTag("ON");
			mainDisplay.setBackgroundResource( R.color.mode_selected);
			mode.setBackgroundResource( R.color.mode_selected);
			modeShadow.setVisibility(View.GONE);
			modeShadowB.setVisibility(View.VISIBLE);
			modeLine.setVisibility(View.GONE);
			modeDisplay.setVisibility(View.VISIBLE);
			hideMultiTab();
		}
		
		
	}

	/**
	 * Same toggle for the fan panel, with the tag rules of ModeClicked. While open, the fan's
	 * plain shadow gives way to its top and bottom shadows and the separator lines on both sides
	 * are hidden.
	 */
	public void FanClicked(View v) {
		if(isHeatpumpActive() == false) return;

		RelativeLayout mainDisplay = (RelativeLayout) this
				.findViewById(R.id.main_view);

		RelativeLayout fanDisplay = (RelativeLayout) this
				.findViewById(R.id.fanspeed_display);
		RelativeLayout fan = (RelativeLayout) this.findViewById(R.id.Fan_holder);
		RelativeLayout mode = (RelativeLayout) this.findViewById(R.id.Mode_holder);
		RelativeLayout vanes = (RelativeLayout) this.findViewById(R.id.Vanes_holder);

		View fanShadow = this.findViewById(R.id.fan_shadow);
		View fanShadowB= this.findViewById(R.id.fan_shadow_b);
		View fanShadowT=this.findViewById(R.id.fan_shadow_t);
		RelativeLayout fanLine = (RelativeLayout)this.findViewById(R.id.fan_line);
		RelativeLayout modeLine = (RelativeLayout) this.findViewById(R.id.mode_line);

		View modeShadow = this.findViewById(R.id.mode_shadow);
		View modeShadowB = this.findViewById(R.id.mode_shadow_b);
		
		View vaneShadow = this.findViewById(R.id.vanes_shadow);
		View vaneShadowB = this.findViewById(R.id.vanes_shadow_b);
		View vaneShadowT =this.findViewById(R.id.vanes_shadow_t);
		RelativeLayout vaneLine = (RelativeLayout) this.findViewById(R.id.vanes_line);

		if(fan.getTag() == "ON") {
			fan.setTag("OFF");
			
			mainDisplay.setBackgroundResource( R.color.main_bg);
			fan.setBackgroundResource( R.color.menu_bg);
			fanDisplay.setVisibility(View.GONE);
			fanShadow.setVisibility(View.VISIBLE);
			fanShadowT.setVisibility(View.GONE);
			fanShadowB.setVisibility(View.GONE);
			fanLine.setVisibility(View.VISIBLE);
			modeLine.setVisibility(View.VISIBLE);
			restoreLastDisplay();
			showMultiTab();
		}else{
			if(mode.getTag() == "ON" || vanes.getTag() == "ON") {
				mode.setBackgroundResource( R.color.menu_bg);
				vanes.setBackgroundResource( R.color.menu_bg);
				modeShadow.setVisibility(View.VISIBLE);
				modeShadowB.setVisibility(View.GONE);
				modeLine.setVisibility(View.VISIBLE);
				vaneShadow.setVisibility(View.VISIBLE);
				vaneShadowT.setVisibility(View.GONE);
				vaneShadowB.setVisibility(View.GONE);
				vaneLine.setVisibility(View.VISIBLE);
				
				mode.setTag("OFF");
				vanes.setTag("OFF");
				RelativeLayout modeDisplay = (RelativeLayout) this.findViewById(R.id.modeselect_display);
				modeDisplay.setVisibility(View.GONE);
				RelativeLayout vanesDisplay = (RelativeLayout) this.findViewById(R.id.vanes_display);
				vanesDisplay.setVisibility(View.GONE);
			}
			
			
			hideDisplay();
			changeStatus(STATUS.Fanspeed);
			fan.setTag("ON");
			mainDisplay.setBackgroundResource( R.color.fan_selected);
			fan.setBackgroundResource( R.color.fan_selected);
			fanShadow.setVisibility(View.GONE);
			fanShadowT.setVisibility(View.VISIBLE);
			fanShadowB.setVisibility(View.VISIBLE);
			fanLine.setVisibility(View.GONE);
			modeLine.setVisibility(View.GONE);
			fanDisplay.setVisibility(View.VISIBLE);
			hideMultiTab();
		}
		
		
	}
	/**
	 * Same toggle for the vane panel. Opening it closes mode and fan first, and closing it
	 * restores the last display before the shadows are reset.
	 */
	public void VanesClicked(View v) {
		if(isHeatpumpActive() == false) return;

		RelativeLayout mainDisplay = (RelativeLayout) this
				.findViewById(R.id.main_view);

		RelativeLayout vanesDisplay = (RelativeLayout) this
				.findViewById(R.id.vanes_display);
		RelativeLayout fan = (RelativeLayout) this.findViewById(R.id.Fan_holder);
		RelativeLayout mode = (RelativeLayout) this.findViewById(R.id.Mode_holder);
		RelativeLayout vanes = (RelativeLayout) this.findViewById(R.id.Vanes_holder);


		
		
		View vaneShadow = this.findViewById(R.id.vanes_shadow);
		View vaneShadowB = this.findViewById(R.id.vanes_shadow_b);
		View vaneShadowT =this.findViewById(R.id.vanes_shadow_t);
		RelativeLayout vaneLine = (RelativeLayout) this.findViewById(R.id.vanes_line);
		
		RelativeLayout modeLine = (RelativeLayout) this.findViewById(R.id.mode_line);
		View modeShadow = this.findViewById(R.id.mode_shadow);
		View modeShadowB = this.findViewById(R.id.mode_shadow_b);
		
		View fanShadow = this.findViewById(R.id.fan_shadow);
		View fanShadowB= this.findViewById(R.id.fan_shadow_b);
		View fanShadowT=this.findViewById(R.id.fan_shadow_t);
		RelativeLayout fanLine = (RelativeLayout)this.findViewById(R.id.fan_line);

		if(vanes.getTag() == "ON") {
			vanes.setTag("OFF");
			
			mainDisplay.setBackgroundResource( R.color.main_bg);
			vanes.setBackgroundResource( R.color.menu_bg);
			vanesDisplay.setVisibility(View.GONE);
			restoreLastDisplay();
			vaneShadow.setVisibility(View.VISIBLE);
			vaneShadowT.setVisibility(View.GONE);
			vaneShadowB.setVisibility(View.GONE);
			vaneLine.setVisibility(View.VISIBLE);
			modeLine.setVisibility(View.VISIBLE);
			showMultiTab();
		}else{
			if(mode.getTag() == "ON" || fan.getTag() == "ON") {
				mode.setBackgroundResource( R.color.menu_bg);
				fan.setBackgroundResource( R.color.menu_bg);
				
				mode.setTag("OFF");
				fan.setTag("OFF");
				
				fanShadow.setVisibility(View.VISIBLE);
				fanShadowT.setVisibility(View.GONE);
				fanShadowB.setVisibility(View.GONE);
				fanLine.setVisibility(View.VISIBLE);
				
				modeShadow.setVisibility(View.VISIBLE);
				modeShadowB.setVisibility(View.GONE);
				modeLine.setVisibility(View.VISIBLE);
				RelativeLayout modeDisplay = (RelativeLayout) this.findViewById(R.id.modeselect_display);
				modeDisplay.setVisibility(View.GONE);
				
				RelativeLayout fanDisplay = (RelativeLayout) this.findViewById(R.id.fanspeed_display);
				fanDisplay.setVisibility(View.GONE);
			}
			hideDisplay();
			changeStatus(STATUS.Airflow);
			vanes.setTag("ON");
			mainDisplay.setBackgroundResource( R.color.vanes_selected);
			vanes.setBackgroundResource( R.color.vanes_selected);
			vaneShadow.setVisibility(View.GONE);
			vaneShadowT.setVisibility(View.VISIBLE);
			vaneShadowB.setVisibility(View.VISIBLE);
			vaneLine.setVisibility(View.GONE);
			fanLine.setVisibility(View.GONE);
			
			hideMultiTab();
			vanesDisplay.setVisibility(View.VISIBLE);
		}
		
		
	}
	

	public void TimerClicked(View v) {


	}

	public void horSwingMode(View v) {

	}

	public void verSwingMode(View v) {




	}
	/**
	 * Applies a mode to the screen and stores it. When updateHeatpump is true it also sends a
	 * mode_change packet, or the thermostat set in Therm mode; getSettings passes false to restore
	 * state without sending. The temperature range is reloaded, which can clamp and store a new
	 * temperature, and the mode panel is always closed at the end.
	 */
	public void onModeItemClicked(String selectedMode,Boolean updateHeatpump) {

		TextView modeText = (TextView) this.findViewById(R.id.mode_text);
		ImageView modeIcon = (ImageView) this
				.findViewById(R.id.current_mode_icon);

		RelativeLayout displayTemp = (RelativeLayout) this
				.findViewById(R.id.temperture_display);
		RelativeLayout fanspeedDisplay = (RelativeLayout) this
				.findViewById(R.id.fanspeed_display);
		RelativeLayout modeselectDisplay = (RelativeLayout) this
				.findViewById(R.id.modeselect_display);
		RelativeLayout disableTemp = (RelativeLayout) this
				.findViewById(R.id.fadeOutTemp);
		TextView tempNumber = (TextView) this.findViewById(R.id.heatpumpTemp);

		modeText.setText(selectedMode);

		enableFanButton();
		String heatpump = myApplication.getActiveHeatpump();
		Remotes myRemote=   myApplication.getRemote(heatpump);
		// Remotes coded 200 to 205, except 203, have options disabled for every mode; the Cool
		// branch below re-enables them for the whole range 200 to 205.
		if(myRemote.getCode() >= 200&& myRemote.getCode() <= 205&& myRemote.getCode() != 203) {
			disableOptions();
		}
		// Auto is handled on its own; the chain below has no Auto branch.
		if (selectedMode.equals("Auto")) {
			modeIcon.setImageResource(R.drawable.auto);
			modeIcon.setColorFilter(0xFF0FC66B);
			tempNumber.setTextColor(0xFF0FC66B);
			displayTemp.setVisibility(View.VISIBLE);
			disableTemp.setVisibility(View.GONE);
			if(myRemote == Remotes.R14AE || myRemote == Remotes.RFL_0601NEHL || myRemote == Remotes.R51I10_BGE || myRemote == Remotes.R91_BGE) {
				disableFanButton();
				
			}else {
				enableFanButton();
				
			}
			if (myRemote.getCode() >= 901&& myRemote.getCode() < 1000) {
				disableTemp.setVisibility(View.VISIBLE);
			}
			if(myRemote == Remotes.WH_H1UE) {
				enableOptions();
			}
			enableTimerButton();
		}
		
		if (selectedMode.equals("Therm")) {
			modeIcon.setImageResource(R.drawable.therm);
			modeIcon.setColorFilter(0xFFCC33FF);
			tempNumber.setTextColor(0xFFCC33FF);
			displayTemp.setVisibility(View.VISIBLE);
			disableTemp.setVisibility(View.GONE);
			disableOptions();
			disableTimerButton();
		}else if (selectedMode.equals("Dry") ) {
			modeIcon.setImageResource(R.drawable.dry);
			modeIcon.setColorFilter(0xFF004C99);
			tempNumber.setTextColor(0xFF004C99);
			displayTemp.setVisibility(View.VISIBLE);
			disableTemp.setVisibility(View.VISIBLE);
		
			// As in syncApp's Dry branch, later checks override earlier ones. Here the overlay is
			// also hidden for codes 700–799 and 1100–1199.
			if(myRemote.getCode() >= 1 && myRemote.getCode() <= 8) {
				disableFanButton();
				disableTemp.setVisibility(View.GONE);
			}else {
				enableFanButton();
				disableTemp.setVisibility(View.VISIBLE);
			}
			if(myRemote == Remotes.R14AE || myRemote == Remotes.RFL_0601NEHL|| myRemote == Remotes.R51I10_BGE || myRemote == Remotes.R91_BGE) {
				disableFanButton();
				disableTemp.setVisibility(View.GONE);
			}else {
				enableFanButton();
				
			}
			
			
			if(myRemote.getCode() >= 303 && myRemote.getCode() <= 306) {
				disableFanButton();
			}else if (myRemote.getCode() >= 900 && myRemote.getCode() <= 999) {
				disableFanButton();
			}
			
			if(myRemote.getCode() >= 700 && myRemote.getCode() <= 799) {
				disableTemp.setVisibility(View.GONE);
			}else if (myRemote.getCode() >= 1100 && myRemote.getCode() <= 1199) {
				disableTemp.setVisibility(View.GONE);
			}
			if(myRemote == Remotes.WH_H1UE) {
				disableOptions();
			}
			enableTimerButton();
		}else if (selectedMode.equals("Cool") ) {
			modeIcon.setImageResource(R.drawable.cool);
			modeIcon.setColorFilter(0xFF01A9E2);
			tempNumber.setTextColor(0xFF01A9E2);
			displayTemp.setVisibility(View.VISIBLE);
			disableTemp.setVisibility(View.GONE);
			if(myRemote.getCode() >= 200&& myRemote.getCode() <= 205) {
				enableOptions();
			}
			if(myRemote == Remotes.WH_H1UE) {
				enableOptions();
			}
			enableTimerButton();
		}else  if (selectedMode.equals("Fan") ) {
			modeIcon.setImageResource(R.drawable.fan);
			modeIcon.setColorFilter(0xFF662E90);
			tempNumber.setTextColor(0xFF662E90);
			displayTemp.setVisibility(View.VISIBLE);
			disableTemp.setVisibility(View.GONE);
			// In Fan mode the overlay covers the temperature except for codes 900–999, 1300–1301
			// and 1400–1500 other than HAIER_002.
			if(myRemote.getCode() >= 900 && myRemote.getCode() < 1000) {
				disableTemp.setVisibility(View.GONE);
				displayTemp.setVisibility(View.VISIBLE);
			}else {
				disableTemp.setVisibility(View.VISIBLE);
			}
			if(myRemote.getCode() >= 1300 && myRemote.getCode() < 1302) {
				disableTemp.setVisibility(View.GONE);
			}else if(myRemote.getCode() >= 1400 && myRemote.getCode() <= 1500&& myRemote != Remotes.HAIER_002) {
				disableTemp.setVisibility(View.GONE);
			}
			if(myRemote == Remotes.WH_H1UE) {
				disableOptions();
			}
			enableTimerButton();
		}else  if (selectedMode.equals("Heat")) {
			modeIcon.setImageResource(R.drawable.heat);
			modeIcon.setColorFilter(0xFFFF7500);
			tempNumber.setTextColor(0xFFFF7500);
			displayTemp.setVisibility(View.VISIBLE);
			disableTemp.setVisibility(View.GONE);
			if(myRemote == Remotes.WH_H1UE) {
				enableOptions();
			}
			enableTimerButton();
		}
		
		
		TextView modee = (TextView) this.findViewById(R.id.mode_text);
		TextView fan = (TextView) this.findViewById(R.id.fan_text);
		// The mode is read back from mode_text, which was set to selectedMode above.
		myApplication.setMode(modee.getText().toString(), heatpump);
		updateTempRange();
		if(updateHeatpump == true) {
			String currentMode = myApplication.getMode(heatpump);
			int currentTemp = myApplication.getTemp(heatpump);
			// Same thermostat sequence as setTempFromSlider; the stored temperature taken before
			// it is restored after the Cool packet.
			if(currentMode.equals("Therm")){
				String dataToSendOff = PacketGenerator.createUniversalPacket(1,0,8 , Function.Power_off,heatpump);
				myApplication.setMode("Heat", heatpump);
				
				 int setTemp = global_settings.getRemoteMaxTemp(heatpump);
				setHPTemp(setTemp);
				String dataToSendMax = PacketGenerator.createUniversalPacket(1,0,8 , Function.temp_change,heatpump);
				myApplication.setMode("Cool", heatpump);
				setTemp = global_settings.getRemoteMinTemp(heatpump);
				setHPTemp(setTemp);

			String dataToSendMin = PacketGenerator.createUniversalPacket(1,0,8 , Function.temp_change,heatpump);
		    setHPTemp(currentTemp);
			myApplication.setMode("Therm", heatpump);
			sendDataTherm(myApplication.getAgent(heatpump), dataToSendOff, dataToSendMax,dataToSendMin,heatpump);
			
			}else{
			String dataToSend = PacketGenerator.createUniversalPacket(1,0,8 , Function.mode_change,heatpump);
			sendData(myApplication.getAgent(heatpump), dataToSend,heatpump);
			}
		}
		 changeStatus(STATUS.SetTemp);
		 
		if ( selectedMode.equals("Fan")) {	
		}	
		
		if ( selectedMode.equals("Dry"))	{	
		}	
	
		RelativeLayout modeDisplay = (RelativeLayout) this
				.findViewById(R.id.modeselect_display);
		RelativeLayout mainDisplay = (RelativeLayout) this
				.findViewById(R.id.main_view);
		
		

		RelativeLayout mode = (RelativeLayout) this.findViewById(R.id.Mode_holder);
		View modeShadow = this.findViewById(R.id.mode_shadow);
		View modeShadowB = this.findViewById(R.id.mode_shadow_b);
		RelativeLayout modeLine= (RelativeLayout) this.findViewById(R.id.mode_line);
		TextView pebbleDetailsText = (TextView) this.findViewById(R.id.pebbleDetails);
		modeShadow.setVisibility(View.VISIBLE);
		modeShadowB.setVisibility(View.GONE);
		modeLine.setVisibility(View.VISIBLE);
		mainDisplay.setBackgroundResource( R.color.white);
		mode.setBackgroundResource( R.color.menu_bg);
		mode.setTag("OFF");
		modeDisplay.setVisibility(View.GONE);
		showMultiTab();
	

	}

	public void tempDisabled(View v) {

	}

	/**
	 * Applies a fan speed: label, icon and stored value. When updateHeatpump is true it sends
	 * fanspd_change, or the thermostat set in Therm mode. It always switches to the temperature
	 * panel and closes the fan tab.
	 */
	public void onFanItemClicked(String selectedFan,Boolean updateHeatpump) {

		TextView fanText = (TextView) this.findViewById(R.id.fan_text);
		ImageView fanIcon = (ImageView) this
				.findViewById(R.id.current_fan_icon);
		
		String heatpump = myApplication.getActiveHeatpump();
		Remotes thisRemote =  myApplication.getRemote(heatpump);

		RelativeLayout temperatureDisplay = (RelativeLayout) this
				.findViewById(R.id.temperture_display);
		RelativeLayout fanspeedDisplay = (RelativeLayout) this
				.findViewById(R.id.fanspeed_display);
		RelativeLayout modeselectDisplay = (RelativeLayout) this
				.findViewById(R.id.modeselect_display);
		View fanShadow = this.findViewById(R.id.fan_shadow);
		View fanShadowB= this.findViewById(R.id.fan_shadow_b);
		View fanShadowT=this.findViewById(R.id.fan_shadow_t);
		RelativeLayout fanLine = (RelativeLayout)this.findViewById(R.id.fan_line);
		RelativeLayout modeLine = (RelativeLayout) this.findViewById(R.id.mode_line);

		fanText.setText(selectedFan);
		
		fanIcon.setImageResource(getFanSpeedIcon(selectedFan));

		fanIcon.setColorFilter(0xFF808080);
		TextView modeText = (TextView) this.findViewById(R.id.mode_text);
		TextView fan = (TextView) this.findViewById(R.id.fan_text);
		myApplication.setFanSpeed(fan.getText().toString(), heatpump);
		if(updateHeatpump == true) {
			String currentMode = myApplication.getMode(heatpump);
			int currentTemp = myApplication.getTemp(heatpump);
			if(currentMode.equals("Therm")){
				String dataToSendOff = PacketGenerator.createUniversalPacket(1,0,8 , Function.Power_off,heatpump);
				myApplication.setMode("Heat", heatpump);
				
				 int setTemp = global_settings.getRemoteMaxTemp(heatpump);
				setHPTemp(setTemp);
				String dataToSendMax = PacketGenerator.createUniversalPacket(1,0,8 , Function.temp_change,heatpump);
				myApplication.setMode("Cool", heatpump);
				setTemp = global_settings.getRemoteMinTemp(heatpump);
				setHPTemp(setTemp);

			String dataToSendMin = PacketGenerator.createUniversalPacket(1,0,8 , Function.temp_change,heatpump);
		    setHPTemp(currentTemp);
			myApplication.setMode("Therm", heatpump);
			sendDataTherm(myApplication.getAgent(heatpump), dataToSendOff, dataToSendMax,dataToSendMin,heatpump);
			
			}else{
			String dataToSend = PacketGenerator.createUniversalPacket(1,0,8 , Function.fanspd_change,heatpump);
			sendData(myApplication.getAgent(heatpump), dataToSend,heatpump);	
			
			}
		}
		
			changeStatus(STATUS.SetTemp);
		changeDisplay(DISPLAY.Temp);	
		
		RelativeLayout modeDisplay = (RelativeLayout) this
				.findViewById(R.id.modeselect_display);
		RelativeLayout mainDisplay = (RelativeLayout) this
				.findViewById(R.id.main_view);
		RelativeLayout fanHolder = (RelativeLayout) this.findViewById(R.id.Fan_holder);
		
		fanShadow.setVisibility(View.VISIBLE);
		fanShadowT.setVisibility(View.GONE);
		fanShadowB.setVisibility(View.GONE);
		fanLine.setVisibility(View.VISIBLE);
		modeLine.setVisibility(View.VISIBLE);
		
		
		mainDisplay.setBackgroundResource( R.color.white);
		fanHolder.setBackgroundResource( R.color.menu_bg);
		fanHolder.setTag("OFF");
		modeDisplay.setVisibility(View.GONE);
		
		showMultiTab();
	}

	/**
	 * Handles a vane list row; v is that row, and its vane_dir_text gives the direction. Swing
	 * rows only toggle their checkbox through vaneCheckBoxClicked and return. Auto and Fix rows
	 * set the tab label and icon and the stored flag, clear the matching swing checkbox, and send
	 * a vane packet when updateHeatpump is true. Only Auto also closes the vane panel here.
	 */
	public void onVaneItemClicked(View v, String selectedVane,Boolean updateHeatpump) {
		String heatpump = myApplication.getActiveHeatpump();
		Remotes myRemote = myApplication.getRemote(heatpump);
		showMultiTab();
		TextView vaneText = (TextView) this.findViewById(R.id.vanes_text);
		ImageView vaneIcon = (ImageView) this
				.findViewById(R.id.current_vane_icon);
		
		
		View vaneShadow = this.findViewById(R.id.vanes_shadow);
		View vaneShadowB = this.findViewById(R.id.vanes_shadow_b);
		View vaneShadowT =this.findViewById(R.id.vanes_shadow_t);
		RelativeLayout vaneLine = (RelativeLayout) this.findViewById(R.id.vanes_line);
		RelativeLayout fanLine = (RelativeLayout) this.findViewById(R.id.fan_line);
		if (selectedVane.equals("Auto")) {
			vaneText.setText("Auto");
			vaneIcon.setImageResource(R.drawable.vane_auto);
			try {
				// The checkbox exists only after the vane list has drawn it; the catch covers the
				// case where it has not.
				ImageView vh = (ImageView) this
						.findViewById(R.string.vaneHorID);
				vh.setTag(R.string.vaneItemChecked, "unchecked");
				vh.setImageResource(R.drawable.checkbox);
			} catch (Exception e) {
				
			}
			try {
				ImageView vv = (ImageView) this
						.findViewById(R.string.vaneVerID);
				vv.setTag(R.string.vaneItemChecked, "unchecked");
				vv.setImageResource(R.drawable.checkbox);
			} catch (Exception e) {
			

			}
			myApplication.setVanesAuto(true, heatpump);
		} else if (selectedVane.equals("Swing")) {

			TextView vaneDir = (TextView) v.findViewById(R.id.vane_dir_text);
			if (vaneDir.getText().equals("Horizontal")) {
				ImageView checkbox = (ImageView) v
						.findViewById(R.string.vaneHorID);
				vaneCheckBoxClicked(checkbox);
				return;
			}
			if (vaneDir.getText().equals("Vertical")) {
				ImageView checkbox = (ImageView) v
						.findViewById(R.string.vaneVerID);
				vaneCheckBoxClicked(checkbox);
			}
			return;
		}

		TextView modeText = (TextView) this.findViewById(R.id.mode_text);
		TextView fanText = (TextView) this.findViewById(R.id.fan_text);
		if (selectedVane.contains("Fix")) {
			vaneText.setText("Fix");
			TextView vaneDir = (TextView) v.findViewById(R.id.vane_dir_text);

			// For a Fix row with neither direction, dataToSend stays empty, and sendData then
			// sends nothing beyond setting skipNextSync.
			String dataToSend = "";
			if (vaneDir.getText().equals("Horizontal")) {
				myApplication.setVanesFixH(true, heatpump);
				dataToSend = PacketGenerator.createUniversalPacket(1,0,8 , Function.hVanes_change,heatpump);
				vaneIcon.setImageResource(R.drawable.vane_hor);
				try {
					ImageView vh = (ImageView) this
							.findViewById(R.string.vaneHorID);
					vh.setTag(R.string.vaneItemChecked, "unchecked");
					vh.setImageResource(R.drawable.checkbox);
				} catch (Exception e) {
					
				}

			} else if (vaneDir.getText().equals("Vertical")) {
				myApplication.setVanesFixV(true, heatpump);
				dataToSend = PacketGenerator.createUniversalPacket(1,0,8 , Function.vVanes_change,heatpump);
				vaneIcon.setImageResource(R.drawable.vane_ver);

				try {
					ImageView vv = (ImageView) this
							.findViewById(R.string.vaneVerID);
					vv.setTag(R.string.vaneItemChecked, "unchecked");
					vv.setImageResource(R.drawable.checkbox);
				} catch (Exception e) {
				

				}
			}
			if(updateHeatpump == true) 
				sendData(myApplication.getAgent(heatpump), dataToSend,heatpump);
		} else {
			// Auto rows reach this branch too. Their direction text is empty, so the generic
			// vanes_change packet is used.
			if(updateHeatpump == true) {
				TextView vaneDir = (TextView) v
						.findViewById(R.id.vane_dir_text);
				String dataToSend;
				if (vaneDir.getText().equals("Horizontal")) {
					dataToSend = PacketGenerator.createUniversalPacket(1,0,8 , Function.vVanes_change,heatpump);
				}else  if (vaneDir.getText().equals("Vertical")) {
					dataToSend = PacketGenerator.createUniversalPacket(1,0,8 , Function.hVanes_change,heatpump);
				}else{
					dataToSend = PacketGenerator.createUniversalPacket(1,0,8 , Function.vanes_change,heatpump);
				}
				sendData(myApplication.getAgent(heatpump), dataToSend,heatpump);
			}
		}
		
		if (selectedVane.equals("Auto") ) {
			 changeStatus(STATUS.SetTemp);
				changeDisplay(DISPLAY.Temp);	
				
				RelativeLayout modeDisplay = (RelativeLayout) this
						.findViewById(R.id.modeselect_display);
				RelativeLayout mainDisplay = (RelativeLayout) this
						.findViewById(R.id.main_view);
				RelativeLayout vaneHolder = (RelativeLayout) this.findViewById(R.id.Vanes_holder);
				
				vaneShadow.setVisibility(View.VISIBLE);
				vaneShadowT.setVisibility(View.GONE);
				vaneShadowB.setVisibility(View.GONE);
				vaneLine.setVisibility(View.VISIBLE);
				fanLine.setVisibility(View.VISIBLE);
				
				mainDisplay.setBackgroundResource( R.color.white);
				vaneHolder.setBackgroundResource( R.color.menu_bg);
				vaneHolder.setTag("OFF");
				modeDisplay.setVisibility(View.GONE);
		}
	}

	/**
	 * Toggles a swing checkbox found by its vaneItemID tag ("Hor" or "Ver") and its checked tag.
	 * It stores the swing flag and the latest vane function, refreshes the tab, and sends
	 * hVanes_change or vVanes_change. Any other tag leaves the generic vanes_change.
	 */
	public void vaneCheckBoxClicked(View view) {
		ImageView v = (ImageView) view;

		TextView vaneText = (TextView) this.findViewById(R.id.vanes_text);
		ImageView vaneIcon = (ImageView) this
				.findViewById(R.id.current_vane_icon);
		
		String heatpump = myApplication.getActiveHeatpump();
		Remotes thisRemote =  myApplication.getRemote(heatpump);
		
		Function function = Function.vanes_change;
	
	
			if (v.getTag(R.string.vaneItemID).equals("Hor")) {
				if (v.getTag(R.string.vaneItemChecked).equals("checked")) {
					v.setImageResource(R.drawable.checkbox);
					v.setTag(R.string.vaneItemChecked, "unchecked");
					myApplication.setVanesSwingH(false, heatpump);
					function = Function.hVanes_change;
					myApplication.setLatestVaneFunction(vaneFunction.horSwingOff);
				} else {
					v.setImageResource(R.drawable.checkbox_checked);
					v.setTag(R.string.vaneItemChecked, "checked");
					vaneText.setText("Swing");
					myApplication.setVanesSwingH(true, heatpump);
					function = Function.hVanes_change;
					myApplication.setLatestVaneFunction(vaneFunction.horSwingOn);
					vaneIcon.setImageResource(R.drawable.vane_hor);
				}
			} else if (v.getTag(R.string.vaneItemID).equals("Ver")) {
				if (v.getTag(R.string.vaneItemChecked).equals("checked")) {
					v.setImageResource(R.drawable.checkbox);
					v.setTag(R.string.vaneItemChecked, "unchecked");
					function = Function.vVanes_change;
					myApplication.setLatestVaneFunction(vaneFunction.verSwingOff);

					myApplication.setVanesSwingV(false, heatpump);

				} else {
					v.setImageResource(R.drawable.checkbox_checked);
					v.setTag(R.string.vaneItemChecked, "checked");
					vaneText.setText("Swing");

					myApplication.setVanesSwingV(true, heatpump);
					function = Function.vVanes_change;
					myApplication.setLatestVaneFunction(vaneFunction.verSwingOn);
					vaneIcon.setImageResource(R.drawable.vane_ver);
				}
			}
			updateVaneHolder();
			String dataToSend = PacketGenerator.createUniversalPacket(1,0,8 , function,heatpump);
			sendData(myApplication.getAgent(heatpump), dataToSend,heatpump);

		View vaneShadow = this.findViewById(R.id.vanes_shadow);
		View vaneShadowB = this.findViewById(R.id.vanes_shadow_b);
		View vaneShadowT =this.findViewById(R.id.vanes_shadow_t);
		RelativeLayout vaneLine = (RelativeLayout) this.findViewById(R.id.vanes_line);
		RelativeLayout fanLine = (RelativeLayout) this.findViewById(R.id.fan_line);
		 // The vane panel closes only when the remote offers exactly one swing item. For example,
		 // {"Auto","swingVertical"} counts 1 and closes the panel, while both swing directions
		 // count 2 and keep it open.
		 String[] vaneItems =global_settings.getRemoteVaneModes(myApplication.getRemote(heatpump));
			int swingItems = 0;
			 for( int i=0;i<vaneItems.length;i++) {
				 if(vaneItems[i].contains("swing")) {
					 swingItems++;
				 }
			 }
				if (swingItems == 1) {
				 
					RelativeLayout modeDisplay = (RelativeLayout) this
							.findViewById(R.id.modeselect_display);
					RelativeLayout mainDisplay = (RelativeLayout) this
							.findViewById(R.id.main_view);
					RelativeLayout vaneHolder = (RelativeLayout) this.findViewById(R.id.Vanes_holder);
					
					vaneShadow.setVisibility(View.VISIBLE);
					vaneShadowT.setVisibility(View.GONE);
					vaneShadowB.setVisibility(View.GONE);
					vaneLine.setVisibility(View.VISIBLE);
					fanLine.setVisibility(View.VISIBLE);
					
					mainDisplay.setBackgroundResource( R.color.white);
					vaneHolder.setBackgroundResource( R.color.menu_bg);
					vaneHolder.setTag("OFF");
					modeDisplay.setVisibility(View.GONE);
					changeStatus(STATUS.SetTemp);
					changeDisplay(DISPLAY.Temp);
				
				
				
				
				}
		
	}

	/**
	 * List rows for the mode panel, each showing the mode name and its icon under a uniform grey
	 * tint. A recycled view is reused when one is given, and v keeps the last view returned.
	 */
	private class modeAdapter extends ArrayAdapter<String> {

		public View v;

		public modeAdapter(Context context, int textViewResourceId) {
			super(context, textViewResourceId);
		}

		@Override
		public View getView(final int pos, View convertView, ViewGroup parent) {
			v = convertView;
			if (v == null) {

				LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				v = vi.inflate(R.layout.mode_item, null);

			}

			RelativeLayout layout = (RelativeLayout) v
					.findViewById(R.id.modeField);
			TextView mode = (TextView) v.findViewById(R.id.mode_list_text);
			mode.setText(getItem(pos));
			ImageView icon = (ImageView) v.findViewById(R.id.mode_icon);

			if (getItem(pos).equals("Auto")) {
				icon.setImageResource(R.drawable.auto);
			} else if (getItem(pos).equals("Cool")) {
				icon.setImageResource(R.drawable.cool);
			} else if (getItem(pos).equals("Dry")) {
				icon.setImageResource(R.drawable.dry);
			} else if (getItem(pos).equals("Heat")) {
				icon.setImageResource(R.drawable.heat);
			} else if (getItem(pos).equals("Fan")) {
				icon.setImageResource(R.drawable.fan);
			}else if (getItem(pos).equals("Therm")) {
				icon.setImageResource(R.drawable.therm);	
			}
			icon.setColorFilter(0xFF4D4D4D);
			return v;
		}

	}
	/**
	 * Rows of the heatpump list. Each row and its power switch are tagged with the unit name under
	 * R.string.heatpump, which updateSelectedHp and changePowerState read. The switch's
	 * toggleEnabled tag mirrors the stored power state as "true" or "false".
	 */
	private class heatpumpListAdapter extends ArrayAdapter<String> {

		public View v;

		public heatpumpListAdapter(Context context, int textViewResourceId) {
			super(context, textViewResourceId);
		}

		@Override
		public View getView(final int pos, View convertView, ViewGroup parent) {
			v = convertView;
			if (v == null) {

				LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				v = vi.inflate(R.layout.hplistitem, null);

			}

			TextView name = (TextView) v.findViewById(R.id.hpListItemTitle);
			ImageView pwrSwitch =(ImageView) v.findViewById(R.id.hpListItemSwitch);
			TextView homeTemp =(TextView) v.findViewById(R.id.hpListItemTemp);

			String hpName = getItem(pos);
			v.setTag(R.string.heatpump, hpName);
			pwrSwitch.setTag(R.string.heatpump, hpName);
			name.setText(hpName);
			myApplication.updateHomeTemp(homeTemp,hpName);
			if(myApplication.getPowerState(hpName) == 0) {
				pwrSwitch.setImageResource(R.drawable.switch_off);
				pwrSwitch.setTag(R.string.toggleEnabled, "false");
			}else {
				pwrSwitch.setImageResource(R.drawable.switch_on);
					pwrSwitch.setTag(R.string.toggleEnabled, "true");
			}
			
		
			return v;
		}

	}
	
	/**
	 * Rows of the fan panel. Their icons come from getFanSpeedIcon, so they follow the active
	 * unit's remote.
	 */
	private class fanSpeedAdapter extends ArrayAdapter<String> {

		public View v;

		public fanSpeedAdapter(Context context, int textViewResourceId) {
			super(context, textViewResourceId);
		}

		@Override
		public View getView(final int pos, View convertView, ViewGroup parent) {
			v = convertView;
			if (v == null) {

				LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				v = vi.inflate(R.layout.fanspeed_item, null);

			}
			RelativeLayout layout = (RelativeLayout) v
					.findViewById(R.id.fanSpeedField);
			TextView speed = (TextView) v.findViewById(R.id.speed);
			speed.setText(getItem(pos));
			ImageView icon = (ImageView) v.findViewById(R.id.fan_icon);
			icon.setImageResource(getFanSpeedIcon(getItem(pos)));
			icon.setColorFilter(0xFF4D4D4D);
			return v;
		}

	}

	/**
	 * Shows the panel whose tag is "1", as set by changeDisplay, with the matching status. With
	 * none marked, the temperature panel is marked and shown. The other panels are not hidden
	 * here.
	 */
	public void restoreLastDisplay() {
		RelativeLayout temp = (RelativeLayout) this
				.findViewById(R.id.temperture_display);
		RelativeLayout fan = (RelativeLayout) this
				.findViewById(R.id.fanspeed_display);
		RelativeLayout vanes = (RelativeLayout) this
				.findViewById(R.id.vanes_display);
		if (temp.getTag() == "1") {
			temp.setVisibility(View.VISIBLE);
			changeStatus(STATUS.SetTemp);
		} else if (fan.getTag() == "1") {
			fan.setVisibility(View.VISIBLE);
			changeStatus(STATUS.Fanspeed);
		} else if (vanes.getTag() == "1") {
			vanes.setVisibility(View.VISIBLE);
			changeStatus(STATUS.Airflow);
		} else {
			temp.setTag("1");
			temp.setVisibility(View.VISIBLE);
			changeStatus(STATUS.SetTemp);
		}
	}

	/**
	 * Shows exactly one panel and marks it with tag "1", so restoreLastDisplay can bring it back
	 * after a tab closes.
	 */
	public void changeDisplay(DISPLAY display) {
		RelativeLayout temp = (RelativeLayout) this
				.findViewById(R.id.temperture_display);
		RelativeLayout fan = (RelativeLayout) this
				.findViewById(R.id.fanspeed_display);
		RelativeLayout vanes = (RelativeLayout) this
				.findViewById(R.id.vanes_display);
		switch (display) {
		case Temp:
			temp.setVisibility(View.VISIBLE);
			fan.setVisibility(View.GONE);
			vanes.setVisibility(View.GONE);
			temp.setTag("1");
			fan.setTag("0");
			vanes.setTag("0");

			break;
		case Fan:
			temp.setVisibility(View.GONE);
			fan.setVisibility(View.VISIBLE);
			vanes.setVisibility(View.GONE);

			temp.setTag("0");
			fan.setTag("1");
			vanes.setTag("0");
			break;
		case Vanes:
			temp.setVisibility(View.GONE);
			fan.setVisibility(View.GONE);
			vanes.setVisibility(View.VISIBLE);
			temp.setTag("0");
			fan.setTag("0");
			vanes.setTag("1");
			break;
		}
	}

	public void hideDisplay() {
		RelativeLayout displayTemp = (RelativeLayout) this
				.findViewById(R.id.temperture_display);
		displayTemp.setVisibility(View.GONE);
		RelativeLayout displayFan = (RelativeLayout) this
				.findViewById(R.id.fanspeed_display);
		displayFan.setVisibility(View.GONE);
		RelativeLayout displayVanes = (RelativeLayout) this
				.findViewById(R.id.vanes_display);
		displayVanes.setVisibility(View.GONE);
	}
	/**
	 * getImpInfo is the poll command, and the only command that leaves skipNextSync alone.
	 */
	public void getTempFromImp(String heatpump) {
		sendData(myApplication.getAgent(heatpump), "getImpInfo",heatpump);

	}

	/**
	 * Starts polling with TempUpdate after 50 ms and then every Interval ms at a fixed rate. Each
	 * call creates a new Timer, so getSettings guards it with tempTimerRunning.
	 */
	public void setupTimer(int Interval) {
		timer = new java.util.Timer();
		tempTimerRunning = true;
		timer.scheduleAtFixedRate(
				new TempUpdate(), 50, Interval);

	}
	private void getMacAddressFromServer(String heatpump) {
		sendData(myApplication.getAgent(heatpump), "getMacAddress",heatpump);
	}

	public void changeStatus(STATUS status) {

		TextView statusText = (TextView) this.findViewById(R.id.Status);
		switch (status) {
		case Connecting:
			statusText.setText("Connecting..");
			break;
		case ServerError:
			statusText.setText("Network error");
			break;
		case ImpError:
			statusText.setText("Pebble network error ");
			break;
		case Connected: 
			statusText.setText("");
			break;
		case CommandFailed: 
			statusText.setText("Command Failed");
			break;
		case PebbleAirDisconnected:
			statusText.setText("Ideal Air Wifi disconnected");
			break;
		case None: 
			statusText.setText("");	
		break;
		default:
			break;
		}
	}

	/**
	 * Requests the active unit's schedule. The reply arrives through the eventAdded callback,
	 * which leads to timerEvents.
	 */
	public void getNextTimerEvent() {
		sendData(myApplication.getAgent(myApplication.getActiveHeatpump()), "getScheduleEvents",myApplication.getActiveHeatpump());
	
	}
	/**
	 * Finds the next enabled on/off event and shows it on the timer tab. The text between the
	 * first { and } is split on commas into "HH:MM-enabled" entries, four per weekday starting
	 * with Time.weekDay 0; within a day, even entries are on events and odd ones off events.
	 * Yesterday's two off events are checked as well, because an off time earlier than its on time
	 * falls after midnight. The event fewest whole minutes ahead, at least 1, is shown; with none
	 * the label stays empty.
	 */
	public void timerEvents(String data) {
		String d =  data.substring(data.indexOf("{") +1 , data.indexOf("}"));
		String [] events = d.split(",");
		Time now = new Time();
		now.setToNow();
		// weekDay 2 gives entries 8 to 11 for today. The list needs 28 entries for the indexes
		// used below.
		int currentDay = (now.weekDay) * 4;
		 
	    long[] minutesToEvent = new long[6];
        minutesToEvent[0] = 0;
        minutesToEvent[1] = 0;
        minutesToEvent[2] = 0;
        minutesToEvent[3] = 0;
        minutesToEvent[4] = 0;
        minutesToEvent[5] = 0;
        String [] eventLabel = new String[6];
        eventLabel[0] = "";
        eventLabel[1] = "";
        eventLabel[2] = "";
        eventLabel[3] = "";
        eventLabel[4] = "";
        eventLabel[5] = "";
        TextView timerEvent =(TextView) this.findViewById(R.id.timer_time);
        timerEvent.setText("");
        for(int  i = 0 ; i <6 ; i++ ) {
        	int day = 0;
        	int ev = currentDay + i;
        	// Yesterday's off events sit at prevDay*4+1 and prevDay*4+3, with Sunday wrapping back
        	// to Saturday: on weekDay 0 they are 25 and 27.
        	if(i>=4) {
        		ev=0;
        		int prevDay = now.weekDay - 1; //-1 get yesterday
        		if(prevDay == -1) {
        			prevDay = 6;
        		}
        		if(i ==4) {
        			ev = (prevDay * 4) +1; //get on event yesterday
        		}
        		
        		if(i == 5) {
        			ev = (prevDay * 4) + 3; //get off event yesterday
        		}
        		
        	}
        	
        
            String [] currentEvent = events[day+ev].split("-");
            String timeStr =currentEvent[0];
            String enabledStr = currentEvent[1];
            String[] timeValues = timeStr.split(":");
            String hourStr = timeValues[0];
            // An empty time (no event) has no minutes; its zero flag skips it below.
            String minStr = timeValues.length > 1 ? timeValues[1] : "";
            int enabled = 0;
            int hour = 0;
            int minute = 0;
            try {
            enabled = Integer.parseInt(enabledStr);
            hour = Integer.parseInt(hourStr);
            minute = Integer.parseInt(minStr);
            }catch(Exception e) {}

            
            Calendar startDate = new  GregorianCalendar();
            
            startDate.setTimeInMillis (now.toMillis(false));
       
          
            
            // eventDate is today at the entry's time but keeps now's seconds, so differences
            // truncate to whole minutes.
            Calendar eventDate = (Calendar) startDate.clone();
            eventDate.set(Calendar.HOUR_OF_DAY, hour) ;
            eventDate.set(Calendar.MINUTE, minute);
          
           
           
            // An on event counts only when it is enabled and still later today.
            if(i%2 == 0 && i<4)	{
            	  if(eventDate.compareTo(startDate) > 0) {
            			
            		  if(enabled == 1) {
            			  minutesToEvent[i] = ((eventDate.getTimeInMillis() - startDate.getTimeInMillis())/60/1000);
            			  eventLabel[i] = getTimerTextFromEventDate("ON", hour,minute);
            		  }
            			
                }
            
            } else {
            	 // Each off event is paired with the on entry just before it.
            	 String [] onEvent = events[day+ev-1].split("-");
                 String onTimeStr =onEvent[0];
                 String[] onTimeValues = onTimeStr.split(":");
                 String onHourStr = onTimeValues[0];
                 String onMinStr = onTimeValues.length > 1 ? onTimeValues[1] : "";
                 int onHour = 0;
                 int onMin = 0;
                 try {
                 onHour = Integer.parseInt(onHourStr);
                 onMin = Integer.parseInt(onMinStr);
                 }catch(Exception e) {}
            	Calendar onEventDate = (Calendar) startDate.clone();	
            	onEventDate.set(Calendar.HOUR_OF_DAY, onHour) ;
            	onEventDate.set(Calendar.MINUTE, onMin);
			
                Boolean sameDayEvent = true;
                // An on time later than the off time, such as on 22:00 with off 06:00, marks an
                // off event that falls after midnight.
                if(onEventDate.compareTo(eventDate) > 0) {
                	sameDayEvent = false;
                }
                if(i<4) {
                	
            	if(sameDayEvent ==true) {
            		if(enabled == 1) {
            			minutesToEvent[i] = ((eventDate.getTimeInMillis() - startDate.getTimeInMillis())/60/1000);
            			eventLabel[i] = getTimerTextFromEventDate("OFF", hour,minute);
            		 }
            	}else {
            		if(enabled == 1) {
            			 // For today's overnight pair the off time is tomorrow, and moving the
            			 // start back a day adds 1440 minutes. At 21:00, an off at 06:00 gives
            			 // -900 + 1440 = 540 minutes.
            			 startDate.setTimeInMillis (startDate.getTimeInMillis() - (24*60*60*1000));	//take off a days worth of millis as is from previous day
            			 minutesToEvent[i] = ((eventDate.getTimeInMillis() - startDate.getTimeInMillis())/60/1000);
            			 eventLabel[i] = getTimerTextFromEventDate("OFF", hour,minute);
            		}
            	
            		}
            }else {
            	// Yesterday's overnight off falls today: at 01:00 an off at 06:00 gives 300
            	// minutes. Yesterday's same-day pairs are ignored.
            	if(sameDayEvent == false) {
            		if(enabled == 1) {
            			minutesToEvent[i] = ((eventDate.getTimeInMillis() - startDate.getTimeInMillis())/60/1000);
            			eventLabel[i] = getTimerTextFromEventDate("OFF", hour,minute);
            		 }
            	}
            
            }
            	
            }

          }
        int nextEventIndex = -1;
        for(int  i = 0 ; i <6 ; i++ ) {
        // Past events give zero or negative minutes and drop out here; ties keep the lower index.
        if(minutesToEvent[i]>= 1) {
            if(nextEventIndex== -1) {
                nextEventIndex = i;
            }else if(minutesToEvent[i]<minutesToEvent[nextEventIndex]) {
                nextEventIndex = i;
            }
        }
        }
        if(nextEventIndex != -1) {
        		timerEvent.setText(eventLabel[nextEventIndex]);
        }
		
	}

	/**
	 * Zero-pads hours and minutes, so ("OFF", 6, 5) gives "OFF 06:05".
	 */
	private String getTimerTextFromEventDate(String func, int Hour, int Min) {
		String minuteStr = ""+Min;
		String hourStr = ""+Hour;
		if(Min < 10) {
			minuteStr = "0" + minuteStr;
		}
		if(Hour < 10) {
			hourStr = "0" + hourStr;
		}
	
		return func + " " +hourStr + ":" + minuteStr;
		
	}
	public void getNextTimerEvents(String data) {
			
		timerEvents(data);
	}
	
	public int getMinutesBetweenTime(int shr, int smin, int ehr, int emin,Boolean today) {
		int i;
		if(emin == 0) emin = 60;
		if(smin ==0) smin = 60;
		if(today) {
			int hrMod  = 0;
			if(emin <= smin) {
				hrMod = 1;
			}
			 i = ((ehr-shr - hrMod) * 60) + (emin-smin) ;
		}else {
			int hrMod  = 0;
			if(emin <= smin) {
				hrMod = 1;
			}
			 i = ((24-(shr+ehr - hrMod))*60) + (emin-smin);	
		}
		return i;
	}

	public void getTimerEvents(String data) {
	
	
		this.getNextTimerEvents(data);
		}

	/**
	 * A downward fling (positive velocityY) opens the heatpump list and an upward fling closes it.
	 * A fling that matches the current state does nothing. Returning true consumes the fling.
	 */
	class MyGestureListener extends GestureDetector.SimpleOnGestureListener {
		 private static final String DEBUG_TAG = "IMP";
		 
		@Override
		 public boolean onFling(MotionEvent event1, MotionEvent event2, 
		        float velocityX, float velocityY) {
		
		      ListView lv = (ListView) MainActivity.this.findViewById(R.id.multi_list);
		  		if(velocityY >0  && lv.getVisibility()!=View.VISIBLE) {
		  
				toggleMultiList(null);
		  		}else if(velocityY <0  && lv.getVisibility()==View.VISIBLE) {
		  			toggleMultiList(null);
		  		  
		  		}
			
		      return true;
		 }
		}
	/**
	 * Runs each polling tick on the UI thread, since it touches views and starts AsyncTasks. A
	 * unit with an agent but no MAC address gets a getMacAddress request first, one unit per tick,
	 * and that tick skips the other units. Otherwise, while the list is open and there are at
	 * least two units, each other unit with an agent and a MAC is polled. The active unit is
	 * polled on every tick, and every sixth tick also requests the schedule.
	 */
	class TempUpdate extends TimerTask {
		public void run() {

			runOnUiThread(new Runnable() {
				public void run() {
					Boolean missingMac = false;
					String[] heatpumps = myApplication.getListOfHeatpumps();
					for(int i = 0 ; i < heatpumps.length;i++) {
						if(myApplication.getMacAddress(heatpumps[i]).equals("")&& !myApplication.getAgent(heatpumps[i]).equals("")) {
							getMacAddressFromServer(heatpumps[i]);
							missingMac = true;
							break;
						}
						
					}
					if(!missingMac) {
					ListView lv = (ListView) MainActivity.this.findViewById(R.id.multi_list);
					if(lv.getVisibility() == View.VISIBLE) {
						
						if(heatpumps.length >= 2) {
						for(int i = 0 ; i < heatpumps.length;i++) {
							if(!heatpumps[i].equals(myApplication.getActiveHeatpump()) && !myApplication.getAgent(heatpumps[i]).equals("") && !myApplication.getMacAddress(heatpumps[i]).equals("")) {
								getTempFromImp(heatpumps[i]);
							}	
						}
						}
					}
					}
					getTempFromImp(myApplication.getActiveHeatpump());
					
					updateTimerCount++;
					if(updateTimerCount == 6) {
						updateTimerCount = 0;
					
							getNextTimerEvent();
						
						
					}
					
				}
				
				
			});
		}
	}

	/**
	 * Rows of the vane panel, built from the remote's vane mode names. A _NoTick suffix is
	 * stripped and makes the swing checkbox INVISIBLE, which keeps its space. Swing rows give
	 * their checkbox the id vaneHorID or vaneVerID, a Hor/Ver tag and a checked state from the
	 * store. vanesChangedFromUpdate, onVaneItemClicked and vaneCheckBoxClicked find and read the
	 * checkboxes through these.
	 */
	private class vaneAdapter extends ArrayAdapter<String> {

		public View v;

		public vaneAdapter(Context context, int textViewResourceId) {
			super(context, textViewResourceId);
		}

		@Override
		public View getView(final int pos, View convertView, ViewGroup parent) {
			v = convertView;
			if (v == null) {

				LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				v = vi.inflate(R.layout.vanes_item, null);

			}
			RelativeLayout layout = (RelativeLayout) v
					.findViewById(R.id.vanesField);
			TextView vanes = (TextView) v.findViewById(R.id.vane_mode_text);
			TextView vaneDir = (TextView) v.findViewById(R.id.vane_dir_text);
			ImageView vaneTick = (ImageView) v.findViewById(R.id.vane_checkBox);
			ImageView vaneIcon = (ImageView) v.findViewById(R.id.vanes_icon);

			// A row layout without a checkbox is returned as it is, with no text or icon set.
			if (vaneTick == null) {
				return v;
			}
			Boolean hideSwingCheckbox = false;
			String thisItem = getItem(pos);
			if(thisItem.contains("_NoTick")) {
				hideSwingCheckbox = true;
				thisItem= thisItem.replace("_NoTick", "");
			}
			// Auto and fix rows hide the checkbox entirely with GONE, since only swing rows
			// toggle.
			if (thisItem.equals("Auto")) {
				vanes.setText("Auto");
				vaneDir.setText("");
				vaneTick.setVisibility(View.GONE);
				vaneIcon.setImageResource(R.drawable.vane_auto);
			} else if (thisItem.equals("swingHorizontal")) {
				vaneTick.setId(R.string.vaneHorID);
				vanes.setText("Swing");
				vaneDir.setText("Horizontal");
				
				if(hideSwingCheckbox) {
					vaneTick.setVisibility( View.INVISIBLE);
				}
				else {
					vaneTick.setVisibility(View.VISIBLE);
				}
				vaneTick.setTag(R.string.vaneItemID, "Hor");
				String heatpump = myApplication.getActiveHeatpump();
				
				if (myApplication.isVaneSwingH(heatpump)) {
					vaneTick.setTag(R.string.vaneItemChecked, "checked");
					vaneTick.setImageResource(R.drawable.checkbox_checked);

				} else {
					vaneTick.setTag(R.string.vaneItemChecked, "unchecked");
					vaneTick.setImageResource(R.drawable.checkbox);

				}
				vaneIcon.setImageResource(R.drawable.vane_hor);
			} else if (thisItem.equals("swingVertical")) {
				vaneTick.setId(R.string.vaneVerID);
				vanes.setText("Swing");
				vaneDir.setText("Vertical");

				
				if(hideSwingCheckbox) {
					vaneTick.setVisibility( View.INVISIBLE);
				}
				else {
					vaneTick.setVisibility(View.VISIBLE);
				}
				vaneTick.setTag(R.string.vaneItemID, "Ver");
				if (myApplication.isVaneSwingV(myApplication.getActiveHeatpump())) {
					vaneTick.setTag(R.string.vaneItemChecked, "checked");
					vaneTick.setImageResource(R.drawable.checkbox_checked);
				} else {
					vaneTick.setTag(R.string.vaneItemChecked, "unchecked");
					vaneTick.setImageResource(R.drawable.checkbox);
				}
				vaneIcon.setImageResource(R.drawable.vane_ver);
			} else if (thisItem.equals("fixVertical")) {
				vaneTick.setVisibility(View.GONE);
				vanes.setText("Fix");
				vaneDir.setText("Vertical");
				vaneIcon.setImageResource(R.drawable.vane_ver);
			} else if (thisItem.equals("fixHorizontal")) {
				vaneTick.setVisibility(View.GONE);
				vanes.setText("Fix");
				vaneDir.setText("Horizontal");
				vaneIcon.setImageResource(R.drawable.vane_hor);
			}
			return v;
		}

	}


}
