/*
 * Builds a 6-byte infrared command as three byte pairs in positions 11 to 16 of the array from
 * IRT_171.load(6). In each pair the value byte is preceded by its complement, 0xFF minus the
 * value. The helper methods turn the stored mode, power, temperature and fan speed into small
 * codes, and the builder shifts them into bit fields of the first two pairs. The third pair is
 * constant, and no state survives between calls.
 */
package com.jaldatix.idealair.PTDS;

import com.jaldatix.idealair.IRTS.IRT_171;
import com.jaldatix.idealair.myApplication;

public class PTD_251 {

    final static int POWERON    = 1;
    final static int POWEROFF   = 0;

    final static int TEMP_DRY   = 24;
    final static int TEMP_AUTO  = -1;
    final static int TEMP_FAN   = 24;

    final static int MODE_AUTO  = 0;
    final static int MODE_DRY   = 2;
    final static int MODE_COOL  = 1;
    final static int MODE_HEAT  = 4;
    final static int MODE_FAN   = 3;

    final static int MODE_DRY_FANSPD    = 3;
    final static int MODE_AUTO_FANSPD   = -1;

    /* Fan speed values */
    final static int FAN_5      = 0;
    final static int FAN_4      = 0;
    final static int FAN_3      = 1;
    final static int FAN_2      = 2;
    final static int FAN_1      = 3;
    final static int FAN_AUTO   = 0;

    public static int[] TECO6ByteDataTrain(
            myApplication.Function fun, String heatpumpId) {

        int[] data = IRT_171.load(6);

        // The swing field is 1 normally and 2 with horizontal swing, and it sits in bits 3 and 4
        // of byte 12.
        int isHSwing = 1;
        if (myApplication.isVaneSwingH(heatpumpId))
            isHSwing = 2;

        // The fan code occupies bits 5 and 6. With no swing and Low fan the byte is 8 | 96 = 0x68.
        data[12] = 0x00 |
                (isHSwing << 3) |
                (getFanValue(heatpumpId) << 5);         // Swing & Fan speed
        // For a value from 0 to 255, 0xFF minus the value equals its bitwise complement, so 0x68
        // pairs with 0x97.
        data[11] = 0xFF - data[12];                     // Complement

        // Mode takes bits 0 to 2, power bit 3 and temperature bits 4 to 7. Cool, on and 24 degrees
        // give 1 | 8 | 0x70 = 0x79, whose complement is 0x86.
        data[14] = getModeValue(heatpumpId) |
                (getPower(fun, heatpumpId) << 3) |
                (getTemp(heatpumpId) << 4);
        data[13] = 0xFF - data[14];                     // Complement

        data[16] = 0xD5;
        // Gives 0x2A before the constant 0xD5.
        data[15] = 0xFF - data[16];                     // Complement

        return data;
    }

    /**
     * Returns 1 for on and 0 for off. Power_on and Power_off override the stored state, and other
     * functions keep it.
     */
    public static int getPower(myApplication.Function fun, String heatpumpId) {

        int power = myApplication.getPowerState(heatpumpId);

        if(fun == myApplication.Function.Power_off) {
            power = POWEROFF;
        }
        else if(fun == myApplication.Function.Power_on) {
            power = POWERON;
        }

        return (power == 0) ? POWEROFF : POWERON;
    }

    /**
     * Sends degrees minus 17, which fits the 4-bit field only for 17 to 32. Dry always sends 24,
     * which gives 7.
     */
    public static int getTemp(String heatpumpId) {
        int temperature = myApplication.getTemp(heatpumpId);

        // Dry mode uses a fixed temperature
        if(myApplication.getMode(heatpumpId).equals("Auto"));
        if(myApplication.getMode(heatpumpId).equals("Dry"))  temperature = TEMP_DRY;

        return temperature - 17;
    }

    /**
     * Auto gives 0, Cool 1, Dry 2, Fan 3 and Heat 4. Unrecognised strings stay 0.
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
     * Low or 1 gives 3, Med or 2 gives 2, High or 3 gives 1, and Auto, 4, 5 or anything else give
     * 0.
     */
    public static int getFanValue(String heatpumpId) {

        int fan = FAN_1;

        if(myApplication.getMode(heatpumpId).equals("Auto"));
        // In Dry mode this empty branch ends the chain, so the fan code stays at its starting
        // value of 3.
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
