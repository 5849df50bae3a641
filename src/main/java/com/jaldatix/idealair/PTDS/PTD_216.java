/*
 * Fills the int array from IRT_151.load(6) with three values at even indices 12, 14 and 16. Each
 * is preceded at the odd index before it by its 8-bit complement. Index 12 packs the swing setting
 * and fan code, and index 14 packs mode, power and temperature offset by 17. Index 16 is fixed.
 * The helpers read the named heat pump's settings from myApplication, and getPower lets a Power_on
 * or Power_off function override the stored state.
 */
package com.jaldatix.idealair.PTDS;

import com.jaldatix.idealair.IRTS.IRT_151;
import com.jaldatix.idealair.myApplication;

public class PTD_216
{


    static final int TEMP_AUTO = -1;

    static final int TEMP_DRY = 24;

    static final int TEMP_FAN = -1;

    static final int POWERON = 1;

    static final int POWEROFF = 0;

    static final int MODE_AUTO = 0;

    static final int MODE_AUTO_FANSPD = -1;

    static final int MODE_HEAT = 4;

    static final int MODE_DRY = 1;

    static final int MODE_COOL = 2;

    static final int MODE_DRY_FANSPD = 3;

    static final int MODE_FAN = 3;

    static final int FAN_AUTO = 0;

    /**
     * Fan codes run downward: Low 3, Med 2, High 1, with Auto, "4" and "5" all 0.
     */
    static final int FAN_1 = 3;

    static final int FAN_4 = 0;

    static final int FAN_2 = 2;

    static final int FAN_5 = 0;

    static final int FAN_3 = 1;



    static int vaneVPosition = 000;

    static int vaneHPosition = 00;

    static int byte1 = 0, byte2 = 0, byte3 = 0, byte4 = 0;









    public static int[] Mitsubishi6ByteDataTrain (myApplication.Function function, String heatpump)

    {


        int[] dataByte = IRT_151.load(6);

        // 2 normally and 1 with horizontal swing, placed in bits 4..5 of index 12.
        int v = 2;
        if (myApplication.isVaneSwingH(heatpump)) v = 1;


        // each data byte is preceded by its bitwise complement
        dataByte[12] = ((v<< 4)|0x0000) | (getFanValue(heatpump)<<6);
        // For values 0..255, 255 minus the value equals its bitwise complement; e.g. Low fan
        // without swing gives 0x20 | 0xC0 = 0xE0, so index 11 is 0x1F.
        dataByte[11] = 255-dataByte[12];
        // Mode fills bits 0..2, power bit 3 and the temperature offset the high nibble; Cool, on,
        // 25 degrees gives 2 | 8 | 0x80 = 0x8A. Only 17..32 degrees keep this inside one byte.
        dataByte[14] = getModeValue(heatpump) | getPower(function, heatpump)<<3 | getTemp(heatpump) << 4;
        dataByte[13] = 255-dataByte[14];
        // Fixed value 0xEF, so its complement at index 15 is 0x10.
        dataByte[16] = 0x00EF;
        dataByte[15] = 255-dataByte[16];
        return dataByte;
    }



    public static int getPower(myApplication.Function function, String heatpump)
    {
        int power = myApplication.getPowerState(heatpump);
        if (function == myApplication.Function.Power_off) {power = 0;}
        if (function == myApplication.Function.Power_on) {power = 1;}
        return power==0? POWEROFF:POWERON;
    }

    /**
     * Sends degrees above 17; Dry forces 24, which gives 7.
     */
    public static int getTemp(String heatpump)
    {
        int temp = myApplication.getTemp(heatpump);
        if (myApplication.getMode(heatpump).equals("Auto")){ }
        if (myApplication.getMode(heatpump).equals("Dry")) { temp = TEMP_DRY; }
        return temp-17;
    }


    /**
     * An unmatched mode leaves 0, the Auto code.
     */
    public static int getModeValue(String heatpump)
    {
        int value = 0x00;
        if (myApplication.getMode(heatpump).equals("Auto"))
        {value = MODE_AUTO;}
        else if (myApplication.getMode(heatpump).equals("Heat"))
        {value = MODE_HEAT;}
        else if (myApplication.getMode(heatpump).equals("Cool"))
        {value = MODE_COOL;}
        else if (myApplication.getMode(heatpump).equals("Dry"))
        {value = MODE_DRY;}
        else if (myApplication.getMode(heatpump).equals("Fan"))
        {value = MODE_FAN;}
        return value;
    }



    /**
     * Dry sends MODE_DRY_FANSPD (3), the same code as Low, without reading the stored speed.
     * Unmatched speeds stay FAN_AUTO.
     */
    public static int getFanValue(String heatpump)
    {
        int value = FAN_AUTO;
        if (myApplication.getMode(heatpump).equals("Auto")) { }
        if (myApplication.getMode(heatpump).equals("Dry")) { value = MODE_DRY_FANSPD; }

        if (!myApplication.getMode(heatpump).equals("Dry"))
        {
            if (myApplication.getFanspeed(heatpump).equals("Auto"))
            { value = FAN_AUTO; }
            else if (myApplication.getFanspeed(heatpump).equals("Low")||myApplication.getFanspeed(heatpump).equals("1"))
            { value = FAN_1; }
            else if (myApplication.getFanspeed(heatpump).equals("Med")||myApplication.getFanspeed(heatpump).equals("2"))
            { value = FAN_2; }
            else if (myApplication.getFanspeed(heatpump).equals("High")||myApplication.getFanspeed(heatpump).equals("3"))
            { value = FAN_3; }
            else if (myApplication.getFanspeed(heatpump).equals("4"))
            { value = FAN_4; }
            else if (myApplication.getFanspeed(heatpump).equals("5"))
            { value = FAN_5; }


        }


        return value;
    }

}
