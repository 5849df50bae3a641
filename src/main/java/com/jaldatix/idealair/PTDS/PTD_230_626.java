/*
 * Builds a six-slot infrared data frame for one heat pump from its stored settings, writing slots
 * 11 to 16 of the array that IRT_151.load(6) returns. The train method calls getFanValue,
 * getModeValue, getPower and getTemp. Each of these reads the heat pump's state from myApplication
 * by its name and returns a small code, and the train method packs those codes into bit fields.
 * Each packed byte in an even slot is paired with the odd slot just below it, which holds 255
 * minus that byte. The fn argument changes only the power bit.
 */
package com.jaldatix.idealair.PTDS;

import com.jaldatix.idealair.IRTS.IRT_151;
import com.jaldatix.idealair.myApplication;
import com.jaldatix.idealair.myApplication.Function;

public class PTD_230_626 {

    /**
     * These are the codes this frame uses for each setting. FAN_4 and FAN_5 are both 0, and
     * FAN_AUTO has the same value as FAN_1, so a code alone does not identify the setting that was
     * chosen.
     */
    static final int POWERON = 1, POWEROFF = 0, TEMP_DRY = 24, TEMP_AUTO = -1, TEMP_FAN = -1, MODE_COOL = 1, MODE_HEAT = 4, MODE_DRY = 2, MODE_AUTO = 0, MODE_FAN = 3, FAN_1 = 3, FAN_2 = 2, FAN_3 = 1, FAN_4 = 0, FAN_5 = 0, FAN_AUTO = 3, MODE_DRY_FANSPD = 3, MODE_AUTO_FANSPD =-1;
    static int vaneVPosition = 0, vaneHPosition = 0, byte1 = 0, byte2 = 0, byte3 = 0, byte4 = 0;

    public static int[] Mitsubishi6ByteDataTrain(Function fn, String heatpump)
    {
        int[] dataByte = IRT_151.load(6);

        // The swing code goes in bits 4–5 and the fan code in bits 6–7 of slot 12, while the
        // position field stays 0.
        int vanePositionByte = 0x00, vaneSwingHByte = 0x01;
        if(myApplication.isVaneSwingH(heatpump))
            vaneSwingHByte = 0x02;

        // Example: swing off (1) and fan Auto (3) give 16 | 0 | 192 = 208, so slot 11 becomes 255
        // - 208 = 47.
        dataByte[12] = (vaneSwingHByte << 4) | vanePositionByte | (getFanValue(heatpump) << 6);
        dataByte[11] = 255-dataByte[12];

        // The mode takes bits 0–2, power bit 3 and the temperature offset bits 4–7. Cool (1), on
        // (1) and 22 degrees (offset 5) give 1 | 8 | 80 = 89, and slot 13 becomes 166. The
        // temperature nibble holds 0 to 15, so this stays one byte only for settings 17 to 32.
        dataByte[14] = getModeValue(heatpump) | (getPower(fn,heatpump) << 3) | (getTemp(heatpump) << 4);
        dataByte[13] = 255-dataByte[14];

        dataByte[16] = 0xCB;
        dataByte[15] = 255-dataByte[16];

        return dataByte;
    }

    /**
     * An explicit Power_off or Power_on request overrides the stored state. Otherwise any nonzero
     * stored state counts as on, so the result is only ever POWEROFF or POWERON.
     */
    public static int getPower(Function fn, String heatpump ) {
        int power = myApplication.getPowerState(heatpump);
        if (fn == Function.Power_off )
            power = POWEROFF;
        if (fn == Function.Power_on )
            power = POWERON;

        if(power == POWEROFF)
            return POWEROFF;
        else
            return POWERON;
    }

    /**
     * In Dry mode the stored temperature is ignored and TEMP_DRY is used, giving 24 - 17 = 7.
     * Other modes send the stored value minus 17.
     */
    public static int getTemp(String heatpump) {
        int temp = myApplication.getTemp(heatpump);
        if (myApplication.getMode(heatpump).equals("Auto")) {
        }
        if (myApplication.getMode(heatpump).equals("Dry")) {
            temp = TEMP_DRY;
        }
        temp = temp-17;
        return temp;
    }

    /**
     * Compares the stored mode name against each known name in turn, and Auto or any unmatched
     * name returns 0. getMode must return a non-null string, or the first equals call throws.
     */
    public static int getModeValue(String heatpump) {
        int mode = 0;
        if (myApplication.getMode(heatpump).equals("Auto")) {
        }else{
            if (myApplication.getMode(heatpump).equals("Heat")) {
                mode = MODE_HEAT;
            }else{
                if (myApplication.getMode(heatpump).equals("Cool")) {
                    mode = MODE_COOL;
                }else{
                    if (myApplication.getMode(heatpump).equals("Dry")) {
                        mode = MODE_DRY;
                    }else{
                        if (myApplication.getMode(heatpump).equals("Fan")) {
                            mode = MODE_FAN;
                        }
                    }
                }
            }
        }
        return mode;
    }

    /**
     * Dry mode forces MODE_DRY_FANSPD without reading the fan speed. Otherwise both names and
     * digit strings are matched, and an unmatched speed keeps FAN_AUTO. The codes run downward:
     * Low/1 gives 3, Med/2 gives 2 and High/3 gives 1.
     */
    public static int getFanValue(String heatpump) {
        int fanspd = FAN_AUTO;
        if (myApplication.getMode(heatpump).equals("Auto")) {
        }
        if (myApplication.getMode(heatpump).equals("Dry")) {
            fanspd = MODE_DRY_FANSPD;
        } else {
            if (myApplication.getFanspeed(heatpump).equals("Auto")) {
                fanspd = FAN_AUTO;
            } else {
                if (myApplication.getFanspeed(heatpump).equals("Low") || myApplication.getFanspeed(heatpump).equals("1")) {
                    fanspd = FAN_1;
                } else {
                    if (myApplication.getFanspeed(heatpump).equals("Med") || myApplication.getFanspeed(heatpump).equals("2")) {
                        fanspd = FAN_2;
                    } else {
                        if (myApplication.getFanspeed(heatpump).equals("High") || myApplication.getFanspeed(heatpump).equals("3")) {
                            fanspd = FAN_3;
                        } else {
                            if (myApplication.getFanspeed(heatpump).equals("4")) {
                                fanspd = FAN_4;
                            } else {
                                if (myApplication.getFanspeed(heatpump).equals("5")) {
                                    fanspd = FAN_5;
                                }
                            }
                        }
                    }
                }
            }
        }
        return fanspd;
    }

}
