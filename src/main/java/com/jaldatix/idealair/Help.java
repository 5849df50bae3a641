/*
 * Shows the help screen with the current temperature, the app version and, when paired, the
 * agent's version. onResume fills the temperature and version labels first. It then starts a
 * background GetData request carrying cmd=getAgentVer to the active heat pump's agent URL. The
 * request's agentVersion callback rewrites the version label with the agent version appended. The
 * tab handlers open other screens and finish this one.
 */
package com.jaldatix.idealair;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import java.util.HashMap;

public class Help  extends Activity  {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        //removes the animation while switching between activities
        overridePendingTransition(0, 0);
        setContentView(R.layout.help_main);
	}
	
	 @Override
	 public void onResume(){
		 super.onResume();

		 TextView myText = (TextView) findViewById(R.id.impTemp);
		 // Refreshed in onResume rather than onCreate, so returning to this screen shows the
		 // latest temperature.
		 myApplication.updateHomeTemp(myText, myApplication.getActiveHeatpump());

		 TextView version = (TextView) findViewById(R.id.version);

         try {
             PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
             String app_ver = pInfo.versionName;
             // In debug mode the build number is appended. For example, versionName "1.2" with
             // debug build 7 shows "Ver:1.2.7".
             if(myApplication.getDebugMode()){
                 app_ver += "." + myApplication.getDebugBuild();
             }
             version.setText("Ver:" + app_ver);
         } catch (Exception e) {
         }

		 // Runs on every resume, so each return to the screen sends a new request.
		 getAgentVersion(myApplication.getAgent(myApplication.getActiveHeatpump()));
    }


    @SuppressLint("NewApi")
    public void getAgentVersion(String agentURL){

        //check if it is paired before asking for agent version
        if(agentURL.equals("")){
            TextView status = (TextView) findViewById(R.id.Status);
            status.setText("App not paired");
        }else{
            HashMap<String, String> data = new HashMap<>();
            data.put("cmd","getAgentVer");
            GetData getdata = new GetData(data);

            getdata.setDataDownloadListener(new GetData.DataDownloadListener() {

                @Override
                public void impNotConnected() {
                }

                @Override
                public void dataDownloadedSuccessfully(String data) {
                }

                @Override
                public void eventAdded(String data) {

                }

                @Override
                public void eventFailed() {
                }

                @Override
                public void agentVersion(String data){

                    //show agent version next to the app version
                    String [] separated = data.split("<>");

                    TextView version = (TextView) findViewById(R.id.version);

                    try {
                        PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                        String app_ver = pInfo.versionName;
                        if(myApplication.getDebugMode()){
                            app_ver += "." + myApplication.getDebugBuild();
                        }
                        version.setText("Ver:" + app_ver + "-" + separated[0].split(":")[1]);
                    } catch (Exception e) {
                    }

                    if(separated.length > 1)
                        Log.v("IMP", separated[1]);
                }

            @Override
            public void macaddressReceieved(String data) {
                //nothing needs to be done here as we are looking for agent version
            }
        });

            // From Honeycomb on, the thread pool executor lets this task run alongside other
            // AsyncTasks instead of queuing on the default serial executor.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                getdata.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, agentURL);
            else
                getdata.execute(agentURL);
        }

    }
	
	public void homeTabClicked(View v){

        finish();
    }
	
	public void OptionTabClicked(View v){

        String heatpump = myApplication.getActiveHeatpump();
        // The Options screen opens only when the power state is nonzero. Otherwise the tap is
        // ignored and this screen stays open.
        if(myApplication.getPowerState(heatpump) != 0) {
            Intent myIntent = new Intent(this, Options.class);
            startActivity(myIntent);

            finish();
        }
	}
	
	public void SettingsTabClicked(View v){

        Intent myIntent = new Intent(this, Settings.class);
        startActivity(myIntent);

        finish();
	}
	
	public void HelpTabClicked(View v){

         //do nothing as we are here already
	}
}
