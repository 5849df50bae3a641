/*
 * Lets the user pick the brand and remote model for the heat pump currently being set up, then
 * saves that choice through myApplication. onResume restores the stored brand and remote into two
 * spinners and attaches their listeners afterwards in posted Runnables. The brand listener either
 * loads that brand's model list or, for brands handled through another brand's codes, shows an
 * alert and empties the model list. A model selection reveals the save button, and saveSettings
 * stores both values and closes the screen. The test button sends a power-on packet plus the heat
 * pump's current state through a GetData task. The brand positions 0–39 must mean the same brand
 * in all three switch statements and in the brand spinner's item order.
 */
package com.jaldatix.idealair;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.HashMap;

public class HeatpumpSelection extends Activity {
	
	/**
	 * Key of the heat pump being configured, taken from myApplication in onResume. Every
	 * myApplication getter and setter in this class uses it, so it is empty until onResume has
	 * run.
	 */
	String selectedHeatpump = "";
	
	// Brand position set in onResume. Its first delivery to the brand listener is ignored.
	int pendingBrandPosition = -1;
	
    /**
     * Three swing directions, each carrying an int code equal to its declaration order (0, 1, 2),
     * which getCode returns.
     */
    public enum SwingDir {
    	Horizontal(0),
    	Vertical(1),
    	Hor_Ver(2);
    	
    	/**
    	 * Set only by the constructor, so each constant's code is fixed.
    	 */
    	private int code;
    	
    	private SwingDir(int c) {
    		code = c;
    	}
    	
    	public int getCode() {
    		return code;
    	}
    }
    
    
    /**
     * Picks the brand whose codes the given brand's remotes use and shows a one-button dialog
     * telling the user to choose it instead. For example, "Kelvinator" gives the title "Please
     * select Midea or Gree as the brand". The brand listener calls this for positions 24–26 and
     * 28–35, each with a fixed name.
     */
    private void AlertAlternateBrand(String selectedBrand) {
    	String alertTitle;
    	String alertMsg;
    	String alternateBrand = "";
    	
    	if(selectedBrand.equals("Lennox") || selectedBrand.equals("TECO")) {
    		alternateBrand = "Midea";
    	} else if(selectedBrand.equals("Airwell") || selectedBrand.equals("De'Longhi")) {
    		alternateBrand = "Gree";
    	} else if(selectedBrand.equals("Kelvinator")) {
    		alternateBrand = "Midea or Gree";
    	} else if(selectedBrand.equals("Westinghouse")) {
    		alternateBrand = "Midea or Carrier";
    	} else if(selectedBrand.equals("ActronAir")) {
    		alternateBrand = "Midea";
    	} else if(selectedBrand.equals("MDV")) {
    		alternateBrand = "Midea";
    	} else if(selectedBrand.equals("Senville")) {
    		alternateBrand = "Midea";
    	} else if(selectedBrand.equals("Kilmaire")) {
    		alternateBrand = "Midea";
    	} else if(selectedBrand.equals("Napoleon")) {
    		alternateBrand = "Midea";
    	} else if(selectedBrand.equals("Air-Con")) {
    		alternateBrand = "Gree";
    	} else if(selectedBrand.equals("Pioneer")) {
    		alternateBrand = "Midea";
    	}
    	
   		// The same alternate text is inserted into both the title and the message.
   		alertTitle = "Please select " + alternateBrand + " as the brand";
   		alertMsg = selectedBrand + " remotes work with " + alternateBrand + " codes, please try " +
   			"selecting " + alternateBrand + " from the list of brands.";

    	// The OK handler is empty, so the button only dismisses the dialog. show() does not block,
    	// so the caller goes on to empty the model list while the dialog is visible.
    	AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(alertTitle).setMessage(alertMsg)
        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
             public void onClick(DialogInterface dialog, int whichButton) {
             }
        });
       AlertDialog alert = builder.create();
       alert.show();

    	
    }
    
	/**
	 * Rebuilds the whole screen from stored settings each time the activity comes to the
	 * foreground. The steps are: hide save, load the heat pump key, post the listener hookups,
	 * select the stored brand, load that brand's model list, and select the stored remote. The
	 * order matters because pendingBrandPosition must be set before the posted brand listener is
	 * attached.
	 */
	@Override
	public void onResume() {
		super.onResume();

		
		// Save stays hidden until ModelSelectedListener receives a selection, so a value cannot be
		// saved before the restored lists are in place.
		Button save = (Button)findViewById(R.id.button1);
		save.setEnabled(false);
		save.setVisibility(android.view.View.GONE);
		
		this.getIntent().getExtras();
		
		// Must run before any myApplication lookup below, because those lookups are keyed by this
		// value.
		selectedHeatpump = myApplication.getHeatpumpBeingBlinkedUp();
		
		// remote_select and model_select both refer to spinner1.
		Spinner remote_select = (Spinner) findViewById(R.id.spinner1);
		remote_select.setEnabled(true);
		final Spinner brand_select = (Spinner) findViewById(R.id.spinner2);
		// The listeners are attached in posted Runnables, which may run before the spinner's layout
		// delivers the selections made below. The brand listener ignores the stored brand's position
		// once, so it cannot replace the model list or hide the save button before the stored
		// remote is reselected.
		brand_select.post(new Runnable(){
			public void run() {
				brand_select.setOnItemSelectedListener(new BrandSelectedListener());
			}});
		
		// The same spinner1 view as remote_select, looked up again so the Runnable can capture it
		// as a final variable.
		final Spinner model_select = (Spinner) findViewById(R.id.spinner1);
		model_select.post(new Runnable(){
			public void run() {
				model_select.setOnItemSelectedListener(new ModelSelectedListener());
			}});
		
		// getPosition matches by equals on the brand spinner's items, so the stored brand string
		// must match an item's text exactly. A brand that is not found falls back to position 0.
		ArrayAdapter brandAdap = (ArrayAdapter) brand_select.getAdapter();
		int brandPosition = brandAdap.getPosition(myApplication.getBrand(selectedHeatpump));
		if(brandPosition == -1) {
			brandPosition = 0;
		}
		brand_select.setSelection(brandPosition);
		// Set in the same main-thread pass as setSelection, before either posted Runnable can run.
		// When the brand listener later receives this same position, it skips rebuilding the model
		// list built below.
		pendingBrandPosition = brandPosition;
		
		ArrayAdapter<CharSequence> adapter = null;
		
		// Maps the brand position to its model array, in the same order as BrandSelectedListener.
		// Positions 24–26 and 28–35 have no case here, so adapter stays null for them. Example: a
		// stored brand at position 9 loads the Panasonic array.
		switch(brandPosition) {				
				
		    case 0: adapter = ArrayAdapter.createFromResource(
		    		this, R.array.IdealAir_remote_arrays, 
		    		android.R.layout.simple_list_item_1);
		    	break;
		    case 1: adapter = ArrayAdapter.createFromResource(
		    		this, R.array.F_remote_arrays, 
		    		android.R.layout.simple_list_item_1);
		    	break;
		    case 2: adapter = ArrayAdapter.createFromResource(
		    		this, R.array.T_remote_arrays, 
		    		android.R.layout.simple_list_item_1);
		    	break;
		    case 3: adapter = ArrayAdapter.createFromResource(
		    		this, R.array.M_remote_arrays, 
		    		android.R.layout.simple_list_item_1);
		    	break;
		    case 4: adapter = ArrayAdapter.createFromResource(
		    		this, R.array.Mitsubishi_Heavy, 
		    		android.R.layout.simple_list_item_1);
		    	break;
		    case 5: adapter = ArrayAdapter.createFromResource(
		    		this, R.array.Daikin_remote_arrays, 
		    		android.R.layout.simple_list_item_1);
		    	break;
		    case 6: adapter = ArrayAdapter.createFromResource(
		    		this, R.array.Acson_remote_arrays, 
		    		android.R.layout.simple_list_item_1);
		    	break;
		    case 7: adapter = ArrayAdapter.createFromResource(
		    		this, R.array.Carrier_remote_arrays, 
		    		android.R.layout.simple_list_item_1);
		    	break;
		    case 8: adapter = ArrayAdapter.createFromResource(
		    		this, R.array.Hitachi_remote_arrays, 
		    		android.R.layout.simple_list_item_1);
		    	break;
			case 9: 
		    	adapter = ArrayAdapter.createFromResource(
		    		this, R.array.Panasonic_remote_arrays, 
		    		android.R.layout.simple_list_item_1);
		    	break;
			case 10: 		    	
		    	adapter = ArrayAdapter.createFromResource(
		    		this, R.array.Sanyo_remote_arrays, 
		    		android.R.layout.simple_list_item_1);

		    	break;
			case 11:
		    	adapter = ArrayAdapter.createFromResource(
		    		this, R.array.Gree_remote_arrays, 
		    		android.R.layout.simple_list_item_1);
				break;
		    case 12: adapter = ArrayAdapter.createFromResource(
		    		this, R.array.Samsung_remote_arrays, 
		    		android.R.layout.simple_list_item_1);
				break;
			case 13: adapter = ArrayAdapter.createFromResource(
					this, R.array.LG_remote_arrays, 
					android.R.layout.simple_list_item_1);
				break;
			case 14: adapter = ArrayAdapter.createFromResource(
					this, R.array.York_remote_arrays, 
					android.R.layout.simple_list_item_1);
				break;
			case 15: adapter = ArrayAdapter.createFromResource(
					this, R.array.Haier_remote_arrays, 
					android.R.layout.simple_list_item_1);
				break;
			case 16: adapter = ArrayAdapter.createFromResource(
					this, R.array.Midea_remote_arrays, 
					android.R.layout.simple_list_item_1);
				break;
			case 17: adapter = ArrayAdapter.createFromResource(
					this, R.array.Trane_remote_arrays, 
					android.R.layout.simple_list_item_1);
				break;
			case 18: adapter = ArrayAdapter.createFromResource(
					this, R.array.TECO_remote_arrays, 
					android.R.layout.simple_list_item_1);
				break;
			case 19: adapter = ArrayAdapter.createFromResource(
					this, R.array.Electrolux_remote_arrays, 
					android.R.layout.simple_list_item_1);
				break;
			case 20: adapter = ArrayAdapter.createFromResource(
					this, R.array.Loren_remote_arrays, 
					android.R.layout.simple_list_item_1);
				break;
			case 21: adapter = ArrayAdapter.createFromResource(
					this, R.array.TCL_remote_arrays, 
					android.R.layout.simple_list_item_1);
				break;
			case 22: adapter = ArrayAdapter.createFromResource(
					this, R.array.GoldStar_remote_arrays, 
					android.R.layout.simple_list_item_1);
				break;
			case 23: adapter = ArrayAdapter.createFromResource(
					this, R.array.AUX_remote_arrays, 
					android.R.layout.simple_list_item_1);
				break;
			case 27: adapter = ArrayAdapter.createFromResource(
					this, R.array.DeLonghi_remote_arrays, 
					android.R.layout.simple_list_item_1);
				break;
			case 36: adapter = ArrayAdapter.createFromResource(
					this, R.array.Whirlpool_remote_arrays, 
					android.R.layout.simple_list_item_1);
				break;
			case 37: adapter = ArrayAdapter.createFromResource(
					this, R.array.Friedrich_remote_arrays, 
					android.R.layout.simple_list_item_1);
				break;
			case 38: adapter = ArrayAdapter.createFromResource(
					this, R.array.National_remote_arrays, 
					android.R.layout.simple_list_item_1);
				break;
			case 39: adapter = ArrayAdapter.createFromResource(
					this, R.array.Braemar_remote_arrays, 
					android.R.layout.simple_list_item_1);
				break;

		}
		
		// Replacing the adapter here, while the model listener is not yet attached, is what lets
		// the stored remote be selected below.
		model_select.setAdapter(adapter);
		model_select.setEnabled(true);
		
		ArrayAdapter modelAdap = (ArrayAdapter) model_select.getAdapter();
		// Stored remotes are enum constants whose names use '_', while the list items use '-'. A
		// hypothetical constant X_1 is therefore looked up as "X-1". saveSettings and
		// testRemoteClicked convert back the other way.
		String remote = myApplication.getRemote(selectedHeatpump).toString().replace('_', '-');
		Log.v("IMP", "get remote: " + remote);
		int modelPosition = -1;
		// If the brand had no case above, modelAdap is null and getPosition throws. The catch then
		// leaves modelPosition at -1, so no selection is made.
		try {
			modelPosition = modelAdap.getPosition(remote);
		} catch (Exception e) {
			
		}
		
		// Only a remote found in the current brand's list is selected; otherwise the spinner's
		// default selection is left alone.
		if(modelPosition != -1) {
			model_select.setSelection(modelPosition);
		}
		// Uses the active heat pump, not selectedHeatpump, to choose which temperature to show.
		TextView homeTemp = (TextView) findViewById(R.id.impTemp);
		myApplication.updateHomeTemp(homeTemp, myApplication.getActiveHeatpump());
			
		
		
	}
	/**
	 * Only inflates the layout. All spinner and button state is set in onResume, so it is rebuilt
	 * every time the screen returns.
	 */
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.heatpump_selection);
        

    }

	
	/**
	 * Reads the selected brand position and model text, converts them, and stores both under
	 * selectedHeatpump. The brand string chosen here is what onResume later looks up in the brand
	 * spinner, so it must equal that spinner's item text for the choice to be restored. Positions
	 * without a case (24–26, 28–35) leave heatpumpBrand empty.
	 */
	public void saveSettings(View v) {
		Spinner heatpump = (Spinner) findViewById(R.id.spinner2);
		Spinner remote = (Spinner) findViewById(R.id.spinner1);
		int hp = heatpump.getSelectedItemPosition();
		
		String re = remote.getSelectedItem().toString();
		
		String heatpumpBrand = "";
		
		switch(hp) {
		case 0: heatpumpBrand = "IdealAir";
				break;
		case 1: heatpumpBrand = "Fujitsu";
				break;
		case 2: heatpumpBrand = "Toshiba";
				break;
		case 3: heatpumpBrand = "Mitsubishi";
				break;
		case 4: heatpumpBrand = "Mitsubishi Heavy";
				break;
		case 5: heatpumpBrand = "Daikin";
				break;
		case 6: heatpumpBrand = "Acson";
				break;
		case 7: heatpumpBrand = "Carrier";
				break;
		case 8: heatpumpBrand = "Hitachi";
				break;
		case 9: heatpumpBrand = "Panasonic";
				break;
		case 10: heatpumpBrand = "Sanyo";
				break;
		case 11: heatpumpBrand = "Gree";
				break;
		case 12: heatpumpBrand = "Samsung";
				break;
		case 13: heatpumpBrand = "LG";
				break;
		case 14: heatpumpBrand = "York";
				break;
		case 15: heatpumpBrand = "Haier";
				break;
		case 16: heatpumpBrand = "Midea";
				break;
		case 17: heatpumpBrand = "Trane";
				break;
		case 18: heatpumpBrand = "TECO";
				break;
		case 19: heatpumpBrand = "Electrolux";
				break;
		case 20: heatpumpBrand = "Loren";
				break;
		case 21: heatpumpBrand = "TCL";
				break;
		case 22: heatpumpBrand = "GoldStar";
				break;
		case 23: heatpumpBrand = "AUX";
				break;
		case 27: heatpumpBrand = "DeLonghi";
				break;
		case 36: heatpumpBrand = "Whirlpool";
				break;
		case 37: heatpumpBrand = "Friedrich";
				break;
		case 38: heatpumpBrand = "National";
				break;
		case 39: heatpumpBrand = "Braemar";
				break;
		}
		
		// valueOf throws IllegalArgumentException unless the text, with every '-' turned back into
		// '_', exactly names a Remotes constant. Each model array entry must therefore follow that
		// form.
		Remotes rem = Remotes.valueOf(re.replace("-", "_"));
		myApplication.setRemote(rem, selectedHeatpump);
		myApplication.setBrand(heatpumpBrand, selectedHeatpump);
		
		// Writes false to SHARED_KEY_VALID in the "pebbleair" preferences after the new remote and
		// brand are stored. commit writes synchronously, so the flag is saved before finish runs.
		SharedPreferences preferences = this.getSharedPreferences("pebbleair", MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean("SHARED_KEY_VALID", false);
		editor.commit();
		
		
		finish();
		
	}
	
	
	/**
	 * Converts the selected model text to a Remotes constant, as saveSettings does, and sends a
	 * Power_on packet for selectedHeatpump to its agent. It does not store the selection, so a
	 * remote can be tried before saving.
	 */
	public void testRemoteClicked(View v) {
		Spinner remote = (Spinner) findViewById(R.id.spinner1);
		

		Remotes rem = Remotes.valueOf(remote.getSelectedItem().toString().replace("-","_"));
		
		Button testButton = (Button) findViewById(R.id.testRemoteButton);
		// Held pressed as a busy indicator. It is released only by the empty-agent branch of
		// sendData and by the eventFailed, impNotConnected and dataDownloadedSuccessfully
		// callbacks.
		testButton.setPressed(true);
		
		Log.v("IMP", "HP: " + selectedHeatpump + "\r\nremote: " + rem.toString());

		// Builds the packet text for selectedHeatpump with the chosen remote; sendData sends it as
		// the "cmd" value.
		String packet = PacketGenerator.createPacketForRemote(1, 0, 8, myApplication.Function.Power_on, selectedHeatpump, rem );
		
	    sendData(myApplication.getAgent(selectedHeatpump), packet, selectedHeatpump);

		
	}
	
	public void homeTabClicked(View v) {
		finish();
	}
	
	/**
	 * Opens Options only when the stored power state is nonzero; otherwise the click does nothing.
	 * When it does open Options, this screen is finished so it does not stay on the back stack.
	 */
	public void OptionTabClicked(View v) {
		if(myApplication.getPowerState(selectedHeatpump) != 0) {
			Intent intent = new Intent(this, Options.class);
			startActivity(intent);
			finish();
		}
	}
	/**
	 * Has no body, so clicks do nothing.
	 */
	public void SettingsTabClicked(View v) {
		
	}
	
	/**
	 * Opens Help and finishes this screen, as OptionTabClicked does.
	 */
	public void HelpTabClicked(View v) {
		Intent intent = new Intent(this, Help.class);
		startActivity(intent);
		finish();
	}
	
	
	/**
	 * With an empty agentURL, it releases the test button and shows a dialog without any network
	 * call. Otherwise it sends the command together with the heat pump's full stored state as
	 * string key/value pairs through a GetData task for agentURL. The lint suppression covers
	 * executeOnExecutor, which is only called behind the SDK check.
	 */
	@SuppressLint("NewApi")
	public void sendData(String agentURL, String command, String heatpump) {
		if(agentURL.equals("")) {
			Button testButton = (Button) findViewById(R.id.testRemoteButton);
			testButton.setPressed(false);

			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("Can't send test").setMessage("Please blinkup your Ideal Air Wifi first.")
			.setPositiveButton("OK", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
				}
			});
			builder.show();

		} else {
		
			// Every value is a string. Numbers are turned into strings by concatenation with "",
			// and booleans by boolToString.
			HashMap<String, String> data = new HashMap<String, String>();  		
			Log.v("IMP", "IR CMD: " + command);
			
			data.put("cmd", command);
			// The device model name is sent as userId.
			data.put("userId", Build.MODEL);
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
			// Sent as lowercase hex padded to six digits, e.g. 4660 becomes "001234".
			data.put("blinkupDate", "" + intToHexStr(myApplication.getBlinkupDate(heatpump), 6));
			
			
			GetData getdata = new GetData(data);
			// The callbacks that end the test each release the test button and show a dialog.
			// macaddressReceieved, eventAdded and agentVersion have empty bodies.
			getdata.setDataDownloadListener(new GetData.DataDownloadListener() {

		        @Override
		        public void macaddressReceieved(String data) {
		        	
		        }
		        
		        @Override
		        public void eventAdded(String data) {
		        	
		        }
		        
		        @Override
		        public void eventFailed() {
					Button testButton = (Button) findViewById(R.id.testRemoteButton);
					testButton.setPressed(false);
					AlertDialog.Builder builder = new AlertDialog.Builder(HeatpumpSelection.this);
					builder.setTitle("Command failed").setMessage("The Pebble was unable to confirm the command was sent to the heatpump")
					.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					    public void onClick(DialogInterface dialog, int whichButton) {
					    }
					});
					builder.show();

		        }	        
		        
		        @Override
		        public void impNotConnected() {
		        	
					Button testButton = (Button) findViewById(R.id.testRemoteButton);
					testButton.setPressed(false);
					
					AlertDialog.Builder builder = new AlertDialog.Builder(HeatpumpSelection.this);
					builder.setTitle("Command failed").setMessage("The Pebble is not connected")
					.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					    public void onClick(DialogInterface dialog, int whichButton) {
					    }
					});
					builder.show();

		        }
		        
		        @Override
		        public void agentVersion(String ver) {
		        	
		        }
		        
		        @Override
		        public void dataDownloadedSuccessfully(String data) {

					Button testButton = (Button) findViewById(R.id.testRemoteButton);
					testButton.setPressed(false);

					AlertDialog.Builder builder = new AlertDialog.Builder(HeatpumpSelection.this);
					builder.setTitle("Test sent successfully")
					.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					    public void onClick(DialogInterface dialog, int whichButton) {
					    }
					});
					builder.show();
		        }

		    });
			// From Honeycomb on, plain execute runs AsyncTasks one at a time on a shared serial
			// executor. The thread pool lets this request run alongside other tasks. Older
			// versions already ran execute on a pool.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				getdata.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[] { agentURL });
			} else {
				getdata.execute(new String[] { agentURL });			
			}
		}
	}
	
	/**
	 * Returns "true" or "false", the same text String.valueOf gives for a boolean.
	 */
	private String boolToString(boolean bool) {
		return (bool) ? "true" : "false";
	}
	
	/**
	 * Left-pads the hex form with '0' until it reaches strLength; longer results are returned
	 * unchanged. Negative input gives Integer.toHexString's unsigned form, e.g. -1 becomes
	 * "ffffffff". Zero becomes "000000" for a length of 6.
	 */
	private String intToHexStr(int intValue, int strLength) {
		int decimal = intValue;
		String hexDate = Integer.toHexString(decimal);
		
		int i = 0;
		while(hexDate.length() < strLength) {
			hexDate = "0" + hexDate;
			i++;
		}
		
		return hexDate;
	}
	
	/**
	 * Every delivered model selection shows and enables save. Since onResume and the brand
	 * listener both hide it, save appears only after a model list is in place and a selection has
	 * arrived.
	 */
	public class ModelSelectedListener implements AdapterView.OnItemSelectedListener {

	    @Override
	    public void onItemSelected(AdapterView<?> parent, View view, int pos,
	            long id) {
			Button save = (Button)findViewById(R.id.button1);
			save.setVisibility(android.view.View.VISIBLE);
			save.setEnabled(true);
	    }

	    @Override
	    public void onNothingSelected(AdapterView<?> arg0) {
	    }
	} 	

	/**
	 * Rebuilds the model list for the chosen brand and hides save until a model is selected again.
	 * The restored brand position from onResume is skipped once.
	 */
	public class BrandSelectedListener implements AdapterView.OnItemSelectedListener {

		@Override
	    public void onItemSelected(AdapterView<?> parent, View view, int pos,
	            long id) {
	    	Log.v("IMP", "brand selected. " + pos);
	    	// pendingBrandPosition is cleared on both paths, so at most one delivery is skipped.
	    	// If the first delivered position differs from the stored one, the list is rebuilt
	    	// normally.
	    	if(pos == pendingBrandPosition) {
	    		pendingBrandPosition = -1;
	    		return;
	    	}
	    	pendingBrandPosition = -1;
	    	
			// Hidden because the model list is about to be replaced; the next model selection
			// shows it again.
			Button save = (Button)findViewById(R.id.button1);
			save.setEnabled(false);
			save.setVisibility(android.view.View.GONE);
	    	
	    	ArrayAdapter<CharSequence> adapter = null;
			Spinner Spinner1 = (Spinner) findViewById(R.id.spinner1);
			Button testButton = (Button) findViewById(R.id.testRemoteButton);
			// Enabled here for brands with their own list; the redirect cases below disable it
			// again.
			testButton.setEnabled(true);

			
			// Case order must match the switches in onResume and saveSettings. Cases are matched
			// by value, so their order in the source does not matter.
			switch(pos) {				
				
			    case 0: adapter = ArrayAdapter.createFromResource(
			    		HeatpumpSelection.this, R.array.IdealAir_remote_arrays, 
			    		android.R.layout.simple_list_item_1);
			    	break;
			    case 1: adapter = ArrayAdapter.createFromResource(
			    		HeatpumpSelection.this, R.array.F_remote_arrays, 
			    		android.R.layout.simple_list_item_1);
			    	break;
			    case 2: adapter = ArrayAdapter.createFromResource(
			    		HeatpumpSelection.this, R.array.T_remote_arrays, 
			    		android.R.layout.simple_list_item_1);
			    	break;
			    case 3: adapter = ArrayAdapter.createFromResource(
			    		HeatpumpSelection.this, R.array.M_remote_arrays, 
			    		android.R.layout.simple_list_item_1);
			    	break;
			    case 4: adapter = ArrayAdapter.createFromResource(
			    		HeatpumpSelection.this, R.array.Mitsubishi_Heavy, 
			    		android.R.layout.simple_list_item_1);
			    	break;
			    case 5: adapter = ArrayAdapter.createFromResource(
			    		HeatpumpSelection.this, R.array.Daikin_remote_arrays, 
			    		android.R.layout.simple_list_item_1);
			    	break;
			    case 6: adapter = ArrayAdapter.createFromResource(
			    		HeatpumpSelection.this, R.array.Acson_remote_arrays, 
			    		android.R.layout.simple_list_item_1);
			    	break;
			    case 7: adapter = ArrayAdapter.createFromResource(
			    		HeatpumpSelection.this, R.array.Carrier_remote_arrays, 
			    		android.R.layout.simple_list_item_1);
			    	break;
			    case 8: adapter = ArrayAdapter.createFromResource(
			    		HeatpumpSelection.this, R.array.Hitachi_remote_arrays, 
			    		android.R.layout.simple_list_item_1);
			    	break;
				case 9: 
			    	adapter = ArrayAdapter.createFromResource(
			    		HeatpumpSelection.this, R.array.Panasonic_remote_arrays, 
			    		android.R.layout.simple_list_item_1);
			    	break;
				case 10: 		    	
			    	adapter = ArrayAdapter.createFromResource(
			    		HeatpumpSelection.this, R.array.Sanyo_remote_arrays, 
			    		android.R.layout.simple_list_item_1);

			    	break;
				case 11:
			    	adapter = ArrayAdapter.createFromResource(
			    		HeatpumpSelection.this, R.array.Gree_remote_arrays, 
			    		android.R.layout.simple_list_item_1);
					break;
			    case 12: adapter = ArrayAdapter.createFromResource(
			    		HeatpumpSelection.this, R.array.Samsung_remote_arrays, 
			    		android.R.layout.simple_list_item_1);
					break;
				case 13: adapter = ArrayAdapter.createFromResource(
						HeatpumpSelection.this, R.array.LG_remote_arrays, 
						android.R.layout.simple_list_item_1);
					break;
				case 14: adapter = ArrayAdapter.createFromResource(
						HeatpumpSelection.this, R.array.York_remote_arrays, 
						android.R.layout.simple_list_item_1);
					break;
				case 15: adapter = ArrayAdapter.createFromResource(
						HeatpumpSelection.this, R.array.Haier_remote_arrays, 
						android.R.layout.simple_list_item_1);
					break;
				case 16: adapter = ArrayAdapter.createFromResource(
						HeatpumpSelection.this, R.array.Midea_remote_arrays, 
						android.R.layout.simple_list_item_1);
					break;
				case 17: adapter = ArrayAdapter.createFromResource(
						HeatpumpSelection.this, R.array.Trane_remote_arrays, 
						android.R.layout.simple_list_item_1);
					break;
				case 18: adapter = ArrayAdapter.createFromResource(
						HeatpumpSelection.this, R.array.TECO_remote_arrays, 
						android.R.layout.simple_list_item_1);
					break;
				case 19: adapter = ArrayAdapter.createFromResource(
						HeatpumpSelection.this, R.array.Electrolux_remote_arrays, 
						android.R.layout.simple_list_item_1);
					break;
				case 20: adapter = ArrayAdapter.createFromResource(
						HeatpumpSelection.this, R.array.Loren_remote_arrays, 
						android.R.layout.simple_list_item_1);
					break;
				case 21: adapter = ArrayAdapter.createFromResource(
						HeatpumpSelection.this, R.array.TCL_remote_arrays, 
						android.R.layout.simple_list_item_1);
					break;
				case 22: adapter = ArrayAdapter.createFromResource(
						HeatpumpSelection.this, R.array.GoldStar_remote_arrays, 
						android.R.layout.simple_list_item_1);
					break;
				case 23: adapter = ArrayAdapter.createFromResource(
						HeatpumpSelection.this, R.array.AUX_remote_arrays, 
						android.R.layout.simple_list_item_1);
					break;
				// Redirect brands show the alternate-brand alert, load the empty array, and
				// disable both the model spinner and the test button. Returning here skips the
				// shared setAdapter and setEnabled(true) after the switch, which would otherwise
				// re-enable the spinner. Cases 25, 26 and 28–35 follow the same pattern.
				case 24:
				{
					AlertAlternateBrand("Lennox");
					adapter = ArrayAdapter.createFromResource(
							HeatpumpSelection.this, R.array.empty_remote_arrays, 
							android.R.layout.simple_list_item_1);
					Spinner1.setAdapter(adapter);
					Spinner1.setEnabled(false);
					
					testButton.setEnabled(false);

					return;
				}
				case 27: adapter = ArrayAdapter.createFromResource(
						HeatpumpSelection.this, R.array.DeLonghi_remote_arrays, 
						android.R.layout.simple_list_item_1);
					break;
				case 25:
				{
					AlertAlternateBrand("Kelvinator");
					adapter = ArrayAdapter.createFromResource(
							HeatpumpSelection.this, R.array.empty_remote_arrays, 
							android.R.layout.simple_list_item_1);
					Spinner1.setAdapter(adapter);
					Spinner1.setEnabled(false);
					
					testButton.setEnabled(false);

					return;
				}
				case 26: 
				{
					AlertAlternateBrand("Airwell");
					adapter = ArrayAdapter.createFromResource(
							HeatpumpSelection.this, R.array.empty_remote_arrays, 
							android.R.layout.simple_list_item_1);
					Spinner1.setAdapter(adapter);
					Spinner1.setEnabled(false);
					
					testButton.setEnabled(false);

					return;
				}
				case 36: adapter = ArrayAdapter.createFromResource(
						HeatpumpSelection.this, R.array.Whirlpool_remote_arrays, 
						android.R.layout.simple_list_item_1);
					break;
				case 37: adapter = ArrayAdapter.createFromResource(
						HeatpumpSelection.this, R.array.Friedrich_remote_arrays, 
						android.R.layout.simple_list_item_1);
					break;
				case 38: adapter = ArrayAdapter.createFromResource(
						HeatpumpSelection.this, R.array.National_remote_arrays, 
						android.R.layout.simple_list_item_1);
					break;
				case 39: adapter = ArrayAdapter.createFromResource(
						HeatpumpSelection.this, R.array.Braemar_remote_arrays, 
						android.R.layout.simple_list_item_1);
					break;
				case 28:
				{
					AlertAlternateBrand("Westinghouse");
					adapter = ArrayAdapter.createFromResource(
							HeatpumpSelection.this, R.array.empty_remote_arrays, 
							android.R.layout.simple_list_item_1);
					Spinner1.setAdapter(adapter);
					Spinner1.setEnabled(false);
					
					testButton.setEnabled(false);

					return;
				}
				case 29:
				{
					AlertAlternateBrand("ActronAir");
					adapter = ArrayAdapter.createFromResource(
							HeatpumpSelection.this, R.array.empty_remote_arrays, 
							android.R.layout.simple_list_item_1);
					Spinner1.setAdapter(adapter);
					Spinner1.setEnabled(false);
					
					testButton.setEnabled(false);

					return;
				}
				case 30:
				{
					AlertAlternateBrand("MDV");
					adapter = ArrayAdapter.createFromResource(
							HeatpumpSelection.this, R.array.empty_remote_arrays, 
							android.R.layout.simple_list_item_1);
					Spinner1.setAdapter(adapter);
					Spinner1.setEnabled(false);
					
					testButton.setEnabled(false);

					return;
				}
				case 31:
				{
					AlertAlternateBrand("Senville");
					adapter = ArrayAdapter.createFromResource(
							HeatpumpSelection.this, R.array.empty_remote_arrays, 
							android.R.layout.simple_list_item_1);
					Spinner1.setAdapter(adapter);
					Spinner1.setEnabled(false);
					
					testButton.setEnabled(false);

					return;
				}
				case 32:
				{
					AlertAlternateBrand("Kilmaire");
					adapter = ArrayAdapter.createFromResource(
							HeatpumpSelection.this, R.array.empty_remote_arrays, 
							android.R.layout.simple_list_item_1);
					Spinner1.setAdapter(adapter);
					Spinner1.setEnabled(false);
					
					testButton.setEnabled(false);

					return;
				}
				case 33:
				{
					AlertAlternateBrand("Napoleon");
					adapter = ArrayAdapter.createFromResource(
							HeatpumpSelection.this, R.array.empty_remote_arrays, 
							android.R.layout.simple_list_item_1);
					Spinner1.setAdapter(adapter);
					Spinner1.setEnabled(false);
					
					testButton.setEnabled(false);

					return;
				}
				case 34:
				{
					AlertAlternateBrand("Air-Con");
					adapter = ArrayAdapter.createFromResource(
							HeatpumpSelection.this, R.array.empty_remote_arrays, 
							android.R.layout.simple_list_item_1);
					Spinner1.setAdapter(adapter);
					Spinner1.setEnabled(false);
					
					testButton.setEnabled(false);

					return;
				}
				case 35:
				{
					AlertAlternateBrand("Pioneer");
					adapter = ArrayAdapter.createFromResource(
							HeatpumpSelection.this, R.array.empty_remote_arrays, 
							android.R.layout.simple_list_item_1);
					Spinner1.setAdapter(adapter);
					Spinner1.setEnabled(false);
					
					testButton.setEnabled(false);

					return;
				}

				
				
			}
			
			// Reached for every position that did not return early. A position with no case passes
			// a null adapter.
			Spinner1.setAdapter(adapter);
			Spinner1.setEnabled(true);
	    }

	    @Override
	    public void onNothingSelected(AdapterView<?> arg0) {
	    }
	} 	

}
