/*
 * Builds two frames of bytes for a heat pump: a plain frame carrying power and temperature, and an
 * inverted frame whose five data bytes and checksum are the bitwise complements of the plain one.
 * The plain builder copies its data bytes into the shared static bytes_ array, and the inverted
 * builder reads them back. The plain builder must therefore run first for the same state, or the
 * inverted frame is built from zeros or from an earlier call's bytes.
 */
package com.jaldatix.idealair.PTDS;

import com.jaldatix.idealair.IRTS.IRT_61;
import com.jaldatix.idealair.myApplication;
import com.jaldatix.idealair.myApplication.Function;

public class PTD_070 {

	static int vaneVPosition = 0;
	static int vaneHPosition = 0;
	/**
	 * Five data bytes from the last plain build. The array is static, so every caller and every
	 * heat pump share it.
	 */
	static int[] bytes_ = { 0, 0, 0, 0, 0 };

	final static int[] vaneVPositions = { 2, 3, 4, 5, 6 };
	final static int[] vaneHPositions = { 2, 3, 4, 5, 6, 12 };

	final static int MODE_FAN = 0;
	final static int MODE_COOL = 0;
	final static int MODE_HEAT = 0;
	final static int MODE_DRY = 0;
	final static int MODE_AUTO = 0;

	final static int MODE_DRY_FANSPD = -1;
	final static int MODE_AUTO_FANSPD = -1;

	final static int FAN_AUTO = 0;
	final static int FAN_1 = 0;
	final static int FAN_2 = 0;
	final static int FAN_3 = 0;
	final static int FAN_4 = 0;
	final static int FAN_5 = 0;

	final static int TEMP_AUTO = -1;
	final static int TEMP_DRY = -1;

	final static int POWER_ON = 0x0a;
	final static int POWER_OFF = 0x02;

	public static int[] York6ByteTrain(Function function, String heatpump) {
		int[] dataByte = IRT_61.load(6);

		dataByte[11] = 0xA1;

		// The power code fills the high nibble: POWER_ON 0x0a gives 0xA0 and POWER_OFF 0x02 gives
		// 0x20.
		dataByte[12] = 0x00 | (getPower(function, heatpump) << 4);

		// For settings from 17 to 32 the temperature offset fits the low nibble beside the 0x40
		// bit, so 24 degrees gives 7 and the byte is 0x47.
		dataByte[13] = 0x00 | getTemp(heatpump) | 0x40;

		dataByte[14] = 0xFF;

		dataByte[15] = 0xFF;
		int numberof1 = 0;
		int numberof0 = 0;

		// Low nibbles are XORed together and high nibbles are summed. For A1 A0 47 FF FF the low
		// nibbles give 1^0^7^F^F = 6 and the high nibbles give A+A+4+F+F = 0x36.
		for (int i = 0; i < 5; i++) {
			bytes_[i] = dataByte[i + 11];
			if (i == 0) {
				numberof1 = dataByte[i + 11] & 0x0F;
			}
			else {
				numberof1 = numberof1 ^ (dataByte[i + 11] & 0x0F);
			}
			numberof0 += ((dataByte[i + 11] & 0xF0) >> 4);
		}
		// create Checksum
		dataByte[16] = 0x0F - numberof1;
		// Only the low four bits of the high-nibble sum are kept. In the example 0x0F-6 = 9 and
		// 0x6 goes on top, so the checksum is 0x69.
		dataByte[16] |= (((numberof0 & 0x0F) << 4));

		return dataByte;
	}

	public static int[] YorkInverted6ByteTrain(Function function, String heatpump) {
		int[] dataByte = IRT_61.load(6);

		dataByte[11] = 0xFF - bytes_[0];
		dataByte[12] = 0xFF - bytes_[1];
		dataByte[13] = 0xFF - bytes_[2];
		dataByte[14] = 0xFF - bytes_[3];
		dataByte[15] = 0xFF - bytes_[4];

		int numberof1 = 0;
		int numberof0 = 0;

		// The checksum is computed from the saved plain bytes, not the inverted ones, and only
		// then complemented, so 0x69 becomes 0x96.
		for (int i = 0; i < 5; i++) {
			if (i == 0) {
				numberof1 = bytes_[i] & 0x0F;
			}
			else {
				numberof1 = numberof1 ^ (bytes_[i] & 0x0F);
			}
			numberof0 += ((bytes_[i] & 0xF0) >> 4);
		}
		// create inverted Checksum
		dataByte[16] = 0x0F - numberof1;
		dataByte[16] |= ((numberof0 & 0x0F) << 4);

		dataByte[16] = 0xFF - dataByte[16];

		return dataByte;
	}

	/**
	 * An explicit Power_off or Power_on overrides the stored power state, and any other nonzero
	 * state counts as on.
	 */
	private static int getPower(Function function, String heatpump) {
		int power = myApplication.getPowerState(heatpump);
		if (function == Function.Power_off)
			power = 0;
		if (function == Function.Power_on)
			power = 1;

		if (power == 0)
			return POWER_OFF;
		else
			return POWER_ON;
	}

	/**
	 * Returns temp - 17 whatever the mode, so 24 degrees gives 7.
	 */
	private static int getTemp(String heatpump) {
		int temp = myApplication.getTemp(heatpump);
		// Auto and Dry keep the set temperature
		if (myApplication.getMode(heatpump).equals("Auto")) {
		}
		if (myApplication.getMode(heatpump).equals("Dry")) {
		}

		return ((temp - 17));
	}

	/**
	 * Unrecognised mode strings fall back to MODE_AUTO.
	 */
	private static int getModeValue(String heatpump) {
		String mode = myApplication.getMode(heatpump);

		if (mode.equals("Fan"))
			return MODE_FAN;
		else if (mode.equals("Cool"))
			return MODE_COOL;
		else if (mode.equals("Heat"))
			return MODE_HEAT;
		else if (mode.equals("Dry"))
			return MODE_DRY;
		else if (mode.equals("Auto"))
			return MODE_AUTO;
		else
			return MODE_AUTO;
	}

	/**
	 * Any fan speed string not matched below returns FAN_AUTO.
	 */
	private static int getFanValue(String heatpump) {
		String fanSpeed = myApplication.getFanspeed(heatpump);

		// Auto and Dry keep the selected fan speed
		if (myApplication.getMode(heatpump) == "Auto") {
		}
		if (myApplication.getMode(heatpump) == "Dry") {
		}

		if (fanSpeed.equals("Auto"))
			return FAN_AUTO;
		else if (fanSpeed.equals("1") || fanSpeed.equals("Low"))
			return FAN_1;
		else if (fanSpeed.equals("2") || fanSpeed.equals("Med"))
			return FAN_2;
		else if (fanSpeed.equals("3") || fanSpeed.equals("Med"))
			return FAN_3;
		else if (fanSpeed.equals("4") || fanSpeed.equals("High"))
			return FAN_4;
		else if (fanSpeed.equals("5") || fanSpeed.equals("High"))
			return FAN_5;
		else
			return FAN_AUTO;
	}

}
