/*
 * Builds a 33-byte infrared data block in slots 11 to 43 of the buffer returned by IRT_152.load.
 * Hitachi33ByteDataTrain reads power, mode, fan speed and temperature for the named heat pump
 * through the helpers and writes a fixed header. It then sends each setting as a byte followed by
 * its complement. Every call rebuilds the block from current myApplication state, since nothing is
 * cached here.
 */
package com.jaldatix.idealair.PTDS;

import com.jaldatix.idealair.IRTS.IRT_152;
import com.jaldatix.idealair.myApplication;

public class PTD_286_3
{


	final static int MODE_FAN = 1;
	final static int MODE_DRY_FANSPD = 2;
	final static int MODE_COOL = 3;
	final static int MODE_HEAT = 6;
	final static int MODE_DRY = 5;
	final static int MODE_AUTO = 7;
	final static int POWERON = 0xd1; // 11010001
	final static int POWEROFF = 0xc1; // 11000001
	final static int MODE_AUTO_FANSPD = -1;


	final static int FAN_3 = 4;
	final static int FAN_2 = 3;
	final static int FAN_1 = 2;
	final static int FAN_AUTO = 5;

	final static int TEMP_DRY = -1;
	final static int TEMP_FAN = -1;
	final static int TEMP_AUTO = -1;

	/**
	 * Slots 11 to 43 are written, so the loaded array needs at least 44 entries.
	 */
	public static int[] Hitachi33ByteDataTrain(myApplication.Function function, String heatpump)
	{

		int dataSize = 33;
		int[] dataByte = IRT_152.load(dataSize);

		int power = getPower(function, heatpump);
		int mode = getModeValue(heatpump);
		int fan = getFanValue(heatpump);
		int temp = getTemp(heatpump);

		dataByte[11] = 0x01;
		dataByte[12] = 0x10;
		dataByte[13] = 0x00;
		dataByte[14] = 0x40;
		dataByte[15] = 0xbf;
		dataByte[16] = 0xff;
		dataByte[17] = 0x00;
		dataByte[18] = 0xcc;
		dataByte[19] = 0x33;
		dataByte[20] = 0x92;
		dataByte[21] = 0x6d;

		//Operation Code
		dataByte[22] = getOperationValue(function, heatpump);
		// 0xFF minus a value gives its bitwise complement for 0 to 255, so a mode_change code of
		// 0x41 is followed by 0xBE.
		dataByte[23] = 0xFF - dataByte[22];


		//Temperatur
		dataByte[24] = temp;
		dataByte[25] = 0xFF - dataByte[24];


		dataByte[26] = 0x00;
		dataByte[27] = 0xff;

		dataByte[28] = 0x00;
		dataByte[29] = 0xff;

		dataByte[30] = 0x00;
		dataByte[31] = 0xff;

		dataByte[32] = 0x00;
		dataByte[33] = 0xff;

		dataByte[34] = 0x00;
		dataByte[35] = 0xff;

		// Fan fills the high nibble and mode the low one; Dry (5) with its forced fan value 2
		// gives 0x25, with complement 0xDA.
		int fanMode = (fan << 4) + mode;
		dataByte[36] = fanMode; // Fan + Mode Settings
		dataByte[37] = 0xFF - dataByte[36]; // Logic NOT

		//POWER ON/OFF
		dataByte[38] = power;
		dataByte[39] = 0xFF - dataByte[38]; // Logic NOT

		dataByte[40] = 0x00;   //always
		dataByte[41] = 0xff;

		dataByte[42] = 0x00;   //always
		dataByte[43] = 0xff;

		return dataByte;

	}

	public static int getTemp(String hp)
	{
		int temp = myApplication.getTemp(hp);
		// Four steps per degree above 64 at 16 degrees: 26 degrees gives (26 - 16) * 4 + 64 = 104
		// (0x68), whatever the mode.
		temp = (temp - 16) * 4 + 64; // Temperatur Code
		if (myApplication.getMode(hp).equals("Auto")) { }
		if (myApplication.getMode(hp).equals("Dry")) { }
		return temp;
	}

	public static int getPower(myApplication.Function function, String hp)
	{
		int power = myApplication.getPowerState(hp);
		// An explicit power function replaces the stored state; any other nonzero stored state is
		// sent as on.
		if (function == myApplication.Function.Power_off) power =
				0;
		if (function == myApplication.Function.Power_on) power =
				1;
		if (power == 0) return POWEROFF;
		else return POWERON;
	}

	public static int getModeValue(String hp)
	{
		// An unrecognised mode string leaves Auto (7).
		int modeValue = MODE_AUTO;
		if (myApplication.getMode(hp).equals("Auto")) modeValue =
				MODE_AUTO;
		else if (myApplication.getMode(hp).equals("Heat")) modeValue =
				MODE_HEAT;
		else if (myApplication.getMode(hp).equals("Cool")) modeValue =
				MODE_COOL;
		else if (myApplication.getMode(hp).equals("Dry")) modeValue =
				MODE_DRY;
		else if (myApplication.getMode(hp).equals("Fan")) modeValue =
				MODE_FAN;
		return modeValue;
	}

	public static int getFanValue(String hp)
	{
		int fanValue = FAN_1;
		if (myApplication.getMode(hp).equals("Auto")) { }
		// Dry sends 2, the FAN_1 value, whatever speed is set. Other modes map numeric or word
		// speeds to 2 to 4, and anything else to automatic (5).
		if (myApplication.getMode(hp).equals("Dry")) fanValue =
				MODE_DRY_FANSPD;
		if (!myApplication.getMode(hp).equals("Dry"))
		{
			if (myApplication.getFanspeed(hp).equals("Auto"))
				fanValue = FAN_AUTO;
			else if (myApplication.getFanspeed(hp).equals("1") || myApplication.getFanspeed(hp).equals("Low"))
				fanValue = FAN_1;
			else if (myApplication.getFanspeed(hp).equals("2") || myApplication.getFanspeed(hp).equals("Med"))
				fanValue = FAN_2;
			else if (myApplication.getFanspeed(hp).equals("3") || myApplication.getFanspeed(hp).equals("High"))
				fanValue = FAN_3;
			else
				fanValue = FAN_AUTO;
		}

		return fanValue;
	}

	private static int getOperationValue(myApplication.Function function, String hp)
	{
		int operationVal = 0;
		switch (function)
		{
			case Power_on:
				operationVal = 0x13;
				break;
			case Power_off:
				operationVal = 0x13;
				break;
			case mode_change:
				operationVal = 0x41;
				break;
			case temp_change:
			{
				// The last temperature step recorded by myApplication picks up or down; anything
				// but an up step sends 0x43.
				if (myApplication.getLastTempFunction() == myApplication.Function.temp_change_up)
				{
					operationVal = 0x44; //Up
				}
				else
					operationVal = 0x43; //Down
			}
			break;
			case fanspd_change:
				operationVal = 0x42;
				break;
		}
		// Functions without a case here, including vVanes_change, return 0 and are sent as 0x00
		// with 0xFF.
		return operationVal;
	}

}
