/*
 * Builds the same 14-value frame layout as PTD_215_594, in the array from IRT_153.load(14). The
 * differences are that index 16 carries 0xa0 instead of 0x20, index 19 has no extra 0x40 bit, and
 * index 23 is 0x0C instead of 0. Power, mode, temperature and fan come from myApplication for the
 * named heat pump. A Power_on or Power_off function overrides the stored power, and the checksum
 * is the low byte of the sum of indices 11..23.
 */
package com.jaldatix.idealair.PTDS;

import com.jaldatix.idealair.IRTS.IRT_153;
import com.jaldatix.idealair.myApplication;

public class PTD_215_624
{

    /**
     * FAN_4 and FAN_5 equal FAN_AUTO (0), so those speeds go out as Auto.
     */
    static final int FAN_1 = 0X02;
    static final int FAN_4 = 0X00;
    static final int FAN_2 = 0X03;
    static final int FAN_5 = 0X00;
    static final int FAN_3 = 0X05;
    static final int FAN_AUTO = 0X00;


    static final int TEMP_AUTO = -1;
    static final int TEMP_DRY = 24;
    static final int TEMP_FAN = -1;

    static final int POWERON = 0x04;
    static final int POWEROFF = 0X00;

    static final int MODE_AUTO = 0X08;
    static final int MODE_HEAT = 0X01;
    static final int MODE_DRY = 0X02;
    static final int MODE_COOL = 0X03;
    static final int MODE_FAN = 0X07;

    static final int MODE_AUTO_FANSPD = -1;
    static final int MODE_DRY_FANSPD = 2;

    static int vaneVPosition = 0X000;
    static int vaneHPosition = 0X00;
    static int byte1 = 0, byte2 = 0, byte3 = 0, byte4 = 0;


    public static int[] Mitsubishi14ByteDataTrain (myApplication.Function function, String heatpump)
    {


        int[] dataByte = IRT_153.load(14);

        // Becomes 7 when horizontal swing is on, filling bits 3..5 of index 19; otherwise those
        // bits are 0.
        int v = 0x0;
        if (myApplication.isVaneSwingH(heatpump)) v = 0x07;


        dataByte[11] = 0x23;
        dataByte[12] = 0xCB;
        dataByte[13] = 0x26;
        dataByte[14] = 0x01;
        dataByte[15] = 0x00;
        // With 0xa0 always set, on gives 0xA4 and off gives 0xA0.
        dataByte[16] = getPower(function, heatpump) | 0xa0;
        dataByte[17] = getModeValue(heatpump);
        dataByte[18] = getTemp(heatpump);
        // Example: High without swing gives 0x05, since the trailing OR adds nothing.
        dataByte[19] = getFanValue(heatpump) | (v<<3) | 0x00;
        dataByte[20] = 0x00;
        dataByte[21] = 0x00;
        dataByte[22] = 0x00;
        // This fixed value sits inside the checksum range, so the checksum depends on it.
        dataByte[23] = 0x0C;
        // checksum: low byte of the sum of bytes 11..23
        int checksum = 0x00;
        // Sums indices 11 through 23, that is i+11 for i from 0 to 12.
        for(int i = 0; i<13; i++)
        { checksum = checksum + dataByte[i+11];  }
        // Only the low 8 bits of the total are stored, so overflow past 255 wraps.
        int t = checksum&0xFF; dataByte[24] = t;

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
     * Dry always sends 24 degrees. The sent value is 31 minus the temperature, e.g. 18 becomes 13.
     */
    public static int getTemp(String heatpump)
    {
        int temp = myApplication.getTemp(heatpump);
        if (myApplication.getMode(heatpump).equals("Auto")){ }
        if (myApplication.getMode(heatpump).equals("Dry")) { temp = TEMP_DRY; }
        return 31-temp;
    }


    /**
     * Default MODE_AUTO (0x08) means any mode string not listed is sent as Auto.
     */
    public static int getModeValue(String heatpump)
    {
        int value = MODE_AUTO;
        if (myApplication.getMode(heatpump).equals("Auto")){value = MODE_AUTO;}
        else if (myApplication.getMode(heatpump).equals("Heat")){value = MODE_HEAT;}
        else if (myApplication.getMode(heatpump).equals("Cool")){value = MODE_COOL;}
        else if (myApplication.getMode(heatpump).equals("Dry")){value = MODE_DRY;}
        else if (myApplication.getMode(heatpump).equals("Fan")){value = MODE_FAN;}
        return value;
    }



    /**
     * In Dry the fan code is 2, the same as Low, and the stored speed is not read. Unlisted speeds
     * keep FAN_AUTO.
     */
    public static int getFanValue(String heatpump)
    {
        int value = FAN_AUTO;
        if (myApplication.getMode(heatpump).equals("Auto")) { }
        if (myApplication.getMode(heatpump).equals("Dry")) { value = MODE_DRY_FANSPD; }

        if (!myApplication.getMode(heatpump).equals("Dry"))
        {
            if (myApplication.getFanspeed(heatpump).equals("Auto")){ value = FAN_AUTO; }
            else if (myApplication.getFanspeed(heatpump).equals("Low")||myApplication.getFanspeed(heatpump).equals("1")){ value = FAN_1; }
            else if (myApplication.getFanspeed(heatpump).equals("Med")||myApplication.getFanspeed(heatpump).equals("2")){ value = FAN_2; }
            else if (myApplication.getFanspeed(heatpump).equals("High")||myApplication.getFanspeed(heatpump).equals("3")){ value = FAN_3; }
            else if (myApplication.getFanspeed(heatpump).equals("4")){ value = FAN_4;}
            else if (myApplication.getFanspeed(heatpump).equals("5")){ value = FAN_5;}
        }


        return value;
    }

}
