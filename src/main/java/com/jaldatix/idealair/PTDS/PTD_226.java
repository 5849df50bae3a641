/*
 * Builds the int array of frame bytes for one heat pump from its stored settings. It starts from
 * the array returned by IRT_153.load(11), writes fixed values into indexes 11 to 17, and then
 * writes two data bytes at 19 and 21, each preceded by its complement, 0xFF minus the value. Each
 * setting is read from myApplication by the heatpump key on every call. getFanValue and the
 * horizontal swing flag fill the fan byte, and getModeValue, getPower and getTemp are packed
 * together into the mode byte.
 */
package com.jaldatix.idealair.PTDS;

import static com.jaldatix.idealair.myApplication.isVaneSwingH;

import com.jaldatix.idealair.IRTS.IRT_153;
import com.jaldatix.idealair.myApplication;
import com.jaldatix.idealair.myApplication.Function;

public class PTD_226 {
	static final int FAN_1 = 0x02;
	static final int FAN_2 = 0x06;
	static final int FAN_3 = 0x0A;
	static final int FAN_4 = 0x00;
	static final int FAN_5 = 0x00;
	static final int FAN_AUTO = 0x00;

	static final int MODE_AUTO_FANSPD = -0x01;
	static final int MODE_DRY_FANSPD = 0x02;

	static final int POWEROFF = 0x00;
	static final int POWERON = 0x01;

	static final int MODE_AUTO = 0x00;
	static final int MODE_COOL = 0x01;
	static final int MODE_DRY = 0x02;
	static final int MODE_FAN = 0x03;
	static final int MODE_HEAT = 0x04;

	static final int TEMP_FAN = -1;
	static final int TEMP_AUTO = -1;
	static final int TEMP_DRY = 24;

	static int vaneVPosition = 0x00;
	static int vaneHPosition = 0x00;

	static int byte1 = 0x00;
	static int byte2 = 0x00;
	static int byte3 = 0x00;
	static int byte4 = 0x00;

	/**
	 * Each complement is computed from its data byte right after that byte is written, so changing
	 * a data byte means recomputing the index just below it as well.
	 */
	public static int[] Mitsubishi11ByteDataTrain(Function function,
			String heatpump) {
		int[] dataByte = IRT_153.load(11);

		int hSwing = 0x00; // Horizontal Vane

		// Swing sets bit 0x08 in the low nibble of the fan byte; otherwise that nibble stays 0.
		if (isVaneSwingH(heatpump)) {
			hSwing = 0x08;
		}
		dataByte[11] = 0x52;
		dataByte[12] = 0xAE;
		dataByte[13] = 0xC3;
		dataByte[14] = 0x26;
		dataByte[15] = 0xD9;
		dataByte[16] = 0xFF;
		dataByte[17] = 0x00;

		// The fan code goes into the high nibble. Med gives 0x06 << 4 = 0x60, or 0x68 with swing,
		// and its complement at index 18 is 0xFF - 0x68 = 0x97.
		dataByte[19] = getFanValue(heatpump) << 4 | hSwing;
		dataByte[18] = 0xFF - dataByte[19];

		// Mode takes bits 0 to 2, power bit 3 and the temperature offset the high nibble. Cool,
		// on, 22 degrees gives 1 | 8 | 5 << 4 = 0x59, with complement 0xA6.
		dataByte[21] = getModeValue(heatpump) | getPower(function, heatpump) << 3
				| getTemp(heatpump) << 4;
		dataByte[20] = 0xFF - dataByte[21];

		return dataByte;
	}

	/**
	 * Starts from the stored power state and lets an explicit Power_off or Power_on override it.
	 * Any stored state other than POWEROFF counts as on and yields 1.
	 */
	public static int getPower(Function function, String heatpump) {
		int state = myApplication.getPowerState(heatpump);
		if (function == Function.Power_off) {
			state = POWEROFF;
		}
		if (function == Function.Power_on) {
			state = POWERON;
		}
		if (state == POWEROFF) {
			return 0;
		} else {
			return 1;
		}
	}

	/**
	 * Returns the setting minus 17, so 22 gives 5; Dry mode replaces the setting with 24, giving
	 * 7. Only settings 17 to 32 (offsets 0 to 15) fit the four bits the caller shifts this into.
	 */
	public static int getTemp(String heatpump) {
		int temp = myApplication.getTemp(heatpump);
		if (myApplication.getMode(heatpump).equals("Auto")) {
		}
		if (myApplication.getMode(heatpump).equals("Dry")) {
			temp = TEMP_DRY;
		}
		return temp - 17;
	}

	/**
	 * Auto and any string that matches none of the names both give MODE_AUTO, 0.
	 */
	public static int getModeValue(String heatpump) {
		int mode = MODE_AUTO;
		if (!myApplication.getMode(heatpump).equals("Auto")) {
			if (myApplication.getMode(heatpump).equals("Heat")) {
				mode = MODE_HEAT;
			} else {
				if (myApplication.getMode(heatpump).equals("Cool")) {
					mode = MODE_COOL;
				} else {
					if (myApplication.getMode(heatpump).equals("Dry")) {
						mode = MODE_DRY;
					} else {
						if (myApplication.getMode(heatpump).equals("Fan")) {
							mode = MODE_FAN;
						}
					}
				}
			}
		}
		return mode;
	}

	/**
	 * Dry mode forces MODE_DRY_FANSPD whatever the fan setting is. Otherwise Low, Med and High, or
	 * 1, 2 and 3, give 2, 6 and 10, while Auto, 4, 5 and unmatched strings all give 0.
	 */
	public static int getFanValue(String heatpump) {
		int fanSpeed = MODE_DRY_FANSPD;
		if (myApplication.getMode(heatpump).equals("Auto")) {
		}
		if (myApplication.getMode(heatpump).equals("Dry")) {
			fanSpeed = MODE_DRY_FANSPD;
		} else {
			if (myApplication.getFanspeed(heatpump).equals("Auto")) {
				fanSpeed = FAN_AUTO;
			} else {
				if (myApplication.getFanspeed(heatpump).equals("Low")
						|| myApplication.getFanspeed(heatpump).equals("1")) {
					fanSpeed = FAN_1;
				} else {
					if (myApplication.getFanspeed(heatpump).equals("Med")
							|| myApplication.getFanspeed(heatpump).equals(
									"2")) {
						fanSpeed = FAN_2;
					} else {
						if (myApplication.getFanspeed(heatpump).equals(
								"High")
								|| myApplication.getFanspeed(heatpump)
										.equals("3")) {
							fanSpeed = FAN_3;
						} else {
							if (myApplication.getFanspeed(heatpump).equals(
									"4")) {
								fanSpeed = FAN_4;
							} else {
								if (myApplication.getFanspeed(heatpump)
										.equals("5")) {
									fanSpeed = FAN_5;
								} else {
									// unrecognised speeds fall back to 0
									fanSpeed = 0x00;
								}
							}
						}
					}
				}
			}
		}
		return fanSpeed;
	}

}
