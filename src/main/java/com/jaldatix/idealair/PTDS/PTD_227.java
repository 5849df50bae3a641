/*
 * Builds the int array of frame bytes for one heat pump from its stored settings, starting from
 * the array returned by IRT_151.load(10). It writes three data bytes, at indexes 12, 14 and 16,
 * each preceded by its complement, 0xFF minus the value, and then fixed bytes at 17 to 20. getTemp
 * fills the temperature byte, while getFanValue, getModeValue and getPower are packed together
 * into one byte. All settings are read from myApplication by the heatpump key on each call.
 */
package com.jaldatix.idealair.PTDS;

import static com.jaldatix.idealair.myApplication.isVaneSwingH;

import com.jaldatix.idealair.IRTS.IRT_151;
import com.jaldatix.idealair.myApplication;
import com.jaldatix.idealair.myApplication.Function;

public class PTD_227 {
	static final int FAN_1 = 0x06;
	static final int FAN_2 = 0x04;
	static final int FAN_3 = 0x02;
	static final int FAN_4 = 0x00;
	static final int FAN_5 = 0x00;
	static final int FAN_AUTO = 0x00;

	static final int MODE_AUTO_FANSPD = -0x01;
	static final int MODE_DRY_FANSPD = 0x06;

	static final int POWEROFF = 0x00;
	static final int POWERON = 0x01;

	static final int MODE_DRY = 0x02;
	static final int MODE_HEAT = 0x03;
	static final int MODE_COOL = 0x01;
	static final int MODE_FAN = 0x00;
	static final int MODE_AUTO = 0x00;

	static final int TEMP_FAN = -1;
	static final int TEMP_AUTO = 25;
	static final int TEMP_DRY = 24;

	static int vaneVPosition = 0x00;
	static int vaneHPosition = 0x00;

	static int byte1 = 0x00;
	static int byte2 = 0x00;
	static int byte3 = 0x00;
	static int byte4 = 0x00;

	/**
	 * The complement at each odd index is derived from the data byte after it, so the data byte
	 * must be written first.
	 */
	public static int[] Mitsubishi10ByteDataTrain(Function function,
			String heatpump) {
		int[] dataByte = IRT_151.load(10);

		if (isVaneSwingH(heatpump)) {
		}
		// The fixed 0x40 at index 12 has its complement 0xBF at index 11.
		dataByte[12] = 0x40;
		dataByte[11] = 0xFF - dataByte[12];
		// The temperature offset fills the low bits beside the fixed 0x20 bit. In Auto mode the
		// setting is 25, so the offset is 8 and the byte is 0x28, with complement 0xD7.
		dataByte[14] = getTemp(heatpump) | 0x20;
		dataByte[13] = 0xFF - dataByte[14];
		// The fan code takes bits 0 to 2, mode bits 3 and 4, and power bit 5. Cool, Med, on gives
		// 0x04 | 0x08 | 0x20 = 0x2C, with complement 0xD3.
		dataByte[16] = getFanValue(heatpump) | (getModeValue(heatpump) << 3)
				| (getPower(function, heatpump) << 5);
		dataByte[15] = 0xFF - dataByte[16];
		// Indexes 17 to 20 are constants and do not depend on any setting.
		dataByte[17] = 0xFF;
		dataByte[18] = 0x00;
		dataByte[19] = 0x2D;
		dataByte[20] = 0xD2;

		return dataByte;
	}

	/**
	 * The stored state is overridden by an explicit Power_off or Power_on. Any remaining state
	 * other than POWEROFF yields 1.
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
	 * Auto mode forces 25 and Dry mode forces 24; otherwise the stored setting is used. The result
	 * is the setting minus 17, so 22 gives 5.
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
	 * Heat gives 3. Fan and Auto both give 0, because MODE_FAN equals MODE_AUTO, so the two cannot
	 * be told apart in the frame.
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
	 * The codes descend with speed: Low 6, Med 4, High 2. Dry mode forces 6, the same code as Low,
	 * and Auto, 4, 5 and unmatched strings give 0.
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
