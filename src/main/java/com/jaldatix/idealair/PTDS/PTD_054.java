/*
 * Builds infrared frame data for a unit from myApplication state, in a layout where every value
 * byte is paired with its complement. Heier6DataByteTrain takes the array that IRT_46.load(6)
 * returns and writes three pairs. The first pair holds the swing flag and fan code, the second
 * holds temperature, power and mode, and the third a fixed 0xD5. No checksum is written; the
 * complements take that role.
 */
package com.jaldatix.idealair.PTDS;

import com.jaldatix.idealair.IRTS.IRT_46;
import com.jaldatix.idealair.myApplication;

public class PTD_054 {

    final static int TEMP_AUTO = -1;
    final static int TEMP_DRY = 24;

    final static int MODE_AUTO = 0;
    final static int MODE_COOL = 1;
    final static int MODE_HEAT = 4;
    final static int MODE_DRY = 2;
    final static int MODE_FAN = 3;
    final static int MODE_AUTO_FANSPD = -1;
    final static int MODE_DRY_FANSPD = -1;

    final static int POWER_OFF = 0;
    final static int POWER_ON = 1;

    final static int FAN_AUTO = 0;
    final static int FAN_1 = 3;
    final static int FAN_2 = 2;
    final static int FAN_3 = 1;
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



    public static  int[] Heier6DataByteTrain(myApplication.Function function, String Unit){

        int[] dataByte= IRT_46.load(6);

        // Starts at 2 and becomes 1 when swinging, so vanes is 0x10 or 0x08.
        int swingH =  2;//Swing side to side

        if(myApplication.isVaneSwingH(Unit)){ swingH =1;}


        int vanes=(swingH<<3);

        int fanspeed = getFanValue(Unit);
        // each data byte is followed by its complement
        dataByte[12] = vanes+(fanspeed<<5);
        // The complement lands at index 11, ahead of the byte it mirrors; swing off with FAN_1
        // gives 0x10 + 0x60 = 0x70 at 12 and 0x8F at 11.
        dataByte[11] = 0xFF - dataByte[12];


        int temp = getTemp(Unit);
        int power=  getPower(function, Unit);
        int mode = getModeValue(function, Unit);
        // Temperature minus 17 in the upper nibble, power at bit 3 and mode below it: Cool at 25
        // degrees with power on gives 0x80 + 0x08 + 1 = 0x89, and index 13 gets 0x76.
        dataByte[14]= (temp<<4) +(power<<3)+mode;
        dataByte[13]= 0xFF - dataByte[14];

        // A fixed value whose complement at index 15 is 0x2A.
        dataByte[16]=0xD5;
        dataByte[15]= 0xFF - dataByte[16];

        return dataByte;

    }


    /**
     * An explicit Power_off or Power_on overrides the stored state, and the result is reduced to 0
     * or 1 for bit 3.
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
     * Only Dry replaces the stored temperature, with 24, giving 7 after the offset of 17; Auto
     * keeps the stored value.
     */
    private static int getTemp(String unit) {
        int temp= myApplication.getTemp(unit);
        if (myApplication.getMode(unit).equals("Auto")) {
        }

        if (myApplication.getMode(unit).equals("Dry")) {
            temp = TEMP_DRY;
        }


        temp = temp-17;
        return temp;
    }

    /**
     * Codes run from 0 to 4, so they fit the three bits under the power bit; an unmatched mode
     * gives 0.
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
     * There is no Dry override, and an unmatched speed keeps 0; codes 0 to 3 fit bits 5 and 6 of
     * byte 12.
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
