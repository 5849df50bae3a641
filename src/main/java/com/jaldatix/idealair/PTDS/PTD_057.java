/*
 * Builds two infrared frames for one heat pump as int arrays, with timing header values from the
 * constant tables in slots 0-10 and the data bytes after them. Gree5ByteTrain packs mode, power,
 * fan, swing, sleep, temperature and a remote-specific byte from the app's stored state, then
 * saves slots 11-14 in the static byte1-byte4 fields. Gree4ByteTrain packs the vane states and
 * computes a 4-bit checksum that reads those saved fields. For the sum to match, Gree5ByteTrain
 * must first be called for the same unit. The vane position indexes are also static, so every heat
 * pump shares them.
 */
package com.jaldatix.idealair.PTDS;

import com.jaldatix.idealair.Remotes;
import com.jaldatix.idealair.myApplication;
import com.jaldatix.idealair.myApplication.Function;

public class PTD_057 {
    //todo implement vertical and horizontal vane positioning


// Protocol								GREE 5-Byte

    static final int[] vaneVPositions = {2, 3, 4, 5, 6};     //Values for positions in which vertical vanes may be fixed for this remote
    static final int[] vaneHPositions = {2, 3, 4, 5, 6, 12};  //Values for positions in which horizontal vanes may be fixed for this remote
    static int vaneVPosition = 0; //Last position the vertical vane was set indicated by index in array not degrees or value to be used
    static int vaneHPosition = 0;  //same as above for horizontal vane

    /**
     * Copies of data slots 11-14 from the latest Gree5ByteTrain call. Gree4ByteTrain folds their
     * low nibbles into its checksum, and all four stay 0 until the first 5-byte frame is built.
     */
    static int byte1 = 0;
    static int byte2 = 0;
    static int byte3 = 0;
    static int byte4 = 0;

    /**
     * Header values for slots 0-5 of both frames and for slots 6-10 of the 5-byte frame.
     * GreePreamble_LB_BO_RC is also the constant term of the 4-byte checksum, contributing 10.
     */
    static final int GreePreamble_VER_LED = 1;
    static final int GreePreamble_CF_BDU = 4;
    static final int GreePreamble_BP_0_ON = 13;
    static final int GreePreamble_BP_1_OFF = 29;
    static final int GreePreamble_BP_1_ON = 13;
    static final int GreePreamble_BP_0_OFF = 10;

    static final int GreePreamble_LB_BO_RC = 10;
    static final int GreePreamble_LI_ON = 83;
    static final int GreePreamble_LI_OFF = 59;
    static final int GreePreamble_LO_ON = 13;
    static final int GreePreamble_LO_GAP = 92;


    /**
     * The 4-byte frame reads LI_ON, LI_OFF, BP_1_ON, LO_GAP and LB_BO_RC from this set for its
     * slots 6-10.
     */
    static final int Gree_VER_LED = 1;
    static final int Gree_CF_BDU = 4;
    static final int Gree_BP_0_ON = 13;
    static final int Gree_BP_1_OFF = 29;
    static final int Gree_BP_1_ON = 13;
    static final int Gree_BP_0_OFF = 10;

    static final int Gree_LB_BO_RC = 15;
    static final int Gree_LI_ON = 0;
    static final int Gree_LI_OFF = 0;
    static final int Gree_LO_ON = 13;
    static final int Gree_LO_GAP = 134;

    /**
     * Returns 16 slots: the header in 0-10, data in 11-14 and a fixed 0x02 in 15. Example for slot
     * 11: Cool (1), power on (1<<3 = 8), Med fan (2<<4 = 32), swing (1<<6 = 64) and no sleep give
     * 105. Each call overwrites byte1-byte4.
     */
    public static int[] Gree5ByteTrain(Function function, String heatpump) {
        int[] dataByte = {0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00};

        dataByte[0] = GreePreamble_VER_LED;    //preamble

        //Timing header
        dataByte[1] = GreePreamble_CF_BDU;
        dataByte[2] = GreePreamble_BP_0_ON;
        dataByte[3] = GreePreamble_BP_1_OFF;
        dataByte[4] = GreePreamble_BP_1_ON;
        dataByte[5] = GreePreamble_BP_0_OFF;

        dataByte[6] = GreePreamble_LI_ON;
        dataByte[7] = GreePreamble_LI_OFF;

        dataByte[8] = GreePreamble_BP_1_ON;
        dataByte[9] = GreePreamble_LO_GAP;
        dataByte[10] = GreePreamble_LB_BO_RC;

        //Data Encoding
        int power = myApplication.getPowerState(heatpump);
        // An explicit power command overrides the stored state. Any other function sends the
        // stored power unchanged.
        if (function == Function.Power_off) power = 0;
        if (function == Function.Power_on) power = 1;
        //todo implement turbo and light commands or command conflicts
        int SwingEnabled = 0x00;
        // Swing on either axis sets the same single swing bit.
        if (myApplication.isVaneSwingH(heatpump)){
            SwingEnabled = 1;}
        if (myApplication.isVaneSwingV(heatpump)){
            SwingEnabled = 1;}
        int sleep = 0x00;
        if(myApplication.getExtraMode(heatpump).contains("Sleep")){
            sleep = 1;}
        // Temperature is sent as an offset from 16, so 24 degrees becomes 8. Auto and Dry replace
        // it with 9 whatever the set point.
        int temp = myApplication.getTemp(heatpump) - 16;
        if(myApplication.getMode(heatpump).equals("Auto")){
            temp = 9;}

        if(myApplication.getMode(heatpump).equals("Dry")){
            temp = 9;}


        if(myApplication.getExtraMode(heatpump).contains("Turbo")){
        }

        if(myApplication.getExtraMode(heatpump).contains("Light")){
        }

        if(myApplication.getExtraMode(heatpump).contains("Health")){
        }

        if(myApplication.getExtraMode(heatpump).contains("X-Fan")){
        }

        if(myApplication.getExtraMode(heatpump).contains("Scavenging")){
        }
        //Byte 0
        //mode (bits 0-2), power (bit 3), fan speed (bits 4-5), swing (bit 6), sleep (bit 7)

        dataByte[11] = (getModeValue(heatpump)) + (power<<3) +(getFanValue(heatpump)<<4) + (SwingEnabled<<6) + (sleep<<7);

        //Byte 1
        //temp

        dataByte[12] = (temp);

        //Byte2 //Value depends on the remote

        dataByte[13] = getRemoteValue(heatpump);

        //Byte3  //Fixed byte
        dataByte[14] = 0x50;

        // Slot 15 is a fixed trailing value and is not among the four saved data bytes.
        dataByte[15] = 0x02;

        // Saving these before returning is what lets a later Gree4ByteTrain call include this
        // frame in its checksum.
        byte1 = dataByte[11];
        byte2 = dataByte[12];
        byte3 = dataByte[13];
        byte4 = dataByte[14];

        return dataByte;
    }

    /**
     * Returns 15 slots: the header in 0-10, the vane byte in 11, fixed 0x20 and 0x00 in 12-13, and
     * the checksum in the high nibble of 14. Example: vertical swing (1) with horizontal fixed at
     * index 0 (value 2) gives 1 + (2<<4) = 33 = 0x21. Both vane helpers run on every call, so
     * vVanes_change or hVanes_change advances only its own axis while the other repeats its
     * current state.
     */
    public static int[] Gree4ByteTrain(Function function, String heatpump) {
        int[] dataByte = {0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00};

        dataByte[0] = GreePreamble_VER_LED;    //preamble

        //Timing header
        dataByte[1] = GreePreamble_CF_BDU;
        dataByte[2] = GreePreamble_BP_0_ON;
        dataByte[3] = GreePreamble_BP_1_OFF;
        dataByte[4] = GreePreamble_BP_1_ON;
        dataByte[5] = GreePreamble_BP_0_OFF;

        dataByte[6] = Gree_LI_ON;
        dataByte[7] = Gree_LI_OFF;

        dataByte[8] = Gree_BP_1_ON;
        dataByte[9] = Gree_LO_GAP;
        dataByte[10] = Gree_LB_BO_RC;

        //Data Encoding
        //Byte 0
        //Nibble low = vertical vane status, high = horizontal vane status
        //VALUES:  FUNCTION:
        //  0         manual
        //  1         swing
        //  >=2       fixed position from the vane position lists
        dataByte[11] = getVerticalVane(function, heatpump) + (getHorizontalVane(function, heatpump)<<4);

        //Byte 1
        dataByte[12] = 0x20;

        //Byte 2
        dataByte[13] = 0x00;

        //Byte 3
        //final nibble contains 4 bit checksum
        int checksum = (byte1&0x0f) + (byte2&0x0F) + (byte3&0x0F) + (byte4&0x0F) + ((dataByte[11]&0xf0)>>4) + ((dataByte[12]&0xf0)>>4) + ((dataByte[13]&0xf0)>>4) + (GreePreamble_LB_BO_RC & 0x0f);
        // Only the low 4 bits of the sum are kept, then shifted into the high nibble of slot 14.
        // Example: saved bytes 0x69, 8, 0xA0 and 0x50 add 9+8+0+0, slots 0x21, 0x20 and 0x00 add
        // 2+2+0, and the constant adds 10. That totals 31, and 31 & 0x0F = 15, so slot 14 = 0xF0.
        checksum = checksum & 0x0f;

        dataByte[14] = checksum<<4;

        return dataByte;
    }

    /**
     * Maps the stored mode name to the 3-bit mode field. Matching is exact and case-sensitive, and
     * an unrecognised name falls through to 0, the same value as Auto.
     */
    private static int getModeValue(String heatpump) {
        int result = 0;

        String mode = myApplication.getMode(heatpump);
        if (mode.equals("Auto"))
            result = 0;
        else if (mode.equals("Heat"))
            result = 4;
        else if (mode.equals("Cool"))
            result = 1;
        else if (mode.equals("Dry"))
            result = 2;
        else if (mode.equals("Fan"))
            result = 3;

        return result;
    }

    /**
     * Returns the 2-bit fan field: Auto 0, Low or 1 gives 1, Med or 2 gives 2, High or 3 gives 3,
     * and anything else 0. In Dry mode the stored speed is ignored and the default 1 is sent.
     */
    private static int getFanValue(String heatpump) {
        int result = 1; //Default low speed

        String fanSpeed = myApplication.getFanspeed(heatpump);

        if(!myApplication.getMode(heatpump).equals("Dry")) {
            if (fanSpeed.equals("Auto"))
                result = 0;
            else if (fanSpeed.equals("1") || fanSpeed.equals("Low")) {
                result = 0x01;
            } else if (fanSpeed.equals("2") || fanSpeed.equals("Med")) {
                result = 0x02;
            } else if (fanSpeed.equals("3") || fanSpeed.equals("High")) {
                result = 0x03;
            } else {
                result = 0;
            }
        }
        return result;
    }

    /**
     * Only GREE_002 gets 0xa0, and every other remote sends 0. A null remote makes the enum switch
     * throw NullPointerException.
     */
    private static int getRemoteValue(String heatpump) { //TODO research what remote settings might be
        int result = 0x0;

        Remotes Remote = myApplication.getRemote(heatpump);

        switch (Remote) {

            case GREE_002:
                result = 0xa0;
                break;

        }

        return result;
    }

    /**
     * Returns the low nibble of the vane byte: 0 when vanes are auto or no vertical mode is set, 1
     * for swing, otherwise a value from vaneVPositions. Auto takes priority over swing and fixed,
     * and swing takes priority over fixed.
     */
    private static int getVerticalVane(Function function, String heatpump) {
        int result = 0;

        if (!myApplication.isVaneAuto(heatpump)) {

            if (myApplication.isVaneSwingV(heatpump)) result = 1;

            else if (myApplication.isVaneFixV(heatpump) && function == Function.vVanes_change) {
                // A vVanes_change press steps to the next fixed position and wraps after the last.
                // From index 4 (value 6) the index becomes 5, is reset to 0, and 2 is sent. The
                // new index persists for later frames.
                vaneVPosition++;
                if (vaneVPosition >= 5) vaneVPosition = 0;
                result = vaneVPositions[vaneVPosition];
            } else if (myApplication.isVaneFixV(heatpump))
                result = vaneVPositions[vaneVPosition];
        }

        return result;
    }

    /**
     * Follows the same rules as the vertical helper to build the high nibble, using vaneHPositions
     * and hVanes_change.
     */
    private static int getHorizontalVane(Function function, String heatpump) {
        int result = 0;

        if (!myApplication.isVaneAuto(heatpump)) {

            if (myApplication.isVaneSwingH(heatpump)) result = 1;

            else if (myApplication.isVaneFixH(heatpump) && function == Function.hVanes_change) {
                // Wraps after six entries, so index 5 (value 12) steps back to index 0 (value 2).
                vaneHPosition++;
                if (vaneHPosition >= 6) vaneHPosition = 0;
                result = vaneHPositions[vaneHPosition];
            } else if (myApplication.isVaneFixH(heatpump))
                result = vaneHPositions[vaneHPosition];
        }

        return result;
    }
}
