/*
 * Fills an infrared command frame for one heat pump by overwriting entries 11 to 18 of the array
 * from IRT_151.load(8). Each even-index data entry has its complement (255 minus the value) at the
 * index before it. Horizontal swing and fan speed share entry 12, mode, power and setpoint share
 * entry 14, entry 16 is always 0 and entry 18 is fixed. The helpers only read myApplication state
 * for the named heat pump, so their call order does not matter.
 */
package com.jaldatix.idealair.PTDS;

import com.jaldatix.idealair.IRTS.IRT_151;
import com.jaldatix.idealair.myApplication;

public class PTD_220_630 {
    static final int POWERON = 0x1;
    static final int POWEROFF = 0x0;
    static final int MODE_AUTO = 0x0;
    static final int MODE_DRY = 0x1;
    static final int MODE_COOL = 0x2;
    static final int MODE_FAN = 0x3;
    static final int MODE_HEAT = 0x4;
    static final int TEMP_AUTO = -1;
    static final int TEMP_DRY = 0x18;
    static final int TEMP_FAN = -1;
    static final int MODE_AUTO_FANSPD = -1;
    static final int MODE_DRY_FANSPD = 0x6;
    static final int FAN_3 = 0x4;
    static final int FAN_2 = 0x5;
    static final int FAN_1 = 0x6;
    static final int FAN_4 = 0x0;
    static final int FAN_5 = 0x0;
    static final int FAN_AUTO = 0x0;
    static int vaneVPosition = 0x0;
    static int vaneHPosition = 0x0;
    static int byte1 = 0x0;
    static int byte2 = 0x0;
    static int byte3 = 0x0;
    static int byte4 = 0x0;

    public static int[] Mitsubishi8ByteDataTrain(myApplication.Function cmd, String heatpump ) {

        int[] dataByte = IRT_151.load(8);

        // The swing flag is 0 or 1 and goes into bit 0 of entry 12.
        int index1 = 0;
        if (myApplication.isVaneSwingH(heatpump))
            index1 = 1;

        // each odd byte holds the inverse of the byte after it
        dataByte[12] = (index1 | 0) | (getFanValue ( heatpump ) << 4);
        dataByte[11] = 255 - dataByte[12];

        // Mode in bits 0 to 2, power in bit 3, setpoint offset in bits 4 to 7. For example, Heat
        // (4), on and 20 degrees (offset 3) give 4 | 8 | 0x30 = 0x3C, complement 0xC3.
        dataByte[14] = (getModeValue( heatpump )) | (getPower(cmd, heatpump) << 3) | (getTemp( heatpump ) << 4);
        dataByte[13] = 255 - dataByte[14];

        // Always 0 here, so entry 15 is always 255.
        dataByte[16] = 0;
        dataByte[15] = 255 - dataByte[16];

        dataByte[18] = 0xE2;
        dataByte[17] = 255 - dataByte[18];

        return dataByte;
    }

    /**
     * A Power_on or Power_off command wins over the stored state; otherwise a stored 0 means off
     * and anything else means on.
     */
    public static int getPower(myApplication.Function cmd, String heatpump ) {

        int powerMode = myApplication.getPowerState( heatpump);
        if (cmd == myApplication.Function.Power_off)
            powerMode = POWEROFF;
        if (cmd == myApplication.Function.Power_on)
            powerMode = POWERON;

        if (powerMode == POWEROFF)
            return 0;
        else
            return 1;
    }

    /**
     * Dry replaces the stored setpoint with 24, giving offset 7. Every other mode, Auto included,
     * sends the stored value minus 17, which fits four bits only for 17 to 32.
     */
    public static int getTemp( String heatpump ) {

        int tempValue = myApplication.getTemp( heatpump );
        String heatmode = myApplication.getMode( heatpump );
        if(heatmode.equals( "Auto")) {
            // auto mode not handled
        }

        if(heatmode.equals( "Dry")) {

            tempValue = 24;  // set this temp when in dry mode
        }

        tempValue = tempValue - 17;  // offset from 17 degrees

        return tempValue;
    }

    /**
     * Unrecognised mode names fall back to 0, the same code as Auto.
     */
    public static int getModeValue( String heatpump ) {

        int modeValue = 0;
        String heatmode = myApplication.getMode( heatpump );

        if(!heatmode.equals( "Auto")) {  // auto mode stays 0

            if(heatmode.equals( "Heat"))
                modeValue = 4;

            else if(heatmode.equals( "Cool"))
                modeValue = 2;

            else if(heatmode.equals( "Dry"))
                modeValue = 1;

            else if(heatmode.equals( "Fan"))
                modeValue = 3;
        }

        return modeValue;
    }

    /**
     * Dry always sends 6. Otherwise Low/1, Med/2 and High/3 map to 6, 5 and 4, and every other
     * string, including Auto, ends at 0.
     */
    public static int getFanValue( String heatpump ) {

        int fanValue = FAN_1;
        String heatmode = myApplication.getMode( heatpump );
        if(heatmode.equals( "Auto")) {
            // auto mode not handled
        }

        if(heatmode.equals( "Dry")) {

            fanValue = 6;  // fixed fan speed in dry mode
        }

        else {

            String fanspeed = myApplication.getFanspeed( heatpump );
            if(fanspeed.equals( "Auto"))
                fanValue = 0;

            else if(fanspeed.equals( "Low") || fanspeed.equals( "1"))
                fanValue = 6;

            else if(fanspeed.equals( "Med") || fanspeed.equals( "2"))
                fanValue = 5;

            else if(fanspeed.equals( "High") || fanspeed.equals( "3"))
                fanValue = 4;

            else if(fanspeed.equals( "4"))
                fanValue = 0;

            else if(fanspeed.equals( "5"))
                fanValue = 0;

            else
                fanValue = 0;
        }

        return fanValue;
    }
}
