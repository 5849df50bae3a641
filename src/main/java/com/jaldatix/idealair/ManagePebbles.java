/*
 * Lists the stored heat pumps by name and lets the user open setup for one or add a new
 * placeholder entry. onResume rebuilds the list from myApplication.getListOfHeatpumps each time,
 * so changes made on the setup screen appear on return. Tapping a row records that heat pump in
 * myApplication before starting pebbleSetup. Adding creates a heat pump named "New Entry", and
 * only one such placeholder may exist at a time.
 */
package com.jaldatix.idealair;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

public class ManagePebbles extends Activity {

    /**
     * Replaced on every loadHeatpumps. pebbleClicked reads names from it by row position.
     */
    private pebbleListAdapter mPebbleListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //removes the animation while switching between activities
        overridePendingTransition(0, 0);
        setContentView(R.layout.managepebbles);

    }

    @Override
    public void onResume(){
        super.onResume();

        TextView myText = (TextView) findViewById(R.id.impTemp);
        myApplication.updateHomeTemp(myText, myApplication.getActiveHeatpump());

        loadHeatpumps();
    }

    private void loadHeatpumps(){
        //display list of heatpumps in list view
        mPebbleListAdapter = new pebbleListAdapter(this, R.layout.activity_settings_item);

        String[] heatpumps = myApplication.getListOfHeatpumps();

        // Rows keep the order returned by getListOfHeatpumps, which is what makes list position
        // usable as the adapter index.
        for(int i = 0; i < heatpumps.length; i++)
            mPebbleListAdapter.add(heatpumps[i]);

        //bind to the list view
        ListView mListView = (ListView) findViewById(R.id.managePebbleListView);
        mListView.setAdapter(mPebbleListAdapter);

        mListView.setOnItemClickListener((new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                pebbleClicked(position);
            }
        }));
    }

    private void pebbleClicked(int index){

        // position indexes the adapter directly, because the list has no header rows.
        String heatpump = mPebbleListAdapter.getItem(index);

        Intent myIntent = new Intent(this, pebbleSetup.class);
        // Set before the activity starts, so pebbleSetup can look up which heat pump to configure.
        myApplication.setHeatpumpBeingBlinkedUp(heatpump);
        startActivity(myIntent);
    }

    public void addHeatpumpClicked(View v){

        //check whether a heat pump is still waiting to be set up
        String [] heatpumps = myApplication.getListOfHeatpumps();

        for(int i = 0; i < heatpumps.length; i++){
            // A heat pump still named "New Entry" marks an unfinished setup. In that case the
            // dialog is shown and nothing is added.
            if(heatpumps[i].equals("New Entry")) {
                //display error message so that the user finishes filling up the previous heatpump
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("Please finish setting up last Ideal Air Wifi")
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int whichButton) {

                            }
                        });

                builder.show();

                return;
            }
        }

        // Rebuilding the list afterwards makes the new placeholder row appear at once.
        myApplication.createNewHeatpump("New Entry");

        //reload the list with new addition
        loadHeatpumps();
    }

    public void HelpTabClicked(View v){
        Intent myIntent = new Intent(this, Help.class);
        startActivity(myIntent);

        finish();
    }


    /**
     * Recycles convertView when the list offers one, and inflates a new row only when it is null.
     * Each row's name label is set from the item at that position.
     */
    private class pebbleListAdapter extends ArrayAdapter<String> {

        /**
         * Holds whichever row view was returned last; each getView call overwrites it.
         */
        public View v;

        public pebbleListAdapter(Context context, int resourceId) {

            super(context, resourceId);

        }

        @Override
        public View getView(int pos, View convertView, ViewGroup parent) {

            v = convertView;

            if (v == null) {

                LayoutInflater vi;

                vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                v = vi.inflate(R.layout.list_item_manage_pebbles,
                        null);

            }

            String setting = getItem(pos);

            TextView mTextView = (TextView) v.findViewById(R.id.heatpumpName);
            mTextView.setText(setting);

            return v;
        }
    }
}
