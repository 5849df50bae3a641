/*
 * Builds a 6-byte infrared frame from a base array loaded from IRT_57, writing indices 11 to 16.
 * Fan and horizontal swing are packed into index 12, and mode plus temperature into index 14. Each
 * of these is preceded by its bitwise complement, and the last two indices hold fixed values. The
 * private helpers translate the stored mode and fan strings into codes.
 */
package com.jaldatix.idealair.PTDS;

import com.jaldatix.idealair.IRTS.IRT_57;
import com.jaldatix.idealair.myApplication;

public class PTD_065 {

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

	public static int[] Gree6BytePulseTrain(myApplication.Function function, String heatpump)
	{
		int pulseTrain[] = IRT_57.load(6);

		boolean isSwingVEn = false;
		boolean isSleep = false;
		int swingHBits = 2;
		int temp = 0;

		// Vane V
		isSwingVEn = (myApplication.isVaneSwingV(heatpump) == true)? true:false;

		// Vane H
		if (myApplication.isVaneSwingH(heatpump)) {swingHBits = 1;}

		// Sleep
		isSleep = (myApplication.getExtraMode(heatpump).contains("Sleep"))? true:false;

		// Temperature is sent as an offset from 17 in the high nibble of index 14, so 24 degrees
		// gives 7, which shifts to 112. Auto and Dry use the fixed offsets 8 and 7.
		temp = (myApplication.getTemp(heatpump)-17);
		if (myApplication.getMode(heatpump).equals("Auto")){temp = 8;}
		if (myApplication.getMode(heatpump).equals("Dry")){temp = 7;}

		// Bytes 11 and 13 are the inverted copies of bytes 12 and 14
		pulseTrain[12] =(swingHBits<<4) + (getFanValue(heatpump)<<6);
		// For values 0 to 255, subtracting from 255 gives the bitwise complement, so 224 gives 31.
		// Index 12 must be set before this line.
		pulseTrain[11] = 255 - pulseTrain[12];
		// Example: Cool (10) at 24 degrees gives 10 + 112 = 122, and index 13 then becomes 133.
		pulseTrain[14] =getModeValue(function, heatpump) + (temp<<4);  // mode and temperature
		pulseTrain[13] = 255 - pulseTrain[14];
		pulseTrain[15] = 29;
		pulseTrain[16] = 226;
		return pulseTrain;
	}

	/**
	 * Power_off returns 2, which is still combined with the temperature bits in index 14.
	 * Unrecognised modes fall back to the Auto code 8.
	 */
	private static int getModeValue(myApplication.Function function, String heatpump )
	{
		boolean isAuto = false;
		boolean isHeatMode = false;
		boolean isCoolMode = false;
		boolean isDryMode = false;
		boolean isFanMode = false;

		if (function == myApplication.Function.Power_off)
			return 2;

		// Air Conditioner Mode
		String mode = myApplication.getMode(heatpump);
		isAuto = (mode.equals("Auto"))? true:false;
		isHeatMode = (mode.equals("Heat"))? true:false;
		isCoolMode = (mode.equals("Cool"))? true:false;
		isDryMode = (mode.equals("Dry"))? true:false;
		isFanMode = (mode.equals("Fan"))? true:false;

		if(isAuto)
			return 8;

		if(isHeatMode)
			return 12;

		if(isCoolMode)
			return 10;
		if(isDryMode)
			return 9;

		if(isFanMode)
			return 11;

		return 8;
	}

	/**
	 * Dry forces 3. Otherwise Auto gives 0, High 1, Med 2 and Low 3, with a default of 0; the code
	 * lands in the top two bits of index 12.
	 */
	private static int getFanValue(String heatpump)
	{
		boolean isAuto = false;
		boolean isLow = false;
		boolean isMed = false;
		boolean isHigh = false;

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
			return 0;

		if(isLow)
			return 3;

		if(isMed)
			return 2;

		if(isHigh)
			return 1;

		return 0;
	}


}
