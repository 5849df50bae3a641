/*
 * Builds infrared frame data for a unit from myApplication state. Heier0ByteTrain returns the
 * array that IRT_42.load(0) gives, unchanged. Heier11DataByteTrain takes IRT_43.load(11) and
 * writes a fixed 0xA6 plus the temperature, power, swing, fan and mode codes into indices 11 to
 * 20. It then stores the low byte of their sum at 21. Fan and mode are each shifted into the upper
 * nibble of their byte.
 */
package com.jaldatix.idealair.PTDS;

import com.jaldatix.idealair.IRTS.IRT_42;
import com.jaldatix.idealair.IRTS.IRT_43;
import com.jaldatix.idealair.myApplication;

public class PTD_053 {

    final static int TEMP_AUTO = 24;
    final static int TEMP_DRY = 24;
    final static int TEMP_FAN = -1;

    final static int MODE_AUTO = 0;
    final static int MODE_COOL = 2;
    final static int MODE_HEAT = 4;
    final static int MODE_DRY = 8;
    final static int MODE_FAN = 6;
    final static int MODE_AUTO_FANSPD = -1;
    final static int MODE_DRY_FANSPD = 6;

    final static int POWER_OFF = 0;
    final static int POWER_ON = 1;

    final static int FAN_AUTO = 10;
    final static int FAN_1 = 6;
    final static int FAN_2 = 4;
    final static int FAN_3 = 2;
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
         int[] dataByte= IRT_42.load(0);
            return dataByte;

        }


        /**
         * Returns the filled array; function reaches only getPower's override, and Unit keys all
         * lookups.
         */
        public static  int[] Heier11DataByteTrain(myApplication.Function function, String Unit){ // Heier11DataByteTrain
        int[] dataByte= IRT_43.load(11);


            int swingH =  0;//Swing side to side

            if(myApplication.isVaneSwingH(Unit)){ swingH =1;}

            int power=  getPower(function, Unit); // 0 or 1
            int temp = getTemp(Unit);
            int fanspeed = getFanValue(Unit);
            int mode = getModeValue(function, Unit);

            dataByte[11] = 0xA6;
            // Temperature minus 16 fills the upper nibble and power (0 or 1) the lower; 25 degrees
            // with power on gives 0x91.
            dataByte[12] = (temp<<4) + power;
            dataByte[13] = (swingH <<5 );
            dataByte[14] = 0x00;
            // The fan code moves to the upper nibble: FAN_AUTO (10) gives 0xA0, and the Dry
            // default of 6 gives 0x60.
            dataByte[15] = (fanspeed<<4);
            dataByte[16] = 0;
            dataByte[17] = mode<<4;
            dataByte[18] = 0x00;
            dataByte[19] = 0x00;
            dataByte[20] = 0x00;
            int checksum =0;
            // Sums indices 11 to 20 and keeps the low byte: 0xA6 + 0x91 + 0xA0 + 0x20 (Cool) =
            // 503, and 503 & 0xFF = 0xF7.
            for(int i =0; i<10;i++){
                checksum+= dataByte[i+11];
            }

            dataByte[21] =checksum&0xFF;

        return dataByte;

        }

    /**
     * Maps the function to an operation code; temp_change gives 0 for an upward step and 1
     * otherwise, and functions not listed keep 0.
     */
    private static int getOperationValue(myApplication.Function function, String Unit){
        int operation = 0;

        switch (function){

            case temp_change:
                if (myApplication.getLastTempFunction() == myApplication.Function.temp_change_up) {
                    operation = 0;
                } else {
                    operation = 1;
                }
                break;
            case vVanes_change:
                operation =3 ;
                break;
            case fanspd_change:
                operation =4 ;
                break;
            case Power_off:
            case Power_on:
                operation = 5;
                break;
            case mode_change:
                operation = 6;
                break;


        }
        return operation;

    }

    /**
     * An explicit Power_off or Power_on wins over the stored state, and the result is reduced to 0
     * or 1 for the low nibble of byte 12.
     */
    private static int getPower(myApplication.Function function, String Unit) {
        int power =myApplication.getPowerState(Unit) ;
        // off =0 on =1
        if (function == myApplication.Function.Power_off) {
            power = 0;
        }
        if (function == myApplication.Function.Power_on) {
            power = 1;
        }

        if(power==0){return 0;}else{return 1;}
    }

    /**
     * Auto and Dry use 24, which becomes 8 after the offset of 16.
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
     * Shifted into the upper nibble of byte 17, Heat (4) becomes 0x40; an unmatched mode gives 0,
     * the same as Auto.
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

    private static int getFanValue(String Unit) {
        // The starting value is MODE_FAN (6); it is what Dry sends, since the lookup below is
        // skipped in that mode.
        int fan = MODE_FAN;
        String fanspeed = myApplication.getFanspeed(Unit);

        if (myApplication.getMode(Unit) == "Auto") {
        }

        // in Dry mode the default fan value is kept
        if (!"Dry".equals(myApplication.getMode(Unit))) {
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
            } else {
                fan = FAN_AUTO;
            }
        }

        // Outside Dry, an unmatched speed string falls back to FAN_AUTO (10).
        return fan;
    }

}
