/*
 * Builds a 6-byte infrared command in positions 11 to 16 of the array from IRT_173.load(6), in two
 * forms. The normal frame carries swing, power, temperature, mode, fan and an Auto-only byte after
 * a two-byte header, and it ends in an additive checksum. In the inverted frame, bytes 11 to 15
 * are 0xFF minus the normal ones. The normal builder saves its checksum in the static
 * lastChecksum, and the inverted builder derives its last byte from that field. The normal frame
 * must therefore be built first, for the same heat pump and settings.
 */
package com.jaldatix.idealair.PTDS;

import com.jaldatix.idealair.IRTS.IRT_173;
import com.jaldatix.idealair.myApplication;

public class PTD_253 {

    final static int POWERON    = 1;
    final static int POWEROFF   = 2;

    final static int TEMP_DRY   = 24;
    final static int TEMP_AUTO  = -1;
    final static int TEMP_FAN   = 24;

    final static int MODE_AUTO  = 1;
    final static int MODE_DRY   = 4;
    final static int MODE_COOL  = 2;
    final static int MODE_HEAT  = 6;
    final static int MODE_FAN   = 3;

    final static int MODE_DRY_FANSPD    = -1;
    final static int MODE_AUTO_FANSPD   = -1;

    /* Fan speed values */
    final static int FAN_5      = 0;
    final static int FAN_4      = 0;
    final static int FAN_3      = 4;
    final static int FAN_2      = 3;
    final static int FAN_1      = 2;
    final static int FAN_AUTO   = 1;

    // Checksum of the last normal frame, used by the inverted frame
    static int lastChecksum;

    public static int[] TECO6ByteDataTrain(
            myApplication.Function fun, String heatpumpId) {

        int[] data = IRT_173.load(6);

        // Swing is 3 in bits 0 and 1 of byte 13, or 0.
        int isHSwing = 0;
        if (myApplication.isVaneSwingH(heatpumpId))
            isHSwing = 3;

        // Byte 15 is 0x7F only in Auto mode and 0 in every other mode.
        int is3D = 0;
        if(myApplication.getMode(heatpumpId).equals("Auto"))
            is3D = 0x7F;

        data[11] = 0xCD;
        data[12] = 0xAC;

        // The power code, 1 for on and 2 for off, sits in bits 2 and 3, and the temperature code
        // in bits 4 to 7. On at 24 degrees without swing gives 4 | 0x90 = 0x94.
        data[13] =  isHSwing |
                (getPower(fun, heatpumpId) << 2) |
                (getTemp(heatpumpId) << 4);

        // Mode goes in the low nibble and the fan code in the high nibble. Cool with Med fan gives
        // 2 | 0x30 = 0x32.
        data[14] =  getModeValue(heatpumpId) |
                    (getFanValue(heatpumpId) << 4);

        data[15] = is3D;

        // Sum and store lower byte of checksum (0..255)
        int checksum = 0;
        // Sums bytes 11 to 15. For the example bytes 0xCD, 0xAC, 0x94, 0x32 and 0, the sum is 575,
        // and its low byte 0x3F is both saved and sent.
        for(int i = 0; i < 5; i++) {
            checksum += data[11 + i];
        }

        lastChecksum = checksum & 0xFF;
        data[16] = checksum & 0xFF;

        return data;
    }

    public static int[] TECO6ByteDataTrainInverted(
            myApplication.Function fun, String heatpumpId) {

        int[] data = IRT_173.load(6);

        int isHSwing = 0;
        if (myApplication.isVaneSwingH(heatpumpId))
            isHSwing = 3;

        int is3D = 0;
        if(myApplication.getMode(heatpumpId).equals("Auto"))
            is3D = 0x7F;

        // 0x32 and 0x53 are 0xFF minus the normal header bytes 0xCD and 0xAC.
        data[11] = 0x32;
        data[12] = 0x53;
        data[13] = 0xFF - (   isHSwing |                            // Swing
                (getPower(fun, heatpumpId) << 2) |                  // Power
                (getTemp(heatpumpId) << 4));                        // Temp

        data[14] = 0xFF - ( getModeValue(heatpumpId) |              // Mode
                (getFanValue(heatpumpId) << 4));                    // Fan Speed

        // This gives 0x80 in Auto mode and 0xFF otherwise.
        data[15] = 0xFF - (is3D);

        // Subtraction binds tighter than &, so this is (260 - lastChecksum) & 0xFF. After the 0x3F
        // example it gives 197, which is 0xC5. The value depends only on the saved checksum, not
        // on the inverted bytes.
        data[16] = 0x104 - lastChecksum & 0xFF;         // Checksum

        return data;
    }

    /**
     * Returns 1 when on and 2 when off, never 0. Power_on and Power_off override the stored state.
     */
    public static int getPower(myApplication.Function fun, String heatpumpId) {

        int power = myApplication.getPowerState(heatpumpId);

        if(fun == myApplication.Function.Power_off) {
            power = 0;
        }
        else if(fun == myApplication.Function.Power_on) {
            power = 1;
        }

        return (power == 0) ? POWEROFF : POWERON;
    }

    /**
     * Gives degrees minus 15, which fits the 4-bit field for 15 to 30. Dry always sends 24, which
     * gives 9.
     */
    public static int getTemp(String heatpumpId) {
        int temperature = myApplication.getTemp(heatpumpId);

        // Dry mode uses a fixed temperature
        if(myApplication.getMode(heatpumpId).equals("Auto"));
        if(myApplication.getMode(heatpumpId).equals("Dry"))  temperature = TEMP_DRY;

        return temperature - 15;
    }

    /**
     * Auto gives 1, Cool 2, Fan 3, Dry 4 and Heat 6. Unrecognised strings keep 1.
     */
    public static int getModeValue(String heatpumpId) {
        int mode = MODE_AUTO;

        if(myApplication.getMode(heatpumpId).equals("Auto"));
        else if(myApplication.getMode(heatpumpId).equals("Heat"))  mode = MODE_HEAT;
        else if(myApplication.getMode(heatpumpId).equals("Cool")) mode = MODE_COOL;
        else if(myApplication.getMode(heatpumpId).equals("Dry"))   mode = MODE_DRY;
        else if(myApplication.getMode(heatpumpId).equals("Fan"))   mode = MODE_FAN;

        return mode;
    }


    /**
     * Mode does not affect the fan code here. Auto gives 1, Low or 1 gives 2, Med or 2 gives 3,
     * High or 3 gives 4, 4 or 5 give 0, and any other string keeps 1.
     */
    public static int getFanValue(String heatpumpId) {

        int fan = FAN_AUTO;

        if(myApplication.getMode(heatpumpId).equals("Auto"));
        if(myApplication.getMode(heatpumpId).equals("Dry"));

        if(!myApplication.getFanspeed(heatpumpId).equals("Auto"))   {

            if (myApplication.getFanspeed(heatpumpId).equals("Low") ||
                    myApplication.getFanspeed(heatpumpId).equals("1"))
                fan = FAN_1;
            else if (myApplication.getFanspeed(heatpumpId).equals("Med") ||
                    myApplication.getFanspeed(heatpumpId).equals("2"))
                fan = FAN_2;
            else if (myApplication.getFanspeed(heatpumpId).equals("High") ||
                    myApplication.getFanspeed(heatpumpId).equals("3"))
                fan = FAN_3;
            else if (myApplication.getFanspeed(heatpumpId).equals("4"))
                fan = FAN_4;
            else if (myApplication.getFanspeed(heatpumpId).equals("5"))
                fan = FAN_5;
        }
        else {
            fan = FAN_AUTO;
        }

        return fan;
    }
}
