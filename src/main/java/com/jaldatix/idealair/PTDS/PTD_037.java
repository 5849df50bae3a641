/*
 * Builds the first and second 7-byte infrared frames for one heat pump from IRT_29.load(7),
 * filling positions 11 to 17. The first frame has fixed contents. The second packs vertical swing,
 * temperature, mode, fan and power, which the private helpers read from myApplication. Each frame
 * then counts cleared bits over every position but 12 with pop and stores the check in position
 * 12, so that step must follow all other writes. A remainder of zero is sent as 15, which keeps
 * the check nibble between 1 and 15.
 */
package com.jaldatix.idealair.PTDS;

import android.util.Log;

import com.jaldatix.idealair.IRTS.IRT_29;
import com.jaldatix.idealair.myApplication;

public class PTD_037 {

    /**
     * getPower writes these whole into position 17 of the second frame.
     */
    static final int POWER_OFF     =   192;
    static final int POWER_ON      =   240;

    static final int MODE_AUTO     =   0;
    static final int MODE_COOL     =   1;
    static final int MODE_DRY      =   2;
    static final int MODE_FAN      =   3;
    static final int MODE_HEAT     =   4;

    /**
     * Low nibble of position 16, under the mode code; speed 5 sends 0, unlike FAN_AUTO.
     */
    static final int FAN_AUTO      =   1;
    static final int FAN_1         =   5;
    static final int FAN_2         =   9;
    static final int FAN_3         =   11;
    static final int FAN_4         =   15;
    static final int FAN_5         =   0;

    static final int MODE_AUTO_FANSPD = 13;
    static final int MODE_DRY_FANSPD = -1;

    /**
     * Forced in Auto mode; getTemp sends it as 25 - 16 = 9.
     */
    static final int TEMP_AUTO     =   25;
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
     * Independent of both arguments: five set bits in 1 and 15 give 48 - 5 = 43 cleared bits. Then
     * 43 % 15 = 13, so position 12 is 13 << 4 | 2 = 210.
     */
    public static int[] Samsung7DataByte1stPulseTrain( myApplication.Function function, String heatpump) {

        int[] dataByte = IRT_29.load(7);

        if (myApplication.isVaneSwingV(heatpump)) {
        }
        if (myApplication.getExtraMode(heatpump).contains("Turbo")) {
        }
        if (myApplication.getFanspeed(heatpump).equals("Auto")) {
        }

        dataByte[11]=1;

        // overwritten by the checksum below
        dataByte[12]=0;

        dataByte[13]=15;

        dataByte[14]=0;
        dataByte[15]=0;
        dataByte[16]=0;
        dataByte[17]=0;

        // checksum: number of cleared bits in the frame, byte 12 left out
        int bitsSet=0;
        for (int i = 0; i < 7; i++) {
            if(i!=1) bitsSet+=pop(dataByte[i+11]);
        }
        // 48 is six counted bytes of eight bits each.
        bitsSet=48-bitsSet;
        Log.v("IMP", bitsSet + " bits set");

        // A count divisible by 15, such as 45, sends 0xF2 = 242 rather than a zero nibble.
        if((bitsSet)%15==0) {
            dataByte[12] = (0x0f << 4) | 0x02;
        } else {
            dataByte[12] = (((bitsSet) % 15) << 4) | 0x02;
        }

        return dataByte;
    }

    public static int[] Samsung7DataByte2ndPulseTrain( myApplication.Function function, String heatpump) {

        int[] dataByte = IRT_29.load(7);

        if (myApplication.getExtraMode(heatpump).contains("Turbo")) {
        }
        if (myApplication.getFanspeed(heatpump).equals("Auto")) {
        }

        dataByte[11]=1;
        // overwritten by the checksum below
        dataByte[12]=0;

        dataByte[13]=(myApplication.isVaneSwingV(heatpump) ? 254:175);          // vertical swing

        dataByte[14]=1;
        // The offset temperature goes in the high nibble with a low nibble of 0, so 24 degrees
        // gives 16*8 = 128.
        dataByte[15]=0+16*getTemp(heatpump);
        // Heat with fan speed 2 gives 9 + 16*4 = 73, and Auto mode gives 13 + 0 = 13.
        dataByte[16]=getFanValue(heatpump) + 16*getModeValue(heatpump);
        dataByte[17]=getPower(function, heatpump);

        // checksum: number of cleared bits in the frame, byte 12 left out
        int bitsSet=0;
        for (int i = 0; i < 7; i++) {
            if(i!=1) bitsSet+=pop(dataByte[i+11]);
        }
        bitsSet=48-bitsSet;

        // For example, 31 cleared bits give 31 % 15 = 1, so position 12 becomes 0x12 = 18.
        if((bitsSet)%15==0) {
            dataByte[12] = (0x0f << 4) | 0x02;
        } else {
            dataByte[12] = (((bitsSet) % 15) << 4) | 0x02;
        }
        return dataByte;
    }

    // counts the set bits of x
    private static int pop(int x) {
        // Sums bits in 2-, 4- and 8-bit fields, then folds the bytes together; for example
        // pop(254) = 7.
        x = x - ((x >> 1) & 0x55555555);
        x = (x & 0x33333333) + ((x >> 2) & 0x33333333);
        x = (x + (x >> 4)) & 0x0F0F0F0F;
        x = x + (x >> 8);
        x = x + (x >> 16);
        return x & 0x0000003F;
    }

    /**
     * An explicit Power_off or Power_on overrides the stored state; otherwise a nonzero state
     * sends 240 and zero sends 192.
     */
    private static int getPower(myApplication.Function function, String heatpump) {
        int power = myApplication.getPowerState(heatpump);

        if(function== myApplication.Function.Power_off) power = 0;
        if(function== myApplication.Function.Power_on) power = 1;

        if(power==0) return POWER_OFF;
        else return POWER_ON;
    }

    /**
     * Returns degrees above 16, forced to 9 in Auto mode; it must stay 0 to 15 because callers
     * multiply it by 16 into one byte.
     */
    private static int getTemp(String heatpump) {
        int temp = myApplication.getTemp(heatpump);

        if(myApplication.getMode(heatpump).equals("Auto")) temp = TEMP_AUTO;
        if(myApplication.getMode(heatpump).equals("Dry") ) {
        }

        return temp-16;
    }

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
     * Auto mode returns 13 whatever the stored speed. Otherwise the first match wins, so Med gives
     * FAN_2, High gives FAN_4, and unknown strings keep FAN_AUTO.
     */
    private static int getFanValue(String heatpump) {
        int FAN_MODE_VALS = FAN_AUTO;
        String fan= myApplication.getFanspeed(heatpump);

        if(myApplication.getMode(heatpump).equals("Auto")) FAN_MODE_VALS = MODE_AUTO_FANSPD;
        else {
            if(myApplication.getMode(heatpump)==("Dry")) {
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
