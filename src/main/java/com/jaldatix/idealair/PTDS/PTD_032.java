package com.jaldatix.idealair.PTDS;

import com.jaldatix.idealair.IRTS.IRT_25;
import com.jaldatix.idealair.myApplication;
import com.jaldatix.idealair.myApplication.Function;

public class PTD_032 {
	static int     	vaneVPosition = 0, 
				vaneHPosition = 0,
				byte1 = 0,
				byte2 = 0,
				byte3 = 0,
				byte4 = 0;
	static final int POWER_OFF = 0x0C;
	static final int POWER_ON = 0x0F;
	static final int TEMP_DRY = -1;
	static final int TEMP_AUTO = -1;

	static final int MODE_AUTO_FANSPD  = -1;
	static final int MODE_DRY_FANSPD  =  -1;


	static final int MODE_COOL = 	12;
	static final int MODE_DRY = 	10;
	static final int MODE_FAN = 	9;
	static final int MODE_AUTO = 	8;
	static final int MODE_HEAT = 	0x0F;
	 
	static final int FAN_1 = 		1;
	static final int FAN_2 = 		3;
	static final int FAN_3 = 		5;
	static final int FAN_4 = 		0;
	static final int FAN_5 = 		0;
	static final int FAN_AUTO = 	0;

	static final int [] vaneVPositions = {2,3,4,5,6};
	static final int [] vaneHPositions = {2,3,4,5,6,12};

	
	/**
	 * Samsung AC - 6 data bytes
	 * the last byte holds the count of bits set in the preceding five
	 * @param function
	 * @param heatpump
	 * @return int[] of data bytes
	 * @see myApplication.Function for command descriptor
	 */

	public static int [] Samsung6DataByteTrain(Function function, String heatpump)
	{
		// The array must reach index 16; the six data bytes sit at indexes 11 to 16.
		int[] dataByte = IRT_25.load(6);
		
		// 1: Swing Vertical (Vane up/down movement)
		int SwingVEnabled = 8;
		if ( myApplication.isVaneSwingV(heatpump))
			SwingVEnabled = 1;

		// 2: Turbo has no field of its own
		if ( myApplication.getExtraMode(heatpump).contains("Turbo"))
			;

		// 3: fanspeed - Auto has no field of its own
		if ( myApplication.getFanspeed(heatpump).equals("Auto"))
			;

		// 4: Heat flag
		int heatEnabled = 30;
		if (myApplication.getMode(heatpump).equals("Heat"))
			heatEnabled = 16;

		// Program message into segments
		dataByte[11] = 0x15;
		// Mode in the low nibble, Power On/Off in the high nibble
		dataByte[12] = getModeValue(heatpump) + (getPower(function, heatpump) << 4);
		// Fan Speed in the high nibble, Swing in the low nibble
		dataByte[13] = (getFanValue(heatpump) << 4) + SwingVEnabled;
		// Temperature offset from 16, not masked, e.g. 24 gives 8.
		dataByte[14] = getTemp(heatpump);
		dataByte[15] = heatEnabled;
		
		// Byte 16 must be computed after bytes 11 to 15 are set. Example, Cool, on, fan 2, swing
		// off, 24: bytes 0x15, 0xFC, 0x38, 0x08, 0x1E have 3+6+3+1+4 = 17 bits set, so byte 16 =
		// 17 << 2 = 0x44.
		int bitsSet = 0;
		
		for (int i = 0; i < 5; i++)
				bitsSet += pop(dataByte[i+11]);

		// At most 40 bits can be set in five bytes, and 40 << 2 = 160 still fits a byte.
		dataByte[16] = bitsSet << 2;
		
		return dataByte;
	}
	
	/**
	 * Counts set bits in parallel; the six-bit mask suffices since an int has at most 32.
	 */
	private static int pop(int x) {
		 x = x - ((x >> 1) & 0x55555555);
		 x = (x & 0x33333333) + ((x >> 2) & 0x33333333);
		 x = (x + (x >> 4)) & 0x0F0F0F0F;
		 x = x + (x >> 8);
		 x = x + (x >> 16);
		 return x & 0x0000003F;
		}
	
	
	private static int getPower(Function function, String heatpump)
	{
		int powerbyte = POWER_OFF;
		// obtain current power value
		int power = myApplication.getPowerState(heatpump);
		// alter power value based on the function and setting
		if (function == Function.Power_off)
			power = 0;
		if (function == Function.Power_on)
			power = 1;
		// based on the proposed state calculate the powerbyte
		powerbyte = (power==0)?POWER_OFF:POWER_ON;
		
		return powerbyte;
	}
	private static int getTemp(String heatpump)
	{
		int temp = myApplication.getTemp(heatpump);
		if (myApplication.getMode(heatpump).equals("Auto")){
			;
		}
		if (myApplication.getMode(heatpump).equals("Dry")){
			;
		}
		
		return temp-16;
	}
	private static int getModeValue(String heatpump)
	{
		// Unrecognised mode strings keep 8, the MODE_AUTO value.
		int mode = 8;
		String modeStr = myApplication.getMode(heatpump);
		if (modeStr.equals("Auto")) 
			mode = MODE_AUTO;
		else if (modeStr.equals("Heat")) 
			mode = MODE_HEAT;
		else if (modeStr.equals("Cool")) 
			mode = MODE_COOL;
		else if (modeStr.equals("Dry")) 
			mode = MODE_DRY;
		else if (modeStr.equals("Fan")) 
			mode = MODE_FAN;
		
		return mode;
	}
	private static int getFanValue(String heatpump)
	{
		// FAN_4, FAN_5 and FAN_AUTO are all 0, so "4", "High", "5" and "Auto" send the same nibble
		// as an unrecognised string.
		int fanspeed = 0;
		String fanspdStr = myApplication.getFanspeed(heatpump);
		if (myApplication.getMode(heatpump)=="Auto")
			;
		if (myApplication.getMode(heatpump)=="Dry")
			;
		if (fanspdStr.equals("Auto"))
			fanspeed = FAN_AUTO;
		else if (fanspdStr.equals("1") || fanspdStr.equals("Low"))
			fanspeed = FAN_1;
		else if (fanspdStr.equals("2") || fanspdStr.equals("Med"))
			fanspeed = FAN_2;
		else if (fanspdStr.equals("3") || fanspdStr.equals("Med"))
			fanspeed = FAN_3;
		else if (fanspdStr.equals("4") || fanspdStr.equals("High"))
			fanspeed = FAN_4;
		else if (fanspdStr.equals("5") || fanspdStr.equals("High"))
			fanspeed = FAN_5;
		
		return fanspeed;
	}
}
