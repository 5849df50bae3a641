/*
 * Fills the first eleven slots of a new int array from fixed constants, placing the BP values as
 * 0_ON, 1_OFF, 1_ON, 0_OFF in slots 2 to 5.
 */
package com.jaldatix.idealair.IRTS;

public class IRT_161 {

    static final int VER_LED = 0x01; //1
    static final int CF_BDU = 0x04; //4
    static final int BP_0_ON = 0x09; //9
    static final int BP_0_OFF = 0x1B; //27
    static final int BP_1_ON = 0x09;
    static final int BP_1_OFF = 0x30;
    static final int LI_ON = 0x33; //51
    static final int LI_OFF = 0x10; //16
    static final int LO_ON = 0x09; //9
    static final int LO_GAP = 0x4A; //74
    static final int LB_BO_RC = 0x0F; //15


    /**
     * Each call allocates packetSize + 11 slots, so 5 gives 16, with slots 11 to 15 zero; a
     * negative packetSize fails.
     */
    public static int[] load(int packetSize) {
        int[] dataBytes = new int[packetSize + 11];

        dataBytes[0] = VER_LED;
        dataBytes[1] = CF_BDU;
        dataBytes[2] = BP_0_ON;
        dataBytes[3] = BP_1_OFF;
        dataBytes[4] = BP_1_ON;
        dataBytes[5] = BP_0_OFF;
        dataBytes[6] = LI_ON;
        dataBytes[7] = LI_OFF;
        dataBytes[8] = LO_ON;
        dataBytes[9] = LO_GAP;
        dataBytes[10] = LB_BO_RC;
        return dataBytes;
    }
}
