/*
 * Builds a 37-value command frame for one named unit from its current mode, fan, temperature and
 * power settings and the function being applied. Hitachi37ByteDataTrain takes the base array from
 * IRT_152.load, fetches the four codes from the getters, and fills indices 11 to 47. These indices
 * hold a fixed preamble, an operation byte, the setting bytes and trailing constants. From index
 * 22 onward every value is followed by its 0xff complement. Each getter rereads the unit's state
 * from myApplication.
 */
package com.jaldatix.idealair.PTDS;

import com.jaldatix.idealair.IRTS.IRT_152;
import com.jaldatix.idealair.myApplication;

public class PTD_286_5 {

	/**
	 * The complements written for these are 0x1E for off and 0x0E for on.
	 */
	static final int POWEROFF = 0xE1;
	static final int POWERON = 0xF1;

	static final int FAN_1 = 0x02;//low
	static final int FAN_2 = 0x03;//med
	static final int FAN_3 = 0x04;//high
	static final int FAN_AUTO = 0x05;

	static final int MODE_AUTO = 0x07;
	static final int MODE_COOL = 0x03;
	static final int MODE_HEAT = 0x06;
	static final int MODE_DRY = 0x05;	
	static final int MODE_FAN = 0x01;
	static final int MODE_DRY_FANSPD = 0x02;
	static final int MODE_AUTO_FANSPD = -1; //auto -all modes other than fan and dry
	static final int TEMP_DRY = -1;
	static final int TEMP_FAN = -1;
	static final int TEMP_AUTO = -1;


	public static int[] Hitachi37ByteDataTrain(myApplication.Function function, String heatpump)
	{
		// Only indices 11 to 47 are written here; lower indices keep what IRT_152.load put in
		// them.
		int[] DataByte = IRT_152.load(37);
		   int power = getPower(function, heatpump);
			int mode = getModeValue(heatpump);
			int fan = getFanValue(heatpump);
			int temp = getTemp(heatpump);
		
		
		DataByte[11] = 0x01;//01
		DataByte[12] = 0x10;//10
		DataByte[13] = 0x00;//00
		DataByte[14] = 0x40;//40
		DataByte[15] = 0xbf;//BF
		DataByte[16] = 0xff;//FF
		DataByte[17] = 0x00;//00
		DataByte[18] = 0xcc;//CC
		DataByte[19] = 0x33;//33
		DataByte[20] = 0x92;//92
		DataByte[21] = 0x6d;//6D
		// The operation code is chosen by getOperationValue. For example, a mode change gives
		// 0x41, so byte 23 becomes 0xBE.
		DataByte[22] = getOperationValue(function, heatpump);//operation
		DataByte[23] = 0xff-DataByte[22];//ff - operation
		DataByte[24] = temp;//temp
		// Byte 25 is 0xff minus the temperature byte, e.g. 0xAF for a temperature of 0x50.
		DataByte[25] = 0xff-DataByte[24]; //ff - temp

		DataByte[26] = 0x00;
		DataByte[27] = 0xff;

		DataByte[28] = 0x00;
		DataByte[29] = 0xff;

		DataByte[30] = 0x00;
		DataByte[31] = 0xff;

		DataByte[32] = 0x00;
		DataByte[33] = 0xff;

		DataByte[34] = 0x00;
		DataByte[35] = 0xff;
		// Heat with Auto fan gives (5<<4)+6 = 0x56, and its complement in byte 37 is 0xA9.
		DataByte[36] = (fan<<4)+mode;//Mode and fan
		DataByte[37] = 0xff-DataByte[36]; //ff - mode&fan
		DataByte[38] = power; //power
		DataByte[39] = 0xff-DataByte[38]; //ff - power

		DataByte[40] = 0x00;
		DataByte[41] = 0xff;

		DataByte[42] = 0x00;
		DataByte[43] = 0xff;

		DataByte[44] = 0x00;
		DataByte[45] = 0xff;

		// The closing pair is still value and complement, 0x03 + 0xfc = 0xff.
		DataByte[46] = 0x03;//03
		DataByte[47] = 0xfc;//fc

		return DataByte;

	}
	
	public static int getTemp(String heatpump)
	{
		int temp = myApplication.getTemp(heatpump);
	// Scales the setpoint to four steps per degree with 16 at 64. For example, 22 gives 6*4+64 =
	// 88 (0x58).
	temp = (temp-16)*4+64;  
		if((myApplication.getMode(heatpump).equals("Auto")))
		{
		}
		if((myApplication.getMode(heatpump).equals("Dry")))
		{

		}
		return temp;
	}
	
	public static int getPower(myApplication.Function function, String heatpump)
	{
		// An explicit Power_on or Power_off function overrides the stored state. Otherwise 0 means
		// off and any other value means on.
		int power = myApplication.getPowerState(heatpump);
		if(function == myApplication.Function.Power_off)
		{
			power = 0;
		}
		if(function == myApplication.Function.Power_on)
		{
			power = 1;
		}
		return (power == 0 ? POWEROFF : POWERON);
	}
	
	public static int getModeValue(String heatpump)
	{
		int mode = 7;//auto
		// Mode names are compared exactly. An unmatched name returns the same 7 as Auto.
		if(!(myApplication.getMode(heatpump).equals("Auto")))
		{



			if((myApplication.getMode(heatpump).equals("Heat")))
				mode = MODE_HEAT;
			else if((myApplication.getMode(heatpump).equals("Cool")))
				mode = MODE_COOL;
			else if((myApplication.getMode(heatpump).equals("Dry")))
				mode = MODE_DRY;
			else if((myApplication.getMode(heatpump).equals("Fan")))
				mode = MODE_FAN;
		}
		return mode;
	}




	public static int getFanValue(String heatpump)
	{
		int fanspd=2;
		if((myApplication.getMode(heatpump).equals("Auto")))
		{
		}
		// In Dry mode the fan speed setting is ignored and code 2 is kept. Otherwise names or
		// digits map Low, Med and High to 2, 3 and 4, and Auto or unrecognised strings give 5.
		if((myApplication.getMode(heatpump).equals("Dry")))
		{
		}
		else if(((myApplication.getFanspeed(heatpump).equals("Auto"))))
		{
			fanspd=5;
		}
		else 	  if((myApplication.getFanspeed(heatpump).equals("Low")) || (myApplication.getFanspeed(heatpump).equals("1")))
		{
			fanspd=2;
		}
		else if((myApplication.getFanspeed(heatpump).equals("Med")) || (myApplication.getFanspeed(heatpump).equals("2")))
		{
			fanspd=3;
		}	
		else   if((myApplication.getFanspeed(heatpump).equals("High")) || (myApplication.getFanspeed(heatpump).equals("3")))
		{
			fanspd=4;
		}	
		else
		{
			fanspd=5;
		}
		return fanspd;
	}




	private static int getOperationValue(myApplication.Function function, String heatpump) 
	{
		int operation_value;
		switch (function)
		{
		case mode_change:   operation_value=0x41;   break;//41
		case fanspd_change: operation_value=0x42;   break;//42
		// For temp_change, 0x44 is sent when the last temperature function was temp_change_up, and
		// 0x43 for any other value. Power_on and Power_off both give 0x13, and any other function
		// gives 0x00.
		case temp_change: if(myApplication.getLastTempFunction()==myApplication.Function.temp_change_up)
			operation_value=0x44;   	else 	operation_value=0x43;   break;
		case Power_on:
		case Power_off: operation_value=0x13;   break;


		default:           operation_value=0x00;

		}
		return operation_value;
	}

	
	}
