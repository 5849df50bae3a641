/*
 * Builds a seven-slot infrared data frame for one heat pump, writing slots 11 to 17 of the array
 * returned by IRT_159.load(7). Power, mode, fan speed, temperature and horizontal swing are looked
 * up through myApplication by the heat pump's name. These values are packed, with fixed high bits,
 * into slots 11 to 14, and slots 15 to 17 are cleared. No complement bytes are written in this
 * frame. The fn argument affects only the power field.
 */
package com.jaldatix.idealair.PTDS;

import com.jaldatix.idealair.IRTS.IRT_159;
import com.jaldatix.idealair.myApplication;
import com.jaldatix.idealair.myApplication.Function;

public class PTD_231 {

    /**
     * These codes are specific to this frame. Power on is 3, the fan codes 9, 11, 13 and 8 fill
     * the low nibble of slot 13, and Auto mode is 8.
     */
    static final int POWERON = 3, POWEROFF = 0, TEMP_DRY = 24, TEMP_AUTO = -1, TEMP_FAN = -1, MODE_COOL = 3, MODE_HEAT = 1, MODE_DRY = 2, MODE_AUTO = 8, MODE_FAN = 7, FAN_1 = 9, FAN_2 = 11, FAN_3 = 13, FAN_4 = 0, FAN_5 = 0, FAN_AUTO = 8, MODE_DRY_FANSPD = 9, MODE_AUTO_FANSPD =-1;
    static int vaneVPosition = 0, vaneHPosition = 0, byte1 = 0, byte2 = 0, byte3 = 0, byte4 = 0;

    public static int[] Mitsubishi7ByteDataTrain(Function fn, String heatpump)
    {
        int[] dataByte = IRT_159.load(7);

        // Slot 14 is set whole from this value: 0x0E normally, or 0x09 when horizontal swing is
        // on.
        int vaneSwingHByte = 0x0E;
        if(myApplication.isVaneSwingH(heatpump))
            vaneSwingHByte = 0x09;

        // The power code sits in the low bits under a fixed 0x90. On gives 3 | 0x90 = 0x93 (147),
        // and off gives 0x90 (144).
        dataByte[11] = (getPower(fn,heatpump)) | 0x90;
        // The mode code sits under a fixed 0x80, so Cool (3) gives 0x83 (131) and Auto (8) gives
        // 0x88.
        dataByte[12] = (getModeValue(heatpump)) | 0x80;
        // The fan code goes in the low nibble and the reversed temperature in the high nibble. Low
        // (9) at 24 degrees (31 - 24 = 7) gives 9 | 112 = 121. The high nibble holds 0 to 15,
        // which covers settings 16 to 31.
        dataByte[13] = getFanValue(heatpump) | (getTemp(heatpump) << 4);
        dataByte[14] = vaneSwingHByte;
        dataByte[15] = 0x00;
        dataByte[16] = 0x00;
        dataByte[17] = 0x00;

        return dataByte;
    }


    /**
     * Power_on stores 1 here, but any nonzero value, including a nonzero stored state, maps to
     * POWERON (3). Power_off or a zero state returns 0.
     */
    public static int getPower(Function fn, String heatpump ) {
        int power = myApplication.getPowerState(heatpump);
        if (fn == Function.Power_off )
            power = POWEROFF;
        if (fn == Function.Power_on )
            power = 1;

        if(power == POWEROFF)
            return POWEROFF;
        else
            return POWERON;
    }

    /**
     * Counts down from 31, so higher settings give smaller codes: 20 becomes 11. Dry mode always
     * sends 31 - 24 = 7.
     */
    public static int getTemp(String heatpump) {
        int temp = myApplication.getTemp(heatpump);
        if (myApplication.getMode(heatpump).equals("Auto")) {
        }
        if (myApplication.getMode(heatpump).equals("Dry")) {
            temp = TEMP_DRY;
        }
        temp = 31-temp;
        return temp;
    }

    /**
     * Starts at MODE_AUTO (8), which Auto and any unmatched name keep. getMode must not return
     * null, or the first equals call throws.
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
     * Dry mode forces 9, the same code as Low. Otherwise each fan name or digit maps to its code,
     * and an unmatched speed stays at FAN_AUTO (8). Speeds 4 and 5 both give 0.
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
