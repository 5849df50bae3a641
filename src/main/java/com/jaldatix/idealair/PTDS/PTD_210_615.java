/*
 * Builds an array with 14 value bytes from the stored settings of a named heat pump, laid out like
 * PTD_210_589's train except that byte 23 is 0x30 instead of zero. The bytes are a fixed five-byte
 * header, power, mode, temperature, fan combined with swing, then a checksum.
 * Mitsubishi14ByteDataTrain calls the four public helpers for bytes 16 to 19 and then sums the
 * thirteen bytes before the checksum.
 */
package com.jaldatix.idealair.PTDS;

import com.jaldatix.idealair.IRTS.IRT_150;
import com.jaldatix.idealair.myApplication;
import com.jaldatix.idealair.myApplication.Function;

import static com.jaldatix.idealair.myApplication.getFanspeed;
import static com.jaldatix.idealair.myApplication.getMode;
import static com.jaldatix.idealair.myApplication.getPowerState;
import static com.jaldatix.idealair.myApplication.isVaneSwingH;

/**
 * 14 byte Bidir
 */
public class PTD_210_615 {

    /**
     * Byte 16 ORs these with 32, giving 0x20 when off and 0x24 when on.
     */
    static  final int POWEROFF = 0x00;
    static  final int POWERON  = 0x04;

    /**
     * Fan codes for the low three bits of byte 19; speeds 4 and 5 map to the same 0 as Auto.
     */
    static  final int FAN_1    = 0x02;
    static  final int FAN_2    = 0x03;
    static  final int FAN_3    = 0x05;
    static  final int FAN_4    = 0x00;
    static  final int FAN_5    = 0x00;
    static  final int FAN_AUTO = 0x00;

    /**
     * Mode codes written as the whole of byte 17; Dry also forces MODE_DRY_FANSPD as its fan code.
     */
    static  final int MODE_HEAT        = 0x01;
    static  final int MODE_COOL        = 0x03;
    static  final int MODE_DRY         = 0x02;
    static  final int MODE_DRY_FANSPD  = 0x02;
    static  final int MODE_FAN         = 0x07;
    static  final int MODE_AUTO        = 0x08;
    static  final int MODE_AUTO_FANSPD = -1;


    /**
     * Fixed Dry temperature, which becomes byte code 7.
     */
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
     * Generates a 14-byte data train
     */
    public static int[] Mitsubishi14ByteDataTrain( Function function, String heatpump) {
        // Data goes from index 11 of the array load(14) returns, and the checksum goes at index
        // 24.
        int[] dataByte = IRT_150.load(14);
        int checksum = 0;

        int hSwing = 0x00;

        if (isVaneSwingH(heatpump)) {
            hSwing = 0x07;
        }

        dataByte[11] = 0x23;
        dataByte[12] = 0xCB;
        dataByte[13] = 0x26;
        dataByte[14] = 0x01;
        dataByte[15] = 0x00;

        dataByte[16] = getPower(function, heatpump) | 32;
        dataByte[17] = getModeValue(heatpump);
        dataByte[18] = getTemp(heatpump);
        // Because << binds tighter than |, swing 7 occupies bits 3–5 above the fan code: fan "3"
        // (5) with swing gives 61 (0x3D).
        dataByte[19] = getFanValue(heatpump) | hSwing << 3;
        dataByte[20] = 0x00;
        dataByte[21] = 0x00;
        dataByte[22] = 0x00;
        // This byte enters the checksum, so it adds 48 to the sum.
        dataByte[23] = 0x30;


        // calculate checksum
        for (int i = 0; i < 13; i++) {
            checksum += dataByte[i + 11];
        }
        checksum = checksum & 0xFF;

        dataByte[24] = checksum;

        return dataByte;
    }


    /**
     * Power_off and Power_on win over the stored state; otherwise any nonzero state selects
     * POWERON.
     */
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
        // Counts down from 31: 24 degrees gives 7, 30 gives 1.
        return 31 - temp;
    }

    /**
     * Strings other than the five modes keep MODE_AUTO, 8.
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
     * In Dry the stored fan speed is ignored and MODE_DRY_FANSPD (2) is sent; otherwise word and
     * numeric names both map, and unmatched strings keep FAN_AUTO.
     */
    public static int getFanValue(String heatpump) {
        int fanspd = FAN_AUTO;

        if (getMode(heatpump).equals("Auto")) {
        }
        if (getMode(heatpump).equals("Dry")) {
            fanspd = MODE_DRY_FANSPD;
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
