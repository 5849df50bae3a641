/*
 * Builds a frame of byte values for one unit. A reference list loaded from IRT_163 has entries 11
 * to 16 overwritten with codes that getPower, getModeValue, getFanValue and getTemp derive from
 * the unit's stored state in myApplication. The function argument only affects power, letting a
 * Power_on or Power_off request override the stored state.
 */
package com.jaldatix.idealair.PTDS;

import com.jaldatix.idealair.IRTS.IRT_163;
import com.jaldatix.idealair.myApplication;

public class PTD_236 {
    static final int POWEROFF = 0;
    static final int POWERON = 1;

    /**
     * Mode codes sit in bits 1 to 3 of entry 11 after a one-bit shift, so each must stay within 0
     * to 7.
     */
    static final int MODE_AUTO = 1;
    static final int MODE_COOL = 7;
    static final int MODE_HEAT = 3;
    static final int MODE_DRY = 5;
    static final int MODE_FAN = 1;


    static final int MODE_AUTO_FANSPD = -1;
    static final int MODE_DRY_FANSPD = 1;

    static final int FAN_AUTO = 0;
    static final int FAN_1 = 1;
    static final int FAN_2 = 2;
    static final int FAN_3 = 3;
    static final int FAN_4 = 0;
    static final int FAN_5 = 0;

//이게 T값이네
    static final int TEMP_AUTO = -1;
    static final int TEMP_DRY = 24;
    static final int TEMP_FAN = 24;

    static int vaneVPosition =0,vaneHPosition=0;
    static int byte1 = 0, byte2 = 0, byte3 = 0, byte4 = 0; //TODO: Find out meaning of byte 4


    public static int[] Mitsubishi6ByteDataTrain(myApplication.Function function, String heatpump)

    {
        // load reference dataTrain list
        int[] dataByte = IRT_163.load(6);

        // Starting value only, since both branches below replace it: 210 for on with Auto, 162 for
        // on with another mode, 18 for off with Auto and 34 for off otherwise.
        int mode = 1;


        if(myApplication.isVaneSwingH(heatpump)!=false)
        {
            // horizontal swing is not encoded in this frame
        }

        // byte 15 depends on the power state and on whether the mode is Auto
if(getPower(function,heatpump)==1)
{
    if (myApplication.getMode(heatpump).equals("Auto")) {
        mode=210;
    }
    else mode=162;
}
else
{
    if (myApplication.getMode(heatpump).equals("Auto")) {
      mode= 18;
    }
    else mode=34;
}


        // Power goes in bit 0, mode in bits 1 to 3 and fan from bit 4; for example on, Cool (7)
        // and Med (2) give 1 | 14 | 32 = 47.
        dataByte[11] = (
                (getPower(function,heatpump))|
                ((getModeValue(heatpump)<<1)|
                ((getFanValue(heatpump)<<4))));
        dataByte[12]=0x00;



        // A stored 24 gives 32 - 24 = 8, written as 128; the code fits in four bits only for
        // temperatures 17 to 32.
        dataByte[13] = (getTemp(heatpump)<<4);


        dataByte[14] = 210;
        dataByte[15] = mode;
        dataByte[16] = 0;



        //----------------SHIP OUT !!!--------------//
        return dataByte;
    }


    /**
     * An explicit Power_off or Power_on request replaces the stored state, and any other non-zero
     * state counts as on, so the result is always 0 or 1.
     */
    public static int getPower(myApplication.Function function, String heatpump) {
        int power = myApplication.getPowerState(heatpump);
        if (function == myApplication.Function.Power_off) power = POWEROFF;
        if (function == myApplication.Function.Power_on)  power = POWERON;

        if (power == POWEROFF) return 0;
        return 1;
    }

    /**
     * Higher temperatures give smaller codes, for example 20 gives 12 and 30 gives 2; Dry always
     * gives 8.
     */
    public static int getTemp(String heatpump){
        int temp = myApplication.getTemp(heatpump);
        if (myApplication.getMode(heatpump).equals("Auto")) {
            // Auto keeps the stored temperature
        }
        if (myApplication.getMode(heatpump).equals("Dry"))  temp = TEMP_DRY;
        return 32 - temp;
    }

    /**
     * A mode string that matches none of the five names falls back to the Auto code 1.
     */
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
     * In Dry mode the speed string is ignored and 1 is returned; otherwise each named or numbered
     * speed maps to its code, and "4", "5" or anything unrecognised give 0.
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
