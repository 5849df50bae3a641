/*
 * Builds a 5-byte infrared data train for one heat pump from its stored settings.
 * Whirlpool5ByteTrain first steps the vane counter when a vane change is pressed on a fixed-vane
 * unit. It then packs the power, mode and fan codes into one byte and writes temperature and vane
 * position into fixed slots. All of these go into indices 11 to 15 of the array from
 * IRT_235.load(5). vVanePosition is the only state kept between calls, and it is shared by every
 * heat pump name passed in.
 */
package com.jaldatix.idealair.PTDS;

import com.jaldatix.idealair.IRTS.IRT_235;
import com.jaldatix.idealair.myApplication;

public class PTD_345 {
    static final int MODE_AUTO_FANSPD = -1;
    static final int MODE_COOL = 0;
    static final int MODE_DRY_FANSPD = -1;
    static final int MODE_FAN = 2;
    static final int MODE_HEAT = 1;
    static final int FAN_AUTO = 0;
    /**
     * Fan codes run downward, so low is 3, medium 2 and high 1, while auto stays 0; each fits in
     * bits 6 and 7 of byte 12.
     */
    static final int FAN_1 = 3;
    static final int FAN_2 = 2;
    static final int FAN_3 = 1;
    static final int TEMP_AUTO = -1; // Ignored
    static final int TEMP_DRY = -1;  // Ignored
    static final int TEMP_FAN = -1;  // Ignored
    static final int POWERON = 7;
    static final int POWEROFF = 0;

    static final int SWING_V_VANE_AUTO = 0;
    /**
     * Being static, one counter serves every heatpump name and keeps its value between calls; it
     * holds 0 to 3.
     */
    static int vVanePosition = 0;

    public static int[] Whirlpool5ByteTrain (myApplication.Function function, String heatpump){
        final int[] dataByte;

        int mode;
        int temp;

        int power;
        int fan;

        dataByte= IRT_235.load(5);

        /* Advance the fixed vertical vane position on a vane change */
        if (function == myApplication.Function.vVanes_change && myApplication.isVaneFixV(heatpump)){
            vVanePosition++;
            // The counter wraps after four steps, so successive presses from 0 give 1, 2, 3, 0.
            if(vVanePosition >= 4) { vVanePosition = 0;}
        }

        // The counter has already been stepped, so this frame carries the new vane position.
        power = getPower(function, heatpump);
        mode = getModeValue(heatpump);
        fan = getFanValue(heatpump);
        temp = getTemp(heatpump);


        dataByte[11] = 0x69;
        // Power sits in the low bits (7 for on, 0 for off), mode at bit 4, fan from bit 6. For
        // example, on, heat and auto fan gives 7 + 16 = 0x17.
        dataByte[12] = power + (mode << 4) + (fan << 6);
        dataByte[13] = 0x00;
        // The temperature goes in after only the offset of 16, so 24 degrees sends 8.
        dataByte[14] = temp;
        dataByte[15] = getSwingPosition(heatpump);

        return dataByte;
    }

    public static int getSwingPosition(String heatpump){
        // A fixed vane sends the current counter value, and any other vane setting sends 0.
        return myApplication.isVaneFixV(heatpump) ? vVanePosition : SWING_V_VANE_AUTO;
    }

    public static int getTemp(String heatpump){
        int temp;

        temp = myApplication.getTemp(heatpump);

        if(myApplication.getMode(heatpump).equals("Auto")){
        }
        if(myApplication.getMode(heatpump).equals("Dry")){
        }
        return (temp - 16);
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

        // On maps to 7, which fills the low three bits of byte 12.
        power = power == 0 ? POWEROFF : POWERON;

        return power;
    }

    public static int getModeValue(String heatpump){
        int mode = MODE_COOL;

        // Only Heat, Cool and Fan are matched, so Dry, Auto and any other label fall back to
        // MODE_COOL.
        if(myApplication.getMode(heatpump).equals("Heat")){
            mode = MODE_HEAT;
        }else
        if(myApplication.getMode(heatpump).equals("Cool")){
            mode = MODE_COOL;
        }else
        if(myApplication.getMode(heatpump).equals("Fan")){
            mode = MODE_FAN;
        }
        return mode;
    }

    public static int getFanValue(String heatpump){
        int fan = FAN_AUTO;

        if(myApplication.getMode(heatpump).equals("Auto")){
        }
        if(myApplication.getMode(heatpump).equals("Dry")){
        }

        // Labels are matched exactly, and any fanspeed other than the six listed keeps FAN_AUTO.
        if(!myApplication.getFanspeed(heatpump).equals("Auto"))
        {
            if(myApplication.getFanspeed(heatpump).equals("Low") || myApplication.getFanspeed(heatpump).equals("1")){
                fan = FAN_1;
            }else
            if(myApplication.getFanspeed(heatpump).equals("Med") || myApplication.getFanspeed(heatpump).equals("2")){
                fan = FAN_2;
            }else
            if(myApplication.getFanspeed(heatpump).equals("High")|| myApplication.getFanspeed(heatpump).equals("3")){
                fan = FAN_3;
            }
        }
        return fan;
    }
}
