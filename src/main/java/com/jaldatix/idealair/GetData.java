/*
 * Posts the data map as a form-encoded body to the URL passed as the first execute argument, on a
 * background thread, then picks a listener callback on the UI thread from the map's "cmd" entry. A
 * failed request, a non-2xx status or an empty reply all end in impNotConnected. The listener must
 * be set before the task finishes, or the reply is dropped.
 */
package com.jaldatix.idealair;

import android.os.AsyncTask;
import android.util.Log;

import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Posts one command and its fields to a heatpump's agent URL and hands the agent's reply to the
 * listener on the UI thread, by the kind of command that was sent.
 */
public class GetData extends AsyncTask<String, Void, String> {

	public interface DataDownloadListener {
		void dataDownloadedSuccessfully(String data);
		void impNotConnected();
		void eventAdded(String data);
		void eventFailed();
		void macaddressReceieved(String data);
		void agentVersion(String data);
	}

	/**
	 * Read twice: encoded as the request body, then its "cmd" entry chooses the callback. Changing
	 * it while the task runs affects both.
	 */
	private final HashMap<String, String> data;
	private DataDownloadListener dataDownloadListener;

	public GetData(HashMap<String, String> data) {
		this.data = data;
	}

	public void setDataDownloadListener(DataDownloadListener dataDownloadListener) {
		this.dataDownloadListener = dataDownloadListener;
	}

	@Override
	protected String doInBackground(String... params) {
		HttpURLConnection urlConnection = null;
		try {
			StringBuilder body = new StringBuilder();
			// Pair order follows HashMap iteration and isn't fixed. Null values are sent empty, so
			// {cmd=getAgentVer, x=null} encodes as "cmd=getAgentVer&x=" in some order.
			for (Map.Entry<String, String> entry : data.entrySet()) {
				if (body.length() > 0)
					body.append('&');
				body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
			}
			urlConnection = (HttpURLConnection) new URL(params[0]).openConnection();
			urlConnection.setRequestMethod("POST");
			urlConnection.setDoInput(true);
			urlConnection.setDoOutput(true);
			urlConnection.setConnectTimeout(10000);
			urlConnection.setReadTimeout(15000);
			urlConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");

			DataOutputStream outputPost = new DataOutputStream(urlConnection.getOutputStream());
			// URLEncoder output is ASCII, so writeBytes, which keeps only each char's low byte,
			// sends it unchanged.
			outputPost.writeBytes(body.toString());
			outputPost.flush();
			outputPost.close();

			int status = urlConnection.getResponseCode();
			if (status < 200 || status > 299) {
				urlConnection.disconnect();
				return null;
			}
			BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream(), "UTF-8"));
			StringBuilder sb = new StringBuilder();
			String line;
			// readLine drops line breaks, so a multi-line reply is joined without separators.
			while ((line = bufferedReader.readLine()) != null)
				sb.append(line);
			urlConnection.disconnect();
			return sb.toString();
		} catch (Exception e) {
			Log.v("IMP", "agent request failed: " + e);
			if (urlConnection != null)
				urlConnection.disconnect();
			return null;
		}
	}

	@Override
	protected void onPostExecute(String response) {
		if (dataDownloadListener == null)
			return;
		if (response == null || response.equals("")) {
			dataDownloadListener.impNotConnected();
			return;
		}
		// A missing cmd takes the default branch.
		String cmd = data.get("cmd") == null ? "" : data.get("cmd");
		switch (cmd) {
			case "getMacAddress":
				dataDownloadListener.macaddressReceieved(response);
				break;
			case "getScheduleEvents":
			case "scheduleSingleEvent":
			case "scheduleEvent":
			case "enableEvent":
				dataDownloadListener.eventAdded(response);
				break;
			case "getAgentVer":
				dataDownloadListener.agentVersion(response);
				break;
			case "writeBlinkupDate":
			case "updateBlinkupDate":
				dataDownloadListener.dataDownloadedSuccessfully(response);
				break;
			default:
				// An IR packet, therm or getImpInfo: the reply tells whether the Pebble took it.
				int connected = 1;
				// A reply that isn't JSON or lacks PebbleInfo.ImpConnected keeps connected at 1
				// and counts as success. Only 0 and 2 signal failure.
				try {
					connected = new JSONObject(response).getJSONObject("PebbleInfo").getInt("ImpConnected");
				} catch (Exception e) {
				}
				if (connected == 0)
					dataDownloadListener.impNotConnected();
				else if (connected == 2)
					dataDownloadListener.eventFailed();
				else
					dataDownloadListener.dataDownloadedSuccessfully(response);
		}
	}
}
