package com.jaldatix.idealair.PTDS;

import android.util.Log;

import com.jaldatix.idealair.IRTS.IRT_24;
import com.jaldatix.idealair.myApplication;
import com.jaldatix.idealair.myApplication.Function;

public class PTD_031 {
	static int     	vaneVPosition = 0, 
				vaneHPosition = 0,
				byte1 = 0,
				byte2 = 0,
				byte3 = 0,
				byte4 = 0;
	static final int POWER_OFF = 0xC0;
	static final int POWER_ON = 0xF0;
	static final int TEMP_DRY = -1;
	static final int TEMP_AUTO = 25;

	static final int MODE_AUTO_FANSPD  = 13;
	static final int MODE_DRY_FANSPD  =  -1;


	static final int MODE_COOL = 	1;
	static final int MODE_DRY = 	2;
	static final int MODE_FAN = 	3;
	static final int MODE_AUTO = 	0;
	static final int MODE_HEAT = 	4;
	 
	/**
	 * FAN_5 and FAN_AUTO share value 1; getFanValue uses these same numbers as literals.
	 */
	static final int FAN_5 = 		1;
	static final int FAN_1 = 		5;
	static final int FAN_2 = 		9;
	static final int FAN_3 = 		11;
	static final int FAN_4 = 		15;
	static final int FAN_AUTO = 	1;

	static final int [] vaneVPositions = {2,3,4,5,6};
	static final int [] vaneHPositions = {2,3,4,5,6,12};

	
	/**
	 * Samsung AC - 7 data bytes
	 * byte 12 carries a count of the bits not set in the other bytes
	 * @param function
	 * @param heatpump
	 * @return int[] of data bytes
	 * @see myApplication.Function for command descriptor
	 */

	public static int [] Samsung7ByteTrain(Function function, String heatpump)
	{
		// The array must reach index 17; the seven data bytes sit at indexes 11 to 17.
		int[] dataByte = IRT_24.load(7);
		
		// fixed data bytes
		dataByte[11]  =  1;
		dataByte[12]  =  0;
		dataByte[13]  = 15;
		dataByte[14]  =  0;
		dataByte[15]  =  0;
		dataByte[16]  =  0;
		dataByte[17]  =  0;

		int bitsSet = 0;
		
		// Index 1 (byte 12) is skipped since it receives the result.
		for (int i = 0; i < 7; i++)
			if (i!=1)
				bitsSet += pop(dataByte[i+11]);
		
		// Six counted bytes hold 48 bits, so this gives the number of clear bits. With the fixed
		// bytes above: 5 set, 43 clear.
		bitsSet = 48 - bitsSet;
		
		if ((bitsSet % 15) == 0)
			;
		
		// Only the count mod 15 is kept, in the high nibble, with 2 in the low nibble: 43 % 15 =
		// 13 gives 0xD2.
		dataByte[12] = ((bitsSet % 15) << 4) + 2;
		
		return dataByte;
	}
	
	
	/**
	 * pop returns the number of bits set in the integer passed.
	 */
	private static int pop(int x)
	{
		// Branch-free bit count; the final mask keeps six bits, enough for the at most 32 bits of
		// an int.
		x = x - ((x >> 1) & 0x55555555);
		x = (x & 0x33333333) + ((x >> 2) & 0x33333333);
		x = (x + (x >> 4)) & 0x0F0F0F0F;
		x = x + (x >> 8);
		x = x + (x >> 16);
		return x & 0x0000003F;
	}
	
	public static int [] Samsung7DataByteTrain(Function function, String heatpump)
	{
		int[] dataByte = IRT_24.load(7);
		
		int SwingVEnabled = 0xA;
		if ( myApplication.isVaneSwingV(heatpump))
			SwingVEnabled = 0xE;

		// Extra modes
		int turbo = 1;
		if ( myApplication.getExtraMode(heatpump).contains("Turbo"))
			turbo = 7;

		// fan auto flag
		int fanAuto = 14;
		if ( myApplication.getFanspeed(heatpump).equals("Auto"))
			fanAuto = 15;
		
		// Worked values: swing off with fan not Auto gives byte 13 = 0xAE, swing on with fan Auto
		// gives 0xEF. Temperature fits byte 15's high nibble only for 16 to 31, e.g. 24 gives
		// 0x81.
		dataByte[11]  =  1;
		dataByte[12]  =  0;
		
		// vertical swing in the high nibble, fan auto flag in the low nibble
		dataByte[13]  = (SwingVEnabled << 4) + fanAuto;
		
		// turbo byte
		dataByte[14] = 128 + turbo;

		// temperature offset from 16 in the high nibble
		dataByte[15]  = (getTemp(heatpump) << 4) + 1;

		// mode in the high nibble, fanspeed in the low nibble
		dataByte[16]  = (getModeValue(heatpump) << 4) + getFanValue(heatpump);

		// Power byte
		dataByte[17]  = getPower(function, heatpump);

		// Byte 12 must be written after bytes 11 and 13 to 17 are final, since it is derived from
		// them.
		int bitsSet = 0;
		
		// byte 12 carries a count of the bits not set in the other bytes
		for (int i = 0; i < 7; i++)
			if (i!=1)
				bitsSet += pop(dataByte[i+11]);
		
		bitsSet = 48 - bitsSet;
		
		Log.v("IMP",bitsSet+" bits set");
		
		if ((bitsSet % 15) == 0)
			;
		
		// Same clear-bit rule as Samsung7ByteTrain: count mod 15 in the high nibble, 2 in the low
		// nibble.
		dataByte[12] = ((bitsSet % 15) << 4) + 2;
		
		return dataByte;
	}
	

	private static int getPower(Function function, String heatpump)
	{
		// The stored state holds unless the function is an explicit power on or off; any nonzero
		// stored state counts as on, giving 0xF0.
		int powerbyte = 0xC0;
		// obtain current power value
		int power = myApplication.getPowerState(heatpump);
		// alter power value based on the function and setting
		if (function == Function.Power_off)
			power = 0;
		if (function == Function.Power_on)
			power = 1;
		// based on the proposed state calculate the powerbyte
		powerbyte = (power==0)?0xC0:0xF0;
		
		return powerbyte;
	}
	private static int getTemp(String heatpump)
	{
		int temp = myApplication.getTemp(heatpump);
		// Auto mode always sends 25, i.e. high nibble 9 in byte 15.
		if (myApplication.getMode(heatpump).equals("Auto")){
			temp = TEMP_AUTO;
		}
		if (myApplication.getMode(heatpump).equals("Dry")){
			;
		}
		
		// Offset from 16, not masked.
		return temp-16;
	}
	private static int getModeValue(String heatpump)
	{
		// Unrecognised mode strings fall back to 0, the MODE_AUTO value.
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
		// 1 remains for fanspeed "Auto" and for unrecognised strings.
		int fanspeed = 1;
		String fanspdStr = myApplication.getFanspeed(heatpump);
		// Auto mode forces 13, the MODE_AUTO_FANSPD value, whatever speed is selected.
		if (myApplication.getMode(heatpump).equals("Auto"))
			fanspeed = 13;
		else
			{
			// Dry mode uses the selected fanspeed as well
			if (myApplication.getMode(heatpump).equals("Dry"))
				;
			if (fanspdStr.equals("Auto"))
				;
			else if (fanspdStr.equals("1") || fanspdStr.equals("Low"))
				fanspeed = 5;
			else if (fanspdStr.equals("2") || fanspdStr.equals("Med"))
				fanspeed = 9;
			else if (fanspdStr.equals("3") || fanspdStr.equals("Med"))
				fanspeed = 11;
			else if (fanspdStr.equals("4") || fanspdStr.equals("High"))
				fanspeed = 15;
			else if (!fanspdStr.equals("5") && fanspdStr.equals("High"))
				;
			}
		
		
		return fanspeed;
	}
}
