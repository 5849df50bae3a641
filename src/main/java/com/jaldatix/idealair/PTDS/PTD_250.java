/*
 * Builds a 14-byte infrared command for one heat pump in positions 11 to 24 of the array that
 * IRT_170.load(14) returns, so that array needs at least 25 slots. getPower, getModeValue, getTemp
 * and getFanValue each turn one stored setting from myApplication into this format's code. The
 * builder then packs those codes together with fixed bytes and zero bytes, and ends with a
 * one-byte additive checksum. Nothing is kept between calls, so each frame reflects only the
 * requested function and the current stored settings.
 */
package com.jaldatix.idealair.PTDS;

import com.jaldatix.idealair.IRTS.IRT_170;
import com.jaldatix.idealair.myApplication;

public class PTD_250 {

    final static int POWERON = 4;
    final static int POWEROFF = 0;

    final static int TEMP_DRY = 24;
    final static int TEMP_AUTO = -1;
    final static int TEMP_FAN = -1;

    final static int MODE_AUTO = 8;
    final static int MODE_DRY = 2;
    final static int MODE_COOL = 3;
    final static int MODE_HEAT = 1;
    final static int MODE_FAN = 7;

    final static int MODE_DRY_FANSPD = 2;
    final static int MODE_AUTO_FANSPD = -1;

    /* Fan speed values */
    final static int FAN_5 = 0;
    final static int FAN_4 = 0;
    final static int FAN_3 = 5;
    final static int FAN_2 = 3;
    final static int FAN_1 = 2;
    final static int FAN_AUTO = 0;

    public static int[] TECO14ByteDataTrain(
            myApplication.Function fun, String heatpumpId) {

        int[] data = IRT_170.load(14);

        // Horizontal swing is sent as 7 in bits 3 to 5 of byte 19, which is 0x38, and as 0
        // otherwise.
        int isHSwing = 0;
        if (myApplication.isVaneSwingH(heatpumpId))
            isHSwing = 7;

        data[11] = 0x23;
        data[12] = 0xCB;
        data[13] = 0x26;
        data[14] = 0x01;
        data[15] = 0x00;

        // The power code is 4 or 0, so this byte is 0x24 when on and 0x20 when off.
        data[16] = getPower(fun, heatpumpId) | 0x20;
        data[17] = getModeValue(heatpumpId);
        data[18] = getTemp(heatpumpId);
        // With swing on and Med fan, this gives 3 | 0x38 = 0x3B.
        data[19] = getFanValue(heatpumpId) |
                (isHSwing << 3);
        data[20] = 0x00;
        data[21] = 0x00;
        data[22] = 0x00;
        data[23] = 0x00;

        // Sum of Data bytes, lower byte
        int checksum = 0;
        // Adds the 13 bytes at 11 to 23. For power on, Cool, 22 degrees, Med fan and no swing the
        // sum is 328, and its low byte 0x48 goes into byte 24.
        for(int i = 0; i < 13; i++) {
            checksum += data[11 + i];
        }

        // Store lower byte of checksum (0..255)
        checksum = checksum & 0xFF;

        data[24] = checksum;

        return data;
    }

    /**
     * Power_off and Power_on override the stored state, and any other function keeps it. Any
     * nonzero stored state counts as on.
     */
    public static int getPower(myApplication.Function fun, String heatpumpId) {

        int power = myApplication.getPowerState(heatpumpId);

        if(fun == myApplication.Function.Power_off) {
            power = 0;
        }
        else if(fun == myApplication.Function.Power_on) {
            power = 1;
        }

        return (power == 0) ? POWEROFF : POWERON;
    }

    /**
     * Encodes the setpoint as 31 minus degrees, so 22 becomes 9 and higher temperatures give
     * smaller codes. Dry always sends 24, which gives 7.
     */
    public static int getTemp(String heatpumpId) {
        int temperature = myApplication.getTemp(heatpumpId);

        // Dry mode uses a fixed temperature
        if(myApplication.getMode(heatpumpId).equals("Auto"));
        if(myApplication.getMode(heatpumpId).equals("Dry"))  temperature = TEMP_DRY;

        return 0x1F - temperature;
    }

    /**
     * Heat gives 1, Dry 2, Cool 3 and Fan 7. Auto and any unrecognised string keep the default 8.
     */
    public static int getModeValue(String heatpumpId) {
        int mode = MODE_AUTO;

        if(myApplication.getMode(heatpumpId).equals("Auto"));
        else if(myApplication.getMode(heatpumpId).equals("Heat"))  mode = MODE_HEAT;
        else if(myApplication.getMode(heatpumpId).equals("Cool")) mode = MODE_COOL;
        else if(myApplication.getMode(heatpumpId).equals("Dry"))   mode = MODE_DRY;
        else if(myApplication.getMode(heatpumpId).equals("Fan"))   mode = MODE_FAN;

        return mode;
    }

    /**
     * Maps the stored fan speed: Low or 1 to 2, Med or 2 to 3, High or 3 to 5, and Auto, 4, 5 or
     * anything else to 0.
     */
    public static int getFanValue(String heatpumpId) {

        int fan = FAN_1;

        if(myApplication.getMode(heatpumpId).equals("Auto"));
        // In Dry mode this empty branch ends the chain, so fan keeps its starting value FAN_1,
        // which is 2, whatever speed is stored.
        if(myApplication.getMode(heatpumpId).equals("Dry"));

        else if(myApplication.getFanspeed(heatpumpId).equals("Auto"))   fan = FAN_AUTO;
        else if(myApplication.getFanspeed(heatpumpId).equals("Low") || myApplication.getFanspeed(heatpumpId).equals("1"))  fan = FAN_1;
        else if(myApplication.getFanspeed(heatpumpId).equals("Med") || myApplication.getFanspeed(heatpumpId).equals("2"))  fan = FAN_2;
        else if(myApplication.getFanspeed(heatpumpId).equals("High")|| myApplication.getFanspeed(heatpumpId).equals("3"))  fan = FAN_3;
        else if(myApplication.getFanspeed(heatpumpId).equals("4"))  fan = FAN_4;
        else if(myApplication.getFanspeed(heatpumpId).equals("5"))  fan = FAN_5;

        else                                                        fan = FAN_AUTO;

        return fan;
    }
}
