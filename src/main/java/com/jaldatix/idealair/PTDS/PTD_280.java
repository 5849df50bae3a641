/*
 * Builds a 9-byte infrared data block for one heat pump in slots 11 to 19 of the buffer returned
 * by IRT_195.load. DeLonghi9ByteTrain reads the stored power, mode, fan, temperature and swing
 * settings for the named heat pump through the helper methods. It packs them into fixed slots and
 * adds an operation code chosen from the function that triggered the send. The helpers only read
 * myApplication state, so each call rebuilds the block from the current settings.
 */
package com.jaldatix.idealair.PTDS;

import com.jaldatix.idealair.IRTS.IRT_195;
import com.jaldatix.idealair.myApplication;

public class PTD_280
{

	final static int MODE_COOL = 0;
	final static int MODE_DRY = 1;
	final static int MODE_FAN = 2;
	final static int MODE_HEAT = 3;
	final static int MODE_AUTO = 4;
	final static int MODE_AUTO_FANSPD = -1;
	final static int MODE_DRY_FANSPD = 1;

	final static int FAN_1 = 3;
	final static int FAN_2 = 2;
	final static int FAN_3 = 1;
	final static int FAN_AUTO = 4;

	final static int TEMP_AUTO = 26;
	final static int TEMP_FAN = -1;
	final static int TEMP_DRY = 24;

	final static int POWERON = 1;
	final static int POWEROFF = 0; //0-bit

	/**
	 * Slots 11 to 19 are written, so the loaded array must hold at least 20 entries; slots below
	 * 11 are returned as load left them.
	 */
	public static int[] DeLonghi9ByteTrain(myApplication.Function function, String heatpump)
	{
		int dataSize = 9;
		int[] dataByte = IRT_195.load(dataSize);

		int horizontal = 0x20;
		if (myApplication.isVaneSwingV(heatpump)) horizontal = 0xc0;

		int power = getPower(function, heatpump);
		int mode = getModeValue(heatpump);
		int fan = getFanValue(heatpump);
		int temp = getTemp(heatpump);

		dataByte[11] = 0xf0; //always the same

		// Outside Fan mode this undoes getTemp's offset: 24 degrees gives 24 - 16 + 0x10 = 24
		// (0x18), Auto gives 10 and Dry gives 8.
		if (mode == MODE_FAN)
		{
			dataByte[12] = 0; //zero temp when fan mode.
		}
		else
		{
			dataByte[12] = temp + 0x10; //temperatur kodiert
		}
		// Fan sits in bits 0-2, mode in bits 3-5 and power in bit 6. For example, speed "2" (value
		// 2) in Heat (3) with power on gives 2 + 24 + 64 = 90 (0x5A).
		dataByte[13] = (fan) + (power << 6) + (mode << 3); // Fan + Power on+off ! + mode
		dataByte[14] = horizontal; //vertical swing

		//OPERATION CODE
		int operation = getOperationValue(function, heatpump);
		dataByte[15] = operation;
		dataByte[16] = 0;
		dataByte[17] = 0;
		dataByte[18] = 0;
		dataByte[19] = 0x0f;

		return dataByte;
	}

	public static int getTemp(String heatpump)
	{
		int temp = myApplication.getTemp(heatpump);

		// Auto and Dry replace the setpoint before 16 is subtracted, so the result can be negative
		// (Dry gives 8 - 16 = -8); the caller adds 0x10 back.
		if (myApplication.getMode(heatpump).equals("Auto")) temp = 10; //Auto
		if (myApplication.getMode(heatpump).equals("Dry")) temp = 8; //Dry
		return temp - 16;
	}

	public static int getPower(myApplication.Function function, String heatpump)
	{
		int power = myApplication.getPowerState(heatpump);
		// An explicit power function overrides the stored state, so the frame carries the state
		// being switched to; any nonzero stored state counts as on.
		if (function == myApplication.Function.Power_off) power = 0;
		if (function == myApplication.Function.Power_on) power = 1;
		if (power == 0) return POWEROFF;
		else return POWERON;
	}

	public static int getModeValue(String heatpump)
	{
		int modeValue = MODE_AUTO; //Auto default
		if (myApplication.getMode(heatpump).equals("Auto")) modeValue = MODE_AUTO;
		else if (myApplication.getMode(heatpump).equals("Heat")) modeValue = MODE_HEAT;
		else if (myApplication.getMode(heatpump).equals("Cool")) modeValue = MODE_COOL;
		else if (myApplication.getMode(heatpump).equals("Dry")) modeValue = MODE_DRY;
		else if (myApplication.getMode(heatpump).equals("Fan")) modeValue = MODE_FAN;
		return modeValue;
	}

	public static int getFanValue(String heatpump)
	{
		int fanValue = FAN_AUTO;
		if (myApplication.getMode(heatpump).equals("Auto")) { }
		// Dry sends 1, the same value as FAN_3, whatever speed is set. Other modes accept numeric
		// or word speeds and fall back to automatic on anything unrecognised.
		if (myApplication.getMode(heatpump).equals("Dry")) fanValue = MODE_DRY_FANSPD;
		if (!myApplication.getMode(heatpump).equals("Dry"))
		{
			if (myApplication.getFanspeed(heatpump).equals("Auto")) fanValue = FAN_AUTO;
			else if (myApplication.getFanspeed(heatpump).equals("1") || myApplication.getFanspeed(heatpump).equals("Low")) fanValue = FAN_1;
			else if (myApplication.getFanspeed(heatpump).equals("2") || myApplication.getFanspeed(heatpump).equals("Med")) fanValue = FAN_2;
			else if (myApplication.getFanspeed(heatpump).equals("3") || myApplication.getFanspeed(heatpump).equals("High")) fanValue = FAN_3;
			else fanValue = FAN_AUTO;
		}

		return fanValue;
	}

	private static int getOperationValue(myApplication.Function function, String hp)
	{
		int operationVal = 0;
		switch (function)
		{
			case Power_on:
				operationVal = 0x8; //0x08
				break;
			case Power_off:
				operationVal = 0x8; //0x08
				break;
			case mode_change:
				operationVal = 0x10; //0x10
				break;
			case temp_change:
			{
				// The direction comes from the last temperature step recorded by myApplication;
				// anything other than an up step sends the down code.
				if (myApplication.getLastTempFunction() == myApplication.Function.temp_change_up)
				{
					operationVal = 0x58; //up
				}
				else
					operationVal = 0x60; //down
			}
			break;
			case fanspd_change:
				operationVal = 0x18; //0x18
				break;
			case vVanes_change:
				operationVal = 0x70;  //SWING 0x70
				break;

		}


		// Functions without a case here return 0.
		return operationVal;
	}


}
