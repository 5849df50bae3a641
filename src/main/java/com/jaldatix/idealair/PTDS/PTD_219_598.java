/*
 * Turns the stored settings of a named heat pump into the numbers for one transmission. The train
 * method takes an array from IRT_151.load(6) and fills three pairs of slots, each holding a packed
 * value and, just before it, 255 minus that value. Four getters translate power, temperature, mode
 * and fan speed from myApplication into small field values that the train method shifts into bit
 * positions. No mutable static field is read or written, so the result depends only on
 * myApplication's state and the function passed in.
 */
package com.jaldatix.idealair.PTDS;

import com.jaldatix.idealair.IRTS.IRT_151;
import com.jaldatix.idealair.myApplication;

public class PTD_219_598 {
	
	static final int POWEROFF = 0;
	static final int POWERON = 1;

// Temperatures
	static final int TEMP_DRY = 24; // Fixed temperature in dry mode
	static final int TEMP_AUTO = -1; // Not used in controls
	static final int TEMP_FAN = -1; // Not used in controls

// Modes
	static final int MODE_DRY = 1;
	static final int MODE_COOL = 2;
	static final int MODE_FAN = 3;
	static final int MODE_HEAT = 4;
	static final int MODE_AUTO = 0;	 // Shared a value with FAN_AUTO fanspeed in controls

	static final int MODE_DRY_FANSPD = 3; // Fan speed used in dry mode
	static final int MODE_AUTO_FANSPD = TEMP_AUTO; // Same value as TEMP_AUTO temperature in controls

	/**
	 * These fit in two bits (0 to 3) for bits 6-7 of the fan byte. "4", "5" and Auto share the
	 * value 0.
	 */
	static final int FAN_5 = 0;
	static final int FAN_4 = 0;
	static final int FAN_3 = 1;
	static final int FAN_2 = 2;
	static final int FAN_1 = 3;
	static final int FAN_AUTO = 0;

	static int vaneVPosition = 0; // currently not used in the controls
	static int vaneHPosition = 0; // currently not used in the controls
	
	static int byte1 = 0;
	static int byte2 = 0;
	static int byte3 = 0;
	static int byte4 = 0;
	
	/**
	 * Fills slots 11 to 16 of the loaded array, which must therefore have at least 17 elements.
	 */
	public static int[] Mitsubishi6ByteDataTrain(myApplication.Function function, String heatpump) {
	int[] dataByte = IRT_151.load(6);
	
	int vaneValue = 0b10; // Horizontal vane not swinging

        if (myApplication.isVaneSwingH(heatpump)) {
             vaneValue = 0b01;
        }
	    // Vane in bits 4-5, fan in bits 6-7. With swing (0b01) and "High" (1), this gives 16 + 64
	    // = 80.
	    dataByte[12] =  (vaneValue << 4) | (getFanValue(heatpump) << 6);
	    // Subtracting from 255 inverts all eight bits of a byte value, so 80 is paired with 175.
	    dataByte[11] = (255 - dataByte[12]); 
	    // Bits 0-2 are mode, bit 3 is power, and bits 4-7 are temperature minus 17. For example,
	    // Heat (4), off, 20 degrees gives 4 | 0 | 48 = 52. This fits one byte only for settings
	    // from 17 to 32.
	    dataByte[14] =  getModeValue(heatpump) | (getPower(function, heatpump) << 3) | (getTemp(heatpump) << 4);
	    dataByte[13] = (255 - dataByte[14]); 
	    // Fixed byte, set on every call and followed by the usual complement.
	    dataByte[16] = 0b11100100; 
	    dataByte[15] = (255 - dataByte[16]);
	
	return dataByte;
	}
	
	/**
	 * The function argument wins when it is Power_off or Power_on. Otherwise the stored state
	 * decides, and every nonzero state counts as on.
	 */
	public static int getPower(myApplication.Function function, String heatpump) {
		int control = myApplication.getPowerState(heatpump);
		if (function == myApplication.Function.Power_off)
			control = POWEROFF;
		if (function == myApplication.Function.Power_on)
			control = POWERON;
		if (control == POWEROFF) 
			return POWEROFF;
		else
			return POWERON;
	}
	
	/**
	 * Subtracts 17 from the setting, so 21 becomes 4. In Dry the setting is replaced by 24, which
	 * gives 7.
	 */
	public static int getTemp( String heatpump) {
		int f_control = 24;
		f_control = myApplication.getTemp(heatpump);
		if(myApplication.getMode(heatpump).equals("Auto")) {
		}
		if(myApplication.getMode(heatpump).equals("Dry"))
			f_control = TEMP_DRY;
		
		return (f_control-17);// Convert e.g. 21 degrees to 4
	}

	
	/**
	 * Tests the five mode names one after another, so getMode is called five times. An unknown
	 * mode leaves 0, which encodes like Auto. A null mode throws NullPointerException.
	 */
	public static int getModeValue(String heatpump) {
			int hex_m = 0;
		if(myApplication.getMode(heatpump).equals("Auto"))
			hex_m = MODE_AUTO;
		if(myApplication.getMode(heatpump).equals("Heat"))
			hex_m = MODE_HEAT;
		if(myApplication.getMode(heatpump).equals("Cool"))
			hex_m = MODE_COOL;
		if(myApplication.getMode(heatpump).equals("Dry"))
			hex_m = MODE_DRY;
		if(myApplication.getMode(heatpump).equals("Fan"))
			hex_m = MODE_FAN;

		return hex_m;
	}
	
	/**
	 * Dry mode returns the starting 0b11 (3) unchanged. Other modes accept either a word or a
	 * digit ("Med" or "2" gives 2), and any unmatched speed falls to 0.
	 */
	public static int getFanValue(String heatpump) {
			int F_Sp = 0b11;
		
		if(myApplication.getMode(heatpump).equals("Auto")) {
		}
		if(!myApplication.getMode(heatpump).equals("Dry")) {
			if(myApplication.getFanspeed(heatpump).equals("Auto"))
				F_Sp = FAN_AUTO;
			else if(myApplication.getFanspeed(heatpump).equals("Low")||myApplication.getFanspeed(heatpump).equals("1"))
				F_Sp = FAN_1;
			else if(myApplication.getFanspeed(heatpump).equals("Med")||myApplication.getFanspeed(heatpump).equals("2"))
				F_Sp = FAN_2;
			else if(myApplication.getFanspeed(heatpump).equals("High")||myApplication.getFanspeed(heatpump).equals("3"))
				F_Sp = FAN_3;
			else if(myApplication.getFanspeed(heatpump).equals("4"))
				F_Sp = FAN_4;
			else if(myApplication.getFanspeed(heatpump).equals("5"))
				F_Sp = FAN_5;
			else
				F_Sp = 0;
		}

		return F_Sp;
	}
}
