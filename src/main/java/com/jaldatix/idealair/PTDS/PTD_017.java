/*
 * Builds the int arrays for three kinds of infrared frame for the selected heat pump: an 18-value
 * preamble, a 24-value frame and a 26-value frame. Each frame starts with the same eleven values
 * taken from the class constants at indices 0 to 10, then a five-byte header at 11 to 15 and
 * payload bytes filled from the myApplication state for the given heatpump. The last value is
 * always the low 8 bits of the sum of the values from index 11 up. The two static vane counters
 * are shared by every heat pump and every call, so repeated frame builds with fixed vanes step the
 * positions 1, 2, 3, 4, 5, 1 and so on.
 */
package com.jaldatix.idealair.PTDS;

import android.util.Log;

import com.jaldatix.idealair.Remotes;
import com.jaldatix.idealair.myApplication;
import com.jaldatix.idealair.myApplication.Function;

public class PTD_017
{
    static final int Daikin_VER_LED = 1;
    static final int Daikin_CF_BDU = 4;
    static final int Daikin_BP_0_ON = 7;
    static final int Daikin_BP_1_OFF = 33;
    static final int Daikin_BP_0_OFF = 14;
    static final int Daikin_BP_1_ON = 7;
    static final int Daikin_LO_ON = 7;
    static final int Daikin_LO_GAP = 132;
    static final int Daikin_LB_BO_RC = 15;


    static final int Daikin_LI_ON = 64;
    static final int Daikin_LI_OFF = 36;

    /**
     * Vertical step counter, advanced only in getVaneValue for the ARC417A14 remote when vertical
     * swing is off. It starts at 0, so the first advance gives 1, and it wraps from 6 back to 1,
     * so it stays within 1 to 5.
     */
    static int vaneVPosition = 0;
    /**
     * Horizontal step counter, advanced by getVaneHPosition on each Daikin15ByteTrain call made
     * while horizontal swing is off, with the same 1 to 5 wrap.
     */
    static int vaneHPosition = 0;

    /**
     * Only byte 16 depends on state: 0x3F for the KRC113_5 remote and 0 for every other remote.
     */
    public static int[] DiakinPreamble(String heatpump) {
        int[] dataByte = {0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0};

        dataByte[0] = Daikin_VER_LED;                             // 00 - 0x01 LED Indicator
        dataByte[1] = Daikin_CF_BDU;                              // 01 - 0x04 Device Type Code
        dataByte[2] = Daikin_BP_0_ON;                             // 02 - 0x07
        dataByte[3]  = Daikin_BP_1_OFF;                           // 03 - 0x21
        dataByte[4] = Daikin_BP_0_ON;                             // 04 - 0x07
        dataByte[5] = Daikin_BP_0_OFF;                            // 05 - 0x0E
        dataByte[6] = Daikin_LI_ON;                               // 06 - 0x40
        dataByte[7] = Daikin_LI_OFF;                              // 07 - 0x24
        dataByte[8] = Daikin_LO_ON;                               // 08 - 0x07
        dataByte[9] = Daikin_LO_GAP;                              // 09 - 0x84
        dataByte[10] = Daikin_LB_BO_RC;                           // 10 - 0x0F

        dataByte[11] = 0x11;                                  // 11 Header for packet type
        dataByte[12] = 0xDA;
        dataByte[13] = 0x27;
        dataByte[14] = 0xF0;
        dataByte[15] = 0x0D;                                    // remote unit


        int krc113 = 0x00;
        if(myApplication.getRemote(heatpump) == Remotes.KRC113_5)
          krc113   = 0x3F;                                     // other type of remote
        dataByte[16] = krc113;

        // Sums indices 11 to 16 and keeps the low byte. For example 0x11+0xDA+0x27+0xF0+0x0D =
        // 527, which gives 527 & 0xFF = 15; with KRC113_5 the extra 63 makes 590, which gives 78.
        int preambleChecksum = 0;
        for(int i=0;i<6;i++)
            preambleChecksum = preambleChecksum + dataByte[i + 11];

        preambleChecksum = preambleChecksum & 0xFF;

        Log.v("IMP", "preamble checksum = " + preambleChecksum);
        dataByte[17] = preambleChecksum;                       // 17 Data checksum

        return dataByte;
    }

    /**
     * The payload at 16 to 22 packs power, mode, vane, temperature and fan.
     */
    public static int[] Daikin13ByteTrain(Function function, String heatpump)
    {
        int[] dataByte = {0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0};  // fill dataByte array with zeros


        dataByte[0] = Daikin_VER_LED;                             // 00 - 0x01 LED Indicator
        dataByte[1] = Daikin_CF_BDU;                              // 01 - 0x04 Device Type Code
        dataByte[2] = Daikin_BP_0_ON;                             // 02 - 0x07
        dataByte[3]  = Daikin_BP_1_OFF;                           // 03 - 0x21
        dataByte[4] = Daikin_BP_0_ON;                             // 04 - 0x07
        dataByte[5] = Daikin_BP_0_OFF;                            // 05 - 0x0E
        dataByte[6] = Daikin_LI_ON;                               // 06 - 0x40
        dataByte[7] = Daikin_LI_OFF;                              // 07 - 0x24
        dataByte[8] = Daikin_LO_ON;                               // 08 - 0x07
        dataByte[9] = Daikin_LO_GAP;                              // 09 - 0x84
        dataByte[10] = Daikin_LB_BO_RC;                           // 10 - 0x0F

        dataByte[11] = 0x11;                                  // 11 Header for packet type
        dataByte[12] = 0xDA;
        dataByte[13] = 0x27;
        dataByte[14] = 0;
        dataByte[15] = 0xD3;

        // The stored power state is used unless the requested function is itself Power_off or
        // Power_on, in which case the frame already carries the new state.
        int power = myApplication.getPowerState(heatpump);

        if(function == Function.Power_off)
            power = 0;
        else if(function == Function.Power_on)
            power = 1;

        // Power sits in bit 0 and the mode code in the high nibble, so Cool (3) with power on
        // gives 0x31.
        dataByte[16] = power + (getModeValue(heatpump)<<4);
        dataByte[17] = getVaneValue(function, heatpump);
        dataByte[18] = 0;
        dataByte[19] = 0;

        // KRC113_5 puts 0xFE into both bytes 18 and 19; every other remote leaves them at 0.
        if(myApplication.getRemote(heatpump) == Remotes.KRC113_5){
            dataByte[18] = 0xFE;
            dataByte[19]  = 0xFE;
        }

        int dry = 0x00;
        if ("Dry".equals(myApplication.getMode(heatpump)))
            dry = 0x01;

        // Dry sets bit 7. Because getTempValue returns 0 in Dry, this byte is then exactly 128.
        dataByte[20] = getTempValue(heatpump) + (dry<<7);

        int silent_mode = 0;
        if("Silent".equals(myApplication.getExtraMode(heatpump)))
            silent_mode = 1;

        // Silent extra mode sets bit 6 on top of the fan code, so fan "3" (5) in Silent gives 69.
        dataByte[21] = getFanValue(heatpump) + (silent_mode << 6);

        dataByte[22] = 8;
        if (myApplication.getRemote(heatpump) == Remotes.KRC113_5 || myApplication.getRemote(heatpump) == Remotes.ARC403A2)
            dataByte[22] = 0;


        // The loop covers indices 11 to 23. Index 23 is still 0 at that point, so the result is
        // the sum of 11 to 22.
        int checksum_13byte = 0;
        for(int i=0;i<13;i++)
            checksum_13byte = checksum_13byte + dataByte[i + 11];

        checksum_13byte = checksum_13byte & 0xFF;

        Log.v("IMP", "checksum = " + checksum_13byte);
        dataByte[23] = checksum_13byte;                       // Data checksum

        return dataByte;
    }

    /**
     * Same layout as the 24-value frame, plus a horizontal vane byte at 23 and a zero at 24. The
     * loop sums indices 11 to 25 while index 25 is still 0.
     */
    public static int[] Daikin15ByteTrain(Function function, String heatpump) {
        int[] dataByte = {0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0};  // fill dataByte array with zeros

        Log.v("IMP", "daikin 15 byte");

        dataByte[0] = Daikin_VER_LED;                             // 00 - 0x01 LED Indicator
        dataByte[1] = Daikin_CF_BDU;                              // 01 - 0x04 Device Type Code
        dataByte[2] = Daikin_BP_0_ON;                             // 02 - 0x07
        dataByte[3]  = Daikin_BP_1_OFF;                           // 03 - 0x21
        dataByte[4] = Daikin_BP_0_ON;                             // 04 - 0x07
        dataByte[5] = Daikin_BP_0_OFF;                            // 05 - 0x0E
        dataByte[6] = Daikin_LI_ON;                               // 06 - 0x40
        dataByte[7] = Daikin_LI_OFF;                              // 07 - 0x24
        dataByte[8] = Daikin_LO_ON;                               // 08 - 0x07
        dataByte[9] = Daikin_LO_GAP;                              // 09 - 0x84
        dataByte[10] = Daikin_LB_BO_RC;                           // 10 - 0x0F

        dataByte[11] = 0x11;                                  // 11 Header for packet type
        dataByte[12] = 0xDA;
        dataByte[13] = 0x27;
        dataByte[14] = 0x00;
        dataByte[15] = 0x03;

        // Power comes straight from the stored state here. The function argument only reaches the
        // vane helpers.
        dataByte[16] = myApplication.getPowerState(heatpump) + (getModeValue(heatpump) <<4);
        dataByte[17] = getVaneValue(function, heatpump);
        dataByte[18] = 0;
        dataByte[19] = 0;

        int dry = 0x00;
        if ("Dry".equals(myApplication.getMode(heatpump)))
            dry = 0x01;

        dataByte[20] = getTempValue(heatpump) + (dry<<7);

        int silent_mode = 0;
        if("Silent".equals(myApplication.getExtraMode(heatpump)))
            silent_mode = 1;

        dataByte[21] = getFanValue(heatpump) + (silent_mode << 6);

        dataByte[22] = 8;

        // Every call without horizontal swing advances the shared horizontal counter.
        dataByte[23] = getVaneHPosition(function, heatpump);

        dataByte[24] = 0;

        int checksum_15byte = 0;
        for(int i=0;i<15;i++)
            checksum_15byte = checksum_15byte + dataByte[i + 11];

        checksum_15byte = checksum_15byte & 0xFF;

        Log.v("IMP", "checksum = " + checksum_15byte);
        dataByte[25] = checksum_15byte;                       // 25 Data checksum

        return dataByte;
    }

    /**
     * A mode outside the five listed names gives 0.
     */
    private static int getModeValue(String heatpump){
        int key = 0;

        String mode = myApplication.getMode(heatpump);

        if(mode.equals("Auto"))
            key = 1;
        else if(mode.equals("Heat"))
            key = 4;
        else if(mode.equals("Cool"))
            key = 3;
        else if(mode.equals("Dry"))
            key = 2;
        else if(mode.equals("Fan"))
            key = 6;

        return key;
    }

    /**
     * Dry forces 10 whatever the fan speed is. An unrecognised speed string gives 0.
     */
    private static int getFanValue(String heatpump) {
        int key = 0;

        String fanspeed = myApplication.getFanspeed(heatpump);

        if (myApplication.getMode(heatpump).equals("Dry"))
            key = 10;
        else if (fanspeed.equals("Auto")) key = 10;
        else if (fanspeed.equals("Quiet")) key = 11;
        else if (fanspeed.equals("1")) key = 3;
        else if (fanspeed.equals("2")) key = 4;
        else if (fanspeed.equals("3")) key = 5;
        else if (fanspeed.equals("4")) key = 6;
        else if (fanspeed.equals("5")) key = 7;

        return key;
    }

    /**
     * Returns twice the offset from 10, so 24 degrees gives 28. Dry gives 0, and any other mode,
     * including an unlisted one, gets the doubled offset.
     */
    private static int getTempValue(String heatpump) {
        int temp = myApplication.getTemp(heatpump);

        String mode = myApplication.getMode(heatpump);

        int key = (temp-10)*2;

        if(mode.equals("Auto"))
            key = (temp-10)*2;
        else if(mode.equals("Heat"))
            key = (temp-10)*2;
        else if(mode.equals("Cool"))
            key = (temp-10)*2;
        else if(mode.equals("Dry"))
            key = 0b0000000;

        return key;
    }

    /**
     * Bit 0 holds a base value: for ARC417A3 it follows vertical swing, and for every other remote
     * it is always 1. Powerful adds bit 3, and the high nibble carries the vertical setting, where
     * 240 fills it for swing.
     */
    private static int getVaneValue(Function function, String heatpump) {
        int key = 0;

        //Change key based on remote being used
        if(myApplication.getRemote(heatpump) == Remotes.ARC417A3){
            key = 0;

            if(myApplication.isVaneSwingV(heatpump))
                key = 1;

        }else{
            key = 1;
        }

        // For example, a non-ARC417A3 remote in Powerful mode gives 1 + 8 = 9.
        if(myApplication.getExtraMode(heatpump).equals("Powerful"))
            key = key + (1 << 3);

        // For KRC113_5 and ARC417A3, swing adds 240 and otherwise the high nibble stays 0.
        // ARC403A2 never touches the nibble.
        if(myApplication.getRemote(heatpump) == Remotes.KRC113_5 || myApplication.getRemote(heatpump) == Remotes.ARC417A3){

            if(myApplication.isVaneSwingV(heatpump))
                key = key + 240;

        } else if(myApplication.getRemote(heatpump) == Remotes.ARC403A2){
            key = key + 0;

        } else if(myApplication.getRemote(heatpump) == Remotes.ARC417A14){

            if(myApplication.isVaneSwingV(heatpump))
                key = key + 240;
            else{
                // Called once per frame build, so every ARC417A14 frame without swing moves the
                // vane one step; for example the third call puts 3<<4 = 48 in the nibble.
                vaneVPosition++;
                if(vaneVPosition >= 6)
                    vaneVPosition = 1;
                key = key + (vaneVPosition<<4);
            }
        }

        return key;
    }

    /**
     * Horizontal swing gives 240. Otherwise the counter advances and its value 1 to 5 goes into
     * the high nibble, for example 2 gives 32.
     */
    private static int getVaneHPosition(Function function, String heatpump) {
        int key = 0;


        if(myApplication.isVaneSwingH(heatpump))
            key = key + 240;
        else{
            vaneHPosition++;
            if(vaneHPosition >= 6)
                vaneHPosition = 1;

            key = key + (vaneHPosition<<4);
        }

        return key;
    }
}
