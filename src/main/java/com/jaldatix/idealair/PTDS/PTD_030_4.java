/*
 * Builds a four-byte infrared state frame in the buffer from IRT_23_3.load(4), using header 0x86
 * in byte 11. Byte 12 carries the power code in its high nibble and the mode in its low nibble,
 * and byte 13 carries the temperature offset high and the fan code low. Byte 14 holds the nibble
 * sum modulo 15, shifted into its high nibble. getPower is consulted first, and an off result
 * zeroes mode and temperature.
 */
package com.jaldatix.idealair.PTDS;

import android.util.Log;

import com.jaldatix.idealair.IRTS.IRT_23_3;
import com.jaldatix.idealair.myApplication;

public class PTD_030_4 {

    /**
     * When shifted four bits, POWER_OFF sets byte 12 to 0xC0, while POWER_ON contributes nothing.
     */
    static final int POWER_OFF = 12;
    static final int POWER_ON = 0;

    static final int TEMP_AUTO = -1;
    static final int TEMP_DRY = -1;

    /**
     * These values fill the low nibble of byte 12.
     */
    static final int MODE_COOL = 8;
    static final int MODE_DRY = 9;
    static final int MODE_FAN = 10;
    static final int MODE_AUTO = 11;
    static final int MODE_HEAT = 12;

    static final int MODE_AUTO_FANSPD = -1;
    static final int MODE_DRY_FANSPD = -1;

    /**
     * FAN_1, FAN_4 and FAN_5 are all 0, so those speeds share one encoding.
     */
    static final int FAN_1 = 0;
    static final int FAN_2 = FAN_1 + 2;
    static final int FAN_3 = FAN_1 + 4;
    static final int FAN_4 = FAN_1 + 0;
    static final int FAN_5 = FAN_1 + 0;
    static final int FAN_AUTO = FAN_1 + 5;

    static final int[] vaneVPositions = {2, 3, 4, 5, 6};
    static int vaneVPosition = 0;
    static final int[] vaneHPositions = {2, 3, 4, 5, 6, 0x0C};
    static int vaneHPosition = 0;

    static int byte1 = 0;
    static int byte2 = 0;
    static int byte3 = 0;
    static int byte4 = 0;



    /**
     * For Cool, 24 and fan "Low" with power on: byte 12 is 0x08 and byte 13 is 0x90. Nibbles
     * 8+6+0+8+9+0 = 31, and 31 % 15 = 1, so byte 14 is 0x10.
     */
    public static int[] LG4ByteTrain(myApplication.Function function, String heatpump) {
        int[] dataByte = IRT_23_3.load(4);

        if (myApplication.isVaneSwingV(heatpump)) {
        }

        int modeValue = getModeValue(heatpump);
        int temp      = getTemp(function, heatpump);

        // when switched off, mode and temperature are sent as zero
        if (getPower(function, heatpump) == POWER_OFF) {
            modeValue = 0;
            temp = 0;
        }

        dataByte[11] = 0b10000110;
        dataByte[12] = (getPower(function, heatpump) << 4) + modeValue;
        dataByte[13] = getFanValue(heatpump) + (temp << 4);

        int suma3Nibbles = 0;

        for (int i = 0; i < 3; i++)
            suma3Nibbles = suma3Nibbles + ((dataByte[i + 11] & 0xF0) >> 4) + ((dataByte[i + 11]) & 0x0F);
      Log.v("IMP", "sum of nibbles = " + suma3Nibbles);

    // Modulo 15 keeps the result in 0 to 14, so a sum of 30 yields 0 rather than the 14 that
    // masking with 0x0F would give.
    dataByte[14] = (suma3Nibbles % 15) << 4;

        return dataByte;
    }

    /**
     * The Power_off and Power_on functions override the state stored in myApplication, and other
     * functions read it unchanged.
     */
    private static int getPower(myApplication.Function function, String heatpump) {
        int powerByte = POWER_ON;
        int power = myApplication.getPowerState(heatpump);
      if (function == myApplication.Function.Power_off) power = 0;
        if (function == myApplication.Function.Power_on)  power = 1;

        if (power == 0) powerByte = POWER_OFF;
        return powerByte;
    }

    /**
     * Returns 0 for a Power_off function. Otherwise it subtracts 15 from the stored setting, so 22
     * becomes 7, and 15 to 30 stay within one nibble.
     */
    private static int getTemp(myApplication.Function function, String heatpump) {
        int tempByte = 0;
        if (function == myApplication.Function.Power_off) return tempByte;

        int temp = myApplication.getTemp(heatpump);

        if (myApplication.getMode(heatpump).equals("Auto")) {
        }

        if (myApplication.getMode(heatpump).equals("Dry")) {
        }

        tempByte = temp-15;
        return tempByte;
    }

    /**
     * An exact, case-sensitive match, with MODE_AUTO for any unrecognised mode string.
     */
    private static int getModeValue(String heatpump) {
        int modeValue = MODE_AUTO;
        String mode = myApplication.getMode(heatpump);

        if (mode.equals("Auto")) {
            modeValue = MODE_AUTO;
        } else if (mode.equals("Heat")) {
            modeValue = MODE_HEAT;
        } else if (mode.equals("Cool")) {
            modeValue = MODE_COOL;
        } else if (mode.equals("Dry")) {
            modeValue = MODE_DRY;
        } else if (mode.equals("Fan")) {
            modeValue = MODE_FAN;
        }
    return modeValue;
    }

    /**
     * The first matching label wins, so "Med" selects FAN_2 and "High" selects FAN_4. Labels that
     * match nothing leave FAN_AUTO.
     */
    private static int getFanValue(String heatpump) {
        int fanValue = FAN_AUTO;
        String fanSpeed = myApplication.getFanspeed(heatpump);

        if (myApplication.getMode(heatpump) == "Auto") {
        }
        if (myApplication.getMode(heatpump) == "Dry") {
        }

        if (fanSpeed.equals("Auto")) {
            fanValue = FAN_AUTO;
        } else if (fanSpeed.equals("1") || fanSpeed.equals("Low")) {
            fanValue = FAN_1;        //low
        } else if (fanSpeed.equals("2") || fanSpeed.equals("Med")) {
            fanValue = FAN_2;
        } else if (fanSpeed.equals("3") || fanSpeed.equals("Med")) {
            fanValue = FAN_3;
        } else if (fanSpeed.equals("4") || fanSpeed.equals("High")) {
            fanValue = FAN_4;//high
        } else if (fanSpeed.equals("5") || fanSpeed.equals("High")) {
            fanValue = FAN_5;//high
        }
    return fanValue;
    }

}
