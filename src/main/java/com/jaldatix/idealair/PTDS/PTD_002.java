/*
 * Builds one 29-int IR train: the fixed header in 0 to 10, 17 payload bytes at 11 to 27 and an
 * 8-bit additive checksum at 28. Payload codes come from the heat pump's settings read through
 * myApplication and global_settings, mapped by the private helpers and packed into bit fields. The
 * two static vane positions persist between calls and are shared across every heat pump name, so
 * each change press steps on from the last stored position whichever unit it came from.
 */
package com.jaldatix.idealair.PTDS;

import android.util.Log;

import com.jaldatix.idealair.Remotes;
import com.jaldatix.idealair.global_settings;
import com.jaldatix.idealair.myApplication;
import com.jaldatix.idealair.myApplication.Function;

public class PTD_002 {

    final static int Mitsubishi_VER_WL = 0x01;
    final static int Mitsubishi_CF_BDU = 0x04;

    final static int Mitsubishi_LO_ON = 0x08;
    final static int Mitsubishi_LO_GAP = 0x6D;//(109)

    final static int Mitsubishi_BP_0_ON = 0x08;
    final static int Mitsubishi_BP_0_OFF = 0x08;

    final static int Mitsubishi_BP_1_ON = 0x08;
    final static int Mitsubishi_BP_1_OFF = 24;

    final static int Mitsubishi_LI_ON = 49;
    final static int Mitsubishi_LI_OFF = 32;

    final static int Mitsubishi_LB_BO_RC = 31;

    /**
     * Both start at 0 and change only in the vane helpers, stepping 1 through 5 and wrapping back
     * to 1.
     */
    static int vVanePosition = 0;
    static int hVanePosition = 0;

    public static int[] mitsubishi13ByteTrain(Function function, String heatpump) {

        int[] dataByte = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

        dataByte[0] = Mitsubishi_VER_WL;
        dataByte[1] = Mitsubishi_CF_BDU;

        dataByte[2] = Mitsubishi_LO_ON;
        dataByte[3] = Mitsubishi_BP_1_OFF;
        dataByte[4] = Mitsubishi_BP_0_ON;
        dataByte[5] = Mitsubishi_BP_0_OFF;
        dataByte[6] = Mitsubishi_LI_ON;
        dataByte[7] = Mitsubishi_LI_OFF;
        dataByte[8] = Mitsubishi_LO_ON;
        dataByte[9] = Mitsubishi_LO_GAP;//LO OFF
        dataByte[10] = Mitsubishi_LB_BO_RC;

        dataByte[11] = 35;//Device Code

        dataByte[12] = 0xcb;

        dataByte[13] = 38;//38
        //13-28 = 16bytes
        dataByte[14] = 1;

        dataByte[15] = 0;
        // Byte 16 is 0x20 when on; Power_off clears it while every other byte is still built from
        // the current settings.
        int power = 0x20;
        if (function == Function.Power_off) {
            power = 0;
        }
        // Offset from the remote's minimum, e.g. 24 with a minimum of 16 gives 8, or 10 with Econo
        // Cool on KM09A.
        int selectedTemp = myApplication.getTemp(heatpump) - global_settings.getRemoteMinTemp(heatpump);

        if (myApplication.getExtraMode(heatpump).equals("Econo Cool") && (myApplication.getRemote(heatpump) == Remotes.KM09A)) {
            selectedTemp = selectedTemp + 2;//2 degree higher for economy mode.
        }

        // Capping after the economy bump bounds both, and the Dry check below overrides the cap,
        // so Dry always sends 8.
        if (selectedTemp >= 31) {
            selectedTemp = 31;
        }

        if (myApplication.getMode(heatpump).equals("Dry")) {
            selectedTemp = 0x8;
        }


        dataByte[16] = power;
        dataByte[17] = getMode1Value(heatpump) << 3;//Modes
        dataByte[18] = selectedTemp;
        int vVaneValue = getVaneValue(function, heatpump);

        if (myApplication.getFanspeed(heatpump).equals("Auto")) {
        }

        //horizontal
        int hVaneLRValue = getHVaneValue(function, heatpump);
        // getHVaneValue has already run, so a change press on KM09A or SG11D still advances
        // hVanePosition even though 0x3 is sent.
        if ((myApplication.getRemote(heatpump) == Remotes.KM09A) || (myApplication.getRemote(heatpump) == Remotes.SG11D)) {
            hVaneLRValue = 0x3;
        }

        // mode2 is at most 3 (bits 1 to 2) and the horizontal code at most 0xC (bits 4 to 7), so +
        // acts as |; Cool with code 0xC gives 6 + 0xC0 = 0xC6.
        dataByte[19] = (getMode2Value(heatpump) << 1) + (hVaneLRValue << 4);//Modes and hVanes
        // Fan code in bits 0 to 2, vertical code (0 to 7) in bits 3 to 5, plus bit 6; fan "2" with
        // vertical code 7 gives 2 + 56 + 64 = 122.
        dataByte[20] = getFanValue(heatpump) + (vVaneValue << 3) + 64;//Fan Speeds and vVanes

        dataByte[21] = 0;
        dataByte[22] = 0;
        dataByte[23] = 0;
        dataByte[24] = 0;
        dataByte[25] = getFunction1Value(heatpump);
        dataByte[26] = getFunction2Value(heatpump);
        dataByte[27] = 0;

        //Checksum
        int checksum = 0;
        // Sums indexes 11 to 27, every payload byte between the header and the checksum slot.
        for (int i = 0; i < 17; i++) {
            checksum = checksum + dataByte[i + 11];
        }

        // A sum of 300 is stored as 300 & 0xFF = 44.
        checksum = checksum & 0xFF;//AND
        Log.v("IMP", "checksum = " + checksum);
        dataByte[28] = checksum;

        return dataByte;

    }

    /**
     * Unmatched names keep 4, the Auto code; the result is shifted left 3 into byte 17, so Cool
     * gives 0x18.
     */
    private static int getMode1Value(String heatpump) {
        int mode1 = 4;
        String mode = myApplication.getMode(heatpump);

        if (mode.equals("Auto")) {
            mode1 = 0x4;
        } else if (mode.equals("Heat")) {
            mode1 = 0x1;
        } else if (mode.equals("Cool")) {
            mode1 = 0x3;
        } else if (mode.equals("Dry")) {
            mode1 = 0x2;
        } else if (mode.equals("Fan")) {
            mode1 = 0x7;
        }

        return mode1;
    }

    private static int getMode2Value(String heatpump) {
        int mode2 = 3;
        String mode = myApplication.getMode(heatpump);

        if (mode.equals("Auto")) {
            mode2 = 0x3;
        } else if (mode.equals("Heat")) {
            mode2 = 0x0;
        } else if (mode.equals("Cool")) {
            mode2 = 0x3;
        } else if (mode.equals("Dry")) {
            mode2 = 0x1;
        } else if (mode.equals("Fan")) {
            mode2 = 0x0;
        }

        return mode2;
    }

    /**
     * Auto and any unmatched value, "5" included, give 0.
     */
    private static int getFanValue(String heatpump) {

        int fanSpeed = 0x0;

        String speed = myApplication.getFanspeed(heatpump);


        if (speed.equals("Auto")) {
            fanSpeed = 0;
        } else if (speed.equals("Quiet")) {
            fanSpeed = 5;
        } else if (speed.equals("1")) {
            fanSpeed = 1;
        } else if (speed.equals("2")) {
            fanSpeed = 2;
        } else if (speed.equals("3")) {
            fanSpeed = 3;
        } else if (speed.equals("4")) {
            fanSpeed = 4;
        }

        return fanSpeed;
    }

    /**
     * Vane auto yields 0; otherwise vertical swing yields 7, a fixed vertical vane advances
     * vVanePosition on a vVanes_change press and sends it, a fixed vane without that press resends
     * the stored value (0 before any press), and all else yields 0.
     */
    private static int getVaneValue(Function fun, String heatpump) {
        int vaneVValue = 0x0; // fixed positions 1 - 5, swing = 7

        if (!myApplication.isVaneAuto(heatpump)) {
            if (myApplication.isVaneSwingV(heatpump)) {
                vaneVValue = 0x7;
            } else if (myApplication.isVaneFixV(heatpump) && (fun == Function.vVanes_change)) {
                vVanePosition++;
                // From 5 the increment reaches 6 and wraps to 1.
                if (vVanePosition >= 6) {
                    vVanePosition = 1;
                }
                vaneVValue = vVanePosition;
            } else if (myApplication.isVaneFixV(heatpump)) {
                vaneVValue = vVanePosition;
            }
        }

        return vaneVValue;
    }

    /**
     * Unlike the vertical helper, vane auto sends the stored hVanePosition; horizontal swing and
     * the fall-through case send 0xC, and a fixed horizontal vane advances on an hVanes_change
     * press or resends the stored value otherwise.
     */
    private static int getHVaneValue(Function fun, String heatpump) {
        int vaneHValue = 0xC; // fixed positions 1 - 5, swing = C

        if (myApplication.isVaneAuto(heatpump)) {
            vaneHValue = hVanePosition;
        } else if (myApplication.isVaneSwingH(heatpump)) {
            vaneHValue = 0xC;
        } else if (myApplication.isVaneFixH(heatpump) && (fun == Function.hVanes_change)) {
            hVanePosition++;
            if (hVanePosition >= 6) {
                hVanePosition = 1;
            }
            vaneHValue = hVanePosition;

        } else if (myApplication.isVaneFixH(heatpump)) {
            vaneHValue = hVanePosition;
        }

        return vaneHValue;
    }

    /**
     * Only Cool mode sets a bit: Clean gives 4 and Econo Cool 0x20; any other mode gives 0 even
     * with those names.
     */
    private static int getFunction1Value(String heatpump) {
        int function = 0;
        String functionStr = myApplication.getExtraMode(heatpump);
        String mode = myApplication.getMode(heatpump);


        if (mode.equals("Cool")) {
            if (functionStr.equals("Clean")) {
                function = 4;
            } else if (functionStr.equals("Econo Cool")) {
                function = 0x20;
            }
        }
        return function;
    }

    private static int getFunction2Value(String heatpump) {
        int function = 0;
        String functionStr = myApplication.getExtraMode(heatpump);
        String mode = myApplication.getMode(heatpump);

        if (mode.equals("Cool")) {
            if (functionStr.equals("Powerful")) {
                function = 0x8;
            }
        }
        return function;
    }
}
