/*
 * Asks a heatpump's agent for its license expiry and returns it as a day count. In the background
 * it posts cmd=getImpInfo to the heatpump's agent URL, reads the JSON reply and takes
 * PebbleInfo.BlinkupDate as six hex digits. Those digits are combined into one integer and handed,
 * on the UI thread, to the Context that created the task. The heatpump name must be the first
 * execute parameter.
 */
package com.jaldatix.idealair;

import android.content.Context;
import android.os.AsyncTask;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Get the license expiry (in days since 1970) from the heatpump's agent.
 */

public class PebbleCheckLicenseTime extends AsyncTask<String, Void, Integer> 
{
    
	
	private CheckPebbleLicenseListener listener;
    
    /**
     * Throws ClassCastException right away if the Context does not implement
     * CheckPebbleLicenseListener, because onPostExecute needs it.
     */
    public PebbleCheckLicenseTime( Context context ) {
    	//check that our calling activity is implementing the listening interface
    	if( !(context instanceof CheckPebbleLicenseListener) ) {
    		throw new ClassCastException( context.toString() + " must implement PebbleLicenseListener.OnItemSelectedListener" );
    	}
    	
    	//save the reference to the calling activity to use as a listener for our events
    	listener = (CheckPebbleLicenseListener) context;
    

    }

    @Override
    protected Integer doInBackground(String... params) 
    {

    	// If the request or the JSON parsing fails, this default is parsed instead, which gives 0
    	// days.
    	String licenseDateHex = "000000";
    	String heatpump = params[0];
    	
    	try {
    		URL url = new URL(myApplication.getAgent(heatpump));

    		HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
    		
    		
    		urlConnection.setRequestMethod("POST");                   
    		urlConnection.setDoInput(true);                           
    		urlConnection.setDoOutput(true);          
    		// Times are in milliseconds: 10 seconds to connect and 15 seconds to read.
    		urlConnection.setConnectTimeout(10000);
    		urlConnection.setReadTimeout(15000);
            urlConnection.connect();                                  
   
    		DataOutputStream outputPost = new DataOutputStream(urlConnection.getOutputStream());
            // Form body with a single field naming the command.
            outputPost.writeBytes( "cmd=getImpInfo" );
            outputPost.flush();
            outputPost.close();

    		
    		InputStream in = new BufferedInputStream(urlConnection.getInputStream());
    		
    		BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(in));

    		StringBuilder sb = new StringBuilder();
    		String line = null;
    		// Lines are joined without separators, which is enough to parse a JSON reply.
    		while ((line = bufferedReader.readLine()) != null) 
    			sb.append(line);
    		

    		
    		in.close();
    		bufferedReader.close();
    		
    		urlConnection.disconnect();
    		
			JSONObject json = new JSONObject(sb.toString() );

    		// Throws JSONException if PebbleInfo or BlinkupDate is missing; the catch below then
    		// leaves the default in place.
    		JSONObject licenseObject = json.getJSONObject(  "PebbleInfo" );
    		licenseDateHex =  licenseObject.getString( "BlinkupDate" );

		} 
    	catch (IOException e)
    	{
    		e.printStackTrace(); 

			

    	}
		catch (JSONException e) 
		{
			e.printStackTrace();
			
		}
    	
    	
		// Needs at least six characters; each pair is one byte, most significant first.
		String byte1 = licenseDateHex.substring(0,2);
    	String byte2 = licenseDateHex.substring(2,4);
    	String byte3 = licenseDateHex.substring(4,6);
		
    	// Example: "012345" gives 0x01<<16 + 0x23<<8 + 0x45 = 65536 + 8960 + 69 = 74565.
    	int expiryDays = ( Integer.valueOf(byte1, 16) << 16) + (Integer.valueOf(byte2, 16) << 8) + (Integer.valueOf(byte3, 16));
    	return expiryDays;
    } 
    
    @Override
    protected void onPostExecute( Integer licenseExpiryDays )
    {
    	
    	// Runs on the UI thread with the computed day count.
    	listener.receievedLicenseTime( licenseExpiryDays );

    }
   
    public interface CheckPebbleLicenseListener {
    	public void  receievedLicenseTime( int days);
    }

}
