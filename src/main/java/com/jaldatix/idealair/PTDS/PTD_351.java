/*
 * Builds an 18-entry int train for one unit profile: eleven fixed timing and format values, then
 * three value bytes, each preceded by its 255-complement. TCL6ByteTrain reads power, mode, fan,
 * swing and temperature from myApplication through the helper methods below. Those helpers turn
 * the stored strings and numbers into small codes, which the train packs into bit fields. Index 17
 * is left at zero.
 */
package com.jaldatix.idealair.PTDS;

import com.jaldatix.idealair.myApplication;
import com.jaldatix.idealair.myApplication.Function;

public class PTD_351 {
	static final int BP_0_ON = 11;
	static final int BP_0_OFF = 26;
	static final int BP_1_ON = 11;
	static final int BP_1_OFF = 48;
	static final int LI_OFF = 74;
	static final int LO_ON = 11;
	static final int LI_ON = 69;
	static final int LO_GAP = 74;
	static final int LB_BO_RC = 15;			  // 0x000f
	static final int CF_BDU = 4;
	static final int VER_LED = 1;
	
	////////////////////settings/////////////////
	static final int MODE_AUTO = 0;
	static final int MODE_COOL = 1;
	static final int MODE_DRY = 2;
	static final int MODE_FAN = 3;
	static final int MODE_HEAT = 4;
	
	static final int TEMP_DRY = 24;
	static final int TEMP_AUTO = 25;
	static final int TEMP_FAN = -1;
	
	static final int FAN_AUTO = 0;
	static final int FAN_HIGH = 1;
	static final int FAN_MED = 2;
	static final int FAN_LOW = 3;
	
	static final int POWEROFF = 0;
	static final int POWERON = 1;
	
	

	/**
	 * After the eleven configuration values, bytes 11 to 16 are filled. With Cool, 22 degrees,
	 * power on, Low fan and swing on, bytes 11 to 16 are 47, 208, 166, 89, 42, 213.
	 */
	public static int[] TCL6ByteTrain(Function function, String heatpump) {
		int bytes = 0;
		// initialize everything zero
		int[] dataByte = { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
				0, 0, 0 };

		// List of Primary IR configuration
		dataByte[bytes++] = VER_LED;
		dataByte[bytes++] = CF_BDU;
		dataByte[bytes++] = BP_0_ON;// Decode feedback
		dataByte[bytes++] = BP_1_OFF;// Decode feedback
		dataByte[bytes++] = BP_1_ON;
		dataByte[bytes++] = BP_0_OFF;
		dataByte[bytes++] = LI_ON;// Led on
		dataByte[bytes++] = LI_OFF;// Led off
		dataByte[bytes++] = LO_ON;// High
		dataByte[bytes++] = LO_GAP;
		dataByte[bytes++] = LB_BO_RC;
		

		int power = PTD_351.getPower(function, heatpump);
		int mode = PTD_351.getModeValue(heatpump);
		int fan = PTD_351.getFanValue(heatpump);

		int temp = PTD_351.getTemp(heatpump);

		// Swing is 1 when vertical swing is on and 2 when off, and sits at bits 4 and 5 of byte
		// 12, below the fan code at bits 6 and 7.
		int lamdaForSwingV = 2;
		if (myApplication.isVaneSwingV(heatpump)) {
			lamdaForSwingV = 1;
		}

		// each value byte is preceded by its complement
		dataByte[12] = (fan << 6) + (lamdaForSwingV << 4);
		dataByte[11] = (255 - dataByte[12]);

		// Temperature takes the upper nibble, power bit 3 and mode bits 0 to 2. The temperature
		// code fits the nibble only for set points 17 to 32.
		dataByte[14] = (temp << 4) + (power << 3) + mode;
		dataByte[13] = (255 - dataByte[14]);

		dataByte[16] = 0xd5;
		dataByte[15] = 255 - dataByte[16];
		
		return dataByte;
	}

	
	/**
	 * this will return the temperature without the offset of +17 degrees
	 */
	public static int getTemp(String heatpump) {
		int tempByte = 0;
		tempByte = myApplication.getTemp(heatpump);
		// Auto and Dry ignore the stored set point and use fixed 25 and 24, which become 8 and 7
		// after the offset. A stored 22 in Cool gives 5.
		if (myApplication.getMode(heatpump).equals("Auto")) {
			tempByte = TEMP_AUTO;
		}
		if (myApplication.getMode(heatpump).equals("Dry")) {
			tempByte = TEMP_DRY;
		}
		tempByte -= 17;
		return tempByte;
	}
	public static int getPower(Function function, String heatpump) {
		// The stored power state is the default and an explicit Power_off or Power_on overrides
		// it. Any nonzero value collapses to 1 so it fits the single bit 3 of byte 14.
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
		// "Auto" and any unrecognised mode string both give MODE_AUTO.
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
		// Word and digit forms are both accepted. Codes run high to low, so Low is 3 and High is
		// 1. Any other string gives FAN_AUTO, and every result fits the two top bits of byte 12.
		int fan = FAN_AUTO;
		if (!myApplication.getFanspeed(heatpump).equals("Auto")) {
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
