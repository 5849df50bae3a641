/*
 * Builds an 11-byte infrared data train for one heat pump from the settings myApplication holds
 * for it. Aux11ByteDataTrain asks the four getters for mode, temperature, power and fan codes. It
 * writes them, with fixed bytes, into indices 11 to 21 of the array from IRT_223.load(11), and
 * folds the parity of the first ten of those bytes into the last one. The getters only read
 * settings and keep no state, so their call order does not matter.
 */
package com.jaldatix.idealair.PTDS;

import com.jaldatix.idealair.IRTS.IRT_223;
import com.jaldatix.idealair.myApplication;

public class PTD_335 {

    static final int MODE_AUTO_FANSPD = -1;
    static final int MODE_DRY_FANSPD = -1;
    static final int MODE_COOL = 1;
    static final int MODE_HEAT = 3;
    static final int FAN_AUTO = 0;
    static final int FAN_1 = 1;
    static final int FAN_2 = 2;
    static final int TEMP_AUTO = -1; // Ignored
    static final int TEMP_DRY = -1;  // Ignored
    static final int POWEROFF = 0;
    static final int POWERON = 1;

    public static int[] Aux11ByteDataTrain(myApplication.Function function, String heatpump){
        final int[] dataByte;

        int mode;
        int temp;

        int power;
        int fan;

        // Every write below lands in indices 11 to 21, so the loaded array must reach at least
        // index 21.
        dataByte= IRT_223.load(11);

        mode = getModeValue(heatpump);
        temp = getTemp(heatpump);
        power = getPower(function, heatpump);
        fan = getFanValue(heatpump);

        dataByte[11] = 0xAA;

        // getModeValue returns only MODE_COOL or MODE_HEAT, so one of these branches always sets
        // byte 12.
        if (mode == MODE_COOL)
        {
            dataByte[12] = 0x6C;
        }
        else if (mode == MODE_HEAT)
        {
            dataByte[12] = 0x42;
        }

        // Power goes in bit 7 and mode from bit 4, with 3 in the low bits; for example on and cool
        // give 128 + 16 + 3 = 147.
        dataByte[13] = ((power) << 7) + (mode << 4) + 3;
        // getTemp has already taken 16 off, so a set point of 24 becomes 8 + 0x90 = 0x98.
        dataByte[14] = temp + 0x90;

        dataByte[15] = 0x00;
        dataByte[16] = 0x00;
        dataByte[17] = 0x00;
        dataByte[18] = 0x00;
        dataByte[19] = 0x00;
        dataByte[20] = 0x00;
        int bsum = 0;
        // Sums indices 11 to 20; for on, cool and 24 degrees that is 170 + 108 + 147 + 152 = 577.
        for (int i = 0; i < (11 -1); i++ )
        {
            bsum = bsum + dataByte[i + 11];
        }

        // An odd sum, as in the 577 example, adds bit 7 on top of the fan code.
        if ((bsum % 2) != 0) {
            dataByte[21] = fan + 128;
        } else {
            dataByte[21] = fan;
        }

        return dataByte;
    }

    public static int getTemp(String heatpump){
        int temp;

        temp = myApplication.getTemp(heatpump);

        if(myApplication.getMode(heatpump).equals("Auto")){
        }
        if(myApplication.getMode(heatpump).equals("Dry")){
        }
        return (temp - 16);
    }

    public static int getPower(myApplication.Function function, String heatpump){
        int power;

        // The stored state stands unless the function is an explicit power on or off, and any
        // nonzero state counts as on.
        power = myApplication.getPowerState(heatpump);

        if(function == myApplication.Function.Power_off){
            power = 0;
        }
        if(function == myApplication.Function.Power_on){
            power = 1;
        }

        power = power == 0 ? POWEROFF : POWERON;

        return power;
    }

    public static int getModeValue(String heatpump){
        int mode = MODE_COOL;

        if(myApplication.getMode(heatpump).equals("Heat")){
            mode = MODE_HEAT;
        }else
        if(myApplication.getMode(heatpump).equals("Cool")){
            mode = MODE_COOL;
        }
        return mode;
    }

    public static int getFanValue(String heatpump){
        int fan = FAN_AUTO;

        if(myApplication.getMode(heatpump).equals("Auto")){
        }
        if(myApplication.getMode(heatpump).equals("Dry")){
        }

        // Labels are matched exactly, so any fanspeed other than Low, Med, "1" or "2" leaves
        // FAN_AUTO.
        if(!myApplication.getFanspeed(heatpump).equals("Auto"))
        {
            if(myApplication.getFanspeed(heatpump).equals("Low") || myApplication.getFanspeed(heatpump).equals("1")){
                fan = FAN_1;
            }else
            if(myApplication.getFanspeed(heatpump).equals("Med") || myApplication.getFanspeed(heatpump).equals("2")){
                fan = FAN_2;
            }
        }
        return fan;
    }


}
