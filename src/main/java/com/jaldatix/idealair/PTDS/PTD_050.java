/*
 * Builds the data bytes of one infrared frame for a unit from the state that myApplication holds
 * for it. Heier7DataByteTrain starts from the array that IRT_44.load(7) returns and asks the
 * private helpers for power, temperature, fan and mode codes. It writes those codes into indices
 * 11 to 16 and puts a nibble checksum at index 17. The helpers keep no state of their own: each
 * value is read from myApplication on every call, so the frame always reflects the stored state at
 * the moment it is built.
 */
package com.jaldatix.idealair.PTDS;

import com.jaldatix.idealair.IRTS.IRT_44;
import com.jaldatix.idealair.myApplication;

public class PTD_050 {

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
     * Returns the filled array; function only matters to getPower, where Power_off or Power_on
     * overrides the stored power state, and Unit keys every lookup.
     */
    public static  int[] Heier7DataByteTrain(myApplication.Function function, String Unit){

        int[] dataByte= IRT_44.load(7);

        int swingH =  0;//Swing side to side

        if(myApplication.isVaneSwingH(Unit)){ swingH =1;}


        int power=  getPower(function, Unit); // 0 or 3
        int temp = getTemp(Unit);
        int fanspeed = getFanValue(Unit);
        int mode = getModeValue(function, Unit);

        // getPower yields only 0 or 3, so this byte is 0x80 or 0x83.
        dataByte[11] = 0x80+power;
        dataByte[12] = 0x00;
        dataByte[13] = 0x00;
        dataByte[14] = 0x00;
        // Swing sits at bit 2 and the fan code in the bits below it; swing on with FAN_1 (2) gives
        // 4 + 2 = 6.
        dataByte[15] = (swingH <<2 )+fanspeed;
        // Mode fills the upper nibble and temperature minus 16 the lower one, so Cool at 25
        // degrees gives (1 << 4) + 9 = 0x19; a stored temperature above 31 would carry into the
        // mode nibble.
        dataByte[16] = (mode << 4)+temp;


        int checksum =0;
        // Both nibbles of bytes 11 to 16 are summed: 0x83, 0, 0, 0, 0x06, 0x19 gives 8+3+6+1+9 =
        // 27, 27 & 0xF = 11, 15 - 11 = 4, so index 17 becomes 0x40.
        for(int i =0; i<6;i++){
            checksum+= (dataByte[i+11] & 0x0F)+((dataByte[i+11] & 0xF0)>>4);
        }

        // complement of the nibble sum, stored in the upper nibble
        dataByte[17] =(0x0F-(checksum&0xF))<<4;

        return dataByte;

    }

    /**
     * Maps the triggering function to an operation code; temp_change gives 0 when the last
     * temperature step was up and 1 otherwise, and any function not listed keeps 0.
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
     * Starts from the stored power state, lets an explicit Power_off or Power_on override it, then
     * turns any nonzero value into 3.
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
     * Auto and Dry replace the stored temperature with 23 and 24, other modes keep it, and the
     * result is offset by 16, so Dry yields 8.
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
     * An unrecognised mode string leaves 0, which is the same code as Auto.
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
     * The fan starts at 2 and keeps it in Dry whatever speed is stored; elsewhere numeric or word
     * speeds are matched and any other string gives FAN_AUTO, which shares 0 with FAN_4 and FAN_5.
     */
    private static int getFanValue(String Unit) {
        int fan = 2;
        String fanspeed = myApplication.getFanspeed(Unit);

        if (myApplication.getMode(Unit) == "Auto") {
        }

        // in Dry mode the default fan value is kept
        if (!myApplication.getMode(Unit).equals("Dry")) {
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
