// Stand-in for the BlinkUp SDK's TokenStatusCallback (the SDK can't be had here): the answer of
// BlinkupController.getTokenStatus.
package com.drarevel.blinkup;

import org.json.JSONObject;

public interface TokenStatusCallback {
	/** resp holds agent_url, impee_id and claimed_at. */
	void onSuccess(JSONObject resp);

	void onError(String errorMsg);

	void onTimeout();
}
