/*
 * Returns a new int array whose first 11 slots hold this class's header constants, followed by
 * newIrLength zeroed slots for the caller to fill.
 */
package com.jaldatix.idealair.IRTS;

public class IRT_58 {


    static final int VER_LED = 1;   //defines
    static final int CF_BDU = 4;

    static final int LO_ON = 0xd;
    static final int LO_GAP = 0x4b;


    static final int BP_0_ON = 0xd;
    static final int BP_0_OFF = 0x1a;

    static final int BP_1_ON = 0xd;
    static final int BP_1_OFF = 0x36;

    static final int LI_ON = 0x47;
    static final int LI_OFF = 0x4c;

    static final int LB_BO_RC = 0x0f; //Last Bit Open RC


    public static int[] load(int newIrLength) {

        // The header takes indexes 0 to 10, so load(4) gives 15 ints with 11 to 14 still 0; a
        // negative newIrLength leaves too few slots and throws.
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
