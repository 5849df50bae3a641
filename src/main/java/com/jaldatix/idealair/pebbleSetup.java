/*
 * Drives the screen for managing one controller device: it shows setup progress, runs blinkup,
 * renames or removes the device, and sells and applies license time. The device key in
 * selectedHeatpump is loaded from myApplication in onCreate and onResume, and every lookup and
 * update goes through it. Blinkup completion arrives as a local broadcast, which starts an agent
 * check; a failed check starts a polling timer until a later check succeeds. A purchase goes from
 * getLicensePrices through the IabHelper purchase flow and consume, then PebbleLicenseUpdater,
 * licenseUpdated, PebbleCheckLicenseTime and finally receievedLicenseTime, which compares the
 * device's reported days with the stored uncommitted target.
 */
package com.jaldatix.idealair;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.vending.billing.IInAppBillingService;
import com.drarevel.blinkup.BlinkupController;
import com.drarevel.blinkup.ServerErrorHandler;
import com.jaldatix.inappbilling.IabHelper;
import com.jaldatix.inappbilling.IabResult;
import com.jaldatix.inappbilling.Purchase;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class pebbleSetup extends Activity implements PebbleLicenseUpdater.PebbleLicenseUpdaterListener,
        PebbleCheckLicenseTime.CheckPebbleLicenseListener, CheckAgentExists.CheckAgentExistsListener {
    String TAG = "IMP";
    private BlinkupController blinkup;
    /**
     * Key for every myApplication lookup on this screen; it is replaced when the user saves a new
     * name.
     */
    String selectedHeatpump = "";
    /**
     * Ensures the updating dialog and the polling timer are started at most once per activity
     * instance; it is never reset to false.
     */
    Boolean pebbleUpdatingMessageShown = false;
    /**
     * Guards against acting on repeated completion broadcasts; blinkupPebbleClicked resets it
     * before each new blinkup.
     */
    Boolean blinkupCompleteRecieved = false;
    /**
     * Polls the agent every five seconds after a failed check; it is cancelled on a successful
     * check or in onDestroy.
     */
    Timer timer; // check connection

    // In app billing
    static final int RC_REQUEST = 17468;
    /**
     * Set and cleared only by mServiceConn, so it stays null until the billing service has
     * connected.
     */
    IInAppBillingService mService;
    /**
     * Created lazily by setupIAPHandler, and only when the buy button is shown.
     */
    IabHelper mHelper;
    final String SKU_LicenseOneYear = "idealair.license1year";
    final String SKU_LicenseThreeYears = "idealair.license3years";
    /**
     * Filled by getLicensePrices and shown in the purchase dialog; empty until a price query
     * succeeds.
     */
    String licensePriceOneYear = "";
    String licensePriceThreeYears = "";

    final String DRAREVEL_KEY = "YOUR_DRAREVEL_API_KEY";

    /**
     * Shows blinkup server errors to the user as short toasts.
     */
    private ServerErrorHandler errorHandler = new ServerErrorHandler() {

        @Override
        public void onError(String errorMsg) {
            Toast.makeText(pebbleSetup.this,
                    errorMsg,
                    Toast.LENGTH_SHORT).show();
        }
    };
    /**
     * Registered by blinkupPebbleClicked for the "blinkupCompleteActivitySuccess" action; only the
     * first broadcast after each blinkup triggers an agent check.
     */
    BroadcastReceiver blinkupCompleteReciever = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            Log.v(TAG, "blinkup is complete");
            if (!blinkupCompleteRecieved) {
                blinkupCompleteRecieved = true;
                // The check's answer comes back through CheckAgentResult.
                new CheckAgentExists(pebbleSetup.this).execute(myApplication.getAgent(selectedHeatpump));
            }

        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The service is unbound only while mService is set, which happens only after a connection
        // has been reported.
        if (mService != null)
            unbindService(mServiceConn);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(blinkupCompleteReciever);
        if (timer != null) {
            // Cancelling stops the TimerTask from starting further agent checks after the activity
            // is gone.
            timer.cancel();
        }
    }

    /**
     * Runs on every return to this screen, so changes made on the remote-selection or blinkup
     * screens are picked up by re-reading the device key and redrawing the details.
     */
    @Override
    public void onResume() {
        super.onResume();

        // home temperature
        TextView ht = (TextView) findViewById(R.id.impTemp);
        // The temperature shown is for the active heat pump, which need not be the one being
        // managed here.
        myApplication.updateHomeTemp(ht, myApplication.getActiveHeatpump());
        String hb = myApplication.getHeatpumpBeingBlinkedUp();
        selectedHeatpump = hb;
        TextView pebbleStatus = (TextView) findViewById(R.id.pebbleStatus);
        pebbleStatus.setText("MANAGE: " + hb.toUpperCase());

        EditText pebbleName = (EditText) findViewById(R.id.pebbleName);
        pebbleName.setText(hb);
        updateHeatpumpDetails();

        TextView macAddress = (TextView) findViewById(R.id.Macaddr);
        macAddress.setText("MAC: " + myApplication.getMacAddress(selectedHeatpump));

        pebbleName.setImeOptions(EditorInfo.IME_ACTION_DONE);
        pebbleName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A hardware Enter press sends both a down and an up event, so ignoring everything
                // but ACTION_DOWN saves the name once per key press.
                if (event != null && (event.getAction() != KeyEvent.ACTION_DOWN)) {
                    return false;
                } else {
                    // The soft keyboard's Done arrives with IME_ACTION_DONE and usually a null
                    // event, so it saves; a hardware Enter down event also saves.
                    if (actionId == EditorInfo.IME_ACTION_DONE || event == null
                            || event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                        saveNewHeatpumpName();
                    }
                }
                // Returns true even when no save happened, so the action is consumed for any other
                // action id.
                return true;
            }
        });

        displayBuyLicenseButton();

    }

    /**
     * The button shows only for 0 to 30 days left. For example, 12 days shows it, 0 (expired)
     * shows it, and 45 days or -1 (no data) hides it.
     */
    private void displayBuyLicenseButton() {
        Button buyLicenseButton = (Button) findViewById(R.id.buyLicenseButton);
        //hide button if license is not about to expire

        if (daysBeforeLicenseExpires() >= 0 && daysBeforeLicenseExpires() <= 30) {
            buyLicenseButton.setVisibility(View.VISIBLE);
            setupIAPHandler();
        } else
            buyLicenseButton.setVisibility(View.GONE);
    }

    /**
     * Does work only while mHelper is null, so repeated calls reuse one helper; a successful setup
     * only logs and queries no inventory.
     */
    private void setupIAPHandler() {
        if (mHelper == null) {
            String base64EncodedPublicKey =
                    "YOUR_BASE64_ENCODED_PUBLIC_KEY";
            mHelper = new IabHelper(this, base64EncodedPublicKey);
            mHelper.enableDebugLogging(true);

            Log.d(TAG, "Starting setup.");
            mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
                public void onIabSetupFinished(IabResult result) {
                    Log.d(TAG, "Setup finished.");

                    if (!result.isSuccess()) {
                        // Oh noes, there was a problem.
                        Log.v(TAG, "Problem setting up in-app billing: " + result);
                        return;
                    }

                    // Have we been disposed of in the meantime? If so, quit.
                    if (mHelper == null)
                        return;

                    Log.v(TAG, "Setup successful. Querying inventory. NOTTT");
                }
            });
        }
    }

    @Override
    public void CheckAgentResult(Boolean result) {
        // Success refreshes the details and stops any polling; failure shows the updating dialog
        // and starts polling, but only the first time.
        if (result) {
            Log.v(TAG, "agent connection succesful");
            updateHeatpumpDetails();
            if (timer != null) {
                timer.cancel();
            }
        } else {


            if (!pebbleUpdatingMessageShown) {
                pebbleUpdatingMessageShown = true;

                AlertDialog.Builder alert = new AlertDialog.Builder(this);
                alert.setTitle("Pebble is updating");
                alert.setMessage("Updating will take a few minutes, you won't be able to use your pebble till it's finsihed.");
                alert.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                    }
                });
                AlertDialog aMessage = alert.create();
                aMessage.show();

                TextView mainMessage = (TextView) findViewById(R.id.pebbleDetails);
                mainMessage.setText("Updating Pebble, please wait.");
                //create timer to check connection
                timer = new Timer();
                // The first check runs five seconds after this call and then every five seconds;
                // later failed results leave this timer running.
                timer.scheduleAtFixedRate(new checkAgentTimer(), 5 * 1000, 5 * 1000);


            }
        }
    }

    /**
     * Binding is asynchronous, so mService is still null when onCreate returns and is set later by
     * mServiceConn.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pebble_setup);

        String hb = myApplication.getHeatpumpBeingBlinkedUp();
        selectedHeatpump = hb;
        updateHeatpumpDetails();


        // In-app billing
        Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        // Setting the package makes the service intent explicit, as recent Android versions
        // require for bindService.
        serviceIntent.setPackage("com.android.vending");
        bindService(serviceIntent, mServiceConn, Context.BIND_AUTO_CREATE);

    }

    /**
     * An empty or unchanged name keeps the current key. For example, with the key "New Entry" and
     * "Lounge" typed, the device is renamed and the status reads "MANAGE: Lounge", not upper-cased
     * as onResume shows it.
     */
    private void saveNewHeatpumpName() {
        EditText pebbleName = (EditText) findViewById(R.id.pebbleName);
        String newName = pebbleName.getText().toString();

        if (!newName.equals("") && !newName.equals(selectedHeatpump))
            myApplication.renameHeatpump(selectedHeatpump, newName);
        else
            newName = selectedHeatpump;

        //remopve focus from the name edittext
        TextView pebbleDetails = (TextView) findViewById(R.id.pebbleDetails);
        // Focus moves off the name field first, so the field stops editing before the keyboard is
        // hidden.
        pebbleDetails.requestFocus();

        TextView pebbleStatus = (TextView) findViewById(R.id.pebbleStatus);
        pebbleStatus.setText("MANAGE: " + newName);

        //update the currently selected heatpump to allow blinkup from detaisl screen
        selectedHeatpump = newName;
        // Stores the new key so a later onResume or blinkup uses the renamed device.
        myApplication.setHeatpumpBeingBlinkedUp(newName);

        hideKeyboard();
    }

    /**
     * Uses the window token of whichever view has focus; with no focused view the keyboard is left
     * as is.
     */
    private void hideKeyboard() {
        // Check if no view has focus:
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager inputManager = (InputMethodManager) this
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Resets all three controls to normal, then highlights only the first unfinished setup step in
     * order: blinkup, remote, name. Only a fully set-up device gets the summary text.
     */
    private void updateHeatpumpDetails() {
        // SHow pebble stuff
        Button buBtn = (Button) findViewById(R.id.blinkupPebbleButton);
        buBtn.setBackgroundResource(R.drawable.pebble_button);
        View selRemote = findViewById(R.id.selectRemoteButton);
        selRemote.setBackgroundResource(R.drawable.pebble_button);
        TextView pebbleName = (TextView) findViewById(R.id.pebbleName);
        pebbleName.setBackgroundResource(R.drawable.pebble_name_edittext_enabled);


        TextView mainMessage = (TextView) findViewById(R.id.pebbleDetails);

        //  NOT BLINKED UP
        if (!myApplication.getAgent(selectedHeatpump).contains("http")) {
            mainMessage.setText("Pebble not yet connected, please blinkup your pebble.");
            buBtn.setBackgroundResource(R.drawable.pebble_button_highlighted);
        }
        // NOT REMOTE SET
        else if (myApplication.getRemote(selectedHeatpump) == Remotes.NONE) {
            mainMessage.setText("You haven't picked a remote yet");
            selRemote.setBackgroundResource(R.drawable.pebble_button_highlighted);
        }
        // NOT RENAMED UP
        else if (selectedHeatpump.equals("New Entry")) {
            mainMessage.setText("How about giving your Ideal-Air Wi-Fi controller a suitable name");
            pebbleName.setBackgroundResource(R.drawable.pebble_name_edittext_focus);
        } else {
            // HEAT PUMP ADDED FULLY
            // set pebble details
            String prettyName = selectedHeatpump;
            String connection = "connected";


            String licenseMessage = "";
            // A result of -1 means no data and 0 means expired; any other value is shown as a
            // count, for example 45 gives "License expires in 45 days".
            switch (daysBeforeLicenseExpires()) {
                case -1:
                    licenseMessage = "No license details found.";
                    break;
                case 0:
                    licenseMessage = "License Expired";
                    break;
                default:

                    licenseMessage = "License expires in " + daysBeforeLicenseExpires() + " days";
                    break;
            }
            Log.v(TAG, "getting stuff for text view");
            // The connection word is always "connected" in this branch.
            String txt = prettyName + " is " + connection + " with remote set as " + myApplication.getBrand(selectedHeatpump) + " "
                    + myApplication.getRemote(selectedHeatpump).toString() + " " + licenseMessage;
            mainMessage.setText(txt);
            // store the number of days into a tag for use in licenseDetils onclick
            mainMessage.setTag(daysBeforeLicenseExpires());

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A billing result is dropped if no helper exists. Every other request code goes to the
        // blinkup controller, which is fetched here if this instance has no reference yet.
        switch (requestCode) {
            case RC_REQUEST:
                // Pass on the activity result to the helper for handling
                if (mHelper != null) {
                    if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
                        // not handled, so handle it ourselves (here's where you'd
                        // perform any handling of activity results not related to in-app
                        // billing...
                        super.onActivityResult(requestCode, resultCode, data);
                    } else {
                        Log.d(TAG, "onActivityResult handled by IABUtil.");
                    }
                }
                break;
            default:
                if (blinkup == null) {
                    blinkup = BlinkupController.getInstance();
                }
                Log.v(TAG, "blinkup helper called");
                blinkup.handleActivityResult(this, requestCode, resultCode, data);
                break;
        }
    }

    // HAndle Blinkup
    public void blinkupPebbleClicked(View v) {

        // Fetches the shared controller instance and configures it before starting the Wi-Fi
        // selection.
        blinkup = BlinkupController.getInstance();
        // Store an id against the blinkup so the app knows which pebble it has added
        myApplication.setHeatpumpBeingBlinkedUp(selectedHeatpump);
        // The controller launches this activity when blinkup completes.
        Intent resultIntent = new Intent(this, BlinkupCompleteActivity.class);

        blinkup.intentBlinkupComplete = resultIntent;
        blinkup.stringIdCountdownDesc = getString(R.string.custom_countdown_desc);
        blinkup.stringIdBlinkUpDesc = getString(R.string.custom_blinkup_desc);
        blinkup.stringIdClearDeviceSettings = getString(R.string.custom_clear_device_settings);
        blinkup.stringIdClearWireless = getString(R.string.custom_clear_wireless);
        blinkup.showLegacyMode = true;
        blinkup.setFullScreenBrightness = false;
        blinkup.countdownSeconds = 5;
        blinkup.selectWifiAndSetupDevice(this, DRAREVEL_KEY, errorHandler);
        // Reset before registering, so the next completion broadcast triggers exactly one agent
        // check.
        blinkupCompleteRecieved = false;
        LocalBroadcastManager.getInstance(this).registerReceiver(blinkupCompleteReciever,
                new IntentFilter("blinkupCompleteActivitySuccess"));
    }

    // Launch the select remote screen

    public void selectRemoteClicked(View v) {
        Intent myIntent = new Intent(this, HeatpumpSelection.class);
        startActivity(myIntent);

    }

    /// HEATpump manage options
    public void removePebbleClicked(View v) {
        // Only YES removes the stored device data and closes this screen; CANCEL does nothing.
        AlertDialog.Builder alert = new AlertDialog.Builder(this);

        alert.setTitle("Do you want to remove this device");
        alert.setMessage("This will remove all information for this device.");
        alert.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {

            }
        });

        alert.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {

                myApplication.removeHeatpump(selectedHeatpump);
                finish();
            }
        });

        AlertDialog aMessage = alert.create();
        aMessage.show();

    }

    /**
     * Sends a license built from "TEST" straight to the device, skipping payment; the overlay
     * stays until a successful check hides it.
     */
    public void testLicenseClicked(View v) {
        //show loading screen
        RelativeLayout rl = (RelativeLayout) findViewById(R.id.updatingLicenseOverlay);
        rl.setVisibility(View.VISIBLE);

        PebbleLicenseModel pebbleLicense = new PebbleLicenseModel("TEST");

        // The uncommitted value is the target that receievedLicenseTime compares the device's
        // reported time against.
        myApplication.setPebbleUncomittedLicense(pebbleLicense.getTotalDays());
        new PebbleLicenseUpdater(this).execute(pebbleLicense.getHexString(), selectedHeatpump);
    }

    // BUY LICENSE STUFF
    public void buyLicenseClicked(View v) {
        // look up licese prices and present user with options

        if (getLicensePrices()) {

            // Item index 0 buys one year and index 1 buys three years; index 2 (Cancel) falls to
            // the default branch and does nothing.
            final CharSequence[] items = {"One year " + licensePriceOneYear, "Three years " + licensePriceThreeYears, "Cancel"};
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Purchase License");
            final RelativeLayout overlay = (RelativeLayout) findViewById(R.id.updatingLicenseOverlay);
            builder.setItems(items, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int item) {

                    switch (item) {
                        case 0:
                            // The overlay is hidden again either by a failed purchase or by a
                            // successful license check.
                            overlay.setVisibility(View.VISIBLE);
                            mHelper.launchPurchaseFlow(pebbleSetup.this, SKU_LicenseOneYear, RC_REQUEST,
                                    mPurchaseFinishedListener, "jhsdgfhvcyuvuybvdsgg"); //FIGURE OUT DEV PAYLOAD ?
                            break;
                        case 1:
                            overlay.setVisibility(View.VISIBLE);
                            mHelper.launchPurchaseFlow(pebbleSetup.this, SKU_LicenseThreeYears, RC_REQUEST,
                                    mPurchaseFinishedListener, "hdifusfbdjnfiscwfnic"); //FIGURE OUT DEV PAYLOAD ?
                            break;
                        default:
                            //dismiss
                            break;
                    }

                }
            });
            builder.show();


        } else
        {
            AlertDialog.Builder alert = new AlertDialog.Builder(this);
            alert.setTitle("Unable to contact store");
            alert.setMessage("try again later");
            alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {

                }
            });
            AlertDialog aMessage = alert.create();
            aMessage.show();
        }
    }


    /**
     * The result text is only logged; the device is then asked for its license time to confirm
     * that the update took effect.
     */
    @Override
    public void licenseUpdated(String result) {
        //license updated - check the blinkup time has registered fro the pebble
        Log.v("IMP", "license updated: " + result);
       // returns the new days
        new PebbleCheckLicenseTime(this).execute(selectedHeatpump);

    }

    /**
     * Success means the reported days are at or above the uncommitted target. For example, with a
     * target of 730, a report of 730 succeeds, but a report of 400 shows the failure dialog,
     * leaves the target unchanged and keeps the overlay visible.
     */
    @Override
    public void receievedLicenseTime(int days) {
        Log.v(TAG, "received current license time for pebble: " + days);
        // update Pebble details
        if (days >= myApplication.getPebbleUncomittedLicense()) {
            Log.v(TAG, "license updated successfully");

            // Stores the reported days as the blinkup date, which daysBeforeLicenseExpires later
            // reads as the expiry day count.
            myApplication.setBlinkupDate(days, selectedHeatpump);
            // Zero clears the pending target once it has been met.
            myApplication.setPebbleUncomittedLicense(0);
            updateHeatpumpDetails();
            displayBuyLicenseButton();

            RelativeLayout rl = (RelativeLayout) findViewById(R.id.updatingLicenseOverlay);
            rl.setVisibility(View.GONE);


            AlertDialog.Builder alert = new AlertDialog.Builder(this);
            alert.setTitle("Pebble license updated");
            alert.setMessage("");
            alert.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {

                }
            });

            AlertDialog aMessage = alert.create();
            aMessage.show();
        } else {
            // DOES THIS HAPPEN? YES


            Log.v(TAG, "license hasnt been updated yet -TRY AGAIN");
            AlertDialog.Builder alert = new AlertDialog.Builder(this);
            alert.setTitle("License failed to update");
            alert.setMessage("This app will continue to try and update the server, do not uninstall this app before license is updated.");
            alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                }
            });

            AlertDialog aMessage = alert.create();
            aMessage.show();

        }
    }

    //display license infomration
    public void licenseDetailsClicked(View v) {

        String alertTitle = "", alertMessage = "";

        // no tag is set until the heatpump is fully set up
        Integer daysTag = (Integer) v.getTag();
        // A null tag, meaning the details branch that sets it has not run, is mapped to -1; every
        // other value takes the default branch.
        switch (daysTag == null ? -1 : daysTag) {
            case -1:

                alertTitle = "No details yet";
                alertMessage = "After you have connected to a pebble device you will be able to see your remaining license time here.";
                break;
            default:
                alertTitle = "License is ok";
                alertMessage = "You have plenty of time left before you need to purchase another license.";
                break;
        }


        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle(alertTitle);
        alert.setMessage(alertMessage);
        alert.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {

            }
        });

        AlertDialog aMessage = alert.create();
        aMessage.show();


    }

    /**
     * Returns -1 when no blinkup date is stored (0) or no server date is known; otherwise it
     * returns the stored day count minus today's day count, clamped at 0. For example, with today
     * at day 19000, a stored value of 19045 gives 45 and 18990 gives 0.
     */
    public int daysBeforeLicenseExpires() {

        int days = -1;
        String hp = selectedHeatpump;
        if (myApplication.getBlinkupDate(hp) != 0) {
            Date currentDate = myApplication.getServerDate();

            if (currentDate != null) {
                // The calendar is set to epoch millisecond 0, so the subtracted term is zero and
                // today's count is just the milliseconds divided by 86,400,000.
                Calendar calendar = new GregorianCalendar(1970, 0, 1);
                calendar.setTimeInMillis(0);

                // get days between 1970 for the current date
                int currentDays_since1970 = (int) (currentDate.getTime() / (1000 * 60 * 60 * 24)) -
                        (int) (calendar.getTimeInMillis() / (1000 * 60 * 60 * 24));


                // The stored date is read again here; callers also call this method several times,
                // so each call repeats the whole calculation.
                days = myApplication.getBlinkupDate(hp) <= currentDays_since1970 ? 0 : myApplication.getBlinkupDate(hp) - currentDays_since1970;
            }
        }
        return days;

    }


    public void HelpTabClicked(View v) {
        Intent myIntent = new Intent(this, Help.class);
        startActivity(myIntent);
    }

    /**
     * mService is non-null only between a connect and a disconnect, and onDestroy relies on that
     * to decide whether to unbind.
     */
    ServiceConnection mServiceConn = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            mService = null;
        }

        @Override
        public void onServiceConnected(ComponentName name,
                                       IBinder service) {
            mService = IInAppBillingService.Stub.asInterface(service);
        }


    };

    /**
     * Queries both license SKUs through billing API version 3 for "inapp" items. A RESPONSE_CODE
     * of 0 means success, and the price strings are then copied by productId. It returns false on
     * a non-zero code, on any JSON error, or on any exception, including the NullPointerException
     * raised when mService has not connected yet.
     */
    private boolean getLicensePrices() {
        ArrayList<String> skuList = new ArrayList<String>();
        skuList.add("idealair.license1year");
        skuList.add("idealair.license3years");
        Bundle querySkus = new Bundle();
        querySkus.putStringArrayList("ITEM_ID_LIST", skuList);

        Log.i(TAG, "get product prices");
        try {
            Bundle skuDetails = mService.getSkuDetails(3, "com.jaldatix.idealair",
                    "inapp", querySkus);

            int response = skuDetails.getInt("RESPONSE_CODE");
            Log.v(TAG, "product response: " + response);
            if (response == 0) {
                ArrayList<String> responseList
                        = skuDetails.getStringArrayList("DETAILS_LIST");

                for (String thisResponse : responseList) {
                    try {
                        JSONObject object = new JSONObject(thisResponse);
                        String sku = object.getString("productId");
                        String price = object.getString("price");

                        Log.v("IMP", "sku: " + sku + " price: " + price);

                        if (sku.equals(SKU_LicenseOneYear)) {
                            licensePriceOneYear = price;
                        } else if (sku.equals(SKU_LicenseThreeYears)) {
                            licensePriceThreeYears = price;
                        }
                    } catch (Exception err) {
                        err.printStackTrace();
                        return false;
                    }
                }

                // Returns true even if a SKU is missing from the list, in which case its price
                // string keeps its previous value.
                return true;
            }

        } catch (Exception e) {
            e.printStackTrace();

        }

        return false;
    }

    /**
     * On failure only the overlay is hidden; on success the purchase is consumed so the same SKU
     * can be bought again.
     */
    IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener
            = new IabHelper.OnIabPurchaseFinishedListener() {
        public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
            if (mHelper == null) return;

            if (result.isFailure()) {
                Log.v(TAG, "Error purchasing: " + result);
                RelativeLayout rl = (RelativeLayout) findViewById(R.id.updatingLicenseOverlay);
                rl.setVisibility(View.GONE);
                return;
            } else {
                Log.d(TAG, "Purchase successful.");

                mHelper.consumeAsync(purchase, mConsumeFinishedListener);

            }

        }
    };

    /**
     * On success, adds 1095 days for the three-year SKU and 365 days for any other SKU to the
     * model, records the total as the target and sends it to the device. A failed consume does
     * nothing, so the overlay stays visible.
     */
    IabHelper.OnConsumeFinishedListener mConsumeFinishedListener =
            new IabHelper.OnConsumeFinishedListener() {
                public void onConsumeFinished(Purchase purchase, IabResult result) {
                    Log.d(TAG, "Consumption finished. Purchase: " + purchase + ", result: " + result);

                    if (result.isSuccess()) {
                        // add the purchased days to the license
                        PebbleLicenseModel pebbleLicense = new PebbleLicenseModel(selectedHeatpump);
                        if(purchase.getSku().equals(SKU_LicenseThreeYears))
                            pebbleLicense.addDaysToLicense(1095);
                        else
                            pebbleLicense.addDaysToLicense(365);

                         myApplication.setPebbleUncomittedLicense(pebbleLicense.getTotalDays());

                         // Completion comes back through licenseUpdated, which starts the
                         // confirmation check.
                         new PebbleLicenseUpdater(pebbleSetup.this).execute(pebbleLicense.getHexString(), selectedHeatpump);
                    }

                }
            };

    /**
     * Each tick starts a fresh agent check for the current key; ticks continue until
     * CheckAgentResult or onDestroy cancels the timer.
     */
    class checkAgentTimer extends TimerTask {
        public void run() {
            new CheckAgentExists(pebbleSetup.this).execute(myApplication.getAgent(selectedHeatpump));
        }
    }
}
