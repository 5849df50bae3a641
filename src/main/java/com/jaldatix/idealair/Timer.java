/*
 * Shows the timer_main layout and logs on create, pause and resume; it holds no state and defines
 * no handlers of its own.
 */
package com.jaldatix.idealair;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

public class Timer extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.v("IMP", "gfhfghfd");
		setContentView(R.layout.timer_main);
	}
	@Override
	public void onPause(){
		super.onPause();
		Log.v("IMP", "hhhhgfdhg");
	}
	public void onResume(){
		super.onResume();
		Log.v("IMP", "wwwwwtwtteye");
	}


}
