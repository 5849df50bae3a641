/*
 * Builds a 14-byte infrared frame with Aux14ByteDataTrain. Bytes 11 to 13 are fixed, bytes 14 to
 * 19 carry power, mode, temperature and a vane-plus-fan byte, and byte 24 holds an additive
 * checksum. The fixed vertical vane position lives in the static vVanePosition and advances on
 * each vVanes_change call. Because it is static, every heatpump string passed in shares one
 * counter. The other helpers read settings through myApplication on each call.
 */
package com.jaldatix.idealair.PTDS;

import com.jaldatix.idealair.IRTS.IRT_152;
import com.jaldatix.idealair.myApplication;
import com.jaldatix.idealair.myApplication.Function;

public class PTD_331 {

    static final int POWEROFF = 0x00;
    static final int POWERON = 0x04;

    static final int TEMP_DRY = 0x18;
    static final int TEMP_AUTO = -1;
    static final int TEMP_FAN = -1;

    static final int MODE_AUTO = 0x08;
    static final int MODE_HEAT = 0x01;
    static final int MODE_COOL = 0x03;
    static final int MODE_DRY = 0x02;
    static final int MODE_FAN = 0x07;
    static final int MODE_AUTO_FANSPD = -1;
    static final int MODE_DRY_FANSPD = 0x02;

    static final int FAN_AUTO = 0x00;
    static final int FAN_1 = 0x02;
    static final int FAN_2 = 0x03;
    static final int FAN_3 = 0x05;

    static final int SWING_V_VANE_AUTO = 0x05;

    static int vaneVPosition = 0, vaneHPosition = 0; // the V and H flap position.
    static int byte1 = 0, byte2 = 0, byte3 = 0, byte4 = 0;

    static int vVanePosition = 0;

    public static int[] Aux14ByteDataTrain(Function function, String heatpump) {

        int[] dataByte = IRT_152.load(14);

        dataByte[11] = 0x23;
        dataByte[12] = 0xCB;
        dataByte[13] = 0x26;

        // The position cycles 0, 1, 2, 3 and back to 0, and it only moves while the vane is fixed.
        // It is advanced before swing is read, so the new position goes out in this same frame.
        if (function == Function.vVanes_change) {
            if (myApplication.isVaneFixV(heatpump)) {

                vVanePosition++;
                if (vVanePosition >= 4)
                    vVanePosition = 0;
            }
        }

        int power = getPower(function, heatpump);
        int mode = getModeValue(heatpump);
        int fan = getFanValue(heatpump);
        int temp = getTemp(heatpump);
        int swing = vVanePosition;

        // Swinging sends 5 in place of the stored position. The position itself is left unchanged
        // for when the vane is fixed again.
        if (myApplication.isVaneSwingV(heatpump))
            swing = SWING_V_VANE_AUTO;

        dataByte[14] = 0x01;
        dataByte[15] = 0x00;
        dataByte[16] = 0x20 + power;
        dataByte[17] = mode;
        // The temperature code is 31 minus the setpoint, so 24 degrees gives 7 and byte 18 becomes
        // 0x87.
        dataByte[18] = 0x80 + temp;
        // Swing sits from bit 3 up and fan in the low three bits. Fan codes reach at most 5, so
        // they never spill into the swing bits.
        dataByte[19] = (swing << 3) + fan;
        dataByte[20] = dataByte[21] = dataByte[22] = dataByte[23] = 0x00;

        // Sums all 13 bytes from 11 to 23 and keeps the low 8 bits. For example, 0x23 + 0xCB +
        // 0x26 + 0x01 + 0x24 (on) + 0x03 (Cool) + 0x87 (24 degrees) + 0x00 (position 0, fan Auto)
        // is 0x1C3, so byte 24 is 0xC3.
        int i = 0;

        // checksum over bytes 11..23
        for (int j = 0; j < 13; j++)
            i += dataByte[j + 11];

        dataByte[24] = i & 0xFF;


        return dataByte;
    }

    public static int getTemp(String heatpump) {

        int temp = myApplication.getTemp(heatpump);

        if (myApplication.getMode(heatpump).equals("Auto"))
            ;

        // Dry sends the code for 24 degrees, whatever the setpoint.
        if (myApplication.getMode(heatpump).equals("Dry"))
            temp = TEMP_DRY;

        return 31 - temp;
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
        // Dry always sends 0x02. Other modes map the speed, and unknown strings give Auto.
        if (myApplication.getMode(heatpump).equals("Dry"))
            fan = MODE_DRY_FANSPD;
        else {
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
        }

        return fan;
    }

}
