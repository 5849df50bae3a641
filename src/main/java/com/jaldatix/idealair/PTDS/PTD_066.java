/*
 * Builds a 6-byte infrared frame from a base array loaded from IRT_58, writing indices 11 to 16 as
 * value-and-complement pairs. Fan and horizontal swing go in index 12, and mode and temperature in
 * index 14. Two fixed bytes follow. The private helpers map the stored mode and fan strings to
 * codes, and each call reads fresh state through myApplication.
 */
package com.jaldatix.idealair.PTDS;

import com.jaldatix.idealair.IRTS.IRT_58;
import com.jaldatix.idealair.myApplication;

public class PTD_066 {

	public static int[] Gree6BytePulseTrain(myApplication.Function function, String heatpump)
	{
		int pulseTrain[] = IRT_58.load(6);

		boolean isSwingHEn = true;
		boolean isSwingVEn = false;
		boolean isSleep = false;
		int temp = 0;
		int vaneHPosition = 2;
		
		isSwingVEn = myApplication.isVaneSwingV(heatpump);
		isSwingHEn = myApplication.isVaneSwingH(heatpump);
		
		// Sleep
		isSleep = (myApplication.getExtraMode(heatpump).contains("Sleep"))? true:false;

		// Temperature is sent as an offset from 17 in the high nibble of index 14, so 21 degrees
		// gives 4. Auto and Dry use the fixed offsets 8 and 7.
		temp = (myApplication.getTemp(heatpump)-17);
		if (myApplication.getMode(heatpump).equals("Auto")){temp = 8;}
		if (myApplication.getMode(heatpump).equals("Dry")){temp = 7;}

		// Horizontal swing
		if(isSwingHEn)
			vaneHPosition = 1;

		// Bytes 11 and 13 are the inverted copies of bytes 12 and 14
		pulseTrain[12] =(vaneHPosition<<3) + (getFanValue(heatpump)<<5);
		pulseTrain[11] = 255 - pulseTrain[12];
		pulseTrain[14] =getModeValue(function, heatpump) + (temp<<4);
		pulseTrain[13] = 255 - pulseTrain[14];
		pulseTrain[15] = 42;
		pulseTrain[16] = 213;
		return pulseTrain;
	}

	/**
	 * Power_off and unrecognised modes both return 0, the same code as Auto. Otherwise Heat gives
	 * 12, Cool 9, Dry 10 and Fan 11.
	 */
	private static int getModeValue(myApplication.Function function, String heatpump )
	{
		boolean isAuto = false;
		boolean isHeatMode = false;
		boolean isCoolMode = false;
		boolean isDryMode = false;
		boolean isFanMode = false;

		if(function != myApplication.Function.Power_off){
			String mode = myApplication.getMode(heatpump);
			isAuto = (mode.equals("Auto"))? true:false;
			isHeatMode = (mode.equals("Heat"))? true:false;
			isCoolMode = (mode.equals("Cool"))? true:false;
			isDryMode = (mode.equals("Dry"))? true:false;
			isFanMode = (mode.equals("Fan"))? true:false;
			if(isAuto)
				return 0;
			if(isHeatMode)
				return 12;
			if(isCoolMode)
				return 9;
			if(isDryMode)
				return 10;
			if(isFanMode)
				return 11;
			else 
				return 0;
		}
		else 
			return 0;

	}

	/**
	 * Auto gives 0, High 1, Med 2 and Low 3, with a default of 0. The code is shifted to bit 5 and
	 * above of index 12.
	 */
	private static int getFanValue(String heatpump)
	{
		boolean isAuto = false;
		boolean isHigh = false;
		boolean isMed = false;
		boolean isLow = false;

		String fanSpeed = myApplication.getFanspeed(heatpump);

		if (myApplication.getMode(heatpump) == "Dry") {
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
