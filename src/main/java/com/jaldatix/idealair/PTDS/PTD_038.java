/*
 * Builds the data bytes of one infrared frame from a heat pump's stored settings. The array from
 * IRT_30.load(6) gets slots 11 to 16 filled and is then returned. The public train method reads
 * mode, power, fan speed, setpoint and vertical swing through myApplication and packs each into a
 * nibble, then appends a bit-count checksum computed by pop. A passed Power_on or Power_off
 * overrides the stored power state.
 */
package com.jaldatix.idealair.PTDS;

import com.jaldatix.idealair.IRTS.IRT_30;
import com.jaldatix.idealair.myApplication;

public class PTD_038 {

    static final int POWER_ON        = 15;
    static final int POWER_OFF       = 12;

    static final int MODE_HEAT       = 15;
    static final int MODE_COOL       = 12;
    static final int MODE_AUTO       = 8;
    static final int MODE_FAN        = 9;
    static final int MODE_DRY        = 10;
    static final int MODE_AUTO_FANSPD = -1;
    static final int MODE_DRY_FANSPD  = -1;

    static final int FAN_AUTO        = 0;
    static final int FAN_1           = 1;
    static final int FAN_2           = 3;
    static final int FAN_3           = 5;
    static final int FAN_4           = 0;    // unsupported
    static final int FAN_5           = 0;    // unsupported

    static final int TEMP_AUTO       = -1;
    static final int TEMP_DRY        = -1;

    static int vaneVPosition = 0;
    static int vaneHPosition = 0;
    static final int[] vaneVPositions = {2, 3, 4, 5, 6};
    static final int[] vaneHPositions = {2, 3, 4, 5, 6, 12};

    static int byte1 = 0;
    static int byte2 = 0;
    static int byte3 = 0;
    static int byte4 = 0;

    public static int[] Samsung6DataByteTrain( myApplication.Function function, String heatpump )
    {
        int dataByte[] = IRT_30.load(6);

        int modeBits        = getModeValue( heatpump );
        int VSwingEnabled   = 0x4;
        int SwingMode       = 0x1;                                                      // swing v/h

        int powerBits = modeBits;

        // With vertical swing on, both swing flags are cleared: byte 13 loses its low bit and byte
        // 14 loses 0x40.
        if (myApplication.isVaneSwingV(heatpump))
        {
            VSwingEnabled = 0x0;
            SwingMode = 0x0;
        }

        int Turbo           = myApplication.getExtraMode(heatpump).contains("Turbo") ? 0x8 : 0x0;
        int Cool            = myApplication.getFanspeed(heatpump).equals("Auto")              ? 0x0 : 0xC;
        int Econo           = myApplication.getMode(heatpump).equals("Heat")                  ? 0x8 : 0xC;

        // samsung 6 byte data, variable bytes 11..15
        dataByte[11] = 0x15;
        // The low nibble is the mode and the high nibble is the power code. Cool switched on gives
        // 12 + (15 << 4) = 252 (0xFC); Cool switched off gives 12 + 192 = 204 (0xCC).
        dataByte[12] = powerBits + (getPower( function, heatpump ) << 4);
        dataByte[13] = getFanValue( heatpump ) << 4;
        dataByte[13] += SwingMode;
        // The setpoint offset plus the swing flag at 0x40. At 24 degrees with swing off this gives
        // 8 + 64 = 72.
        dataByte[14] = getTemp(heatpump) + (VSwingEnabled << 4);
        dataByte[15] = 0x0;
        // checksum: number of set bits in bytes 11..14
        int count = 0;
        // Set bits are counted over slots 11 to 14 only. For 0x15, 0xFC, 0x31 and 0x48 the count
        // is 3 + 6 + 3 + 2 = 14.
        for (int i = 0; i < 4; i++){
            count += pop(dataByte[i + 11]);
        }
        dataByte[16] = count;

        return dataByte;
    }

    /**
     * Counts bits in parallel: it sums pairs, then nibbles, then bytes in place, and the last two
     * folds add every byte total into the low bits. The mask keeps 0 to 63, which covers all 32
     * bits of an int. The third step relies on + binding tighter than &, so the sum is formed
     * before it is masked.
     */
    private static int pop(int x) {
        x = x - ((x >> 1) & 0x55555555);
        x = (x & 0x33333333) + ((x >> 2) & 0x33333333);
        x = x + (x >> 4) & 0x0F0F0F0F;
        x = x + (x >> 8);
        x = x + (x >>16);
        return x & 0x0000003F;
    }

    /**
     * The function wins over the stored state. Power_off and Power_on force the result; any other
     * function keeps myApplication's power state, where 0 means off.
     */
    private static int getPower( myApplication.Function function, String heatpump ) {

        int powerState = myApplication.getPowerState(heatpump);

        if (function == myApplication.Function.Power_off) {powerState = 0;}
        if (function == myApplication.Function.Power_on)  {powerState = 1;}

        return powerState==0? POWER_OFF : POWER_ON;
    }

    private static int getTemp( String heatpump )
    {
        int tempInt = myApplication.getTemp(heatpump);

        if (myApplication.getMode(heatpump).equals("Auto")) 	{}
        if (myApplication.getMode(heatpump).equals("Dry")) 		{}

        // The offset from 16 degrees, so 16 maps to 0 and 24 maps to 8.
        return tempInt-16;
    }

    private static int getModeValue( String heatpump )
    {
        int modeValue;
        // Any mode string other than the five listed falls back to the Auto code 8.
        switch (myApplication.getMode(heatpump)) {
            case "Heat": modeValue = MODE_HEAT; break;
            case "Cool": modeValue = MODE_COOL; break;
            case "Auto": modeValue = MODE_AUTO; break;
            case "Fan":  modeValue = MODE_FAN; break;
            case "Dry":  modeValue = MODE_DRY; break;
            default:     modeValue = MODE_AUTO; break;
        }
        return modeValue;
    }

    private static int getFanValue( String heatpump ) {

        String fanspeed = myApplication.getFanspeed(heatpump);
        int fanspd=0;

        if (myApplication.getMode(heatpump)=="Auto") {}
        if (myApplication.getMode(heatpump)=="Dry")  {}

        if (!fanspeed.equals( "Auto" )) {

            // Speed 1 gives 1, 2 gives 3 and 3 gives 5, and the caller shifts these into the high
            // nibble, so speed 3 becomes 0x50. "Med" is caught by the speed 2 test because it
            // comes first. Speeds 4 and 5, Auto and unknown strings all leave 0.
            if( fanspeed.equals("1")|| fanspeed.equals( "Low"  ) ) {fanspd=FAN_1;}
            else if( fanspeed.equals("2")|| fanspeed.equals( "Med"  ) ) {fanspd=FAN_2;}
            else if( fanspeed.equals("3")|| fanspeed.equals( "Med"  ) ) {fanspd=FAN_3;}

            else if( fanspeed.equals("4")|| fanspeed.equals( "High"  ) ) {;}
            else if( fanspeed.equals("5")|| fanspeed.equals( "High"  ) ) {;}
        }
        return fanspd;
    }
}
