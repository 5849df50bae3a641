/*
 * Builds one frame for a heat pump from the power function, mode, fan speed, temperature and
 * vertical vane setting, and closes it with a nibble-sum checksum. The vertical vane position
 * persists between calls in the static vaneVPosition. Each vVanes_change advances it, and the
 * point where it wraps depends on the mode.
 */
package com.jaldatix.idealair.PTDS;

import com.jaldatix.idealair.IRTS.IRT_010;
import com.jaldatix.idealair.myApplication;
import com.jaldatix.idealair.myApplication.Function;

public class PTD_080 {

	/**
	 * Shared by every heat pump; getVerticalVane advances, wraps and clamps it.
	 */
	static int vaneVPosition = 1;

	final static int MODE_AUTO = 0;
	final static int MODE_HEAT = 1;
	final static int MODE_COOL = 2;
	final static int MODE_DRY = 3;
    final static int MODE_FAN = 0;

	final static int MODE_DRY_FANSPD = -1;
	final static int MODE_AUTO_FANSPD = -1;

    final static int FAN_1 = 2;
    final static int FAN_2 = 3;
    final static int FAN_3 = 1;
    final static int FAN_4 = 0;
    final static int FAN_5 = 0;
	final static int FAN_AUTO = 0;

	final static int TEMP_AUTO = -1;
	final static int TEMP_DRY = -1;

	final static int POWER_ON = 1;
	final static int POWER_OFF = 0;

	public static int[] Panasonic12ByteTrain(Function function, String heatpump) {
		int[] dataByte = IRT_010.load(12);

		dataByte[11] = 0x40;
		dataByte[12] = 0x00;
		dataByte[13] = 0x14;
		dataByte[14] = 0x81;
		dataByte[15] = 0x25;

        // The power field comes only from the function: 1 for Power_off, 2 for Power_on and 0 for
        // anything else. The stored power state is not read.
        int power = 0;
		if (function == Function.Power_off)
         power = 1;
		if (function == Function.Power_on)
         power = 2;

		// Power takes bits 0 and 1, fan bits 2 and 3, and mode bits 6 and 7. Power_on, Cool, fan
		// "1" gives 2 + 8 + 128 = 138 (0x8A).
		dataByte[16] = power + (getFanValue(heatpump) << 2) + (getModeValue(heatpump) << 6);

        int temperatureLow = 0;
        int vertical = 0;
		if (myApplication.getMode(heatpump).equals("Auto"))
         temperatureLow = 1;

		// The temperature offset is shifted left by one and Auto sets bit 7, so 24 degrees gives
		// 40 (0x28), or 168 in Auto.
		dataByte[17] = (getTemp(heatpump) << 1) + (temperatureLow << 7);

		dataByte[18] = 0xEC;
		dataByte[19] = 0x00;
		dataByte[20] = 0x00;

		vertical = getVerticalVane(function, heatpump) ;

		dataByte[21] = vertical;

		// checksum: sum of all nibbles of bytes 11..21 minus 8
		int lowNibbles = 0;
		int highNibbles = 0;
		for (int i = 0; i < 11; i++) {
			lowNibbles += dataByte[i + 11] & 0x0F;
			highNibbles += (dataByte[i + 11] & 0xF0) >> 4;
		}
		// The fixed bytes contribute 51 nibble units. With 0x8A, 0x28 and vane 0 the variable
		// bytes add 28, so the checksum is 79 - 8 = 71 (0x47).
		dataByte[22] = (lowNibbles + highNibbles - 8) & 0xFF;

		return dataByte;
	}

    /**
     * Returns temp - 4 in every mode.
     */
    private static int getTemp(String heatpump) {
        int temp = myApplication.getTemp(heatpump);

        // Auto and Dry keep the set temperature
        if (myApplication.getMode(heatpump).equals("Auto")) {
        }
        if (myApplication.getMode(heatpump).equals("Dry")) {
        }

        return temp - 4;
    }

    private static int getModeValue(String heatpump) {
        String mode = myApplication.getMode(heatpump);
        // Unmatched modes keep MODE_FAN, which is 0 like MODE_AUTO.
        int modeValue = MODE_FAN;

        if (mode.equals("Auto"))
            modeValue = MODE_AUTO;
        else if (mode.equals("Heat"))
            modeValue = MODE_HEAT;
        else if (mode.equals("Cool"))
            modeValue = MODE_COOL;
        else if (mode.equals("Dry"))
            modeValue = MODE_DRY;
        else if (mode.equals("Fan"))
            modeValue = MODE_FAN;
        return modeValue;
    }

    private static int getFanValue(String heatpump) {
        // "1" or "Low" gives 2, "2" or "Med" gives 3, and "3" or "High" gives 1; anything else
        // gives 0.
        int fanValue = FAN_AUTO;
        String fanSpeed = myApplication.getFanspeed(heatpump);

        // Auto and Dry keep the selected fan speed
        if (myApplication.getMode(heatpump) == "Auto") {
        }
        if (myApplication.getMode(heatpump) == "Dry") {
        }

        if (fanSpeed.equals("Auto"))
            fanValue = FAN_AUTO;
        else if (fanSpeed.equals("1") || fanSpeed.equals("Low"))
            fanValue = FAN_1;
        else if (fanSpeed.equals("2") || fanSpeed.equals("Med"))
            fanValue = FAN_2;
        else if (fanSpeed.equals("3") || fanSpeed.equals("High"))
            fanValue = FAN_3;

        return fanValue;
    }

    /**
     * Auto vanes send 7. Swing, or a state that is neither fixed nor swinging, sends 0. A fixed
     * vane sends the stored position.
     */
    private static int getVerticalVane(Function function, String heatpump) {
        int vertical = 0;
        if(myApplication.isVaneAuto(heatpump)){
            vertical = 7;
        }else {
            if (!myApplication.isVaneSwingV(heatpump)) {
                if (myApplication.isVaneFixV(heatpump)) {
                    if (function == Function.vVanes_change) {
                        // In Heat and Fan the position cycles 1 to 5, otherwise 1 to 3. From 3 in
                        // Cool a change gives 4, which wraps to 1.
                        vaneVPosition++;
                        if (myApplication.getMode(heatpump).equals("Heat") || myApplication.getMode(heatpump).equals("Fan")){
                            if (vaneVPosition >= 6)
                                vaneVPosition = 1;
                        }else{
                            if (vaneVPosition >= 4)
                                vaneVPosition = 1;
                        }
                        vertical = vaneVPosition ;
                    } else if (myApplication.isVaneFixV(heatpump)) {
                        if (myApplication.getMode(heatpump).equals("Heat") || myApplication.getMode(heatpump).equals("Fan")) {
                            vertical = vaneVPosition;
                        }else{
                            // A position of 4 or 5 left over from Heat or Fan is clamped to 3 and
                            // stored, so the next change starts from there.
                            if (vaneVPosition >= 4)
                                vaneVPosition = 3;
                            vertical = vaneVPosition;
                        }
                    }
                }
            }
        }
        return vertical;
    }
}
