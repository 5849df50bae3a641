/*
 * Builds the int array of frame bytes for one heat pump from its stored settings, starting from
 * the array returned by IRT_158.load(6). Three data bytes, at indexes 12, 14 and 16, are each
 * preceded by their complement, 0xFF minus the value. The first data byte packs the swing code and
 * the fan code around a fixed low nibble. The second packs mode, power and temperature, and the
 * third is a constant. Every setting is read from myApplication by the heatpump key on each call.
 */
package com.jaldatix.idealair.PTDS;

import static com.jaldatix.idealair.myApplication.isVaneSwingH;

import com.jaldatix.idealair.IRTS.IRT_158;
import com.jaldatix.idealair.myApplication;
import com.jaldatix.idealair.myApplication.Function;

public class PTD_229 {
	static final int FAN_1 = 0x03;
	static final int FAN_2 = 0x02;
	static final int FAN_3 = 0x01;
	static final int FAN_4 = 0x00;
	static final int FAN_5 = 0x00;
	static final int FAN_AUTO = 0x00;

	static final int MODE_AUTO_FANSPD = -0x01;
	static final int MODE_DRY_FANSPD = 0x03;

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

	public static int[] Mitsubishi6ByteDataTrain(Function function,
			String heatpump) {
		int[] dataByte = IRT_158.load(6);
		// The swing code is 1 without swing and 2 with it, and it occupies bits 4 and 5.
		int hSwing = 0x01;
		if (isVaneSwingH(heatpump)) {
			hSwing = 0x02;
		}
		// The low nibble is fixed at 0x0F and the fan code fills bits 6 and 7. Low (3) without
		// swing gives 0xC0 | 0x10 | 0x0F = 0xDF, with complement 0x20.
		dataByte[12] = hSwing << 4
				| 0x0F
				| getFanValue(heatpump) << 6;
		dataByte[11] = 0xFF - dataByte[12];
		// Mode takes bits 0 to 2, power bit 3 and the temperature offset bits 4 to 7. Cool, on, 22
		// degrees gives 0x59, with complement 0xA6.
		dataByte[14] = getModeValue(heatpump) | getPower(function, heatpump)
				<< 3 | getTemp(heatpump) << 4;
		dataByte[13] = 0xFF - dataByte[14];
		// The fixed 0xA1 has its complement 0x5E at index 15.
		dataByte[16] = 0xA1;
		dataByte[15] = 0xFF - dataByte[16];
		return dataByte;
	}

	/**
	 * The stored state is overridden by an explicit Power_off or Power_on. Any state other than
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
	 * Auto mode keeps the stored setting and only Dry forces 24. The setting minus 17 must stay
	 * within 0 to 15 to fit its four bits.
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
	 * Heat gives 4. Auto, and any unmatched string, give 0.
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
	 * Codes fit in two bits: Low 3, Med 2, High 1. Dry mode forces 3, the same code as Low, and
	 * Auto, 4, 5 and unmatched strings give 0.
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
