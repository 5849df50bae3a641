/*
 * Shares heatpump setups between phones through a short key that a remote key server hands out and
 * later resolves. On the generating side, the user ticks configured heatpumps and their names,
 * MACs, remotes and Base64-encoded agent URLs are posted to the server. The returned key is shown
 * with a countdown and saved in the "pebbleair" preferences, so onResume can show it again until
 * it expires. On the receiving side, four one-character fields are joined into the key and posted,
 * and the reply is turned into new heatpump entries through myApplication. Every screen is drawn
 * by swapping the children of one ViewGroup.
 */
package com.jaldatix.idealair;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.format.Time;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class ShareMulti extends Activity{
	Boolean sendingThreadRunning;
	Boolean waitingThreadRunning;
	Boolean sendingHeatpumpInformation=false;
	Thread sendingThread;
	Thread waitingThread;
	java.util.Timer timer;
	/**
	 * Holds the key last typed on the enter-key screen; GetDetailsFromKeyTask uses it to build
	 * names for imported heatpumps.
	 */
	String _usedShareKey = "";
	String AGENTURL = "";
	/**
	 * sharedKey and sharedKeyExpires describe the key currently on show; the expiry is a
	 * millisecond timestamp kept as a string so it can go straight into preferences.
	 */
	String sharedKey = "";
	String sharedRemote = "";
	String sharedAgent = "";
	String sharedKeyExpires = "";
	
	/**
	 * Maps each heatpump name to whether it is ticked for sharing; displayKeyGen fills it with
	 * false for every heatpump before the list is drawn, so adapter lookups by name find an entry.
	 */
	HashMap<String,Boolean> shareHeatpump = new HashMap<String,Boolean>();
	
	/**
	 * Called with a list row whose tags were set by heatpumpListAdapter; the tick box tag holds
	 * the string "true" or "false" and is flipped together with the map entry so redraws match.
	 */
	public void tickCurrentHeatpump(View v){
		//a heatpump was tapped so change it's display check and add it to the map to send data to agent
		String heatpump = v.getTag(R.string.heatpump).toString();
		ImageView tickBox = (ImageView)(v.findViewById(R.id.tickBox));
		//u/d the tickbox
		//is selected or not?
		if(tickBox.getTag(R.string.toggleEnabled).equals("true")){
			//unselected
			tickBox.setImageResource(R.drawable.tickbox);
			tickBox.setTag(R.string.toggleEnabled, "false");
			shareHeatpump.put(heatpump, false);
		}else{
			// Ticking is only allowed for a heatpump that has both an agent URL and a remote other
			// than NONE, because those are the values the share request sends; unticking is never
			// blocked.
			if(!myApplication.getAgent(heatpump).equals("") && myApplication.getRemote(heatpump) != Remotes.NONE){
				//selected
				tickBox.setImageResource(R.drawable.tickbox_ticked);
				tickBox.setTag(R.string.toggleEnabled, "true");
				shareHeatpump.put(heatpump, true);
			}else{
				//new device
				//alert 
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle("This device isn't setup")
				       .setMessage("Make sure you have Blinked up and choosen a remote for this device.")
				       .setPositiveButton("OK", new DialogInterface.OnClickListener(){
						 // The dialog only informs, so the button needs no action.
						 public void onClick(DialogInterface dialog, int whichButton){
						 }}); 
				AlertDialog alert = builder.create(); 
				alert.show(); 
			}
		}
	}
	/**
	 * Walks the heatpump list by index for as many entries as the map holds; displayKeyGen put one
	 * entry per listed heatpump, so the two line up while the list is unchanged. Order follows the
	 * heatpump list.
	 */
	private String[] getCheckedHeatpumps(){
		//returns an array of heatpump names that need adding to checklist
		ArrayList<String> checkedHeatpumps =  new ArrayList<String>();
    	String[] heatpumps = myApplication.getListOfHeatpumps();
    	//add all heatpumps heatpumps to checked switches list
 		for(int i=0;i<shareHeatpump.size();i++){
 			if(shareHeatpump.get(heatpumps[i])){
 				//heatpump need adding
 				checkedHeatpumps.add(heatpumps[i]);
 			}
 		}   
 		// toArray fills the presized array, so the result holds exactly the ticked names.
 		String[] checkedArray = new String[checkedHeatpumps.size()];
 		String[] checkedArray1 = checkedHeatpumps.toArray(checkedArray);
 		
 		return checkedArray1;
	}
	/**
	 * Does nothing unless at least one heatpump is ticked; the task ignores its URL arguments, so
	 * an empty array is passed.
	 */
	public void generateKey(View v){
		//only generate a key if a device is selected
		String[] heatpumps = myApplication.getListOfHeatpumps();
		Boolean somethingSelected = false;
		for(int i=0;i<shareHeatpump.size();i++){
			if(shareHeatpump.get(heatpumps[i])){
				//something has been checked
				somethingSelected = true;
				break;
			}
		}
		if(somethingSelected){
			URL[] urls = new URL[0];
			new GenerateShareKeyTask().execute(urls);
		}
	}
	/**
	 * Base64-encodes the text with flag value 10; any exception yields "". The second parameter
	 * plays no part in the result.
	 */
	private String encodeString(String dataToEncode,String pebbleAppKey){
		String strEnc = "";
		try{
			strEnc = Base64.encodeToString(dataToEncode.getBytes(),10);
		}catch(Exception e){
			
		}
		return strEnc;
	}

	/**
	 * Reverses encodeString with the same flag value, so values round-trip. Input that is not
	 * valid Base64 gives "", which the callers then treat as a missing agent URL.
	 */
	private String decodeString(String dataToDecode,String pebbleAppKey){
		String deStr = "";
		try{
			byte[] myByteArray = Base64.decode(dataToDecode, 10);
			deStr = new String(myByteArray);
		}catch(Exception e){
			
		}
		return deStr;
	}
	/**
	 * Joins the lines without their line breaks and closes the stream; it is only used to log the
	 * outgoing form body.
	 */
	private String convertStreamToString(InputStream is) throws Exception
	{
		 BufferedReader reader = new BufferedReader(new InputStreamReader(is));
		 StringBuilder sb = new StringBuilder();
		 String line = null;
		 while ((line = reader.readLine()) != null) {
		   sb.append(line);
		 }
		 is.close();
		 return sb.toString();
	}
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		
		// The layout provides the container that all later screens replace the contents of; the
		// menu is shown first.
		setContentView(R.layout.sharemulti);
		
		ViewGroup viewGroup = (ViewGroup)findViewById(R.id.shareMulti_Viewgroup);

		viewGroup.addView(View.inflate(this, R.layout.sharemulti_menu, null));

	}
	/**
	 * Returns whole minutes until the stored expiry, truncated toward zero, or -1 when no expiry
	 * is stored. For example, 9 min 30 s left gives 9, and 40 s left gives 0, which onResume
	 * treats as used up. A past expiry gives a negative value.
	 */
	private int getExpiryMinutes(String expiresStr){
		int minutesLeft;
		if(expiresStr.equals("")){
			minutesLeft = -1;
		}else{
			Log.v("IMP","expires time string: " + expiresStr);
			// Throws NumberFormatException if the stored text is not a number; only values written
			// by GenerateShareKeyTask are expected here.
			long expires = Long.parseLong(expiresStr);
			Time now = new Time();
			now.setToNow();
			long nowTime = now.toMillis(false);
			long diff = expires - nowTime; 
			
			minutesLeft = (int)(diff / (60 * 1000));
		}
		return minutesLeft;
	}
	public void onPause(){
		super.onPause();
	}
	public void onResume(){	
		super.onResume();
		TextView homeTemp = (TextView)(findViewById(R.id.impTemp));
		myApplication.updateHomeTemp(homeTemp, myApplication.getActiveHeatpump());
		
		SharedPreferences appPrefs = getSharedPreferences("pebbleair", MODE_PRIVATE);
		SharedPreferences.Editor appPrefsEditor = appPrefs.edit();
		
		// Reads the active heatpump's agent URL each time the screen returns.
		AGENTURL = myApplication.getAgent(myApplication.getActiveHeatpump());
		String tempKey,tempExpires,tempRemote,tempAgent;
		Boolean shareKeyValid;
		tempKey = appPrefs.getString("SHARED_KEY", "");
		tempExpires = appPrefs.getString("SHARED_KEY_EXPIRES", "");
		tempRemote = appPrefs.getString("SHARED_REMOTE", "");
		tempAgent = appPrefs.getString("SHARED_AGENT", "");
		// A missing flag counts as valid, so only the expiry decides until something stores false.
		shareKeyValid = appPrefs.getBoolean("SHARED_KEY_VALID", true);
		// Less than one whole minute left, or a key flagged invalid, sends the user back to the
		// menu; otherwise the saved key is restored and shown with its countdown.
		if(getExpiryMinutes(tempExpires) < 1 || shareKeyValid == false){
			//key is used up/invalid
			if(AGENTURL.equals("") || AGENTURL.equals("")){
				ViewGroup viewGroup = (ViewGroup)findViewById(R.id.shareMulti_Viewgroup);
				viewGroup.removeAllViews();
				viewGroup.addView(View.inflate(this, R.layout.sharemulti_menu, null));
			}else{
				ViewGroup viewGroup = (ViewGroup)findViewById(R.id.shareMulti_Viewgroup);
				viewGroup.removeAllViews();
				viewGroup.addView(View.inflate(this, R.layout.sharemulti_menu, null));
			}
		}else{
			// The fields must be set before displayShowKey, which reads sharedKey and
			// sharedKeyExpires.
			sharedKey = tempKey;
			sharedKeyExpires = tempExpires;
			sharedRemote = tempRemote;
			sharedAgent = tempAgent;
			displayShowKey();
		}
	}
	
	private heatpumpListAdapter heatpumpListArrayAdapater;
	
	/**
	 * Called from the menu. Rebuilds the list from scratch and resets every heatpump to unticked,
	 * so earlier selections are cleared each time this screen opens.
	 */
	public void displayKeyGen(View v){
		//remove everything from Viewgroup
		ViewGroup viewGroup = (ViewGroup)findViewById(R.id.shareMulti_Viewgroup);
		viewGroup.removeAllViews();

		viewGroup.addView(View.inflate(this, R.layout.sharemulti_keygen, null));
		
		//get list of exisiting heatpumps that have already been added
    	String[] heatpumps = myApplication.getListOfHeatpumps();
    	
		//use listview adapter
		ListView multiList = (ListView)(viewGroup.findViewById(R.id.share_multi_hpList));
		
		//use my array adapter for the list view
		heatpumpListArrayAdapater = new heatpumpListAdapter(this, R.layout.sharemulti_heatpumplist_item);

    	
		for(int i=0;i<heatpumps.length;i++){
			shareHeatpump.put(heatpumps[i],false);
			heatpumpListArrayAdapater.add(heatpumps[i]);
		}  
		// The adapter is attached after all names are added, so the first draw already sees every
		// map entry.
		multiList.setAdapter(heatpumpListArrayAdapater);

	}

	/**
	 * Sets up four single-character key fields. Each one colours its character, moves focus on to
	 * the next field, and the last one sends the joined key.
	 */
	public void displayEnterKey(View v){
		//remove everything and displays the enter key view
		ViewGroup viewGroup = (ViewGroup)findViewById(R.id.shareMulti_Viewgroup);
		viewGroup.removeAllViews();

		viewGroup.addView(View.inflate(this, R.layout.sharemulti_enterkey, null));

		final EditText key1,key2,key3,key4;

		key1 = (EditText)(viewGroup.findViewById(R.id.key_1));
		key2 = (EditText)(viewGroup.findViewById(R.id.key_2));
		key3 = (EditText)(viewGroup.findViewById(R.id.key_3));
		key4 = (EditText)(viewGroup.findViewById(R.id.key_4));
		final TextView txt = (TextView)(viewGroup.findViewById(R.id.share_multi_enterkey));

		key1.addTextChangedListener(new TextWatcher(){
			public void afterTextChanged(Editable s) {
				
			}

			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				Log.v("IMP","key strt:" + start + " count:" + count);	
				// count is the number of characters just inserted. One character colours it by
				// type and moves focus to key2.
				if(count == 1){
					key1.setTextColor(getColorForChar(key1.getText().charAt(0)));
					key2.requestFocus();
					
				}else if(Integer.valueOf(count) > Integer.valueOf(1)){
					key1.setText(""+key1.getText().charAt(count-1));
					
				}
			}
			
		});
		key2.addTextChangedListener(new TextWatcher(){
			public void afterTextChanged(Editable s) {
			}
			public void beforeTextChanged(CharSequence s, int start,int count, int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before,int count) {
				if(count == 1){
					key2.setTextColor(getColorForChar(key2.getText().charAt(0)));
					key3.requestFocus();

				}else if(Integer.valueOf(count) > Integer.valueOf(1)){
					key2.setText(""+key2.getText().charAt(count-1));
				}
			}
			
		});
		key3.addTextChangedListener(new TextWatcher(){
			public void afterTextChanged(Editable s) {
			}
			public void beforeTextChanged(CharSequence s, int start,int count, int after) {
			}
			public void onTextChanged(CharSequence s, int start, int before,int count) {
				if(count == 1){
					key3.setTextColor(getColorForChar(key3.getText().charAt(0)));
					key4.requestFocus();

				}else if(Integer.valueOf(count) > Integer.valueOf(1)){
					key3.setText(""+key3.getText().charAt(count-1));
				}
			}
			
		});
		key4.addTextChangedListener(new TextWatcher(){
			public void afterTextChanged(Editable s) {
			}
			public void beforeTextChanged(CharSequence s, int start,int count, int after) {
			}
			public void onTextChanged(CharSequence s, int start, int before,int count) {
				if(count == 1){
					key4.setTextColor(getColorForChar(key4.getText().charAt(0)));
					// Moving focus off the last field comes before hideKeyboard, which only acts
					// when some view holds focus.
					txt.requestFocus();
					hideKeyboard();
					// The key is sent only when key4 receives its character; it joins whatever the
					// four fields hold at that moment.
					String enteredKey = ""+key1.getText()+key2.getText()+key3.getText()+key4.getText();
					_usedShareKey  = enteredKey;
					//contact agent and get the details for displaying
					new GetDetailsFromKeyTask().execute(enteredKey);
				}else if(Integer.valueOf(count) > Integer.valueOf(1)){
					key4.setText(""+key4.getText().charAt(count-1));
				}
			}		
		});
	}
	/**
	 * Hides the soft keyboard for the focused view; it does nothing when no view has focus.
	 */
	private void hideKeyboard() {
		// Check if no view has focus:
		View view = this.getCurrentFocus();
		if (view != null) {
			InputMethodManager inputManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE); 
			inputManager.hideSoftInputFromWindow(view.getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}
	
	/**
	 * Draws one row per heatpump name with its tick state, taken from shareHeatpump.
	 */
	private class heatpumpListAdapter extends ArrayAdapter<String>{
		/**
		 * Holds the row returned most recently by getView.
		 */
		public View v;
		public heatpumpListAdapter(Context context, int textViewResourceId){
			//array holds list of heatpumps
			super(context, textViewResourceId);
		}
		public View getView(int pos, View convertView, ViewGroup parent){
			// A recycled row keeps the previous row's tags and image, so the name tag and tick
			// state are set again below on every call.
			v = convertView;
			if (v == null) {
				LayoutInflater vi = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				v = vi.inflate(R.layout.sharemulti_heatpumplist_item, null);
			}
			TextView name = (TextView)(v.findViewById(R.id.heatpumpName));
			ImageView tickBox = (ImageView)(v.findViewById(R.id.tickBox));
			
			String hpName = getItem(pos);
			
			// tickCurrentHeatpump reads this tag to know which heatpump a tapped row stands for.
			v.setTag(R.string.heatpump,hpName);
			
			name.setText(hpName);
			// The map value is unboxed here, which needs an entry for every listed name.
			if(!shareHeatpump.get(hpName)){
				tickBox.setImageResource(R.drawable.tickbox);
				tickBox.setTag(R.string.toggleEnabled, "false");
			}else{
				tickBox.setImageResource(R.drawable.tickbox_ticked);
				tickBox.setTag(R.string.toggleEnabled, "true");
			}
			return v;
		}
	}
	/**
	 * Posts a typed key to the key server and turns the reply into heatpump entries, either in an
	 * old single-heatpump form or a multi-heatpump form.
	 */
	private class GetDetailsFromKeyTask extends AsyncTask<String,Integer,String>{
		protected String doInBackground(String... key){
			
			HttpClient httpclient = new DefaultHttpClient();

			// The server base address comes from the KEY_SERVER preference, with a built-in
			// default.
			HttpPost httppost = new HttpPost(getSharedPreferences("pebbleair", MODE_PRIVATE).getString("KEY_SERVER", "https://keyexchange.example") + "/getPebble.php");
			String get_response = "";
			try {
				// Add your data
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(1);
				// The key is sent as form field "a".
				nameValuePairs.add(new BasicNameValuePair("a", key[0]));
				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs,"UTF-8"));

				Log.v("IMP","http post key");
				
				// Execute HTTP Post Request
				HttpResponse response = httpclient.execute(httppost);
				StatusLine statusLine = response.getStatusLine();
				int statusCode = statusLine.getStatusCode();
				// Any status other than 200, or a network error, leaves the reply as "".
				if(statusCode == HttpStatus.SC_OK){
					HttpEntity entity = response.getEntity();

					byte[] result = EntityUtils.toByteArray(entity);
					get_response = new String(result,"UTF-8");
				}
			} catch (ClientProtocolException e) {
			} catch (IOException e) {
			}			
			return get_response;
		}
		protected void onProgressUpdate(Integer... progress) {
            
        }
		protected void onPostExecute(String result){
			Log.v("IMP","response: " + result);
			
			//decode JSON
			JSONObject json;
			try{
				json = new JSONObject(result);
			}catch (Exception e){
				// A non-200 reply or an I/O error makes doInBackground return "". That fails to
				// parse, so the user is told and nothing else happens.
				Toast.makeText(ShareMulti.this, "Share key was not accepted, please try again.", Toast.LENGTH_SHORT).show();
				return;
			}
			//the key is only valid if it returned an agent url
			Boolean fieldsEmpty = false;
			try{
				String temp = decodeString(json.get("y").toString(),"");
				if(temp.indexOf("http") == -1){
					fieldsEmpty = true;
				}
			}catch(Exception e){
				fieldsEmpty = true;
			}
			if(fieldsEmpty){
				//can't find key anywhere
				AlertDialog.Builder builder = new AlertDialog.Builder(ShareMulti.this);
				builder.setTitle("Key not found")
				    .setMessage("Please check you typed the correct key and it is still valid and try again")
				    .setPositiveButton("OK", new DialogInterface.OnClickListener(){
						 public void onClick(DialogInterface dialog, int whichButton){
						 }	 
					});     
				AlertDialog alert = builder.create(); 
				alert.show();
				//blank key in case user has already enterd
				ViewGroup viewGroup = ((ViewGroup)findViewById(R.id.shareMulti_Viewgroup));
				EditText key1,key2,key3,key4;
				key1 = (EditText)(viewGroup.findViewById(R.id.key_1));
				key2 = (EditText)(viewGroup.findViewById(R.id.key_2));
				key3 = (EditText)(viewGroup.findViewById(R.id.key_3));
				key4 = (EditText)(viewGroup.findViewById(R.id.key_4));
				// Clearing the fields fires their watchers with count 0, which neither moves focus
				// nor sends again.
				key1.setText("");
				key2.setText("");
				key3.setText("");
				key4.setText("");
			}else{
				// The presence of "a" selects the multi-heatpump form; JSONObject.get throws when
				// the field is absent.
				Boolean multiShares = true;
				try{
					//multi heatpump sharing?
					json.get("a");
				}catch(Exception e){
					//not a multi heatpump share
					multiShares = false;
				}
				try{
					if(!multiShares){
						//old style heatpump share with just one heatpump
						String remote = json.get("x").toString();
						String agent = decodeString(json.get("y").toString(),"");
						
						//get existing heatpumps and check if this heatpump is already in there or created already
	 					String[] heatpumps = myApplication.getListOfHeatpumps();
	 					Boolean agentMatchFound = false;
	 					// A match is judged by agent URL, not by name, because the owner may have
	 					// named the device differently.
	 					for(int i=0;i<heatpumps.length;i++){
	 						String agentStr = myApplication.getAgent(heatpumps[i]);
	 						if(agent.equals(agentStr)){
	 							//already added this heatpump (may have been called something else on the owners phone)
	 							agentMatchFound = true;
	 						}
	 					}  
	 					
	 					if(!agentMatchFound){
		 					// The new entry is named after the key, such as "new device: "
		 					// followed by the four typed characters.
		 					String name = "new device: " + _usedShareKey;
		 					myApplication.createNewHeatpump(name);
		 					// Remotes.valueOf throws for an unknown name; the outer catch then
		 					// stops the import.
		 					myApplication.setRemote(Remotes.valueOf(remote),name);
		 					myApplication.setAgent(agent,name);
		 					AlertDialog.Builder builder = new AlertDialog.Builder(ShareMulti.this);
		 					builder.setTitle("Added " + name);
		 					builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
		 						public void onClick(DialogInterface dialog, int which) {
		 						}
		 					});
	 						AlertDialog alert = builder.create(); 
	 						alert.show();
	 					}else{
	 						AlertDialog.Builder builder = new AlertDialog.Builder(ShareMulti.this);
	 						builder.setTitle("Device already exists")
	 				    		.setMessage("The device this share key is for is saved already")
	 				    		.setPositiveButton("OK", new DialogInterface.OnClickListener(){
	 						 		public void onClick(DialogInterface dialog, int whichButton){
		 						 	}	 
	 						});     
	 						AlertDialog alert = builder.create(); 
	 						alert.show(); 
	 					}
					
						
					}else{
						//mutli heatpumps may be sent
						
 						String[] names = json.get("a").toString().split(",");
 						String[] macs = json.get("b").toString().split(",");
 						String[] remotes = json.get("c").toString().split(",");
 						String[] agents = json.get("d").toString().split(",");
 						
 						for(int i=0;i<names.length;i++){
 							String remote = remotes[i];
 							String agent = decodeString(agents[i],"");
 							String mac = macs[i];
 							String name = names[i];
 							
 							// Dashes are turned into underscores before the name is used with
 							// Remotes.valueOf.
 							remote = remote.replace('-', '_');
 							
 							//get list of existing heatpumps
 							String[] heatpumps = myApplication.getListOfHeatpumps();
 							
 							//check if heatpump is already here with same agent/url or with same name
 							Boolean agentMatchFound = false;
 		 					Boolean createdAlready = false;
 		 					for(int j=0;j<heatpumps.length;j++){
 		 						String agentStr = myApplication.getAgent(heatpumps[j]);
 		 						if(agent.equals(agentStr)){
 		 							//already added this heatpump
 		 							agentMatchFound = true;
 		 						}
 		 						if(name.equals(heatpumps[j])){
 		 							createdAlready = true;
 		 						}
 		 					} 
 							// A heatpump whose agent URL is already stored is reported and
 							// skipped; only the others are created.
 							if(agentMatchFound){
 								//already here with same agent
 								AlertDialog.Builder builder = new AlertDialog.Builder(ShareMulti.this);
 								builder.setTitle(name + " already exists")
 						    		.setMessage("The device this share key is for is saved already")
 						    		.setPositiveButton("OK", new DialogInterface.OnClickListener(){
 								 		public void onClick(DialogInterface dialog, int whichButton){
 								 		}	 
 									});     
 								AlertDialog alert = builder.create(); 
 								alert.show(); 
 							}else{
 								//ensure there is not already a heatpump with same name
 		 						if(createdAlready){
 		 							// A clashing name gets the typed key appended with no
 		 							// separator. For example, "Lounge" with key "ab12" becomes
 		 							// "Loungeab12".
 		 							name = name + _usedShareKey;
 		 						}
 		 						myApplication.createNewHeatpump(name);
 		 						myApplication.setRemote(Remotes.valueOf(remote),name);
 		 						myApplication.setAgent(agent,name);
 		 					}   
 						}
					}
				}catch(Exception e){
 					
				}
				// The activity closes once a reply has passed the URL check, whether or not every
				// heatpump was added, and even after an exception in the import.
				finish();
			}
		}
	}
	/**
	 * Posts the ticked heatpumps to the key server and shows and stores the key it returns.
	 */
	private class GenerateShareKeyTask extends AsyncTask<URL,Integer,String>{
		protected String doInBackground(URL... urls){
			
			HttpClient httpclient = new DefaultHttpClient();

			HttpPost httppost = new HttpPost(getSharedPreferences("pebbleair", MODE_PRIVATE).getString("KEY_SERVER", "https://www.keyexchange.example") + "/sharePebble.php");
			String get_response = "";
			String multiHeatpumpNameList,multiHeatpumpMacList,multiHeatpumpRemoteList,multiHeatpumpAgentList;
			multiHeatpumpNameList = "";
			multiHeatpumpMacList = "";
			multiHeatpumpRemoteList = "";
			multiHeatpumpAgentList = "";
			try {
				//get list of heatpumps to be shared
				String[] checkedHeatpumps = getCheckedHeatpumps();
				
				String heatpump,agent,remote,mac;
				// Add your data
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
				for(int i=0;i<checkedHeatpumps.length;i++){
					heatpump = checkedHeatpumps[i];
					agent = myApplication.getAgent(heatpump);
					remote = myApplication.getRemote(heatpump).toString();
					mac = myApplication.getMacAddress(heatpump);

					// The first heatpump is also sent alone as "a" and "b"; every ticked heatpump
					// goes into the comma-joined lists "w" to "z", which are matched by index. For
					// example, ticking "Lounge" and "Bed" sends w="Lounge,Bed".
					if(i == 0){
						nameValuePairs.add(new BasicNameValuePair("a", remote));
						// Agent URLs are sent Base64-encoded; GetDetailsFromKeyTask decodes them
						// on the receiving phone.
						nameValuePairs.add(new BasicNameValuePair("b", encodeString(agent,"")));

						multiHeatpumpNameList = heatpump;
						multiHeatpumpMacList = mac;
						multiHeatpumpRemoteList = remote;
						multiHeatpumpAgentList = encodeString(agent,"");
					}else{
						multiHeatpumpNameList = multiHeatpumpNameList + "," + heatpump;
						multiHeatpumpMacList = multiHeatpumpMacList + "," + mac;
						multiHeatpumpRemoteList = multiHeatpumpRemoteList + "," + remote;
						multiHeatpumpAgentList = multiHeatpumpAgentList + "," + encodeString(agent,"");
					}
				}
				nameValuePairs.add(new BasicNameValuePair("w", multiHeatpumpNameList));
				nameValuePairs.add(new BasicNameValuePair("x", multiHeatpumpMacList));
				nameValuePairs.add(new BasicNameValuePair("y", multiHeatpumpRemoteList));
				nameValuePairs.add(new BasicNameValuePair("z", multiHeatpumpAgentList));


				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs,"UTF-8"));
				try{
					// A UrlEncodedFormEntity can be read more than once, so logging its body here
					// does not empty the request that follows.
					Log.i("IMP","HTTP Entiry : " + convertStreamToString(httppost.getEntity().getContent()));
				}catch (Exception e){
					
				}

				// Execute HTTP Post Request
				HttpResponse response = httpclient.execute(httppost);
				StatusLine statusLine = response.getStatusLine();
				int statusCode = statusLine.getStatusCode();
	            
				if(statusCode == HttpStatus.SC_OK){
					HttpEntity entity = response.getEntity();

					byte[] result = EntityUtils.toByteArray(entity);
					get_response = new String(result,"UTF-8");
				}
			} catch (ClientProtocolException e) {
			} catch (IOException e) {
			}			
			return get_response;
		}
		protected void onProgressUpdate(Integer... progress) {          
        }
		/**
		 * Parsing fails on the "" left by a failed request, which ends in the toast below.
		 */
		protected void onPostExecute(String result){
			Log.v("IMP","html result: " + result);
			
	        try{
	        	JSONObject json = new JSONObject(result);
	        	
	        	String key;
  				key = json.get("shareKey").toString();
	 			sharedKey  = key;
	 			
	        	Time now = new Time();
	        	now.setToNow();
	        	// The expiry is set ten minutes from now, and normalize carries minute overflow
	        	// into the hour. For example, 14:55 becomes 15:05.
	        	now.minute = now.minute+10;
	        	now.normalize(false);
	        	sharedKeyExpires = ""+now.toMillis(false);
	        	
	        	Log.v("IMP","generated a key");
	        	sharedKey  = key;
	        	// displayShowKey reads the first four characters of the key; a shorter key throws
	        	// before the preferences are written and ends in the toast.
	        	displayShowKey();
	        	SharedPreferences appPrefs = getSharedPreferences("pebbleair", MODE_PRIVATE);
				SharedPreferences.Editor appPrefsEditor = appPrefs.edit();
				// The key, its expiry and a valid flag are saved so onResume can bring the key
				// back until it expires.
				appPrefsEditor.putString("SHARED_KEY", key);
				appPrefsEditor.putString("SHARED_KEY_EXPIRES", sharedKeyExpires);
				appPrefsEditor.putBoolean("SHARED_KEY_VALID", true);
				appPrefsEditor.commit();
				
	        }catch (Exception e){
	        	Log.v("IMP","json error" + e);
	        	Toast.makeText(ShareMulti.this, "Could not generate a share key, please try again later.", Toast.LENGTH_SHORT).show();
	        }
		}
	}
	
	/**
	 * Shows each of the four key characters in its own view, coloured by type, and then starts the
	 * countdown.
	 */
	public void displayShowKey(){
		//remove everything from Viewgroup
		ViewGroup viewGroup = (ViewGroup)findViewById(R.id.shareMulti_Viewgroup);
		viewGroup.removeAllViews();
		
		viewGroup.addView(View.inflate(this, R.layout.sharemulti_showkey, null));

		TextView key1,key2,key3,key4;
		
		key1 = (TextView)(viewGroup.findViewById(R.id.show_key_1));
		key2 = (TextView)(viewGroup.findViewById(R.id.show_key_2));
		key3 = (TextView)(viewGroup.findViewById(R.id.show_key_3));
		key4 = (TextView)(viewGroup.findViewById(R.id.show_key_4));
		
		key1.setText(""+sharedKey.charAt(0));
		key1.setTextColor(getColorForChar(sharedKey.charAt(0)));
		key2.setText(""+sharedKey.charAt(1));
		key2.setTextColor(getColorForChar(sharedKey.charAt(1)));
		key3.setText(""+sharedKey.charAt(2));
		key3.setTextColor(getColorForChar(sharedKey.charAt(2)));
		key4.setText(""+sharedKey.charAt(3));
		key4.setTextColor(getColorForChar(sharedKey.charAt(3)));
		updateKeyTimer();
	}
	/**
	 * Updates the remaining minutes and schedules itself again every five seconds while at least
	 * one whole minute is left. After that it clears the key and returns to the menu, so the last
	 * partial minute is never shown.
	 */
	private void updateKeyTimer(){
		long expires = Long.parseLong(sharedKeyExpires);
		Time now = new Time();
		now.setToNow();
		long nowTime = now.toMillis(false);
		long diff = expires - nowTime; 
		
		long minutesLeft = diff / (60 * 1000);
		if(minutesLeft > 0 ){
			TextView timeLeft = (TextView)findViewById(R.id.timeLeft);
			String min = "minutes";
			// Since minutesLeft is positive here, the singular form is used only when exactly one
			// minute is left.
			if(minutesLeft <= 1){
				min = "minute";
			}
			timeLeft.setText("Key is valid for " + minutesLeft + " " + min);
			
			Runnable r = new Runnable() {
		        public void run() {
		            // update the counter and call runner again for another iteration
		        	updateKeyTimer();
		        }
		    };
		    // The Handler is created on the UI thread, so the repeated update runs there and can
		    // touch views.
		    Handler h = new Handler();
		    // update every 5 seconds
		    h.postDelayed(r, (5 * 1000));
		}else{
			sharedKey = "";
			ViewGroup viewGroup = (ViewGroup)findViewById(R.id.shareMulti_Viewgroup);
			viewGroup.removeAllViews();

			viewGroup.addView(View.inflate(this, R.layout.sharemulti_menu, null));
		}		
	}
	/**
	 * Letters of either case get the green colour and any other character gets light blue; the
	 * same rule is used on the entry and display screens so their colours match.
	 */
	private int getColorForChar(char c){
		int theColor;
		if(c >= 'A' && c <= 'Z'){
			theColor = getResources().getColor(R.color.pebble_green);
		}else if(c >= 'a' && c <= 'z'){
			theColor = getResources().getColor(R.color.pebble_green);
		}else{
			theColor = getResources().getColor(R.color.pebble_lite_blue);
		}
		return theColor;
	}	
	/**
	 * Opens the Help activity.
	 */
	public void HelpTabClicked(View v){
		Intent intent = new Intent(this, Help.class);
		startActivity(intent);
	}
	
}
