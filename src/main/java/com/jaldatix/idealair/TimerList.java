/*
 * Shows the active heat pump's weekly timer schedule as a scrolling list that starts at today, and
 * lets the user switch each day's two events on or off. onResume asks the heat pump's agent for
 * the schedule with getScheduleEvents, and the reply reaches getTimerEvents. That method fills the
 * seven-slot per-day arrays and builds Header and ListItem rows for customAdapter. Toggling a row
 * updates the arrays, redraws through updateListAdapter and sends enableEvent, and a failed send
 * flips the arrays back. A slide-down list of heat pumps, opened by tapping or flinging the tab,
 * switches which heat pump the screen shows and refetches its schedule.
 */
package com.jaldatix.idealair;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.GestureDetectorCompat;
import android.text.format.Time;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;

public class TimerList extends Activity {
	/**
	 * Formatted morning event per weekday, indexed 0 = Sunday to 6 = Saturday like DAY and
	 * Time.weekDay, e.g. "1:05pm - 2:30pm", or the string "null" when that day has no morning
	 * event.
	 */
	String[] eventOneArray;
	/**
	 * Evening event per weekday, with the same index and format as eventOneArray.
	 */
	String[] eventTwoArray;
	/**
	 * Per-day duration entries that gotoAddEvent passes on as OFF_TIME, for event 1 and event 2
	 * respectively.
	 */
	String[] eventOneDurationArray;
	String[] eventTwoDurationArray;
	/**
	 * Day names written by getTimerEvents from DAY, one per weekday index.
	 */
	String[] dayArray;
	/**
	 * Whether each day's morning event is on; set from the server flag, changed by toggleEnabled
	 * and restored by revertEventEnabled. The evening array below works the same way.
	 */
	Boolean[] eventOneEnabledArray;
	Boolean[] eventTwoEnabledArray;
	ListView timerList;
	/**
	 * Adapter for the schedule rows; replaced on each getTimerEvents and refilled in place by
	 * updateListAdapter.
	 */
	customAdapter adapter;
    /**
     * Rows of the heat pump picker, rebuilt by setupMultiList on every resume.
     */
    private heatpumpListAdapter heatpumpListArrayAdapater;
	private customAdapter mTimerListArrayAdapter;
	/**
	 * Turns touches on the status header and the picker tab into flings for MyGestureListener.
	 */
	private GestureDetectorCompat mDetector;
	
	/**
	 * A schedule row that draws itself; getViewType must return a RowType ordinal so customAdapter
	 * recycles each kind of row only into its own kind.
	 */
	public interface Item {
	    public int getViewType();
	    public View getView(LayoutInflater inflater, View convertView);
	}
	/**
	 * Two row kinds; the number of values is the adapter's view type count.
	 */
	public enum RowType {
	    LIST_ITEM, HEADER_ITEM
	}
	
	/**
	 * Converts dp to pixels and adds 0.5 so a later int cast rounds to nearest; at density 1.5,
	 * 85dp gives 127.5 + 0.5 = 128.0, cast to 128.
	 */
	private float getSizeInPixels( float sizeDP){
		float scale = getResources().getDisplayMetrics().density;
		return (sizeDP * scale) + 0.5f;
	}

	/**
	 * Opens the heat pump picker if it is hidden and closes it if shown, moving the tab so it
	 * stays just below the list. The tab's resting y is 85dp and its open y is 85dp plus the list
	 * height set in setupMultiList. The view argument is not read, so callers pass null.
	 */
	public void toggleMultiList(View v){
		final ListView multiList = (ListView)findViewById(R.id.timer_multi_list);
		RelativeLayout tab = (RelativeLayout)findViewById(R.id.timer_multi_tab_holder);

		
			// Property animators need API 11, so older devices fall back to changing visibility
			// and the tab's top margin with no animation.
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
			// Pivot at the top so the list shrinks and grows from its upper edge, in step with the
			// tab's movement.
			multiList.setPivotY(0);
		if(multiList.getVisibility() == View.VISIBLE){
		RelativeLayout.LayoutParams parms = (RelativeLayout.LayoutParams)multiList.getLayoutParams();
		// When closing, the tab slides up from below the list to its resting position while the
		// list scales and fades to nothing, all together over 200 ms.
		ObjectAnimator yMove = ObjectAnimator.ofFloat(tab, "y", parms.height + getSizeInPixels(85),getSizeInPixels(85));
		ObjectAnimator scaleYIn = ObjectAnimator.ofFloat(multiList, "scaleY", 1,0);
		ObjectAnimator fadeOut = ObjectAnimator.ofFloat(multiList, "alpha", 1,0);
        
        AnimatorSet set = new AnimatorSet();
        set.play(scaleYIn).with(yMove).with(fadeOut);
        set.setDuration(200);
        set.start();

        // The list is hidden only once the animation ends, so the shrinking and fading stay
        // visible while they run.
        set.addListener(new Animator.AnimatorListener(){

			@Override
			public void onAnimationStart(Animator arg0) {
				
			}

			@Override
			public void onAnimationEnd(Animator arg0) {
				multiList.setVisibility(View.INVISIBLE);
				
			}

			@Override
			public void onAnimationCancel(Animator arg0) {
				
			}

			@Override
			public void onAnimationRepeat(Animator arg0) {
				
			}
        	
        });
        
		}else{
			
			RelativeLayout.LayoutParams parms = (RelativeLayout.LayoutParams)multiList.getLayoutParams();
			ObjectAnimator yMove = ObjectAnimator.ofFloat(tab, "y", getSizeInPixels(85), parms.height + getSizeInPixels(85));
			// Made visible before the grow and fade-in start, since animating a hidden view would
			// show nothing.
			multiList.setVisibility(View.VISIBLE);
			ObjectAnimator scaleYIn = ObjectAnimator.ofFloat(multiList, "scaleY", 0,1);
			ObjectAnimator fadeIn = ObjectAnimator.ofFloat(multiList, "alpha", 0,1);
	        
	        AnimatorSet set = new AnimatorSet();
	        set.play(scaleYIn).with(yMove).with(fadeIn);
	        set.setDuration(200);
	        set.start();
		}
			}else{
				RelativeLayout.LayoutParams tabParms = (RelativeLayout.LayoutParams)tab.getLayoutParams();
				if(multiList.getVisibility() == View.VISIBLE){
					// GONE here, unlike INVISIBLE in the animated path, and the tab's top margin
					// is set directly: 85dp when closed, list height plus 85dp when open.
					multiList.setVisibility(View.GONE);
					tabParms.topMargin = (int) getSizeInPixels(85);
					tab.setLayoutParams(tabParms);
				}else{
					multiList.setVisibility(View.VISIBLE);
					RelativeLayout.LayoutParams parms = (RelativeLayout.LayoutParams)multiList.getLayoutParams();
					tabParms.topMargin = (int) (parms.height + getSizeInPixels(85));
					tab.setLayoutParams(tabParms);
				}
			}
	}
	
	/**
	 * Handles a tap on a picker row, whose heatpump tag is set by heatpumpListAdapter. Picking a
	 * different heat pump makes it active, empties the current rows so the old times are not
	 * shown, relabels the status and tab, and starts a fresh download. Picking the same one
	 * changes nothing. Either way the picker is then toggled, which closes it since the tapped row
	 * was showing.
	 */
	public void updateSelectedHp(View v){
		String heatpump = v.getTag(R.string.heatpump).toString();
		if(!heatpump.equals(myApplication.getActiveHeatpump())){
			myApplication.setActiveHeatpump(heatpump);
			// adapter is null until the first download has built the rows.
			if(adapter != null){
			adapter.clear();
			adapter.notifyDataSetChanged();
			}
			
			TextView status = (TextView)findViewById(R.id.Status);
			status.setText("TIMER LIST: " + heatpump);
			TextView tab = (TextView)findViewById(R.id.timer_selectedHeatpumpText);
			tab.setText(heatpump);
			
			addEventsToTimer();
		}
		toggleMultiList(null);
	}
	
	/**
	 * Flips a picker switch's image and its toggleEnabled tag between on and off; it only changes
	 * the view and sends nothing to the heat pump.
	 */
	public void changePowerState(View v){
		String hp = v.getTag(R.string.heatpump).toString();
		if(v.getTag(R.string.toggleEnabled).toString().equals("true") ){
			((ImageView)v).setImageResource(R.drawable.switch_off);
			v.setTag(R.string.toggleEnabled, "false");
				}else{
				((ImageView)v).setImageResource(R.drawable.switch_on);
				v.setTag(R.string.toggleEnabled, "true");
				}

	}
	/**
	 * Fills the picker with every known heat pump, sizes the list to fit them and shows the active
	 * one's name on the tab.
	 */
	private void setupMultiList(){
		String[] heatpumps = myApplication.getListOfHeatpumps();

	 	heatpumpListArrayAdapater = new heatpumpListAdapter(this,R.layout.hplistitem);
	 	for(int i=0; i< heatpumps.length; i++){
	 		heatpumpListArrayAdapater.add(heatpumps[i]);
	 	}
	 	
	     ListView multiList = (ListView)findViewById(R.id.timer_multi_list);
	     RelativeLayout.LayoutParams parms = (RelativeLayout.LayoutParams)multiList.getLayoutParams();

	     // Each row is taken as 50dp, so two heat pumps give 100dp. Beyond three the height stops
	     // at three rows plus 25dp; five heat pumps give 175dp and the list scrolls.
	     int lvItemHeight =(int) getSizeInPixels(50);
	     int deviceHeight = heatpumps.length * lvItemHeight;
	     if(heatpumps.length > 3){
	    	 deviceHeight = (lvItemHeight * 3) + (int)getSizeInPixels(25);
	     }
	     parms.height = deviceHeight;
	     multiList.setLayoutParams(parms);
	 	
			//set heatpump list on the multi list
	     multiList.setAdapter(null);
	 	multiList.setAdapter(heatpumpListArrayAdapater);
	 	
	 	//update the selected heatpump text on the tab
	 	TextView activeHp = (TextView)findViewById(R.id.timer_selectedHeatpumpText);
	 	activeHp.setText(myApplication.getActiveHeatpump());

}

	/**
	 * Sets up the layout, one slot per weekday in every schedule array, and the fling detector;
	 * the schedule itself is loaded later in onResume.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		//Set animation to blank
        overridePendingTransition(0,0);
		setContentView(R.layout.activity_timer_list);
	     Log.v("IMP", "starting timer list");
	     
	     // Seven slots, Sunday = 0 to Saturday = 6, the order in which getTimerEvents reads days
	     // from the server reply.
	     eventOneArray = new String [7];
	     eventTwoArray = new String [7];
	     eventOneDurationArray = new String[7];
	     eventTwoDurationArray = new String[7];
	     eventOneEnabledArray	= new Boolean [7];
	     eventTwoEnabledArray= new Boolean [7];
	     dayArray= new String [7];
	     

	      // Instantiate the gesture detector with the application context and an implementation of GestureDetector.OnGestureListener
	      mDetector = new GestureDetectorCompat(this, new MyGestureListener());
	      
	      //attach gesuture listener to headder
	        View view = findViewById(R.id.Status_Header);
	        // Returning the detector's result lets a fling on the header open or close the picker.
	        view.setOnTouchListener(new View.OnTouchListener(){     
	        	@Override
	        	public boolean onTouch(View v,MotionEvent event){
	              return mDetector.onTouchEvent(event);
	        		}  
	        });
	      
	        //set the multi list tab to listen for swipes
		    View tab = findViewById(R.id.timer_multi_tab);
		        tab.setOnTouchListener(new View.OnTouchListener(){     
		        	@Override
		        	public boolean onTouch(View v,MotionEvent event){
		              return mDetector.onTouchEvent(event);
		        		}  
		        });
	
	}
	
	/**
	 * Handles a tap on a row's switch by flipping its image and tag, storing the new state in the
	 * morning or evening array, redrawing and sending the change. Codes sent to the server are 0 =
	 * off, 1 = on, 2 = leave as is. Turning off Tuesday's evening event (toggleDay 2,
	 * toggleDayNight 2) sends day 2, morning 2, evening 0.
	 */
	public void toggleEnabled(View v){
		Log.v("IMP", "toggle day is: "+v.getTag(R.string.toggleDay) + "toggle morn/even is: " +v.getTag(R.string.toggleEnabled));
		  Boolean enabled = true;
		  // Both start as 2 (no change) and only one ends up as 0 or 1, so each tap changes
		  // exactly one event.
		  int morning_enabled=2, evening_enabled=2;
		  if(v.getTag(R.string.toggleEnabled).toString().equals("true")){
			  ((ImageView)v).setImageResource(R.drawable.switch_off);
				v.setTag(R.string.toggleEnabled, "false");
				enabled = false;
				morning_enabled = 0;
		  }else{
			  ((ImageView)v).setImageResource(R.drawable.switch_on);
			  v.setTag(R.string.toggleEnabled, "true");
			  morning_enabled = 1;
		  }
	       // toggleDayNight is the event number ListItem stored, 1 for morning and 2 for evening;
	       // any other value is treated as evening.
	       if(v.getTag(R.string.toggleDayNight).toString().equals("1")){
	                   eventOneEnabledArray[Integer.parseInt(v.getTag(R.string.toggleDay).toString())] = enabled;
	                   updateListAdapter();

	           }else{
	                   evening_enabled = morning_enabled;//use the toggled value for the evening event
	                   morning_enabled = 2;//keep morning value the same on the impserver
	                   eventTwoEnabledArray[Integer.parseInt(v.getTag(R.string.toggleDay).toString())] = enabled;
	                   updateListAdapter();
	           }
	         
	         int day = Integer.parseInt(v.getTag(R.string.toggleDay).toString());
	         // Sent after the local state has changed; if the send fails, revertEventEnabled
	         // undoes it using the same codes.
	         updateEventEnabled(myApplication.getAgent(myApplication.getActiveHeatpump()), day, morning_enabled, evening_enabled);
	}
	
    /**
     * Runs on every return to the screen, so the schedule, temperature and picker are refreshed
     * after coming back from another screen. The download is asynchronous, so the rows appear only
     * when the reply arrives.
     */
    @Override
    public void onResume(){
    super.onResume();
    addEventsToTimer();
	TextView homeTemp = (TextView)findViewById(R.id.impTemp);
	myApplication.updateHomeTemp(homeTemp, myApplication.getActiveHeatpump());
	setupMultiList();
	
	TextView status = (TextView)findViewById(R.id.Status);
	status.setText("TIMER LIST: " + myApplication.getActiveHeatpump());
    }
	
	/**
	 * Opens the event editor for a tapped row. The row's tag is its day index and its switch's
	 * toggleDayNight tag is the event number, both set by ListItem. The editor gets these plus the
	 * day's shown time range as ON_TIME, e.g. "1:05pm - 2:30pm", and the duration entry as
	 * OFF_TIME.
	 */
	public void gotoAddEvent(View v){
		int event = Integer.parseInt(((ImageView)v.findViewById(R.id.timer_enabled_toggle)).getTag(R.string.toggleDayNight).toString());
		int day = Integer.parseInt(v.getTag().toString());
		Intent intent = new Intent(this, Timerr.class);
		Bundle bundle = new Bundle();
		bundle.putInt("DAY", day);
		bundle.putInt("EVENT", event);
		String onTime;
		String duration;
		if(event == 1){
		onTime  =  eventOneArray[day];
		duration = eventOneDurationArray[day];
		}else{
        onTime  =  eventTwoArray[day];
        duration = eventTwoDurationArray[day];			
		}
		bundle.putString("ON_TIME", onTime);
		bundle.putString("OFF_TIME", duration);
		intent.putExtras(bundle);
		startActivity(intent);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.timer_list, menu);
		return true;
	}
	/**
	 * Fetches the schedule of whichever heat pump is active, using the agent address that
	 * myApplication keeps for it.
	 */
	void addEventsToTimer(){
		retrieveEvents(myApplication.getAgent(myApplication.getActiveHeatpump()));
	}
	
	/**
	 * Parses a schedule reply and rebuilds the list. It takes the text between the first "{" and
	 * the first "}" and splits it on commas into entries of the form "HH:mm-flag". There must be
	 * at least 28 entries, four per day from Sunday: morning start, morning stop, evening start,
	 * evening stop. The flag on a start entry is "1" when that event is on. Too few entries or a
	 * bad number throws, and retrieveEvents reports that as a corrupted list.
	 */
	public void getTimerEvents(String data){
	     String d = data.substring(data.indexOf("{")+1,data.indexOf("}"));
	     Log.v("IMP", "d=" + d + ";");		
         String[] events = d.split(","); 
         int day = 0;
         Log.v("IMP", "adding " + events.length + " events to timer list");
         // i = 3, 7, ..., 27 gives seven passes, and entries i-3 to i belong to the current day;
         // the pass with i = 7 reads entries 4 to 7 for Monday.
         for(int i=3; i < 28; i = i + 4){
              String[] strEvents1 = events[i-3].split("-");
              String[] strEvents2 = events[i-2].split("-");
              String[] strEvents3 = events[i-1].split("-");
              String[] strEvents4 = events[i].split("-");
              
              Boolean noEventsToday = true;
              //check if there is a morning event
              Log.v("IMP", "events = " + strEvents1[0] + " : " +strEvents2[0]);
              // An empty start or stop time means there is no morning event, and "null" marks that
              // for the list builder.
              if(strEvents1[0].equals("") || strEvents2[0].equals("")){
                           eventOneArray[day] = "null";
              }else{
                      String[] start = strEvents1[0].split(":");
                      String[] stop = strEvents2[0].split(":");
                  //get event length                    
             	     SimpleDateFormat sdf1 = new SimpleDateFormat("HH:mm");
             	     Date startDate = null,stopDate=null;
                     try {
                    	 	startDate = sdf1.parse(strEvents1[0]);	
                     } catch (ParseException e) {
                    	 e.printStackTrace();
                     }
                     try {
                    	 stopDate = sdf1.parse(strEvents2[0]);
                     } catch (ParseException e) {
                    	 e.printStackTrace();
                     }
                     // Get msec from each, and subtract.
                     long diff = stopDate.getTime() - startDate.getTime();
                     // Both times parse onto the same date, so 13:05 to 14:30 gives 5,100,000 ms,
                     // which splits into 0 days, 1 hour and 25 minutes for the log.
                     int diffDays = (int) (diff / (1000 * 60 * 60 * 24));
                     int diffHours = (int) ((diff - (1000 * 60 * 60 * 24 * diffDays)) / (1000 * 60 * 60));
                     int diffMinutes = (int) (diff - (1000 * 60 * 60 * 24 * diffDays) - (1000 * 60 * 60 * diffHours)) / (1000* 60);
                     Log.v("IMP", "timer duration: " + diffHours +":" + diffMinutes);
                     
                     //convert timer to am/pm format
                     String type = "am";
                     String type2 = "am";
                     int start2;
                     int stop2;
                     String extraZero = "";
                     String[] minute = strEvents1[0].split(":");
                     String[] minute2 = strEvents2[0].split(":");
                     String newMin = minute[1];
                     String newMin2 = minute2[1];
                     
                     newMin = minute[1];
                     newMin2 = minute2[1];
                     
                     start2 = Integer.parseInt(start[0]);
                     stop2 = Integer.parseInt(stop[0]);
                     // Hour 0 shows as 12, so "00:15" becomes "12:15am".
                     if(start2 == 0)
                     	start2 = 12;
                     if(stop2 == 0)
                     	stop2 = 12;
                     // 0 + newMin concatenates, padding a one-digit minute so that "5" becomes
                     // "05".
                     if(newMin.length() == 1){
                     	newMin = 0+newMin;
                     }
                     if(newMin2.length() == 1){
                     	newMin2 = 0+ newMin2;
                     }
                     // Hours 12..23 become 12..11 pm, and 12 stays 12 rather than 0. Example:
                     // "13:05" shows as "1:05pm" and "12:30" as "12:30pm". Hours below 12 are
                     // shown with "am", and hour 0 as 12.
                     if (Integer.parseInt(start[0]) >= 12){
                     type = "pm";
                     start2 = Integer.parseInt(start[0]) -12;
                     if(start2 == 0)
                     	start2 =12;
                     if(start2 < 10){
                     extraZero = "";
                     	}
                     strEvents1[0] = "" +  extraZero + start2 + ":"+ strEvents1[0].split(":")[1];
                     }
                     if (Integer.parseInt(stop[0]) >= 12){
                      type2 = "pm";
                      stop2 = Integer.parseInt(stop[0]) -12;
                      if(stop2 ==0)
                     	 	stop2=12;
                      if(stop2 < 10){
                     	 extraZero = "";
                      }
                      strEvents2[0] = ""+  extraZero+ stop2 + ":" +strEvents2[0].split(":")[1] ;
                      
                     }
                     // Entries "13:05-1" and "14:30-0" give "1:05pm - 2:30pm", and the start
                     // entry's flag "1" marks the event on.
                     eventOneArray[day] = start2 + ":" + newMin + type+ " - " + stop2 + ":" +  newMin2 + type2;
                     Boolean enabled = false;
                     if(strEvents1[1].equals("1")){
                             enabled = true;
                     }
                     eventOneEnabledArray[day] = enabled;
                     noEventsToday = false;
             		}

              //check if there is an evening event
              if(strEvents3[0].equals("") || strEvents4[0].equals("")){
                      eventTwoArray[day] = "null";
              }else{
                      String[] start = strEvents3[0].split(":");
                      String[] stop = strEvents4[0].split(":");                      
                      
                      //get event length
               	     SimpleDateFormat sdf1 = new SimpleDateFormat("HH:mm");
               	     Date startDate = null,stopDate=null;
                       try {
                      	 	startDate = sdf1.parse(strEvents3[0]);	
                       } catch (ParseException e) {
                      	 e.printStackTrace();
                       }
                       try {
                    	   stopDate = sdf1.parse(strEvents4[0]);
                       } catch (ParseException e) {
                      	 e.printStackTrace();
                       }
                       // Get msec from each, and subtract.
                       long diff = stopDate.getTime() - startDate.getTime();
                       int diffDays = (int) (diff / (1000 * 60 * 60 * 24));
                       int diffHours = (int) ((diff - (1000 * 60 * 60 * 24 * diffDays)) / (1000 * 60 * 60));
                       int diffMinutes = (int) (diff - (1000 * 60 * 60 * 24 * diffDays) - (1000 * 60 * 60 * diffHours)) / (1000* 60);
                       Log.v("IMP", "timer duration: " + diffHours +":" + diffMinutes);
                      
                     //convert timer to am/pm format
                       String type = "am";
                       String type2 = "am";
                       int start2;
                       int stop2;

                       String extraZero = "";
                       String newMin = "";
                       String newMin2 = "";
                       String[] minute = strEvents3[0].split(":");
                       String[] minute2 = strEvents4[0].split(":");
                       
                       newMin = minute[1];
                       newMin2 = minute2[1];
                       
                       start2 = Integer.parseInt(start[0]);
                       stop2 = Integer.parseInt(stop[0]);
                       if(start2 == 0)
                    	   start2 = 12;
                       if(stop2 == 0)
                    	   stop2 = 12;
                       if(newMin.length() == 1){
                     	  newMin = 0+newMin;
                       }
                       if(newMin2.length() == 1){
                     	  newMin2 = 0+ newMin2;
                       }
                       if (Integer.parseInt(start[0]) >= 12){
                           type = "pm";
                           start2 = Integer.parseInt(start[0]) -12;
                           if(start2 == 0)
                        	   	start2=12;
                           
                           if(start2 < 10){
                           extraZero = "";
                           }
                           strEvents3[0] = extraZero+start2 + ":"+ strEvents3[0].split(":")[1];
                       }
                       if (Integer.parseInt(stop[0]) >= 12){
                          type2 = "pm";
                          stop2 = Integer.parseInt(stop[0]) -12;
                          if(stop2 ==0)
                        	  stop2=12;
                          
                          if(stop2 < 10){
                          extraZero = "";
                          }
                          strEvents4[0] = extraZero+stop2 + ":" + strEvents4[0].split(":")[1] ;
                        }                    
                      eventTwoArray[day] = start2 + ":" + newMin + type+ " - " + stop2 + ":" +  newMin2 + type2;
                      Boolean enabled = false;
                      if(strEvents3[1].equals("1")){
                              enabled = true;
                      }
                      eventTwoEnabledArray[day] = enabled;
                      noEventsToday = false;
              }

              if(noEventsToday){

              }
              // The enum's order matches the day index, so day 0 is named Sunday.
              dayArray[day] = DAY.values()[day].toString();

              day++;
           }
       
        //generate list of events on the screen
      	 Time now = new Time();
         now.setToNow();
         int currentDay = now.weekDay;
         String today;
         String event="";
         
          final List<Item> items = new ArrayList<Item>();	
          int y = 0;
          while(y < 7){
        	  event = "";
              today = DAY.values()[currentDay].toString();
              
            	  // The first day is labelled "Today" instead of by its name.
            	  if(y == 0){
            		  		today = "Today";
            	  }
            // A day gets one header, placed before its first event, and a day with neither event
            // gets no rows. A Monday with only an evening event yields a Monday header followed by
            // one row with event number 2.
            boolean firstevent = true;
              if(!eventOneArray[currentDay].equals("null")){        
                  event = "" +  eventOneArray[currentDay];
                  items.add(new Header(null,today));
                  items.add(new ListItem(getLayoutInflater(),event,eventOneEnabledArray[currentDay].toString(),currentDay,1));
                  firstevent = false;
              }
              
              event = "";
              if(!eventTwoArray[currentDay].equals("null") && firstevent){
            	  event = "" + eventTwoArray[currentDay];
                  items.add(new Header(getLayoutInflater(),today));
                  items.add(new ListItem(getLayoutInflater(),event,eventTwoEnabledArray[currentDay].toString(),currentDay,2));
              }else if(!eventTwoArray[currentDay].equals("null")){
            	  event = "" +  eventTwoArray[currentDay];
                  items.add(new ListItem(getLayoutInflater(),event,eventTwoEnabledArray[currentDay].toString(),currentDay,2));
              }	 
              currentDay++;
              if(currentDay >=7)
            	  currentDay =0;
              y++;
          }


         // A new adapter is created on every download. updateListAdapter and updateSelectedHp
         // reuse whichever adapter was last assigned here. updateListAdapter needs getTimerEvents
         // to have run at least once.
         adapter = new customAdapter(this, items);
          timerList = (ListView)findViewById(R.id.timerList);
          timerList.setAdapter(adapter);
	}
	
	/**
	 * Rebuilds the rows from the cached arrays without a network request, e.g. after a toggle. The
	 * layout matches getTimerEvents.
	 */
	private void updateListAdapter(){
	      	 Time now = new Time();
	         now.setToNow();
	         int currentDay = now.weekDay;
	         String today;
	         String event="";
	         
	          final List<Item> items = new ArrayList<Item>();	
	          int y = 0;
	          while(y < 7){
	        	  event = "";
	              today = DAY.values()[currentDay].toString();
	              
	            	  if(y == 0){
	            		  		today = "Today";
	            	  }
	            boolean firstevent = true;
	              if(!eventOneArray[currentDay].equals("null")){        
	                  event = "" +  eventOneArray[currentDay];
	                  items.add(new Header(null,today));
	                  items.add(new ListItem(getLayoutInflater(),event,eventOneEnabledArray[currentDay].toString(),currentDay,1));
	                  firstevent = false;
	              }
	              
	              event = "";
	              if(!eventTwoArray[currentDay].equals("null") && firstevent){
	            	  event = "" + eventTwoArray[currentDay];
	                  items.add(new Header(getLayoutInflater(),today));
	                  items.add(new ListItem(getLayoutInflater(),event,eventTwoEnabledArray[currentDay].toString(),currentDay,2));
	              }else if(!eventTwoArray[currentDay].equals("null")){
	            	  event = "" +  eventTwoArray[currentDay];
	                  items.add(new ListItem(getLayoutInflater(),event,eventTwoEnabledArray[currentDay].toString(),currentDay,2));
	              }	 
	              currentDay++;
	              if(currentDay >=7)
	            	  currentDay =0;
	              y++;
	          }
	         

	    // Change notifications are held off so the clear and each add do not trigger their own
	    // redraw; the single notify at the end redraws once.
	    adapter.setNotifyOnChange(false);
	    adapter.clear();
	    if (items != null) {
	        // ArrayAdapter.addAll exists from API 11, so older devices add the rows one at a time.
	        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
	            adapter.addAll(items);
	        } else {
	            for (Item item: items) {
	                adapter.add(item);
	            }
	        }
	    }
		adapter.notifyDataSetChanged();
	}
	
	/**
	 * Compares the heat pump's stored day number with the server's count of days since 1970. A
	 * stored day of 0, or no server date, counts as not expired.
	 */
	public Boolean checkAppIsExpired(){
	//NumOfDays between bluUpDate 01/01/1970 and servers current date
	Boolean isExpired;
	int blinkupDate = myApplication.getBlinkupDate(myApplication.getActiveHeatpump());
		
	if (blinkupDate == 0)
		return false;
	//find the servers numberofdays since 1970
	Date now = myApplication.getServerDate(); 
	if(now == null)
		return false;
		Calendar startDate = new GregorianCalendar(1970,0,1); //The epoch
		startDate.setTimeInMillis(0); 
		
		// startDate is set to millisecond 0, so its term is 0 and diff is whole days since the
		// epoch plus one. A server time of 19,000 days plus some hours gives 19001, and a stored
		// day of 19001 or less is then expired.
		int diff = (int)(now.getTime() / 86400000 - (int)(startDate.getTimeInMillis() / 86400000)) + 1;


		Log.v("IMP", "dayssince 1970 " + diff );
		if (blinkupDate <= diff) {
			isExpired = true;
		}else{
			isExpired = false;
		}
	return isExpired;		
	}
	
	/**
	 * Undoes a toggle the server did not accept. Whichever code is not 2 marks the event that
	 * changed, and its saved state becomes the opposite of what was sent, so a sent 0 (off)
	 * restores true.
	 */
	private void revertEventEnabled(int day, int morningEnabled, int eveningEnabled){
		if(morningEnabled != 2){
			eventOneEnabledArray[day] = (morningEnabled == 0);
		}else{
			eventTwoEnabledArray[day] = (eveningEnabled == 0);
		}
		updateListAdapter();
	}
	
	@SuppressLint("NewApi")
	public void updateEventEnabled(final String agentURL, final int day, final int morningEnabled, final int eveningEnabled){
	     Log.v("IMP", "update enabled status for event");
	    HashMap<String, String> data1 = new HashMap<String, String>();
	    data1.put("cmd", "enableEvent");
	    data1.put("day", ""+day);
	    data1.put("morning", ""+morningEnabled);
	    data1.put("evening", ""+eveningEnabled);
	    Log.v("IMP", "data is :" +  data1);
	    
        // From API 11 the default execute runs tasks one at a time, so the request below is run on
        // the thread pool there and can proceed beside other downloads.
        final GetData getdata = new GetData(data1);
       
        getdata.setDataDownloadListener(new GetData.DataDownloadListener() {
            @Override
            public void dataDownloadedSuccessfully(String data) {
                Log.v("IMP", "download successful");
                
            }

			@Override
			public void impNotConnected() {
				Log.v("IMP", "imp not connected");
				revertEventEnabled(day, morningEnabled, eveningEnabled);
			}

			@Override
			public void eventFailed() {
				Log.v("IMP", "event failed");
				revertEventEnabled(day, morningEnabled, eveningEnabled);
			}

			@Override
			public void eventAdded(String data) {
				Log.v("IMP", "recieved event info from server: " + data);
			}

			@Override
			public void macaddressReceieved(String data) {
				
			}

			@Override
			public void agentVersion(String ver) {
				
			}
            
        });
        //Make the HTTP Request
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
        getdata.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,agentURL);
    	else
       	 getdata.execute(agentURL);

	}
	
	@SuppressLint("NewApi")
	public void retrieveEvents(String agentURL){
	     Log.v("IMP", "retrieve events");
	     	
	    HashMap<String, String> data1 = new HashMap<String, String>();
	    data1.put("cmd", "getScheduleEvents");

	    
        final GetData getdata = new GetData(data1);

        getdata.setDataDownloadListener(new GetData.DataDownloadListener() {
            @Override
            public void dataDownloadedSuccessfully(String data) {
                		Log.v("IMP", "download successful");
                
            }

			@Override
			public void impNotConnected() {
				Log.v("IMP", "imp not connected");				
			}

			@Override
			public void eventFailed() {
				Log.v("IMP", "event failed");
			}

			@Override
			public void eventAdded(String data) {
				Log.v("IMP", "recieved event info from server: " + data);
				// Any exception from parsing, such as from a short or malformed reply, is shown as
				// a "Timer list corrupted" alert. The adapter is then not replaced, so the earlier
				// rows stay on screen.
				try{
				getTimerEvents(data);
				}catch(Exception e){
					AlertDialog.Builder builder = new AlertDialog.Builder(TimerList.this);
					builder.setTitle("Timer list corrupted")
				           .setMessage("The timer list has been corrupted")
				           .setPositiveButton("OK", new DialogInterface.OnClickListener() {
				                      public void onClick(DialogInterface dialog, int whichButton) {
				    
				                       }
				   });
				    AlertDialog alert = builder.create();
					alert.show();
				}

			}

			@Override
			public void macaddressReceieved(String data) {

				
			}

			@Override
			public void agentVersion(String ver) {
				
			}
            
        });
        //Make the HTTP Request to retrieve the data.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
        getdata.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,agentURL);
    	else
       	 getdata.execute(agentURL);

	}
	
	  /**
	   * Opens the smart timer screen on top, leaving this screen in the back stack.
	   */
	  public void gotoSmarttimer(View v){
	  	Intent intent = new Intent(this, SmartTimer.class);
	  	startActivity(intent);
	  }
	  
	  /**
	   * Home returns by finishing this screen.
	   */
	  public void homeTabClicked(View v){
	  	finish();
	  }
	  
	  /**
	   * Options opens only while the active heat pump's power state is not 0, and this screen is
	   * then finished so it leaves the back stack.
	   */
	  public void OptionTabClicked(View v){
		  if(myApplication.getPowerState(myApplication.getActiveHeatpump()) != 0){
	  	Intent intent = new Intent(this, Options.class);
	    startActivity(intent);
	  	finish();
		  }
	  }

	  	/**
	  	 * Settings and Help below both open their screen and finish this one.
	  	 */
	  	public void SettingsTabClicked(View v){
	  		Intent intent = new Intent(this, Settings.class);
	  		startActivity(intent);
	  		finish();
	  	
	  	}
		public void HelpTabClicked(View v){
	  		Intent intent = new Intent(this, Help.class);
	  	    startActivity(intent);
	      	finish();
	  	}
	  /**
	   * One event row. Besides the text, it tags the row with its day index for gotoAddEvent and
	   * tags the switch with day, enabled state and event number for toggleEnabled, so those
	   * handlers need no other lookup.
	   */
	  public class ListItem implements Item {
		  	private final LayoutInflater inflater;
	        private final String eventText;
	        /**
	         * Kept as the string "true" or "false", the same form toggleEnabled reads back from
	         * the switch tag.
	         */
	        private final String enabledState;
	        private final int dayIndex;
	        /**
	         * 1 for the morning event, 2 for the evening event.
	         */
	        private final int eventNumber;
	         
	        public ListItem(LayoutInflater inflater,String text1,String text3,int num1,int num2) {
	            this.eventText = text1;
	            this.enabledState = text3;
	            this.dayIndex = num1;
	            this.eventNumber = num2;
	            this.inflater=inflater;
	        }
	 
	        @Override
	        public int getViewType() {
	            return RowType.LIST_ITEM.ordinal();
	        }
	 
	        @Override
	        public View getView(LayoutInflater inflater, View convertView) {
	            View view;
	            // A recycled view is reused and every field below is reset; customAdapter's view
	            // types make sure it is an event row and not a header.
	            if (convertView == null) {
	                view = inflater.inflate(R.layout.activity_timer_list_item, null);
	            } else {
	                view = convertView;
	            }
	            TextView eventOne = (TextView)view.findViewById(R.id.event_one);
	            eventOne.setText(eventText);
	            RelativeLayout li = (RelativeLayout)view.findViewById(R.id.listField);
	            li.setTag(dayIndex);
	            Boolean enabled = false;
	            if(enabledState.equals("true")){
        		enabled = true;
        		}else{
        		enabled = false;
        		}
	            ImageView toggle = (ImageView)view.findViewById(R.id.timer_enabled_toggle);
	            toggle.setTag(R.string.toggleDay, dayIndex);
	            toggle.setTag(R.string.toggleEnabled, enabledState);
	            toggle.setTag(R.string.toggleDayNight, eventNumber);
	            if(enabled){
	            toggle.setImageResource(R.drawable.switch_on);
	            }else{
	            	toggle.setImageResource(R.drawable.switch_off);
	            }
	            return view;
	        }
	    }
	  
	/**
	 * Weekday names in the order of Time.weekDay, so DAY.values()[i].toString() gives the name for
	 * index i; index 1 gives "Monday".
	 */
	public enum DAY {
        Sunday(0), Monday(1), Tuesday(2), Wednesday(3), Thursday(4), Friday(5), Saturday(6);
        private int code;                           
        private DAY(int c) {   code = c;    }       
        public int getCode() { return code; }         
    } 
	  /**
	   * Day heading row, drawn with the inflater that customAdapter passes to getView.
	   */
	  public class Header implements Item {
	        private final String name;
	 
	        public Header(LayoutInflater inflater,String name) {
	            this.name = name;
	        }
	 
	        @Override
	        public int getViewType() {
	            return RowType.HEADER_ITEM.ordinal();
	        }
	 
	        @Override
	        public View getView(LayoutInflater inflater, View convertView) {
	            View view;
	            if (convertView == null) {
	                view = inflater.inflate(R.layout.activity_timer_day_item, null);
	            } else {
	                view = convertView;
	            }
	 
	            TextView text = (TextView)view.findViewById(R.id.day);
	            text.setText(name);
	 
	            return view;
	        }
	    }
	 
	  /**
	   * The resource id 0 is never inflated because getView hands each row to its Item. Declaring
	   * two view types makes the ListView recycle headers and event rows separately.
	   */
	  private class customAdapter extends ArrayAdapter<Item> {
		    private LayoutInflater mInflater;
		 
		    public customAdapter(Context context, List<Item> items) {
		        super(context, 0, items);
		        mInflater = LayoutInflater.from(context);
		    }
		 
		    @Override
		    public int getViewTypeCount() {
		        return RowType.values().length;
		    }
		 
		    @Override
		    public int getItemViewType(int position) {
		        return getItem(position).getViewType();
		    }
		 
		    @Override
		    public View getView(int position, View convertView, ViewGroup parent) {
		        Item item = getItem(position);
		        return item.getView(mInflater, convertView);
		    }
		  }
	    /**
	     * Draws one picker row per heat pump name and tags the row and its switch with that name,
	     * which updateSelectedHp and changePowerState read.
	     */
	    private class heatpumpListAdapter extends ArrayAdapter<String> {
	        public View v;
	    	public heatpumpListAdapter(Context context, int resource) {
	    		super(context, resource);
	    		
	    	}
	    	
	     	@Override
	     	public View getView(int pos, View v, ViewGroup p) {
	     		// v keeps the last view returned, whether recycled or newly inflated.
	     		this.v=v;
	     		  if (v == null) {
	     		  LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	     		  v = vi.inflate(R.layout.hplistitem, null);
	     		  this.v = v;
	     		  }
	     		  
	     		  TextView hplistTitle = (TextView)v.findViewById(R.id.hpListItemTitle);
	     		  ImageView hplistSwitch = (ImageView)v.findViewById(R.id.hpListItemSwitch);
	     		  TextView hplistTemp = (TextView)v.findViewById(R.id.hpListItemTemp);
	     		  String name = getItem(pos);
	     		  v.setTag(R.string.heatpump, name);
	     		  hplistSwitch.setTag(R.string.heatpump, name);
	     		  hplistTitle.setText(name);
	     		  
	     		 myApplication.updateHomeTemp(hplistTemp, name);
	     		  
	     		  //set the power states

	     		  Log.v("IMP", name + " pwr is: " +  myApplication.getPowerState(name));
	     		  // Power state 0 shows the switch off; any other value shows it on.
	     		  if(myApplication.getPowerState(name) == 0){
	     			  hplistSwitch.setImageResource(R.drawable.switch_off);	
	     			  hplistSwitch.setTag(R.string.toggleEnabled, "false");
	     		  }else{
	     			  hplistSwitch.setImageResource(R.drawable.switch_on);
	     			  hplistSwitch.setTag(R.string.toggleEnabled, "true");
	     		  }

	     		  //hide the multi list power switches
	     		  
	     		  hplistSwitch.setEnabled(false);
	     		  // The switch is still set up but disabled and hidden, so tapping the row only
	     		  // selects a heat pump.
	     		  hplistSwitch.setVisibility(View.INVISIBLE);
	     		  //return the item
	     		return v;
	     		 
	     		  }
	    }
	    
	    /**
	     * Maps vertical flings on the header or tab to the picker. A downward fling (positive
	     * velocityY) opens it when hidden, an upward one closes it when shown, and other cases do
	     * nothing.
	     */
	    class MyGestureListener extends GestureDetector.SimpleOnGestureListener {

	        @Override
	        public boolean onFling(MotionEvent event1, MotionEvent event2, float velocityX,
	                float velocityY) {
	            final ListView multiList = (ListView)findViewById(R.id.timer_multi_list);
	            if(velocityY > 0 && multiList.getVisibility() != View.VISIBLE){
	                toggleMultiList(null);
	            }else if(velocityY < 0 && multiList.getVisibility() == View.VISIBLE){
	                toggleMultiList(null);
	            }

	            return true;
	        }
	    }

}
