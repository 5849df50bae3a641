/*
 * Builds infrared frames of 7, 4, 3 or 2 bytes for one heat pump from IRT_28.load, writing
 * positions 11 upward. The 7-byte frame carries mode, temperature and fan, the 4-byte frame
 * temperature only, the 3-byte frame a fan change, and the 2-byte frame power off or vertical
 * swing. The private helpers read settings from myApplication on each call. No check value is
 * computed: every byte is either fixed or taken from a helper.
 */
package com.jaldatix.idealair.PTDS;

import com.jaldatix.idealair.IRTS.IRT_28;
import com.jaldatix.idealair.myApplication;

public class PTD_036 {

    static final int POWER_OFF     =   0;
    static final int POWER_ON      =   0;

    /**
     * Each code pairs a nibble with its 15-complement, as the temperature byte does; for example
     * 75 is 0x4B, which is 4 and 11.
     */
    static final int MODE_AUTO     =   135;
    static final int MODE_COOL     =   75;
    static final int MODE_DRY      =   45;
    static final int MODE_HEAT     =   240;
    static final int MODE_FAN      =   30;

    /**
     * Speeds 1 to 3 reuse the Auto, Cool and Dry mode values, and speeds 4 and 5 both send 0.
     */
    static final int FAN_AUTO      =   31;
    static final int FAN_1         =   135;
    static final int FAN_2         =   75;
    static final int FAN_3         =   45;
    static final int FAN_4         =   0;
    static final int FAN_5         =   0;

    static final int MODE_AUTO_FANSPD = 31;
    static final int MODE_DRY_FANSPD = -1;

    static final int TEMP_AUTO     =   -1;
    static final int TEMP_DRY      =   -1;

    static int vaneVPosition =   0;
    static int vaneHPosition =   0;

    static int byte1 = 0;
    static int byte2 = 0;
    static int byte3 = 0;
    static int byte4 = 0;

    static final int[] vaneVPositions ={2, 3, 4, 5, 6};

    static final int[] vaneHPositions ={2, 3, 4, 5, 6, 12};

    /**
     * Position 12 is 45 for a mode change and 15 otherwise; positions 11 and 17 are both 195
     * (0xC3).
     */
    public static int[] Samsung7ByteTrain( myApplication.Function function, String heatpump) {

        int[] dataByte = IRT_28.load(7);

        if(function== myApplication.Function.mode_change) {
            dataByte[11]=195;
            dataByte[12]=45;
        } else {
            dataByte[11]=195;
            dataByte[12]=0xf;
        }

        dataByte[13]=getModeValue(heatpump);

        // temperature in the high nibble, its complement in the low nibble
        dataByte[14]= (getTemp(heatpump)*16)+(15-getTemp(heatpump));
        dataByte[15]=30;
        dataByte[16]=getFanValue(heatpump);

        dataByte[17]=0xc3;
        return dataByte;
    }

    /**
     * Uses the same temperature encoding as the 7-byte frame, after a 195, 210 header and before a
     * fixed 30; the function argument is not read.
     */
    public static int[] Samsung4ByteTrain( myApplication.Function function, String heatpump) {

        int[] dataByte = IRT_28.load(4);

        dataByte[11]=195;
        dataByte[12]=210;
        // temperature in the high nibble, its complement in the low nibble
        dataByte[13]=(getTemp(heatpump)*16)+(15-getTemp(heatpump));
        dataByte[14]=30;

        return dataByte;
    }

    /**
     * Sends 60, 45 by default; a fanspd_change sends 105 and the current fan code instead, so Low
     * gives 135.
     */
    public static int[] Samsung3ByteTrain( myApplication.Function function, String heatpump) {

        int[] dataByte = IRT_28.load(3);

        dataByte[11]=195;
        dataByte[12]=60;
        dataByte[13]=45;
        if(function== myApplication.Function.fanspd_change){
            dataByte[12]= 105;

            dataByte[13] = getFanValue(heatpump);
        }

        return dataByte;
    }

    /**
     * Power_off wins over swing and sends 30; otherwise swing sends 90 and no swing sends 75.
     */
    public static int[] Samsung2ByteTrain( myApplication.Function function, String heatpump) {

        int[] dataByte = IRT_28.load(2);

        int swing_power_off = 75;
        if(function== myApplication.Function.Power_off) swing_power_off = 30;
        else if(myApplication.isVaneSwingV(heatpump)) swing_power_off = 90;

        dataByte[11]=195;
        dataByte[12]=swing_power_off;
        return dataByte;
    }

    // counts the set bits of x
    private static int pop(int x) {
        x = x - ((x >> 1) & 0x55555555);
        x = (x & 0x33333333) + ((x >> 2) & 0x33333333);
        x = (x + (x >> 4)) & 0x0F0F0F0F;
        x = x + (x >> 8);
        x = x + (x >> 16);
        return x & 0x0000003F;
    }

    private static int getPower(myApplication.Function function, String heatpump) {
        int power = myApplication.getPowerState(heatpump);

        if(function== myApplication.Function.Power_off) power = 0;
        if(function== myApplication.Function.Power_on) power = 1;

        if(power==0) return POWER_OFF;
        else return POWER_ON;
    }

    /**
     * Returns degrees above 16 from the stored temperature, with no Auto override. Callers pack it
     * with its complement, so 24 degrees gives 8 and 15 - 8 = 7, which is 135; it must stay 0 to
     * 15 for both nibbles to fit.
     */
    private static int getTemp(String heatpump) {
        int temp = myApplication.getTemp(heatpump);

        if(myApplication.getMode(heatpump).equals("Auto")) {
        }
        if(myApplication.getMode(heatpump).equals("Dry") ) {
        }

        return temp-16;
    }

    /**
     * Unknown mode strings keep MODE_AUTO (135).
     */
    private static int getModeValue(String heatpump) {
        int value=MODE_AUTO;
        String mode= myApplication.getMode(heatpump);

        if      (mode.equals("Auto"))    value = MODE_AUTO;
        else if (mode.equals("Heat"))    value = MODE_HEAT;
        else if (mode.equals("Cool"))    value = MODE_COOL;
        else if (mode.equals("Dry"))     value = MODE_DRY;
        else if (mode.equals("Fan"))     value = MODE_FAN;

        return value;
    }

    /**
     * Auto mode ignores the stored speed and returns 31. Otherwise the first match wins, so Med
     * gives FAN_2, High gives FAN_4 (0), and unknown strings keep 31.
     */
    private static int getFanValue(String heatpump) {
        int FAN_MODE_VALS = FAN_AUTO;
        String fan= myApplication.getFanspeed(heatpump);

        if(!myApplication.getMode(heatpump).equals("Auto")) {
            if(myApplication.getMode(heatpump).equals("Dry")) {
            }

            if (fan.equals("Auto")) FAN_MODE_VALS =  FAN_AUTO;
            else if (fan.equals("1") | fan.equals("Low")) FAN_MODE_VALS =  FAN_1;
            else if (fan.equals("2") | fan.equals("Med")) FAN_MODE_VALS =  FAN_2;
            else if (fan.equals("3") | fan.equals("Med")) FAN_MODE_VALS =  FAN_3;
            else if (fan.equals("4") | fan.equals("High")) FAN_MODE_VALS =  FAN_4;
            else if (fan.equals("5") | fan.equals("High")) FAN_MODE_VALS =  FAN_5;
        }

        return FAN_MODE_VALS;
    }

}
