/*
 * Encodes the stored air-conditioner state into a four-byte infrared frame in the buffer from
 * IRT_23.load(4). Byte 11 is the fixed 0x88, byte 12 packs the power code above the mode code,
 * byte 13 packs the temperature offset above the fan code, and byte 14 carries a checksum in its
 * high nibble. Power is resolved first by getPower, and an off result clears mode and temperature.
 */
package com.jaldatix.idealair.PTDS;

import android.util.Log;

import com.jaldatix.idealair.IRTS.IRT_23;
import com.jaldatix.idealair.myApplication;

public class PTD_030_2 {

    /**
     * POWER_OFF shifted left by four gives 0xC0 in byte 12, and POWER_ON adds nothing.
     */
    static final int POWER_OFF = 12;
    static final int POWER_ON = 0;

    static final int TEMP_AUTO = -1;
    static final int TEMP_DRY = -1;

    /**
     * These codes occupy the low nibble of byte 12 under the power nibble.
     */
    static final int MODE_COOL = 8;
    static final int MODE_DRY = 9;
    static final int MODE_FAN = 10;
    static final int MODE_AUTO = 11;
    static final int MODE_HEAT = 12;

    static final int MODE_AUTO_FANSPD = -1;
    static final int MODE_DRY_FANSPD = -1;

    /**
     * Speeds 1, 4 and 5 all encode as 0, since FAN_4 and FAN_5 equal FAN_1.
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
     * For Cool, 20 and fan "3" with power on: byte 12 is 0x08, byte 13 is 4+(5<<4) = 0x54, and
     * nibbles 8+8+0+8+5+4 = 33 give 33 & 0x0F = 1, so byte 14 is 0x10.
     */
    public static int[] LG4ByteTrain(myApplication.Function function, String heatpump) {
        int[] dataByte = IRT_23.load(4);

        if (myApplication.isVaneSwingV(heatpump)) {
        }
            int modeValue = getModeValue(heatpump);
            int temp = getTemp(function, heatpump);

        // Zeroing keeps byte 12 at exactly 0xC0 when off, and leaves only the fan nibble in byte
        // 13.
        if (getPower(function, heatpump) == POWER_OFF) {
            modeValue = 0;
            temp = 0;//is off;
        }

        dataByte[11] = 0b10001000;
        dataByte[12] = (getPower(function, heatpump) << 4) + modeValue;
        dataByte[13] = getFanValue(heatpump) + (temp << 4);
        int sum3Nibbles = 0;

        for (int i = 0; i < 3; i++)
            sum3Nibbles = sum3Nibbles + ((dataByte[i + 11] & 0xF0) >> 4) + ((dataByte[i + 11]) & 0x0F);
        Log.v("IMP", "sum of nibbles = " + sum3Nibbles);

        dataByte[14] = ((sum3Nibbles & 0x0F)) << 4;
        return dataByte;
    }

    /**
     * Power_off and Power_on override the stored state, and any other function uses
     * myApplication.getPowerState.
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
     * A Power_off function returns 0 at once. Otherwise the stored setting is offset by 15, so 24
     * becomes 9 and the valid range 15 to 30 fits one nibble.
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
     * The comparison is exact and case-sensitive, and anything not listed becomes MODE_AUTO.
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
     * Branches are tried in order and the first match wins, so "Med" maps to FAN_2 and "High" to
     * FAN_4. Unmatched labels give FAN_AUTO.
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
