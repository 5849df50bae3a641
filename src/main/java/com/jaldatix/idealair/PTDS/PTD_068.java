/*
 * Builds a 12-byte infrared frame from a base array loaded from IRT_60, writing data at indices 11
 * to 21 and a checksum at index 22. Named constants supply the codes that the private helpers
 * return for mode, fan and power. The builder adds a temperature byte, a flag that changes in Heat
 * mode and a vertical swing value. It then sums the nibbles of all eleven data bytes, so every
 * data write must come before the checksum.
 */
package com.jaldatix.idealair.PTDS;

import com.jaldatix.idealair.IRTS.IRT_60;
import com.jaldatix.idealair.myApplication;

public class PTD_068 {

	/**
	 * Mode codes placed in the high nibble of index 14.
	 */
	static final int MODE_AUTO = 6;
	static final int MODE_HEAT = 1;
	static final int MODE_COOL = 2;
	static final int MODE_DRY = 3;
	static final int MODE_FAN = 0;

	// Fan Speed:
	static final int FAN_AUTO = 0;
	static final int FAN_1 = 2;
	static final int FAN_2 = 3;
	static final int FAN_3 = 1;
	static final int FAN_4 = 0;
	static final int FAN_5 = 0;

	// Temperature:
	static final int TEMP_AUTO = -1;
	static final int TEMP_DRY = 24;

	// Fan Speed:
	static final int MODE_AUTO_FANSPD = -1;
	static final int MODE_DRY_FANSPD = 2;

	// On Off:
	static final int POWER_OFF = 0x40;
	/**
	 * getPower returns POWER_OFF (0x40, bit 6) when off and 0 when on; the value is written whole
	 * to index 16.
	 */
	static final int POWER_ON = 0x00;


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

	public static int[] York12ByteTrain(myApplication.Function function, String heatpump)
	{
		int dataByte[] = IRT_60.load(12);

		// Vertical swing on sends 1 at index 19; swing off sends 2.
		int vaneVBits = 2;
		boolean vaneSwing = myApplication.isVaneSwingV(heatpump);
		if(vaneSwing)
			vaneVBits = 1;

		// 0x79 (121) unless in heat mode, then 0x55 (85)
		int modeFlag = 0x79;
		if (myApplication.getMode(heatpump).equals("Heat")){
			modeFlag = 0x55;
		}
		dataByte[11] = 0x6A;
		dataByte[12] = getTemp(heatpump);
		dataByte[13] = modeFlag;
		// Fan speed and Mode:
		dataByte[14] = 0 + getFanValue(heatpump) + (getModeValue(heatpump) << 4);
		dataByte[15] = 0;
		dataByte[16] = getPower(function, heatpump);
		dataByte[17] = 0;
		dataByte[18] = 0;
		dataByte[19] = vaneVBits;
		dataByte[20] = 0;
		dataByte[21] = 0xc4;
		int lowerByte = 0;
		int upperByte = 0;

		// Checksum: sum of the low and high nibbles of bytes 11-21
		for (int i = 0; i < 11; i++)
		{
			lowerByte += dataByte[i+11] & 0x000000f;
			upperByte += (dataByte[i+11] & 0x00000000000000f0)>>4;
		}
		dataByte[22] = lowerByte & 0x00000000000000ff;
		dataByte[22] += upperByte & 0x00000000000000ff;
		dataByte[22] &= 0xff;

		return dataByte;
	}

	/**
	 * An explicit command overrides the stored state, and any stored state other than 0 counts as
	 * on.
	 */
	private static int getPower(myApplication.Function function, String heatpump){
		int power = myApplication.getPowerState(heatpump);
		if (function == myApplication.Function.Power_off){power = 0;}
		if (function == myApplication.Function.Power_on){power = 1;}
		return (power == 0)? PTD_068.POWER_OFF : PTD_068.POWER_ON;
	}

	/**
	 * Temperature is sent with 60 added, so 22 degrees becomes 82. Dry always sends 24 + 60 = 84.
	 */
	private static int getTemp(String heatpump){
		//For modes that have fixed temperature values:
		int temp = myApplication.getTemp(heatpump);
		if (myApplication.getMode(heatpump).equals("Dry")) {
			temp = TEMP_DRY;
		}
		return temp + 60;
	}

	/**
	 * Unrecognised modes return MODE_AUTO (6).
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
	 * Dry forces FAN_1 (2). Otherwise the first matching branch wins, and any unmatched speed
	 * returns FAN_AUTO.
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
