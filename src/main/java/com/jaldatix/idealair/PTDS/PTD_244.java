/*
 * Builds an eighteen-byte data train for one heatpump into indices 11 to 28 of the array that
 * IRT_169.load(18) returns, ending with a byte sum. The vane helpers depend on two static indices,
 * vVanePosition and hVanePosition, which Mitsubishi18ByteDataTrain advances on vVanes_change or
 * hVanes_change before any byte is packed, so the new position goes out in the same call. These
 * indices are not keyed by heatpump, so they are shared by every caller and persist between calls.
 * The other helpers only read the heatpump's stored settings from myApplication.
 */
package com.jaldatix.idealair.PTDS;

import com.jaldatix.idealair.IRTS.IRT_169;
import com.jaldatix.idealair.myApplication;

public class PTD_244 {
    static final int TEMP_DRY=24;
    static final int TEMP_AUTO=24;
    static final int TEMP_FAN=24;
    static final int MODE_HEAT =1;
    static final int MODE_DRY =2;
    static final int MODE_DRY_FANSPD =1;
    static final int MODE_AUTO =4;
    static final int MODE_AUTO_FANSPD =-1;
    static final int MODE_COOL =3;
    static final int POWEROFF =0;
    static final int POWERON =2;
    static final int FAN_AUTO =0;
    static final int FAN_1 =1;
    static final int FAN_2 =2;
    static final int FAN_3 =3;
    static final int FAN_4 =4;

    static int vaneVPosition=0;
    static int vaneHPosition=0;

    /**
     * Fixed vertical vane codes, stepped through by vVanePosition; swing replaces them with 15.
     */
    final static int[] vaneVPositions={9,10,11,12,13};
    /**
     * Fixed horizontal vane codes, stepped through by hVanePosition; swing replaces them with 8.
     */
    final static int[] vaneHPositions={1,2,3,4,5};

    static int byte1=0;
    static int byte2=0;
    static int byte3=0;
    static int byte4=0;

    /**
     * Indices into the two tables; they start at 0 and only Mitsubishi18ByteDataTrain changes
     * them.
     */
    static int vVanePosition=0;
    static int hVanePosition=0;

    public static int [] Mitsubishi18ByteDataTrain(myApplication.Function function, String heatpump) {
        int [] dataByte=IRT_169.load(18);

        //============ Vane Swing Settings =====================

        //vertical swing
        if(function==myApplication.Function.vVanes_change){
            // The index advances only while the vertical vane is fixed; after the fifth entry it
            // wraps, so 4 steps to 0.
            if(myApplication.isVaneFixV(heatpump)){
                vVanePosition++;
                if (vVanePosition > vaneVPositions.length - 1) {
                    vVanePosition = 0;
                }
            }
        }

        //horizontal swing
        if(function==myApplication.Function.hVanes_change){
            // Same stepping for the horizontal index, wrapping from 4 to 0.
            if(myApplication.isVaneFixH(heatpump)){
                hVanePosition++;
                if (hVanePosition > vaneHPositions.length - 1) {
                    hVanePosition = 0;
                }
            }
        }

        //============ Protocol Data =====================

        dataByte[11]=0x23;
        dataByte[12]=0xCB;
        dataByte[13]=0x26;

	    dataByte[14]=0x01;
        dataByte[15]=0;

        // getPower returns 0 or 2, so power on puts 0x20 here.
        dataByte[16]=getPower(function,heatpump)<<4;

        // The mode code starts at bit 3; Cool's 3 gives 0x18.
        dataByte[17]=getModeValue(heatpump)<<3;

        // Temperature is sent as an offset from 16; 22 gives 6, while Auto and Dry both send 24,
        // giving 8.
        dataByte[18]=getTemp(heatpump);

        // The high nibble is the horizontal vane code, 8 when swinging or 1 to 5 when fixed; the
        // low nibble is a second mode code, 5 for Cool, 2 for Dry and 0 otherwise. Cool with swing
        // gives 0x85.
        dataByte[19]=(getHSwing(function,heatpump)<<4)|
                getModeValue2(heatpump);

        int fanAuto=0;
        // Read from the raw speed string, so bit 7 is set for Auto even in Dry mode, where
        // getFanValue still returns 1.
        if(myApplication.getFanspeed(heatpump).equals("Auto")){fanAuto=1;}

        // Fan takes bits 0 to 2, the vertical vane bits 3 to 6 and the Auto flag bit 7; Auto fan
        // with swing gives 0 | (15<<3) | (1<<7) = 0xF8.
        dataByte[20]=(getFanValue(heatpump))|
                (getVSwing(function,heatpump)<<3)|
                (fanAuto<<7);

        dataByte[21]=0;
        dataByte[22]=0;
        dataByte[23]=0;
        dataByte[24]=0;
        dataByte[25]=0;
        dataByte[26]=0;
        dataByte[27]=0;

        // checksum: low byte of the sum of bytes 11-28
        int j=0;
        for(int i=0; i<18; i++){
            j=j+dataByte[i+11];
        }

        // The mask keeps the low eight bits; a total of 0x2A5 stores 0xA5.
        dataByte[28]=j&0xFF;

        return dataByte;
    }

    /**
     * Returns 0 or 2: Power_off and Power_on override the stored state, and every nonzero state
     * maps to 2.
     */
    public static int getPower(myApplication.Function function, String heatpump){
        int power = myApplication.getPowerState(heatpump);
        if(function == myApplication.Function.Power_off){power = POWEROFF;}
        if(function == myApplication.Function.Power_on){power = POWERON;}

        if(power==POWEROFF){return 0;}else{return 2;}

    }

    public static int getTemp (String heatpump){

        int temp = myApplication.getTemp(heatpump);

        if(myApplication.getMode(heatpump).equals("Auto"))   {temp = TEMP_AUTO;}
        if(myApplication.getMode(heatpump).equals("Dry"))    {temp = TEMP_DRY;}

        return temp-16;
    }

    /**
     * Swing always gives 15; otherwise the code is the table entry at the shared index, so index 2
     * gives 11.
     */
    public static int getVSwing(myApplication.Function function, String heatpump){

        int vane=15;
        if(myApplication.isVaneSwingV(heatpump)){vane=15;}else{
            vane=vaneVPositions[vVanePosition];
        }

        return vane;
    }

    /**
     * Swing always gives 8; otherwise the entry at the shared horizontal index, so index 0 gives
     * 1.
     */
    public static int getHSwing(myApplication.Function function, String heatpump){

        int vane = 8;
        if(myApplication.isVaneSwingH(heatpump)){vane = 8;}else{
            vane=vaneHPositions[hVanePosition];
        }

        return vane;
    }

    /**
     * Unmatched strings, including Fan, keep MODE_AUTO = 4.
     */
    public static int getModeValue(String heatpump){
        int mode = MODE_AUTO;
        if(myApplication.getMode(heatpump).equals("Auto"))   {}
        if(myApplication.getMode(heatpump).equals("Heat"))   {mode = MODE_HEAT;}
        if(myApplication.getMode(heatpump).equals("Cool"))   {mode = MODE_COOL;}
        if(myApplication.getMode(heatpump).equals("Dry"))    {mode = MODE_DRY;}
        return mode;
    }

    public static int getModeValue2(String heatpump){
        int mode = 0;
        if(myApplication.getMode(heatpump).equals("Auto"))   {}
        if(myApplication.getMode(heatpump).equals("Heat"))   {}
        if(myApplication.getMode(heatpump).equals("Cool"))   {mode = 5;}
        if(myApplication.getMode(heatpump).equals("Dry"))    {mode = MODE_DRY;}
        return mode;
    }

    public static int getFanValue(String heatpump){
        int fanSpeed = FAN_1;
        if(myApplication.getMode(heatpump).equals("Auto"))   {}

        // Dry keeps FAN_1 without reading the speed; with no case for 5, that value falls to
        // Auto's 0 like any unknown speed.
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
            } else {
                fanSpeed = FAN_AUTO;
            }
        }
        return fanSpeed;
    }
}
