/*
 * Builds an 11-byte infrared data block in slots 11 to 21 of the buffer returned by IRT_196.load.
 * National11ByteTrain gathers power, mode, temperature, fan and swing for the named heat pump
 * through the helpers. It packs two settings per byte alongside an operation code for the
 * triggering function, and fills the remaining slots with fixed values.
 */
package com.jaldatix.idealair.PTDS;

import com.jaldatix.idealair.IRTS.IRT_196;
import com.jaldatix.idealair.myApplication;

public class PTD_281
{

	final static int MODE_COOL = 0;
	final static int MODE_DRY = 1;
	final static int MODE_FAN = 2;
	final static int MODE_HEAT = 3;
	final static int MODE_AUTO = 4;
	final static int MODE_DRY_FANSPD = 1;

	final static int FAN_1 = 1;
	final static int FAN_2 = 2;
	final static int FAN_3 = 3;
	final static int FAN_AUTO = 0;

	final static int TEMP_DRY = 21;
	final static int TEMP_FAN = 28;
	final static int TEMP_AUTO = 26;

	final static int POWERON = 1;
	final static int POWEROFF = 0;

	/**
	 * Slots 11 to 21 are written, so the loaded array needs at least 22 entries.
	 */
	public static int[] National11ByteTrain(myApplication.Function function, String heatpump)
	{

		int dataSize = 11;
		int[] dataByte = IRT_196.load(dataSize);


		int power = getPower(function, heatpump);
		int mode = getModeValue(heatpump);
		int temp = getTemp(heatpump);
		int fan = getFanValue(heatpump);

		int operationVal = getOperationValue(function, heatpump);

		//Byte - Bereich 11
		dataByte[11] = ((power) << 7) + (mode << 4) + operationVal; //Power, Operation Value and MODE

		// Byte - Bereich 12 Fan und Temperatur
		dataByte[12] = (fan << 4) + temp; // Temp kodiert


		int horizontal = 0;
		if(myApplication.isVaneSwingV(heatpump))horizontal = 1;


		//vSwing
		dataByte[13] = 0x30+ (horizontal << 3); // bit 8 == vertical swing on
		dataByte[14] = 0;
		dataByte[15] = 1;
		dataByte[16] = 0;
		dataByte[17] = 0;
		dataByte[18] = 0;
		dataByte[19] = 0;
		dataByte[20] = 0x30;
		dataByte[21] = 3;


		return dataByte;
	}

	private static int getOperationValue(myApplication.Function function, String hp)
	{
		int operationVal = 0;
		switch (function)
		{
			case Power_on:
				operationVal = 12;
				break;
			case Power_off:
				operationVal = 12;
				break;
			case mode_change:
				operationVal = 11; //0xb
				break;
			case temp_change:
			{
				// Up or down is taken from the last temperature step recorded by myApplication;
				// anything but an up step sends 5.
				if (myApplication.getLastTempFunction() == myApplication.Function.temp_change_up)
				{
					operationVal = 7; //Up
				}
				else
					operationVal = 5; //Down
			}
			break;
			case fanspd_change:
				operationVal = 9; // FAN switch
				break;
			case vVanes_change:
				operationVal = 6;  //SWING
				break;

		}
		// Functions not covered by a case return 0, which leaves only power and mode in the first
		// byte.
		return operationVal;
	}

	public static int getTemp(String hp)
	{
		int temp = myApplication.getTemp(hp);

		// Auto, Dry and Fan ignore the user setpoint, giving 26 - 18 = 8, 21 - 18 = 3 and 28 - 18
		// = 10.
		if (myApplication.getMode(hp).equals("Auto")) temp =
				TEMP_AUTO;
		if (myApplication.getMode(hp).equals("Dry")) temp =
				TEMP_DRY;
		if (myApplication.getMode(hp).equals("Fan")) temp =
				TEMP_FAN;

		return temp - 18;
	}


	public static int getPower(myApplication.Function function, String hp)
	{
		int power = myApplication.getPowerState(hp);
		// A power function overrides the stored state; any other nonzero stored state is treated
		// as on.
		if (function == myApplication.Function.Power_off) power =
				0;
		if (function == myApplication.Function.Power_on) power =
				1;
		if (power == 0) return POWEROFF;
		else return POWERON;
	}

	public static int getModeValue(String hp)
	{
		// A mode string matching no name leaves Cool.
		int modeValue = MODE_COOL; //Cool default
		if (myApplication.getMode(hp).equals("Heat")) modeValue =
				MODE_HEAT;
		else if (myApplication.getMode(hp).equals("Cool")) modeValue =
				MODE_COOL;
		else if (myApplication.getMode(hp).equals("Dry")) modeValue =
				MODE_DRY;
		else if (myApplication.getMode(hp).equals("Fan")) modeValue =
				MODE_FAN;
		else if (myApplication.getMode(hp).equals("Auto")) modeValue =
				MODE_AUTO;
		return modeValue;
	}

	public static int getFanValue(String hp)
	{
		int fanValue = FAN_1;
		// Dry forces 1, equal to FAN_1, whatever speed is chosen. Other modes map numeric or word
		// speeds to 1 to 3, and anything else to automatic (0).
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
}
