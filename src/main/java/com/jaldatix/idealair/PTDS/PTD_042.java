/*
 * Builds one frame sent as two pulse trains, each in an array from IRT_34.load(6) with slots 11 to
 * 16 filled. The first train packs setpoint, power, fan and mode after two fixed bytes, appends an
 * 8-bit sum and keeps itself in dataByteCopy. The second train complements each byte of that
 * stored train and appends its own sum plus 9. The first train must therefore be called before the
 * second for the same command.
 */
package com.jaldatix.idealair.PTDS;

import com.jaldatix.idealair.IRTS.IRT_34;
import com.jaldatix.idealair.myApplication;

public class PTD_042 {

    static final int POWER_ON        = 7;
    static final int POWER_OFF       = 11;

    static final int MODE_HEAT       = 6;
    static final int MODE_COOL       = 2;
    static final int MODE_AUTO       = 1;
    static final int MODE_FAN        = 3;
    static final int MODE_DRY        = 4;

    static final int MODE_DRY_FANSPD = 1;
    static final int MODE_AUTO_FANSPD = 1;

    static final int FAN_AUTO        = 1;
    static final int FAN_1           = 2;
    static final int FAN_2           = 3;
    static final int FAN_3           = 4;
    static final int FAN_4           = 0;
    static final int FAN_5           = 1;

    static final int TEMP_AUTO       = 26;
    static final int TEMP_DRY        = 24;
    static final int TEMP_FAN        = 19;

    static int vaneVPosition = 0;
    static int vaneHPosition = 0;
    static final int[] vaneVPositions = {2, 3, 4, 5, 6};
    static final int[] vaneHPositions = {2, 3, 4, 5, 6, 12};

    /**
     * Holds the same array the first train returned, not a copy. The initial six slots are too
     * short for the second train's reads of slots 11 to 15, which would throw
     * ArrayIndexOutOfBoundsException.
     */
    static int[] dataByteCopy = {0,0,0,0,0,0};

    public static int[] Midea6Byte1stPulseTrain(myApplication.Function function, String heatpump )
    {
        int dataByte[] = IRT_34.load(6);

        dataByte[11] = 0xCD; // fixed ident
        dataByte[12] = 0xAC; // fixed ident
        // The setpoint offset sits over the power code. Cool at 24 degrees, switched on, gives (7
        // << 4) + 7 = 0x77.
        dataByte[13] = (getTemp(heatpump) << 4)+getPower(function, heatpump);
        dataByte[14] = (getFanValue(heatpump) << 4)+getModeValue(heatpump);
        dataByte[15] = 0; // always 0 in this mode


        // checksum: sum of bytes 11..15
        int count = 0;
        // For Cool at 24 degrees, fan speed 2, switched on: 0xCD + 0xAC + 0x77 + 0x32 + 0 = 546,
        // and 546 & 0xFF = 34 (0x22).
        for (int i = 0; i < 5; i++){
            count += dataByte[i + 11];
        }
        dataByte[16] = (count & 0xFF);
        dataByteCopy = dataByte;


        return dataByte;
    }

    public static int[] Midea6Byte2ndPulseTrain(myApplication.Function function, String heatpump )
    {
        int dataByte[] = IRT_34.load(6);

        // The complements sum to 5 × 255 minus the first train's sum. In the example above that is
        // 1275 - 546 = 729; adding 9 gives 738, which masks to 226 (0xE2).
        dataByte[11] = (255-dataByteCopy[11]); // inv
        dataByte[12] = (255-dataByteCopy[12]); // inv
        dataByte[13] = (255-dataByteCopy[13]); // inv
        dataByte[14] = (255-dataByteCopy[14]); // inv
        dataByte[15] = (255-dataByteCopy[15]); // inv

        // checksum: sum of bytes 11..15 plus 9
        int count = 0;
        for (int i = 0; i < 5; i++){
            count += dataByte[i + 11];
        }
        dataByte[16] = ((count+9) & 0xFF);
        return dataByte;
    }

    private static int getPower( myApplication.Function function, String heatpump ) {

        int powerState = myApplication.getPowerState(heatpump);

        if (function == myApplication.Function.Power_off) {powerState = 0;}
        if (function == myApplication.Function.Power_on)  {powerState = 1;}

        return powerState==0? POWER_OFF : POWER_ON;
    }

    private static int getTemp( String heatpump )
    {
        int tempInt = myApplication.getTemp(heatpump);

        // Auto, Dry and Fan replace the stored setpoint, giving offsets 9, 7 and 2.
        if (myApplication.getMode(heatpump).equals("Auto")) 	{tempInt=TEMP_AUTO;}			// mode with no temp
        if (myApplication.getMode(heatpump).equals("Dry"))  	{tempInt=TEMP_DRY;}
        if (myApplication.getMode(heatpump).equals("Fan" ))  	{tempInt=TEMP_FAN;}

        return (tempInt-17);
    }

    private static int getModeValue( String heatpump )
    {
        int modeValue;
        // Unknown mode strings fall back to the Auto code 1.
        switch (myApplication.getMode(heatpump)) {
            case "Heat": modeValue = MODE_HEAT; break;
            case "Cool": modeValue = MODE_COOL; break;
            case "Auto": modeValue = MODE_AUTO; break;
            case "Fan":  modeValue = MODE_FAN; break;
            case "Dry":  modeValue = MODE_DRY; break;
            default: modeValue = MODE_AUTO; break;
        }
        return modeValue;
    }

    private static int getFanValue( String heatpump ) {

        String fanspeed = myApplication.getFanspeed(heatpump);
        int fanspd=1;

        // Auto and Dry modes force code 1. Otherwise speed 1 gives 2, 2 gives 3, 3 gives 4, 4
        // gives 0 and 5 gives 1. "Med" is caught by the speed 2 test, and unknown strings give 1.
        if( myApplication.getMode(heatpump).equals("Auto") || myApplication.getMode(heatpump).equals("Dry") ) { fanspd = 1; } else
        if( fanspeed.equals("Auto")             	 ) { fanspd = FAN_AUTO; } else
        if( fanspeed.equals("1") || fanspeed.equals( "Low" )  ) { fanspd = FAN_1; } else
        if( fanspeed.equals("2") || fanspeed.equals( "Med" )  ) { fanspd = FAN_2; } else
        if( fanspeed.equals("3") || fanspeed.equals( "Med" )  ) { fanspd = FAN_3; } else
        if( fanspeed.equals("4") || fanspeed.equals( "High" ) ) { fanspd = FAN_4; } else
        if( fanspeed.equals("5") || fanspeed.equals( "High" ) ) { fanspd = FAN_5; } else

            fanspd = FAN_5;

        return fanspd;
    }
}
