/*
 * Builds infrared frame data for a unit from myApplication state, using a byte checksum instead of
 * a nibble one. Heier0ByteTrain returns the array that IRT_43.load(0) gives, unchanged.
 * Heier9DataByteTrain fills indices 11 to 18 of IRT_43.load(9) and puts the low byte of their sum
 * at 19. That frame carries an operation code from getOperationValue in place of a power state, so
 * which function triggered the send decides part of the frame.
 */
package com.jaldatix.idealair.PTDS;

import com.jaldatix.idealair.IRTS.IRT_43;
import com.jaldatix.idealair.myApplication;

public class PTD_052 {

    final static int TEMP_AUTO = 24;
    final static int TEMP_DRY = 24;
    final static int TEMP_FAN = -1;

    final static int MODE_AUTO = 0;
    final static int MODE_COOL = 2;
    final static int MODE_HEAT = 6;
    final static int MODE_DRY = 4;
    final static int MODE_FAN = 8;
    final static int MODE_AUTO_FANSPD = -1;
    final static int MODE_DRY_FANSPD = -1;

    final static int POWER_OFF = 0;
    final static int POWER_ON = 1;

    final static int FAN_AUTO = 0;
    final static int FAN_1 = 12;
    final static int FAN_2 = 8;
    final static int FAN_3 = 4;
    final static int FAN_4 = 0;
    final static int FAN_5 = 0;

    static int vaneVPosition = 0;
    static int vaneHPosition = 0;


    static int byte1 = 0;
    static int byte2 = 0;
    static int byte3 = 0;
    static int byte4 = 0;

    static final int[] vaneVPositions = {2,3,4,5,6};
    static final int[] vaneHPositions = {2,3,4,5,6,12};


    public static int[] Heier0ByteTrain(){ // Heier0ByteTrain
        int[] dataByte= IRT_43.load(0);
        return dataByte;

    }


    /**
     * Returns the filled array; function decides the operation code, and Unit keys the
     * temperature, fan, mode and swing lookups.
     */
    public static  int[] Heier9DataByteTrain(myApplication.Function function, String Unit){ // Heier9DataByteTrain

        int[] dataByte= IRT_43.load(9);

        int swingH =  0;//Swing side to side

        if(myApplication.isVaneSwingH(Unit)){ swingH =1;}

        int operation = getOperationValue(function, Unit);
        int temp = getTemp(Unit);
        int fanspeed = getFanValue(Unit);
        int mode = getModeValue(function, Unit);

        dataByte[11] = 0xA5;
        // Temperature minus 16 fills the upper nibble and the operation code the lower; Cool at 25
        // degrees after an upward step gives (9 << 4) + 6 = 0x96.
        dataByte[12] = (temp<<4) + operation;
        // Swing is bit 5, so this byte is 0x00 or 0x20.
        dataByte[13] = (swingH <<5 );
        dataByte[14] = 0x00;
        dataByte[15] = 0;
        dataByte[16] = fanspeed ;
        dataByte[17] = mode<<4;
        dataByte[18] = 0x00;

        int checksum =0;
        // Sums indices 11 to 18 and keeps the low byte: 0xA5 + 0x96 + 0x20 + 0x08 + 0x20 = 387,
        // and 387 & 0xFF = 0x83.
        for(int i =0; i<8;i++){
            checksum+= dataByte[i+11];
        }

        dataByte[19] =checksum&0xFF;

        return dataByte;

    }

    /*
    * Operation codes:
       0 = power off
       1 = default
       2 = mode change
       3 = fan speed change
       4 / 5 = horizontal swing on / off
       6 / 7 = temperature up / down
    * */
    private static int getOperationValue(myApplication.Function function,String Unit) {



        // Every branch returns directly; Power_on and any function not listed take the default 1.
        switch (function){
            case Power_off: return 0;

            case mode_change: return 2;

            case fanspd_change:return 3 ; //fan speed

            case temp_change:

                if(myApplication.getLastTempFunction()== myApplication.Function.temp_change_up){
                    return 6;}
                else{ return 7;}

            // Reads the swing state already stored for the unit, the same state written into byte
            // 13, so the code reports the new setting.
            case hVanes_change:

                if(myApplication.isVaneSwingH(Unit)){ return 4;}
                else{ return 5;}

            default:

                return 1;

        }


    }

    /**
     * Overrides the stored power state on Power_off or Power_on and reduces the result to 0 or 1.
     */
    private static int getPower(myApplication.Function function, String Unit) {
        int power = myApplication.getPowerState(Unit);

        if (function == myApplication.Function.Power_off) {
            power = 0;
        }
        if (function == myApplication.Function.Power_on) {
            power = 1;
        }

        if(power==0){return 0;}else{return 1;}
    }

    /**
     * Auto and Dry both use 24, which becomes 8 after the offset of 16; other modes keep the
     * stored value.
     */
    private static int getTemp(String unit) {
        int temp= myApplication.getTemp(unit);
        if (myApplication.getMode(unit).equals("Auto")) {
            temp = TEMP_AUTO;
        }

        if (myApplication.getMode(unit).equals("Dry")) {
            temp = TEMP_DRY;
        }
        if (myApplication.getMode(unit).equals("Fan")) {

        }

        temp = temp-16;
        return temp;
    }

    /**
     * The codes are shifted into the upper nibble of byte 17, so Fan (8) becomes 0x80.
     */
    private static int getModeValue(myApplication.Function function,String Unit) {
        int mode = 0;
        String acmode = myApplication.getMode(Unit);


        if (acmode.equals("Auto")) {
            mode = MODE_AUTO;
        }

        if (acmode.equals("Heat")) {
            mode = MODE_HEAT;
        }
        if (acmode.equals("Cool")) {
            mode = MODE_COOL;
        }
        if (acmode.equals("Dry")) {
            mode = MODE_DRY;
        }
        if (acmode.equals("Fan")) {
            mode = MODE_FAN;
        }

        return mode;
    }

    /**
     * There is no Dry override here, and an unmatched speed keeps 0 (FAN_AUTO); the codes 12, 8, 4
     * and 0 all fall in bits 2 and 3 of byte 16.
     */
    private static int getFanValue(String Unit) {
        int fan = 0;
        String fanspeed = myApplication.getFanspeed(Unit);

        if (myApplication.getMode(Unit) == "Auto") {
        }

        if (myApplication.getMode(Unit) == "Dry") {
        }
        if (fanspeed.equals("Auto")) {
            fan = FAN_AUTO;
        } else if (fanspeed.equals("1")||fanspeed.equals("Low")) {
            fan = FAN_1;
        } else if (fanspeed.equals("2")||fanspeed.equals("Med")) {
            fan = FAN_2;
        } else if (fanspeed.equals("3")||fanspeed.equals("Med")) {
            fan = FAN_3;
        } else if (fanspeed.equals("4")||fanspeed.equals("High")) {
            fan = FAN_4;
        } else if (fanspeed.equals("5")||fanspeed.equals("High")) {
            fan = FAN_5;
        }
        return fan;
    }

}
