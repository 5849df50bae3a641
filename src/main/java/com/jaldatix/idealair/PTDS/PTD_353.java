/*
 * Builds an 8-value train for a unit profile on top of the array from IRT_243.load(8). It
 * overwrites indices 11 to 18 with a fixed header, a fan and mode byte, a packed-decimal
 * temperature and a nibble checksum. TCL8ByteTrain calls the helpers in this class, which read the
 * unit's stored settings from myApplication.
 */
package com.jaldatix.idealair.PTDS;

import com.jaldatix.idealair.IRTS.IRT_243;
import com.jaldatix.idealair.myApplication;
import com.jaldatix.idealair.myApplication.Function;

public class PTD_353 {
	static final int MODE_DRY = 1;
	static final int MODE_COOL = 2;
	static final int MODE_FAN = 4;
	static final int MODE_HEAT = 8;
	static final int MODE_AUTO = 10;
	static final int MODE_DRY_FANSPD = 1;

	static final int POWEROFF = 0;
	static final int POWERON = 1;

	static final int TEMP_DRY = 36;
	static final int TEMP_AUTO = 37;

	/**
	 * Fan codes are single bits, so the fan nibble of byte 12 holds exactly one set bit.
	 */
	static final int FAN_AUTO = 0x01; 
	static final int FAN_LOW = 0x08; 
	static final int FAN_MED = 0x04;
	static final int FAN_HIGH = 0x02;

	
	public static int[] TCL8ByteTrain(Function function, String heatpump) {
		int[] dataArray;
		dataArray = IRT_243.load(8);
  
  		PTD_353.getPower(function, heatpump);
  		int mode = PTD_353.getModeValue(heatpump);
  		int fan = PTD_353.getFanValue(heatpump);

  		int temp = PTD_353.getTemp(heatpump);

  		// The swing flag fills the low nibble of byte 18 and is also added into the checksum.
  		int lamdaForSwingV = 0;
  		if (myApplication.isVaneSwingV(heatpump)) {
  			lamdaForSwingV = 1;
  		}

  		dataArray[11] = 0x16;
  		dataArray[12] = (fan << 4) + mode;
  		dataArray[13] = 0;
  		dataArray[14] = 0;
  		dataArray[15] = 0;
  		dataArray[16] = 0;
  		dataArray[17] = temp;
  		// Both nibbles of bytes 11 to 17 are summed. Because sum & checksum equals sum & 0xF, byte
  		// 18's high nibble is the sum modulo 16. Example: Cool, Low fan, 24 degrees, swing on
  		// gives nibbles 1+6, 8+2 and 2+4, which total 23. Adding 1 makes 24, so byte 18 is 0x81.
  		int sum = 0;
  		for (int i = 0; i < 7; i++) {
  			sum = sum + ((dataArray[i + 11] & 0xF0) >> 4)
  					+ (dataArray[i + 11] & 0xF);
  		}

  		sum = sum + lamdaForSwingV;
  		int checksum = sum & 0xF;

  		dataArray[18] = ((sum & checksum) << 4) + lamdaForSwingV;
		return dataArray;
	}

	
	public static int getTemp(String heatpump) {
		int temp = 0;
		temp = myApplication.getTemp(heatpump);
		// Auto and Dry use fixed 37 and 36 instead of the set point. A stored 24 packs to 0x24
		// (36) and Auto to 0x37 (55); the packing holds for 0 to 99.
		if (myApplication.getMode(heatpump).equals("Auto")) {
			temp = TEMP_AUTO;
		}
		if (myApplication.getMode(heatpump).equals("Dry")) {
			temp = TEMP_DRY;
		}

		// decimal digits packed as BCD
		int dig0 = temp / 10;
		int dig1 = temp % 10;
		int l = (dig0 * 16) + dig1;
		return l;
	}

	public static int getPower(Function function, String heatpump) {
		// Returns 1 for any nonzero stored state unless Power_off or Power_on overrides it.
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
		// MODE_AUTO (10) is also the fallback for unrecognised strings. Every mode value fits the
		// low nibble of byte 12.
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
		int fan = FAN_AUTO;
		// Dry mode forces FAN_AUTO whatever fan speed is stored. In other modes, unmatched strings
		// also give FAN_AUTO.
		if (!myApplication.getMode(heatpump).equals("Dry")
				&& !myApplication.getFanspeed(heatpump).equals("Auto")) {
			if (myApplication.getFanspeed(heatpump).equals("Low")||myApplication.getFanspeed(heatpump).equals("1")) {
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
