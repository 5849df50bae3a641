/*
 * Builds a 4-byte infrared command for one heat pump in positions 11 to 14 of the array from
 * IRT_174.load(4). Byte 11 packs the power code with the mode code shifted left 4, and byte 12
 * holds the bare fan code. Byte 13 carries swing above a fixed low nibble, and byte 14 is the
 * temperature code. Each call reads only the stored settings and the requested function, so
 * repeated calls with unchanged settings give the same bytes.
 */
package com.jaldatix.idealair.PTDS;

import com.jaldatix.idealair.IRTS.IRT_174;
import com.jaldatix.idealair.myApplication;

public class PTD_254_827 {

    final static int POWERON = 14;
    final static int POWEROFF = 6;

    final static int TEMP_DRY = -1;
    final static int TEMP_AUTO = -1;
    final static int TEMP_FAN = 24;

    final static int MODE_AUTO = 0;
    final static int MODE_DRY = 0;
    final static int MODE_COOL = 4;
    final static int MODE_HEAT = 12;
    final static int MODE_FAN = 8;

    final static int MODE_DRY_FANSPD = -1;
    final static int MODE_AUTO_FANSPD = -1;

    /*Fan speeds*/
    final static int FAN_5 = 0;
    final static int FAN_4 = 0;
    final static int FAN_3 = 1;
    final static int FAN_2 = 2;
    final static int FAN_1 = 3;
    final static int FAN_AUTO = 0;

    static int vaneVPosition = 0;
    static int vaneHPosition = 0;

    public static int[] TECO4ByteDataTrain(
            myApplication.Function fun, String heatpumpId) {

        int[] data = IRT_174.load(4);

        // Swing is 3 here, so byte 13 becomes 0x3F with horizontal swing and 0x0F without.
        int isHSwing = 0;
        if (myApplication.isVaneSwingH(heatpumpId))
            isHSwing = 3;

        // Fan and off give 6 | 128 = 0x86, while Heat and on give 14 | 192 = 0xCE.
        data[11] = getPower(fun, heatpumpId) | (getModeValue(heatpumpId) << 4);
        // No extra bit is set, so Low fan is sent as 0x03.
        data[12] = 0x00            |
                getFanValue(heatpumpId);
        data[13] = (isHSwing << 4) | 0x0F;
        // Temperature takes the whole byte, for example 0x0A for 25 degrees.
        data[14] = getTemp(heatpumpId);

        return data;
    }

    /**
     * Power_off gives 6 and Power_on gives 14. Other functions use the stored state, where any
     * nonzero value counts as on.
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
     * Always subtracts 15, with no fixed value for Dry, so 25 becomes 10.
     */
    public static int getTemp(String heatpumpId) {
        int temperature = myApplication.getTemp(heatpumpId);

        if(myApplication.getMode(heatpumpId).equals("Auto"));
        if(myApplication.getMode(heatpumpId).equals("Dry"));

        return temperature - 15;
    }

    /**
     * Cool gives 4, Fan 8 and Heat 12. Auto, Dry and unrecognised strings all give 0.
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
     * The fan code ignores the mode. Low or 1 gives 3, Med or 2 gives 2, High or 3 gives 1, and
     * every other speed gives 0.
     */
    public static int getFanValue(String heatpumpId) {

        int fan = FAN_AUTO;

        if(myApplication.getMode(heatpumpId).equals("Auto"));
        if(myApplication.getMode(heatpumpId).equals("Dry"));

        if(myApplication.getFanspeed(heatpumpId).equals("Auto"))   fan = FAN_AUTO;
        else if(myApplication.getFanspeed(heatpumpId).equals("Low") || myApplication.getFanspeed(heatpumpId).equals("1"))  fan = FAN_1;
        else if(myApplication.getFanspeed(heatpumpId).equals("Med") || myApplication.getFanspeed(heatpumpId).equals("2"))  fan = FAN_2;
        else if(myApplication.getFanspeed(heatpumpId).equals("High")|| myApplication.getFanspeed(heatpumpId).equals("3"))  fan = FAN_3;
        else if(myApplication.getFanspeed(heatpumpId).equals("4"))  fan = FAN_4;
        else if(myApplication.getFanspeed(heatpumpId).equals("5"))  fan = FAN_5;

        else                                                        fan = FAN_AUTO;

        return fan;
    }
}
