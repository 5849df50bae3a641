/*
 * Builds the int array of frame bytes for one heat pump from its stored settings, starting from
 * the array returned by IRT_157.load(11). Indexes 11 to 15 are fixed. Three data bytes, at 17, 19
 * and 21, are each preceded by their complement, 0xFF minus the value. The horizontal swing flag
 * chooses the vane byte and also sets one bit in the fan byte. getModeValue, getPower and getTemp
 * share the last data byte, and every setting is read from myApplication by the heatpump key on
 * each call.
 */
package com.jaldatix.idealair.PTDS;

import static com.jaldatix.idealair.myApplication.isVaneSwingH;

import com.jaldatix.idealair.IRTS.IRT_157;
import com.jaldatix.idealair.myApplication;
import com.jaldatix.idealair.myApplication.Function;

public class PTD_228 {
	static final int FAN_1 = 0x02;
	static final int FAN_2 = 0x03;
	static final int FAN_3 = 0x04;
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
	static final int TEMP_AUTO = 25;
	static final int TEMP_DRY = 24;

	static int vaneVPosition = 0x00;
	static int vaneHPosition = 0x00;

	static int byte1 = 0x00;
	static int byte2 = 0x00;
	static int byte3 = 0x00;
	static int byte4 = 0x00;

	public static int[] Mitsubishi11ByteDataTrain(Function function,
			String heatpump) {
		int[] dataByte = IRT_157.load(11);
		// The vane byte is 0x82 without swing and 0xC8 with it; it goes to index 17 with its
		// complement at 16.
		int hSwing = 0x82; // Horizontal Vane

		if (isVaneSwingH(heatpump)) {
			hSwing = 0xC8;
		}
		// A one-bit copy of the same swing setting, which goes into bit 4 of the fan byte.
		int hSwingBit = 0x00;
		if (isVaneSwingH(heatpump)) {
			hSwingBit = 0x01;
		}
		dataByte[11] = 0x52;
		dataByte[12] = 0xAE;
		dataByte[13] = 0xC3;
		dataByte[14] = 0x26;
		dataByte[15] = 0xD9;
		dataByte[17] = hSwing;
		dataByte[16] = 0xFF - dataByte[17];
		// The fan code, 0 to 4, is shifted into bits 5 to 7. Med with swing gives 0x10 | 3 << 5 =
		// 0x70, with complement 0x8F.
		dataByte[19] = hSwingBit << 4
				| getFanValue(heatpump) << 5;
		dataByte[18] = 0xFF - dataByte[19];
		// Mode takes bits 0 to 2, power bit 3 and the temperature offset bits 4 to 7. Heat, on, 20
		// degrees gives 4 | 8 | 3 << 4 = 0x3C, with complement 0xC3.
		dataByte[21] = getModeValue(heatpump) | getPower(function, heatpump)
				<< 3 | getTemp(heatpump) << 4;
		dataByte[20] = 0xFF - dataByte[21];

		return dataByte;
	}

	/**
	 * An explicit Power_off or Power_on wins over the stored state. A stored state other than
	 * POWEROFF yields 1.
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
	 * Auto mode uses 25 (offset 8) and Dry mode 24 (offset 7). Other modes subtract 17 from the
	 * stored setting, so only settings 17 to 32 fit the high nibble.
	 */
	public static int getTemp(String heatpump) {
		int temp = myApplication.getTemp(heatpump);
		if (myApplication.getMode(heatpump).equals("Auto")) {
			temp = TEMP_AUTO;
		}
		if (myApplication.getMode(heatpump).equals("Dry")) {
			temp = TEMP_DRY;
		}
		return temp - 17;
	}

	/**
	 * Auto, and any string that matches no name, give 0; Heat gives 4.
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
	 * Dry mode forces 2, the same code as Low. Med gives 3 and High gives 4, while Auto, 4, 5 and
	 * unmatched strings give 0.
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
