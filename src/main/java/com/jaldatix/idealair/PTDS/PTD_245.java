/*
 * Builds a seventeen-byte data train for one heatpump into indices 11 to 27 of the array that
 * IRT_169_1.load(17) returns. A fixed five-byte header is followed by six data bytes and then
 * their six inverted copies, which are written only once bytes 16 to 21 are final. The only state
 * is a static vertical vane index that Mitsubishi17ByteDataTrain advances on vVanes_change before
 * packing; it is shared by all heatpumps and kept between calls. The other helpers only read the
 * heatpump's stored settings from myApplication.
 */
package com.jaldatix.idealair.PTDS;

import com.jaldatix.idealair.IRTS.IRT_169_1;
import com.jaldatix.idealair.myApplication;

public class PTD_245 {

    static final int TEMP_DRY=24;
    static final int TEMP_AUTO=24;
    static final int TEMP_FAN=24;
    static final int MODE_HEAT =2;
    static final int MODE_DRY =5;
    static final int MODE_DRY_FANSPD =1;
    static final int MODE_AUTO =3;
    static final int MODE_AUTO_FANSPD =-1;
    static final int MODE_COOL =1;
    static final int MODE_FAN =0;
    static final int POWEROFF =0;
    static final int POWERON =64;
    static final int FAN_AUTO =9;
    static final int FAN_1 =1;
    static final int FAN_2 =3;
    static final int FAN_3 =5;
    static final int FAN_4 =7;

    static int vaneVPosition=0;
    static int vaneHPosition=0;

    static int byte1=0;
    static int byte2=0;
    static int byte3=0;
    static int byte4=0;

    static int vVanePosition=0;
    static int hVanePosition=0;

    /**
     * Fixed vertical vane codes; swing replaces them with 12.
     */
    final static int[] vaneVPositions={0,1,2,3};

    public static int [] Mitsubishi17ByteDataTrain(myApplication.Function function, String heatpump) {
        int [] dataByte=IRT_169_1.load(17);

        //============ Vane Swing Settings =====================

        //vertical swing
        if(function==myApplication.Function.vVanes_change){
            // The index steps only while the vertical vane is fixed, wrapping from 3 back to 0.
            if(myApplication.isVaneFixV(heatpump)){
                vVanePosition++;
                if (vVanePosition > vaneVPositions.length - 1) {
                    vVanePosition = 0;
                }
            }
        }

        //============ Protocol Data =====================

        dataByte[11]=0x23;
        dataByte[12]=0xCB;
        dataByte[13]=0x26;
        dataByte[14]=0x21;
        dataByte[15]=0;

        // Power fills byte 16 directly as 0 or 0x40.
        dataByte[16]=getPower(function,heatpump);

        // The temperature offset goes in the high nibble and the mode in the low; adding them
        // equals an OR because the mode stays below 16. Cool at 22 gives (6<<4) + 1 = 0x61.
        dataByte[17]=(getTemp(heatpump)<<4)+getModeValue(heatpump);

        // The vane code goes in the high nibble and the fan code in the low; swing with Auto fan
        // gives (12<<4) + 9 = 0xC9.
        dataByte[18]=(getVSwing(function,heatpump)<<4)+getFanValue(heatpump);

        dataByte[19]=0x04;
        dataByte[20]=0;
        dataByte[21]=0;

        // bytes 22-27 repeat bytes 16-21 inverted
        dataByte[22]=0xFF-dataByte[16];
        // Subtracting from 0xFF flips every bit of a value in 0 to 255, so 0x61 is sent again as
        // 0x9E.
        dataByte[23]=0xFF-dataByte[17];
        dataByte[24]=0xFF-dataByte[18];
        dataByte[25]=0xFF-dataByte[19];
        dataByte[26]=0xFF-dataByte[20];
        dataByte[27]=0xFF-dataByte[21];

        return dataByte;
    }

    /**
     * Returns 0 or 64 so the result can go straight into byte 16; every nonzero stored state
     * counts as on unless Power_off or Power_on overrides it.
     */
    public static int getPower(myApplication.Function function, String heatpump){
        int power = myApplication.getPowerState(heatpump);
        if(function == myApplication.Function.Power_off){power = POWEROFF;}
        if(function == myApplication.Function.Power_on){power = POWERON;}

        if(power==POWEROFF){return 0;}else{return 64;}

    }

    public static int getTemp (String heatpump){

        int temp = myApplication.getTemp(heatpump);

        // Auto and Dry both send 24, encoded as 8; the high nibble holds only temperatures 16 to
        // 31.
        if(myApplication.getMode(heatpump).equals("Auto"))   {temp = TEMP_AUTO;}
        if(myApplication.getMode(heatpump).equals("Dry"))    {temp = TEMP_DRY;}

        return temp-16;
    }

    /**
     * Swing gives 12; otherwise the table entry at the shared index, which equals the index
     * itself.
     */
    public static int getVSwing(myApplication.Function function, String heatpump){

        int vane=12;
        if(myApplication.isVaneSwingV(heatpump)){vane=12;}else{
            vane=vaneVPositions[vVanePosition];
        }

        return vane;
    }

    /**
     * An unmatched string keeps MODE_AUTO = 3; Fan sends 0.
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
        int fanSpeed = FAN_1;
        if(myApplication.getMode(heatpump).equals("Auto"))   {}

        // Dry keeps FAN_1 = 1; Low, Med, High and 4 map to the odd codes 1, 3, 5 and 7, and Auto
        // or any other value gives 9.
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
