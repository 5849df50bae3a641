/*
 * Fills indexes 11–14 of the array returned by IRT_23.load(4) for one heatpump key. The four
 * values are a fixed header, mode with power, fan with setpoint, and a checksum nibble. The public
 * builder calls private mappers that read settings from myApplication and turn them into nibble
 * codes. getPower and getTemp also honour a Power_off or Power_on function passed in. No field is
 * written, so calls are independent of each other.
 */
package com.jaldatix.idealair.PTDS;

import android.util.Log;

import com.jaldatix.idealair.IRTS.IRT_23;
import com.jaldatix.idealair.myApplication;

public class PTD_030 {
    static final int POWER_OFF = 0x0C;
    static final int POWER_ON = 0;
    static final int TEMP_AUTO = -1;
    static final int TEMP_DRY = -1;
    static final int MODE_AUTO = 0x0B;
    static final int MODE_COOL = 0x08;
    static final int MODE_DRY = 0x09;
    static final int MODE_FAN = 0x0A;
    static final int MODE_HEAT = 0x0C;
    static final int MODE_DRY_FANSPD = -1;
    static final int MODE_AUTO_FANSPD = -1;
    static final int FAN_AUTO = 5;
    /**
     * FAN_1, FAN_4 and FAN_5 share the value 0, so those speeds send the same code.
     */
    static final int FAN_1 = 0;
    static final int FAN_2 = 2;
    static final int FAN_3 = 4;
    static final int FAN_4 = 0;
    static final int FAN_5 = 0;
    static int vaneVPosition = 0;
    static int vaneHPosition = 0;
    static int byte1 = 0;
    static int byte2 = 0;
    static int byte3 = 0;
    static int byte4 = 0;
    static final int[] vaneVPositions = {2, 3, 4, 5, 6};
    static final int[] vaneHPositions = {2, 3, 4, 5, 6, 12};


    public static int[] LG4ByteTrain(myApplication.Function function, String heatpump) {

        int[] dataByte = IRT_23.load(4);

        int iVVane = 0x08;
        if (myApplication.isVaneSwingV(heatpump)) {
            iVVane = 0x01;
        }

//        byte 11: LG brand id 0x88
//        byte 12: mode in the low nibble, power in the high nibble
//        byte 13: fan speed in the low nibble, setpoint in the high nibble
//        byte 14: checksum (sum of the nibbles of bytes 11-13) in the high nibble

        dataByte[11] = 0x88;
        // Power fills the high nibble, giving 0xC0 when off and 0 when on, above a mode code from
        // 0x08 to 0x0C.
        dataByte[12] = getModeValue(heatpump) + (getPower(function, heatpump) << 4);
        // Setpoint minus 15 fills the high nibble, so only setpoints 15–30 fit; 24 with fan "2"
        // gives 2 + (9 << 4) = 0x92.
        dataByte[13] = getFanValue(heatpump) + (getTemp(function, heatpump) << 4);
        // Example for Cool, on, 24, fan "2": the nibble pairs 8+8, 0+8 and 9+2 sum to 35, and 35 &
        // 0x0F = 3 puts 0x30 in index 14. Only the low four bits of the sum survive.
        int iChkSum = 0;
        for (int b = 0; b < 3; b++) {
            iChkSum = iChkSum + ((dataByte[b + 11] & 0xF0) >> 4) + (dataByte[b + 11] & 0x0F);
        }
        Log.v("IMP", "sum of nibbles = " + iChkSum);
        dataByte[14] = (iChkSum & 0x0F) << 4;
        return dataByte;
    }


    /**
     * Starts from the stored power state and lets Power_off or Power_on override it. It then maps
     * 0 to 0x0C and every other value to POWER_ON (0).
     */
    private static int getPower(myApplication.Function function, String heatpump) {
        int iPower = myApplication.getPowerState(heatpump);
        if (function == myApplication.Function.Power_off) {
            iPower = 0;
        }
        if (function == myApplication.Function.Power_on) {
            iPower = 1;
        }
        if (iPower == 0) {
            iPower = 0x0C;
        } else {
            iPower = POWER_ON;
        }
        return iPower;
    }

    /**
     * Sends 0 for a Power_off call and otherwise the setpoint offset by 15.
     */
    private static int getTemp(myApplication.Function function, String heatpump) {
        int i = 0;

        if (function == myApplication.Function.Power_off) {
            i = 0;
        } else {
            i = myApplication.getTemp(heatpump) - 15;
        }
        return i;
    }

    /**
     * Unknown modes fall back to MODE_AUTO.
     */
    private static int getModeValue(String heatpump) {
        int i = MODE_AUTO;
        String mode = myApplication.getMode(heatpump);
        if (mode.equals("Auto")) {
            i = MODE_AUTO;
        } else if (mode.equals("Heat")) {
            i = MODE_HEAT;
        } else if (mode.equals("Cool")) {
            i = MODE_COOL;
        } else if (mode.equals("Dry")) {
            i = MODE_DRY;
        } else if (mode.equals("Fan")) {
            i = MODE_FAN;
        }
        return i;
    }

    /**
     * The result depends only on the fan-speed string: "Auto" and unknown strings give 5,
     * "1"/"Low" give 0, "2"/"Med" 2, "3" 4, and "4", "High" and "5" give 0.
     */
    private static int getFanValue(String heatpump) {
        int i = FAN_AUTO;
        String fanSpeed = myApplication.getFanspeed(heatpump);
        if (myApplication.getMode(heatpump) == "Auto") {
            i = FAN_AUTO;
        }
        if (fanSpeed.equals("Auto")) {
            i = FAN_AUTO;
        } else if (fanSpeed.equals("1") || fanSpeed.equals("Low")) {
            i = FAN_1;
        } else if (fanSpeed.equals("2") || fanSpeed.equals("Med")) {
            i = FAN_2;
        } else if (fanSpeed.equals("3") || fanSpeed.equals("Med")) {
            i = FAN_3;
        } else if (fanSpeed.equals("4") || fanSpeed.equals("High")) {
            i = FAN_4;
        } else if (fanSpeed.equals("5") || fanSpeed.equals("High")) {
            i = FAN_5;
        }
        return i;
    }

}
