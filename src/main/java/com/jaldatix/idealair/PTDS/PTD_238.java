/*
 * Builds an 18-value frame for one unit on top of a reference list from IRT_164. Entries 11 to 15
 * and 19 are fixed codes, and entries 16 to 18 and 20 carry power, mode, temperature, fan and
 * swing derived from the unit's stored state in myApplication. Entries 21 to 27 are zeroed, and
 * entry 28 is a checksum over 11 to 27, so it must be computed last to cover the final values.
 */
package com.jaldatix.idealair.PTDS;

import com.jaldatix.idealair.IRTS.IRT_164;
import com.jaldatix.idealair.myApplication;

public class PTD_238 {

static final int POWEROFF = 0;
/**
 * The power-on code is 2, so getPower returns 0 or 2 and entry 16 becomes 0 or 32.
 */
static final int POWERON = 2;

    static final int MODE_AUTO = 8;
    static final int MODE_COOL = 3;
    static final int MODE_HEAT = 1;
    static final int MODE_DRY = 2;
    static final int MODE_FAN = 7;


    static final int MODE_AUTO_FANSPD = -1;
    static final int MODE_DRY_FANSPD = 1;

    static final int FAN_AUTO = 0;
    static final int FAN_1 = 1;
    static final int FAN_2 = 2;
    static final int FAN_3 = 3;
    static final int FAN_4 = 0;
    static final int FAN_5 = 0;


    static final int TEMP_AUTO = -1;
    static final int TEMP_DRY = 24;
    static final int TEMP_FAN = TEMP_AUTO;


    static int vaneVPosition =0,vaneHPosition=0;
    static int byte1 = 0, byte2 = 0, byte3 = 0, byte4 = 0; //TODO: Find out meaning of byte 4


    /**
     * The loaded array must hold at least 29 entries, because indexes up to 28 are written.
     */
    public static int[] Mitsubishi18ByteDataTrain(myApplication.Function function, String heatpump)

    {
        // load reference dataTrain list
        int[] dataByte = IRT_164.load(18);
        // Swing code for bits 4 and up of entry 20, giving 7 (112) by default and 4 (64) with
        // swing.
        int hSwing = 7;

        if(myApplication.isVaneSwingH(heatpump)!=false)
        {
        hSwing = 4;
        }

//byte 11
        dataByte[11] = 0x23;


//byte 12
        dataByte[12] = 0xcb;

//byte 13
        dataByte[13] = 0x26;

//byte 14
        dataByte[14] = 0x01;

//byte 15

        dataByte[15] = 0x00;

//byte 16
dataByte[16]=getPower(function, heatpump)<<4;

//byte 17
dataByte[17]=getModeValue(heatpump);



//byte 18
        dataByte[18]=(getTemp(heatpump));


//byte 19
        dataByte[19]=0x36;

//byte 20--fan
            dataByte[20]=getFanValue(heatpump)|8|(hSwing<<4);

// Entries 21 to 27 are cleared so that the checksum below does not pick up whatever the reference
// list held there.
dataByte[21]=0;
dataByte[22]=0;
dataByte[23]=0;
dataByte[24]=0;
dataByte[25]=0;
dataByte[26]=0;
dataByte[27]=0;

        // checksum: low byte of the sum of bytes 11 to 27
        int chktemp =0;
        // Sums the 17 entries 11 to 27; for example on, Cool, temperature 24 and Low fan without
        // swing give 277 from the fixed header plus 32, 3, 7, 54 and 121, a total of 494.
        for(int i=0;i<17;i++)
        {

            chktemp += dataByte[i+11];

        }

        // A sum of 494 stores 238 here.
        dataByte[28] = chktemp & 255;



        //----------------SHIP OUT !!!--------------//
        return dataByte;
    }


    /**
     * Returns 0 or POWERON (2), and Power_on or Power_off requests override the stored state.
     */
    public static int getPower(myApplication.Function function, String heatpump) {
        int power = myApplication.getPowerState(heatpump);
        if (function == myApplication.Function.Power_off) power = POWEROFF;
        if (function == myApplication.Function.Power_on)  power = POWERON;

        if (power == POWEROFF) return 0;
        return POWERON;
    }

    /**
     * The code is the temperature minus 17 and is stored unshifted in entry 18; Dry gives 7.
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
     * Dry returns 1 regardless of speed; other modes map named or numbered speeds, with "4", "5"
     * and unknown strings giving 0, the Auto code.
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
