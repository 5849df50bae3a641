/*
 * Allocates a fresh int array per call, writes this class's 11 header constants into indexes 0 to
 * 10 and leaves the rest zero for whatever follows.
 */
package com.jaldatix.idealair.IRTS;

public class IRT_59 {


    static final int VER_LED = 1;   //defines
    static final int CF_BDU = 4;

    static final int LO_ON = 0xb;
    static final int LO_GAP = 0xA5;


    static final int BP_0_ON = 0xb;
    static final int BP_0_OFF = 0x9;

    static final int BP_1_ON = 0xb;
    static final int BP_1_OFF = 0x1b;

    static final int LI_ON = 0x2D;
    static final int LI_OFF = 0x2A;

    static final int LB_BO_RC = 0x17; //Last Bit Open RC


    public static int[] load(int newIrLength) {

        // Length is newIrLength + 11, so load(0) returns the header alone and load(8) adds eight
        // zero slots at 11 to 18; newIrLength must not be negative.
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
