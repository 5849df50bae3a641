// Stand-in for the BlinkUp SDK's BlinkupController (the SDK, its screens and its server can't be
// had here): a pairing makes a fresh agent id and starts intentBlinkupComplete; getTokenStatus
// answers with that agent's URL on the agent stand-in (standin.PebbleAgent), taken from the
// system properties standin.agent.host (default 127.0.0.1) and standin.agent.port (no default).
package com.drarevel.blinkup;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class BlinkupController {

	public static final String AGENT_HOST_PROPERTY = "standin.agent.host";
	public static final String AGENT_PORT_PROPERTY = "standin.agent.port";

	/** Started when the BlinkUp has been sent. */
	public Intent intentBlinkupComplete;
	public String stringIdCountdownDesc;
	public String stringIdBlinkUpDesc;
	public String stringIdClearDeviceSettings;
	public String stringIdClearWireless;
	public boolean showLegacyMode;
	public boolean setFullScreenBrightness = true;
	public int countdownSeconds = 10;

	private static BlinkupController instance;
	private static final SecureRandom random = new SecureRandom();

	/** The agent id of the last pairing; null before the first. */
	private String impeeId;

	public static synchronized BlinkupController getInstance() {
		if (instance == null)
			instance = new BlinkupController();
		return instance;
	}

	/**
	 * The SDK's Wi-Fi and flashing screens reduced to their result: a new pairing (a fresh agent
	 * id), then intentBlinkupComplete is started. Without an agent port set, errorHandler gets the
	 * error and nothing is started.
	 */
	public void selectWifiAndSetupDevice(Activity activity, String apiKey, final ServerErrorHandler errorHandler) {
		final String error = agentPortError();
		if (error != null) {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					errorHandler.onError(error);
				}
			});
			return;
		}
		impeeId = String.format("%012x", random.nextLong() & 0xffffffffffffL);
		if (intentBlinkupComplete != null)
			activity.startActivity(intentBlinkupComplete);
	}

	/** The SDK's own screens report here; the stand-in has none, so there is nothing to do. */
	public void handleActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
	}

	/**
	 * Answers on the main looper: onSuccess with agent_url (http://host:port/impee_id),
	 * impee_id and claimed_at (now, UTC); onError without a pairing or an agent port.
	 */
	public void getTokenStatus(final TokenStatusCallback callback) {
		String error = agentPortError();
		if (error == null && impeeId == null)
			error = "No BlinkUp has been sent";
		if (error != null) {
			final String message = error;
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					callback.onError(message);
				}
			});
			return;
		}
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS+0000", Locale.US);
		format.setTimeZone(TimeZone.getTimeZone("UTC"));
		final JSONObject resp = new JSONObject();
		try {
			resp.put("agent_url", "http://" + System.getProperty(AGENT_HOST_PROPERTY, "127.0.0.1") + ":"
					+ System.getProperty(AGENT_PORT_PROPERTY).trim() + "/" + impeeId);
			resp.put("impee_id", impeeId);
			resp.put("claimed_at", format.format(new Date()));
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				callback.onSuccess(resp);
			}
		});
	}

	/** null if standin.agent.port holds a port number, else the error to report. */
	private static String agentPortError() {
		String port = System.getProperty(AGENT_PORT_PROPERTY);
		if (port == null)
			return "BlinkUp stand-in: " + AGENT_PORT_PROPERTY + " is not set";
		try {
			int p = Integer.parseInt(port.trim());
			if (p > 0 && p < 65536)
				return null;
		} catch (NumberFormatException e) {
		}
		return "BlinkUp stand-in: " + AGENT_PORT_PROPERTY + " is not a port: " + port;
	}
}
