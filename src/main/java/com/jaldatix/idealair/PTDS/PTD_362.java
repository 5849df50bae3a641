/*
 * Builds two trains for a unit profile on top of arrays from IRT_251.load. The first is a full
 * state frame of eight values at indices 11 to 18; the second is a fixed four-value power-off
 * frame at indices 11 to 14. The state frame packs temperature with a low flag nibble and fan with
 * mode, using settings read from myApplication through the helpers.
 */
package com.jaldatix.idealair.PTDS;

import com.jaldatix.idealair.IRTS.IRT_251;
import com.jaldatix.idealair.myApplication;
import com.jaldatix.idealair.myApplication.Function;

public class PTD_362 {
	
	static final int POWEROFF = 0;
	static final int POWERON = 1;

	static final int TEMP_DRY = 8;
	static final int TEMP_AUTO = 10;

	static final int FAN_AUTO = 0x0; 
	static final int FAN_LOW = 0x1;
	static final int FAN_MED = 0x2;
	static final int FAN_HIGH = 0x3;

	
	static final int MODE_AUTO = 0x0;
	static final int MODE_DRY = 0x2;
	static final int MODE_DRY_FANSPD = 0x1; // when in dry mode, fan speed is fixed
														// to "LOW"
	static final int MODE_COOL = 0x4;
	static final int MODE_FAN = 0x1;
	static final int MODE_HEAT = 0x7;
	
	
	public static int[] Fujitsu8ByteTrain(Function function, String heatpump) {
		int[] dataArray;
		dataArray = IRT_251.load(8);
		
		PTD_362.getPower(function, heatpump);
		int mode = PTD_362.getModeValue(heatpump);
  		int fan = PTD_362.getFanValue(heatpump);

  		int temp = PTD_362.getTemp(heatpump);

  		// The low nibble of byte 14 is 1 for a Power_on command and 8 whenever the mode is Auto,
  		// which replaces the 1. Cool at 24 degrees with Power_on gives 0x81, and Auto with
  		// Power_on gives 0xA8.
  		int lamdaForSwingV = 0;
  		if (function == Function.Power_on){
  			lamdaForSwingV = 1;
  		}
  		
  		if (myApplication.getMode(heatpump).equals("Auto")) {
  			lamdaForSwingV = 8;
  		}

  		dataArray[11] = 0x14;
  		dataArray[12] = 0xeb;
  		dataArray[13] = 0x98;
  		dataArray[14] = (temp<<4) + lamdaForSwingV;
  		// Fan goes in the high nibble and mode in the low nibble. Dry, with its fixed fan of 1,
  		// gives 0x12.
  		dataArray[15] = (fan<<4) + mode;
  		dataArray[16] = 0x00;
  		dataArray[17] = 0x00;
  		dataArray[18] = 0x00;
		return dataArray;
	}

	
	/**
	 * Both arguments are ignored. Byte 14 is the 255-complement of byte 13 (0xc1 + 0x3e = 0xff).
	 */
	public static int[] FujitsuPowerOffByteTrain(Function function, String heatpump) {
		int[] dataArray;
		dataArray = IRT_251.load(4);

  		dataArray[11] = 0x14;
  		dataArray[12] = 0xeb;
  		dataArray[13] = 0xc1;
  		dataArray[14] = 0x3e;
		return dataArray;
	}
	
	
	public static int getTemp( String heatpump) {
		// Auto and Dry send fixed codes 10 and 8. Other modes send the set point minus 16, which
		// fits the upper nibble of byte 14 for 16 to 31.
		int tempByte = 0;
		tempByte = myApplication.getTemp(heatpump);
		if (myApplication.getMode(heatpump).equals("Auto")) {
			tempByte = TEMP_AUTO;
		} else if (myApplication.getMode(heatpump).equals("Dry")) {
			tempByte = TEMP_DRY;
		} else {
			tempByte = tempByte - 16;
		}
		
		return tempByte;
	}
	public static int getPower(Function function, String heatpump) {
		// Any nonzero stored state becomes 1 unless Power_off or Power_on overrides it.
		int power = myApplication.getPowerState(heatpump);
		if (function == Function.Power_off) {
			power = POWEROFF;
		}
		if (function == Function.Power_on) {
			power = POWERON;
		}
		if (power ==0){
			power = 0;
		}
		else{
			power=1;
		}
		return power;
	}
	
	public static int getModeValue(String heatpump) {
		// Unrecognised mode strings fall back to MODE_AUTO. MODE_FAN has the same value, 1, as
		// MODE_DRY_FANSPD.
		int mode = MODE_AUTO;
		if (!myApplication.getMode(heatpump).equals("Auto")) {
			if (myApplication.getMode(heatpump).equals("Heat")) {
				mode = MODE_HEAT;
			} else if (myApplication.getMode(heatpump).equals("Cool")) {
				mode = MODE_COOL;
			} else if (myApplication.getMode(heatpump).equals("Dry")) {
				mode = MODE_DRY;
			} else if (myApplication.getMode(heatpump).equals("Fan")) {
				mode = MODE_FAN;
			} else {
				mode = MODE_AUTO;
			}
		}
		return mode;
	}
	
	public static int getFanValue(String heatpump) {
		// Dry mode keeps the initial 1, the same value as FAN_LOW. In other modes, unmatched
		// strings give FAN_AUTO.
		int fan = 1;
		if (!myApplication.getMode(heatpump).equals("Dry")) {
			if (myApplication.getFanspeed(heatpump).equals("Auto")) {
				fan = FAN_AUTO;
			} else if (myApplication.getFanspeed(heatpump).equals("Low")||myApplication.getFanspeed(heatpump).equals("1")) {
				fan = FAN_LOW;
			} else if (myApplication.getFanspeed(heatpump).equals("Med")||myApplication.getFanspeed(heatpump).equals("2")) {
				fan = FAN_MED;
			} else if (myApplication.getFanspeed(heatpump).equals("High")||myApplication.getFanspeed(heatpump).equals("3")) {
				fan = FAN_HIGH;
			} else {
				fan = FAN_AUTO;
			}
		}
		return fan;
	}
}
