/*
 * Builds a six-slot infrared data frame for one heat pump in slots 11 to 16 of the array from
 * IRT_162.load(6). Power, mode and fan share slot 11, and the temperature offset from 17 fills the
 * top nibble of slot 13. Slot 15 depends on whether the mode is Auto, and the remaining slots are
 * cleared. Settings come from myApplication by heat pump name, and fn only affects the power bit.
 */
package com.jaldatix.idealair.PTDS;

import com.jaldatix.idealair.IRTS.IRT_162;
import com.jaldatix.idealair.myApplication;
import com.jaldatix.idealair.myApplication.Function;

public class PTD_235 {

    /**
     * MODE_AUTO and MODE_FAN share 1, and FAN_AUTO, FAN_4 and FAN_5 share 0, so slot 11 carries
     * the same bits for each setting within those groups.
     */
    static final int POWERON = 1, POWEROFF = 0, TEMP_DRY = 24, TEMP_AUTO = -1, TEMP_FAN = 24, MODE_COOL = 7, MODE_HEAT = 3, MODE_DRY = 5, MODE_AUTO = 1, MODE_FAN = 1, FAN_1 = 1, FAN_2 = 2, FAN_3 = 3, FAN_4 = 0, FAN_5 = 0, FAN_AUTO = 0, MODE_DRY_FANSPD = 1, MODE_AUTO_FANSPD =-1;
    static int vaneVPosition = 0, vaneHPosition = 0, byte1 = 0, byte2 = 0, byte3 = 0, byte4 = 0;

    public static int[] Mitsubishi6ByteDataTrain(Function fn, String heatpump)
    {
        int[] dataByte = IRT_162.load(6);

        // this frame carries no horizontal swing bit
        if(myApplication.isVaneSwingH(heatpump)) {
        }

        // Slot 15 is 0x6E except in Auto mode, which sends 0x7E.
        int byte16 = 0x6E;
        if (myApplication.getMode(heatpump).equals("Auto")) {
            byte16 = 0x7E;
        }

        // Power takes bit 0, mode bits 1–3 and fan bits 4–5. Cool (7), on and Low (1) give 1 | 14
        // | 16 = 31.
        dataByte[11] = (getPower(fn,heatpump) | (getModeValue(heatpump) << 1) | (getFanValue(heatpump) << 4));
        dataByte[12] = 0;
        // The offset from 17 is shifted into the top nibble, so 25 degrees gives 8 << 4 = 128 and
        // Dry gives 7 << 4 = 112. The nibble covers settings 17 to 32.
        dataByte[13] = (getTemp(heatpump) << 4);
        dataByte[14] = 0;
        dataByte[15] = byte16;
        dataByte[16] = 0;

        return dataByte;
    }


    /**
     * An explicit on or off request overrides the stored state. Otherwise any nonzero stored state
     * returns 1.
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
     * Dry replaces the stored temperature with 24, giving 7. Other modes send the stored value
     * minus 17.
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
     * Auto and any unmatched name keep MODE_AUTO (1). getMode must return a non-null string.
     */
    public static int getModeValue(String heatpump) {
        int mode = MODE_AUTO;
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
     * Dry forces 1, the Low code. Otherwise the names and digits 1–3 map to 1–3, and Auto, 4, 5 or
     * an unmatched speed all yield 0.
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
