/*
 * Builds a six-byte data train for one heatpump from its stored settings in myApplication, writing
 * indices 11 to 16 of the array that IRT_166.load(6) returns. Mitsubishi6ByteDataTrain calls
 * getFanValue, getModeValue, getPower and getTemp and packs their codes into bytes 12 and 13, with
 * byte 11 fixed and bytes 14 to 16 zeroed. The helpers only read the heatpump's settings and write
 * nothing, so they can run in any order.
 */
package com.jaldatix.idealair.PTDS;

import com.jaldatix.idealair.IRTS.IRT_166;
import com.jaldatix.idealair.myApplication;

public class PTD_241 {

    static final int TEMP_DRY=24;
    static final int TEMP_AUTO=-1;
    static final int TEMP_FAN=24;
    static final int MODE_HEAT =8;
    static final int MODE_DRY =4;
    static final int MODE_DRY_FANSPD =1;
    static final int MODE_AUTO =0;
    static final int MODE_AUTO_FANSPD =-1;
    static final int MODE_COOL =2;
    static final int MODE_FAN =6;
    static final int POWEROFF =0;
    static final int POWERON =1;
    static final int FAN_AUTO =0;
    static final int FAN_1 =1;
    static final int FAN_2 =2;
    static final int FAN_3 =3;
    static final int FAN_4 =0;
    static final int FAN_5 =0;

    static int vaneVPosition=0;
    static int vaneHPosition=0;


    static int byte1=0;
    static int byte2=0;
    static int byte3=0;
    static int byte4=0;


    public static int [] Mitsubishi6ByteDataTrain(myApplication.Function function, String heatpump) {
        int [] dataByte= IRT_166.load(6);

        //============ Vane Swing Settings =====================

        int hSwing=7;
        // Horizontal swing sets the high nibble of byte 13 to 8 instead of 7; with a temperature
        // code of 8 that gives 8 | (8<<4) = 0x88.
        if (myApplication.isVaneSwingH(heatpump)) {hSwing=8;}

        //============ Protocol Data =====================

        dataByte[11]=0x96;

        // Example: Cool, fan Med, power on gives 2 | (2<<3) | (1<<7) = 0x92.
        dataByte[12]=getFanValue(heatpump)|
                (getModeValue(heatpump)<<3)|
                (getPower(function,heatpump)<<7);

        // The low nibble holds 30 minus the temperature, so it stays within 0 to 15 only for
        // temperatures 15 to 30; 22 gives 8.
        dataByte[13]=(getTemp(heatpump))|
                (hSwing<<4);

        dataByte[14]=0;
        dataByte[15]=0;
        dataByte[16]=0;

        return dataByte;
    }


    /**
     * Power_off and Power_on override the stored state; any other function keeps it, and every
     * nonzero state maps to 1 for bit 7 of byte 12.
     */
    public static int getPower(myApplication.Function function, String heatpump){
        int power = myApplication.getPowerState(heatpump);
        if(function == myApplication.Function.Power_off){power = POWEROFF;}
        if(function == myApplication.Function.Power_on){power = POWERON;}

        if(power==POWEROFF){return 0;}else{return 1;}

    }


    public static int getTemp(String heatpump){

        int temp = myApplication.getTemp(heatpump);

                if(myApplication.getMode(heatpump).equals("Auto")){}
        // Dry ignores the stored temperature and sends 24, which encodes as 30 - 24 = 6.
        if(myApplication.getMode(heatpump).equals("Dry")){temp = TEMP_DRY;}

        return 30-temp;
    }


    /**
     * Compares the stored mode string against each name in turn; an unmatched string, like Auto,
     * keeps 0. Heat's 8 shifted by 3 sets bit 6, just below the power bit.
     */
    public static int getModeValue(String heatpump){
        int mode = MODE_AUTO;
        if(myApplication.getMode(heatpump).equals("Auto")){}
        if(myApplication.getMode(heatpump).equals("Heat")){mode = MODE_HEAT;}
        if(myApplication.getMode(heatpump).equals("Cool")){mode = MODE_COOL;}
        if(myApplication.getMode(heatpump).equals("Dry")){mode = MODE_DRY;}
        if(myApplication.getMode(heatpump).equals("Fan")){mode = MODE_FAN;}
        return mode;
    }


    public static int getFanValue(String heatpump){
        //USE DRY MODE FAN SPD for DRY MODE

        int fanSpeed = FAN_1;
        if(myApplication.getMode(heatpump).equals("Auto"))   {}

        // In Dry the speed lookup is skipped and the code stays at FAN_1 = 1. Otherwise the names
        // and digits 1 to 3 map to codes 1 to 3, while 4, 5 and any unknown value give 0, the same
        // as Auto.
        if(!myApplication.getMode(heatpump).equals("Dry")) {
            if (myApplication.getFanspeed(heatpump).equals("Auto")) {
                fanSpeed = FAN_AUTO;
            } else if (myApplication.getFanspeed(heatpump).equals("Low") || myApplication.getFanspeed(heatpump).equals("1")) {
                fanSpeed = FAN_1;
            } else if (myApplication.getFanspeed(heatpump).equals("Med") || myApplication.getFanspeed(heatpump).equals("2")) {
                fanSpeed = FAN_2;
            } else if (myApplication.getFanspeed(heatpump).equals("High") || myApplication.getFanspeed(heatpump).equals("3")) {
                fanSpeed = FAN_3;
            } else if (myApplication.getFanspeed(heatpump).equals("4")) {
                fanSpeed = FAN_4;
            } else if (myApplication.getFanspeed(heatpump).equals("5")) {
                fanSpeed = FAN_5;
            } else {
                fanSpeed = FAN_AUTO;
            }
        }

        return fanSpeed;
    }


}
