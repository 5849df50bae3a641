/*
 * Builds a sixteen-entry Gree-style frame for a heat pump from its stored settings. Indices 0 to
 * 10 hold a fixed preamble, index 11 packs mode, power, fan and vertical swing, index 12 carries
 * the temperature, and indices 13 to 15 are constants. Gree5Byte reads the state through
 * myApplication, and the requested function only changes the power bit.
 */
package com.jaldatix.idealair.PTDS;

import com.jaldatix.idealair.myApplication;

public class PTD_055 {

    // Gree 11 byte train preamble
    static final int Gree_VER_LED = 0x01;
    static final int Gree_CF_BDU = 0x04;
    static final int Gree_BP_0_ON = 0x0D;
    static final int Gree_BP_1_OFF = 0x1D;
    static final int Gree_BP_0_OFF = 0x0A;
    static final int Gree_LI_ON = 0x53;
    static final int Gree_LI_OFF = 0x3B;
    static final int Gree_BP_1_ON = 0x0D;
    static final int Gree_LO_GAP = 0x5C;
    static final int Gree_LB_BO_RC = 0x0A;
    static final int Gree_LO_ON = 0x0D;

    static public int[] Gree5Byte(myApplication.Function function, String heatpump) {

        // Every entry is assigned below, so the initial zeros only fix the length at 16.
        int[] gree11bytetrain = {0, 0, 0, 0,   0, 0, 0, 0,   0, 0, 0, 0,   0, 0, 0, 0};


        // Byte order = 11 byte train
        gree11bytetrain[0] = Gree_VER_LED;
        gree11bytetrain[1] = Gree_CF_BDU;
        gree11bytetrain[2] = Gree_BP_0_ON;
        gree11bytetrain[3] = Gree_BP_1_OFF;
        gree11bytetrain[4] = Gree_BP_0_ON;
        gree11bytetrain[5] = Gree_LB_BO_RC;

        gree11bytetrain[6] = Gree_LI_ON;
        gree11bytetrain[7] = Gree_LI_OFF;
        gree11bytetrain[8] = Gree_BP_1_ON;
        gree11bytetrain[9] = Gree_LO_GAP;
        gree11bytetrain[10] = Gree_LB_BO_RC;

        // An explicit Power_off or Power_on request overrides the stored power state; otherwise
        // the stored value is used and shifted into bit 3 as it is.
        int power = myApplication.getPowerState(heatpump);
        if (function == myApplication.Function.Power_off) power = 0;
        if (function == myApplication.Function.Power_on) power = 1;

        // Temperature is sent as an offset from 16, so 24 degrees gives 8; Auto forces 0 and Dry
        // forces 8 whatever the set point.
        int temp = myApplication.getTemp(heatpump) - 16;
        if (myApplication.getMode(heatpump).equals("Auto")) temp = 0;
        if (myApplication.getMode(heatpump).equals("Dry")) temp = 8;

        // Vertical swing lands in bit 6 of index 11; for example Cool (1), powered on (8), fan
        // "Low" (1 << 4 = 16) and swing (64) give 1 + 8 + 16 + 64 = 0x59.
        int VSwing = 0;
        if (myApplication.isVaneSwingV(heatpump)) VSwing = 1;
        if (myApplication.getExtraMode(heatpump).contains("Turbo")) { }
        if (myApplication.getExtraMode(heatpump).contains("Light")) { }
        if (myApplication.getExtraMode(heatpump).contains("Health")) { }
        if (myApplication.getExtraMode(heatpump).contains("X-Fan")) { }
        if (myApplication.getExtraMode(heatpump).contains("Scavenging")) { }


        // bits 0-2 mode, bit 3 power, bits 4-5 fan speed, bit 6 vertical swing
        gree11bytetrain[11] = getModeValue(heatpump) + (power << 3) + (getFanValue(heatpump) << 4) + (VSwing << 6);
        gree11bytetrain[12] = temp;
        gree11bytetrain[13] = 0x40;
        gree11bytetrain[14] = 0x08;
        gree11bytetrain[15] = 0;

        return gree11bytetrain;
    }


    private static int getModeValue(String heatpump) {
        // An unmatched mode string stays at 0, the same code as Auto.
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
        // In Dry mode the lookup is skipped and the fan code stays at 1; in other modes an
        // unrecognised string gives 0, the Auto code, and every result fits in bits 4 and 5 of
        // index 11.
        int fan = 1;
        String fanstring = myApplication.getFanspeed(heatpump);
        if (!"Dry".equals(myApplication.getMode(heatpump))) {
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
}
