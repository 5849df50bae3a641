/*
 * Builds integer arrays that encode an air-conditioning command for one heat pump, which is picked
 * by the heatpump string. Each array is a fixed timing header followed by a checksummed data
 * packet. Every toshibaNByteTrain method writes the same eleven constants into indices 0 to 10 and
 * a packet header into 11 to 14. It then reads temperature, mode, fan and vane settings from
 * myApplication into the payload from index 15 onward and ends with GetXOR over that payload, so
 * the payload must be complete before the checksum call. The vane helper reads and advances the
 * shared static vanePosition, so repeated vane-change commands step through positions across
 * calls.
 */
package com.jaldatix.idealair.PTDS;

import android.util.Log;

import com.jaldatix.idealair.myApplication;
import com.jaldatix.idealair.myApplication.Function;
import com.jaldatix.idealair.myApplication.vaneFunction;

public class PTD_019 {


    //command structure constants
    static final int Toshiba_VER_LED = 1;
    static final int Toshiba_CF_BDU = 4;
    static final int Toshiba_BP_0_ON = 10;
    static final int Toshiba_BP_1_ON = 10;
    static final int Toshiba_BP_0_OFF = 10;
    static final int Toshiba_BP_1_OFF = 30;
    static final int Toshiba_LI_ON = 58;
    static final int Toshiba_LI_OFF = 58;
    static final int Toshiba_LO_ON = 10;
    static final int Toshiba_LO_GAP = 66;
    static final int Toshiba_LB_BO_RC = 23;


    /**
     * Step counter for the fixed vertical vane position, shared by every heatpump string and every
     * call. It starts at 0, which getFixValue maps to code 0, and only getFixValue changes it,
     * cycling through 1 to 5.
     */
    static int vanePosition = 0;


    /**
     * Produces an 18-element array whose only payload byte, at index 16, is the vane flag from
     * getVaneValue; function is not read. Index 17 is the XOR of indices 15 and 16, e.g. 33 ^ 1 =
     * 32 when a swing flag is set.
     */
    public static int[] toshiba2ByteTrain(Function function, String heatpump){
        int[] dataByte = {0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0};
        dataByte[0]=Toshiba_VER_LED;
        dataByte[1]=Toshiba_CF_BDU;
        dataByte[2]=Toshiba_BP_0_ON;
        dataByte[3]=Toshiba_BP_1_OFF;
        dataByte[4]=Toshiba_BP_0_ON;
        dataByte[5]=Toshiba_BP_0_ON;
        dataByte[6]=Toshiba_LI_OFF;
        dataByte[7]=Toshiba_LI_OFF;
        dataByte[8]=Toshiba_LO_ON;
        dataByte[9]=Toshiba_LO_GAP;
        dataByte[10]=Toshiba_LB_BO_RC;
        dataByte[11]=242; //leader
        dataByte[12]=13; //length
        dataByte[13]=1; //datapackage type
        dataByte[14]=255-dataByte[13]; //complement of datapackage type
        dataByte[15]=33; //device HVAC
        dataByte[16]=getVaneValue(heatpump); //vert vanes (15 word)
        dataByte[17]=GetXOR(dataByte,15,16);
        return dataByte;
    }

    public static int[] toshiba4ByteTrain(Function function, String heatpump){
        int[] dataByte = {0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0};
        dataByte[0]=Toshiba_VER_LED;
        dataByte[1]=Toshiba_CF_BDU;
        dataByte[2]=Toshiba_BP_0_ON;
        dataByte[3]=Toshiba_BP_1_OFF;
        dataByte[4]=Toshiba_BP_0_ON;
        dataByte[5]=Toshiba_BP_0_ON;
        dataByte[6]=Toshiba_LI_OFF;
        dataByte[7]=Toshiba_LI_OFF;
        dataByte[8]=Toshiba_LO_ON;
        dataByte[9]=Toshiba_LO_GAP;
        dataByte[10]=Toshiba_LB_BO_RC;
        dataByte[11]=242; //leader
        dataByte[12]=13; //length
        dataByte[13]=3; //datapackage type
        // The type and its complement always sum to 255, e.g. type 3 gives 252.
        dataByte[14]=255-dataByte[13]; //complement of datapackage type
        dataByte[15]=1; //device HVAC
        // The setpoint is stored as an offset from 17 in the upper four bits, e.g. a setpoint of
        // 22 gives (22-17)<<4 = 80; a setpoint below 17 makes this value negative.
        dataByte[16]=(myApplication.getTemp(heatpump)-17)<<4; //temp (15 word)
        // On Power_off the low bits are forced to 7, a code getModeValue never returns (it returns
        // 0 to 4), while the fan bits still follow the stored speed.
        if (function == Function.Power_off) {
            dataByte[17]= (getFanValue(heatpump) << 5) | 7; //fan and mode
        } else {
            // Fan sits from bit 5 up and mode in the low three bits, e.g. fan "2" (code 3) with
            // Cool (code 1) gives 3<<5|1 = 97.
            dataByte[17]= (getFanValue(heatpump) << 5) | getModeValue(heatpump); //fan and mode
        }
        dataByte[18]=0; //power mode and features
        dataByte[19]=GetXOR(dataByte,15,18);
        Log.v("IMP","databyte: "+dataByte);
        return dataByte;
    }

    /**
     * Same layout as toshiba4ByteTrain, but with packet type 5 and two extra constant bytes, 33
     * and 1, at indices 19 and 20. The result is a 22-element array with its checksum at 21.
     */
    public static int[] toshiba6ByteTrain(Function function, String heatpump){
        int[] dataByte = {0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0};
        dataByte[0]=Toshiba_VER_LED;
        dataByte[1]=Toshiba_CF_BDU;
        dataByte[2]=Toshiba_BP_0_ON;
        dataByte[3]=Toshiba_BP_1_OFF;
        dataByte[4]=Toshiba_BP_0_ON;
        dataByte[5]=Toshiba_BP_0_ON;
        dataByte[6]=Toshiba_LI_OFF;
        dataByte[7]=Toshiba_LI_OFF;
        dataByte[8]=Toshiba_LO_ON;
        dataByte[9]=Toshiba_LO_GAP;
        dataByte[10]=Toshiba_LB_BO_RC;
        dataByte[11]=242; //leader
        dataByte[12]=13; //length
        dataByte[13]=5; //datapackage type
        dataByte[14]=255-dataByte[13]; //complement of datapackage type
        dataByte[15]=1; //device HVAC
        dataByte[16]=(myApplication.getTemp(heatpump)-17)<<4; //temp (15 word)
        if (function == Function.Power_off) {
            dataByte[17]= (getFanValue(heatpump) << 5) | 7; //fan and mode
        } else {
            dataByte[17]= (getFanValue(heatpump) << 5) | getModeValue(heatpump); //fan and mode
        }
        dataByte[18]=0; //power mode and features
        dataByte[19]=33; //featuresbyte
        dataByte[20]=1; //powerbyte
        dataByte[21]=GetXOR(dataByte,15,20);
        return dataByte;
    }

    /**
     * Type-6 packet of 23 elements with device byte 9 and the constants 1, 33, 1 at indices 19 to
     * 21, followed by the XOR at 22.
     */
    public static int[] toshiba7ByteTrain(Function function, String heatpump){
        int[] dataByte = {0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0};
        dataByte[0]=Toshiba_VER_LED;
        dataByte[1]=Toshiba_CF_BDU;
        dataByte[2]=Toshiba_BP_0_ON;
        dataByte[3]=Toshiba_BP_1_OFF;
        dataByte[4]=Toshiba_BP_0_ON;
        dataByte[5]=Toshiba_BP_0_ON;
        dataByte[6]=Toshiba_LI_OFF;
        dataByte[7]=Toshiba_LI_OFF;
        dataByte[8]=Toshiba_LO_ON;
        dataByte[9]=Toshiba_LO_GAP;
        dataByte[10]=Toshiba_LB_BO_RC;
        dataByte[11]=242; //leader
        dataByte[12]=13; //length
        dataByte[13]=6; //datapackage type
        dataByte[14]=255-dataByte[13]; //complement of datapackage type
        dataByte[15]=9; //device HVAC
        dataByte[16]=(myApplication.getTemp(heatpump)-17)<<4; //temp (15 word)
        if (function == Function.Power_off) {
            dataByte[17]= (getFanValue(heatpump) << 5) | 7; //fan and mode
        } else {
            dataByte[17]= (getFanValue(heatpump) << 5) | getModeValue(heatpump); //fan and mode
        }
        dataByte[18]=0; //power mode and features
        dataByte[19]=1;
        dataByte[20]=33;
        dataByte[21]=1;
        dataByte[22]=GetXOR(dataByte,15,21);
        return dataByte;
    }

    /**
     * Type-7 packet of 24 elements that adds a fixed vane position. Because it calls getFixValue,
     * building this array advances vanePosition when function is vVanes_change.
     */
    public static int[] toshiba8ByteTrain(Function function, String heatpump){
        int[] dataByte = {0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0};
        dataByte[0]=Toshiba_VER_LED;
        dataByte[1]=Toshiba_CF_BDU;
        dataByte[2]=Toshiba_BP_0_ON;
        dataByte[3]=Toshiba_BP_1_OFF;
        dataByte[4]=Toshiba_BP_0_ON;
        dataByte[5]=Toshiba_BP_0_ON;
        dataByte[6]=Toshiba_LI_OFF;
        dataByte[7]=Toshiba_LI_OFF;
        dataByte[8]=Toshiba_LO_ON;
        dataByte[9]=Toshiba_LO_GAP;
        dataByte[10]=Toshiba_LB_BO_RC;
        dataByte[11]=242; //leader
        dataByte[12]=13; //length
        dataByte[13]=7; //datapackage type
        dataByte[14]=255-dataByte[13]; //complement of datapackage type
        dataByte[15]=1; //device HVAC
        dataByte[16]=(myApplication.getTemp(heatpump)-17)<<4; //temp (15 word)
        if (function == Function.Power_off) {
            dataByte[17]= (getFanValue(heatpump) << 5) | 7; //fan and mode
        } else {
            dataByte[17]= (getFanValue(heatpump) << 5) | getModeValue(heatpump); //fan and mode
        }
        dataByte[18]=0; //power mode and features
        dataByte[19]=35;
        dataByte[20]=2;
        // The position code, 0 to 15, goes in the upper four bits, e.g. step 3 gives 8<<4 = 128.
        dataByte[21]=getFixValue(function,heatpump)<<4; //fixed vane position
        dataByte[22]=0;
        dataByte[23]=GetXOR(dataByte,15,22);
        Log.v("IMP","databyte: "+dataByte);
        return dataByte;
    }

    /**
     * Same as toshiba8ByteTrain, but with packet type 8 and an extra constant 1 at index 19, which
     * moves the vane byte to 22 and the checksum to 24.
     */
    public static int[] toshiba9ByteTrain(Function function, String heatpump){
        int[] dataByte = {0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0};
        dataByte[0]=Toshiba_VER_LED;
        dataByte[1]=Toshiba_CF_BDU;
        dataByte[2]=Toshiba_BP_0_ON;
        dataByte[3]=Toshiba_BP_1_OFF;
        dataByte[4]=Toshiba_BP_0_ON;
        dataByte[5]=Toshiba_BP_0_ON;
        dataByte[6]=Toshiba_LI_OFF;
        dataByte[7]=Toshiba_LI_OFF;
        dataByte[8]=Toshiba_LO_ON;
        dataByte[9]=Toshiba_LO_GAP;
        dataByte[10]=Toshiba_LB_BO_RC;
        dataByte[11]=242; //leader
        dataByte[12]=13; //length
        dataByte[13]=8; //datapackage type
        dataByte[14]=255-dataByte[13]; //complement of datapackage type
        dataByte[15]=1; //device HVAC
        dataByte[16]=(myApplication.getTemp(heatpump)-17)<<4; //temp (15 word)
        if (function == Function.Power_off) {
            dataByte[17]= (getFanValue(heatpump) << 5) | 7; //fan and mode
        } else {
            dataByte[17]= (getFanValue(heatpump) << 5) | getModeValue(heatpump); //fan and mode
        }
        dataByte[18]=0; //power mode and features
        dataByte[19]=1;
        dataByte[20]=35;
        dataByte[21]=2;
        dataByte[22]=getFixValue(function,heatpump)<<4; //fixed vane position
        dataByte[23]=0;
        dataByte[24]=GetXOR(dataByte,15,23);
        Log.v("IMP","databyte: "+dataByte);
        return dataByte;
    }


    /**
     * Returns the XOR of bytes[minbyte] through bytes[maxbyte] inclusive: the first pass combines
     * the first two values and each later pass folds in the next one. When maxbyte equals minbyte
     * the loop does not run and the result is 0, not bytes[minbyte]. Each intermediate value is
     * logged.
     */
    public static int GetXOR(int[] bytes, int minbyte, int maxbyte) {
        int xor = 0;
        for(int i=minbyte; i<maxbyte; i++){
            if(i == minbyte) {
                xor = bytes[i] ^ bytes[i + 1];
                Log.v("IMP","xor: "+xor);
            } else {
                xor = xor ^ bytes[i + 1];
                Log.v("IMP","xor: "+xor);
            }
        }
        return xor;
    }


    /**
     * Maps the stored mode string to a code: Auto 0, Cool 1, Dry 2, Heat 3, Fan 4, and any other
     * string also gives 4. The string must not be null, since equals is called on it.
     */
    private static int getModeValue(String heatpump) {
        int modeValue;
        String mode = myApplication.getMode(heatpump);

        if(mode.equals("Auto")) {
            modeValue = 0;
        } else if(mode.equals("Heat")) {
            modeValue = 3;
        } else if(mode.equals("Cool")) {
            modeValue = 1;
        } else if(mode.equals("Dry")) {
            modeValue = 2;
        } else if(mode.equals("Fan")) {
            modeValue = 4;
        } else {
            modeValue = 4;
        }

        return modeValue;
    }

    /**
     * Maps the fan-speed string to 0 to 6: Auto 0, Quiet 1, and "1" to "5" to 2 to 6. An
     * unrecognized string falls back to 0, the same code as Auto.
     */
    private static int getFanValue(String heatpump) {
        int fanValue;
        String fanSpeed = myApplication.getFanspeed(heatpump);

        if(fanSpeed.equals("Auto")) {
            fanValue = 0;
        } else if(fanSpeed.equals("Quiet")) {
            fanValue = 1;
        } else if(fanSpeed.equals("1")) {
            fanValue = 2;
        } else if(fanSpeed.equals("2")) {
            fanValue = 3;
        } else if(fanSpeed.equals("3")) {
            fanValue = 4;
        } else if(fanSpeed.equals("4")) {
            fanValue = 5;
        } else if(fanSpeed.equals("5")) {
            fanValue = 6;
        } else {
            fanValue = 0;
        }

        return fanValue;
    }

    /**
     * Returns 1 when either swing flag is set or the last vane action recorded by myApplication is
     * verSwingOff, otherwise 0.
     */
    private static int getVaneValue(String heatpump) {
        int vaneValue;

        if(myApplication.isVaneSwingV(heatpump) || myApplication.isVaneSwingH(heatpump) || myApplication.getLatestVaneFunction() == vaneFunction.verSwingOff) {
            vaneValue = 1;
        } else {
            vaneValue = 0;
        }

        return vaneValue;
    }

    /**
     * vanePosition is consulted only when vertical swing is on and neither fixed flag is set. A
     * vVanes_change call first advances it, wrapping from 5 back to 1, so from the initial 0 the
     * first change selects step 1. Steps 1 to 5 map to codes 1, 4, 8, 12 and 15. Every other case
     * returns 0 without touching the counter.
     */
    private static int getFixValue(Function function, String heatpump) {
        int fixValue = 0;

        if(!myApplication.isVaneFixH(heatpump) && !myApplication.isVaneFixV(heatpump) && myApplication.isVaneSwingV(heatpump)) {
            //step through positions 1..5
            if (function == Function.vVanes_change){
                vanePosition++;
                if (vanePosition >= 6){
                    vanePosition=1;
                }
            }
            switch (vanePosition) {
                case  1:
                    fixValue = 1;
                    break;
                case  2:
                    fixValue = 4;
                    break;
                case  3:
                    fixValue = 8;
                    break;
                case  4:
                    fixValue = 12;
                    break;
                case  5:
                    fixValue = 15;
                    break;
                default:
                    fixValue = 0;
                    break;
            }
        } else {
            fixValue = 0;
        }

        return fixValue;
    }



}
