// Stand-in for the BlinkUp SDK's ServerErrorHandler (the SDK can't be had here): what
// BlinkupController.selectWifiAndSetupDevice answers when the BlinkUp server can't be used.
package com.drarevel.blinkup;

public interface ServerErrorHandler {
	void onError(String errorMsg);
}
