/*
 * Shows the extra modes offered by the active heatpump's remote as a list and lets the user switch
 * one on or off. onResume builds a fresh customAdapter, fills it through loadOptions and sends row
 * taps to optionBoxClicked, while optionCheckBoxClicked handles taps on a row's checkbox image.
 * Both handlers read the mode and enabled tags that getView put on the views and store the chosen
 * mode in myApplication, which holds one extra-mode string per heatpump. They then rebind the list
 * so getView redraws every checkmark from that string, build a packet, and pass it to sendData.
 * sendData posts the packet through GetData on a background executor, together with a snapshot of
 * the heatpump's state.
 */
package com.jaldatix.idealair;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.HashMap;

public class Options extends Activity {

	/**
	 * Replaced on every resume; loadOptions only appends, so a reused adapter would gain duplicate
	 * rows each time the screen returns.
	 */
	private customAdapter mOptionsListArrayAdapter;
	ListView optionsList;
	private String AGENTURL = "";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {

		
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.options_main);
	    
	    // No transition animation
	    overridePendingTransition(0, 0);
	  
		
		 
	}
	@Override
	public void onResume()
	{
	    super.onResume();
	    // A new, empty adapter is built here so that the later loadOptions call fills it from
	    // scratch.
	    mOptionsListArrayAdapter = new customAdapter(this, R.layout.activity_timer_list_item);
	    optionsList = (ListView) findViewById(R.id.options_list);
	    optionsList.setAdapter(null);
	    optionsList.setAdapter(mOptionsListArrayAdapter);

	    
	    optionsList.setOnItemClickListener ( new AdapterView.OnItemClickListener() 
	    {
	    	@Override
	    	public void onItemClick( AdapterView<?> arg0, View arg1, int arg2, long arg3 )
	    	{
	    		// arg2 is the tapped row's position and arg1 is the row view that getView
	    		// returned.
	    		Log.v("IMP", "LIST view clicked" + arg2 );
	    		// The row view is cast to RelativeLayout and its tags are read, so the row's root
	    		// view must be the options_listField layout that getView tags.
	    		optionBoxClicked(arg1);  
	    	}        
	    } );
	    
		AGENTURL = myApplication.getAgent(myApplication.getActiveHeatpump());
	    
		// Must run after the adapter is created and attached above, because it adds rows to that
		// adapter.
		loadOptions();
		TextView  homeTemp = (TextView) findViewById(R.id.impTemp);
	    myApplication.updateHomeTemp(homeTemp, myApplication.getActiveHeatpump() );
		
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		
		
		// Returns true without adding any menu items.
		return true;
	}
	
	public void loadOptions()
	{
		Remotes thisRemote =  myApplication.getRemote(myApplication.getActiveHeatpump() );
		
		
		// Each mode name in the returned array becomes one row, in array order.
		String[] extraOptions = global_settings.getRemoteExtraModes(thisRemote);
		
		
	    for( int i = 0 ; i < extraOptions.length; i++ ) {
	    	mOptionsListArrayAdapter.add( extraOptions[i] );
	    }
	
	}
	/**
	 * Handles a tap on a whole row. Some modes are forced onto the disable path, so their taps
	 * never enable them.
	 */
	public void optionBoxClicked( View view)
	{
		RelativeLayout checkBox = (RelativeLayout) view;

				
		String enabled = checkBox.getTag(R.string.optionEnabled).toString();
		String mode = checkBox.getTag(R.string.optionMode).toString();
		
		// "Display" is always treated as enabled. A tap on it therefore takes the else branch: the
		// tag becomes "false", the extra mode is cleared and a deactivate or mode_change packet is
		// built.
		if( mode.equals("Display") ) enabled = "true";
		// Remote codes 101 to 199 force "Powerful" onto the disable path, and code 126 also forces
		// "Economy". These match the rows whose checkbox getView hides.
		if (myApplication.getRemote(myApplication.getActiveHeatpump() ).getCode() >= 101 && myApplication.getRemote(myApplication.getActiveHeatpump() ).getCode() <= 199 )
		{
			if( mode.equals("Powerful") ) enabled = "false";
		}
		if (myApplication.getRemote(myApplication.getActiveHeatpump() ).getCode() == 126 )
		{
			if( mode.equals("Powerful") ) enabled = "false";
			if( mode.equals("Economy") ) enabled = "false";
		}
		
		String dataToSend;
		// Uses contains rather than equals, so any tag text that includes "true" counts as
		// enabled.
		if( (!enabled.contains("true") ))
		{
			
			checkBox.setTag(R.string.optionEnabled, "true" );
			// Stores only this mode, replacing any earlier one, so at most one extra mode is
			// active per heatpump.
			myApplication.setExtraMode(mode, myApplication.getActiveHeatpump()  );
			
			// Rebinding makes every row rerun getView, so the row that was checked before loses
			// its checkmark.
			optionsList.setAdapter(null);
			mOptionsListArrayAdapter.notifyDataSetChanged();
			optionsList.setAdapter(mOptionsListArrayAdapter);
			
			String heatpump = myApplication.getActiveHeatpump();
			
			// The activated mode itself is not passed here; it reaches the agent in the extraModes
			// field that sendData reads.
			dataToSend = PacketGenerator.createUniversalPacket( 1,  0,  8, myApplication.Function.feature_activate, heatpump);
		}
		else
		{
			
			checkBox.setTag(R.string.optionEnabled, "false" );

			String heatpump = myApplication.getActiveHeatpump();
			
			optionsList.setAdapter(null);
			mOptionsListArrayAdapter.notifyDataSetChanged();
			optionsList.setAdapter(mOptionsListArrayAdapter);
			
			// The listed remotes get a feature_deactivate packet; every other remote gets a
			// mode_change packet.
			if (myApplication.getRemote(heatpump) == Remotes.A75C4406) 
				dataToSend = PacketGenerator.createUniversalPacket( 1,  0,  8, myApplication.Function.feature_deactivate, heatpump);
			else if (myApplication.getRemote(heatpump) == Remotes.A75C4406) 
				dataToSend = PacketGenerator.createUniversalPacket( 1,  0,  8, myApplication.Function.feature_deactivate, heatpump);
			else if (myApplication.getRemote(heatpump) == Remotes.RAR_5FA1) 
				dataToSend = PacketGenerator.createUniversalPacket( 1,  0,  8, myApplication.Function.feature_deactivate, heatpump);
			else if (myApplication.getRemote(heatpump) == Remotes.RG51M5_EU) 
				dataToSend = PacketGenerator.createUniversalPacket( 1,  0,  8, myApplication.Function.feature_deactivate, heatpump);
			else
				dataToSend = PacketGenerator.createUniversalPacket( 1,  0,  8, myApplication.Function.mode_change, heatpump);

			// Cleared after the packet is built and before sendData reads the extra mode for the
			// extraModes field.
			myApplication.setExtraMode("", myApplication.getActiveHeatpump()  );
		}
		
		// A null or empty packet sends nothing.
		if( dataToSend != null && !dataToSend.equals(""))
		{
			sendData(myApplication.getAgent( myApplication.getActiveHeatpump() ), dataToSend );
		}

	}
	/**
	 * Handles a tap on a row's checkbox image and swaps the image directly. Unlike
	 * optionBoxClicked, it applies no forced overrides.
	 */
	public void optionCheckBoxClicked( View view)
	{
		ImageView checkBox = (ImageView) view;

				
		String enabled = checkBox.getTag(R.string.optionEnabled).toString();
		String mode = checkBox.getTag(R.string.optionMode).toString();
		String dataToSend;
		if( (!enabled.contains("true") ))
		{
			
			checkBox.setImageResource( R.drawable.checkbox_checked );
			checkBox.setTag(R.string.optionEnabled, "true" );
			myApplication.setExtraMode(mode, myApplication.getActiveHeatpump()  );
			
			optionsList.setAdapter(null);
			mOptionsListArrayAdapter.notifyDataSetChanged();
			optionsList.setAdapter(mOptionsListArrayAdapter);
			
			String heatpump = myApplication.getActiveHeatpump();
			
			dataToSend = PacketGenerator.createUniversalPacket( 1,  0,  8, myApplication.Function.feature_activate,heatpump);

		}
		else
		{
			checkBox.setImageResource( R.drawable.checkbox );
			checkBox.setTag(R.string.optionEnabled, "false" );

			String heatpump = myApplication.getActiveHeatpump();
			
			optionsList.setAdapter(null);
			mOptionsListArrayAdapter.notifyDataSetChanged();
			optionsList.setAdapter(mOptionsListArrayAdapter);
			
			// This list of remotes that get feature_deactivate differs from the list in
			// optionBoxClicked.
			if (myApplication.getRemote(heatpump) == Remotes.RAR_5FA1) {
				dataToSend = PacketGenerator.createUniversalPacket( 1,  0,  8, myApplication.Function.feature_deactivate, heatpump );
				myApplication.setExtraMode("", myApplication.getActiveHeatpump()  );
			}
			else if (myApplication.getRemote(heatpump) == Remotes.RAR_5E1 || myApplication.getRemote(heatpump) == Remotes.RAR_5E2) {
				dataToSend = PacketGenerator.createUniversalPacket( 1,  0,  8, myApplication.Function.feature_deactivate, heatpump );
				myApplication.setExtraMode("", myApplication.getActiveHeatpump()  );
			}
			else if (myApplication.getRemote(heatpump) == Remotes.AKB35149807)
			{
				dataToSend = PacketGenerator.createUniversalPacket( 1,  0,  8, myApplication.Function.feature_deactivate, heatpump );
				myApplication.setExtraMode("", myApplication.getActiveHeatpump()  );
			}
			else if (myApplication.getRemote(heatpump) == Remotes.AKB73635606)
			{
				dataToSend = PacketGenerator.createUniversalPacket( 1,  0,  8, myApplication.Function.feature_deactivate, heatpump );
				myApplication.setExtraMode("", myApplication.getActiveHeatpump()  );
			}
			else if (myApplication.getRemote(heatpump) == Remotes.AKB74375403)
			{
				dataToSend = PacketGenerator.createUniversalPacket( 1,  0,  8, myApplication.Function.feature_deactivate, heatpump );
				myApplication.setExtraMode("", myApplication.getActiveHeatpump()  );
			}
			else
			{

				// In this branch the extra mode is cleared before the mode_change packet is built,
				// whereas the other branches clear it after.
				myApplication.setExtraMode("", myApplication.getActiveHeatpump()  );
				dataToSend = PacketGenerator.createUniversalPacket( 1,  0,  8, myApplication.Function.mode_change, heatpump );
			}

		}
		
		if (dataToSend != null && !dataToSend.equals(""))
		{
			sendData(myApplication.getAgent(myApplication.getActiveHeatpump() ), dataToSend );
		}
	}
	
	
	/**
	 * Posts the command only when an agent URL exists and the active remote is not Remotes.NONE.
	 * With no agent URL it shows "App not paired" instead.
	 */
	@SuppressLint("NewApi")
	public void sendData(String agentURL, String command )
	{

		
		
		if( agentURL.equals("") )
		{
			TextView Status = (TextView) findViewById(R.id.Status);
			Status.setText("App not paired");
			
		}
		else
		{
			// With Remotes.NONE nothing is sent and nothing is shown.
			if( myApplication.getRemote(myApplication.getActiveHeatpump()) != Remotes.NONE )
			{

				Log.v("IMP", "data is: " + command);
				
				String heatpump = myApplication.getActiveHeatpump();
	
				
				// Every value is read at send time, so extraModes reflects the setExtraMode call
				// the click handler just made.
				HashMap<String, String> data = new HashMap<String, String>();
	    		data.put("cmd", command );
	    		// The device model string is sent as userId.
	    		data.put("userId", android.os.Build.MODEL );  
	    		data.put("hpTemp", "" + myApplication.getTemp(heatpump));
	    		data.put("state", "" + myApplication.getPowerState(heatpump));
	    		data.put("currentMode", myApplication.getMode(heatpump));
	    		data.put("currentFan", myApplication.getFanspeed(heatpump));
	    		data.put("vanesAuto", boolToString(myApplication.isVaneAuto(heatpump)));
	    		data.put("vanesSwingV", boolToString(myApplication.isVaneSwingV(heatpump)));
	    		data.put("vanesSwingH", boolToString(myApplication.isVaneSwingH(heatpump)));
	    		data.put("vanesFixV", boolToString(myApplication.isVaneFixV(heatpump)));
	    		data.put("vanesFixH", boolToString(myApplication.isVaneFixH(heatpump)));
	    		data.put("extraModes", myApplication.getExtraMode(heatpump));
	    		
	    		GetData getdata = new GetData(data);
	    		// The listener only logs the reply and the agent version; the other callbacks do
	    		// nothing.
	    		getdata.setDataDownloadListener( new GetData.DataDownloadListener() {
	
					@Override
					public void dataDownloadedSuccessfully(String data) 
					{
						Log.v("IMP", "data recieved: " +  data );
					}
					
					@Override
					public void macaddressReceieved(String data) 
					{
					
					}
	
					@Override
					public void eventAdded(String data) 
					{
	
						
					}
	
					@Override
					public void eventFailed() 
					{
						
					}
					
					@Override
					public void impNotConnected()
					{

					}
					
					@Override
					public void agentVersion(String ver) 
					{
						Log.v("IMP", "agent Version is: " +  ver );
					}
	
					
				});
				
				// From Honeycomb on, plain execute runs tasks one at a time, so the thread-pool
				// executor is used to let requests run in parallel.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
					getdata.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, agentURL);
				else
					getdata.execute(agentURL);
	
				
			}
		}
	}
	private String boolToString(boolean bool)
	{
		return ( bool == true ? "true" : "false");
		
	}
	public void homeTabClicked(View v) {
	
		// Home is reached by finishing this activity, which returns to the activity beneath it.
		finish();
		
	}
	/**
	 * This is already the Options screen, so the tap does nothing.
	 */
	public void OptionTabClicked(View v) {
		
		

	}
	
	public void SettingsTabClicked(View v) {
		
		Intent intent = new Intent(this, Settings.class);
	    startActivity(intent);
	    // Finishing here means switching tabs replaces this screen instead of stacking it.
	    finish();

	}
	public void HelpTabClicked(View v) {
		
		Intent intent = new Intent(this, Help.class);
	    startActivity(intent);
	    finish();

	}
	
	
	
	
	/**
	 * Adapter of mode names that builds each row, tags it with its mode and enabled state, and
	 * decides per remote whether its checkbox is shown.
	 */
	private class customAdapter extends ArrayAdapter<String>
	{
	    public View v;
	    /**
	     * Taken from the first row drawn, so a recycled row that was greyed out can get its normal
	     * colour back.
	     */
	    private ColorStateList defaultTextColors;
		public customAdapter(Context context, int textViewResourceId)
	    {
	        super(context, textViewResourceId);
	    }
		@Override
	    public View getView(int pos, View convertView, ViewGroup parent)
	    {
			
	        // Reuses a recycled row when one is given; otherwise a new options_list_item is
	        // inflated.
	        v = convertView;
	        if (v == null) 
	        {
	            LayoutInflater vi = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	            v = vi.inflate(R.layout.options_list_item, null);
	        }

	        RelativeLayout ll = (RelativeLayout) v.findViewById(R.id.options_listField);
		    TextView function = (TextView) v.findViewById(R.id.function);
		    ImageView optionCheckbox = (ImageView) v.findViewById(R.id.option_checkBox);
		    // Colour, enabled state and visibility are reset on every call, because a recycled row
		    // may still carry another row's greyed or hidden state.
		    if (defaultTextColors == null) defaultTextColors = function.getTextColors();
		    function.setTextColor( defaultTextColors );
		    optionCheckbox.setEnabled( true );
		    optionCheckbox.setVisibility(View.VISIBLE);
		   
		   
		    function.setText( this.getItem(pos) );
		    
		    // Both the image and the row layout get the mode tag, so either click handler can read
		    // it.
		    optionCheckbox.setTag( R.string.optionMode,  this.getItem(pos)  );
		    ll.setTag( R.string.optionMode,  this.getItem(pos)  );
		   
		    String heatpump = myApplication.getActiveHeatpump();
		    Remotes myRemote = myApplication.getRemote(heatpump);
		    

		    // Grey out Econo Cool for remote code 203
		    if (myRemote.getCode() ==  203 && this.getItem(pos).equals("Econo Cool") && !myRemote.equals("Cool")) 
		    {
		    	optionCheckbox.setEnabled( false );
			    function.setTextColor( Options.this.getResources().getColor( R.color.menu_bg)  );
		    }    
		    
		    // The Display checkbox is hidden; optionBoxClicked always treats Display as enabled.
		    if( this.getItem(pos).equals("Display") )
		    {
		    	optionCheckbox.setVisibility(View.INVISIBLE);
		    }    
		    // Same code ranges that optionBoxClicked forces onto the disable path.
		    if (myRemote.getCode() >= 101 && myRemote.getCode() <= 199 )
		    {
			    if( this.getItem(pos).equals("Powerful") ) optionCheckbox.setVisibility(View.INVISIBLE);
		    }
		    if (myRemote.getCode() == 126 )
		    {
		    	if( this.getItem(pos).equals("Powerful") ) optionCheckbox.setVisibility(View.INVISIBLE);
		    	if( this.getItem(pos).equals("Economy") ) optionCheckbox.setVisibility(View.INVISIBLE);
		    }
		    // For R14AE only the Turbo checkbox is hidden; optionBoxClicked applies no matching
		    // override for it.
		    if (myRemote == Remotes.R14AE )
		    {
			    if( this.getItem(pos).equals("Turbo") ) optionCheckbox.setVisibility(View.INVISIBLE);
		    }
		  
		    
			{
				

				
				// A row is checked when its name appears anywhere in the stored extra-mode string
				// (a substring match). This tag then decides whether the next tap enables or
				// disables that row.
				if ( myApplication.getExtraMode(heatpump).contains(this.getItem(pos)) )
				{
					optionCheckbox.setTag( R.string.optionEnabled, "true" );
					ll.setTag( R.string.optionEnabled, "true" );
					optionCheckbox.setImageResource( R.drawable.checkbox_checked );
				}
				else
				{
					optionCheckbox.setTag( R.string.optionEnabled, "false" );
					ll.setTag( R.string.optionEnabled, "false" );
					optionCheckbox.setImageResource( R.drawable.checkbox );
				}
			}
	        return v;
	    }

		
		
	}
	

	
}
