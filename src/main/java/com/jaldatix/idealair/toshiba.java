/*
 * Builds an 18-int infrared command frame and a separate 4-int header as plain int arrays, logging
 * values under the Android Log tag IMP. toshibaIRCommand fills nine fixed constants, a two-value
 * marker, a length pair, then the function, temperature, fan/mode and pure values, and calls
 * GetXOR last so the check value covers slots 13 to 16.
 */
package com.jaldatix.idealair;

import android.util.Log;

public class toshiba {

    static final int Toshiba_VER_WL = 0x51;  //81
    static final int Toshiba_CF_BDU = 0x04; //4
    static final int Toshiba_BP_0 = 0x45; //69
    static final int Toshiba_BP_1 = 0xE5; //229
    static final int Toshiba_LI_ON = 0x29; //41
    static final int Toshiba_LI_OFF = 0x29; //41
    static final int Toshiba_LO_ON = 0x05; //5
    static final int Toshiba_LO_OFF = 0x41; //65
    static final int Toshiba_LB_BO_RC = 0x17; //23

    /**
     * The index into values() follows declaration order, not the code: Heat is index 1 with code
     * 3, and PowerOff is index 5 with code 7.
     */
    public enum MODE {

        Auto(0), Heat(3), Cool(1), Dry(2), FanOnly(4), PowerOff(7);
        private int code;

        private MODE(int c) {
            code = c;
        }

        public int getCode() {
            return code;

        }
    }


    /**
     * Only the length of dataLength is read, and slots 2 and 3 always sum to 0x100, so a
     * 13-element array gives 13 and 243.
     */
    public static int[] toshibaIRHeader(int[] dataLength) {
        int[] irHeader = {0xF2, 0x0D, 0, 0};
        irHeader[2] = dataLength.length;
        irHeader[3] = 0x100 - dataLength.length;
        return irHeader;

    }

    public static int[] toshibaIRCommand(int trainlength, int function, int temp, int mode, int fan, int pure) {



        int dataByte[] = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

        dataByte[0] = Toshiba_VER_WL;
        dataByte[1] = Toshiba_CF_BDU;
        dataByte[2] = Toshiba_BP_1;
        dataByte[3] = Toshiba_BP_0;
        dataByte[4] = Toshiba_LI_ON;
        dataByte[5] = Toshiba_LI_OFF;
        dataByte[6] = Toshiba_LO_ON;
        dataByte[7] = Toshiba_LO_OFF;
        dataByte[8] = Toshiba_LB_BO_RC;
        dataByte[9] = 0xF2;
        dataByte[10] = 0x0D;
        // Slots 11 and 12 sum to 0xFF, so trainlength 5 gives 4 and 251.
        dataByte[11] = trainlength-1;
        dataByte[12] = 0x100 - trainlength;
        dataByte[13] = function;
        // Temperature 17 gives 0 and 25 gives 0x80; only 17 to 32 keep the value within one byte's
        // high four bits.
        dataByte[14] = (temp - 17) << 4;
        // mode indexes MODE.values(), so it must be 0 to 5, and that mode's code is written;
        // fan 3, mode 2 (Cool, code 1) gives 0x61.
        dataByte[15] = fan << 5 | MODE.values()[mode].getCode();
        Log.v("IMP","fan: "+fan);
        Log.v("IMP","mode: "+ MODE.values()[mode].getCode());
        Log.v("IMP","dataByte15: "+dataByte[15]);
        dataByte[16] = pure;




        // This must run after slots 13 to 16 are set, because the check reads them.
        dataByte[17] = GetXOR(dataByte);

        return dataByte;
    }

    /**
     * Returns bytes[13]^bytes[14]^bytes[15]^bytes[16], so bytes needs at least 17 elements; the
     * values 0, 0x80, 0x61 and 0 give 0xE1.
     */
    public static int GetXOR(int bytes[]) {
        int XOR=0;
        for (int i=13; i < 16 ; i++) {
            if (i == 13) {
                XOR = bytes[i] ^ bytes[i + 1];
                Log.v("IMP","xor: "+XOR);
            } else {
                XOR = XOR ^ bytes[i + 1];
                Log.v("IMP","xor: "+XOR);

            }
        }
        return XOR;
    }
}
