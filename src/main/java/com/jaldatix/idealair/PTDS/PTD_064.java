/*
 * Builds two infrared data frames for a heat pump, each starting from a base array loaded from
 * IRT_56 and filled from index 11 upward. The 8-byte builder writes only constants. The 19-byte
 * builder reads power, swing, mode, fan and temperature through myApplication and packs them with
 * the private mapping helpers. It then appends a one-byte additive checksum at index 29. Each call
 * builds a fresh frame.
 */
package com.jaldatix.idealair.PTDS;

import com.jaldatix.idealair.IRTS.IRT_56;
import com.jaldatix.idealair.myApplication;

public class PTD_064 {

	static int vaneVPosition = 0;
	static int vaneHPosition = 0;
	static int byte1 = 0;
	static int byte2 = 0;
	static int byte3 = 0;
	static int byte4 = 0;

	final static int[] vaneVPositions =
			{
					2,
					3,
					4,
					5,
					6,
			};
	final static int[] vaneHPositions =
			{
					2,
					3,
					4,
					5,
					6,
					12
			};

	public static int[] Gree8ByteTrain(myApplication.Function function, String heatpump)
	{
		int pulseTrain[] = IRT_56.load(8);

		pulseTrain[11] = 2;
		pulseTrain[12] =32;
		pulseTrain[13] = 224;
		pulseTrain[14] = 4;
		pulseTrain[15] = 0;
		pulseTrain[16] =0;
		pulseTrain[17] = 0;
		pulseTrain[18] = 6;
		return pulseTrain;
	}

	public static int[] Gree19ByteTrain(myApplication.Function function, String heatpump)
	{
		int pulseTrain[] = IRT_56.load(19);

		boolean isSwingVEn = false;
		boolean isSleep = false;
		int power = 0;
		int swingHBits = 1;
		int temp = 0;

		int checkSumByte = 0;

		// powerState
		power = myApplication.getPowerState(heatpump);
		// An explicit power command overrides the stored state. The result is added into the low
		// bits of index 16, beneath the mode nibble.
		if (function == myApplication.Function.Power_off){power = 0;}
		if (function == myApplication.Function.Power_on){power = 1;}

		// Vane V
		isSwingVEn = (myApplication.isVaneSwingV(heatpump) == true)? true:false;

		// Vane H
		if (myApplication.isVaneSwingH(heatpump)) {swingHBits = 15;}

		// Sleep
		isSleep = (myApplication.getExtraMode(heatpump).contains("Sleep"))? true:false;

		// Temperature is sent doubled, so 22 degrees becomes 44. Auto and Dry send 48 whatever the
		// setting is.
		temp = (myApplication.getTemp(heatpump)*2);
		if (myApplication.getMode(heatpump).equals("Auto")){temp = 48;}
		if (myApplication.getMode(heatpump).equals("Dry")){temp = 48;}

		pulseTrain[11] = 2;
		pulseTrain[12] =32;
		pulseTrain[13] = 224;
		pulseTrain[14] = 4;
		pulseTrain[15] = 0;
		// Example: Heat (4) with power on gives (4<<4) + 1 = 65.
		pulseTrain[16] =(getModeValue(heatpump)<<4) + power;  // mode and power
		pulseTrain[17] =temp;   // temp
		pulseTrain[18] = 128;
		// The fan code goes in the high nibble and the swing in the low nibble. Swing is 15 when
		// horizontal swing is on and 1 otherwise, so fan High (7) with swing gives 112 + 15 = 127.
		pulseTrain[19] =(getFanValue(heatpump)<<4) + swingHBits;   // fan speed and swing
		pulseTrain[20] = 0;
		pulseTrain[21] = 0;
		pulseTrain[22] = 6;
		pulseTrain[23] = 96;
		pulseTrain[24] = 0;
		pulseTrain[25] = 0;
		pulseTrain[26] = 128;
		pulseTrain[27] = 0;
		pulseTrain[28] = 6;
		// Checksum: sum of bytes 11-28
		for (int x = 0; x <18; x++)
		{
			checkSumByte+=pulseTrain[x+11];
		}
		checkSumByte&=0xff;
		pulseTrain[29] = checkSumByte;
		return pulseTrain;
	}

	/**
	 * Unrecognised mode strings return 0, the same code as Auto. Power travels separately in the
	 * low bits of index 16, so no Power_off case is needed here.
	 */
	private static int getModeValue(String heatpump )
	{
		boolean isAuto = false;
		boolean isHeatMode = false;
		boolean isCoolMode = false;
		boolean isDryMode = false;
		boolean isFanMode = false;

		// Air Conditioner Mode
		String mode = myApplication.getMode(heatpump);
		isAuto = (mode.equals("Auto"))? true:false;
		isHeatMode = (mode.equals("Heat"))? true:false;
		isCoolMode = (mode.equals("Cool"))? true:false;
		isDryMode = (mode.equals("Dry"))? true:false;
		isFanMode = (mode.equals("Fan"))? true:false;

		if(isAuto)
			return 0;

		if(isHeatMode)
			return 4;

		if(isCoolMode)
			return 3;
		if(isDryMode)
			return 2;

		if(isFanMode)
			return 6;

		return 0;
	}

	/**
	 * Dry forces 3, the Low code. Otherwise Low gives 3, Med 5 and High 7, and Auto or any
	 * unrecognised string gives 10; every value fits in the high nibble.
	 */
	private static int getFanValue(String heatpump)
	{
		boolean isAuto = false;
		boolean isHigh = false;
		boolean isMed = false;
		boolean isLow = false;

		String fanSpeed = myApplication.getFanspeed(heatpump);

		if (myApplication.getMode(heatpump).equals("Dry")) {
			return 3;
		}

		// Fan Speed
		isAuto = (fanSpeed.equals("Auto"))? true: false;
		isLow = (fanSpeed.equals("1") || fanSpeed.equals("Low"))? true: false;
		isMed = (fanSpeed.equals("2") || fanSpeed.equals("Med"))? true: false;
		isHigh = (fanSpeed.equals("3") || fanSpeed.equals("High"))? true: false;

		if(isAuto)
			return 10;

		if(isLow)
			return 3;

		if(isMed)
			return 5;

		if(isHigh)
			return 7;

		return 10;
	}


}
