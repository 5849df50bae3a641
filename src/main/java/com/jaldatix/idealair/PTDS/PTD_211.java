/*
 * Builds an array with 8 value bytes from the stored settings of a named heat pump. Four data
 * bytes carry a fixed first byte, fan and swing, mode with temperature and power, and a swing
 * code. They are followed by 255 minus each of them in the same order. Mitsubishi8ByteDataTrain
 * calls the public helpers, each of which turns one stored setting into a small field that it
 * shifts into place.
 */
package com.jaldatix.idealair.PTDS;

import com.jaldatix.idealair.IRTS.IRT_151;
import com.jaldatix.idealair.myApplication;
import com.jaldatix.idealair.myApplication.Function;

import static com.jaldatix.idealair.myApplication.getFanspeed;
import static com.jaldatix.idealair.myApplication.getMode;
import static com.jaldatix.idealair.myApplication.getPowerState;
import static com.jaldatix.idealair.myApplication.isVaneSwingH;

/**
 * 8 byte Bidir
 */
public class PTD_211 {

    /**
     * getPower returns one of these, and the train multiplies POWERON by that result before
     * shifting it to bit 7 of byte 13.
     */
    static  final int POWEROFF = 0x00;
    static  final int POWERON  = 0x01;

    /**
     * Fan codes for bits 4–5 of byte 12; speeds 1, 4 and 5 share code 0 with Auto.
     */
    static  final int FAN_1    = 0x00;
    static  final int FAN_2    = 0x01;
    static  final int FAN_3    = 0x02;
    static  final int FAN_4    = 0x00;
    static  final int FAN_5    = 0x00;
    static  final int FAN_AUTO = 0x00;

    /**
     * Mode codes for bits 4–6 of byte 13, with Auto at 0.
     */
    static  final int MODE_HEAT        = 0x04;
    static  final int MODE_COOL        = 0x02;
    static  final int MODE_DRY         = 0x01;
    static  final int MODE_DRY_FANSPD  = 0x00;
    static  final int MODE_FAN         = 0x03;
    static  final int MODE_AUTO        = 0x00;
    static  final int MODE_AUTO_FANSPD = -1;


    static  final int TEMP_DRY         = 24;
    static  final int TEMP_AUTO        = -1;
    static  final int TEMP_FAN         = -1;

    static int vaneVPosition = 0x00;
    static int vaneHPosition = 0x00;

    static int byte1 = 0x00;
    static int byte2 = 0x00;
    static int byte3 = 0x00;
    static int byte4 = 0x00;

    /**
     * Generates a 8-byte data train; the last four bytes are the complements of the first four
     */
    public static int[] Mitsubishi8ByteDataTrain( Function function, String heatpump) {
        int[] dataByte = IRT_151.load(8);

        int  vSwing = 0x02;
        if (isVaneSwingH(heatpump)) {
            vSwing = 0x01;
        }

        byte hSwing = 0;
        // The byte is promoted to int by the shift, so hSwing << 6 puts 0x40 into byte 12 when
        // set.
        if (isVaneSwingH(heatpump)) {
            hSwing = 0x01;
        }

        dataByte[11] = 0x0A;
        // Example: fan "3" (code 2) with swing gives 0x20 | 0x40 = 0x60, complement 0x9F.
        dataByte[12] = (getFanValue(heatpump) << 4) | (hSwing << 6);
        // * binds tighter than <<, so POWERON * power is 0 or 1 before it moves to bit 7. Example:
        // Cool at 24 degrees, on: 0x20 | 8 | 0x80 = 0xA8, complement 0x57.
        dataByte[13] = (getModeValue(heatpump) << 4) | getTemp(heatpump) | (POWERON * getPower(function, heatpump) << 7);
        // The swing code lands in bits 4–5, giving 0x20 or 0x10.
        dataByte[14] = (vSwing << 4);


        // The complements are computed after all four data bytes are final; changing a data byte
        // afterwards would leave its pair out of step.
        dataByte[15] = 0xFF - dataByte[11];
        dataByte[16] = 0xFF - dataByte[12];
        dataByte[17] = 0xFF - dataByte[13];
        dataByte[18] = 0xFF - dataByte[14];


        return dataByte;
    }


    public static int getPower(Function function, String heatpump) {
        int power = getPowerState(heatpump);

        if (function == Function.Power_off) {
            power = 0;
        }

        if (function == Function.Power_on) {
            power = 1;
        }

        if (power == 0) {
            return POWEROFF;
        } else {
            return POWERON;
        }
    }

    public static int getTemp(String heatpump) {

        int temp = myApplication.getTemp(heatpump);

        if (getMode(heatpump).equals("Auto")) {
        }
        if (getMode(heatpump).equals("Dry")) {
            temp = TEMP_DRY;
        }

        // Degrees above 16 fill bits 0–3, so 16 through 31 map to 0–15. Dry uses TEMP_DRY, giving
        // 8.
        return temp - 16;
    }

    /**
     * Unmatched mode strings keep MODE_AUTO, which is 0.
     */
    public static int getModeValue(String heatpump) {
        int _mode = MODE_AUTO;
        String mode = getMode(heatpump);

        if (mode.equals("Auto")) {
            _mode = MODE_AUTO;
        } else if (mode.equals("Heat")) {
            _mode = MODE_HEAT;
        } else if (mode.equals("Cool")) {
            _mode = MODE_COOL;
        } else if (mode.equals("Dry")) {
            _mode = MODE_DRY;
        } else if (mode.equals("Fan")) {
            _mode = MODE_FAN;
        }

        return _mode;
    }

    /**
     * Dry forces FAN_AUTO. Other modes map word or numeric speed names, and unmatched strings keep
     * FAN_AUTO.
     */
    public static int getFanValue(String heatpump) {
        int fanspd = FAN_AUTO;

        if (getMode(heatpump).equals("Auto")) {
        }
        if (getMode(heatpump).equals("Dry")) {
            fanspd = FAN_AUTO;
        } else {
            String fanspeed = getFanspeed(heatpump);
            if (fanspeed.equals("Auto")) {
                fanspd = FAN_AUTO;
            } else if (fanspeed.equals("Low") || fanspeed.equals("1")) {
                fanspd = FAN_1;
            } else if (fanspeed.equals("Med") || fanspeed.equals("2")) {
                fanspd = FAN_2;
            } else if (fanspeed.equals("High") || fanspeed.equals("3")) {
                fanspd = FAN_3;
            } else if (fanspeed.equals("4")) {
                fanspd = FAN_4;
            } else if (fanspeed.equals("5")) {
                fanspd = FAN_5;
            }

        }
        return fanspd;
    }

}
