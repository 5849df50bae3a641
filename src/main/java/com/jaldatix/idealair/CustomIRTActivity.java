/*
 * Lets the user view and edit ten values kept as static fields on myApplication, together with the
 * flag useCustomIRT that selects them. On creation the form is filled from the saved custom values
 * when the flag is set. Otherwise it is filled from tokens of a power-on packet that
 * PacketGenerator builds for the active heat pump and its remote. Saving copies every field back
 * in lowercase, sets the flag and closes the screen. Resetting clears the flag and refills the
 * form from the generated packet. Fields always show values in uppercase.
 */
package com.jaldatix.idealair;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

public class CustomIRTActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_irt);

        // The two sources are exclusive: saved values only while the flag is set. resetCustomIRT
        // is passed null because it never reads its View argument.
        if(myApplication.useCustomIRT)
            loadSavedCustomIRT();
        else
            resetCustomIRT(null);
    }

    /**
     * The flag is set together with all ten values, which is what lets loadSavedCustomIRT read
     * every custom_ field on the next visit. Nothing is validated: an empty field is stored as an
     * empty string.
     */
    public void saveCustomIRT(View v){

        myApplication.useCustomIRT = true;

        EditText CF_BDU = (EditText) findViewById(R.id.CF_BDU_ET);
        EditText BP_1_ON= (EditText) findViewById(R.id.BP_1_ON_ET);
        EditText BP_1_OFF = (EditText) findViewById(R.id.BP_1_OFF_ET);
        EditText BP_0_ON = (EditText) findViewById(R.id.BP_0_ON_ET);
        EditText BP_0_OFF = (EditText) findViewById(R.id.BP_0_OFF_ET);
      EditText LI_ON = (EditText) findViewById(R.id.LI_ON_ET);
        EditText LI_OFF = (EditText) findViewById(R.id.LI_OFF_ET);
        EditText LO_ON = (EditText) findViewById(R.id.LO_ON_ET);
        EditText LO_GAP = (EditText) findViewById(R.id.LO_GAP_ET);
        EditText LB_BO_RC = (EditText) findViewById(R.id.LB_BO_RC_ET);

        // Values are stored lowercase and shown uppercase, so text typed in either case displays
        // the same way when the screen is reopened.
        myApplication.custom_CF_BDU = CF_BDU.getText().toString().toLowerCase();
        myApplication.custom_BP_1_ON = BP_1_ON.getText().toString().toLowerCase();
        myApplication.custom_BP_1_OFF = BP_1_OFF.getText().toString().toLowerCase();
        myApplication.custom_BP_0_ON = BP_0_ON.getText().toString().toLowerCase();
        myApplication.custom_BP_0_OFF = BP_0_OFF.getText().toString().toLowerCase();
        myApplication.custom_LI_ON = LI_ON.getText().toString().toLowerCase();
        myApplication.custom_LI_OFF = LI_OFF.getText().toString().toLowerCase();
        myApplication.custom_LO_ON = LO_ON.getText().toString().toLowerCase();
        myApplication.custom_LO_GAP = LO_GAP.getText().toString().toLowerCase();
        myApplication.custom_LB_BO_RC= LB_BO_RC.getText().toString().toLowerCase();

        // No result is returned to the caller; other code sees the new values only through
        // myApplication's fields.
        finish();
    }

    /**
     * Only the flag and the form change here. The stored custom_ strings keep their old values
     * until the next save overwrites them.
     */
    public void resetCustomIRT(View v){

        myApplication.useCustomIRT = false;

        // The numeric arguments are passed through as given. The active heat pump and its remote
        // select which packet is built.
        String myIRTString = PacketGenerator.createPacketForRemote(1,
                0,
                8,
                myApplication.Function.Power_on,
                myApplication.getActiveHeatpump(),
                myApplication.getRemote(myApplication.getActiveHeatpump()));

        // Removes one leading space so that split(" ") does not yield an empty first token. For
        // example, " a b" would split into "", "a" and "b", shifting every field by one position.
        if (myIRTString.startsWith(" ")) {
            myIRTString = myIRTString.substring(1);
        }
        // A packet of fewer than 14 tokens, such as the empty one of a heat pump with no remote,
        // fills only the fields it has tokens for.
        String arrayIRTString[] = myIRTString.split(" ");

        // The first four tokens are skipped, and tokens 4 to 13 map in order to the ten fields. A
        // 14-token packet fills all ten fields; a 9-token packet fills only cases 0 to 4 and
        // leaves the rest unchanged.
        for(int i = 0; i < 10 && i + 4 < arrayIRTString.length; i++)
        {
           String byteString = arrayIRTString[i+4];

            EditText myText;

            switch (i){
                case 0:
                    myText = (EditText) findViewById(R.id.CF_BDU_ET);
                    break;
                case 1:
                    myText = (EditText) findViewById(R.id.BP_1_ON_ET);
                    break;
                case 2:
                    myText = (EditText) findViewById(R.id.BP_1_OFF_ET);
                    break;
                case 3:
                    myText = (EditText) findViewById(R.id.BP_0_ON_ET);
                    break;
                case 4:
                    myText = (EditText) findViewById(R.id.BP_0_OFF_ET);
                    break;
                case 5:
                    myText = (EditText) findViewById(R.id.LI_ON_ET);
                    break;
                case 6:
                    myText = (EditText) findViewById(R.id.LI_OFF_ET);
                    break;
                case 7:
                    myText = (EditText) findViewById(R.id.LO_ON_ET);
                    break;
                case 8:
                    myText = (EditText) findViewById(R.id.LO_GAP_ET);
                    break;
                case 9:
                    myText = (EditText) findViewById(R.id.LB_BO_RC_ET);
                    break;
                // Not reached, since the loop bound keeps i below 10.
                default:
                    myText = (EditText) findViewById(R.id.CF_BDU_ET);
                    break;

            }

            myText.setText(byteString.toUpperCase());

        }
    }

    /**
     * Calls toUpperCase on each custom_ string, so each must be non-null. onCreate calls this only
     * while useCustomIRT is set.
     */
    public void loadSavedCustomIRT(){
        // Each index sets exactly one field, so the loop is equivalent to ten assignments in
        // sequence; the default branch is never taken.
        for(int i = 0; i < 10; i++){

            EditText myText;

            switch (i){
                case 0:
                    myText = (EditText) findViewById(R.id.CF_BDU_ET);
                    myText.setText(myApplication.custom_CF_BDU.toUpperCase());
                    break;
                case 1:
                    myText = (EditText) findViewById(R.id.BP_1_ON_ET);
                    myText.setText(myApplication.custom_BP_1_ON.toUpperCase());
                    break;
                case 2:
                    myText = (EditText) findViewById(R.id.BP_1_OFF_ET);
                    myText.setText(myApplication.custom_BP_1_OFF.toUpperCase());
                    break;
                case 3:
                    myText = (EditText) findViewById(R.id.BP_0_ON_ET);
                    myText.setText(myApplication.custom_BP_0_ON.toUpperCase());
                    break;
                case 4:
                    myText = (EditText) findViewById(R.id.BP_0_OFF_ET);
                    myText.setText(myApplication.custom_BP_0_OFF.toUpperCase());
                    break;
                case 5:
                    myText = (EditText) findViewById(R.id.LI_ON_ET);
                    myText.setText(myApplication.custom_LI_ON.toUpperCase());
                    break;
                case 6:
                    myText = (EditText) findViewById(R.id.LI_OFF_ET);
                    myText.setText(myApplication.custom_LI_OFF.toUpperCase());
                    break;
                case 7:
                    myText = (EditText) findViewById(R.id.LO_ON_ET);
                    myText.setText(myApplication.custom_LO_ON.toUpperCase());
                    break;
                case 8:
                    myText = (EditText) findViewById(R.id.LO_GAP_ET);
                    myText.setText(myApplication.custom_LO_GAP.toUpperCase());
                    break;
                case 9:
                    myText = (EditText) findViewById(R.id.LB_BO_RC_ET);
                    myText.setText(myApplication.custom_LB_BO_RC.toUpperCase());
                    break;
                default:
                    myText = (EditText) findViewById(R.id.CF_BDU_ET);
                    myText.setText(myApplication.custom_CF_BDU.toUpperCase());
                    break;

            }
        }
    }
}
