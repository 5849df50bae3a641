/*
 * Builds an eleven-byte infrared frame in the array from IRT_33.load(11), filling slots 11 to 21
 * from myApplication's stored mode, fan speed, setpoint and horizontal swing. Byte 11 normally
 * holds the mode code over a fixed low nibble; for a power command it holds a power nibble over 3
 * instead. Byte 12 packs the fan code and setpoint offset, and byte 13 carries the swing bit. The
 * remaining bytes are constants.
 */
package com.jaldatix.idealair.PTDS;

import com.jaldatix.idealair.IRTS.IRT_33;
import com.jaldatix.idealair.myApplication;

public class PTD_041 {

    static final int POWER_ON        = 128;
    static final int POWER_OFF       = 0;
    static final int MODE_HEAT       = 9;
    static final int MODE_COOL       = 8;
    static final int MODE_AUTO       = 12;
    static final int MODE_FAN        = 11;
    static final int MODE_DRY        = 10;
    static final int MODE_AUTO_FANSPD = -1;
    static final int MODE_DRY_FANSPD  = 1;
    static final int FAN_AUTO        = 0;
    static final int FAN_1           = 1;
    static final int FAN_2           = 2;
    static final int FAN_3           = 3;
    static final int FAN_4           = 0;    // unsupported
    static final int FAN_5           = 0;    // unsupported
    static final int TEMP_AUTO       = 25;
    static final int TEMP_DRY        = 24;

    static int vaneVPosition = 0;
    static int vaneHPosition = 0;
    static final int[] vaneVPositions = {2, 3, 4, 5, 6};
    static final int[] vaneHPositions = {2, 3, 4, 5, 6, 12};

    static int byte1 = 0;
    static int byte2 = 0;
    static int byte3 = 0;
    static int byte4 = 0;

    public static int[] Midea11ByteTrain(myApplication.Function function, String heatpump )
    {
        int dataByte[] = IRT_33.load(11);

        int HSwingMode = 0;
        int POWERON    = 0x03;    //power on


        // getPower returns 0 when off and the mode code when on. So a Cool power-on gives (8 << 4)
        // + 3 = 0x83, and power-off gives 0x03.
        int powerState = getPower( function, heatpump );                      // get the power state
        int powerBits  = (powerState << 4) + POWERON;
        // Outside a power command the low nibble is always 12, because mode codes shifted left
        // leave it clear. Cool gives (8 << 4) + 12 = 0x8C.
        int modeBits     = (getModeValue( heatpump ) << 4) + MODE_AUTO;
        if( function == myApplication.Function.Power_off || function == myApplication.Function.Power_on)
                                     { modeBits = powerBits;  }                // power on or off

        if (myApplication.isVaneSwingH(heatpump)) {
            HSwingMode          = 2;                                           // Set the Horizontal Swing bit
        }

        dataByte[11] = modeBits;
        // The fan code sits over the setpoint offset. Cool at 24 degrees with fan speed 2 gives (2
        // << 4) + 9 = 0x29.
        dataByte[12] = (getFanValue( heatpump ) << 4) + getTemp(heatpump);
        dataByte[13] = HSwingMode;
        dataByte[14] = 0;
        dataByte[15] = 0x20;
        dataByte[16] = 0;
        dataByte[17] = 0;
        dataByte[18] = 0x12;
        dataByte[19] = 0;
        dataByte[20] = 0x12;
        dataByte[21] = 0xAA;

        return dataByte;
    }

    private static int getPower( myApplication.Function function, String heatpump ) {

        int powerState = myApplication.getPowerState(heatpump);

        // Power_off and Power_on override the stored state, where 0 means off.
        if (function == myApplication.Function.Power_off) {powerState = 0;}
        if (function == myApplication.Function.Power_on)  {powerState = 1;}

        return powerState==0? POWER_OFF : getModeValue(heatpump);
    }

    private static int getTemp( String heatpump )
    {
        int tempInt = myApplication.getTemp(heatpump);

        // Auto and Dry ignore the stored setpoint and use 25 and 24, giving offsets 10 and 9.
        // Setpoints from 15 to 30 fit the 0 to 15 low nibble of byte 12.
        if (myApplication.getMode(heatpump).equals("Auto")) 	{tempInt=TEMP_AUTO;}
        if (myApplication.getMode(heatpump).equals("Dry")) 		{tempInt=TEMP_DRY;}

        return tempInt-15;
    }

    private static int getModeValue( String heatpump )
    {
        int modeValue;
        // Unknown mode strings fall back to the Auto code 12.
        switch (myApplication.getMode(heatpump)) {
            case "Heat": modeValue = MODE_HEAT; break;
            case "Cool": modeValue = MODE_COOL; break;
            case "Auto": modeValue = MODE_AUTO; break;
            case "Fan":  modeValue = MODE_FAN;  break;
            case "Dry":  modeValue = MODE_DRY;  break;
            default:     modeValue = MODE_AUTO; break;
        }
        return modeValue;
    }

    private static int getFanValue( String heatpump ) {

        String fanspeed = myApplication.getFanspeed(heatpump);
        int fanspd=1;

        if( myApplication.getMode(heatpump)=="Auto") {;}
        // Dry forces code 1. Auto, speeds 4 and 5, "High" and unknown strings give 0. "Med"
        // matches the speed 2 test first and gives 2.
        if( myApplication.getMode(heatpump).equals("Dry"))  { fanspd = MODE_DRY_FANSPD; } else

        if( fanspeed.equals("Auto") )       	      { fanspd = FAN_AUTO; } else
        if( fanspeed.equals("1") || fanspeed.equals( "Low" )  ) { fanspd = FAN_1;      } else
        if( fanspeed.equals("2") || fanspeed.equals( "Med" )  ) { fanspd = FAN_2;      } else
        if( fanspeed.equals("3") || fanspeed.equals( "Med" )  ) { fanspd = FAN_3;      } else
        if( fanspeed.equals("4") || fanspeed.equals( "High" ) ) { fanspd = FAN_4;      } else
        if( fanspeed.equals("5") || fanspeed.equals( "High" ) ) { fanspd = FAN_5;      } else
        if( fanspeed.equals("5") || fanspeed.equals( "Auto" ) ) { fanspd = FAN_AUTO; } else
            fanspd = FAN_AUTO;

        return fanspd;
    }
}
