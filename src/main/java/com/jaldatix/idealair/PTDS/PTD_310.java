/*
 * Builds three five-entry infrared frames from settings in myApplication, each in an array from
 * IRT_210.load. One is a command frame chosen by the function, one holds mode and temperature, and
 * one holds mode and fan. Each writes 0b01101000 at index 11, then value bytes at 12 and 14, each
 * followed at 13 and 15 by its complement (0xff minus it). Mode, power, fan, vane and temperature
 * values sit in the high nibble of their byte.
 */
package com.jaldatix.idealair.PTDS;

import com.jaldatix.idealair.IRTS.IRT_210;
import com.jaldatix.idealair.myApplication;
import com.jaldatix.idealair.myApplication.Function;

public class PTD_310 {


    static final int MODE_COOL = 0x1;
    static final int MODE_DRY = 0x2;
    static final int MODE_FAN = 0x3;
    static final int MODE_HEAT = 0x0;

    static final int POWEROFF = 0xB;
    static final int POWERON = 0xC;

    static final int FAN_1 = 0x4;
    static final int FAN_2 = 0x2;
    static final int FAN_3 = 0x1;
    static final int FAN_AUTO = 0x8;


    static final int TEMP_AUTO = 24;
    static final int MODE_DRY_FANSPD = 0x4;


    public static int[] Carrier5ByteTrain(Function function, String heatpump) {
        int[] dataByte = IRT_210.load(5);
        int modeByte;

        getPower(function, heatpump);
        modeByte = getModeValue(heatpump);

        dataByte[11] = 0b01101000;
        // Mode change gives (mode << 4) + 2, so Cool is 0x12 with complement 0xED. Power on and
        // off use the same layout with 0xC and 0xB, the POWERON and POWEROFF values, and vane
        // swing uses 6 or 5. For any other function index 12 is not written here, so it keeps the
        // value load returned.
        if (function == Function.mode_change){
            dataByte[12] = (modeByte << 4)  + 2;
        } else if (function == Function.Power_on) {
            dataByte[12] = 0b11000010;
        } else if (function == Function.Power_off) {
            dataByte[12] = 0b10110010;
        } else if (function == Function.vVanes_change) {
            if (myApplication.isVaneSwingV(heatpump)) {
                dataByte[12] = 0b01100010;
            }else{
                dataByte[12] = 0b01010010;
            }
        }
        dataByte[13] = 0xff - dataByte[12];
        dataByte[14] = 0b00001111;
        dataByte[15] = 0xff - dataByte[14];
        return dataByte;
    }


    public static int[] Carrier5ByteTrain1(Function function, String heatpump) {
        int[] dataByte = IRT_210.load(5);
        int tempByte, modeByte;
        modeByte = getModeValue(heatpump);
        tempByte = getTemp(heatpump);
        dataByte[11] = 0b01101000;
        dataByte[12] = (modeByte << 4)  + 2;
        dataByte[13] = 0xff - dataByte[12];
        // Example: 24 degrees gives 8, so index 14 is 0x81 and index 15 is 0x7E. The value fits
        // the high nibble only for settings 16 to 31.
        dataByte[14] = ((tempByte << 4)  + 1);
        dataByte[15] = 0xff - dataByte[14];
        return dataByte;
    }


    public static int[] Carrier5ByteTrain2(Function function, String heatpump) {
        int[] dataByte = IRT_210.load(5);
        int fanModeByte, modeByte;
        modeByte = getModeValue(heatpump);
        fanModeByte = getFanValue(heatpump);

        dataByte[11] = 0b01101000;
        dataByte[12] = (modeByte << 4)  + 2;
        dataByte[13] = 0xff - dataByte[12];
        // Med gives 0x22 (complement 0xDD); Dry gives 0x42.
        dataByte[14] = ((fanModeByte << 4)  + 2);
        dataByte[15] = 0xff - dataByte[14];
        return dataByte;
    }



    /**
     * Auto mode sends 24 whatever the stored temperature. The result is degrees above 16.
     */
    static public int getTemp(String heatpump) {
        int temp = myApplication.getTemp(heatpump);
        if (myApplication.getMode(heatpump).equals("Auto")){
            temp = TEMP_AUTO;
        }
        temp = temp - 16 ;
        return temp;
    }
    static public int getPower(Function function, String heatpump) {
        //get the power state
        int power = myApplication.getPowerState(heatpump);
        if (function == Function.Power_off) power = 0;
        if (function == Function.Power_on) power = 1;
        return power == 0 ? POWEROFF : POWERON;
    }

    /**
     * Auto and any unrecognised mode have no value of their own and give MODE_COOL.
     */
    public static int getModeValue(String heatpump) {
        int value = MODE_COOL;
        if (myApplication.getMode(heatpump).equals("Heat")) {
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
     * Dry mode always gives 0x4, the same as FAN_1; unmatched speed names give FAN_AUTO.
     */
    public static int getFanValue(String heatpump) {
        int value = FAN_1;
        if (myApplication.getMode(heatpump).equals("Dry")){
            value = MODE_DRY_FANSPD;
        } else {
            if (myApplication.getFanspeed(heatpump).equals("Auto")) {
                value = FAN_AUTO;
            } else if (myApplication.getFanspeed(heatpump).equals("Low") || myApplication.getFanspeed(heatpump).equals("1")) {
                value = FAN_1;
            } else if (myApplication.getFanspeed(heatpump).equals("Med") || myApplication.getFanspeed(heatpump).equals("2")) {
                value = FAN_2;
            } else if (myApplication.getFanspeed(heatpump).equals("High") || myApplication.getFanspeed(heatpump).equals("3")) {
                value = FAN_3;
            } else {
                value = FAN_AUTO;
            }
        }
        return value;
    }

}
