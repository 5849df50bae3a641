/*
 * Fills the int array returned by IRT_152.load(14) with one infrared data frame for the named heat
 * pump. Indices 11..14 get a fixed header, then power, packed mode and fan, and a digit-swapped
 * temperature, then a power-dependent value at index 22 and a nibble checksum at index 24. The
 * helpers read the stored power, mode, fan speed and temperature from myApplication by heat-pump
 * name. Only getPower also looks at the requested function, so an explicit power-on or power-off
 * command overrides the stored state.
 */
package com.jaldatix.idealair.PTDS;

import com.jaldatix.idealair.IRTS.IRT_152;
import com.jaldatix.idealair.myApplication;



public class PTD_214
{


    static final int TEMP_AUTO = -1;

    static final int TEMP_DRY = 24;

    static final int TEMP_FAN = 0;

    static final int POWERON = 0;

    static final int POWEROFF = 0X0A;

    static final int MODE_AUTO = 0;

    static final int MODE_AUTO_FANSPD = -1;

    static final int MODE_HEAT = 0X02;

    static final int MODE_DRY = 0X04;

    static final int MODE_COOL = 0X01;

    static final int MODE_DRY_FANSPD = 1;

    static final int MODE_FAN = 0X02;

    static final int FAN_AUTO = 0X0;

    static final int FAN_1 = 1;

    /**
     * FAN_4 and FAN_5 are 0, the same code as FAN_AUTO, so speeds "4" and "5" encode exactly like
     * Auto.
     */
    static final int FAN_4 = 0X00;

    static final int FAN_2 =2;

    static final int FAN_5 = 0X00;

    static final int FAN_3 = 4;



    static int vaneVPosition = 0X000;

    static int vaneHPosition = 0X00;

    static int byte1 = 0, byte2 = 0, byte3 = 0, byte4 = 0;










    public static int[] Mitsubishi14ByteDataTrain (myApplication.Function function, String heatpump)
    {

        int[] dataByte = IRT_152.load(14);

        if (myApplication.isVaneSwingH(heatpump))
        {
        }


        // Starts at 0xf4 and becomes 0xf2 only when getPower returns POWEROFF; it lands at index
        // 22, so the checksum covers it.
        int power = 0xf4;
        if (getPower(function,heatpump) == POWEROFF) power = 0xf2;


        dataByte[11] = 0x49;
        dataByte[12] = 0x1d;
        dataByte[13] = 0xB6;
        dataByte[14] = 0xE2;
        // POWERON is 0, so an on frame gets 0x00 here and an off frame gets 0xA0 (0x0A shifted up
        // one nibble).
        dataByte[15] = getPower(function,heatpump) << 4;
        // The shift binds tighter than the OR, so the fan code fills the high nibble over the mode
        // code; e.g. Cool with Med gives 0x01 | 0x20 = 0x21.
        dataByte[16] = getModeValue(heatpump) | getFanValue(heatpump) << 4;
        // Example: 25 degrees becomes 2 + 5*16 = 0x52.
        dataByte[17] = getTemp(heatpump);
        dataByte[18] = 0x00;
        dataByte[19] = 0x00;
        dataByte[20] = 0x00;
        dataByte[21] = 0x00;
        dataByte[22] = power;
        dataByte[23] = 0x00;


        // checksum: sum of all nibbles of bytes 15..22, stored with its nibbles swapped
        int sumOfNibbles = 0;
        // Covers indices 15..22 only, leaving the fixed header and index 23 out. Example with
        // bytes 0x00, 0x21, 0x52, 0, 0, 0, 0, 0xf4: the nibbles sum to 2+1+5+2+15+4 = 29 = 0x1D.
        for (int i = 15; i < 23; i++)
        {
            int lowNibble = dataByte[i] & 0x0f;
            int highNibble = (dataByte[i]>>4) & 0x0f;
            sumOfNibbles+=(lowNibble + highNibble);
        }
        int lowByte = (sumOfNibbles) & 0x0f;
        int highByte = (sumOfNibbles>>4) & 0x0f;
        // Eight bytes give at most 8*30 = 240, so the sum always fits in two nibbles; swapping
        // them turns 0x1D into 0xD1.
        int checkSum=(lowByte<<4) | highByte;
        dataByte[24] = checkSum;

        return dataByte;
    }



    /**
     * Starts from the stored power state, and Power_off or Power_on replaces it; any other
     * function keeps the stored state. Every nonzero state maps to POWERON.
     */
    public static int getPower(myApplication.Function function, String heatpump)
    {
        int power = myApplication.getPowerState(heatpump);
        if (function == myApplication.Function.Power_off) {power = 0;}
        if (function == myApplication.Function.Power_on) {power = 1;}
        return power==0? POWEROFF:POWERON;
    }

    /**
     * Dry always sends 24 degrees, whatever is stored; every other mode sends the stored
     * temperature, converted by the digit swap below.
     */
    public static int getTemp(String heatpump)
    {
        int temp = myApplication.getTemp(heatpump);
        if (myApplication.getMode(heatpump).equals("Auto")){ }
        if (myApplication.getMode(heatpump).equals("Dry")) { temp = TEMP_DRY; }
        // tens digit in the low nibble, units digit in the high nibble
        int modTemp = temp/10 + (temp % 10)*16;
        return modTemp;
    }


    /**
     * A mode string matching none of the five names leaves the result at 0, which encodes the same
     * as Auto.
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
     * In Dry mode the stored fan speed is ignored and MODE_DRY_FANSPD (1) is sent, the same code
     * as Low. An unrecognised speed string falls back to FAN_AUTO.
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
