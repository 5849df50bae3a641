/*
 * Checks on a background thread whether a URL answers a HEAD request with anything other than 404,
 * then hands the boolean to the listener on the UI thread. The creating Context must itself
 * implement CheckAgentExistsListener, and execute takes the URL as its first argument.
 */
package com.jaldatix.idealair;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.net.HttpURLConnection;
import java.net.URL;

public class CheckAgentExists extends AsyncTask<String, Void, Boolean> {

	public interface CheckAgentExistsListener {
		public void  CheckAgentResult(Boolean result);
	}

	public CheckAgentExistsListener listener;
	public CheckAgentExists(Context activity) {
		
		   // The context doubles as the listener, so any other context is rejected with a
		   // ClassCastException at construction.
		   if(!(activity instanceof CheckAgentExistsListener)){
	            throw new ClassCastException(activity.toString() + " must implement CheckAgentExistsListener");
	        }
	        listener = (CheckAgentExistsListener)activity;
	}
	
	
    @Override
    protected void onPreExecute() {

       
    }

    @Override
    protected Boolean doInBackground(String... params) {
    	boolean exists;
        HttpURLConnection con = null;
        try {
        Log.v("IMP", "try and check agent connection");
        // This switch is static and applies to every HttpURLConnection in the process; with it
        // off, a 3xx reply counts as existing.
        HttpURLConnection.setFollowRedirects(false);
        String testUrl=params[0];
        con =  (HttpURLConnection) new URL(testUrl).openConnection();
        con.setRequestMethod("HEAD");
        con.connect();
        exists=(con.getResponseCode() != 404);
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception, including a missing URL argument or a network failure, reports false.
            exists = false;
        } finally {
            if (con != null) {
                con.disconnect();
            }
        }
        return exists;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        listener.CheckAgentResult(result);
     
    }
}
