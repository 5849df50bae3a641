/*
 * Builds the tail of a five-data-byte infrared frame from a heat pump's stored settings.
 * Heier5DataByteTrain takes the array returned by IRT_47.load(5) and overwrites indices 11 to 15
 * with power, mode, fan and temperature nibbles from the private helpers, which each read the
 * current state through myApplication. The requested function only affects power: Power_on or
 * Power_off overrides the stored power state. Because getModeValue consults getPower, an off
 * request also replaces the mode nibble.
 */
package com.jaldatix.idealair.PTDS;

import com.jaldatix.idealair.IRTS.IRT_47;
import com.jaldatix.idealair.myApplication;

public class PTD_054_2 {


    static int vaneVPosition = 0;
    static int vaneHPosition = 0;
    static int byte1=0;
    static int byte2=0;
    static int byte3=0;
    static int byte4=0;
    final static int vaneVPositions[] = {0x02,0x03,0x04,0x05,0x06};
    final static int vaneHPositions[] = {0x02,0x03,0x04,0x05,0x06,0x0C};

    /**
     * POWER_OFF and POWER_ON fill the low nibble of byte 11, and getModeValue also returns
     * POWER_OFF as the mode nibble when the unit is off.
     */
    static final int POWER_OFF = 3;
    static final int POWER_ON = 12;

    static final int MODE_AUTO = 12;
    static final int MODE_COOL = 8;
    static final int MODE_DRY = 9;
    static final int MODE_FAN = 10;
    static final int MODE_HEAT = 11;

    static final int FAN_AUTO = 0;
    static final int FAN_1 = 3;
    static final int FAN_2 = 2;
    static final int FAN_3 = 1;
    static final int FAN_4 = 0;
    static final int FAN_5 = 0;

    static final int TEMP_DRY = 24;
    static final int TEMP_AUTO = -1;

    static final int MODE_DRY_FANSPD = 3; // dry mode always uses a fixed fan speed
    static final int MODE_AUTO_FANSPD = -1;
    static public int[] Heier5DataByteTrain(myApplication.Function function, String heatpump) {

        int bytetrain[] = IRT_47.load(5);


        int HSwing=0;
        // Swing is shifted into the high nibble of byte 13, so byte 13 becomes (8 << 4) + 12 =
        // 0x8C with horizontal swing and 0x0C without.
        if(myApplication.isVaneSwingH(heatpump)) HSwing=0x08;
        // Set Mode 8=Cool, 9=dry, 10=fan, 12=Auto, 11=Heat


        bytetrain[11] = (getModeValue(function, heatpump)<< 4) + getPower(function, heatpump);
        // Byte 12 puts the fan code above the offset temperature; for example fan "Low" (3) at 22
        // degrees gives (3 << 4) + 7 = 0x37.
        bytetrain[12] = (getFanValue(heatpump) << 4)   + getTemp(heatpump);
        bytetrain[13] = (HSwing << 4) + 12;
        bytetrain[14] = 0x0;
        // Bytes 14 and 15 are fixed at 0x00 and 0xAA whatever the state.
        bytetrain[15] = 0xAA;

        return bytetrain;
    }

    private static int getPower(myApplication.Function function, String heatpump) {
        // Starts from the stored power state, then lets an explicit Power_off or Power_on request
        // override it, so the frame carries the requested change; any stored value other than 0
        // counts as on.
        int powe = myApplication.getPowerState(heatpump);
        if (function == myApplication.Function.Power_off) powe = 0;
        if (function == myApplication.Function.Power_on) powe = 1;

        return powe == 0 ? POWER_OFF : POWER_ON;
    }

    private static int getTemp(String heatpump) {
        int temp = myApplication.getTemp(heatpump);

        // auto mode keeps the set temperature
        if (myApplication.getMode(heatpump).equals("Auto")) { }
        // Dry mode ignores the stored set point and always encodes 24 degrees, which the offset
        // below turns into 9; other modes, Auto included, keep the stored temperature.
        if (myApplication.getMode(heatpump).equals("Dry")) temp = TEMP_DRY;

        // Temperatures are sent as an offset from 15, so 15 encodes as 0 and 25 as 10.
        return temp - 15;
    }

    private static int getModeValue(myApplication.Function function, String heatpump) {
        int moda = MODE_AUTO;
        // Set Mode 8=Cool, 9=dry, 10=fan, 12=Auto, 11=Heat
        if (getPower(function, heatpump) == POWER_OFF)
            return POWER_OFF; // if off, set power off, no mode set
        // A mode string that matches none of the names leaves the Auto code in place.
        String mode = myApplication.getMode(heatpump);
        if (mode.equals("Auto")) moda = MODE_AUTO;
        if (mode.equals("Heat")) moda = MODE_HEAT;
        if (mode.equals("Cool")) moda = MODE_COOL;
        if (mode.equals("Dry")) moda = MODE_DRY;
        if (mode.equals("Fan")) moda = MODE_FAN;

        return moda;

    }

    private static int getFanValue(String heatpump) {
        // Dry mode skips the fan lookup and keeps speed code 3; in other modes an unrecognised fan
        // string falls through to FAN_AUTO.
        int fan = MODE_DRY_FANSPD;
        String fanstring = myApplication.getFanspeed(heatpump);
        if (myApplication.getMode(heatpump) == "Auto") { }
        if (!myApplication.getMode(heatpump).equals("Dry")) {
            if (fanstring.equals("Auto")) fan = FAN_AUTO;
            else if (fanstring.equals("1") || fanstring.equals("Low")) fan = FAN_1;
            else if (fanstring.equals("2") || fanstring.equals("Med"))
                fan = FAN_2;
            else if (fanstring.equals("3") || fanstring.equals("Med"))
                fan = FAN_3;
            else if (fanstring.equals("4") || fanstring.equals("High"))
                fan = FAN_4;
            else if (fanstring.equals("5") || fanstring.equals("High"))
                fan = FAN_5;
            else
                fan = FAN_AUTO;
        }

        return fan;
    }
}
