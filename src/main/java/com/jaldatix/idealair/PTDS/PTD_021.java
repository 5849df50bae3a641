/*
 * Builds integer arrays that encode commands for one heat pump: eleven header constants at indices
 * 0 to 10, then a data frame that starts with 2 at index 11. PanasonicPreamble returns a constant
 * frame. The two 8-byte methods set or clear an extra feature named by the stored extra-mode
 * string. Panasonic19ByteTrain encodes power, mode, temperature, fan, vanes and a remote-dependent
 * byte. Each summed frame ends with the low eight bits of the sum of its frame bytes. Both vane
 * counters are static, shared by every heatpump string, and move only on vVanes_change or
 * hVanes_change.
 */
package com.jaldatix.idealair.PTDS;

import com.jaldatix.idealair.Remotes;
import com.jaldatix.idealair.myApplication;
import com.jaldatix.idealair.myApplication.Function;

public class PTD_021 {

    //command structure constants
    static final int Panasonic_VER_LED = 1;
    static final int Panasonic_CF_BDU = 4;
    static final int Panasonic_BP_0_ON = 8;
    static final int Panasonic_BP_1_ON = 8;
    static final int Panasonic_BP_0_OFF = 8;
    static final int Panasonic_BP_1_OFF = 25;
    static final int Panasonic_LI_ON = 49;
    static final int Panasonic_LI_OFF = 33;
    static final int Panasonic_LO_ON = 8;
    static final int Panasonic_LO_GAP = 89;
    static final int Panasonic_LB_BO_RC = 15;


    /**
     * Current fixed vertical step. It stays 0 until the first vVanes_change with the fixed flag
     * set, then cycles through 1 to 5 inside getVerticalVane.
     */
    static int vaneVPosition = 0;
    /**
     * Index into vaneHPositions. It starts at 0 and is advanced with wraparound by
     * getHorizontalVane, so it stays within the five-element table.
     */
    static int vaneHPosition = 0;
    //codes of the fixed horizontal vane positions
    static final int[] vaneHPositions = {0b0110,0b1001,0b1010,0b1011,0b1100};

    /**
     * Returns constant values only; heatpump is not read, and the frame at indices 11 to 18
     * carries no computed sum.
     */
    public static int[] PanasonicPreamble(String heatpump){
        int[] dataByte = {0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0};
        dataByte[0]=Panasonic_VER_LED;
        dataByte[1]=Panasonic_CF_BDU;
        dataByte[2]=Panasonic_BP_0_ON;
        dataByte[3]=Panasonic_BP_1_OFF;
        dataByte[4]=Panasonic_BP_0_ON;
        dataByte[5]=Panasonic_BP_0_ON;
        dataByte[6]=Panasonic_LI_ON;
        dataByte[7]=Panasonic_LI_OFF;
        dataByte[8]=Panasonic_LO_ON;
        dataByte[9]=Panasonic_LO_GAP;
        dataByte[10]=Panasonic_LB_BO_RC;
        dataByte[11]=2; //leader
        dataByte[12]=0b00100000;
        dataByte[13]=0b11100000;
        dataByte[14]=0b0100;
        dataByte[15]=0b0000;
        dataByte[16]=0b0000;
        dataByte[17]=0b0000;
        dataByte[18]=0b0110;
        return dataByte;
    }

    /**
     * Encodes activation of the extra mode named by getExtraMode. A string that matches no branch
     * leaves both feature bytes at 0.
     */
    public static int[] Panasonic8ByteTrain(Function function, String heatpump){
        int[] dataByte = {0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0};
        dataByte[0]=Panasonic_VER_LED;
        dataByte[1]=Panasonic_CF_BDU;
        dataByte[2]=Panasonic_BP_0_ON;
        dataByte[3]=Panasonic_BP_1_OFF;
        dataByte[4]=Panasonic_BP_0_ON;
        dataByte[5]=Panasonic_BP_0_ON;
        dataByte[6]=Panasonic_LI_ON;
        dataByte[7]=Panasonic_LI_OFF;
        dataByte[8]=Panasonic_LO_ON;
        dataByte[9]=Panasonic_LO_GAP;
        dataByte[10]=Panasonic_LB_BO_RC;
        dataByte[11]=2; //leader
        dataByte[12]=0b00100000;
        dataByte[13]=0b11100000;
        dataByte[14]=0b0100;
        dataByte[15]=0b10000000;
        dataByte[16]=0b0000; //feature byte 1
        dataByte[17]=0b0000; //feature byte 2
        if (myApplication.getExtraMode(heatpump).equals("Powerful")){
            //activate powerful
            dataByte[16]=0b10000110;
            dataByte[17]=0b00110101;
        } else if (myApplication.getExtraMode(heatpump).equals("Quiet")){
            //activate quiet
            dataByte[16]=0b10000001;
            dataByte[17]=0b00110011;
        } else if (myApplication.getExtraMode(heatpump).equals("Powerful/Quiet")){
            //activate quiet & powerful
            dataByte[16]=0b10011100;
            dataByte[17]=0b00110010;
        } else if (myApplication.getExtraMode(heatpump).equals("AUTO COMFORT")){
            //activate AUTO COMFORT
            dataByte[16]=0b01101001;
            dataByte[17]=0b11110010;
        } else if (myApplication.getExtraMode(heatpump).equals("ECO NAVI")){
            //activate ECO NAVI
            dataByte[16]=0b01101000;
            dataByte[17]=0b11110010;
        } else if (myApplication.getExtraMode(heatpump).equals("NANOE-G")){
            //activate NANOE-G
            dataByte[16]=0b01100001;
            dataByte[17]=0b00110011;
        }
        //checksum: low byte of the sum of bytes 11..18
        int checksum = 0;
        // Index 18 is still 0 when it is added, so the sum effectively covers indices 11 to 17.
        // With no feature this is 2+32+224+4+128 = 390, and 390 & 255 = 134.
        for (int i=0; i<8; i++){
            checksum=checksum+dataByte[i+11];
        }
        checksum=checksum&0b0000000011111111;
        dataByte[18]=checksum;
        return dataByte;
    }

    /**
     * AUTO COMFORT and ECO NAVI send the same pair, and NANOE-G sends the same pair as its
     * activation. Plain Powerful or Quiet match no branch here and leave both feature bytes at 0.
     * The sum is computed the same way as in Panasonic8ByteTrain.
     */
    public static int[] Panasonic8ByteTrainDeactivate(Function function, String heatpump){
        int[] dataByte = {0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0};
        dataByte[0]=Panasonic_VER_LED;
        dataByte[1]=Panasonic_CF_BDU;
        dataByte[2]=Panasonic_BP_0_ON;
        dataByte[3]=Panasonic_BP_1_OFF;
        dataByte[4]=Panasonic_BP_0_ON;
        dataByte[5]=Panasonic_BP_0_ON;
        dataByte[6]=Panasonic_LI_ON;
        dataByte[7]=Panasonic_LI_OFF;
        dataByte[8]=Panasonic_LO_ON;
        dataByte[9]=Panasonic_LO_GAP;
        dataByte[10]=Panasonic_LB_BO_RC;
        dataByte[11]=2; //leader
        dataByte[12]=0b00100000;
        dataByte[13]=0b11100000;
        dataByte[14]=0b0100;
        dataByte[15]=0b10000000;
        dataByte[16]=0b0000; //feature byte 1
        dataByte[17]=0b0000; //feature byte 2
        if (myApplication.getExtraMode(heatpump).equals("Powerful/Quiet")) {
            //deactivate POWERFUL or QUIET
            dataByte[16]=0b10011100;
            dataByte[17]=0b00110010;
        } else if (myApplication.getExtraMode(heatpump).equals("AUTO COMFORT")){
            //deactivate AUTO COMFORT
            dataByte[16]=0b01010010;
            dataByte[17]=0b00110011;
        } else if (myApplication.getExtraMode(heatpump).equals("ECO NAVI")){
            //deactivate ECO NAVI
            dataByte[16]=0b01010010;
            dataByte[17]=0b00110011;
        } else if (myApplication.getExtraMode(heatpump).equals("NANOE-G")){
            //deactivate NANOE-G
            dataByte[16]=0b01100001;
            dataByte[17]=0b00110011;
        }
        //checksum: low byte of the sum of bytes 11..18
        int checksum = 0;
        for (int i=0; i<8; i++){
            checksum=checksum+dataByte[i+11];
        }
        checksum=checksum&0b0000000011111111;
        dataByte[18]=checksum;
        return dataByte;
    }

    /**
     * Builds a 30-element frame whose payload at indices 16 to 28 comes from myApplication. The
     * vane helpers can advance the shared counters, so building this frame twice for one
     * vane-change command steps the vanes twice.
     */
    public static int[] Panasonic19ByteTrain(Function function, String heatpump){
        int[] dataByte = {0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0};
        dataByte[0]=Panasonic_VER_LED;
        dataByte[1]=Panasonic_CF_BDU;
        dataByte[2]=Panasonic_BP_0_ON;
        dataByte[3]=Panasonic_BP_1_OFF;
        dataByte[4]=Panasonic_BP_0_ON;
        dataByte[5]=Panasonic_BP_0_ON;
        dataByte[6]=Panasonic_LI_ON;
        dataByte[7]=Panasonic_LI_OFF;
        dataByte[8]=Panasonic_LO_ON;
        dataByte[9]=Panasonic_LO_GAP;
        dataByte[10]=Panasonic_LB_BO_RC;
        dataByte[11]=2; //leader
        dataByte[12]=0b00100000;
        dataByte[13]=0b11100000;
        dataByte[14]=0b0100;
        dataByte[15]=0b0000;
        //power on/off byte and MODE
        int powerOnOff=0;
        // Starts from the stored power state and lets an explicit Power_off or Power_on override
        // it, so every other function resends the current state.
        powerOnOff=myApplication.getPowerState(heatpump);
        if(function == Function.Power_off) {
            powerOnOff=0;
        }
        if(function == Function.Power_on) {
            powerOnOff=1;
        }
        // Bit 3 is always set, power is added at bit 0 and mode from bit 4, e.g. Cool switched on
        // gives 8+1+(3<<4) = 57. The parts are added rather than ORed, so power must be 0 or 1 to
        // stay in bit 0.
        dataByte[16]= 0b00001000+powerOnOff+(getModeValue(heatpump)<<4); //(MODE+power)
        //temp byte
        dataByte[17]=getTempValue(heatpump); //temp
        //MILD DRY ?
        if(function == Function.feature_activate && myApplication.getExtraMode(heatpump).equals("MILD DRY")) {
            dataByte[18]=0b01111111; //MILD DRY ?
        }else{
            dataByte[18]=0b10000000; //MILD DRY ?
        }
        //fan speed and vertical vanes byte
        dataByte[19]= getVerticalVane(function, heatpump)+(getFanValue(heatpump)<<4); //vert vanes (V) and Fan Speed (R)
        //horizontal vane byte
        dataByte[20]=getHorizontalVane(function, heatpump);
        dataByte[21]=0b0000; //?
        dataByte[22]=0b00001110; //?
        dataByte[23]=0b11100000;
        dataByte[24]=0b0000;
        dataByte[25]=0b0000;
        dataByte[26]=getRemoteValue(heatpump); //depends on the remote model
        dataByte[27]=0b0000; //?
        dataByte[28]=0b0000;
        //checksum: low byte of the sum of bytes 11..29
        int checksum = 0;
        // The loop covers indices 11 to 29, and index 29 is still 0 when added. The result is
        // therefore the sum of indices 11 to 28, masked to eight bits.
        for (int i=0; i<19; i++){
            checksum=checksum+dataByte[i+11];
        }
        checksum=checksum&0b0000000011111111;
        dataByte[29]=checksum;
        return dataByte;
    }


    /**
     * Auto and any unrecognized string give 0; otherwise Heat 4, Cool 3, Dry 2, Fan 6. The caller
     * shifts the code into bits 4 to 6.
     */
    private static int getModeValue(String heatpump) {
        int modeValue;
        String mode = myApplication.getMode(heatpump);

        if(!mode.equals("Auto")) {
            if(mode.equals("Heat")) {
                modeValue = 4;
            } else if(mode.equals("Cool")) {
                modeValue = 3;
            } else if(mode.equals("Dry")) {
                modeValue = 2;
            } else if(mode.equals("Fan")) {
                modeValue = 6;
            } else {
                modeValue = 0;
            }
        } else {
            modeValue = 0;
        }

        return modeValue;
    }

    /**
     * In Dry mode or at Auto speed the code is 10 whatever the speed. Named speeds map Quiet 11,
     * "1"/Low 3, "2" 4, "3"/Med 5, "4" 6, "5"/High 7, and unrecognized strings also give 10. The
     * Dry test puts the literal first, so a null mode does not throw, but fanSpeed must be
     * non-null.
     */
    private static int getFanValue(String heatpump) {
        int fanValue;
        String fanSpeed = myApplication.getFanspeed(heatpump);

        if(!"Dry".equals(myApplication.getMode(heatpump)) && !fanSpeed.equals("Auto")) {
            if(fanSpeed.equals("Quiet")) {
                fanValue = 11;
            } else if(fanSpeed.equals("1") || fanSpeed.equals("Low")) {
                fanValue = 3;
            } else if(fanSpeed.equals("2")) {
                fanValue = 4;
            } else if(fanSpeed.equals("3") || fanSpeed.equals("Med")) {
                fanValue = 5;
            } else if(fanSpeed.equals("4")) {
                fanValue = 6;
            } else if(fanSpeed.equals("5") || fanSpeed.equals("High")) {
                fanValue = 7;
            } else {
                fanValue = 10;
            }
        } else {
            fanValue = 10;
        }

        return fanValue;
    }

    /**
     * Picks the value for index 26 from the configured remote: 131 for A75C2588, 129 for the other
     * four listed remotes, and 1 for any other remote.
     */
    private static int getRemoteValue(String heatpump) {
        int remoteValue;
        switch(myApplication.getRemote(heatpump)) {
            case A75C2588:
                remoteValue = 131;
                break;
            case A75C4143:
                remoteValue = 129;
                break;
            case A75C3111:
                remoteValue = 129;
                break;
            case A75C3887:
                remoteValue = 129;
                break;
            case A75C4406:
                remoteValue = 129;
                break;
            default:
                remoteValue = 1;
        }

        return remoteValue;
    }

    /**
     * In Fan mode the constant 54 is sent; otherwise the stored setpoint is doubled, e.g. 22 gives
     * 44.
     */
    private static int getTempValue(String heatpump) {
        int tempValue;

        if(myApplication.getMode(heatpump).equals("Fan")) {
            tempValue = 54;
        } else {
            tempValue = myApplication.getTemp(heatpump)*2;
        }

        return tempValue;
    }

    /**
     * Auto, vertical swing, or the absence of the fixed vertical flag all give 15. With the fixed
     * flag, a vVanes_change advances vaneVPosition, wrapping from 5 back to 1, and returns it. Any
     * other function returns the current step, which is 0 if no change has happened yet.
     */
    private static int getVerticalVane(Function function, String heatpump) {
        int vertValue;

        if(!myApplication.isVaneAuto(heatpump) && !myApplication.isVaneSwingV(heatpump)) {
            if(!myApplication.isVaneFixV(heatpump) || function != Function.vVanes_change) {
                if(myApplication.isVaneFixV(heatpump)) {
                    vertValue = vaneVPosition;
                } else {
                    vertValue = 15;
                }
            } else {
                vaneVPosition++;
                if(vaneVPosition >= 6) {
                    vaneVPosition = 1;
                }
                vertValue = vaneVPosition;
            }
        } else {
            vertValue = 15;
        }

        return vertValue;
    }

    /**
     * Only the four remotes listed return a nonzero value; every other remote gets 0 because
     * shoudlReturn stays true. For those four, auto, horizontal swing and the case with no fixed
     * flag all give 13, while fixed mode returns a code from vaneHPositions.
     */
    private static int getHorizontalVane(Function function, String heatpump) {
        int horzValue = 0;
        //only these remotes support horizontal vanes
        Boolean shoudlReturn = true;

        if(myApplication.getRemote(heatpump) == Remotes.A75C4143 || myApplication.getRemote(heatpump) == Remotes.A75C3111 || myApplication.getRemote(heatpump) == Remotes.A75C3887 || myApplication.getRemote(heatpump) == Remotes.A75C4406) {
            shoudlReturn = false;
        }

        if(!shoudlReturn) {
            if(myApplication.isVaneAuto(heatpump)) { //auto vane -- Comfort vane!
                horzValue = 13;
            } else if(myApplication.isVaneSwingH(heatpump)) { //HSwing (swing)
                horzValue = 13;
            } else if(myApplication.isVaneFixH(heatpump) && function == Function.hVanes_change) { //fixed, step to next position
                // Incrementing before reading means the first hVanes_change from the initial 0
                // selects 0b1001. The index wraps from 5 back to 0, so 0b0110 follows 0b1100.
                vaneHPosition++;
                if(vaneHPosition >= 5) {
                    vaneHPosition = 0;
                }
                horzValue = vaneHPositions[vaneHPosition];
            } else if(myApplication.isVaneFixH(heatpump)) {
                horzValue = vaneHPositions[vaneHPosition];
            } else {
                horzValue = 13;
            }
        }

        return horzValue;
    }


}
