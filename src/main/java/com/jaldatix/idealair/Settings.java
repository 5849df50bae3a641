/*
 * Runs the settings screen: it shows the active heat pump's home temperature, switches the
 * temperature unit, opens other screens and works out how many licence days remain. State is read
 * and written through myApplication, keyed by the active heat pump. onResume refreshes the
 * temperature and the unit label each time the screen comes back to the front, so changes made on
 * other screens appear. A nested ArrayAdapter builds one text row per setting label.
 */
package com.jaldatix.idealair;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.drarevel.blinkup.BlinkupController;

import java.net.DatagramSocket;
import java.util.Date;
import java.util.GregorianCalendar;


public class Settings extends Activity {
    ListView settingsList;

    String[] setting_items = {"BlinkUp Pebble", "Share Ideal-Air Wi-Fi controller", "Select Remote", "License details", "Toggle Temp Units °F"};

    String AGENTURL = "";
    final String DRAREVEL_KEY = "YOUR_DRAREVEL_API_KEY";
    private BlinkupController blinkup;
    DatagramSocket ethernetSocket;

    public Settings() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passing 0 for both animations turns off the transition, so moving between tab screens
        // looks instant.
        overridePendingTransition(0, 0);
        setContentView(R.layout.activity_settings);
    }

    public void updateCustomIRTButton() {
        // Outside debug mode the button is left exactly as the layout declares it.
        if (myApplication.debugMode) {
            Button customIRTBtn = (Button) findViewById(R.id.customIRTButton);

            if (myApplication.useCustomIRT == true) {
                customIRTBtn.setText("Custom IRT Enabled");
            } else {
                customIRTBtn.setText("Custom IRT Disabled");
            }
            customIRTBtn.setEnabled(true);
            customIRTBtn.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        TextView homeTemp = (TextView) this.findViewById(R.id.impTemp);
        myApplication.updateHomeTemp(homeTemp, myApplication.getActiveHeatpump());

        Button tempUnits = (Button) this.findViewById(R.id.toggleUnitButton);
        String setting = myApplication.tempertureUnit;
        // For example, a stored unit of "°f" gives the label "Toggle Temp Unit °F", which
        // tempUnitsClicked later reads back.
        tempUnits.setText("Toggle Temp Unit " + setting.toUpperCase());

        updateCustomIRTButton();
    }

    public void tempUnitsClicked(View v) {
        Button tempUnits = (Button) v;

        // The label's prefix has no capital C, so a "C" here can only come from "°C". That means
        // the current unit is Celsius and the click switches to Fahrenheit.
        if (tempUnits.getText().toString().contains("C")) {
            tempUnits.setText("Toggle Temp Unit °F");
            myApplication.setTempertureUnit("°f");
        } else {
            tempUnits.setText("Toggle Temp Unit °C");
            myApplication.setTempertureUnit("°c");
        }

        // The temperature is redrawn straight away so it shows the newly chosen unit.
        TextView homeTemp = (TextView) this.findViewById(R.id.impTemp);
        myApplication.updateHomeTemp(homeTemp, myApplication.getActiveHeatpump());
    }


    public void managePebblesClicked(View v) {
        Intent intent = new Intent(this, ManagePebbles.class);
        startActivity(intent);
    }

    private void updateLicenseButton() {
    }

    // Days left on the active heatpump's licence: 0 once expired, -1 if unknown.
    public int daysBeforeLicenseExpires() {


        // -1 is returned as is when no blinkup date is stored or the server date is unavailable.
        int dayssince1970 = -1;


        String heatpump = myApplication.getActiveHeatpump();
        if (myApplication.getBlinkupDate(heatpump) != 0) {

            Date TodaysDate = myApplication.getServerDate();

            if (TodaysDate != null) {


                GregorianCalendar oGC = new GregorianCalendar(1970, 0, 1);
                // Setting the time to 0 places the calendar at the epoch, so the value subtracted
                // below is zero days.
                oGC.setTimeInMillis(0);

                // Integer division turns milliseconds into whole days since the epoch. For
                // example, 1,728,000,000 ms / 86,400,000 gives 20.
                dayssince1970 = (int) (TodaysDate.getTime() / 86400000
                        - (int) (oGC.getTimeInMillis() / 86400000));


                Log.v("IMP", "dayssince " + dayssince1970);
                Log.v("IMP", "blinkup date " + myApplication.getBlinkupDate(heatpump));
                Log.v("IMP", "todasy date " + TodaysDate);
                Log.v("IMP", "todaysin terval " + TodaysDate.getTime());
                // The stored blinkup value is compared as a day number on the same scale. For
                // example, stored 20000 with today at 19990 gives 10, while today at 20005 gives
                // 0.
                if (myApplication.getBlinkupDate(heatpump) <= dayssince1970) {
                    dayssince1970 = 0;
                } else {

                    dayssince1970 = myApplication.getBlinkupDate(heatpump) - dayssince1970;
                }

            }
        }
        return dayssince1970;
    }

    public void licenseClicked(View v) {
    }

    public void sharePebbleClicked(View v) {
        Intent intent = new Intent(this, ShareMulti.class);
        startActivity(intent);


    }

    public void customIRTClicked(View v) {
        Intent intent = new Intent(this, CustomIRTActivity.class);
        startActivity(intent);
    }

    public void homeTabClicked(View v) {
    }

    public void OptionTabClicked(View v) {

        // Options opens only when the active heat pump's power state is nonzero; otherwise the tap
        // does nothing.
        if (myApplication.getPowerState(myApplication.getActiveHeatpump()) != 0) {
            Intent intent = new Intent(this, Options.class);
            startActivity(intent);
        }
    }

    public void SettingsTabClicked(View v) {

    }

    public void HelpTabClicked(View v) {
        Intent intent = new Intent(this, Help.class);
        startActivity(intent);
    }

    private customAdapter mSettingsListArrayAdapter;


    private class customAdapter extends ArrayAdapter<String> {
        public View v;

        public customAdapter(Context context, int textViewResourceId) {
            super(context, textViewResourceId);
        }


        @Override
        public View getView(int pos, View convertView, ViewGroup parent) {
            // A recycled row is reused when the list passes one, so inflation happens only for new
            // rows.
            v = convertView;
            if (v == null) {
                LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // The row is inflated with no parent, so the layout params on its root view are
                // not applied.
                v = inflater.inflate(R.layout.activity_settings_item, null);
            }

            // Each row shows just the label string at its position.
            String setting = getItem(pos);
            TextView x = (TextView) v.findViewById(R.id.setting);

            x.setText(setting);

            return v;
        }


    }
}
