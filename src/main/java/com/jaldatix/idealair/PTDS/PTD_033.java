package com.jaldatix.idealair.PTDS;

import com.jaldatix.idealair.IRTS.IRT_26;
import com.jaldatix.idealair.myApplication;
import com.jaldatix.idealair.myApplication.Function;

public class PTD_033 {
	static int     	vaneVPosition = 0, 
				vaneHPosition = 0,
				byte1 = 0,
				byte2 = 0,
				byte3 = 0,
				byte4 = 0;
	static final int POWER_OFF = 0;
	static final int POWER_ON = 8;
	static final int TEMP_DRY = -1;
	static final int TEMP_AUTO = -1;

	static final int MODE_AUTO_FANSPD  = 0;
	static final int MODE_DRY_FANSPD  =  -1;


	static final int MODE_COOL = 	1;
	static final int MODE_DRY = 	2;
	static final int MODE_FAN = 	4;
	static final int MODE_AUTO = 	0;
	static final int MODE_HEAT = 	3;
	 
	static final int FAN_1 = 		1;
	static final int FAN_2 = 		2;
	static final int FAN_3 = 		3;
	static final int FAN_4 = 		0;
	static final int FAN_5 = 		0;
	static final int FAN_AUTO = 	0;

	static final int [] vaneVPositions = {2,3,4,5,6};
	static final int [] vaneHPositions = {2,3,4,5,6,12};

	
	/**
	 * Samsung AC - 8 data bytes
	 * @param function
	 * @param heatpump
	 * @return int[] of data bytes
	 * @see myApplication.Function for command descriptor
	 */

	public static int [] Samsung8DataByteTrain(Function function, String heatpump)
	{
		// The array must reach index 18; the eight data bytes sit at indexes 11 to 18.
		int[] dataByte = IRT_26.load(8);

		// Swing, Turbo, fan Auto and Heat have no field of their own
		if (myApplication.isVaneSwingV(heatpump))
			;
		if (myApplication.getExtraMode(heatpump).contains("Turbo"))
			;
		if (myApplication.getFanspeed(heatpump).equals("Auto"))
			;
		if (myApplication.getMode(heatpump).equals("Heat"))
			;

		// Program message in its specific segments
		dataByte[11] = 0x15;
		// Header 0x15, 0xEA is shared with Samsung3DataByteTrain. Worked values below: power on
		// with fan 2 gives byte 13 = 0x82; Cool at 24 degrees gives byte 14 = 0x16.
		dataByte[12] = 0xEA;
		// Fan Speed in the low nibble, Power On/Off in the high nibble
		dataByte[13] = getFanValue(heatpump) + (getPower(function, heatpump) << 4);
		// Temp in the low nibble, Mode in the high nibble
		dataByte[14] = getTemp(heatpump) + (getModeValue(heatpump) << 4);
		dataByte[15] = 0;
		dataByte[16] = 0;
		dataByte[17] = 0x0C;
		dataByte[18] = 0;
        
		return dataByte;
	}
	
	/**
	 * Samsung AC - 3 data bytes, the last one carrying the vertical swing state
	 * @param function
	 * @param heatpump
	 * @return int[] of data bytes
	 */
	public static int [] Samsung3DataByteTrain(Function function, String heatpump)
	{
		// The array must reach index 13; only bytes 11 to 13 are set.
		int[] dataByte = IRT_26.load(3);

		// Swing Vertical
		int SwingVEnabled = 0xFF;
		// Byte 13 is 0x6A when vertical swing is on, else 0xFF.
		if (myApplication.isVaneSwingV(heatpump))
			SwingVEnabled = 0x6A;
		if (myApplication.getExtraMode(heatpump).contains("Turbo"))
			;
		if (myApplication.getFanspeed(heatpump).equals("Auto"))
			;
		if (myApplication.getMode(heatpump).equals("Heat"))
			;

		dataByte[11]  = 0x15;
		dataByte[12]  = 0xEA;
		dataByte[13]  = SwingVEnabled;
		
		return dataByte;
	}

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
		// The stored state holds unless the function is an explicit power on or off; any nonzero
		// state counts as on, giving 8 (POWER_ON).
		int powerbyte = 0;
		// obtain current power value
		int power = myApplication.getPowerState(heatpump);
		// alter power value based on the function and setting
		if (function == Function.Power_off)
			power = 0;
		if (function == Function.Power_on)
			power = 1;
		// based on the proposed state calculate the powerbyte
		powerbyte = (power==0)? 0:8;
		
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
		
		// Offset from 18, not masked; only 18 to 33 fit the low nibble of byte 14. Higher values
		// carry into the mode bits, lower ones go negative.
		return temp-18;
	}
	private static int getModeValue(String heatpump)
	{
		// Unrecognised mode strings keep 0, the MODE_AUTO value.
		int mode = 0;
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
		int fanspeed = 0;
		// Fanspeeds available
		String fanspdStr = myApplication.getFanspeed(heatpump);
		// Auto mode skips the selection and leaves 0; FAN_4, FAN_5 and FAN_AUTO are also 0, so
		// "4", "5", "High" and "Auto" send the same nibble.
		if (!myApplication.getMode(heatpump).equals("Auto"))
			{
			// Dry mode uses the selected fanspeed as well
			if (myApplication.getMode(heatpump).equals("Dry"))
				;
			if (fanspdStr.equals("Auto"))
				fanspeed = 0;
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
			}
		
		return fanspeed;
	}
}
