/*
 * Asks BlinkupController for the token status once the screen is created, and reacts through
 * blinkupCallback. On success it parses the claim time, agent URL and device id, and turns the
 * claim date into a day count. It stores that count and the agent URL against the heatpump address
 * held in myApplication, makes that heatpump active and resets a preference flag. It then
 * broadcasts success locally and finishes. Errors and timeouts instead hide the progress bar and
 * show a message. As a CheckAgentExists listener, it sets the updating flag from the result and
 * finishes after a Timer delay, which onDestroy cancels.
 */
package com.jaldatix.idealair;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.drarevel.blinkup.BlinkupController;
import com.drarevel.blinkup.TokenStatusCallback;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class BlinkupCompleteActivity extends Activity implements CheckAgentExists.CheckAgentExistsListener {
    private BlinkupController blinkup;
    private TextView status;
    private View progressBar;
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US);
    /**
     * Holds the pending delayed-finish timer so that onDestroy can cancel it.
     */
    private Timer timer;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.blinkup_complete);

        progressBar = findViewById(R.id.progress_bar);
        status = (TextView)findViewById(R.id.status);

        blinkup = BlinkupController.getInstance();
        // The result arrives through blinkupCallback. Until it does, the progress bar stays
        // visible, and only onError or onTimeout hide it.
        blinkup.getTokenStatus(blinkupCallback);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops a scheduled dismissActivity from calling finish after the activity is
        // already destroyed.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    private TokenStatusCallback blinkupCallback = new TokenStatusCallback() {

        @Override
        public void onSuccess(JSONObject resp) {

        	String impeeId="";
        	String agentUrl="";
        	String verifiedDateStr="";
        	try {

	            SimpleDateFormat dateSimpleFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US);
	            verifiedDateStr = resp.getString("claimed_at");
	            
	            // Rewrites a UTC "Z" as offset text for the Z pattern letter. A missing key or
	            // unparseable text goes to onError and returns before anything is stored.
	            verifiedDateStr = verifiedDateStr.replace("Z", "+0:00");
	            Date d = dateSimpleFormat.parse(verifiedDateStr);
	            // Re-renders the date in Date.toString form, which the day arithmetic below splits
	            // on spaces.
	            verifiedDateStr = d.toString();
	
	            agentUrl = resp.getString("agent_url");
	            impeeId = resp.getString("impee_id");
	            if (impeeId != null) {
	               impeeId = impeeId.trim();
	            }
            
        		BlinkupCompleteActivity.this.finish();
        		
        	} catch(JSONException e) {                
                onError(e.getMessage());
                return;
            } catch(ParseException e) {                
                onError(e.getMessage());
                return;
            }

        	Log.v("IMP", "success agent url = "+agentUrl);
        	Log.v("IMP", "verified date: "+verifiedDateStr);

            // Date.toString() format: "EEE MMM dd HH:mm:ss zzz yyyy"
            int year = Integer.parseInt(verifiedDateStr.toString().split(" ")[5]);
            // In that form, index 5 is the year, index 2 the day of month and index 1 the month
            // abbreviation.
            int day = Integer.parseInt(verifiedDateStr.toString().split(" ")[2]);
            // MONTH.valueOf throws IllegalArgumentException for any abbreviation that is not one
            // of its constant names, and its ordinal lines up with Calendar's zero-based months.
            int month = MONTH.valueOf(verifiedDateStr.toString().split(" ")[1]).ordinal();
            GregorianCalendar c = new GregorianCalendar(1970, Calendar.JANUARY, 1);
            c.setTimeInMillis(0);
            GregorianCalendar verifiedDate = new GregorianCalendar(year, month, day);
            int DAYS_BEFORE_NEXT_EXPECTED=1095;//3 yrs
            // Whole days from the epoch (c is pinned to millisecond 0) to local midnight of the
            // verified date, plus 1095; for example, 18000 days gives 19095.
            int epochYearLength = (int)(verifiedDate.getTimeInMillis() / (1000 * 60 * 60 * 24))-(int)(c.getTimeInMillis() / (1000 * 60 * 60 * 24))+DAYS_BEFORE_NEXT_EXPECTED;

            // Produces lower-case hex left-padded with zeros to six digits, so 19095 becomes 4a97
            // and then 004a97.
            String dateOfVerify = Integer.toHexString(epochYearLength);
            int i=0;
            while(dateOfVerify.length()<6){
            	dateOfVerify="0"+dateOfVerify;
            	i++;
            }

            Bundle hpInBlinkupData = getIntent().getExtras();
            // The heatpump address comes from application state, not from the intent, and it keys
            // the stored day count, the agent URL and the active-heatpump choice.
            String heatpumpBMACAddr = myApplication.getHeatpumpBeingBlinkedUp();

            myApplication.setBlinkupDate(epochYearLength, heatpumpBMACAddr);
            myApplication.setAgent(agentUrl, heatpumpBMACAddr);
            myApplication.setActiveHeatpump(heatpumpBMACAddr);
            Toast.makeText(getApplicationContext(), "BlinkUp was successful", Toast.LENGTH_LONG).show();

            SharedPreferences shared = getSharedPreferences("pebbleair", Context.MODE_PRIVATE); 
            SharedPreferences.Editor editor = shared.edit();
            // Marks SHARED_KEY_VALID false in the pebbleair preferences after each successful
            // BlinkUp.
            editor.putBoolean("SHARED_KEY_VALID", false); 
            editor.commit();

            // Receivers registered with LocalBroadcastManager for this action learn of the success
            // in-process.
            LocalBroadcastManager.getInstance(BlinkupCompleteActivity.this).sendBroadcast(new Intent("blinkupCompleteActivitySuccess"));
            BlinkupCompleteActivity.this.finish();
        
        }

        @Override
        public void onError(String error) {
            progressBar.setVisibility(View.GONE);
            status.setText(error);
        }
        
        @Override
        public void onTimeout() {
        	progressBar.setVisibility(View.GONE);
            status.setText(R.string.timeout);
        }
        
    };

    /**
     * Sets the updating flag when the agent is not found and clears it when the agent is found,
     * then closes the screen after a delay.
     */
    @Override
	public void CheckAgentResult(Boolean exists) {
		if(exists){
			Log.v("IMP", "agent found everything good");
			myApplication.setPebbleUpdating(false);
		}else{
			myApplication.setPebbleUpdating(true);

		}
		dismissBlinkupCompleteActivity();
	}
    
	public void dismissBlinkupCompleteActivity() { 
        // finish runs about one second later on the Timer's own background thread.
        timer = new Timer();
        timer.schedule(new dismissActivity(),1000);  
    }
	
	/**
	 * Constant names match the Date.toString month abbreviations, and declaration order makes each
	 * ordinal equal its code.
	 */
	public enum MONTH { 
		Jan(0),
		Feb(1),
		Mar(2),
		Apr(3),
		May(4),
		Jun(5),
		Jul(6),
		Aug(7),
		Sep(8),
		Oct(9),
		Nov(10),
		Dec(11);
	
		MONTH(int code){
			this.code=code;
		};
		private int code;
		public int getCode(){
			return code;
		}
		
	};

	class dismissActivity extends TimerTask{
		@Override
		public void run() {		
			Log.v("IMP", "dismiss blinkupactivity");
			
			BlinkupCompleteActivity.this.finish();
			
		}
	}
}
