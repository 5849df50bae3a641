/*
 * Builds an eleven-byte data train for one heatpump, filling indices 11 to 21 of the array that
 * IRT_167.load(11) returns. After a fixed three-byte header it packs power, mode, temperature,
 * swing and fan codes from the helper methods into bytes 14 to 16, zeros bytes 17 to 19, then
 * appends a nibble-sum check byte and a fixed trailer. The helpers read the heatpump's stored
 * settings from myApplication and write nothing, and the check byte is computed only after bytes
 * 14 to 19 are final.
 */
package com.jaldatix.idealair.PTDS;

import com.jaldatix.idealair.IRTS.IRT_167;
import com.jaldatix.idealair.myApplication;

public class PTD_242 {

    static final int TEMP_DRY=24;
    static final int TEMP_AUTO=-1;
    static final int TEMP_FAN=-1;
    static final int MODE_HEAT =2;
    static final int MODE_DRY =10;
    static final int MODE_DRY_FANSPD =2;
    static final int MODE_AUTO =0;
    static final int MODE_AUTO_FANSPD =-1;
    static final int MODE_COOL =14;
    static final int MODE_FAN =6;
    static final int POWEROFF =0;
    static final int POWERON =1;
    static final int FAN_AUTO =0;
    static final int FAN_1 =2;
    static final int FAN_2 =3;
    static final int FAN_3 =5;
    static final int FAN_4 =0;
    static final int FAN_5 =0;


    static int vaneVPosition=0;
    static int vaneHPosition=0;


    static int byte1=0;
    static int byte2=0;
    static int byte3=0;
    static int byte4=0;


    public static int [] Mitsubishi11ByteDataTrain(myApplication.Function function, String heatpump) {
        int [] dataByte= IRT_167.load(11);

        //============ Protocol Data =====================

        int hSwing=0;
        // Swing on sets bit 3 of byte 15; off leaves it clear.
        if (myApplication.isVaneSwingH(heatpump)) {hSwing=8;}

        dataByte[11]=0x23;
        dataByte[12]=0xCB;
        dataByte[13]=0x06;

        // Bit 3 is always set, bit 0 carries power and the mode fills the high nibble; Cool with
        // power on gives 8 | 1 | (14<<4) = 0xE9.
        dataByte[14]=8|
                getPower(function,heatpump)|
                getModeValue(heatpump)<<4;

        // Temperature 22 gives (31 - 22) << 4 = 0x90, or 0x98 with swing; the nibble stays in
        // range only for 16 to 31.
        dataByte[15]=hSwing|getTemp(heatpump)<<4;

        // The fan code sits in the high nibble; Med gives 3 << 4 = 0x30.
        dataByte[16]=getFanValue(heatpump)<<4;

        dataByte[17]=0;
        dataByte[18]=0;
        dataByte[19]=0;

        // checksum: sum of all nibbles of bytes 14-19
        int j=0;
        // With bytes 0xE9, 0x98, 0x30 and three zeros the sum is 14+9+9+8+3 = 43, so byte 20
        // becomes 0x2B; six bytes of at most 30 each keep the sum under 256.
        for(int i=14; i<20; i++){
            int byte_tmp=dataByte[i]&0xF;
            int byte_tmp2=(dataByte[i]>>4)&0xF;
            j=j+byte_tmp+byte_tmp2;
        }

        dataByte[20]=j;
        // Written after the loop, so the trailer is not part of the sum.
        dataByte[21]=0x0C;

        return dataByte;
    }


    /**
     * Power_off and Power_on override the stored state; other functions keep it, and every nonzero
     * state maps to 1 for bit 0 of byte 14.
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
        // Dry sends 24 whatever is stored, which encodes as 31 - 24 = 7.
        if(myApplication.getMode(heatpump).equals("Dry"))    {temp = TEMP_DRY;}

        return 31-temp;
    }


    /**
     * An unmatched mode string, like Auto, keeps 0.
     */
    public static int getModeValue(String heatpump){
        int mode = MODE_AUTO;
        if(myApplication.getMode(heatpump).equals("Auto"))   {}
        if(myApplication.getMode(heatpump).equals("Heat"))   {mode = MODE_HEAT;}
        if(myApplication.getMode(heatpump).equals("Cool"))   {mode = MODE_COOL;}
        if(myApplication.getMode(heatpump).equals("Dry"))    {mode = MODE_DRY;}
        if(myApplication.getMode(heatpump).equals("Fan"))    {mode = MODE_FAN;}
        return mode;
    }


    public static int getFanValue(String heatpump){
        //--000010 = 2 --- /LOW fan
        //--000011 = 3 --- /MED fan
        //--000101 = 5 --- /HIGH fan
        //--000000 = 0 --- /AUTO Fan-mode
        //USE DRY MODE FAN SPD for DRY MODE

        int fanSpeed = FAN_1;
        if(myApplication.getMode(heatpump).equals("Auto"))   {}

        // Dry keeps FAN_1 = 2 without reading the speed; 4, 5 and unknown speeds give 0, the same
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
