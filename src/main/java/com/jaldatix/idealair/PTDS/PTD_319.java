/*
 * Builds a 16-byte infrared frame from one unit's stored settings. carrier16bytesTrain asks
 * getPower, getModeValue, getTemp and getFanValue for codes read through myApplication and packs
 * them into bytes 11 to 18. It then stores a nibble checksum of those bytes in byte 19. The
 * helpers keep no state, so they can be called in any order, and only index 11 onwards of the
 * array from IRT_217.load is written here.
 */
package com.jaldatix.idealair.PTDS;

import com.jaldatix.idealair.IRTS.IRT_217;
import com.jaldatix.idealair.myApplication;
import com.jaldatix.idealair.myApplication.Function;

public class PTD_319 {

    static final int POWEROFF = 0;
    static final int POWERON = 8;

    static final int TEMP_DRY = 28 + 2;
    static final int TEMP_FAN = 0;

    static final int MODE_DRY = 0x01;
    static final int MODE_COOL = 0x02;
    static final int MODE_FAN = 0x04;
    static final int MODE_HEAT = 0x08;
    static final int MODE_AUTO = 0x0A;
    static final int MODE_DRY_FANSPD = 0x08;

    static final int FAN_AUTO = 0x01;
    static final int FAN_3 = 0x02;
    static final int FAN_2 = 0x04;
    static final int FAN_1 = 0x08;


    public static int[] carrier16bytesTrain(Function function, String heatpump) {

        int[] dataByte = IRT_217.load(16);

        int power = getPower(function, heatpump);
        int mode = getModeValue(heatpump);
        int temp = getTemp(heatpump);
        int fan = getFanValue(heatpump);

        int swing = 0x03;

        // Checksum
        int checksum = 0;

        dataByte[11] = 0x19;

        // Fan code goes in the high nibble and mode in the low nibble, so Cool with fan Auto gives
        // 0x12.
        dataByte[12] = (fan << 4) + mode;

        dataByte[13] = 0x00;
        dataByte[14] = 0x00;
        dataByte[15] = 0x00;
        dataByte[16] = 0x00;

        dataByte[17] = temp;

        // Vertical swing raises the high nibble of byte 18 from 3 to 7, while the low nibble holds
        // the power code, 0 or 8.
        if (myApplication.isVaneSwingV(heatpump))
            swing = 0x07;

        dataByte[18] = (swing << 4) + power;

        // Adds both nibbles of each of bytes 11 to 18. For example, 0x19, 0x12 (Cool, fan Auto),
        // four zeros, 0x1E (24 degrees) and 0x38 (on, no swing) give 10 + 3 + 15 + 11 = 39.
        for (int i = 0; i < 8; i++) {
            checksum += ((dataByte[i + 11] & 0xF0) >> 4) + (dataByte[i + 11] & 0xF);
        }

        // Moves the low nibble of the sum into the high nibble, so 39 (0x27) makes byte 19 0x70.
        checksum = (checksum & 0xF) << 4;

        dataByte[19] = checksum;

        dataByte[20] = 0;
        dataByte[21] = 0;
        dataByte[22] = 0;
        dataByte[23] = 0;
        dataByte[24] = 0;

        dataByte[25] = 0x10;

        dataByte[26] = 0;

        return dataByte;
    }

    public static int getTemp(String heatpump) {

        int temp = myApplication.getTemp(heatpump);

        // Adds 6 to the setpoint, so 16 degrees gives 22 and 24 gives 30 (0x1E).
        return (temp - 16) + 22;
    }

    public static int getPower(Function function, String heatpump) {

        int power = myApplication.getPowerState(heatpump);

        // An explicit power command overrides the stored state and any other function keeps it.
        // Any non-zero state then maps to POWERON.
        if (function == Function.Power_off)
            power = 0;
        if (function == Function.Power_on)
            power = 1;

        if (power == 0)
            power = POWEROFF;
        else power = POWERON;

        return power;
    }

    public static int getModeValue(String heatpump) {

        // A mode string that matches none of the five names leaves Cool.
        int mode = MODE_COOL;

        if (myApplication.getMode(heatpump).equals("Heat"))
            mode = MODE_HEAT;

        else if (myApplication.getMode(heatpump).equals("Cool"))
            mode = MODE_COOL;

        else if (myApplication.getMode(heatpump).equals("Dry"))
            mode = MODE_DRY;

        else if (myApplication.getMode(heatpump).equals("Fan"))
            mode = MODE_FAN;

        else if (myApplication.getMode(heatpump).equals("Auto"))
            mode = MODE_AUTO;

        return mode;
    }

    public static int getFanValue(String heatpump) {

        int fan = MODE_DRY_FANSPD;

        // Dry ignores the chosen speed and always sends 0x08. Other modes map the speed, and
        // unknown strings fall back to Auto.
        if (!myApplication.getMode(heatpump).equals("Dry")) {

            if (myApplication.getFanspeed(heatpump).equals("Auto"))
                fan = FAN_AUTO;

            else if (myApplication.getFanspeed(heatpump).equals("Low") || myApplication.getFanspeed(heatpump).equals("1"))
                fan = FAN_1;

            else if (myApplication.getFanspeed(heatpump).equals("Med") || myApplication.getFanspeed(heatpump).equals("2"))
                fan = FAN_2;

            else if (myApplication.getFanspeed(heatpump).equals("High") || myApplication.getFanspeed(heatpump).equals("3"))
                fan = FAN_3;

            else
                fan = FAN_AUTO;
        }

        return fan;
    }
}
