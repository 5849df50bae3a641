/*
 * Builds a 6-byte infrared frame. carrier6bytesTrain gathers power, mode, temperature and fan
 * codes from the helpers and packs them into bytes 11 and 12. It then writes a checksum of bytes
 * 11 to 15 into byte 16. The helpers read the unit's settings through myApplication and keep no
 * state.
 */
package com.jaldatix.idealair.PTDS;

import com.jaldatix.idealair.IRTS.IRT_218;
import com.jaldatix.idealair.myApplication;
import com.jaldatix.idealair.myApplication.Function;

public class PTD_320 {

    static final int POWEROFF = 0;
    static final int POWERON = 8;

    static final int TEMP_DRY = 28 + 2;
    static final int TEMP_FAN = 0;

    static final int MODE_COOL = 1;
    static final int MODE_DRY = 2;
    static final int MODE_HEAT = 0;
    static final int MODE_DRY_FANSPD = 3;

    static final int FAN_AUTO = 0;
    static final int FAN_1 = 3;
    static final int FAN_2 = 2;
    static final int FAN_3 = 1;


    public static int[] carrier6bytesTrain(Function function, String heatpump) {

        int[] dataByte = IRT_218.load(6);

        int power = getPower(function, heatpump);
        int mode = getModeValue(heatpump);
        int temp = getTemp(heatpump);
        int fan = getFanValue(heatpump);

        // Power adds 0 or 8 to 0x20. Byte 12 packs mode in bits 6 and 7, fan in bits 4 and 5, and
        // the temperature code in the low nibble.
        dataByte[11] = 0x20 + power;
        dataByte[12] = (mode << 6) + (fan << 4) + temp;
        dataByte[13] = 0x00;
        dataByte[14] = 0x00;
        dataByte[15] = 0x00;

        int checksum = 0;

        for (int i = 0; i < 5; i++) {
            checksum += ((dataByte[i + 11] & 0xF0) >> 4) + (dataByte[i + 11] & 0xF);
        }

        // Shifts the nibble sum left by 4, subtracts it from 240 and keeps 8 bits. For example, on
        // (0x28) plus Cool with fan Auto at 24 degrees (0x47) sums to 10 + 11 = 21. Then 240 - 336
        // = -96, and -96 & 0xFF is 0xA0.
        checksum = (240 - (checksum << 4)) & 0xFF;

        dataByte[16] = checksum;

        return dataByte;
    }

    public static int getTemp(String heatpump) {

        int temp = myApplication.getTemp(heatpump);

        // Subtracts 17, so 24 degrees gives 7. Setpoints from 17 to 32 fit the four low bits of
        // byte 12.
        return (temp - 16) - 1;
    }

    public static int getPower(Function function, String heatpump) {

        int power = myApplication.getPowerState(heatpump);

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

        // Only Heat, Cool and Dry have codes here. Fan, Auto and unknown strings are sent as Cool.
        int mode = MODE_COOL;

        if (myApplication.getMode(heatpump).equals("Heat"))
            mode = MODE_HEAT;

        else if (myApplication.getMode(heatpump).equals("Cool"))
            mode = MODE_COOL;

        else if (myApplication.getMode(heatpump).equals("Dry"))
            mode = MODE_DRY;

        return mode;
    }

    public static int getFanValue(String heatpump) {

        int fan = MODE_DRY_FANSPD;

        // Dry always sends 3. Other modes map the speed, and unknown strings give Auto.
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
