/*
 * Builds two infrared frames from a heat pump's stored settings: a four-entry state frame and a
 * two-entry swing frame, each written from index 11 into an array from IRT_199.load. The state
 * frame packs mode, fan and a power flag into index 12 and ends with a complement checksum. The
 * swing frame is one value followed by its complement.
 */
package com.jaldatix.idealair.PTDS;

import com.jaldatix.idealair.IRTS.IRT_199;
import com.jaldatix.idealair.myApplication;
import com.jaldatix.idealair.myApplication.Function;

public class PTD_300 {

    static final int POWERON = 0b1;
    static final int POWEROFF = 0b1;
    static final int TEMP_DRY = -1;
    static final int TEMP_AUTO = -1;
    static final int TEMP_FAN = 0x18;

    static final int FAN_1 = 1;
    static final int FAN_2 = 2;
    static final int FAN_3 = 3;
    static final int FAN_4 = 0;
    static final int FAN_5 = 0;
    static final int FAN_AUTO = 0;
    static final int MODE_COOL = 1;
    static final int MODE_DRY = 2;
    static final int MODE_FAN = 3;
    static final int MODE_HEAT = 4;
    static final int MODE_AUTO = 0;
    static final int MODE_AUTO_FANSPD = -1;
    static final int MODE_DRY_FANSPD = 0b0001;



    /**
     * Index 12 holds the mode in the low bits, the fan value from bit 4 and a power flag at bit 7,
     * set whenever the function is Power_on or Power_off. Example: Cool (1) with Low fan (1) gives
     * 0x11. With 24 degrees (0x18), the sum 0xC0 + 0x11 + 0x18 = 0xE9, so index 14 gets 0xFF -
     * 0xE9 = 0x16.
     */
    public static int[] Loren4ByteDataTrain(Function function, String heatpump) {
        int[] dataByte = IRT_199.load(4);
        int powerByte;
        if (myApplication.isVaneSwingH(heatpump)){
        }
        powerByte = 0;
        if (function == Function.Power_off || function == Function.Power_on) {
            powerByte = 1;
        }
        dataByte[11] = 0xC0;
        dataByte[12] = getModeValue(heatpump) | (getFanValue(heatpump) << 4) | (powerByte << 7);
        dataByte[13] = getTemp(heatpump);
        dataByte[14] = 0xFF - ((dataByte[11] + dataByte[12] + dataByte[13]) & 0xFF);


        return dataByte;
    }
    /**
     * Swinging gives 0xD1 with complement 0x2E; fixed gives 0xD0 with 0x2F.
     */
    public static int[] LorenSwingByteDataTrain(Function function, String heatpump){
        int[] dataByte = IRT_199.load(2);
        int swingByte = 0;
        if (myApplication.isVaneSwingH(heatpump)){
            swingByte = 0b11010001;
        }else{
            swingByte = 0b11010000;
        }
        dataByte[11] = swingByte;
        dataByte[12] = 0xFF - swingByte;
        return dataByte;
    }

    static public int getPower(Function function, String heatpump) {
        //get the power state
        int power = myApplication.getPowerState(heatpump);
        if (function == Function.Power_off) power = 0;
        if (function == Function.Power_on) power = 1;
        return power == 0 ? POWEROFF : POWERON;
    }
    /**
     * Returns the stored temperature unchanged, so index 13 carries whole degrees.
     */
    static public int getTemp(String heatpump) {
        int temp = myApplication.getTemp(heatpump);
        if (myApplication.getMode(heatpump).equals("Auto")){
        }
        if (myApplication.getMode(heatpump).equals("Dry")){
        }
        return temp;
    }

    /**
     * An unrecognised mode falls back to MODE_AUTO (0).
     */
    public static int getModeValue(String heatpump) {
        int value = MODE_AUTO;
        if (myApplication.getMode(heatpump).equals("Auto")) {
            value = MODE_AUTO;
        } else if (myApplication.getMode(heatpump).equals("Heat")) {
            value = MODE_HEAT;
        } else if (myApplication.getMode(heatpump).equals("Cool")) {
            value = MODE_COOL;
        } else if (myApplication.getMode(heatpump).equals("Dry")) {
            value = MODE_DRY;
        } else if (myApplication.getMode(heatpump).equals("Fan")) {
            value = MODE_FAN;
        }
        return value;
    }

    /**
     * Dry mode always gives 1. Speeds 4, 5, Auto and any unmatched text all give 0, because FAN_4,
     * FAN_5 and FAN_AUTO share that value.
     */
    public static int getFanValue(String heatpump) {
        int value = FAN_1;
        if (myApplication.getMode(heatpump).equals("Auto")){
        }
        if (myApplication.getMode(heatpump).equals("Dry")){
            value = MODE_DRY_FANSPD;
        } else {
            if (myApplication.getFanspeed(heatpump).equals("Auto")) {
                value = FAN_AUTO;
            }
            else if (myApplication.getFanspeed(heatpump).equals("Low")||myApplication.getFanspeed(heatpump).equals("1")) {
                value = FAN_1;
            }
            else if (myApplication.getFanspeed(heatpump).equals("Med")||myApplication.getFanspeed(heatpump).equals("2")) {
                value = FAN_2;
            }
            else if (myApplication.getFanspeed(heatpump).equals("High")||myApplication.getFanspeed(heatpump).equals("3")) {
                value = FAN_3;
            }
            else if (myApplication.getFanspeed(heatpump).equals("4")) {
                value = FAN_4;
            }
            else if (myApplication.getFanspeed(heatpump).equals("5")) {
                value = FAN_5;
            }
            else {
                value = FAN_AUTO;
            }
        }
        return value;
    }
}
