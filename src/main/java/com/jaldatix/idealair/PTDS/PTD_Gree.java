/*
 * Builds integer arrays that describe pulse trains for the current settings of one heatpump, read
 * through myApplication. Each array starts with eleven timing and framing values at indices 0-10,
 * taken from one of three constant groups, and data bytes follow from index 11. GreePreamble and
 * Gree2ndPulse5ByteTrain store their data bytes 11-14 in the static byte1..byte4 fields, and
 * Gree4ByteTrain and Gree2ndPulse4ByteTrain fold those into their checksum, so each preamble
 * builder must run before its 4-byte partner for the same heatpump. Vane positions live in static
 * counters that every heatpump and call shares. Gree9BytePulseTrain needs no shared checksum
 * state.
 */
package com.jaldatix.idealair.PTDS;

import com.jaldatix.idealair.myApplication;

public class PTD_Gree {

    //LEADING PULSE
    static final int GreePreamble_LB_BO_RC = 10;
    static final int GreePreamble_BP_1_ON = 13;
    static final int GreePreamble_BP_1_OFF = 29;
    static final int GreePreamble_BP_0_ON = 13;
    static final int GreePreamble_BP_0_OFF = 10;
    static final int GreePreamble_CF_BDU   = 4;
    static final int GreePreamble_LI_ON    = 83;
    static final int GreePreamble_LI_OFF   = 59;
    static final int GreePreamble_LO_GAP = 92;
    static final int GreePreamble_LO_ON = 13;
    static final int GreePreamble_VER_LED = 1;

    //4 byte train timing
    static final int Gree_LB_BO_RC = 15;
    static final int Gree_BP_1_ON = 13;
    static final int Gree_BP_1_OFF = 29;
    static final int Gree_BP_0_ON = 13;
    static final int Gree_BP_0_OFF = 10;
    static final int Gree_CF_BDU   = 4;
    static final int Gree_LI_ON    = 0;
    static final int Gree_LI_OFF   = 0;
    static final int Gree_LO_GAP = 134;
    static final int Gree_LO_ON = 13;
    static final int Gree_VER_LED = 1;

    /**
     * Indexes vaneVPositions and vaneHPositions; a vane-change function advances them. There is
     * one counter per axis for every heatpump, not one per heatpump.
     */
    static int vaneVPosition = 0;
    static int vaneHPosition = 0;

    /**
     * Data bytes 11-14 of the last GreePreamble or Gree2ndPulse5ByteTrain result, read by the
     * 4-byte checksums; they stay 0 if neither builder has run yet.
     */
    static int byte1 = 0;
    static int byte2 = 0;
    static int byte3 = 0;
    static int byte4 = 0;
    /**
     * The array lengths 5 and 6 must match the wrap limits in getVerticalVane and
     * getHorizontalVane, or the counters will index past the end.
     */
    static final int vaneVPositions[] = {2,3,4,5,6};
    static final int vaneHPositions[] = {2,3,4,5,6,12};

    //9 byte train timing
    static final int Gree9_LB_BO_RC = 11;
    static final int Gree9_BP_1_ON = 11;
    static final int Gree9_BP_1_OFF = 33;
    static final int Gree9_BP_0_ON = 11;
    static final int Gree9_BP_0_OFF = 11;
    static final int Gree9_CF_BDU   = 4;
    static final int Gree9_LI_ON    = 82;
    static final int Gree9_LI_OFF   = 59;
    static final int Gree9_LO_GAP = 189;
    static final int Gree9_LO_ON = 11;
    static final int Gree9_VER_LED = 1;


    /**
     * Returns 16 entries: timing at 0-10, data at 11-14 and a fixed 2 at 15.
     */
    public static int[] GreePreamble(myApplication.Function function, String heatpump){

        int bytes[] = {0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0};

        bytes[0] = GreePreamble_VER_LED;
        bytes[1] = GreePreamble_CF_BDU;
        bytes[2] = GreePreamble_BP_1_ON;
        bytes[3] = GreePreamble_BP_1_OFF;
        bytes[4] = GreePreamble_BP_0_ON;
        bytes[5] = GreePreamble_BP_0_OFF;
        bytes[6] = GreePreamble_LI_ON;
        bytes[7] = GreePreamble_LI_OFF;
        bytes[8] = GreePreamble_LO_ON;
        bytes[9] = GreePreamble_LO_GAP;
        bytes[10] = GreePreamble_LB_BO_RC;

        //Work out power state - On, Off, leave unchanged
        int onoff = myApplication.getPowerState(heatpump);

        // Power_off and Power_on override the stored power state; any other function sends the
        // stored state as it is.
        if(function == myApplication.Function.Power_off){
            onoff = 0;
        }
        if(function == myApplication.Function.Power_on){
            onoff = 1;
        }

        //Work out Swing state
        int SwingEnabled = 0;
        // Swing on either axis sets the single swing bit, bit 6 of byte 11.
        if( myApplication.isVaneSwingV(heatpump) )
            SwingEnabled = 1;
        if( myApplication.isVaneSwingH(heatpump) )
            SwingEnabled = 1;

        //Work out Sleep state
        int Sleep = 0;
        // The extra-mode checks are substring matches, so any extra-mode string that contains
        // "Sleep" sets the flag.
        if( myApplication.getExtraMode(heatpump).contains("Sleep") )
            Sleep = 1;

        // Temperature is sent as an offset from 16, so 24 gives 8. Auto mode always sends 9
        // whatever temperature is stored.
        int tTemp = myApplication.getTemp(heatpump) - 16;
        if(myApplication.getMode(heatpump).equals("Auto"))
            tTemp = 9;

        //Turbo mode
        int Turbo = 0;
        if( myApplication.getExtraMode(heatpump).contains("Turbo") )
            Turbo = 1;

        //Light mode
        int Light = 0;
        if( myApplication.getExtraMode(heatpump).contains("Light") )
            Light = 1;

        //Health mode
        int Health = 0;
        if( myApplication.getExtraMode(heatpump).contains("Health") )
            Health = 1;

        //X-Fan mode
        int XFan = 0;
        if( myApplication.getExtraMode(heatpump).contains("X-Fan") )
            XFan = 1;

        //Scavenging mode
        int EnergySaver = 0;
        if( myApplication.getExtraMode(heatpump).contains("Scavenging") )
            EnergySaver = 1;

        // Bits 0-2 hold the mode (0-4), bit 3 power, bits 4-5 the fan (0-3), bit 6 swing and bit 7
        // sleep. The fields are added rather than ORed, so each must stay in its range. Example:
        // Cool, on, fan "2" gives 1 + 8 + 32 = 41.
        bytes[11] = (getModeValue(heatpump)) + (onoff <<3 ) + (getFanValue(heatpump)<<4) + (SwingEnabled<<6) + (Sleep<<7);
        bytes[12] =  tTemp;
        // Bits 4-7 carry the turbo, light, health and X-Fan flags, and the low nibble is 0.
        bytes[13] = (Turbo << 4) + (Light << 5) + (Health << 6) + (XFan << 7);
        // 80 sets bits 4 and 6, and EnergySaver adds bit 0; Gree2ndPulse5ByteTrain uses 112 here
        // instead.
        bytes[14] = 80 + EnergySaver;
        bytes[15] = 2;

        //Remembered for the checksum of the following 4 byte train
        byte1 = bytes[11];
        byte2 = bytes[12];
        byte3 = bytes[13];
        byte4 = bytes[14];

        return bytes;
    }


    /**
     * Returns 15 entries: Gree_ timing at 0-10, data at 11-13 and a checksum at 14. It relies on
     * byte1..byte4 from a prior GreePreamble call.
     */
    public static int[] Gree4ByteTrain(myApplication.Function function, String heatpump){

        int bytes[] = {0,0,0,0,0,0,0,0,0,0,0,0,0,0,0};
        int CheckSum = 0;

        bytes[0] = Gree_VER_LED;
        bytes[1] = Gree_CF_BDU;
        bytes[2] = Gree_BP_1_ON;
        bytes[3] = Gree_BP_1_OFF;
        bytes[4] = Gree_BP_0_ON;
        bytes[5] = Gree_BP_0_OFF;
        bytes[6] = Gree_LI_ON;
        bytes[7] = Gree_LI_OFF;
        bytes[8] = Gree_LO_ON;
        bytes[9] = Gree_LO_GAP;
        bytes[10] = Gree_LB_BO_RC;

        // Vertical code in the low nibble, horizontal in the high nibble. Each call advances a
        // vane counter on a change function, so building this train twice for one press moves the
        // vane twice.
        bytes[11] = getVerticalVane(function, heatpump) + (getHorizontalVane(function, heatpump) << 4);
        // The remote code of 2 or 0 lands in the high nibble, giving 32 or 0.
        bytes[12] = getRemoteValue(heatpump) << 4   ;
        bytes[13] = 0;
        // Adds the low nibbles of the four remembered bytes, the high nibbles of bytes 11-13 and
        // 10, then keeps 4 bits. Example: 41, 8, 0 and 80 give 9+8+0+0, with byte 12 = 32 giving
        // 2: the sum is 29, 29 & 15 = 13, so byte 14 = 208.
        CheckSum = (byte1 & 15) + (byte2 & 15) + (byte3 & 15) + (byte4 & 15) + ((bytes[11] & 240) >> 4) + ((bytes[12] & 240) >> 4) + ((bytes[13] & 240) >> 4) + 10;
        bytes[14] = (CheckSum & 15) << 4;

        return bytes;
    }


    /**
     * Matches GreePreamble except for byte 14. It also overwrites byte1..byte4, which
     * Gree2ndPulse4ByteTrain then uses for its checksum.
     */
    public static int[] Gree2ndPulse5ByteTrain(myApplication.Function function, String heatpump){

        int bytes[] = {0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0};

        bytes[0] = GreePreamble_VER_LED;
        bytes[1] = GreePreamble_CF_BDU;
        bytes[2] = GreePreamble_BP_1_ON;
        bytes[3] = GreePreamble_BP_1_OFF;
        bytes[4] = GreePreamble_BP_0_ON;
        bytes[5] = GreePreamble_BP_0_OFF;
        bytes[6] = GreePreamble_LI_ON;
        bytes[7] = GreePreamble_LI_OFF;
        bytes[8] = GreePreamble_LO_ON;
        bytes[9] = GreePreamble_LO_GAP;
        bytes[10] = GreePreamble_LB_BO_RC;


        //Work out power state - On, Off, leave unchanged
        int onoff = myApplication.getPowerState(heatpump);

        if(function == myApplication.Function.Power_off){
            onoff = 0;
        }
        if(function == myApplication.Function.Power_on){
            onoff = 1;
        }

        //Work out Swing state
        int SwingEnabled = 0;
        if( myApplication.isVaneSwingV(heatpump) )
            SwingEnabled = 1;
        if( myApplication.isVaneSwingH(heatpump) )
            SwingEnabled = 1;

        //Work out Sleep state
        int Sleep = 0;
        if( myApplication.getExtraMode(heatpump).contains("Sleep") )
            Sleep = 1;

        int tTemp = myApplication.getTemp(heatpump) - 16;
        if(myApplication.getMode(heatpump).equals("Auto"))
            tTemp = 9;

        //Turbo mode
        int Turbo = 0;
        if( myApplication.getExtraMode(heatpump).contains("Turbo") )
            Turbo = 1;

        //Light mode
        int Light = 0;
        if( myApplication.getExtraMode(heatpump).contains("Light") )
            Light = 1;

        //Health mode
        int Health = 0;
        if( myApplication.getExtraMode(heatpump).contains("Health") )
            Health = 1;

        //X-Fan mode
        int XFan = 0;
        if( myApplication.getExtraMode(heatpump).contains("X-Fan") )
            XFan = 1;

        //Scavenging mode
        int EnergySaver = 0;
        if( myApplication.getExtraMode(heatpump).contains("Scavenging") )
            EnergySaver = 1;

        bytes[11] = (getModeValue(heatpump)) + (onoff <<3 ) + (getFanValue(heatpump)<<4) + (SwingEnabled<<6) + (Sleep<<7);
        bytes[12] =  tTemp;
        bytes[13] = (Turbo << 4) + (Light << 5) + (Health << 6) + (XFan << 7);
        // 112 sets bits 4, 5 and 6, and EnergySaver adds bit 0.
        bytes[14] = (16 + 96 + EnergySaver);
        bytes[15] = 2;


        //Remembered for the checksum of the following 4 byte train
        byte1 = bytes[11];
        byte2 = bytes[12];
        byte3 = bytes[13];
        byte4 = bytes[14];

        return bytes;
    }



    /**
     * Bytes 11-12 are zero and only byte 13 carries data; the checksum formula matches
     * Gree4ByteTrain's but reads the byte1..byte4 left by Gree2ndPulse5ByteTrain.
     */
    public static int[] Gree2ndPulse4ByteTrain(myApplication.Function function, String heatpump){

        int bytes[] = {0,0,0,0,0,0,0,0,0,0,0,0,0,0,0};
        int CheckSum = 0;

        bytes[0] = Gree_VER_LED;
        bytes[1] = Gree_CF_BDU;
        bytes[2] = Gree_BP_1_ON;
        bytes[3] = Gree_BP_1_OFF;
        bytes[4] = Gree_BP_0_ON;
        bytes[5] = Gree_BP_0_OFF;
        bytes[6] = Gree_LI_ON;
        bytes[7] = Gree_LI_OFF;
        bytes[8] = Gree_LO_ON;
        bytes[9] = Gree_LO_GAP;
        bytes[10] = Gree_LB_BO_RC;

        bytes[11] = 0;
        bytes[12] = 0;
        // Uses get2ndPulseFanValue, whose 0-5 range fits this high nibble, and which the checksum
        // then sums.
        bytes[13] = get2ndPulseFanValue(heatpump) << 4;
        CheckSum = (byte1 & 15) + (byte2 & 15) + (byte3 & 15) + (byte4 & 15) + ((bytes[11] & 240) >> 4) + ((bytes[12] & 240) >> 4) + ((bytes[13] & 240) >> 4) + 10;
        bytes[14] = (CheckSum & 15) << 4;

        return bytes;
    }



    /**
     * Returns 20 entries with Gree9 timing. Byte 11 matches the preamble layout except that only
     * vertical swing sets bit 6 and bit 7 is always 0. Bytes 13-16 are zero, 18 and 19 are fixed,
     * and no checksum is computed.
     */
    public static int[] Gree9BytePulseTrain(myApplication.Function function, String heatpump){

        int bytes[] = {0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0};

        bytes[0] = Gree9_VER_LED;
        bytes[1] = Gree9_CF_BDU;
        bytes[2] = Gree9_BP_1_ON;
        bytes[3] = Gree9_BP_1_OFF;
        bytes[4] = Gree9_BP_0_ON;
        bytes[5] = Gree9_BP_0_OFF;
        bytes[6] = Gree9_LI_ON;
        bytes[7] = Gree9_LI_OFF;
        bytes[8] = Gree9_LO_ON;
        bytes[9] = Gree9_LO_GAP;
        bytes[10] = Gree9_LB_BO_RC;

        //Work out power state - On, Off, leave unchanged
        int onoff = myApplication.getPowerState(heatpump);

        if(function == myApplication.Function.Power_off){
            onoff = 0;
        }
        if(function == myApplication.Function.Power_on){
            onoff = 1;
        }

        //Work out Vertical Swing state
        int i_B6_Vswing = 0;
        if( myApplication.isVaneSwingV(heatpump) )
            i_B6_Vswing = 1;

        int tTemp = myApplication.getTemp(heatpump) - 16;
        if(myApplication.getMode(heatpump).equals("Auto"))
            tTemp = 9;

        //Jet mode
        int i_B18_4_Jet = 0;
        // This train reads "Jet" rather than "Turbo", placed in bit 4 of byte 17.
        if( myApplication.getExtraMode(heatpump).contains("Jet") )
            i_B18_4_Jet = 1;

        //Light mode
        int Light = 0;
        if( myApplication.getExtraMode(heatpump).contains("Light") )
            Light = 1;

        bytes[11] = (getModeValue(heatpump)) + (onoff <<3 ) + (getFanValue(heatpump)<<4) + (i_B6_Vswing<<6) + (0<<7);
        bytes[12] =  tTemp;
        bytes[13] = 0;
        bytes[14] = 0;
        bytes[15] = 0;
        bytes[16] = 0;
        bytes[17] = (i_B18_4_Jet << 4) + (Light << 5);
        bytes[18] = 160;
        bytes[19] = 5;
        return bytes;
    }


    /**
     * Maps the mode string to 0-4; an unrecognised mode falls through to 0, the same as Auto.
     */
    private static int getModeValue(String heatpump) {
        int toSend = 0;
        String mode = myApplication.getMode(heatpump);

        if(  ( mode.equals("Auto") ) ) toSend = 0;
        else if( ( mode.equals("Heat") ) ) toSend = 4;
        else if( ( mode.equals("Cool") ) ) toSend = 1;
        else if( ( mode.equals("Dry") ) ) toSend = 2;
        else if( ( mode.equals("Fan") ) ) toSend = 3;

        return toSend;
    }


    /**
     * Dry mode always sends 1. Speeds 3, 4, 5, "Med" and "High" all become 3, so the value fits
     * bits 4-5 of byte 11, and any unrecognised speed gives 0.
     */
    private static int getFanValue(String heatpump) {
        int toSend = 1;       //Leave at minimum for dry mode
        String fanSpeed = myApplication.getFanspeed(heatpump);

        if( "Dry".equals(myApplication.getMode(heatpump)) )
        {
            toSend = 1;
        }
        else
        {
            if( fanSpeed.equals("Auto") ) toSend = 0;
            else if( (fanSpeed.equals("1")) ||  (fanSpeed.equals("Low")) ) toSend = 1;
            else if( (fanSpeed.equals("2")) ) toSend = 2;
            else if( (fanSpeed.equals("3")) ||  (fanSpeed.equals("Med")) ) toSend = 3;
            else if( (fanSpeed.equals("4")) ) toSend = 3;
            else if( (fanSpeed.equals("5")) ||  (fanSpeed.equals("High")) ) toSend = 3;
            else toSend = 0;
        }

        return toSend;
    }

    /**
     * Same as getFanValue except that "4" and "5"/"High" keep the values 4 and 5, since this value
     * fills a whole nibble.
     */
    private static int get2ndPulseFanValue(String heatpump) {
        int toSend = 1;       //Leave at minimum for dry mode
        String fanSpeed = myApplication.getFanspeed(heatpump);

        if( "Dry".equals(myApplication.getMode(heatpump)) )
        {
            toSend = 1;
        }
        else
        {
            if( fanSpeed.equals("Auto") ) toSend = 0;
            else if( (fanSpeed.equals("1")) ||  (fanSpeed.equals("Low")) ) toSend = 1;
            else if( (fanSpeed.equals("2")) ) toSend = 2;
            else if( (fanSpeed.equals("3")) ||  (fanSpeed.equals("Med")) ) toSend = 3;
            else if( (fanSpeed.equals("4")) ) toSend = 4;
            else if( (fanSpeed.equals("5")) ||  (fanSpeed.equals("High")) ) toSend = 5;
            else toSend = 0;
        }

        return toSend;
    }


    /**
     * Each remote type listed gives 2 and any other gives 0.
     */
    private static int getRemoteValue(String heatpump) {
        int toSend = 0;

        switch(myApplication.getRemote(heatpump)){
            case GREE_MULTI: toSend = 2; break;
            case TRANE_MULTI: toSend = 2; break;
            case YAA1FB : toSend = 2; break;
            case YAA1FB1 : toSend = 2; break;
            case YT1F : toSend = 2; break;
            case CARRIER_MULTI: toSend = 2; break;
            case YORK_MULTI: toSend = 2; break;
            case Electrolux_MULTI: toSend = 2; break;
            case YAC1FB : toSend = 2; break;
            case YB1F2 : toSend = 2; break;
            case YV1FB7 : toSend = 2; break;

            default: toSend = 0; break;
        }

        return toSend;
    }

    /**
     * Auto vane gives 0 and vertical swing gives 1. A fixed vane on vVanes_change advances the
     * counter, and a fixed vane otherwise resends the current entry; anything else gives 0.
     */
    private static int getVerticalVane( myApplication.Function function, String heatpump) {
        int toSend = 0;

        if(!myApplication.isVaneAuto(heatpump)){
            if(myApplication.isVaneSwingV(heatpump)){
                toSend = 1;
            }else if(myApplication.isVaneFixV(heatpump) && function == myApplication.Function.vVanes_change){
                // The counter is incremented before it is read, so the first press from the
                // initial 0 sends 3. From 4 it wraps to 0 and sends 2.
                vaneVPosition++;
                if(vaneVPosition >= 5){
                    vaneVPosition = 0;
                }
                toSend = vaneVPositions[vaneVPosition];
            }else if(myApplication.isVaneFixV(heatpump)){
                toSend = vaneVPositions[vaneVPosition];        //copes with mode changes when vanes are in a fixed position
            }
        }

        return toSend;
    }

    /**
     * Mirrors getVerticalVane but uses hVanes_change and six positions. From counter 5, which
     * sends 12, a press wraps it to 0 and sends 2.
     */
    private static int getHorizontalVane( myApplication.Function function, String heatpump) {
        int toSend = 0;

        if(!myApplication.isVaneAuto(heatpump)){
            if(myApplication.isVaneSwingH(heatpump)){
                toSend = 1;
            }else if(myApplication.isVaneFixH(heatpump) && function == myApplication.Function.hVanes_change){
                vaneHPosition++;
                if(vaneHPosition >= 6){
                    vaneHPosition = 0;
                }
                toSend = vaneHPositions[vaneHPosition];
            }else if(myApplication.isVaneFixH(heatpump)){
                toSend = vaneHPositions[vaneHPosition];        //copes with mode changes when vanes are in a fixed position
            }
        }

        return toSend;
    }
}
