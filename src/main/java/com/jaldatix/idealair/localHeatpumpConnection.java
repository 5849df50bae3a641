/*
 * Runs a screen for sharing a heat pump's connection details through a short-lived share key, with
 * one path for the sender and one for the receiver. On the sender side, sendHeatpumpInfo starts
 * GenerateShareKeyTask, which posts the active remote and the Base64 agent URL to a key server.
 * Its onPostExecute stores the returned key with an expiry ten minutes ahead, shows it, and lets
 * updateKeyTimer count down until hideKey runs. On the receiver side, submitKey starts
 * GetDetailsFromKeyTask, and saveHeatpumpDetails decodes the reply and stores the remote and
 * agent. Both paths share the "pebbleair" preferences, and onResume restores a stored key only
 * while at least a minute of it remains.
 */
package com.jaldatix.idealair;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.Time;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.net.DatagramSocket;
import java.net.MulticastSocket;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class localHeatpumpConnection
extends Activity
{
	DatagramSocket socket;
	MulticastSocket ethernetSocket;

	
	Boolean sendingThreadRunning;
	Thread sendingThread;
	Boolean waitingThreadRunning;
	Thread waitingThread;

	Boolean sendingHeatpumpInformation = false;
	
	/**
	 * Filled by onResume from the active heat pump. GenerateShareKeyTask reads it on its
	 * background thread, so onResume must have run before a share key is requested.
	 */
	String AGENTURL = "";
    /**
     * These four fields mirror the SHARED_* preferences. They are set by GenerateShareKeyTask or
     * restored in onResume, and read by updateKeyTimer and sendKeyToOthers.
     */
    String sharedKey = "";
    String sharedRemote = "";
    String sharedAgent = "";
    /**
     * Holds the expiry as epoch milliseconds in a decimal string, or "" when there is no key.
     * Long.parseLong in updateKeyTimer throws on "", so it must be set before displayKey runs.
     */
    String sharedKeyExpires = ""; 
	
	Timer timer;
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.localhpconnection);
	}
	
	@Override
	public void onPause()
	{
		super.onPause();
	}
	
	@Override
	public void onResume()
	{
		super.onResume();

		TextView homeTemp = (TextView) findViewById(R.id.impTemp);
		myApplication.updateHomeTemp(homeTemp, myApplication.getActiveHeatpump());
		sendingHeatpumpInformation = false;
		
		//SharedPreferences
        SharedPreferences app_preferences = 
        		getSharedPreferences("pebbleair" , MODE_PRIVATE);
        app_preferences.edit();
        
        AGENTURL = myApplication.getAgent(myApplication.getActiveHeatpump());
        
        
        
        //read share key details from savedPreferences
        String tempKey = app_preferences.getString("SHARED_KEY","");
        // Missing preferences default to "", which getExpiryMinutes turns into -1, so the restore
        // branch below is skipped.
        String tempExpires = app_preferences.getString("SHARED_KEY_EXPIRES","");
        String tempRemote = app_preferences.getString("SHARED_REMOTE","");
        String tempAgent = app_preferences.getString("SHARED_AGENT","");
        
        // Needs at least one whole minute left, because the minutes are truncated: 90 s remaining
        // gives 1 and is restored, while 59 s gives 0 and falls through. The shareKeyInvalid flag
        // in myApplication can also block the restore.
        if ((getExpiryMinutes(tempExpires) >= 1) && (!myApplication.shareKeyInvalid))
        {
        	// Copies the stored values back into the fields, because displayKey's countdown and
        	// the SMS text read the fields, not the preferences.
        	sharedKey = tempKey;
        	sharedKeyExpires = tempExpires;
        	sharedRemote = tempRemote;
        	sharedAgent = tempAgent;
        	
        	// if key still valid, display key
        	displayKey(sharedKey);		
        }
        else if ( (!AGENTURL.equals("")) && (!AGENTURL.equals("")))
        {
        	//already have a valid key download, can send info
        	RelativeLayout enterKey = (RelativeLayout) findViewById(R.id.enterKey);
        	// With an agent URL configured, the key entry panel is hidden and only the instruction
        	// and the button to open it are shown.
        	enterKey.setVisibility(View.GONE);
        	
        	TextView shareInstruction = (TextView)findViewById(R.id.enterShareInstruc);
        	shareInstruction.setVisibility(View.VISIBLE);
        	
        	Button enterKeyButton = (Button)findViewById(R.id.enterKeyButton);
        	enterKeyButton.setVisibility(View.VISIBLE);
        }
        else
        {
        	//havent entered a key
        	TextView rxHelp = (TextView)findViewById(R.id.share_rx_help);
        	TextView txHelp = (TextView)findViewById(R.id.share_tx_help);
        	Button share = (Button)findViewById(R.id.shareButton);
        	
        	// No agent URL: only the receive help is shown.
        	rxHelp.setVisibility(View.VISIBLE);
        	txHelp.setVisibility(View.GONE);
        }
        
        //if remote is mitsubishi and mode is cool, allow options tab
        boolean isMitsuCool = false;
        // The comparison is case-sensitive, so only a mode string of exactly "Cool" counts.
        if (myApplication.getMode(myApplication.getActiveHeatpump()).equals("Cool"))
        {
        	isMitsuCool = true;
        }
        // The Options tab is enabled for remote codes outside 200..205 inclusive. Inside that
        // range it is enabled only in Cool mode: code 203 in Heat disables it, while code 150
        // enables it in any mode.
        if ( ( (myApplication.getRemote(myApplication.getActiveHeatpump()).getCode() < 200) || (myApplication.getRemote(myApplication.getActiveHeatpump()).getCode() > 205 ) ) || (isMitsuCool) )
	   	{
	   		//enable options tab
	   		RelativeLayout optionTab = (RelativeLayout)findViewById(R.id.Option_tab);
	    	optionTab.setEnabled(true);
	   	}
	   	else
	   	{
	   		//disable options tab
	   		RelativeLayout optionTab = (RelativeLayout)findViewById(R.id.Option_tab);
	    	optionTab.setEnabled(false);
	   	}



	}
	
	/**
	 * Click handler that switches the screen to key entry: it shows the receive help and entry
	 * panel and hides the share button and the entry instructions.
	 */
	public void enterShareKey (View v)
	{
		TextView rxHelp = (TextView)findViewById(R.id.share_rx_help);
    	TextView txHelp = (TextView)findViewById(R.id.share_tx_help);
    	Button share = (Button)findViewById(R.id.shareButton);
    	
    	rxHelp.setVisibility(View.VISIBLE);
    	txHelp.setVisibility(View.GONE);
    	share.setVisibility(View.GONE);
    	
        	
		RelativeLayout enterKey = (RelativeLayout) findViewById(R.id.enterKey);
		enterKey.setVisibility(View.VISIBLE);
		
		TextView shareInstruction = (TextView)findViewById(R.id.enterShareInstruc);
    	shareInstruction.setVisibility(View.GONE);
    	
    	Button enterKeyButton = (Button)findViewById(R.id.enterKeyButton);
    	enterKeyButton.setVisibility(View.GONE);
	}
	
	/**
	 * The spinner shown here is hidden in GenerateShareKeyTask.onPostExecute on both success and
	 * failure.
	 */
	public void sendHeatpumpInfo (View v)
	{
		//show loading
    	ProgressBar loading = (ProgressBar)findViewById(R.id.loading);
    	loading.setVisibility(View.VISIBLE);
    	
		sendHPDetails();
    	
    	return;
	}
	
	//share key methods
	public void submitKey (View v)
	{
		// Click handler for the entered key; the network lookup runs in GetDetailsFromKeyTask.
		EditText keyField = (EditText)findViewById(R.id.enterKeyField);
		String enteredKey = keyField.getText().toString();
		
		Log.v("IMP","enterkey "+ enteredKey);

		//dismiss keyboard
		InputMethodManager imm= (InputMethodManager)getSystemService(
		  	Context.INPUT_METHOD_SERVICE); 
		imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 
		  	InputMethodManager.HIDE_NOT_ALWAYS);
		
		//get the remote and agent url from the key
		GetDetailsFromKeyTask dataTask = new GetDetailsFromKeyTask();
		// doInBackground does the HTTP post off the main thread; onPostExecute applies the reply
		// on the UI thread.
		dataTask.execute(enteredKey);
	}
	
	/**
	 * Posts the entered key as form field "a" to the key server base URL from the KEY_SERVER
	 * preference, falling back to a built-in default when unset. It hands the response body to
	 * onPostExecute.
	 */
	private class GetDetailsFromKeyTask extends AsyncTask<String, Integer, String>
	{
		 @Override
		 protected String doInBackground(String... key)
		 {
			 HttpClient httpclient = new DefaultHttpClient();
			 HttpPost httppost = new HttpPost(
		     getSharedPreferences("pebbleair", MODE_PRIVATE).getString("KEY_SERVER", "https://keyservice.example") + "/getPebble.php");

		     String str = "";
		     
		     try 
		     {
		         // Add your data
		         List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(1);
		         nameValuePairs.add(new BasicNameValuePair("a", key[0]));

		         httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs,"UTF-8"));
		         Log.v("IMP", "http post " + httppost);

		         // Execute HTTP Post Request
		         HttpResponse response = httpclient.execute(httppost);
		         StatusLine statusLine = response.getStatusLine();
		         // A non-200 status or a swallowed IOException leaves str as "", which fails JSON
		         // parsing in onPostExecute and ends in the rejection toast.
		         if(statusLine.getStatusCode() == HttpStatus.SC_OK)
		         {
		             byte[] result = EntityUtils.toByteArray(response.getEntity());
		             str = new String (result, "UTF-8");
		         }
		     } catch (ClientProtocolException e) 
		     {
		     } catch (IOException e) 
		     {
		     }
		     
		     return str;
		 }
		
	
			@Override
	        protected void onProgressUpdate(Integer... progress)
	        {

	        }

	        @Override
	        protected void onPostExecute(String result)
	        {
	        	//parse result for remote and agent
            	Log.v("IMP","html result: " + result);
	        	
	        	try
	        	{
	        		// try and get agent and remote from json
	        		// x == remote, y == agent
	        		JSONObject data = new JSONObject(result);
	        		String encodedAgent = data.get("y").toString();
	        		String encodedRemote = data.get("x").toString();

	        		// Remotes.valueOf throws IllegalArgumentException for an unknown remote name
	        		// before anything is committed. The catch below reports that as a rejected key
	        		// and writes no preferences.
	        		saveHeatpumpDetails(encodedAgent,encodedRemote);
	        	}
	        	catch (Exception e)
	        	{
	        		//key entered is not valid
	        		Log.v("IMP","json error" + e);
	        		Toast.makeText(localHeatpumpConnection.this, "Share key was not accepted, please try again.", Toast.LENGTH_SHORT).show();
	        	}

	        }
	}

	private void sendHPDetails()
	{
		//generate a share key
		String in = "www.agentuel/etew67s5s78ft";
		String key = "thereisamonkeyinthetree";
		String encodedStr = encodeString(in,key);
		Log.v("IMP","encoded string: " + encodedStr);
		String decodedStr = decodeString(encodedStr,key);
		Log.v("IMP","decoedd: " + decodedStr);
		
		// Only this task makes the share key; it uses AGENTURL and the active heat pump's remote.
		GenerateShareKeyTask keyTask = new GenerateShareKeyTask();
    	keyTask.execute();
	    
	}
	
	/**
	 * Posts the active remote's enum name as "a" and AGENTURL as URL-safe, unwrapped Base64 as
	 * "b". It expects JSON with a "shareKey" field in reply.
	 */
	private class GenerateShareKeyTask extends AsyncTask<URL, Integer, String>
	{
		 @Override
		 protected String doInBackground(URL... params)
		 {
			 HttpClient httpclient = new DefaultHttpClient();
			 HttpPost httppost = new HttpPost(
		     getSharedPreferences("pebbleair", MODE_PRIVATE).getString("KEY_SERVER", "https://www.keyservice.example") + "/sharePebble.php");

		     String str = "";
		     
		     try 
		     {
		         // Add your data
		         List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
		         nameValuePairs.add(new BasicNameValuePair("a", myApplication.getRemote(myApplication.getActiveHeatpump()).name()));
		         nameValuePairs.add(new BasicNameValuePair("b", encodeString(AGENTURL,"")));

		         httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs,"UTF-8"));

		         // Execute HTTP Post Request
		         HttpResponse response = httpclient.execute(httppost);
		         StatusLine statusLine = response.getStatusLine();
		         if(statusLine.getStatusCode() == HttpStatus.SC_OK)
		         {
		             byte[] result = EntityUtils.toByteArray(response.getEntity());
		             str = new String (result, "UTF-8");
		         }
		     } catch (ClientProtocolException e) 
		     {
		     } catch (IOException e) 
		     {
		     }
		     
		     return str;
		 }
		
	
			@Override
	        protected void onProgressUpdate(Integer... progress)
	        {

	        }

	        @Override
	        protected void onPostExecute(String result)
	        {
	            Log.v("IMP","html result: " + result);
	            
	            //hide loading
            	ProgressBar loading = (ProgressBar)findViewById(R.id.loading);
            	// The spinner is hidden before parsing so it disappears even when the reply is
            	// empty or lacks a key.
            	loading.setVisibility(View.GONE);
        	        	
	        	try
	        	{
	        		//recieve a key from the helper
	        		JSONObject data = new JSONObject(result);
	        		// JSONObject.get throws JSONException when "shareKey" is missing; the catch
	        		// below then shows the failure toast and stores nothing.
	        		String key = data.get("shareKey").toString();

	        		sharedKey = key;
	        		sharedAgent = AGENTURL;
	        		sharedRemote = myApplication.getRemote(myApplication.getActiveHeatpump()).toString();
	        		
	        		//add 10 minutes to current time
	        		Time timeObject = new Time();
	        		timeObject.setToNow();
	        		timeObject.minute += 10;
	        		// normalize carries minute overflow into the hour: 14:55 plus 10 gives minute
	        		// 65, which becomes 15:05 before toMillis reads the epoch milliseconds.
	        		timeObject.normalize(false); //recalculate millis
	        		
	        		//store the expiry time
	        		sharedKeyExpires = "" + timeObject.toMillis(false);
	        		
	        		//display the key
	        		displayKey(key);
	        		
	        		//store the key in shared preferences 
	        		//so option screen knows about it
	        		//and if app closes and opens its not lost
	        		SharedPreferences app_preferences = 
	        				getSharedPreferences("pebbleair" , MODE_PRIVATE);
	        		SharedPreferences.Editor editor = app_preferences.edit();
	        		
	        		editor.putString("SHARED_KEY",key);
	        		editor.putString("SHARED_KEY_EXPIRES",sharedKeyExpires);
	        		editor.putString("SHARED_REMOTE",sharedRemote);
	        		editor.putString("SHARED_AGENT",sharedAgent);
	        		
	        		// commit writes synchronously, so a later onResume sees the key and its
	        		// expiry.
	        		editor.commit();
	        	}
	        	catch (Exception e)
	        	{
	        		//key entered is not valid
	        		Log.v("IMP","json error" + e);
	        		Toast.makeText(localHeatpumpConnection.this, "Could not generate a share key, please try again later.", Toast.LENGTH_SHORT).show();
	        	}

	        }
	}
	
	/**
	 * Swaps the key entry panel for the key display and countdown, then starts the five-second
	 * refresh. It expects sharedKeyExpires to already hold a parseable expiry.
	 */
	private void displayKey (String key)
	{
		RelativeLayout enterKey = (RelativeLayout) findViewById(R.id.enterKey);
		enterKey.setVisibility(View.GONE);
		
		RelativeLayout shareKey = (RelativeLayout) findViewById(R.id.sharekey);
		TextView shareKeyText = (TextView) findViewById(R.id.shareKeyText);
		shareKey.setVisibility(View.VISIBLE);
		shareKeyText.setText(key.toLowerCase());
		
		Button shareButton = (Button)findViewById(R.id.shareButton);
		shareButton.setVisibility(View.GONE);
		
		RelativeLayout shareCount = (RelativeLayout)findViewById(R.id.shareCountdown);
		shareCount.setVisibility(View.VISIBLE);
		
		TextView shareTxHelp = (TextView) findViewById(R.id.share_tx_help);
		TextView shareKeyHelp = (TextView) findViewById(R.id.share_key_created_help);
		TextView shareRxHelp = (TextView) findViewById(R.id.share_rx_help);
		shareTxHelp.setVisibility(View.GONE);
		shareKeyHelp.setVisibility(View.VISIBLE);
		shareRxHelp.setVisibility(View.GONE);
		
		//start the countdown display
		updateKeyTimer();
		
		TextView shareInstruction = (TextView)findViewById(R.id.enterShareInstruc);
    	shareInstruction.setVisibility(View.GONE);
    	
    	Button enterKeyButton = (Button)findViewById(R.id.enterKeyButton);
    	enterKeyButton.setVisibility(View.GONE);
	}
		
	/**
	 * Reverses displayKey's visibility changes; called when the countdown reaches zero. The stored
	 * preferences stay, but onResume's expiry check rejects them afterwards.
	 */
	private void hideKey ()
	{
		RelativeLayout enterKey = (RelativeLayout) findViewById(R.id.enterKey);
		enterKey.setVisibility(View.VISIBLE);
		
		RelativeLayout shareKey = (RelativeLayout) findViewById(R.id.sharekey);
		TextView shareKeyText = (TextView) findViewById(R.id.shareKeyText);
		shareKey.setVisibility(View.GONE);
		shareKeyText.setText("");
		
		Button shareButton = (Button)findViewById(R.id.shareButton);
		shareButton.setVisibility(View.VISIBLE);
		
		RelativeLayout shareCount = (RelativeLayout)findViewById(R.id.shareCountdown);
		shareCount.setVisibility(View.GONE);
		
		TextView shareTxHelp = (TextView) findViewById(R.id.share_tx_help);
		TextView shareKeyHelp = (TextView) findViewById(R.id.share_key_created_help);
		TextView shareRxHelp = (TextView) findViewById(R.id.share_rx_help);
		shareTxHelp.setVisibility(View.VISIBLE);
		shareKeyHelp.setVisibility(View.GONE);
		shareRxHelp.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Returns -1 for "", otherwise the whole minutes until the expiry, truncated toward zero: 30 s
	 * past gives 0 and 90 s past gives -1. Non-numeric text throws NumberFormatException.
	 */
	private int getExpiryMinutes (String expiresStr)
	{
		if (expiresStr.equals(""))
		{
			//no expiry time set
			return -1;
		}	
		else
		{
			Log.v("IMP","expires time string: " + expiresStr);
			//parse expiry time
			long expires = Long.parseLong(expiresStr);
		
			//get current time in milliseconds
			Time now = new Time();
			now.setToNow();
			long nowMS = now.toMillis(false);

			//compute remaining minutes
			long difference = expires - nowMS;
			long minutes = difference/(1000*60);
			return (int)minutes;
		}
		
	}
	
	/**
	 * Recomputes the minutes left and either hides the key or updates the label and schedules
	 * itself again five seconds later. For example, 9 min 59 s left shows "Key is valid for 9
	 * minutes", and the loop ends once the truncated value reaches 0.
	 */
	private void updateKeyTimer()
	{
		//parse expiry time
		long expires = Long.parseLong(sharedKeyExpires);
		
		//get current time in milliseconds
		Time now = new Time();
		now.setToNow();
		long nowMS = now.toMillis(false);

		//compute remaining minutes
		long difference = expires - nowMS;
		long minutes = difference / (1000*60);
		
		//if less than 0, hide key
		if (minutes <= 0)
		{
			hideKey();
		}
		else
		{
			//show minutes left on clock
			TextView timeLeft = (TextView)findViewById(R.id.timeLeft);
			String min = "minutes";
			// Past the check above, minutes is at least 1, so this matches exactly 1 and picks the
			// singular word.
			if (minutes <= 1){min = "minute";}
			timeLeft.setText("Key is valid for " + minutes + " " + min);
			
			//schedule next update in 5 seconds
			Runnable r = new Runnable()
			{
				@Override
				public void run()
				{
					updateKeyTimer();
				}
			};
			// new Handler() binds to the calling thread's looper, which is the main thread here,
			// so the repeated calls touch views on the UI thread.
			new Handler().postDelayed(r,5000);
		}
	}
	
	/**
	 * TimerTask that clears waitingThreadRunning, closes ethernetSocket and drops the reference.
	 */
	class stopWaitingThread extends TimerTask
	{
	    public void run()
	    {
	       waitingThreadRunning = false;
	       ethernetSocket.close();
	       ethernetSocket = null;
	    }
	}
	
	/**
	 * Opens an SMS composer prefilled with the current sharedKey and instructions, then closes
	 * this screen.
	 */
	public void sendKeyToOthers (View v)
	{
		Log.i("IMP", "");
		Intent smsIntent = new Intent(Intent.ACTION_VIEW);
		smsIntent.setData(Uri.parse("smsto:"));
		smsIntent.setType("vnd.android-dir/mms-sms");
		smsIntent.putExtra( "sms_body", "Enter the following key in your Ideal Air Wifi app, under settings, Share Ideal-Air Wi-Fi controller\n"+sharedKey);
		
		try 
		{
		    startActivity(smsIntent);
		    // finish runs only when startActivity did not throw, so on ActivityNotFoundException
		    // the screen stays open with a toast.
		    finish();
		    Log.i("Finished sending SMS...", "");
		} 
		catch (ActivityNotFoundException ex) 
		{
		    Toast.makeText(localHeatpumpConnection.this, "SMS failed, please try again later.", Toast.LENGTH_SHORT).show();
		}
	}

	
	/**
	 * Decodes the URL-safe Base64 agent and stores it as AGENT_URL, with the remote as
	 * CURRENT_REMOTE, then shows the success panel in place of key entry. Invalid Base64 makes
	 * decodeString return "", and that empty agent is still stored.
	 */
	private void saveHeatpumpDetails(String agent, String remote) 
	{
		//decode the information
		String key = "thereisamonkeyinthetree";
		agent = decodeString(agent,key);
		String remoteString = remote;
		Log.v("IMP","agent: "+agent+" decoded remote: "+remote);
		
		//save details to savedPerferences
		SharedPreferences app_preferences = 
        		getSharedPreferences("pebbleair" , MODE_PRIVATE);
        SharedPreferences.Editor editor = app_preferences.edit();
        
        // Stores the ordinal, not the name, so the saved value depends on the declaration order of
        // Remotes.
        editor.putInt("CURRENT_REMOTE",Remotes.valueOf(remoteString).ordinal());
        editor.putString("AGENT_URL",agent);
        editor.commit();
        
        //inform the user of successful setting download
        RelativeLayout success = (RelativeLayout)findViewById(R.id.successful_download);
        success.setVisibility(View.VISIBLE);

        RelativeLayout keyScreen = (RelativeLayout)findViewById(R.id.enterKey);
        keyScreen.setVisibility(View.GONE);
	}
	
	/**
	 * Encodes the platform-default-charset bytes of dataToEncode; any exception yields "".
	 */
	private String encodeString(String dataToEncode, String key)
	{
		String result = "";
		
		try
		{
			// 10 = URL_SAFE | NO_WRAP
			result = Base64.encodeToString(dataToEncode.getBytes(), 10);
		}
		catch (Exception e) 
		{
			result = "";
		}
		
		return result;
	}
	
	/**
	 * Reverses encodeString with the same flags; malformed Base64 throws IllegalArgumentException
	 * inside, and the result becomes "".
	 */
	private String decodeString(String dataToDecode, String key)
	{
		String decodedData = "";
		
		try 
		{
			byte[] data = Base64.decode(dataToDecode, 10);
			decodedData =  new String(data);
		}
		catch (Exception e)
		{
			decodedData = "";
		}
		
		return decodedData;
	}
	
	@SuppressWarnings("deprecation")
	public void homeTabClicked (View v)
	{
    	// Closes this screen and returns to whatever activity started it.
    	finish();
	}
	
	@SuppressWarnings("deprecation")
	public void OptionTabClicked (View v)
	{
		// Options opens only when the active heat pump's power state is non-zero; otherwise the
		// tap does nothing.
		if(myApplication.getPowerState(myApplication.getActiveHeatpump()) != 0)
    	{
    		Intent intent = new Intent(this, Options.class);
    		startActivity(intent);
    		finish();
    	}
	}
	
	@SuppressWarnings("deprecation")
	public void SettingsTabClicked (View v)
	{	
		
	}
	
	@SuppressWarnings("deprecation")
	public void HelpTabClicked (View v)
	{
		// Opens Help and closes this screen, so Back does not return here.
		Intent intent = new Intent(this, Help.class);
	    startActivity(intent);
	    finish();
	}
}
