/*
 * Assembles three IR byte trains as int arrays: indexes 0 to 10 repeat one fixed header from the
 * class constants, 11 to 14 hold 0xf2, 0x0d, a byte one below the payload length and its 8-bit
 * complement, then the payload starts at 15 with one XOR check byte last. Each train reads the
 * heat pump's saved settings through myApplication, turns them into small codes with the private
 * get*Value helpers and packs them into bit fields; GetXOR closes every train over index 15 up to
 * the byte before the check byte.
 */
package com.jaldatix.idealair.PTDS;

import android.util.Log;

import com.jaldatix.idealair.Remotes;
import com.jaldatix.idealair.myApplication;
import com.jaldatix.idealair.myApplication.Function;

public class PTD_001 {

    final static int Toshiba_VER_LED = 0x01;
    final static int Toshiba_CF_BDU = 0x04;

    final static int Toshiba_LO_ON = 0x0a;
    final static int Toshiba_LO_GAP = 0x42;

    final static int Toshiba_BP_0_ON = 0x0a;
    final static int Toshiba_BP_0_OFF = 0x0a;

    final static int Toshiba_BP_1_ON = 0x0a;
    final static int Toshiba_BP_1_OFF = 0x1e;

    final static int Toshiba_LI_ON = 0x3a;
    final static int Toshiba_LI_OFF = 0x3a;

    final static int Toshiba_LB_BO_RC = 0x17;

    /**
     * Two payload bytes, 0x21 and the vane code, with their XOR at 17; vane code 2 gives 0x21 ^
     * 0x02 = 0x23. The function argument only steers getVaneValue here.
     */
    public static int[] toshiba2ByteTrain(Function function, String heatpump) {

        int[] dataByte = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

        dataByte[0] = Toshiba_VER_LED;
        dataByte[1] = Toshiba_CF_BDU;

        dataByte[2] = Toshiba_LO_ON;//0x0A
        dataByte[3] = Toshiba_BP_1_OFF;
        dataByte[4] = Toshiba_BP_1_ON;
        dataByte[5] = Toshiba_BP_0_OFF;
        dataByte[6] = Toshiba_LI_ON;
        dataByte[7] = Toshiba_LI_OFF;//LI ON = OFF
        dataByte[8] = Toshiba_LO_ON;//0x0A
        dataByte[9] = Toshiba_LO_GAP;//LO OFF
        dataByte[10] = Toshiba_LB_BO_RC;//0x17 (23)

        dataByte[11] = 0xf2;//Device Code 242
        dataByte[12] = 0x0d;//13
        dataByte[13] = 0x01;

        // 255 - x equals the 8-bit complement for x in 0 to 255, so 0x01 becomes 0xFE.
        dataByte[14] = 255 - dataByte[13]; //NOT of Previous Byte

        dataByte[15] = 0x21;//33 Byte 2
        dataByte[16] = getVaneValue(function, heatpump);

        dataByte[17] = GetXOR(dataByte, 15, 16);

        return dataByte;

    }

    /**
     * Payload at 15 to 18 is 0x01, temperature, fan and mode, then 0x00; byte 19 is the XOR of
     * those four.
     */
    public static int[] toshiba4ByteTrain(Function function, String heatpump) {

        int[] dataByte = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

        dataByte[0] = Toshiba_VER_LED;
        dataByte[1] = Toshiba_CF_BDU;

        dataByte[2] = Toshiba_LO_ON;//0x0A
        dataByte[3] = Toshiba_BP_1_OFF;
        dataByte[4] = Toshiba_BP_1_ON;
        dataByte[5] = Toshiba_BP_0_OFF;
        dataByte[6] = Toshiba_LI_ON;
        dataByte[7] = Toshiba_LI_OFF;//LI ON = OFF
        dataByte[8] = Toshiba_LO_ON;//0x0A
        dataByte[9] = Toshiba_LO_GAP;//LO OFF
        dataByte[10] = Toshiba_LB_BO_RC;//0x17 (23)

        dataByte[11] = 0xf2;//Device Code 242
        dataByte[12] = 0x0d;//13
        dataByte[13] = 0x03;

        dataByte[14] = 255 - dataByte[13]; //NOT of Previous Byte

        dataByte[15] = 0x01;
        // 17 maps to 0x00 and 24 to 7 << 4 = 0x70; only 17 to 32 stay within the high nibble.
        dataByte[16] = (myApplication.getTemp(heatpump) - 17) << 4;//Temperature, 17 = 0

        // Byte 3 - FAN_SPEED | OPERATING_MODE
        if (function == Function.Power_off) {
            // Power off keeps the fan bits and forces the mode bits to 0x7, so fan "3" (code 4)
            // gives 0x80 | 0x7 = 0x87.
            dataByte[17] = getFanValue(heatpump) << 5 | 0x7;
        } else {
            // Shift binds tighter than |, so fan fills bits 5 to 7 over mode in bits 0 to 2; Cool
            // with fan "1" is 0x1 | 0x40 = 0x41.
            dataByte[17] = getModeValue(heatpump) | getFanValue(heatpump) << 5;
        }

        dataByte[18] = 0x00;

        // For example 0x01 ^ 0x70 ^ 0x41 ^ 0x00 = 0x30.
        dataByte[19] = GetXOR(dataByte, 15, 18);

        return dataByte;

    }

    /**
     * Matches the four-byte train except that byte 15 is 0x09 and a fifth byte at 19 carries the
     * extra-mode code, which moves the XOR to 20.
     */
    public static int[] toshiba5ByteTrain(Function function, String heatpump) {

        int[] dataByte = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

        dataByte[0] = Toshiba_VER_LED;
        dataByte[1] = Toshiba_CF_BDU;

        dataByte[2] = Toshiba_LO_ON;//0x0A
        dataByte[3] = Toshiba_BP_1_OFF;
        dataByte[4] = Toshiba_BP_1_ON;
        dataByte[5] = Toshiba_BP_0_OFF;
        dataByte[6] = Toshiba_LI_ON;
        dataByte[7] = Toshiba_LI_OFF;//LI ON = OFF
        dataByte[8] = Toshiba_LO_ON;//0x0A
        dataByte[9] = Toshiba_LO_GAP;//LO OFF
        dataByte[10] = Toshiba_LB_BO_RC;//0x17 (23)

        dataByte[11] = 0xf2;//Device Code 242
        dataByte[12] = 0x0d;//13
        dataByte[13] = 0x04;

        dataByte[14] = 255 - dataByte[13]; //NOT of Previous Byte

        dataByte[15] = 0x09;
        dataByte[16] = (myApplication.getTemp(heatpump) - 17) << 4;//Temperature, 17 = 0

        // Byte 3 - FAN_SPEED | OPERATING_MODE
        if (function == Function.Power_off) {
            dataByte[17] = getFanValue(heatpump) << 5 | 0x7;
        } else {
            dataByte[17] = getModeValue(heatpump) | getFanValue(heatpump) << 5;
        }

        dataByte[18] = 0x00;

        dataByte[19] = getFunctionValue(heatpump);

        dataByte[20] = GetXOR(dataByte, 15, 19);

        return dataByte;

    }

    /**
     * XORs bytes[firstByte] through bytes[lastByte] inclusive, seeding with the first two and
     * folding in bytes[i + 1] on each later pass; equal bounds skip the loop and return 0, not the
     * lone byte.
     */
    public static int GetXOR(int[] bytes, int firstByte, int lastByte) {
        int XOR = 0;
        for (int i = firstByte; i < lastByte; i++) {
            if (i == firstByte) {
                XOR = bytes[i] ^ bytes[i + 1];
                Log.v("IMP", "xor: " + XOR);
            } else {
                XOR = XOR ^ bytes[i + 1];
                Log.v("IMP", "xor: " + XOR);
            }
        }

        return XOR;
    }

    private static int getFunctionValue(String heatpump) {

        String extraMode = myApplication.getExtraMode(heatpump);

        if (extraMode.equals("Eco")) {
            Log.v("IMP", "eco mode activated.");
            return 0x3;
        } else if (extraMode.equals("Hi Power")) {
            Log.v("IMP", "hi power mode on");
            return 0x1;
        } else {
            return 0x0;
        }

    }

    /**
     * Starts at 4, which the two listed remotes keep in the auto and vertical-swing branches;
     * other remotes get 2 for auto and 1 for vertical swing on a vVanes_change press. The last
     * branch returns 0x10 only for an hVanes_change press with no horizontal swing and a fixed
     * vane set, and 0x00 on every other path.
     */
    private static int getVaneValue(Function fun, String heatpump) {

        int vanes = 4;

        if (myApplication.isVaneAuto(heatpump)) {
            if ((myApplication.getRemote(heatpump) != Remotes.WH_H03JE) && (myApplication.getRemote(heatpump) != Remotes.WH_H06JE)) {
                vanes = 2;
            }

        } else if (myApplication.isVaneSwingV(heatpump) && (fun == Function.vVanes_change)) {
            if ((myApplication.getRemote(heatpump) != Remotes.WH_H03JE) && (myApplication.getRemote(heatpump) != Remotes.WH_H06JE)) { //Flipped remotes keep the default.
                vanes = 1;
            }

        } else {
            // Given no horizontal swing the middle clause always holds, so this reduces to no
            // horizontal swing plus at least one fixed vane.
            if (!myApplication.isVaneSwingH(heatpump) && (!myApplication.isVaneSwingH(heatpump) || !myApplication.isVaneSwingV(heatpump)) && (myApplication.isVaneFixH(heatpump) || myApplication.isVaneFixV(heatpump))) {

                if (fun == Function.vVanes_change) {
                    return 0x00;
                } else if (fun == Function.hVanes_change) {
                    return 0x10;
                }
            }

            vanes = 0x00;
        }

        return vanes;

    }

    /**
     * Unmatched mode names keep 0x4, the same code as Fan; every result fits the three low bits of
     * byte 17.
     */
    private static int getModeValue(String heatpump) {

        int bytesb3 = 0x4; //byte 3, mode bits

        String mode = myApplication.getMode(heatpump);
        if (mode.equals("Auto")) {
            bytesb3 = 0x0;
        } else if (mode.equals("Heat")) {
            bytesb3 = 0x3;
        } else if (mode.equals("Cool")) {
            bytesb3 = 0x1;
        } else if (mode.equals("Dry")) {
            bytesb3 = 0x2;
        } else if (mode.equals("Fan")) {
            bytesb3 = 0x4;
        }

        return bytesb3;
    }

    /**
     * Quiet is 1 and "1" to "5" map to 2 to 6, so the largest field, 6 << 5, is 0xC0; Auto and
     * unmatched values give 0.
     */
    private static int getFanValue(String heatpump) {

        int bytesb3 = 0x0; //byte 3, fan speed bits

        String fanSpeed = myApplication.getFanspeed(heatpump);
        if (fanSpeed.equals("Auto")) {
            bytesb3 = 0x00;
        } else if (fanSpeed.equals("Quiet")) {
            bytesb3 = 0x1;
        } else if (fanSpeed.equals("1")) {
            bytesb3 = 0x2;
        } else if (fanSpeed.equals("2")) {
            bytesb3 = 0x3;
        } else if (fanSpeed.equals("3")) {
            bytesb3 = 0x4;
        } else if (fanSpeed.equals("4")) {
            bytesb3 = 0x5;
        } else if (fanSpeed.equals("5")) {
            bytesb3 = 0x6;
        }

        return bytesb3;
    }
}
