/*
 * Copies eleven fixed constants into the front of a new int array, BP_1 pair first, then BP_0
 * pair; it matches IRT_146 except that slot 9 holds 5.
 */
package com.jaldatix.idealair.IRTS;

public class IRT_146_V2 {

    static final int VER_LED = 0x01; //1
    static final int CF_BDU = 0x04; //4
    static final int BP_0_ON = 0x0A; //10
    static final int BP_0_OFF = 0x1B; //27
    static final int BP_1_ON = 0x09;
    static final int BP_1_OFF = 0x30;
    static final int LI_ON = 0x45; //69
    static final int LI_OFF = 0x4B; //75
    static final int LO_ON = 0x0A; //10
    static final int LO_GAP = 0x05; //5
    static final int LB_BO_RC = 0x0F; //15

//1 04 09 30 0A 1B 45 4B 0A 05 0F


    public static int[] load(int packetSize) {
        int[] dataBytes = new int[packetSize + 11];

        dataBytes[0] = VER_LED;
        dataBytes[1] = CF_BDU;
        dataBytes[2] = BP_1_ON;
        dataBytes[3] = BP_1_OFF;
        dataBytes[4] = BP_0_ON;
        dataBytes[5] = BP_0_OFF;
        dataBytes[6] = LI_ON;
        dataBytes[7] = LI_OFF;
        dataBytes[8] = LO_ON;
        dataBytes[9] = LO_GAP;
        dataBytes[10] = LB_BO_RC;
        return dataBytes;
    }
}
