/*
 * Builds the power-and-swing frame for one heat pump: Samsung3DataByteTrain reads the stored swing
 * flag, and getPower turns the requested function and the stored power state into a code. Together
 * they fill three bytes of the array from IRT_24.load. The other helpers turn stored temperature,
 * mode and fan settings into numeric codes.
 */
package com.jaldatix.idealair.PTDS;

import com.jaldatix.idealair.IRTS.IRT_24;
import com.jaldatix.idealair.myApplication;

/**
 * Builds a three-byte frame at indices 11 to 13 of the array from IRT_24.load. No checksum is
 * added.
 */
public class PTD_035 {

    static final int POWER_OFF     =   0;
    /**
     * POWER_ON sets bit 3 of byte 11, so power on with swing gives 128 + 8 + 16 = 152.
     */
    static final int POWER_ON      =   8;

    static final int MODE_AUTO     =   0;
    static final int MODE_COOL     =   1;
    static final int MODE_DRY      =   2;
    static final int MODE_HEAT     =   3;
    static final int MODE_FAN      =   4;

    static final int FAN_AUTO      =   0;
    static final int FAN_1         =   1;
    static final int FAN_2         =   2;
    static final int FAN_3         =   3;
    /**
     * FAN_4 and FAN_5 equal FAN_AUTO, so speeds "4", "5" and "High" encode the same 0 as Auto.
     */
    static final int FAN_4         =   0;
    static final int FAN_5         =   0;

    static final int MODE_AUTO_FANSPD = 0;
    static final int MODE_DRY_FANSPD = -1;

    static final int TEMP_AUTO     =   -1;
    static final int TEMP_DRY      =   -1;

    static int vaneVPosition =   0;
    static int vaneHPosition =   0;

    static int byte1 = 0;
    static int byte2 = 0;
    static int byte3 = 0;
    static int byte4 = 0;

    static final int[] vaneVPositions ={2, 3, 4, 5, 6};

    static final int[] vaneHPositions ={2, 3, 4, 5, 6, 12};


    /**
     * Only power and vertical swing reach the frame.
     */
    public static int[] Samsung3DataByteTrain( myApplication.Function function, String heatpump) {

        // Indices 11 to 13 are written below, so the loaded array must reach index 13.
        int[] dataByte = IRT_24.load(3);

        // The 0 or 1 flag sets bit 4 of byte 11 and is also copied into byte 13.
        int SwingVEnabled = 0;
        if (myApplication.isVaneSwingV(heatpump)) SwingVEnabled = 1;
        if (myApplication.getExtraMode(heatpump).contains("Turbo")) {
        }
        if (myApplication.getFanspeed(heatpump).equals("Auto")) {
        }
        if (myApplication.getMode(heatpump).equals("Heat")) {
        }

        // The base is 128, plus 16 for swing. With power off this gives 128, or 144 with swing.
        dataByte[11]=(128 + getPower(function, heatpump)) +
                16*SwingVEnabled;
        dataByte[12]=0xea;
        // Byte 13 repeats the swing flag as 0 or 1.
        dataByte[13]=SwingVEnabled;

        return dataByte;
    }

    // counts the set bits of x
    private static int pop(int x) {
        // Counts bits in parallel, first within pairs, then nibbles, then bytes, then sums the
        // bytes; 0xEA gives 5.
        x = x - ((x >> 1) & 0x55555555);
        x = (x & 0x33333333) + ((x >> 2) & 0x33333333);
        x = (x + (x >> 4)) & 0x0F0F0F0F;
        x = x + (x >> 8);
        x = x + (x >> 16);
        return x & 0x0000003F;
    }

    /**
     * The requested function overrides the stored power state. Any stored value other than 0
     * counts as on and gives POWER_ON, 8.
     */
    private static int getPower(myApplication.Function function, String heatpump) {
        int power = myApplication.getPowerState(heatpump);

        // Any function other than these two keeps the stored state.
        if(function== myApplication.Function.Power_off) power = 0;
        if(function== myApplication.Function.Power_on) power = 1;

        if(power==0) return POWER_OFF;
        else return POWER_ON;
    }

    private static int getTemp(String heatpump) {
        int temp = myApplication.getTemp(heatpump);

        if(myApplication.getMode(heatpump).equals("Auto")) {
        }
        if(myApplication.getMode(heatpump).equals("Dry") ) {
        }

        // Sent as degrees above 18: 24 degrees gives 6, and anything below 18 goes negative.
        return temp-18;
    }

    private static int getModeValue(String heatpump) {
        int value=MODE_AUTO;
        String mode= myApplication.getMode(heatpump);

        // An unrecognised mode keeps MODE_AUTO, 0.
        if      (mode.equals("Auto"))    value = MODE_AUTO;
        else if (mode.equals("Heat"))    value = MODE_HEAT;
        else if (mode.equals("Cool"))    value = MODE_COOL;
        else if (mode.equals("Dry"))     value = MODE_DRY;
        else if (mode.equals("Fan"))     value = MODE_FAN;

        return value;
    }

    private static int getFanValue(String heatpump) {
        int FAN_MODE_VALS = FAN_AUTO;
        String fan= myApplication.getFanspeed(heatpump);

        // In Auto mode this branch is skipped and FAN_AUTO, 0, is returned.
        if(!myApplication.getMode(heatpump).equals("Auto")) {
            if(myApplication.getMode(heatpump)=="Dry") {
            }

            // The first match wins, so "Med" gives FAN_2 and "High" gives FAN_4; an unknown speed
            // keeps 0.
            if (fan.equals("Auto")) FAN_MODE_VALS =  FAN_AUTO;
            else if (fan.equals("1") | fan.equals("Low")) FAN_MODE_VALS =  FAN_1;
            else if (fan.equals("2") | fan.equals("Med")) FAN_MODE_VALS =  FAN_2;
            else if (fan.equals("3") | fan.equals("Med")) FAN_MODE_VALS =  FAN_3;
            else if (fan.equals("4") | fan.equals("High")) FAN_MODE_VALS =  FAN_4;
            else if (fan.equals("5") | fan.equals("High")) FAN_MODE_VALS =  FAN_5;
        }

        return FAN_MODE_VALS;
    }
}
