/*
 * Builds a 6-byte infrared frame with Aux6ByteDataTrain. Byte 11 is fixed, byte 12 packs power,
 * mode and fan, and byte 13 packs a vane code with the temperature. The static vVanePosition holds
 * the fixed vane position across calls and toggles between 0 and 1 on each vVanes_change while the
 * vane is fixed. getSwingPosition turns that position into the code that is sent, and the other
 * helpers read settings through myApplication on each call.
 */
package com.jaldatix.idealair.PTDS;

import com.jaldatix.idealair.IRTS.IRT_222;
import com.jaldatix.idealair.myApplication;
import com.jaldatix.idealair.myApplication.Function;

public class PTD_334 {

    static final int POWEROFF = 0;
    static final int POWERON = 1;

    static final int TEMP_DRY = 0x18;
    static final int TEMP_AUTO = -1;

    static final int MODE_AUTO = 0x01;
    static final int MODE_HEAT = 0x00;
    static final int MODE_COOL = 0x02;
    static final int MODE_DRY = 0x04;
    static final int MODE_FAN = 0x06;
    static final int MODE_AUTO_FANSPD = -1;
    static final int MODE_DRY_FANSPD = 0x01;

    static final int FAN_AUTO = 0x00;
    static final int FAN_1 = 0x01;
    static final int FAN_2 = 0x02;
    static final int FAN_3 = 0x03;

    static final int SWING_V_VANE_AUTO = 0x07;

    static int vVanePosition = 0;

    public static int[] Aux6ByteDataTrain(Function function, String heatpump) {

        int[] dataByte = IRT_222.load(6);

        int mode = getModeValue(heatpump);
        int temp = getTemp(heatpump);
        int power = getPower(function, heatpump);
        int fan = getFanValue(heatpump);

        dataByte[11] = 0x96;

        // Power is bit 7, mode takes bits 4 to 6 and fan the low bits. Cool with fan 2 and power
        // on gives 0x80 + 0x20 + 2 = 0xA2.
        dataByte[12] = (mode << 4) + fan + (power << 7);
        // The position is updated before getSwingPosition reads it, so a change goes out in this
        // frame. While the vane swings, the position is left untouched.
        if (myApplication.isVaneFixV(heatpump)) {
            if (function == Function.vVanes_change) {
                vVanePosition++;
                if (vVanePosition >= 2)
                    vVanePosition = 0;
            }
        }
        int swing = getSwingPosition(heatpump);

            // Vane code goes in the high nibble and the temperature code in the low nibble. Fixed
            // position 0 at 24 degrees gives (8 << 4) + 6 = 0x86.
            dataByte[13] = (swing << 4) + temp;

        dataByte[14] = 0x00;
        dataByte[15] = 0x00;
        dataByte[16] = 0x00;


        return dataByte;
    }

    public static int getTemp(String heatpump) {

        int temp = myApplication.getTemp(heatpump);

        if (myApplication.getMode(heatpump).equals("Auto"))
            ;

        if (myApplication.getMode(heatpump).equals("Dry"))
            temp = TEMP_DRY;

        // The code falls as the setpoint rises: 30 degrees gives 0 and 24 gives 6. Dry always
        // sends 6.
        return 30 - temp;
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
        // Dry always sends 0x01. Other modes map the speed, and unknown strings give Auto.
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

    /**
     * When the vanes swing, 7 is sent whatever vVanePosition holds. When they are fixed, position 0
     * gives 8 and position 1 gives 10.
     */
    public static int getSwingPosition(String heatpump) {

        int swingPos = 0;

        // The test is isVaneFixV, so any state where the vane is not fixed sends 7. The toggle in
        // Aux6ByteDataTrain keeps vVanePosition at 0 or 1, so one of the next two branches then
        // applies.
        if (!myApplication.isVaneFixV(heatpump)) {
            swingPos = 7 ; // auto
        } else if (vVanePosition == 0) {
            swingPos = 8; // position 1
        } else if (vVanePosition == 1) {
            swingPos = 10; // position 2
        }


        return swingPos;
    }

}
