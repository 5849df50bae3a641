/*
 * Builds a 14-byte infrared data train for one heat pump from its stored settings. TCL14ByteTrain
 * obtains power, mode, fan and temperature codes from the getters and moves the shared vane
 * counter when a vane change is pressed on a fixed-vane unit. It then writes fixed bytes and the
 * codes into indices 11 to 23 of the array from IRT_240.load(14) and the masked byte sum into
 * index 24. getVaneValue is called while byte 19 is built, after the counter step, so the new
 * position goes out at once.
 */
package com.jaldatix.idealair.PTDS;

import com.jaldatix.idealair.IRTS.IRT_240;
import com.jaldatix.idealair.myApplication;

public class PTD_350_3 {

    static final int MODE_AUTO = 8;
    static final int MODE_AUTO_FANSPD = -1;
    static final int MODE_COOL = 3;
    static final int MODE_DRY = 2;
    static final int MODE_DRY_FANSPD = 2;
    static final int MODE_FAN = 7;
    static final int MODE_HEAT = 1;
    static final int FAN_AUTO = 0;
    static final int FAN_1 = 2;
    static final int FAN_2 = 3;
    static final int FAN_3 = 5;
    static final int TEMP_AUTO = -1; // Ignored
    /**
     * This value replaces the stored set point whenever the mode is Dry.
     */
    static final int TEMP_DRY = 24;
    static final int TEMP_FAN = -1;  // Ignored
    static final int POWERON = 1;
    static final int POWEROFF = 0;

    static final int SWING_V_VANE_AUTO = 5;
    /**
     * This static position index is common to all heatpump names and carried from call to call; it
     * ranges 0 to 3.
     */
    static int vVanePosition = 0;
    /**
     * These are the fixed vane codes 1 to 4; the auto code 5 is kept separately in
     * SWING_V_VANE_AUTO.
     */
    static int vVanePos1[] = {1, 2, 3, 4};

    public static int[] TCL14ByteTrain(myApplication.Function function, String heatpump){
        final int[] dataByte;

        int mode;
        int temp;
        int fan;

        int power;


        dataByte= IRT_240.load(14);

        power = getPower(function, heatpump);
        mode = getModeValue(heatpump);
        fan = getFanValue(heatpump);
        temp = getTemp(heatpump);


        if (function == myApplication.Function.vVanes_change && myApplication.isVaneFixV(heatpump)){
            vVanePosition++;
            // Wrapping at the array length keeps the index valid for vVanePos1.
            if(vVanePosition >= vVanePos1.length){ vVanePosition = 0;}
        }

        dataByte[11] = 0x23;
        dataByte[12] = 0xCB;
        dataByte[13] = 0x26;
        dataByte[14] = 0x01;
        dataByte[15] = 0x00;
        // Power sits in bit 2, so on gives 0x24 and off gives 0x20.
        dataByte[16] = 0x20 + (power << 2);
        dataByte[17] = mode;
        // 31 minus the set point goes in the low bits, so 18 degrees gives 0x80 + 13 = 0x8D.
        dataByte[18] = 0x80 + temp;
        // The fan code fills the low three bits under the shifted vane code; table entry 1 with
        // medium fan gives 8 + 3 = 0x0B.
        dataByte[19] = 0x00 + (getVaneValue(function, heatpump) << 3) + fan;
        dataByte[20] = 0x00;
        dataByte[21] = 0x00;
        dataByte[22] = 0x00;
        dataByte[23] = 0x00;

        int bsum = 0;

        // The loop adds up the fourteen entries at indices 11 to 24.
        for (int i = 0; i < (14 ); i++ )
        {
            bsum = bsum + dataByte[i + 11];
        }

        // Masking keeps the low byte, so a total of 512 becomes 0.
        bsum = bsum & 0xff;

        dataByte[24] = bsum;

        return dataByte;
    }

    public static int getTemp(String heatpump){
        int temp;

        temp = myApplication.getTemp(heatpump);

        if(myApplication.getMode(heatpump).equals("Auto")){
        }
        if(myApplication.getMode(heatpump).equals("Dry")){
            // Dry mode forces 24, sent as 7, whatever set point is stored.
            temp = TEMP_DRY;
        }
        return (31 - temp);
    }

    public static int getPower(myApplication.Function function, String heatpump){
        int power;

        power = myApplication.getPowerState(heatpump);

        if(function == myApplication.Function.Power_off){
            power = 0;
        }
        if(function == myApplication.Function.Power_on){
            power = 1;
        }

        // Any nonzero state, whether stored or forced by the function, counts as on.
        power = power == 0 ? POWEROFF : POWERON;

        return power;
    }

    public static int getModeValue(String heatpump){
        int mode = MODE_AUTO;

        // Unmatched labels, and Auto itself, leave MODE_AUTO (8).
        if(!myApplication.getMode(heatpump).equals("Auto"))
        {
            if(myApplication.getMode(heatpump).equals("Heat")){
                mode = MODE_HEAT;
            }else
            if(myApplication.getMode(heatpump).equals("Cool")){
                mode = MODE_COOL;
            }else
            if(myApplication.getMode(heatpump).equals("Dry")){
                mode = MODE_DRY;
            }else
            if(myApplication.getMode(heatpump).equals("Fan")){
                mode = MODE_FAN;
            }
        }
        return mode;
    }

    public static int getFanValue(String heatpump){
        int fan = FAN_1;

        if(myApplication.getMode(heatpump).equals("Auto")){
        }

        // When the mode is Dry the fanspeed is never read and FAN_1 goes out; in other modes an
        // unknown label becomes FAN_AUTO.
        if(!myApplication.getMode(heatpump).equals("Dry"))
        {
            if(myApplication.getFanspeed(heatpump).equals("Auto")){
                fan = FAN_AUTO;
            }else
            if(myApplication.getFanspeed(heatpump).equals("Low") || myApplication.getFanspeed(heatpump).equals("1")){
                fan = FAN_1;
            }else
            if(myApplication.getFanspeed(heatpump).equals("Med") || myApplication.getFanspeed(heatpump).equals("2")){
                fan = FAN_2;
            }else
            if(myApplication.getFanspeed(heatpump).equals("High")|| myApplication.getFanspeed(heatpump).equals("3")){
                fan = FAN_3;
            }else{
                fan = FAN_AUTO;
            }
        }
        return fan;
    }

    private static int getVaneValue(myApplication.Function function, String heatpump){
        // Returns 5 for an auto vane, otherwise the table entry at the counter as TCL14ByteTrain
        // left it.
        return myApplication.isVaneAuto(heatpump) ? SWING_V_VANE_AUTO : vVanePos1[vVanePosition];
    }

}
