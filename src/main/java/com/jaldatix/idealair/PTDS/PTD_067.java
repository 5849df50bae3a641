/*
 * Builds a 5-byte infrared frame from a base array loaded from IRT_59, writing indices 11 to 15.
 * The named constants hold the codes that the private helpers return. Mode and fan are packed into
 * index 11, temperature goes into index 12 as binary-coded decimal, and power plus vertical swing
 * go into index 13. The last two indices are zero.
 */
package com.jaldatix.idealair.PTDS;

import com.jaldatix.idealair.IRTS.IRT_59;
import com.jaldatix.idealair.myApplication;

public class PTD_067 {

	/**
	 * Mode codes returned by getModeValue and placed in the low nibble of index 11.
	 */
	static final int MODE_AUTO = 0;
	static final int MODE_HEAT = 1;
	static final int MODE_COOL = 0;
	static final int MODE_DRY = 1;
	static final int MODE_FAN = 5;
	// Fan Speed:
	static final int FAN_AUTO = 0;
	static final int FAN_1 = 1;
	static final int FAN_2 = 2;
	static final int FAN_3 = 3;
	static final int FAN_4 = 0;
	static final int FAN_5 = 0;
	// Temperature:
	static final int TEMP_AUTO = -1;
	// These modes have their temperature set to fixed values:
	static final int TEMP_DRY = 24;
	// Fan Speed:
	static final int MODE_AUTO_FANSPD = -1;
	static final int MODE_DRY_FANSPD = 1;
	// On Off:
	static final int POWER_OFF = 0;
	/**
	 * getPower returns one of these. POWER_ON is 2, so it sits at bit 1 of index 13, below the
	 * swing bit at bit 4.
	 */
	static final int POWER_ON = 2;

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

	public static int[] York5ByteTrain(myApplication.Function function, String heatpump)
	{
		int dataByte[] = IRT_59.load(5);

		// Vertical swing on sends 0 at bit 4 of index 13; swing off sends 1.
		int vaneVBits = 1;
		boolean vaneSwing = myApplication.isVaneSwingV(heatpump);
		if(vaneSwing)
			vaneVBits = 0;

		// Fan speed and Mode:
		dataByte[11] = getModeValue(heatpump) + (getFanValue(heatpump) << 4);
		// Temperature:
		dataByte[12] = getTemp(heatpump);
		// On/Off + vertical swing:
		
		dataByte[13] = getPower(function, heatpump) + (vaneVBits << 4);
		dataByte[14] = 0x00;
		dataByte[15] = 0x00;

		return dataByte;
	}
	/**
	 * An explicit Power_off or Power_on overrides the stored state. Any other stored state counts
	 * as on unless it is 0.
	 */
	private static int getPower(myApplication.Function function, String heatpump){
		int power = myApplication.getPowerState(heatpump);
		if (function == myApplication.Function.Power_off){power = 0;}
		if (function == myApplication.Function.Power_on){power = 1;}

		return (power == 0)? PTD_067.POWER_OFF : PTD_067.POWER_ON;
	}
	
	/**
	 * Dry uses the fixed TEMP_DRY of 24. The result is packed decimal, so 24 becomes 2*16 + 4 =
	 * 36; this holds for 0 to 99.
	 */
	private static int getTemp(String heatpump){
		//For modes that have fixed temperature values:
		int temp = myApplication.getTemp(heatpump);
		if (myApplication.getMode(heatpump).equals("Dry")) {
			temp = TEMP_DRY;
		}

		// Temperature is sent as BCD
		return (temp /10 * 16) + temp % 10;

	}

	/**
	 * Unrecognised mode strings return MODE_AUTO.
	 */
	private static int getModeValue(String heatpump ){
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
			return MODE_AUTO;
		if(isHeatMode)
			return MODE_HEAT;
		if(isCoolMode)
			return MODE_COOL;
		if(isDryMode)
			return MODE_DRY;
		if(isFanMode)
			return MODE_FAN;

		return MODE_AUTO;
	}

	/**
	 * Dry forces FAN_1 before the stored speed is checked. Otherwise the first matching branch
	 * wins, and any unmatched string returns FAN_AUTO.
	 */
	private static int getFanValue(String heatpump){
		String fanSpeed = myApplication.getFanspeed(heatpump);

		if(myApplication.getMode(heatpump).equals("Dry")) {
			return FAN_1;
		}
		
		if (fanSpeed.equals("Auto")){
			return FAN_AUTO;
		} else if (fanSpeed.equals("1") ||
				fanSpeed.equals("Low")) {
			return FAN_1;
		} else if ( fanSpeed.equals("2") ||
				fanSpeed.equals("Med")) {
			return FAN_2;
		} else if ( fanSpeed.equals("3") ||
				fanSpeed.equals("Med")) {
			return FAN_3;
		} else if ( fanSpeed.equals("4") ||
				fanSpeed.equals("High")) {
			return FAN_4;
		} else if ( fanSpeed.equals("5") ||
				fanSpeed.equals("High")) {
			return FAN_5;
		} else {
			return FAN_AUTO;
		}
	}

}
