/*
 * Keeps the app's global state in static fields and saves per-heatpump settings in Android
 * SharedPreferences. Each heatpump name is a key in the "heatpumps.list" file and has its own
 * "heatpumps.<name>" file, cached in heatpumpPrefs. App-wide values (temperature unit, active
 * heatpump, uncommitted license) live in the "pebbleair" file. onCreate must run first, because
 * every static method reaches storage through the saved context. The per-heatpump getters and
 * setters fill the cache lazily through loadSettings, commit each write at once, and fall back to
 * the caller's default or do nothing for an unknown heatpump. Some setters also update static
 * copies such as mode, brand and temp, which getColor, getBrand and setTemp read back.
 */
package com.jaldatix.idealair;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.util.Log;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * All state is static, so there is one copy per process and every screen sees the same values for
 * as long as the process lives.
 */
public class myApplication extends Application {

	/**
	 * temp is the last value passed to setTemp, starting at 21, and setTemp compares against it to
	 * decide direction; homeTempCelcius holds the value last read by updateHomeTemp.
	 */
	static int blinkupDate = 0, temp = 21, tempReal = 21, powerState = 0, homeTempCelcius = 0;
	static float sliderPosition = 400;
	/**
	 * Maps each heatpump name to its open preferences file; it stays null until
	 * loadSavedPreferences runs, which is how loadSettings knows a load is still needed.
	 */
	static HashMap<String, SharedPreferences> heatpumpPrefs;
	/**
	 * brand and mode are in-memory copies: setBrand and getBrand write brand, setMode and
	 * setActiveHeatpump write mode, and getColor reads mode.
	 */
	static String brand = "Pick Brand", mode = "Auto", fanSpeed = "Auto",vane ="Auto";
	static boolean vane_auto = true, vane_swingv =false, vane_swingh = false, vane_fixv = false, vane_fixh = false;
	static Boolean appDestroyed = true;
	static Date serverDate = null;
	static Boolean impHasExpired = false;
	static String extraMode = "";
 static Boolean vaneHorOsc=false, vaneVerOsc= false;
	static vaneFunction latestVaneFunction = vaneFunction.none;
	static Function lastTempFunction = Function.temp_change_down;
	/**
	 * Any value containing a lowercase f selects Fahrenheit in the display methods; the value is
	 * saved under TEMP_UNITS in the pebbleair file.
	 */
	static String tempertureUnit = "°c";
	/**
	 * Set in onCreate; every static method that opens preferences depends on it, so none can run
	 * before the Application is created.
	 */
	static Context _thisContext;
	/**
	 * Can still hold a name that is no longer listed; getActiveHeatpump blanks it only when the
	 * list is empty.
	 */
	static String activeHeatpump = "";
	static String heatpumpBeingBlinkedUp = "";
	static Boolean shareKeyInvalid = false;
	static boolean customIRT = false;
	static int customIRTValue = 0;
	static boolean pebbleUpating = false;
	static int uncomittedLicenseDate = 0;
	
	static boolean debugMode = false;
	static int debugBuild = 2;
	
	static boolean useCustomIRT = false;
	static String custom_CF_BDU = "";
	static String custom_BP_1_ON = "";
	static String custom_BP_1_OFF = "";
	static String custom_BP_0_ON = "";
	static String custom_BP_0_OFF = "";
	static String custom_LI_ON = "";
	static String custom_LI_OFF = "";
	static String custom_LO_ON = "";
	static String custom_LO_GAP = "";
	static String custom_LB_BO_RC = "";;
	

	static final String DEBUG_AGENT = "";

	/**
	 * Codes equal each constant's ordinal, 0 to 8, with none meaning no vane action.
	 */
	public enum vaneFunction {		
		horSwingOn(0),
		horSwingOff(1),
		verSwingOn(2),
		verSwingOff(3),
		horFixOn(4),
		horFixOff(5),
		verFixOn(6),
		verFixOff(7),
		none(8);
		
		private int code = -1;
		vaneFunction(int c) {
			code = c;
		}
		public int getCode(){
			return code;
		}
	}
	
	/**
	 * Codes run 0 to 13 in declaration order, so getCode equals ordinal(); in this class only
	 * temp_change_up and temp_change_down are used, to track the direction of temperature changes.
	 */
	public enum Function 
	{	
		Power_off(0),
		Power_on(1),
		temp_change(2),
		fanspd_change(3),
		mode_change(4),
		vanes_change(5),																				
		hVanes_change(6),		
		vVanes_change(7),
		feature_activate(8),
		Daikin_preamble(9),
		Panasonic_preamble(10),
		temp_change_up(11),
		temp_change_down(12),
		feature_deactivate(13);
		
		private int code = -1;
		Function(int c) {
			code = c;
		}
		public int getCode(){
			return code;
		}
	}
	@Override
    public void onCreate() {
        super.onCreate();
        _thisContext = getBaseContext();
    } 
	
	/**
	 * Builds the heatpumpPrefs cache from the heatpump list, then restores the unit, the active
	 * heatpump and the uncommitted license from the pebbleair file.
	 */
	public static void loadSavedPreferences() {	
		
		String[] heatpumps = getListOfHeatpumps();
		
		//create a shared prefrence object for each heatpump that exists
		//maintain global store of this
		
		heatpumpPrefs = new HashMap<String, SharedPreferences>(heatpumps.length);
		
		// The cache is assigned before setActiveHeatpump runs below, so the loadSettings call
		// inside getMode finds it non-null and does not re-enter this method.
		for(int i = 0 ; i < heatpumps.length ; i ++)
		{
			SharedPreferences p = _thisContext.getSharedPreferences("heatpumps." + heatpumps[i], Context.MODE_PRIVATE);
			heatpumpPrefs.put(heatpumps[i], p);
		}
			
		//there is only one pebble here.. will not be a lookup by heatpump name
		//get the config from the pebble settings. 
		SharedPreferences pebbleSharedPrefs = _thisContext.getSharedPreferences("pebbleair",Context.MODE_PRIVATE);
		String differentTempUnit = pebbleSharedPrefs.getString("TEMP_UNITS", "°c");
		Log.v("IMP","get temp symbol" + differentTempUnit);
		String active = pebbleSharedPrefs.getString("ACTIVE_HEATPUMP", "");
		
		// This also writes the unit back to the pebbleair file, so a missing TEMP_UNITS key ends
		// up stored with its default value.
		setTempertureUnit(differentTempUnit);
		
		// With no stored choice, the first listed heatpump becomes active; with an empty list the
		// active name stays empty.
		if(active.equals("") && heatpumps.length > 0)
			active = heatpumps[0];
		
		setActiveHeatpump(active);	
		
		//restore things committed to the phone
		uncomittedLicenseDate = pebbleSharedPrefs.getInt("UNCOMITTED_LICENSE", 0);		
	}

	public static String getHeatpumpBeingBlinkedUp(){
		return heatpumpBeingBlinkedUp;
	}
	
	public static void setHeatpumpBeingBlinkedUp(String _heatpump){
		heatpumpBeingBlinkedUp = _heatpump;
	}
		
	/**
	 * Names are the keys of heatpumps.list, whose values are unused empty strings. Their order
	 * follows the map from getAll, which is not promised to match creation order, so the "first
	 * heatpump" used elsewhere is whichever comes first here.
	 */
	public static String[] getListOfHeatpumps(){
		
		SharedPreferences pref = _thisContext.getSharedPreferences("heatpumps.list", Context.MODE_PRIVATE);

		ArrayList<String> heatpumplist = new ArrayList<String>();

		Map<String,?> keys = pref.getAll();

		for(Map.Entry<String,?> entry : keys.entrySet()){

			heatpumplist.add(entry.getKey());
		}

		String[] heatpumps = new String[heatpumplist.size()];
		heatpumps = heatpumplist.toArray(heatpumps);

		return heatpumps;

	}
	
	/**
	 * Needs heatpumpPrefs loaded already, because it puts into the cache without calling
	 * loadSettings. An existing name only overwrites its list key, so the list does not grow. The
	 * first heatpump created becomes the active one.
	 */
	public static void createNewHeatpump(String heatpump){
		
		SharedPreferences listPref = _thisContext.getSharedPreferences("heatpumps.list", Context.MODE_PRIVATE);
		Editor editor = listPref.edit();
		
		editor.putString(heatpump, "").commit();		
		
		SharedPreferences pref = _thisContext.getSharedPreferences("heatpumps." + heatpump, Context.MODE_PRIVATE);
		heatpumpPrefs.put(heatpump, pref);

		String[] heatpumps = getListOfHeatpumps();
		
		if(heatpumps.length == 1)
		{
			setActiveHeatpump(heatpump);
		}	
	}
	
	/**
	 * Drops the name from the list and clears its preferences file, but the cache entry stays in
	 * heatpumpPrefs. The try block covers a name with no cache entry: get returns null and
	 * pref.edit() then throws.
	 */
	public static void removeHeatpump(String heatpump){
		SharedPreferences listPref = _thisContext.getSharedPreferences("heatpumps.list", Context.MODE_PRIVATE);
		Editor listEditor = listPref.edit();
		listEditor.remove(heatpump).commit();
		
		try
		{
			SharedPreferences pref = heatpumpPrefs.get(heatpump);
			Editor prefEditor = pref.edit();
			prefEditor.clear().commit();
		}
		catch(Exception e)
		{
		}			
		
		//if the default heatpump was deleted.. set it to be some other
		if(heatpump.equals(getActiveHeatpump()))
		{
			// If the active heatpump was removed, another listed one takes over. When none remain,
			// activeHeatpump keeps the removed name, but getActiveHeatpump returns empty.
			String[] hps = getListOfHeatpumps();
			
			if(hps.length >= 1)
				setActiveHeatpump(hps[0]);
		}
	}
	
	/**
	 * The order of steps matters. The data is copied before removeHeatpump clears the old file,
	 * and wasActive is read before removeHeatpump can switch the active heatpump. Example: with A
	 * active and B also listed, renaming A to C makes B active inside removeHeatpump, and
	 * wasActive then makes C active.
	 */
	public static void renameHeatpump(String originalName, String newName)
	{
		//remember this before removeHeatpump moves the active heatpump elsewhere
		boolean wasActive = getActiveHeatpump().equals(originalName);

		//copy the data from one to the other
		SharedPreferences newHeatpumpPref = _thisContext.getSharedPreferences("heatpumps." + newName, Context.MODE_PRIVATE);		
		// Copies with clearBeforeCopy set to true, so any existing file for newName is wiped
		// first.
		copySharedPreferences(heatpumpPrefs.get(originalName), newHeatpumpPref);
		removeHeatpump(originalName);
		
		heatpumpPrefs.put(newName, newHeatpumpPref);
		heatpumpPrefs.remove(originalName);
			
		SharedPreferences listPref = _thisContext.getSharedPreferences("heatpumps.list", Context.MODE_PRIVATE);
		Editor editor = listPref.edit();
		// removeHeatpump has already dropped originalName from the list, so removing it again is
		// harmless; both edits go out in the one commit below.
		editor.remove(originalName);
		editor.putString(newName, "");
		editor.commit();		
		
		if(wasActive || getActiveHeatpump().equals(originalName))
			setActiveHeatpump(newName);
	}
	
	/**
	 * Returns null for a name with no cache entry.
	 */
	public static SharedPreferences getSharedPreferenceForHeatpump(String heatpump){
		loadSettings();
		return heatpumpPrefs.get(heatpump);
	}
	
	public static void copySharedPreferences(SharedPreferences from, SharedPreferences to)
	{
		copySharedPreferences(from,to,true);
	}
	
	/**
	 * All puts go through one editor and one commit, so with clearBeforeCopy the destination is
	 * cleared and refilled in a single write.
	 */
	public static void copySharedPreferences(SharedPreferences from, SharedPreferences to, boolean clearBeforeCopy){
		//copy all the values and add to the new shared prefernces
		
		Editor dest = to.edit();
				
		if(clearBeforeCopy)
			dest.clear();
		
		copySharedPreferences(from, dest);
		
		dest.commit();		
	}
	
	/**
	 * Copies only String, Integer, Long, Float and Boolean values; any other type returned by
	 * getAll, such as a string set, is skipped. Nothing is committed here, because the caller owns
	 * the editor.
	 */
	public static void copySharedPreferences(SharedPreferences from, Editor dest){
		for(Map.Entry<String,?> entry : from.getAll().entrySet())
		{
			Object v = entry.getValue();
		    String key = entry.getKey();
		    
		    if(v instanceof String)
		    	dest.putString(key, (String)v);
		    else if (v instanceof Integer)
		    	dest.putInt(key, (Integer)v);
		    else if(v instanceof Long)
		    	dest.putLong(key, (Long)v);
		    else if(v instanceof Float)
		    	dest.putFloat(key, (Float)v);
		    else if(v instanceof Boolean)
		    	dest.putBoolean(key, (Boolean)v);
		}		
	}
	
	/**
	 * Lazy load: the first per-heatpump access after the process starts fills the cache, and later
	 * calls do nothing.
	 */
	private static void loadSettings(){
		if(heatpumpPrefs == null){
			myApplication.loadSavedPreferences();
		}
	}
	
	/**
	 * Throws NullPointerException for an unknown name; the vane setters absorb it in their own try
	 * blocks.
	 */
	private static Editor getEditor(String heatpump)
	{
		SharedPreferences p = heatpumpPrefs.get(heatpump);
		return p.edit();
	}
	
	/**
	 * Returns d when the heatpump has no cache entry (the null lookup throws and the exception is
	 * swallowed), when the key is missing, or when the key holds another type and getInt throws
	 * ClassCastException.
	 */
	private static int getIntForHeatpump(String key, int d, String heatpump)
	{
		Integer ret = d;		
		loadSettings();
		
		try 
		{
			SharedPreferences p = heatpumpPrefs.get(heatpump);
			p.getInt(key, d);
			ret = heatpumpPrefs.get(heatpump).getInt(key, d);
		}
		catch(Exception e)
		{	
			
		}
		return ret;	
	}
	
	/**
	 * Commits at once; for an unknown heatpump the write is dropped without any notice, and the
	 * other setters below behave the same way.
	 */
	private static void setIntForHeatpump(String key, int value, String heatpump)
	{
		loadSettings();
		try 
		{
			SharedPreferences p = heatpumpPrefs.get(heatpump);
			p.edit().putInt(key, value).commit();
		}
		catch(Exception e)
		{	
			//if we get this, the named heatpump doesnt exist. update won't work.
		}
	}
	
	/**
	 * Follows the same fallback rule as getIntForHeatpump: an unknown heatpump, a missing key or a
	 * value of another type each yield d.
	 */
	private static String getStringForHeatpump(String key, String d, String heatpump)
	{
		String ret = d;
		loadSettings();
		try
		{
			ret = heatpumpPrefs.get(heatpump).getString(key, d);
		}
		catch(Exception e)
		{			
		}	
		
		return ret;
	}
	
	private static void setStringForHeatpump(String key, String value, String heatpump)
	{
		loadSettings();
		try
		{
			heatpumpPrefs.get(heatpump).edit().putString(key, value).commit();;
		}
		catch(Exception e)
		{	
		}
	}
	
	private static Boolean getBoolForHeatpump(String key, Boolean d, String heatpump)
	{
		Boolean ret = d;
		loadSettings();
		try
		{
			ret = heatpumpPrefs.get(heatpump).getBoolean(key, d);
		}
		catch(Exception e)
		{			
		}	
		
		return ret;
	}
	
	private static void setBoolForHeatpump(String key, Boolean value, String heatpump)
	{
		loadSettings();
		try
		{
			heatpumpPrefs.get(heatpump).edit().putBoolean(key, value).commit();;
		}
		catch(Exception e)
		{	
		}
	}
	
	private static float getFloatForHeatpump(String key, float d, String heatpump)
	{
		float ret = d;
		loadSettings();
		try
		{
			ret = heatpumpPrefs.get(heatpump).getFloat(key, d);
		}
		catch(Exception e)
		{			
		}	
		
		return ret;
	}
	
	private static void setFloatForHeatpump(String key, float value, String heatpump)
	{
		loadSettings();
		try
		{
			heatpumpPrefs.get(heatpump).edit().putFloat(key, value).commit();;
		}
		catch(Exception e)
		{	
		}
	}
	
	/**
	 * AGENT_URL defaults to empty when it has not been set.
	 */
	public static String getAgent(String h){
		return getStringForHeatpump("AGENT_URL","",h);
	}
	
	public static void setAgent(String _agent, String h){	
		Log.v("IMP","Set Agent: " + _agent + " hp: " + h); 	
		setStringForHeatpump("AGENT_URL", _agent, h);
	}
	
	public static int getPowerState(String h){
		return getIntForHeatpump("POWER_STATE",0,h);
	}
	
	public static void setPowerState(int _powerState, String h){
		setIntForHeatpump("POWER_STATE", _powerState,h);
	}
	
	/**
	 * Defaults to 21 when nothing is stored.
	 */
	public static int getTemp(String h){
		return getIntForHeatpump("HP_TEMP", 21,h);
	}
	
	/**
	 * Direction is judged against the static temp, which is the last value passed here for any
	 * heatpump, not the stored HP_TEMP of h. Example: with temp at 21, a call with 23 records
	 * temp_change_up; a second call with 23 leaves the direction unchanged; a call with 22 then
	 * records temp_change_down.
	 */
	public static void setTemp(int _temp, String h){
		
		if(_temp > temp)
			setTempUp();
		
		if(_temp < temp){
			setTempDown();
		}
			
		
		setIntForHeatpump("HP_TEMP", _temp,h);
		temp = _temp;
	}
	
	public static String getMode(String h){
		return getStringForHeatpump("CURRENT_MODE", "Auto",h);
	}
	
	public static void setMode(String _mode, String h){
		// mode is updated even when h is not the active heatpump, so getColor then shows h's mode.
		setStringForHeatpump("CURRENT_MODE", _mode,h);
		mode = _mode;
	}	
	
	public static String getExtraMode(String h){
		return getStringForHeatpump("EXTRA_MODES","",h);
	}
	
	public static void setExtraMode(String _extraMode, String h){
		setStringForHeatpump("EXTRA_MODES",_extraMode,h);
	}
	
	public static String getFanspeed(String h){
		return getStringForHeatpump("FAN_SPEED","Auto",h);
	}
	
	public static void setFanSpeed(String _fanSpeed, String h){
		setStringForHeatpump("FAN_SPEED",_fanSpeed,h);
	}
	
	/**
	 * Turning auto on clears all four swing and fix flags in the same commit; turning it off
	 * leaves those flags as they are.
	 */
	public static void setVanesAuto(Boolean auto, String h){
		
		loadSettings();
		
		
		try
		{
			
			Editor prefEdit = getEditor(h);
			
			prefEdit.putBoolean("VANE_AUTO", auto);
			
			if(auto)
			{
				prefEdit.putBoolean("VANE_SWING_V", false);
				prefEdit.putBoolean("VANE_SWING_H", false);
				prefEdit.putBoolean("VANE_FIX_V", false);
				prefEdit.putBoolean("VANE_FIX_H", false);
			}
			
			prefEdit.commit();
		}
		catch(Exception e)
		{
		}
	}
	
	/**
	 * Vertical swing and vertical fix exclude each other, and both exclude auto; the horizontal
	 * flags are left alone. Setting false changes only VANE_SWING_V, so auto is not turned back
	 * on.
	 */
	public static void setVanesSwingV(Boolean swingV, String h){
		
		loadSettings();
				
		try
		{
			
			Editor prefEdit = getEditor(h);
			
			prefEdit.putBoolean("VANE_SWING_V", swingV);
			
			if(swingV)
			{				
				prefEdit.putBoolean("VANE_FIX_V", false);
				prefEdit.putBoolean("VANE_AUTO", false);
			}
			
			prefEdit.commit();
		}
		catch(Exception e)
		{
		}
	}
	
	/**
	 * Horizontal counterpart of setVanesSwingV: horizontal swing turns off horizontal fix and
	 * auto, and the vertical flags stay unchanged.
	 */
	public static void setVanesSwingH(Boolean swingH, String h){
		loadSettings();
		
		
		try
		{
			
			Editor prefEdit = getEditor(h);
			
			prefEdit.putBoolean("VANE_SWING_H", swingH);
			
			if(swingH)
			{				
				prefEdit.putBoolean("VANE_FIX_H", false);
				prefEdit.putBoolean("VANE_AUTO", false);
			}
			
			prefEdit.commit();
		}
		catch(Exception e)
		{
		}
	}
	
    /**
     * Fixing the vanes vertically turns off vertical swing and auto, the reverse of
     * setVanesSwingV; clearing the fix changes nothing else.
     */
    public static void setVanesFixV(boolean fixV, String h){
    	loadSettings();
		
		
		try
		{
			
			Editor prefEdit = getEditor(h);
			
			prefEdit.putBoolean("VANE_FIX_V", fixV);
			
			if(fixV)
			{		
				prefEdit.putBoolean("VANE_AUTO", false);
				prefEdit.putBoolean("VANE_SWING_V", false);
			}
			
			prefEdit.commit();
		}
		catch(Exception e)
		{
		}
	}
	
    /**
     * Fixing the vanes horizontally turns off horizontal swing and auto, and the vertical flags
     * stay unchanged.
     */
    public static void setVanesFixH(boolean fixH, String h){
    	loadSettings();
		
		
		try
		{
			
			Editor prefEdit = getEditor(h);
			
			prefEdit.putBoolean("VANE_FIX_H", fixH);
			
			if(fixH)
			{		
				prefEdit.putBoolean("VANE_AUTO", false);
				prefEdit.putBoolean("VANE_SWING_H", false);
			}
			
			prefEdit.commit();
		}
		catch(Exception e)
		{
		}
	}
	
    /**
     * Defaults to true, so a heatpump with no vane settings reads as auto, while the other four
     * flags default to false.
     */
    public static Boolean isVaneAuto(String h){
    	return getBoolForHeatpump("VANE_AUTO",true,h);
    }
    
    public static Boolean isVaneSwingV(String h){
    	
    	return getBoolForHeatpump("VANE_SWING_V",false,h);
    }
    
    public static Boolean isVaneSwingH(String h){
    	
    	return getBoolForHeatpump("VANE_SWING_H",false,h);
    }
    
    public static Boolean isVaneFixV(String h){

    	return getBoolForHeatpump("VANE_FIX_V",false,h);
    }
    
    public static Boolean isVaneFixH(String h){
    	
    	return getBoolForHeatpump("VANE_FIX_H",false,h);
    }
	
	/**
	 * The remote is stored by its ordinal, so reordering or inserting Remotes constants changes
	 * which remote a saved heatpump maps to; with nothing stored it is the first constant.
	 */
	public static Remotes getRemote(String h){
		return Remotes.values()[getIntForHeatpump("CURRENT_REMOTE", 0, h)];
	}
		
	public static void setRemote(Remotes _remote, String h){
		setIntForHeatpump("CURRENT_REMOTE", _remote.ordinal(), h);
	}
	
	/**
	 * Derives the brand from the remote's code in bands of 100, with the 201–300 band split at
	 * 250, and ignores the CURRENT_BRAND value saved by setBrand. Example: code 305 falls in
	 * 301–400. Code 0, a negative code or a code above 2800 matches no band and returns whatever
	 * the static brand already held, which starts as "Pick Brand". Each match overwrites the
	 * static brand.
	 */
	public static String getBrand(String h){
		Remotes remote = getRemote(h); 

		
        if (remote.getCode() != 0) {
            if (remote.getCode() > 0 && remote.getCode() <= 100) {
               brand = "Toshiba";
            } else if (remote.getCode() > 100 && remote.getCode() <= 200) {
               brand = "Fujitsu";
           } else if (remote.getCode() > 200 && remote.getCode() <= 250) {
               brand = "Mitsubishi";
           } else if (remote.getCode() > 250 && remote.getCode() <= 300) {
               brand = "Mitsubishi Heavy";
           } else if (remote.getCode() > 300 && remote.getCode() <= 400) {
               brand = "Daikin";
           } else if (remote.getCode() > 400 && remote.getCode() <= 500) {
               brand = "Acson";
           } else if (remote.getCode() > 500 && remote.getCode() <= 600) {
               brand = "Carrier";
           } else if (remote.getCode() > 600 && remote.getCode() <= 700) {
               brand = "Hitachi";
           } else if (remote.getCode() > 700 && remote.getCode() <= 800) {
               brand = "Panasonic";
           } else if (remote.getCode() > 800 && remote.getCode() <= 900) {
               brand = "Sanyo";
           } else if (remote.getCode() > 900 && remote.getCode() <= 1000) {
               brand = "Gree";
           } else if (remote.getCode() > 1000 && remote.getCode() <= 1100) {
               brand = "Midea";
            } else if (remote.getCode() > 1100 && remote.getCode() <= 1200) {
                brand = "Samsung";
            } else if (remote.getCode() > 1200 && remote.getCode() <= 1300) {
                brand = "LG";
            } else if (remote.getCode() > 1300 && remote.getCode() <= 1400) {
                brand = "York";
            } else if (remote.getCode() > 1400 && remote.getCode() <= 1500) {
                brand = "Haier";
            } else if (remote.getCode() > 1500 && remote.getCode() <= 1600) {
                brand = "TECO";
            } else if (remote.getCode() > 1600 && remote.getCode() <= 1700) {
                brand = "Electrolux";
            } else if (remote.getCode() > 1700 && remote.getCode() <= 1800) {
                brand = "Loren";
            } else if (remote.getCode() > 1800 && remote.getCode() <= 1900) {
                brand = "Trane";
            } else if (remote.getCode() > 1900 && remote.getCode() <= 2000) {
                brand = "TCL";
            } else if (remote.getCode() > 2000 && remote.getCode() <= 2100) {
                brand = "GoldStar";
            } else if (remote.getCode() > 2100 && remote.getCode() <= 2200) {
                brand = "AUX";
            } else if (remote.getCode() > 2200 && remote.getCode() <= 2300) {
                brand = "Friedrich";
            } else if (remote.getCode() > 2300 && remote.getCode() <= 2400) {
                brand = "Whirlpool";
            } else if (remote.getCode() > 2400 && remote.getCode() <= 2500) {
                brand = "DeLonghi";
            } else if (remote.getCode() > 2500 && remote.getCode() <= 2600) {
                brand = "National";
            } else if (remote.getCode() > 2600 && remote.getCode() <= 2700) {
                brand = "Braemar";
            } else if (remote.getCode() > 2700 && remote.getCode() <= 2800) {
                brand = "IdealAir";
            }
        }

		return brand;
	}
	
	/**
	 * Saves to CURRENT_BRAND and to the static brand, but getBrand later overwrites the static
	 * brand from the remote code whenever that code falls in a band.
	 */
	public static void setBrand(String _brand, String h){	
		Log.v("IMP","new brand is: " + _brand);
		setStringForHeatpump("CURRENT_BRAND", _brand,h);
		brand = _brand;
	}
	
	public static float getSliderPosition(String h){
		return getFloatForHeatpump("SLIDER_POSITION",400,h);
	}
	
	public static void setSliderPosition(float _sliderPosition, String h){
		setFloatForHeatpump("SLIDER_POSITION", _sliderPosition,h);
	}
	
	public static int getBlinkupDate(String h){
		return getIntForHeatpump("BLINKUP_DATE", 0,h);
	}
	
	public static void setBlinkupDate(int _blinkupDate, String h){
		setIntForHeatpump("BLINKUP_DATE", _blinkupDate,h); 
	}
		
	/**
	 * Reads the static mode, so the result follows the last setMode or setActiveHeatpump call.
	 * Values are full-alpha ARGB, and an unknown mode gets the same colour as Auto.
	 */
	public static int getColor()
	{			   	
        if(mode.equals("Auto"))
            return 0xff0FC66B;
        else if(mode.equals("Cool"))
            return 0xff01A9E2;
        else if(mode.equals("Heat"))
        	return 0xffFF7500;
        else if(mode.equals("Dry"))
        	return 0xff004C99;
        else if(mode.equals("Fan"))
        	return 0xff662E90;
        else if(mode.equals("Therm"))
            return 0xffCC33FF;
        else
            return 0xff0FC66B;
	  
	}
	
	public static void setServerDate(Date _serverDate){
		serverDate = _serverDate;
	}
	
	public static Date getServerDate(){
		return serverDate;
	}
	
	public static Boolean isImpExpired(){
		return impHasExpired;
	}
	
	public static void setImpHasExpired(Boolean _expired){
		impHasExpired = _expired;
	}
	
	public static vaneFunction getLatestVaneFunction()
	{
		return latestVaneFunction;
	}
	
	public static void setLatestVaneFunction(vaneFunction _vaneFunction)
	{
		latestVaneFunction = _vaneFunction;  
	}

	public static String getTempertureUnit()
	{
		return myApplication.tempertureUnit;
	}
	
	/**
	 * Saves to the pebbleair file on every call, including the restore inside
	 * loadSavedPreferences.
	 */
	public static void setTempertureUnit(String unit)
	{
		tempertureUnit = unit;
		Log.v("IMP","update temp unit");
		//if we have changed the temp units, save the value
		SharedPreferences sharedPrefs = _thisContext.getSharedPreferences("pebbleair",Context.MODE_PRIVATE);
		Editor commandPrefsEditor = sharedPrefs.edit();
		commandPrefsEditor.putString("TEMP_UNITS", tempertureUnit).commit();
	}
	
	public static int getPebbleUncomittedLicense(){
		return uncomittedLicenseDate;
	}
	
	/**
	 * Kept in memory and under UNCOMITTED_LICENSE, so loadSavedPreferences can restore it after a
	 * restart.
	 */
	public static void setPebbleUncomittedLicense(int uncomittedLicenseDate_){
		uncomittedLicenseDate = uncomittedLicenseDate_;
		SharedPreferences sharedPrefs = _thisContext.getSharedPreferences("pebbleair",Context.MODE_PRIVATE);
		Editor commandPrefsEditor = sharedPrefs.edit();
		commandPrefsEditor.putInt("UNCOMITTED_LICENSE", uncomittedLicenseDate).commit();
	}
	
	/**
	 * Reads the whole list from storage on every call, and returns empty when no heatpumps exist
	 * even if activeHeatpump still holds a name.
	 */
	public static String getActiveHeatpump(){
		
		String[] heatpumps = getListOfHeatpumps();
		
		if(heatpumps.length == 0) return "";
		return activeHeatpump;
	}
	
	/**
	 * Saves the choice and refreshes the static mode from that heatpump's stored mode (Auto when
	 * unset), so getColor matches the new selection. It does not check that the name is listed.
	 */
	public static void setActiveHeatpump(String heatpump){

		activeHeatpump = heatpump;
		
		SharedPreferences sharedPrefs = _thisContext.getSharedPreferences("pebbleair",Context.MODE_PRIVATE);
		Editor commandPrefsEditor = sharedPrefs.edit();
		commandPrefsEditor.putString("ACTIVE_HEATPUMP", heatpump).commit();
		
		mode = getMode(heatpump);
	}

	/**
	 * A home temperature of 0 is treated as not yet known and shows "..", so a real reading of 0
	 * °C displays the same way.
	 */
	public static void updateHomeTemp(TextView impOutdoorTemp, String heatpumpName) {
		myApplication.homeTempCelcius = myApplication.getHomeTemp(heatpumpName);
		
		if(homeTempCelcius == 0)
		{
			// The check is case-sensitive: only a lowercase f selects Fahrenheit.
			if (tempertureUnit.contains("f"))
	        {
				impOutdoorTemp.setText("..°F");
	        } else {
	        	impOutdoorTemp.setText("..°C");
	        }
		}
		else
		{
			if (tempertureUnit.contains("f"))
	        {
				// Rounded to nearest, as in getConvertedTemp: 21 °C gives 69.8 and shows
				// 70 °F.
				int impOutdoorTemp_fahrenheit = (int) Math.round(32 + (myApplication.homeTempCelcius * 1.8));	        	
				impOutdoorTemp.setText(Math.round(impOutdoorTemp_fahrenheit) + "°F");
	        }
	        else
	        {
	        	impOutdoorTemp.setText(myApplication.homeTempCelcius + "°C");
	        }
		}
	}
	
	/**
	 * Example in Fahrenheit: 25 gives 32 + 45 = 77; in Celsius the value passes through unchanged.
	 */
	public static int getConvertedTemp(int tempFromHeatpump)
	{
		if (tempertureUnit.contains("f"))
        {
        	return (int) Math.round(32 + (tempFromHeatpump * 1.8));	        	
        }
        else
        {
        	return tempFromHeatpump;
        }
	}
	
	/**
	 * Setting every heatpump to 0 makes updateHomeTemp show the placeholder for each one; names
	 * with no cache entry are skipped through the catch.
	 */
	public static void resetHomeTemps(){
		String[] heatpumps = getListOfHeatpumps();
		
		for(int i = 0; i < heatpumps.length; i++)
		{
			try
			{
				
				heatpumpPrefs.get(heatpumps[i]).edit().putInt("HOME_TEMP", 0).commit();;
			}
			catch(Exception ex)
			{
				
			}
		}
	}

	public static int getHomeTemp(String h){
		return getIntForHeatpump("HOME_TEMP",0,h);
	}

	public static void setHomeTemp(String heatpump, int _temp){
		setIntForHeatpump("HOME_TEMP",_temp,heatpump);
	}

	public static String getMacAddress(String h){
		return getStringForHeatpump("MAC_ADDRESS","",h);
	}

	public static void setMacAddress(String h, String _macAddr){
		setStringForHeatpump("MAC_ADDRESS", _macAddr,h);
	}
	
	/**
	 * Returns the first heatpump, in getListOfHeatpumps order, whose stored MAC equals _mac
	 * exactly, or empty when none matches.
	 */
	public static String getHeatpumpForMacAddress(String _mac)
	{
		String[] heatpumps = getListOfHeatpumps();
		
		for(int i = 0; i < heatpumps.length ; i++)
		{
			String mac = getMacAddress(heatpumps[i]);
			
			if(mac.equals(_mac))
				return heatpumps[i];
		}
		
		return "";
	}

	public static Boolean getDebugMode(){
		return debugMode;
	}

	public static int getDebugBuild(){	
		return debugBuild;
	}


	// remembers the direction of the last temperature change
	public static void setTempUp() {
		lastTempFunction = Function.temp_change_up;
    }
	public static void setTempDown() {
		lastTempFunction = Function.temp_change_down;
    }

    /**
     * Tells callers which way the last setTemp moved the value; it starts as temp_change_down.
     */
    public static Function getLastTempFunction() {
		return lastTempFunction;
    }
    
    /**
     * The flag is held only in memory, so it is false again after the process restarts.
     */
    public static void setPebbleUpdating(Boolean updating) {
		pebbleUpating = updating;
    }
	public static boolean isPebbleUpating() {		
		return pebbleUpating;
	}  
    
}
