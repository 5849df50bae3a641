/*
 * Builds one 22-value Mitsubishi frame: eleven class constants, a five-byte header at 11 to 15,
 * then three payload bytes, each followed by its complement 255 minus the value. The vane bytes
 * come from static index counters that last across calls and are shared by every heat pump; the
 * counters move only on a vane-change function while the vanes are fixed. Mode, fan, power and
 * temperature are read from myApplication for the given heatpump.
 */
package com.jaldatix.idealair.PTDS;

import com.jaldatix.idealair.Remotes;
import com.jaldatix.idealair.myApplication;
import com.jaldatix.idealair.myApplication.Function;

public class PTD_018
{
    static final int Mitsubishi_VER_WL = 1;
    static final int Mitsubishi_CF_BDU = 4;
    static final int Mitsubishi_BP_0_ON = 8;
    static final int Mitsubishi_BP_1_OFF = 8;
    static final int Mitsubishi_BP_0_OFF = 24;
    static final int Mitsubishi_BP_1_ON = 8;
    static final int Mitsubishi_LO_ON = 8;
    static final int Mitsubishi_LO_GAP = 189;
    static final int Mitsubishi_LB_BO_RC = 15;




    //Mitsubishi Protocol
    static final int Mitsubishi_LI_ON = 49;
    static final int Mitsubishi_LI_OFF = 32;

    /**
     * Both indices run from 0 to 4, wrapping from 4 back to 0, so they always index inside the
     * five-entry tables below.
     */
    static int vVanePosition = 0;
    static int hVanePosition = 0;

    /**
     * Lookup tables indexed by the vane counters: vVanePos1 gives the vertical low bits of byte
     * 16, vVanePos2 gives the vertical bits of byte 18, and hVanePos1 gives the horizontal nibble
     * of byte 16.
     */
    static int[] vVanePos1 = {0,2,2,2,2};
    static int[] vVanePos2 = {3,0,1,2,3};
    static int[] hVanePos1 = {3,4,5,6,7};

    //Train Data 11 Bytes
    public static int[] mitsubishi11ByteTrain(Function function, String heatpump)
    {
        int[] dataByte = {0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0}; //22

        dataByte[0] = Mitsubishi_VER_WL;
        dataByte[1] = Mitsubishi_CF_BDU;
        dataByte[2] = Mitsubishi_BP_0_ON;
        dataByte[3] = Mitsubishi_BP_1_ON;
        dataByte[4] = Mitsubishi_BP_0_ON;
        dataByte[5] = Mitsubishi_BP_0_OFF;
        dataByte[6] = Mitsubishi_LI_ON;
        dataByte[7] = Mitsubishi_LI_OFF;
        dataByte[8] = Mitsubishi_LO_ON;
        dataByte[9] = Mitsubishi_LO_GAP;
        dataByte[10] = Mitsubishi_LB_BO_RC;

        dataByte[11] = 0xAD;
        dataByte[12] = 0x51;
        dataByte[13] = 0x3C;
        dataByte[14] = 0xD9;
        dataByte[15] = 0x26;

        // The index advances before the vane bytes are built, so the frame already carries the new
        // position.
        if(function == Function.vVanes_change){
            //Increment Vertical Vane Setting Type
            if (myApplication.isVaneFixV(heatpump)) {
                vVanePosition = vVanePosition + 1;
                if (vVanePosition > 4)
                    vVanePosition = 0;
            }
        }
        if(function == Function.hVanes_change) {
            //Increment Horizontal Vane Setting Type
            if (myApplication.isVaneFixH(heatpump)) {
                hVanePosition = hVanePosition + 1;
                if (hVanePosition > 4)
                    hVanePosition = 0;
            }
        }

        dataByte[16] = getVane1Value(function, heatpump);
        dataByte[17] = 255-dataByte[16];
        // The vertical code goes at bit 3 and the fan code at bit 5. For example swing (2) with
        // High (4) gives 16 + 128 = 144, and its complement is 111.
        dataByte[18] = (getVane2Value(function, heatpump)<<3) + (getFanValue(heatpump)<<5);
        dataByte[19] = 255-dataByte[18];

        int power = myApplication.getPowerState(heatpump);

        if(function == Function.Power_off)
            power = 0;
        else if(function == Function.Power_on)
            power = 1;

        // Mode in bits 0 to 2, power in bit 3, and temperature minus 17 in the high nibble. For
        // example Cool at 24 degrees, power on, gives 1 + 8 + 112 = 121.
        dataByte[20] = getModeValue(heatpump) + (power<<3) + ((myApplication.getTemp(heatpump)-17)<<4);
        dataByte[21] = 255-dataByte[20];



        return dataByte;
    }

    /**
     * Only four modes are mapped, so Fan and any other mode give 0, the same as Auto.
     */
    private static int getModeValue(String heatpump){
        int key = 0;

        String mode = myApplication.getMode(heatpump);

        if(mode.equals("Auto"))
            key = 0;
        else if(mode.equals("Heat"))
            key = 4;
        else if(mode.equals("Cool"))
            key = 1;
        else if(mode.equals("Dry"))
            key = 2;

        return key;
    }

    /**
     * HiPower gives 6 except in Dry, Econo gives 7, and both win over the fan speed. An unmatched
     * speed gives 0.
     */
    private static int getFanValue(String heatpump) {
        int key = 0;

        String fanspeed = myApplication.getFanspeed(heatpump);

        if(myApplication.getExtraMode(heatpump).equals("HiPower") && !myApplication.getMode(heatpump).equals("Dry"))
            key = 6;
        else if(myApplication.getExtraMode(heatpump).equals("Econo"))
            key = 7;
        else if(fanspeed.equals("Auto"))
            key = 0;
        else if(fanspeed.equals("High"))
            key = 4;
        else if(fanspeed.equals("Med"))
            key = 3;
        else if(fanspeed.equals("Low"))
            key = 2;

        return key;
    }

    /**
     * Vertical low bits are 0 for auto or swing, otherwise they come from the table. The high
     * nibble is horizontal: 0 for the RKX502A001 remotes or auto, 32 for swing, otherwise the
     * table value shifted, for example index 2 gives 80.
     */
    private static int getVane1Value(Function function, String heatpump) {
        int key = 0;

        //Vertical Fans
        if(myApplication.isVaneAuto(heatpump))
            key = 0;
        else if(myApplication.isVaneSwingV(heatpump))
            key = 0;
        else
            key = vVanePos1[vVanePosition];

        //Horizontal Fans
        if(myApplication.getRemote(heatpump) == Remotes.RKX502A001K || myApplication.getRemote(heatpump) == Remotes.RKX502A001P)
            key = key + 0;
        else if(myApplication.isVaneAuto(heatpump))
            key = key + 0;
        else if(myApplication.isVaneSwingH(heatpump))
            key = key + (2<<4);
        else
            key = key + (hVanePos1[hVanePosition]<<4);

        return key;
    }

    /**
     * Auto gives 0 and vertical swing gives 2; otherwise the value is read from vVanePos2 at the
     * current vertical index.
     */
    private static int getVane2Value(Function function, String heatpump) {
        int key = 0;

        //Vertical Fans
        if(myApplication.isVaneAuto(heatpump))
            key = 0;
        else if(myApplication.isVaneSwingV(heatpump))
            key = 2;
        else
            key = vVanePos2[vVanePosition];

        return key;
    }
}
