/*
 * Builds the data bytes of one infrared frame for a unit from myApplication state, following the
 * same layout as PTD_050 except at index 15. Heier7DataByteTrain takes the array that
 * IRT_44.load(7) returns and writes power, swing, fan, mode and temperature codes at indices 11 to
 * 16. It then stores a nibble checksum at 17. Here index 15 always carries 0xF0 in its upper
 * nibble, which changes every checksum.
 */
package com.jaldatix.idealair.PTDS;

import com.jaldatix.idealair.IRTS.IRT_44;
import com.jaldatix.idealair.myApplication;

public class PTD_051 {

    final static int TEMP_AUTO = 23;
    final static int TEMP_DRY = 24;
    final static int TEMP_FAN = -1;

    final static int MODE_AUTO = 0;
    final static int MODE_COOL = 1;
    final static int MODE_HEAT = 2;
    final static int MODE_DRY = 3;
    final static int MODE_FAN = 4;
    final static int MODE_AUTO_FANSPD = -1;
    final static int MODE_DRY_FANSPD = 2;

    final static int POWER_OFF = 0;
    final static int POWER_ON = 3;

    final static int FAN_AUTO = 0;
    final static int FAN_1 = 2;
    final static int FAN_2 = 1;
    final static int FAN_3 = 3;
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



    /**
     * Returns the filled array; function reaches only getPower, and Unit keys every lookup.
     */
    public static  int[] Heier7DataByteTrain(myApplication.Function function, String Unit){

        int[] dataByte= IRT_44.load(7);

        int swingH =  0;//Swing side to side

        if(myApplication.isVaneSwingH(Unit)){ swingH =1;}


        int power=  getPower(function, Unit); // 0 or 3
        int temp = getTemp(Unit);
        int fanspeed = getFanValue(Unit);
        int mode = getModeValue(function, Unit);

        // Yields 0x80 or 0x83, since getPower returns only 0 or 3.
        dataByte[11] = 0x80+power;
        dataByte[12] = 0x00;
        dataByte[13] = 0x00;
        dataByte[14] = 0x00;
        // The fixed upper nibble 0xF0 is added to the swing bit at bit 2 and the fan code; swing
        // off with FAN_AUTO gives exactly 0xF0.
        dataByte[15] = (swingH <<2 )+0xF0+fanspeed;
        // Mode in the upper nibble, temperature minus 16 in the lower; Cool at 25 degrees gives
        // 0x19.
        dataByte[16] = (mode << 4)+temp;


        int checksum =0;
        // With 0x83, 0, 0, 0, 0xF0, 0x19 the nibbles sum to 8+3+15+1+9 = 36, 36 & 0xF = 4, 15 - 4
        // = 11, so index 17 becomes 0xB0.
        for(int i =0; i<6;i++){
            checksum+= (dataByte[i+11] & 0x0F)+((dataByte[i+11] & 0xF0)>>4);
        }

        // complement of the nibble sum, stored in the upper nibble
        dataByte[17] =(0x0F-(checksum&0xF))<<4;

        return dataByte;

    }

    /**
     * An explicit Power_off or Power_on overrides the stored state, and any nonzero result becomes
     * 3.
     */
    private static int getPower(myApplication.Function function, String Unit) {
        int power =myApplication.getPowerState(Unit) ;
        if (function == myApplication.Function.Power_off) {
            power = 0;
        }
        if (function == myApplication.Function.Power_on) {
            power = 1;
        }

        if(power==0){return 0;}else{return 3;}
    }

    /**
     * Auto becomes 23 and Dry 24 before the offset of 16; Fan and the other modes keep the stored
     * value.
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
     * Falls back to 0, the Auto code, when the mode string matches none of the five names.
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
     * Default 2 survives only in Dry; otherwise an unmatched speed string maps to FAN_AUTO.
     */
    private static int getFanValue(String Unit) {
        int fan = 2;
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
        return fan;
    }

}
