/*
 * Builds a 4-byte infrared data train for one heat pump from its stored settings.
 * GoldStar4ByteDataTrain collects power, mode, fan and temperature codes through the getters. It
 * packs them as nibble pairs into indices 11 to 13 of the array from IRT_230.load(4) and puts a
 * nibble checksum in index 14. getModeValue reads the stored power state on its own, while
 * getPower also applies the pressed function, so the two can be built from different power values.
 */
package com.jaldatix.idealair.PTDS;

import com.jaldatix.idealair.IRTS.IRT_230;
import com.jaldatix.idealair.myApplication;

public class PTD_340 {

    static final int MODE_AUTO = 11;
    static final int MODE_AUTO_FANSPD = -1;
    static final int MODE_COOL = 8;
    static final int MODE_DRY = 9;
    static final int MODE_DRY_FANSPD = -1;
    static final int MODE_FAN = 10;
    static final int MODE_HEAT = 12;
    static final int FAN_AUTO = 5;
    static final int FAN_1 = 0;
    static final int FAN_2 = 2;
    static final int FAN_3 = 4;
    static final int TEMP_AUTO = -1; // Ignored
    static final int TEMP_DRY = -1;  // Ignored
    static final int TEMP_FAN = -1;  // Ignored
    /**
     * Power is shifted into the high nibble of byte 12, so on leaves that nibble 0 and off puts 12
     * there, giving 0xC0 plus the mode.
     */
    static final int POWERON = 0;
    static final int POWEROFF = 12;

    public static int[] GoldStar4ByteDataTrain(myApplication.Function function, String heatpump){
        final int[] dataByte;

        int mode;
        int temp;

        int power;
        int fan;

        dataByte= IRT_230.load(4);

        power = getPower(function, heatpump);
        mode = getModeValue(heatpump);
        fan = getFanValue(heatpump);
        temp = getTemp(heatpump);


        dataByte[11] = 0x88;
        // For example on and cool give (0 << 4) + 8 = 0x08.
        dataByte[12] = (power << 4) + mode;
        // Temperature takes the high nibble and fan the low one; 24 degrees with auto fan gives (9
        // << 4) + 5 = 0x95. Only set points from 15 to 30 keep this within eight bits.
        dataByte[13] = (temp << 4) + fan;
        int bsum = 0;

        // Checksum: sum of all nibbles of the three data bytes
        for (int i = 0; i < (4 -1); i++ )
        {
            bsum = bsum + ((dataByte[i+11] & 0xF0) >> 4) + (dataByte[i + 11] & 0x0F);
        }

        // Only the low nibble is kept; with 0x88, 0x08 and 0x95 the nibbles add up to 38, so byte
        // 14 becomes 6.
        bsum = bsum & 0x0f;
        dataByte[14] = bsum & 0xff;

        return dataByte;
    }

    public static int getTemp(String heatpump){
        int temp;

        temp = myApplication.getTemp(heatpump);

        if(myApplication.getMode(heatpump).equals("Auto")){
        }
        if(myApplication.getMode(heatpump).equals("Dry")){
        }
        // The offset of 15 lets the set point fit a nibble, so 24 becomes 9.
        return (temp - 15);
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

        // Any nonzero state left after the function override counts as on.
        power = power == 0 ? POWEROFF : POWERON;

        return power;
    }

    public static int getModeValue(String heatpump){
        int mode = MODE_AUTO;
        int pwr;

        pwr = myApplication.getPowerState(heatpump);

        // This reads getPowerState directly and ignores the pressed function, so a unit stored as
        // off sends mode 0 whatever the function is.
        if (pwr == 0)
        {
            mode = 0;
        }
        else if(!myApplication.getMode(heatpump).equals("Auto"))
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
        int fan = FAN_AUTO;

        if(myApplication.getMode(heatpump).equals("Auto")){
        }
        if(myApplication.getMode(heatpump).equals("Dry")){
        }

        // Labels are matched exactly: Low or "1", Med or "2", and High or "3" pick a speed, and
        // anything else keeps FAN_AUTO (5).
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
