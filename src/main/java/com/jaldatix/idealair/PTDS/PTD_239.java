/*
 * Builds an 8-value frame for one unit on a reference list from IRT_151, writing value bytes at
 * entries 12, 14, 16 and 18 and the complement 255 minus the value into the entry before each. Fan
 * and swing share entry 12, mode, power and temperature share entry 14, and entries 16 and 18 are
 * fixed. The helper methods read the stored state from myApplication, and the function argument is
 * used only for power.
 */
package com.jaldatix.idealair.PTDS;

import com.jaldatix.idealair.IRTS.IRT_151;
import com.jaldatix.idealair.myApplication;

public class PTD_239 {
    static final int POWEROFF = 0;
    static final int POWERON = 1;

    static final int MODE_AUTO = 0;
    static final int MODE_COOL = 2;
    static final int MODE_HEAT = 4;
    static final int MODE_DRY = 1;
    static final int MODE_FAN = 3;


    static final int MODE_AUTO_FANSPD = -1;
    static final int MODE_DRY_FANSPD = 6;

    static final int FAN_AUTO = 0;
    static final int FAN_1 = 6;
    static final int FAN_2 = 5;
    static final int FAN_3 = 4;
    static final int FAN_4 = 0;
    static final int FAN_5 = 0;


    static final int TEMP_AUTO = -1;
    static final int TEMP_DRY = 24;
    static final int TEMP_FAN = 24;


    static int vaneVPosition =0,vaneHPosition=0;

    static int byte1 = 0, byte2 = 0, byte3 = 0, byte4 = 0; //TODO: Find out meaning of byte 4


    /**
     * The loaded array must hold at least 19 entries, since indexes up to 18 are written.
     */
    public static int[] Mitsubishi8ByteDataTrain(myApplication.Function function, String heatpump)

    {
        // load reference dataTrain list
        int[] dataByte = IRT_151.load(8);

        // Swing sets bit 0 of entry 12, below the fan code that starts at bit 4.
        int hSwing = 0;
        if(myApplication.isVaneSwingH(heatpump)!=false)
        {
            hSwing = 1;
        }


        // each value byte is preceded by its complement
        dataByte[12] = (
                ((getFanValue(heatpump)<<4))
                        |(hSwing)


        );

        // For example Med fan (5) with swing gives 80 | 1 = 81 in entry 12 and 174 here.
        dataByte[11] = (255-dataByte[12] );
        dataByte[14] = (
                ((getModeValue(heatpump)) )
                        |((getPower(function,heatpump)<<3))

                        |
                        (getTemp(heatpump)<<4)
                );
        // Cool (2), on and temperature 25 give 2 | 8 | 128 = 138 in entry 14, so this entry is
        // 117.
        dataByte[13]=(255-dataByte[14]);
        dataByte[16]=(0);
        // A zero in entry 16 makes this entry 255.
        dataByte[15]=255-dataByte[16];

        dataByte[18]=227;
        // The fixed code 227 gives a complement of 28.
        dataByte[17]=255-dataByte[18];




        //----------------SHIP OUT !!!--------------//
        return dataByte;
    }


    /**
     * Returns 0 or 1, with an explicit Power_on or Power_off overriding the stored state.
     */
    public static int getPower(myApplication.Function function, String heatpump) {
        int power = myApplication.getPowerState(heatpump);
        if (function == myApplication.Function.Power_off) power = POWEROFF;
        if (function == myApplication.Function.Power_on)  power = POWERON;

        if (power == POWEROFF) return 0;
        return POWERON;
    }

    /**
     * Temperatures 17 to 32 map to codes 0 to 15, and Dry always yields 7.
     */
    public static int getTemp(String heatpump){
        int temp = myApplication.getTemp(heatpump);
        if (myApplication.getMode(heatpump).equals("Auto")) {
            // Auto keeps the stored temperature
        }
        if (myApplication.getMode(heatpump).equals("Dry"))  temp = TEMP_DRY;
        return temp-17;
    }

    public static int getModeValue(String heatpump) {
        int value = MODE_AUTO;
        if (myApplication.getMode(heatpump).equals("Auto"))     value = MODE_AUTO;
        if (myApplication.getMode(heatpump).equals("Heat"))     value = MODE_HEAT;
        if (myApplication.getMode(heatpump).equals("Cool"))     value = MODE_COOL;
        if (myApplication.getMode(heatpump).equals("Dry"))      value = MODE_DRY;
        if (myApplication.getMode(heatpump).equals("Fan"))      value = MODE_FAN;
        return value;
    }

    /**
     * Codes count down as speed rises, with Low 6, Med 5 and High 4; Dry returns 6 regardless of
     * speed, and "4", "5", Auto or unknown strings give 0.
     */
    public static int getFanValue(String heatpump) {
        int value = FAN_1;
        if (myApplication.getMode(heatpump).equals("Auto")) {
            // Auto mode has no separate fan value
        }
        if (myApplication.getMode(heatpump).equals("Dry"))      value = MODE_DRY_FANSPD;

        if (!myApplication.getMode(heatpump).equals("Dry")){
            if (myApplication.getFanspeed(heatpump).equals("Auto"))      value = FAN_AUTO;
            else if (myApplication.getFanspeed(heatpump).equals("Low") || myApplication.getFanspeed(heatpump).equals("1"))       value = FAN_1;
            else if (myApplication.getFanspeed(heatpump).equals("Med") || myApplication.getFanspeed(heatpump).equals("2"))       value = FAN_2;
            else if (myApplication.getFanspeed(heatpump).equals("High")|| myApplication.getFanspeed(heatpump).equals("3"))       value = FAN_3;
            else if (myApplication.getFanspeed(heatpump).equals("4"))       value = FAN_4;
            else if (myApplication.getFanspeed(heatpump).equals("5"))       value = FAN_5;
            else value = 0;
        }
        return value;
    }





}
