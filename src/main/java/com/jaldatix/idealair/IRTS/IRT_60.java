/*
 * Produces an int array with this class's header constants in indexes 0 to 10 and newIrLength
 * trailing zeros; nothing is shared between calls.
 */
package com.jaldatix.idealair.IRTS;

public class IRT_60 {


    static final int VER_LED = 1;   //defines
    static final int CF_BDU = 4;

    static final int LO_ON = 0xb;
    static final int LO_GAP = 0xa5;


    static final int BP_0_ON = 0xb;
    static final int BP_0_OFF = 0xa;

    static final int BP_1_ON = 0xb;
    static final int BP_1_OFF = 0x1E;

    static final int LI_ON = 0x53;
    static final int LI_OFF = 0x3b;

    static final int LB_BO_RC = 0x0f; //Last Bit Open RC


    public static int[] load(int newIrLength) {

        // With newIrLength 6 the array holds 17 ints, the last six at 0; any value below 0 throws
        // before load can return.
        final int[] IrData = new int[newIrLength + 11];

        IrData[0] = VER_LED;
        IrData[1] = CF_BDU;

        IrData[2] = LO_ON;
        IrData[3] = BP_1_OFF;
        IrData[4] = BP_1_ON;
        IrData[5] = BP_0_OFF;
        IrData[6] = LI_ON;
        IrData[7] = LI_OFF;
        IrData[8] = LO_ON;
        IrData[9] = LO_GAP;
        IrData[10] = LB_BO_RC;

        return IrData;
    }
}
