/*
 * Builds a four-byte infrared data train for an LG-style unit. LG4ByteTrain loads a buffer from
 * IRT_23_4, writes two fixed bytes at indices 11 and 12, then a key code and its complement.
 * getKeyPressed picks that key code from the Function, reading the last temperature direction from
 * myApplication for temperature changes.
 */
package com.jaldatix.idealair.PTDS;

import com.jaldatix.idealair.IRTS.IRT_23_4;
import com.jaldatix.idealair.myApplication;
import com.jaldatix.idealair.myApplication.Function;

public class PTD_030_6 {
	static int     	vaneVPosition = 0, 
				vaneHPosition = 0,
				byte1 = 0,
				byte2 = 0,
				byte3 = 0,
				byte4 = 0;
	static final int POWER_OFF = 0x0C;
	static final int POWER_ON = 0;
	static final int TEMP_DRY = -1;
	static final int TEMP_AUTO = -1;

	static final int MODE_AUTO_FANSPD  = -1;
	static final int MODE_DRY_FANSPD  =  -1;


	static final int MODE_COOL = 	0x08;
	static final int MODE_DRY = 	0x09;
	static final int MODE_FAN = 	0x0A;
	static final int MODE_AUTO = 	0x0B;
	static final int MODE_HEAT = 	0x0C;
	 
	static final int FAN_1 = 		0;
	static final int FAN_2 = 		2;
	static final int FAN_3 = 		4;
	static final int FAN_4 = 		0;
	static final int FAN_5 = 		0;
	static final int FAN_AUTO = 	5;

	static final int [] vaneVPositions = {2,3,4,5,6};
	static final int [] vaneHPositions = {2,3,4,5,6,12};

	
	/**
	 * LG style air conditioner
	 * 4 data bytes, the last being the complement of the key byte.
	 * 
	 * @param function
	 * @return int[] of data bytes
	 */

	public static int [] LG4ByteTrain(Function function, String heatpump)
	{
		// Indices 11 to 14 are written, so the loaded array must hold at least 15 entries.
		int[] dataByte = IRT_23_4.load(4);

		dataByte[11]  = 0x81;
		dataByte[12]  = 0x66;
		dataByte[13]  = getKeyPressed(function, heatpump);
		// Complement check byte; for example, key 0xA1 gives 0xFF - 0xA1 = 0x5E.
		dataByte[14]  = 0xFF - dataByte[13];
		
		return dataByte;
	}
	
	/**
	 * getKeyPressed works out which key needs to be simulated.
	 * 
	 * @param function
	 * @return int value of the key command being modelled
	 */
	private static int getKeyPressed(Function function, String heatpump)
	{
		int onOffButton = 0x0081;
		int tempIncButton = 0x00A1;
		int tempDecButton = 0x0051;
		int modeButton = 0x00D9;
		int fanspeedButton = 0x0099;
		int hVanesButton = 0x00C1;

		// Any Function without a case below keeps 0, so byte 14 becomes 0xFF.
		int keyPressed = 0;
		
		switch (function)
		{
		case Power_on:
		case Power_off:
			keyPressed = onOffButton;
			break;
		case temp_change:
			// Only temp_change_up sends the increase key; any other last direction sends decrease.
			if (myApplication.getLastTempFunction() == Function.temp_change_up)
				keyPressed = tempIncButton;
			else
				keyPressed = tempDecButton;
			break;
		case fanspd_change:
			keyPressed = fanspeedButton;
			break;
		case mode_change:
			keyPressed = modeButton;
			break;
		case hVanes_change:
			keyPressed = hVanesButton;
			break;
		}
		return keyPressed;
		
	} 
}
