package com.jaldatix.idealair.PTDS;

import com.jaldatix.idealair.IRTS.IRT_Template;
import com.jaldatix.idealair.myApplication;

/**
 * Writes data bytes from index 11 onward into the array returned by IRT_Template.load. The entries
 * before 11 are left as loaded.
 */
public class PTD_Template {

     /*
        Pulse train data for the template protocol. The heatpump string identifies which heatpump
        the settings are read for.
     */

    //Some protocol parameters for handling inconsistent settings
    static final int TEMP_AUTO = -1;     //Temperature settings for Auto mode
    static final int MODE_AUTO = 0;
    static final int MODE_COOL = 1;
    static final int MODE_DRY  = 2;
    static final int MODE_FAN  = 3;
    static final int MODE_HEAT = 4;

    static final int MODE_AUTO_FANSPD = -1;

    static final int TEMP_DRY = -1;
    static final int MODE_DRY_FANSPD = 1;      //Leave at minimum for dry mode

    static final int TEMP_FAN = 24;            //Temperature settings for Fan mode


    static final int FAN_AUTO = 0;
    static final int FAN_1 = 1;
    static final int FAN_2 = 2;
    static final int FAN_3 = 3;
    /**
     * Speeds 4 and 5 send the same value as Auto.
     */
    static final int FAN_4 = 0;
    static final int FAN_5 = 0;

    static final int POWEROFF = 0;     //Turning power off
    static final int POWERON  = 1;     //Turning power on

    /*
     Each of these functions must return an array containing each of the required bytes to be transmitted
     */

    public static int[] Template4ByteDataTrain( myApplication.Function function, String heatpump )
    {
        int data[] = IRT_Template.load(4);

        //Swing states are not encoded in this train
        if( myApplication.isVaneSwingH(heatpump) )
        {
        }

        if( myApplication.isVaneSwingV(heatpump) )
        {
        }

        int i_P = getPower( function, heatpump );
        int i_M = getModeValue(heatpump);
        int i_F = getFanValue(heatpump);
        int i_T = getTemp(heatpump);

        // The checksum below parses as (255 - sum) & 0xFF, since & binds looser than -. Example:
        // 192 + 164 (Heat, fan 2, on) + 8 (24C) = 364, 255 - 364 = -109, and -109 & 0xFF = 147.
        data[11] = 0b11000000;                          // fixed bits

        //DATA0
        data[12] = ((i_F << 4) | i_M | (i_P << 7) );    // 0-2  Mode, 4-6  Fan speed, 7  Power

        //DATA1
        data[13] = i_T;                                 // Temperature offset from 16C

        //Checksum
        data[14] = 255 - (data[11] + data[12] + data[13]) & 0xFF;

        return data;
    }


     /*
         Determine the temp setting to send
     */
    //TODO: Sanity checks!!
    public static int getTemp( String heatpump) {
        // Returns the offset from 16, so 22 gives 6. No range check is applied.
        int toSend  = 0;
        int tTemp   = myApplication.getTemp(heatpump);   // Temperature Info

        {
            toSend = tTemp;
        }

        if(  ( myApplication.getMode(heatpump).equals("Auto") ) )
        {
        }

        if(  ( myApplication.getMode(heatpump).equals("Dry") ) )
        {
        }

        toSend-=16;

        return toSend;
    }


    /*
    Helper which determines the value of i_P for this command
 */
    public static int getPower( myApplication.Function function, String heatpump )
    {
        // Any nonzero stored state is reported as POWERON, so the result is always 0 or 1 and fits
        // bit 7.
        int toSend = 0;

        //Work out power state - On, Off, leave unchanged
        int onoff = myApplication.getPowerState(heatpump);

        if( function == myApplication.Function.Power_off )
        {
            onoff = POWEROFF;
        }
        if( function == myApplication.Function.Power_on )
        {
            onoff = POWERON;
        }

        if( onoff == 0 )
        {
            toSend = POWEROFF;
        }
        else
        {
            toSend = POWERON;
        }

        return toSend;
    }


    /*
    Helper which determines the value of i_M for this command
 */
    public static int getModeValue( String heatpump) {
        // An unrecognised mode falls back to MODE_AUTO. A null mode throws on equals.
        int toSend = MODE_AUTO;

        if(  ( myApplication.getMode(heatpump).equals("Auto") ) ) toSend = MODE_AUTO;
        else if( ( myApplication.getMode(heatpump).equals("Heat") ) ) toSend = MODE_HEAT;
        else if( ( myApplication.getMode(heatpump).equals("Cool") ) ) toSend = MODE_COOL;
        else if( ( myApplication.getMode(heatpump).equals("Dry") ) ) toSend = MODE_DRY;
        else if( ( myApplication.getMode(heatpump).equals("Fan") ) ) toSend = MODE_FAN;

        return toSend;
    }


    /*
        Helper which determines the value of i_F for this command
    */
    public static int getFanValue( String heatpump) {
        // The result is shifted into bits 4-6, so it must stay between 0 and 7. Unrecognised
        // speeds send 0, and Dry always sends MODE_DRY_FANSPD.
        int toSend = MODE_DRY_FANSPD;       //Leave at minimum for dry mode

        if( myApplication.getMode(heatpump).equals("Auto") )
        {
        }

        if( myApplication.getMode(heatpump).equals("Dry") )
        {
            // dry mode keeps the minimum fan speed
        }
        else
        {
            if( myApplication.getFanspeed(heatpump).equals("Auto") ) toSend = FAN_AUTO;
            else if( (myApplication.getFanspeed(heatpump).equals("Low")) || (myApplication.getFanspeed(heatpump).equals("1")) ) toSend = FAN_1;
            else if( (myApplication.getFanspeed(heatpump).equals("Med")) || (myApplication.getFanspeed(heatpump).equals("2")) ) toSend = FAN_2;
            else if( (myApplication.getFanspeed(heatpump).equals("High")) || (myApplication.getFanspeed(heatpump).equals("3")) ) toSend = FAN_3;
            else if( (myApplication.getFanspeed(heatpump).equals("4")) ) toSend = FAN_4;
            else if( (myApplication.getFanspeed(heatpump).equals("5")) ) toSend = FAN_5;
            else toSend = 0;
        }

        return toSend;
    }

}
