/*
 * Builds a six-byte data train for one heatpump into indices 11 to 16 of the array that
 * IRT_168.load(6) returns. Swing and power go into byte 11, temperature, fan and mode share byte
 * 12, and bytes 13 to 15 are zero. Byte 16 is a check value derived from the nibbles of bytes 11
 * to 15, so it is computed last. The helpers read the heatpump's stored settings from
 * myApplication and write nothing.
 */
package com.jaldatix.idealair.PTDS;

import com.jaldatix.idealair.IRTS.IRT_168;
import com.jaldatix.idealair.myApplication;

public class PTD_243 {

    static final int TEMP_DRY=24;
    static final int TEMP_AUTO=-1;
    static final int TEMP_FAN=24;
    static final int MODE_HEAT =3;
    static final int MODE_DRY =2;
    static final int MODE_DRY_FANSPD =3;
    static final int MODE_AUTO =0;
    static final int MODE_AUTO_FANSPD =-1;
    static final int MODE_COOL =1;
    static final int MODE_FAN =0;
    static final int POWEROFF =0;
    static final int POWERON =1;
    static final int FAN_AUTO =0;
    static final int FAN_1 =3;
    static final int FAN_2 =2;
    static final int FAN_3 =1;
    static final int FAN_4 =0;
    static final int FAN_5 =0;


    static int vaneVPosition=0;
    static int vaneHPosition=0;


    static int byte1=0;
    static int byte2=0;
    static int byte3=0;
    static int byte4=0;


    public static int [] Mitsubishi6ByteDataTrain(myApplication.Function function, String heatpump) {
        int [] dataByte= IRT_168.load(6);

        //============ Vane Swing Settings =====================

        int hSwing=1;
        // Swing moves the flag from bit 0 to bit 1 of byte 11; with power on and no swing byte 11
        // becomes 0x20 | 1 | 8 = 0x29.
        if (myApplication.isVaneSwingH(heatpump)) {hSwing=2;}

        //============ Protocol Data =====================

        dataByte[11]=0x20|hSwing|(getPower(function,heatpump)<<3);

        // Temperature takes bits 0 to 3, fan bits 4 and 5, and mode bits 6 and 7; Cool at 22 with
        // Low fan gives 7 | (3<<4) | (1<<6) = 0x77.
        dataByte[12]=getTemp(heatpump)|(getFanValue(heatpump)<<4)|(getModeValue(heatpump)<<6);

        dataByte[13]=0;
        dataByte[14]=0;
        dataByte[15]=0;

        // checksum: 16 minus the low nibble of the sum of all nibbles of bytes 11-15
        int j=0;
        // For 0x29 and 0x77 the sum is 2+9+7+7 = 25; its low nibble 9 gives 16 - 9 = 7 in byte 16.
        // A low nibble of 0 gives 16.
        for(int i=11; i<16; i++){
            int byte_tmp=dataByte[i]&0xF;
            int byte_tmp2=(dataByte[i]>>4)&0xF;
            j=j+byte_tmp+byte_tmp2;
        }

        int x=j & 0xF;
        int y=16-x;

        dataByte[16]=y;

        return dataByte;
    }

    /**
     * Power_off and Power_on override the stored state; other functions keep it, and every nonzero
     * state maps to 1 for bit 3 of byte 11.
     */
    public static int getPower(myApplication.Function function, String heatpump){
        int power = myApplication.getPowerState(heatpump);
        if(function == myApplication.Function.Power_off){power = POWEROFF;}
        if(function == myApplication.Function.Power_on){power = POWERON;}

        if(power==POWEROFF){return 0;}else{return 1;}

    }

    public static int getTemp (String heatpump){

        int temp = myApplication.getTemp(heatpump);

        if(myApplication.getMode(heatpump).equals("Auto"))   {}
        // Dry sends 24, encoded as 24 - 15 = 9; only temperatures 15 to 30 fit the four bits.
        if(myApplication.getMode(heatpump).equals("Dry"))    {temp = TEMP_DRY;}

        return temp-15;
    }

    /**
     * Fan and any unmatched string fall through to 0, the same code as Auto.
     */
    public static int getModeValue(String heatpump){
        int mode = MODE_AUTO;

        if(myApplication.getMode(heatpump).equals("Auto"))   {}
        if(myApplication.getMode(heatpump).equals("Heat"))   {mode = MODE_HEAT;}
        if(myApplication.getMode(heatpump).equals("Cool"))   {mode = MODE_COOL;}
        if(myApplication.getMode(heatpump).equals("Dry"))    {mode = MODE_DRY;}
        if(myApplication.getMode(heatpump).equals("Fan"))    {}

        return mode;
    }


    public static int getFanValue(String heatpump){
        //USE DRY MODE FAN SPD for DRY MODE

        int fanSpeed = FAN_1;
        if(myApplication.getMode(heatpump).equals("Auto"))   {}

        // The fan codes run downward: Low 3, Med 2, High 1, and Auto, 4, 5 or an unknown speed
        // give 0. Dry skips the lookup and keeps 3.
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
