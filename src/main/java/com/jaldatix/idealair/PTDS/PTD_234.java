/*
 * Builds a seven-slot infrared data frame for one heat pump in slots 11 to 17 of the array from
 * IRT_160.load(7). Power, mode and fan share slot 11, and the reversed temperature fills bits 3–7
 * of slot 14. Slot 15 is chosen by mode, and slot 16 by the resolved power and then by mode. All
 * settings come from myApplication by heat pump name, and fn changes only the power result.
 * getPower is evaluated twice, once for slot 16 and once for slot 11, from the same inputs.
 */
package com.jaldatix.idealair.PTDS;

import com.jaldatix.idealair.IRTS.IRT_160;
import com.jaldatix.idealair.myApplication;
import com.jaldatix.idealair.myApplication.Function;

public class PTD_234 {
    /**
     * MODE_AUTO and MODE_FAN share 1, and FAN_AUTO, FAN_4 and FAN_5 share 0, so slot 11 carries
     * the same bits for each setting within those groups.
     */
    static final int POWERON = 1, POWEROFF = 0, TEMP_DRY = 24, TEMP_AUTO = -1, TEMP_FAN = 24, MODE_COOL = 7, MODE_HEAT = 3, MODE_DRY = 5, MODE_AUTO = 1, MODE_FAN = 1, FAN_1 = 1, FAN_2 = 2, FAN_3 = 3, FAN_4 = 0, FAN_5 = 0, FAN_AUTO = 0, MODE_DRY_FANSPD = 1, MODE_AUTO_FANSPD =-1;
    static int vaneVPosition = 0, vaneHPosition = 0, byte1 = 0, byte2 = 0, byte3 = 0, byte4 = 0;

    public static int[] Mitsubishi7ByteDataTrain(Function fn, String heatpump)
    {
        int[] dataByte = IRT_160.load(7);

        // this frame carries no horizontal swing bit
        if(myApplication.isVaneSwingH(heatpump)) {
        }

        // Slot 15 defaults to 0xA7, and Auto and Heat each take their own value. The two checks
        // test different names, so at most one of them applies.
        int byte15 = 0xA7;
        if (myApplication.getMode(heatpump).equals("Auto")) {
            byte15 = 0x95;
        }
        if (myApplication.getMode(heatpump).equals("Heat")) {
            byte15 = 0x45;
        }

        // Slot 16 is 0x30 when the resolved power is on and 0 when it is off.
        int byte16 = 0x00;
        if (getPower(fn,heatpump) == 1) {
            byte16 = 0x30;
        }

        // This check runs after the power check, so Auto sends 0x7F whether the unit is on or off.
        if (myApplication.getMode(heatpump).equals("Auto")) {
            byte16 = 0x7F;
        }


        // Power takes bit 0, mode bits 1–3 and fan bits 4–5. Heat (3), on and High (3) give 1 | 6
        // | 48 = 55.
        dataByte[11] = (getPower(fn,heatpump) | (getModeValue(heatpump) << 1) | (getFanValue(heatpump) << 4));
        dataByte[12] = 0x00;
        dataByte[13] = 0x00;
        // The reversed temperature goes in bits 3–7. At 22 degrees this gives (32 - 22) << 3 = 80,
        // and Dry gives 8 << 3 = 64.
        dataByte[14] = (getTemp(heatpump) << 3);
        dataByte[15] = byte15;
        dataByte[16] = byte16;
        dataByte[17] = 0;
        return dataByte;
    }


    /**
     * An explicit on or off request beats the stored state. Otherwise any nonzero stored state
     * counts as on.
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
     * Subtracts from 32, so higher settings give smaller codes: 26 becomes 6. Dry always gives 8.
     */
    public static int getTemp(String heatpump) {
        int temp = myApplication.getTemp(heatpump);
        if (myApplication.getMode(heatpump).equals("Auto")) {
        }
        if (myApplication.getMode(heatpump).equals("Dry")) {
            temp = TEMP_DRY;
        }
        temp = 32-temp;
        return temp;
    }

    /**
     * Auto and any unmatched mode keep MODE_AUTO (1), the same code Fan uses.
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
     * Dry forces 1 without reading the fan speed. Otherwise Low/1, Med/2 and High/3 map to 1–3,
     * while Auto, 4, 5 and any unmatched speed give 0.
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
