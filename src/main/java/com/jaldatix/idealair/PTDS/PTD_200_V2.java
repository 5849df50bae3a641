/*
 * Builds the two integer arrays and the gap array for one protocol from the stored settings of a
 * named heat pump. Midea6ByteTrain packs fan, swing, temperature, power and mode into three value
 * bytes, each preceded by its bitwise complement. Midea4ByteTrain encodes which setting the call
 * changes, and Midea0ByteGAP returns the loaded gap as is. The two trains share
 * vaneDirectionChanged: the 6-byte train sets it and the 4-byte train reads it, so the 4-byte
 * train only reflects a swing change after the 6-byte train has run.
 */
package com.jaldatix.idealair.PTDS;

import com.jaldatix.idealair.IRTS.IRT_146_147_GAP;
import com.jaldatix.idealair.IRTS.IRT_146_V2;
import com.jaldatix.idealair.IRTS.IRT_147;
import com.jaldatix.idealair.myApplication;
import com.jaldatix.idealair.myApplication.Function;

import static com.jaldatix.idealair.myApplication.getFanspeed;
import static com.jaldatix.idealair.myApplication.getLastTempFunction;
import static com.jaldatix.idealair.myApplication.getMode;
import static com.jaldatix.idealair.myApplication.getPowerState;
import static com.jaldatix.idealair.myApplication.isVaneSwingH;
import static com.jaldatix.idealair.myApplication.isVaneSwingV;
import static com.jaldatix.idealair.myApplication.setVanesSwingH;
import static com.jaldatix.idealair.myApplication.setVanesSwingV;

/**
 * Midea data trains: 6 byte state train, 4 byte operation train and the gap between them.
 */
public class PTD_200_V2 {
    /**
     * Set when both swing flags were on and one of them was cleared; getOperationValue then sends
     * operation code 4 instead of 3 for vane changes. This class only ever sets it to true.
     */
    static boolean vaneDirectionChanged = false;

    public static int[] Midea6ByteTrain(Function function, String heatpump) {
        // Values are written from index 11 onward of the array that load(6) returns; lower indices
        // keep whatever load put there.
        int[] dataByte = IRT_146_V2.load(6);

        int _byte1 = 0;
        int vSwing = 0;
        int hSwing = 0;

        if(isVaneSwingH(heatpump))
            hSwing = 1;
        if(isVaneSwingV(heatpump))
            vSwing = 1;

        // only one swing direction may be active; keep the one being changed
        if(isVaneSwingH(heatpump) && isVaneSwingV(heatpump)) {
            // When both flags are on, the swing the caller is changing wins. An hVanes_change
            // clears the vertical flag and any other function clears the horizontal one. Both the
            // local bit and the stored setting are updated, so later calls see a single direction.
            if (function == Function.hVanes_change) {
                setVanesSwingV(false, heatpump);
                vSwing = 0;
                vaneDirectionChanged = true;
            } else {
                setVanesSwingH(false, heatpump);
                hSwing = 0;
                vaneDirectionChanged = true;
            }
        }


        // Fan code sits in bits 6–7, horizontal swing in bit 5 and vertical swing in bit 4.
        // Example: fan "1" (code 3) with horizontal swing gives 192 + 32 = 224 (0xE0).
        dataByte[12] = (getFanValue(heatpump) << 6) + (vSwing << 4) + (hSwing << 5) + _byte1;
        // The mask is needed because ~ on an int also sets the upper 24 bits; 224 gives 31 (0x1F).
        dataByte[11] = ~dataByte[12] & 0xFF;

        // Temperature code sits in bits 4–7, power in bit 3 and mode in bits 0–2. Example: Cool at
        // 24 degrees, powered on: (7 << 4) + 8 + 2 = 122 (0x7A), with complement 133.
        dataByte[14] = (getTempValue(heatpump) << 4) + (getPower(function, heatpump) << 3) + getModeValue(heatpump);
        dataByte[13] = ~dataByte[14] & 0xFF;

        // Fixed third value byte, paired with its complement 0x1D like the other two.
        dataByte[16] = 0xE2;
        dataByte[15] = ~dataByte[16] & 0xFF;

        return dataByte;
    }

    public static int[] Midea4ByteTrain(Function function, String heatpump) {
        int[] dataByte = IRT_147.load(4);

        dataByte[11] = 0x32;

        dataByte[12] = 0x01;
        dataByte[13] = getOperationValue(function, heatpump);
        // 255 minus a value in 0–255 equals its eight-bit complement, e.g. 253 for fan-change code
        // 2.
        dataByte[14] = 255 - dataByte[13];

        return dataByte;
    }

    public static int[] Midea0ByteGAP(Function function) {
        int[] dataByte = IRT_146_147_GAP.load(0);
        return dataByte;
    }


    /**
     * Maps the requested change to the code in byte 13: mode 1, fan 2, vanes 3 or 4, and
     * temperature 6, or 5 when the last temperature step was up. Every other function, power
     * changes included, yields 0.
     */
    private static int getOperationValue(Function function, String heatpump){
        int value = 0;
        switch(function){
            case mode_change:
                value = 1;
                break;
            case fanspd_change:
                value = 2;
                break;
            case temp_change:
                value = 6;
                if (getLastTempFunction() == Function.temp_change_up)
                    value = 5;
                break;
            case hVanes_change:
            case vVanes_change:
                value = 3;
                // Code 4 marks that the 6-byte train just dropped the other swing direction.
                if(vaneDirectionChanged){
                    value = 4;
                }
                break;
        }
        return value;
    }


    /**
     * Three-bit mode code for bits 0–2 of byte 14; any unrecognised string gives 0, the same as
     * Auto.
     */
    private static int getModeValue(String heatpump) {
        int _mode = 0x00;
        String mode = getMode(heatpump);

        if (mode.equals("Auto")) {
            _mode = 0;
        } else if (mode.equals("Heat")) {
            _mode = 4;
        } else if (mode.equals("Cool")) {
            _mode = 2;
        } else if (mode.equals("Dry")) {
            _mode = 1;
        } else if (mode.equals("Fan")) {
            _mode = 3;
        }
        return _mode;
    }

    /**
     * Two-bit fan code for bits 6–7 of byte 12 that counts down as speed rises: "1" is 3 and "3"
     * is 1. Strings other than Auto and 1–3 give 0, as Auto does.
     */
    private static int getFanValue(String heatpump) {
        int mode = 0x00;
        String fanspd = getFanspeed(heatpump);


        if (fanspd.equals("Auto")) {
            mode = 0;
        } else if (fanspd.equals("1")) {
            mode = 3;
        } else if (fanspd.equals("2")) {
            mode = 2;
        } else if (fanspd.equals("3")) {
            mode = 1;
        }

        return mode;
    }

    /**
     * Returns the single bit for byte 14. Power_on and Power_off override the stored state;
     * otherwise any nonzero stored state counts as on.
     */
    private static int getPower(Function function, String heatpump) {
        int power = getPowerState(heatpump);

        if (function == Function.Power_off) {
            power = 0;
        }

        if (function == Function.Power_on) {
            power = 1;
        }

        if (power == 0) {
            return 0;
        } else {
            return 1;
        }
    }

    private static int getTempValue(String heatpump) {
        // Dry and Auto use a fixed temperature code
        if (getMode(heatpump).equals("Dry") || getMode(heatpump).equals("Auto")) {
            // 7 is also the code that 24 degrees produces (24 − 17).
            return 7;
        }
        // Degrees above 17, so 17 through 32 fill the four-bit field as 0 through 15.
        int temp = myApplication.getTemp(heatpump) - 17;

        return temp;
    }

}
