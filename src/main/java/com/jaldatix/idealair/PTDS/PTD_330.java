/*
 * Builds 6-byte infrared frames in which bytes 12, 14 and 16 each follow their complement (0xFF
 * minus the byte) at the index before. Aux6ByteTrain puts the fan code in byte 14.
 * Aux6ByteTrainSwing puts a swing or off code in that slot instead. Both pack mode and temperature
 * into byte 16. The helpers read settings through myApplication and keep no state.
 */
package com.jaldatix.idealair.PTDS;

import com.jaldatix.idealair.IRTS.IRT_220;
import com.jaldatix.idealair.myApplication;
import com.jaldatix.idealair.myApplication.Function;

public class PTD_330 {

    static final int POWEROFF = 0x21;
    static final int POWERON = 0x01;

    static final int TEMP_DRY = 0xD;
    static final int TEMP_AUTO = -1;
    static final int TEMP_FAN = 0x8;

    static final int MODE_AUTO = 0xE;
    static final int MODE_HEAT = 0xC;
    static final int MODE_COOL = 0xF;
    static final int MODE_DRY = 0xD;
    /**
     * Dry and Fan share this mode code. Only the temperature nibble, TEMP_DRY or TEMP_FAN, tells
     * them apart in byte 16 (0xDD versus 0xD8).
     */
    static final int MODE_FAN = 0xD;
    static final int MODE_AUTO_FANSPD = -1;
    static final int MODE_DRY_FANSPD = -1;
    static final int MODE_FAN_FANSPD = 0x6;

    static final int FAN_AUTO = 0x2;
    static final int FAN_1 = 0x6;
    static final int FAN_2 = 0x5;
    static final int FAN_3 = 0x3;

    public static int[] Aux6ByteTrain(Function function, String heatpump) {

        int[] dataByte = IRT_220.load(6);

        int mode = getModeValue(heatpump);
        int fan = getFanValue(heatpump);
        int temp = getTemp(heatpump);

        dataByte[12] = 0xB2;

        // 0xFF minus a byte flips its eight bits, so 0xFF - 0xB2 = 0x4D.
        dataByte[11] = 0xFF - dataByte[12];

        dataByte[14] = fan;

        dataByte[13] = 0xFF - dataByte[14];

        // Mode goes in the high nibble and the temperature code in the low nibble. Cool at 24
        // degrees gives 0xFD, which makes byte 15 0x02.
        dataByte[16] = (mode << 4) | temp;

        dataByte[15] = 0xFF - dataByte[16];

        return dataByte;
    }

    public static int[] Aux6ByteTrainSwing(Function function, String heatpump) {

        int[] dataByte = IRT_220.load(6);

        int mode = getModeValue(heatpump);
        getFanValue(heatpump);
        int temp = getTemp(heatpump);
        int power = getPower(function, heatpump);

        // Here power is the raw state, 0 or 1, and an explicit power command overrides it.
        power = myApplication.getPowerState(heatpump);

        if (function == Function.Power_off)
            power = 0;
        if (function == Function.Power_on)
            power = 1;

        dataByte[12] = 0xB2;

        dataByte[11] = 0xFF - dataByte[12];

        // Vertical swing sends 0x29, otherwise 0x0F is sent. When the unit is off, 0x21 replaces
        // either value, so the off test must come after the swing test.
        if (myApplication.isVaneSwingV(heatpump))
            dataByte[14] = 0x29;
        else dataByte[14] = 0x0F;
        if (power == 0)
            dataByte[14] = 0x21;

        dataByte[13] = 0xFF - dataByte[14];

        dataByte[16] = (mode << 4) | temp;

        dataByte[15] = 0xFF - dataByte[16];

        return dataByte;
    }

    public static int getTemp(String heatpump) {

        int temp = myApplication.getTemp(heatpump);


        if (myApplication.getMode(heatpump).equals("Auto"))
            ;
        // Dry and Fan send their own codes, which are not temperatures in the table below
        if (myApplication.getMode(heatpump).equals("Dry"))
            return TEMP_DRY;
        if (myApplication.getMode(heatpump).equals("Fan"))
            return TEMP_FAN;

        // The table has 13 entries for 18 to 30 degrees, so after this shift the value must be 0
        // to 12 or the index falls outside the array. For example, 24 gives index 6 and code 0xD.
        temp -= 18;

        // codes for 18 to 30 degrees
        int[] temps = new int[]{0x7, 0x3, 0xB, 0x9, 0x1, 0x5, 0xD, 0xC, 0x4, 0x6, 0xE, 0xA, 0x2};

        return temps[temp];
    }

    public static int getPower(Function function, String heatpump) {

        int power = myApplication.getPowerState(heatpump);

        if (function == Function.Power_off)
            power = 0;
        if (function == Function.Power_on)
            power = 1;

        if (power == 0)
            power = POWEROFF;
        else power = POWERON;

        return power;
    }

    public static int getModeValue(String heatpump) {

        // Auto and any unrecognised mode string keep MODE_AUTO.
        int mode = MODE_AUTO;

        if (myApplication.getMode(heatpump).equals("Auto"))
            ;

        else if (myApplication.getMode(heatpump).equals("Heat"))
            mode = MODE_HEAT;

        else if (myApplication.getMode(heatpump).equals("Cool"))
            mode = MODE_COOL;

        else if (myApplication.getMode(heatpump).equals("Dry"))
            mode = MODE_DRY;

        else if (myApplication.getMode(heatpump).equals("Fan"))
            mode = MODE_FAN;

        return mode;
    }

    public static int getFanValue(String heatpump) {

        int fan = MODE_AUTO_FANSPD;

        if (myApplication.getMode(heatpump).equals("Auto"))
            ;

        if (myApplication.getMode(heatpump).equals("Dry"))
            ;
        // Fan mode always sends 0x6. Every other mode, Dry included, maps the chosen speed, and
        // unknown strings give Auto.
        if (!myApplication.getMode(heatpump).equals("Fan")) {

            if (myApplication.getFanspeed(heatpump).equals("Auto"))
                fan = FAN_AUTO;

            else if (myApplication.getFanspeed(heatpump).equals("Low") || myApplication.getFanspeed(heatpump).equals("1"))
                fan = FAN_1;

            else if (myApplication.getFanspeed(heatpump).equals("Med") || myApplication.getFanspeed(heatpump).equals("2"))
                fan = FAN_2;

            else if (myApplication.getFanspeed(heatpump).equals("High") || myApplication.getFanspeed(heatpump).equals("3"))
                fan = FAN_3;

            else
                fan = FAN_AUTO;

        } else {
            fan = MODE_FAN_FANSPD;
        }

        return fan;
    }

}
