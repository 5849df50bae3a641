/*
 * Sends a new license expiry to a heatpump's agent. In the background it posts
 * cmd=updateBlinkupDate with an update token and the new expiry to the agent URL, then passes the
 * task's result string to the creating Context on the UI thread. Execute parameters are ordered:
 * new expiry first, then the heatpump name.
 */
package com.jaldatix.idealair;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Send a new license expiry (blinkup date) to the heatpump's agent.
 */

public class PebbleLicenseUpdater extends AsyncTask<String, Void, String> 
{
    /**
     * Sent with every update as the updateToken form field.
     */
    private final String UPDATE_TOKEN = "UPDATE_TOKEN_PLACEHOLDER";
    
	
	private PebbleLicenseUpdaterListener listener;
    
    /**
     * Throws ClassCastException right away if the Context does not implement
     * PebbleLicenseUpdaterListener.
     */
    public PebbleLicenseUpdater( Context context ) {
    	//check that our calling activity is implementing the listening interface
    	if( !(context instanceof PebbleLicenseUpdaterListener) ) {
    		throw new ClassCastException( context.toString() + " must implement PebbleLicenseListener.OnItemSelectedListener" );
    	}
    	
    	//save the reference to the calling activity to use as a listener for our events
    	listener = (PebbleLicenseUpdaterListener) context;
    	

    }

    @Override
    protected String doInBackground(String... params) 
    {

    	String response = "";  
    	String newLicenseExpiry = params[0];
    	String heatpump = params[1];
    	Log.v("IMP", "update license " + newLicenseExpiry + " for " + heatpump );

    	try {
    		// The agent URL is looked up by the heatpump name.
    		URL url = new URL(myApplication.getAgent(heatpump));

    		HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
    		urlConnection.setRequestMethod("POST");                   
    		urlConnection.setDoInput(true);                           
    		urlConnection.setDoOutput(true);          
    		urlConnection.setConnectTimeout(10000);
    		urlConnection.setReadTimeout(15000);
            urlConnection.connect();                                  

    		DataOutputStream outputPost = new DataOutputStream(urlConnection.getOutputStream());
            // Fields are joined into the form body as given, with no URL encoding.
            outputPost.writeBytes( "cmd=updateBlinkupDate&updateToken="  + UPDATE_TOKEN + "&blinkupDate=" + newLicenseExpiry  );
            outputPost.flush();
            outputPost.close();

    		
    		InputStream in = new BufferedInputStream(urlConnection.getInputStream());
    		
    		BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(in));

    		StringBuilder sb = new StringBuilder();
    		String line = null;
    		while ((line = bufferedReader.readLine()) != null) 
    			sb.append(line);
    		
    		urlConnection.disconnect();
		} 
    	catch (IOException e)
    	{
    		// An IOException is only printed; the task still finishes and calls the listener.
    		e.printStackTrace(); 
    	}

    	return response;
    } 
    
    @Override
    protected void onPostExecute( String response )
    {
    	// Runs on the UI thread with the value doInBackground returned.
    	listener.licenseUpdated( response );
    }
   
    public interface PebbleLicenseUpdaterListener {
    	public void  licenseUpdated(String response );
    }

}
