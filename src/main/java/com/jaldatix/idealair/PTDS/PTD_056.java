/*
 * Builds a pair of Gree-style frames per command and ties them together with a checksum kept in
 * static state. GreePreamble and Gree2ndPulse5ByteTrain each fill a sixteen-entry frame whose
 * index 11 packs mode, power, fan, swing and sleep and whose index 12 carries the temperature, and
 * both save indices 11 to 14 into byte1 to byte4. Gree4ByteTrain and Gree2ndPulse4ByteTrain then
 * build a fifteen-entry frame whose last entry is a nibble checksum over those saved bytes, so
 * each must be called after its partner or it sums whatever frame was built last. The vane helpers
 * keep the fixed-vane positions in static indices that persist between calls.
 */
package com.jaldatix.idealair.PTDS;

import com.jaldatix.idealair.myApplication;

public class PTD_056 {


    // Gree preamble
    static final int GreePreamble_VER_LED = 0x01;
    static final int GreePreamble_CF_BDU = 0x04;
    static final int GreePreamble_BP_0_ON = 0x0D;
    static final int GreePreamble_BP_1_OFF = 0x1D;
    static final int GreePreamble_BP_0_OFF = 0x0A;
    static final int GreePreamble_LI_ON = 0x53;
    static final int GreePreamble_LI_OFF = 0x3B;
    static final int GreePreamble_BP_1_ON = 0x0D;
    static final int GreePreamble_LO_GAP = 0x5C;
    static final int GreePreamble_LB_BO_RC = 0x0A;
    static final int GreePreamble_LO_ON = 0x0D;

    /**
     * These index into vaneVPositions and vaneHPositions; being static, they are shared by every
     * heatpump argument and survive between calls.
     */
    static int vaneVPosition = 0;
    static int vaneHPosition = 0;
    /**
     * Copies of indices 11 to 14 of the most recent sixteen-entry frame, read by the checksum in
     * the fifteen-entry builders.
     */
    static int byte1=0;
    static int byte2=0;
    static int byte3=0;
    static int byte4=0;



    // Gree 4 byte train preamble
    static final int Gree_VER_LED = 0x01;
    static final int Gree_CF_BDU = 0x04;
    static final int Gree_BP_0_ON = 0x0D;
    static final int Gree_BP_1_OFF = 0x1D;
    static final int Gree_BP_0_OFF = 0x0A;
    static final int Gree_LI_ON = 0x00;
    static final int Gree_LI_OFF = 0x00;
    static final int Gree_BP_1_ON = 0x0D;
    static final int Gree_LO_GAP = 0x86;
    static final int Gree_LB_BO_RC = 0x0F;
    static final int Gree_LO_ON = 0x0D;


    // Possible positions
    // Note 7 is not possible
    final static int vaneVPositions[] = {0x02,0x03,0x04,0x05,0x06};
    final static int vaneHPositions[] = {0x02,0x03,0x04,0x05,0x06,0x0C};



    // Gree 9 byte train preamble
    static final int Gree9_VER_LED = 0x01;
    static final int Gree9_CF_BDU = 0x04;
    static final int Gree9_BP_0_ON = 0x0B;
    static final int Gree9_BP_1_OFF = 0x21;
    static final int Gree9_BP_0_OFF = 0x0B;
    static final int Gree9_LI_ON = 0x52;
    static final int Gree9_LI_OFF = 0x3B;
    static final int Gree9_BP_1_ON = 0x0B;
    static final int Gree9_LO_GAP = 0xBD;
    static final int Gree9_LB_BO_RC = 0x0B;
    static final int Gree9_LO_ON = 0x0B;





    static public int[] GreePreamble(myApplication.Function function, String heatpump) {
        // Every one of the sixteen entries is written below, ending with 2 at index 15.
        int[] gree4bytetrain = new int[16];


        gree4bytetrain[0] = GreePreamble_VER_LED;
        gree4bytetrain[1] = GreePreamble_CF_BDU;
        gree4bytetrain[2] = GreePreamble_BP_0_ON;
        gree4bytetrain[3] = GreePreamble_BP_1_OFF;
        gree4bytetrain[4] = GreePreamble_BP_0_ON;
        gree4bytetrain[5] = GreePreamble_LB_BO_RC;

        gree4bytetrain[6] = GreePreamble_LI_ON;
        gree4bytetrain[7] = GreePreamble_LI_OFF;
        gree4bytetrain[8] = GreePreamble_BP_1_ON;
        gree4bytetrain[9] = GreePreamble_LO_GAP;
        gree4bytetrain[10] = GreePreamble_LB_BO_RC;

        // Power, swing and sleep become single bits of index 11; either vertical or horizontal
        // swing sets the one swing bit at bit 6, and an extra-mode string containing "Sleep" sets
        // bit 7.
        int power = myApplication.getPowerState(heatpump);
        if (function == myApplication.Function.Power_off) power = 0;
        if (function == myApplication.Function.Power_on) power = 1;
        boolean VSwing = false;
        if (myApplication.isVaneSwingV(heatpump)) VSwing = true;
        if (myApplication.isVaneSwingH(heatpump)) VSwing = true;
        boolean sleep = false;
        if (myApplication.getExtraMode(heatpump).contains("Sleep")) sleep = true;
        if (myApplication.getExtraMode(heatpump).contains("Turbo")) { }
        if (myApplication.getExtraMode(heatpump).contains("Light")) { }
        if (myApplication.getExtraMode(heatpump).contains("Health")) { }
        if (myApplication.getExtraMode(heatpump).contains("X-Fan")) { }
        if (myApplication.getExtraMode(heatpump).contains("Scavenging")) { }

        // bits 0-2 mode, bit 3 power, bits 4-5 fan speed, bit 6 swing, bit 7 sleep
        gree4bytetrain[11] = getModeValue(heatpump) + (power << 3) + (getFanValue(heatpump) << 4) + ((VSwing?0x1:0) << 6)+ ((sleep?0x1:0)<<7);


        // Temperature is an offset from 16, with Auto forced to 0 and Dry to 8, as in the other
        // sixteen-entry builder.
        int temp = myApplication.getTemp(heatpump) - 16;
        if (myApplication.getMode(heatpump).equals("Auto")) temp = 0;
        if (myApplication.getMode(heatpump).equals("Dry")) temp = 8;
        gree4bytetrain[12] = temp;
        gree4bytetrain[13] = 0xA0;
        gree4bytetrain[14] = 0x50;
        gree4bytetrain[15] = 0x2;
        // Saving indices 11 to 14 here is what lets Gree4ByteTrain compute its checksum; if this
        // has not run first, that checksum uses the zeros or values left by an earlier call.
        byte1=gree4bytetrain[11];
        byte2=gree4bytetrain[12];
        byte3=gree4bytetrain[13];
        byte4= gree4bytetrain[14];


        return gree4bytetrain;
    }


    static public int[] Gree4ByteTrain(myApplication.Function function, String heatpump) {

        // Fifteen entries: preamble in 0 to 10, vane byte in 11, constants in 12 and 13, checksum
        // in 14.
        int[] gree4bytetrain = new int[15];

        // Byte order = 4 byte train
        gree4bytetrain[0] = GreePreamble_VER_LED;
        gree4bytetrain[1] = GreePreamble_CF_BDU;
        gree4bytetrain[2] = GreePreamble_BP_0_ON;
        gree4bytetrain[3] = GreePreamble_BP_1_OFF;
        gree4bytetrain[4] = GreePreamble_BP_0_ON;
        gree4bytetrain[5] = GreePreamble_LB_BO_RC;

        // Indices 6, 7, 9 and 10 take the four-byte-train constants, which differ from the
        // sixteen-entry preamble; the other preamble entries reuse the GreePreamble values.
        gree4bytetrain[6] = Gree_LI_ON;
        gree4bytetrain[7] = Gree_LI_OFF;
        gree4bytetrain[8] = GreePreamble_BP_1_ON;
        gree4bytetrain[9] = Gree_LO_GAP;
        gree4bytetrain[10] = Gree_LB_BO_RC;

// Vane: bits 0-3 vertical, bits 4-7 horizontal

        gree4bytetrain[11] = getVerticalVane(function,heatpump) +(getHorizontalVane(function,heatpump)<<4);
        gree4bytetrain[12] = 0x20;
        gree4bytetrain[13] = 0;

        // checksum over the low nibbles of the previous train and the high nibbles of this one
        int SUM = (byte1 & 0xF) + (byte2 & 0xF) + (byte3 & 0xF) + (byte4 & 0xF);
        SUM += (gree4bytetrain[11] & 0xF0) >> 4;
        SUM += (gree4bytetrain[12] & 0xF0) >> 4;
        SUM += (gree4bytetrain[13] & 0xF0) >> 4;
        SUM += 10;


        // Only the low four bits of the sum are kept, moved to the high nibble of index 14, so the
        // low nibble of index 14 is always 0.
        SUM = (SUM & 0xF) << 4;
        gree4bytetrain[14] = SUM;
        return gree4bytetrain;
    }




    static public int[] Gree2ndPulse5ByteTrain(myApplication.Function function, String heatpump) {

        // Same layout as GreePreamble, except that index 14 is 0x70 instead of 0x50 and only Auto
        // overrides the temperature.
        int[] gree5byte = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};


        // Byte order = 11 byte train
        gree5byte[0] = Gree_VER_LED;
        gree5byte[1] = Gree_CF_BDU;
        gree5byte[2] = Gree_BP_0_ON;
        gree5byte[3] = Gree_BP_1_OFF;
        gree5byte[4] = Gree_BP_0_ON;
        gree5byte[5] = GreePreamble_LB_BO_RC;

        gree5byte[6] = GreePreamble_LI_ON;
        gree5byte[7] = GreePreamble_LI_OFF;
        gree5byte[8] = Gree_BP_1_ON;
        gree5byte[9] = GreePreamble_LO_GAP;
        gree5byte[10] = GreePreamble_LB_BO_RC;

        int power = myApplication.getPowerState(heatpump);
        if (function == myApplication.Function.Power_off) power = 0;
        if (function == myApplication.Function.Power_on) power = 1;

        boolean VSwing = false;
        if (myApplication.isVaneSwingV(heatpump)) VSwing = true;
        if (myApplication.isVaneSwingH(heatpump)) VSwing = true;
        boolean sleep = false;
        if (myApplication.getExtraMode(heatpump).contains("Sleep")) sleep = true;

        int temp = myApplication.getTemp(heatpump) - 16;
        // Auto sends offset 9 here rather than the 0 used in GreePreamble; Dry and every other
        // mode keep the stored set point minus 16.
        if (myApplication.getMode(heatpump).equals("Auto")) temp = 9;


        if (myApplication.getExtraMode(heatpump).contains("Turbo")) { }
        if (myApplication.getExtraMode(heatpump).contains("Light")) { }
        if (myApplication.getExtraMode(heatpump).contains("Health")) { }
        if (myApplication.getExtraMode(heatpump).contains("X-Fan")) { }
        if (myApplication.getExtraMode(heatpump).contains("Scavenging")) { }


        gree5byte[11] = getModeValue(heatpump) + (power << 3) + (getFanValue(heatpump) << 4) + ((VSwing?0x1:0) << 6)+ ((sleep?0x1:0)<<7);


        gree5byte[12] = temp;
        gree5byte[13] = 0xA0;
        gree5byte[14] = 0x70;
        gree5byte[15] = 2;
        // Saves indices 11 to 14 for the checksum in Gree2ndPulse4ByteTrain, overwriting whatever
        // GreePreamble saved.
        byte1=gree5byte[11];
        byte2=gree5byte[12];
        byte3=gree5byte[13];
        byte4= gree5byte[14];
        return gree5byte;
    }




    static public int[] Gree2ndPulse4ByteTrain(myApplication.Function function, String heatpump) {

        int[] gree4bytetrain = new int[15];

        // Byte order = 4 byte train
        gree4bytetrain[0] = GreePreamble_VER_LED;
        gree4bytetrain[1] = GreePreamble_CF_BDU;
        gree4bytetrain[2] = GreePreamble_BP_0_ON;
        gree4bytetrain[3] = GreePreamble_BP_1_OFF;
        gree4bytetrain[4] = GreePreamble_BP_0_ON;
        gree4bytetrain[5] = GreePreamble_LB_BO_RC;

        gree4bytetrain[6] = Gree_LI_ON;
        gree4bytetrain[7] = Gree_LI_OFF;
        gree4bytetrain[8] = GreePreamble_BP_1_ON;
        gree4bytetrain[9] = Gree_LO_GAP;
        gree4bytetrain[10] = Gree_LB_BO_RC;

        // Indices 11 to 13 are zero, so the checksum reduces to the saved low nibbles plus 10; for
        // example saved low nibbles summing to 17 give 27, and 27 & 0xF = 11 yields 0xB0.
        gree4bytetrain[11] = 0;
        gree4bytetrain[12] = 0;
        gree4bytetrain[13] = 0;

        // checksum over the low nibbles of the previous train and the high nibbles of this one
        int SUM = (byte1 & 0xF) + (byte2 & 0xF) + (byte3 & 0xF) + (byte4 & 0xF);
        SUM += (gree4bytetrain[11] & 0xF0) >> 4;
        SUM += (gree4bytetrain[12] & 0xF0) >> 4;
        SUM += (gree4bytetrain[13] & 0xF0) >> 4;
        SUM += 10;
        SUM = (SUM & 0xF) << 4;
        gree4bytetrain[14] = SUM;
        return gree4bytetrain;
    }









    private static int getModeValue(String heatpump) {
        // An unmatched mode string stays at 0, the Auto code.
        int moda = 0;
        String mode = myApplication.getMode(heatpump);
        if (mode.equals("Auto")) moda = 0;
        if (mode.equals("Heat")) moda = 4;
        if (mode.equals("Cool")) moda = 1;
        if (mode.equals("Dry")) moda = 2;
        if (mode.equals("Fan")) moda = 3;

        return moda;

    }

    private static int getFanValue(String heatpump) {
        // Dry keeps fan code 1; other modes map "Auto" and unrecognised strings to 0 and named
        // speeds to 1 to 3, so the code fits in bits 4 and 5.
        int fan = 1;
        String fanstring = myApplication.getFanspeed(heatpump);

        if (!myApplication.getMode(heatpump).equals("Dry")) {
            if (fanstring.equals("Auto")) fan = 0;
            else if (fanstring.equals("1") || fanstring.equals("Low")) fan = 1;
            else if (fanstring.equals("2") || fanstring.equals("Med"))
                fan = 2;
            else if (fanstring.equals("3") || fanstring.equals("High"))
                fan = 3;
            else
                fan = 0;
        }


        return fan;
    }

    private static int getVerticalVane(myApplication.Function function, String heatpump) {
        int value = 0;
        // Vane auto yields 0, swing yields 1 and a fixed vane yields a position code; if none of
        // these flags is set, the value stays 0.
        if(!myApplication.isVaneAuto(heatpump)) {

            if (myApplication.isVaneSwingV(heatpump)) { // Swing
                value = 1;
            } else if (myApplication.isVaneFixV(heatpump)) {
                // A vVanes_change request advances the shared index before reading and wraps it
                // from 4 back to 0, so starting from index 0 the first press sends 0x03 and the
                // fifth returns to 0x02; any other function resends the current position.
                if (function == myApplication.Function.vVanes_change) {
                    vaneVPosition++;
                    if (vaneVPosition >= 5) vaneVPosition = 0;
                    value = vaneVPositions[vaneVPosition];
                } else {
                    value = vaneVPositions[vaneVPosition];
                }
            }
        }
        return value;

    }

    private static int getHorizontalVane(myApplication.Function function, String heatpump) {

        int value = 0;
        if(!myApplication.isVaneAuto(heatpump)) {

            if (myApplication.isVaneSwingH(heatpump)) { // Swing
                value = 1;
            } else if (myApplication.isVaneFixH(heatpump)) {
                // Same cycle for the horizontal vane over six codes, wrapping after index 5 back
                // to 0x02.
                if (function == myApplication.Function.hVanes_change) {
                    vaneHPosition++;
                    if (vaneHPosition >= 6) vaneHPosition = 0;
                    value = vaneHPositions[vaneHPosition];
                } else {
                    value = vaneHPositions[vaneHPosition];
                }
            }
        }
        return value;

    }
}
