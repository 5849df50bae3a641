/*
 * Builds a 10-byte infrared frame with Aux10ByteDataTrain. It writes four fixed bytes, then byte
 * 15 packing power, mode and temperature, then three more fixed bytes, and finally byte 20 as the
 * complement of byte 15. The helpers read the unit's settings through myApplication and keep no
 * state, and fan speed is not encoded.
 */
package com.jaldatix.idealair.PTDS;

import com.jaldatix.idealair.IRTS.IRT_221;
import com.jaldatix.idealair.myApplication;
import com.jaldatix.idealair.myApplication.Function;

public class PTD_333 {

    static final int POWEROFF = 0x00;
    static final int POWERON = 0x01;

    static final int TEMP_DRY = 0x18;
    static final int TEMP_AUTO = -1;

    static final int MODE_AUTO = 0x01;
    static final int MODE_HEAT = 0x02;
    static final int MODE_COOL = 0x00;
    static final int MODE_DRY = 0x04;
    static final int MODE_FAN = 0x06;


    public static int[] Aux10ByteDataTrain(Function function, String heatpump) {

        int[] dataByte = IRT_221.load(10);

        int power = getPower(function, heatpump);
        int mode = getModeValue(heatpump);
        int temp = getTemp(heatpump);

        dataByte[11] = 0xFD;
        dataByte[12] = 0xFF;
        dataByte[13] = 0xFF;
        dataByte[14] = 0xFF;

        // Power is bit 7, mode takes bits 4 to 6 and temperature the low nibble. Cool (0) at 24
        // degrees with power on gives 0x86.
        dataByte[15] = (mode << 4) + temp + (power << 7);

        dataByte[16] = 0x02;
        dataByte[17] = 0x00;
        dataByte[18] = 0x00;
        dataByte[19] = 0x00;

        // In the example above, 0xFF - 0x86 = 0x79.
        dataByte[20] = 0xFF - dataByte[15];

        return dataByte;
    }

    public static int getTemp(String heatpump) {

        int temp = myApplication.getTemp(heatpump);

        if (myApplication.getMode(heatpump).equals("Auto"))
            ;

        if (myApplication.getMode(heatpump).equals("Dry"))
            temp = TEMP_DRY;

        // 18 degrees gives 0 and 24 gives 6, and Dry always sends 6. Only setpoints from 18 to 33
        // keep the result within the low nibble.
        return temp - 18;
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
}
