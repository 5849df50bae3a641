/*
 * Builds a seven-slot infrared data frame for one heat pump in slots 11 to 16 of the array from
 * IRT_161.load(7); slot 17 is not written here. Slots 11 to 13 carry a fixed code, the fan and
 * swing bits, and the temperature, mode and power bits. Slots 14 to 16 then repeat those three
 * slots as 255 minus each, so they must be written after slots 11 to 13. Settings come from
 * myApplication by heat pump name. Auto mode pins the temperature to 24 and the fan code to 0.
 */
package com.jaldatix.idealair.PTDS;

import com.jaldatix.idealair.IRTS.IRT_161;
import com.jaldatix.idealair.myApplication;
import com.jaldatix.idealair.myApplication.Function;

public class PTD_233 {
    /**
     * FAN_AUTO, FAN_4, FAN_5 and MODE_AUTO all equal 0, and Auto and Dry both use a temperature of
     * 24.
     */
    static final int POWERON = 1, POWEROFF = 0, TEMP_DRY = 24, TEMP_AUTO = 24, TEMP_FAN = 24, MODE_COOL = 2, MODE_HEAT = 4, MODE_DRY = 1, MODE_AUTO = 0, MODE_FAN = 3, FAN_1 = 3, FAN_2 = 2, FAN_3 = 1, FAN_4 = 0, FAN_5 = 0, FAN_AUTO = 0, MODE_DRY_FANSPD = 3, MODE_AUTO_FANSPD=0;
    static int vaneVPosition = 0, vaneHPosition = 0, byte1 = 0, byte2 = 0, byte3 = 0, byte4 = 0;

    public static int[] Mitsubishi7ByteDataTrain(Function fn, String heatpump)
    {
        int[] dataByte = IRT_161.load(7);

        // Swing lands in bit 6 of slot 12, and the position field stays 0.
        int vanePositionByte = 0x00, vaneSwingHByte = 0x00;
        if(myApplication.isVaneSwingH(heatpump))
            vaneSwingHByte = 0x01;

        // This fixed code is complemented below, so slot 14 becomes 255 - 221 = 34.
        dataByte[11] = 0xDD; //221
        // Fan takes bits 4–5 and swing bit 6. Low (3) with swing on gives 48 | 64 = 112, so slot
        // 15 becomes 143.
        dataByte[12] = (getFanValue(heatpump) << 4) | vanePositionByte | (vaneSwingHByte << 6);
        // The temperature offset takes bits 0–3, mode bits 4–6 and power bit 7. Cool (2), on and
        // 21 degrees (offset 4) give 4 | 32 | 128 = 164, so slot 16 becomes 91.
        dataByte[13] = getTemp(heatpump) | (getModeValue(heatpump) << 4 ) | ( getPower(fn,heatpump) << 7);
        // The complements read the slots just written, so moving these lines above slots 11 to 13
        // would complement the loaded values instead.
        dataByte[14] = 255 - dataByte[11];
        dataByte[15] = 255 - dataByte[12];
        dataByte[16] = 255 - dataByte[13];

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
     * Auto and Dry both replace the stored temperature with 24, giving 7. Other modes send the
     * stored value minus 17, so the four-bit field covers 17 to 32.
     */
    public static int getTemp(String heatpump) {
        int temp = myApplication.getTemp(heatpump);
        if (myApplication.getMode(heatpump).equals("Auto")) {
            temp = TEMP_AUTO;
        }
        if (myApplication.getMode(heatpump).equals("Dry")) {
            temp = TEMP_DRY;
        }
        temp = temp-17;
        return temp;
    }

    /**
     * Auto and any unmatched name keep MODE_AUTO (0). getMode must not return null.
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
     * Auto mode returns FAN_AUTO (0) without looking at the fan speed, and Dry forces 3, the Low
     * code. Any other mode maps the speed name or digit, and keeps 0 when nothing matches.
     */
    public static int getFanValue(String heatpump) {
        int fanspd = FAN_AUTO;
        if (myApplication.getMode(heatpump).equals("Auto")) {
        }else {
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
        }
        return fanspd;
    }

}
