/*
 * Builds integer arrays that describe byte trains for the unit named by the heatpump string,
 * reading its settings through static getters on myApplication. Both public builders write the
 * same sixteen header values from the class constants and fixed numbers, then add a payload. The
 * short train adds one function code and its complement. The long train packs temperature, power,
 * mode, fan, vanes and the economy flag into ten bytes, followed by a checksum. Each private
 * helper turns one stored setting into its numeric code, and none of them keeps state, so they can
 * be called in any order.
 */
package com.jaldatix.idealair.PTDS;

import android.util.Log;

import com.jaldatix.idealair.myApplication;

public class PTD_003 {
    // LO
    static final int Fijitsu_LO_ON = 8; // LO_GAP & Control Filled
    static final int Fijitsu_LO_GAP = 189; // Constant

    // BP_0
    static final int Fijitsu_BP_0_ON = 8;
    static final int Fijitsu_BP_0_OFF = 8;

    // BP_1
    static final int Fijitsu_BP_1_ON = 8;
    static final int Fijitsu_BP_1_OFF = 22;

    // LB_BO
    static final int Fijitsu_LB_BO_RC = 15; // Constant ( Bit Operation Remote Control )

    // CF_BDU
    static final int Fijitsu_CF_BDU = 4; // Constant

    // LI
    static final int Fijitsu_LI_ON = 47;
    static final int Fijitsu_LI_OFF = 30;

    // LP
    static final int Fijitsu_VER_LED = 1;

    // --------------------------------------------- 2 Byte communication --------------------------------------------

    /////////// CREATE SHORT BYTE TRAINS - FUNCTIONS BIT CONTROL /////////////
    public static int[] fujitsu2ByteTrain(myApplication.Function function, String heatpump) {
        // Eighteen slots: header values at 0 to 15, the function code at 16 and its complement at
        // 17, so the array length fixes the length of the train the caller receives.
        int[] dataByte = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

        ////////////////////////// Bit Operation Control Section ( Command 1 )  /////////////////////
        dataByte[0] = Fijitsu_VER_LED ; // LP
        dataByte[1] = Fijitsu_CF_BDU ; // CF_BDU
        dataByte[2] = Fijitsu_BP_0_ON ; // BP_0
        dataByte[3] = Fijitsu_BP_1_OFF ; // BP_1
        dataByte[4] = Fijitsu_LO_ON ; // LO
        dataByte[5] = Fijitsu_LO_ON ; // LO_GAP
        ////////////////////////// Bit Operation Control Section ( Command 2 )  /////////////////////
        dataByte[6] = Fijitsu_LI_ON ; // LI
        dataByte[7] = Fijitsu_LI_OFF ; // LO_ON
        dataByte[8] = Fijitsu_BP_0_ON ; // BP_0
        dataByte[9] = Fijitsu_LO_GAP ; // LO_GAP

        dataByte[10] = Fijitsu_LB_BO_RC ; // LB_BO Bit Operation Remote Control

        // Slots 11 to 15 hold the same literal values in both builders of this class, so a change
        // here must be repeated in the long train or the two headers will disagree.
        dataByte[11] = 20 ;
        dataByte[12] = 99 ;
        dataByte[13] = 0 ;
        // Command
        dataByte[14] = 16 ;
        dataByte[15] = 16 ;

        // Power_off yields code 2, so slot 16 becomes 2 and slot 17 becomes 253; when nothing in
        // getFunctionValue matches, the pair is 0 and 255.
        dataByte[16] = getFunctionValue(function, heatpump);
        // Update complement of data
        dataByte[17] = 255 - dataByte[16];

        return dataByte;
    }

    //////////// CREATE 10 BYTE TRAINS /////////////
    public static int[] fujitsu10ByteTrain(myApplication.Function function, String heatpump) {
        int temp = myApplication.getTemp(heatpump);
        // Variables
        int power_on = 0, checksum;
        // Twenty-seven slots: header at 0 to 15, ten payload bytes at 16 to 25, and the checksum
        // at 26.
        int[] dataByte = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

        ////////////////////////// Bit Operation Control Section ( Command 1 )  /////////////////////
        dataByte[0] = Fijitsu_VER_LED ; // LP
        dataByte[1] = Fijitsu_CF_BDU ; // CF_BDU
        dataByte[2] = Fijitsu_BP_0_ON ; // BP_0
        dataByte[3] = Fijitsu_BP_1_OFF ; // BP_1
        dataByte[4] = Fijitsu_LO_ON ; // LO
        dataByte[5] = Fijitsu_LO_ON ; // LO_GAP
        ////////////////////////// Bit Operation Control Section ( Command 2 )  /////////////////////
        dataByte[6] = Fijitsu_LI_ON ; // LI
        dataByte[7] = Fijitsu_LI_OFF ; // LO_ON
        dataByte[8] = Fijitsu_BP_0_ON ; // BP_0
        dataByte[9] = Fijitsu_LO_GAP ; // LO_GAP

        dataByte[10] = Fijitsu_LB_BO_RC ; // LB_BO Bit Operation Remote Control

        dataByte[11] = 20 ;
        dataByte[12] = 99 ;
        dataByte[13] = 0 ;
        // Command
        dataByte[14] = 16 ;
        dataByte[15] = 16 ;

        /////////////// UPDATE AIR CONDITIONER DATA //////////////////

        power_on = 0 ;
        // Only an explicit Power_on request sets the low bit of slot 19; every other function,
        // including Power_off and vane changes, sends 0 there.
        if (function == myApplication.Function.Power_on) { power_on = 1; }

        dataByte[16] = 0xFE ;
        dataByte[17] = 0x09 ;
        dataByte[18] = 0x30 ;
        // Temperature minus 16 goes into the upper four bits and the power flag into bit 0: 24
        // degrees with power on gives (8 << 4) + 1 = 129, and temperatures from 16 to 31 keep the
        // value within one byte.
        dataByte[19] = (((temp - 16) << 4) + power_on) ;
        dataByte[20] = getModeValue(heatpump);
        // The fan code (0 to 4) fills the low nibble and the vane code (0 to 3) the high nibble,
        // so High fan (1) with both swings (3) gives 1 + 48 = 49.
        dataByte[21] = getFanValue(heatpump) + (getVanesValue(heatpump) << 4) ;
        dataByte[22] = 0x00 ;
        dataByte[23] = 0x00 ;
        dataByte[24] = 0x00 ;
        // This is an exact match, so any extra mode value other than Economy, such as Powerful,
        // sets 0x20.
        if (myApplication.getExtraMode(heatpump).equals("Economy")) {
            dataByte[25] = 0x00 ;
        } else {
            dataByte[25] = 0x20 ; // Standard mode
        }

        // Check sum
        checksum = 0;
        for (int i = 0; i < 10; i++) {
            checksum += dataByte[i + 16] ;
        }
        // Adds the ten payload bytes and stores (7 - sum) mod 256, because 8 + ~sum equals 7 -
        // sum. For payload 254, 9, 48, 129, 1, 0, 0, 0, 0, 32 the sum is 473 and the checksum is
        // 46.
        checksum = (8 + (~checksum)) & 255;
        Log.v("IMP", "checksum = " + checksum);
        dataByte[26] = checksum;

        return dataByte;
    }


    /**
     * The extra-mode checks run before the base mode and use substring matching, so an extra mode
     * containing Coil dry wins over any selected mode. A base mode not listed falls through the
     * switch and returns 0, the same code as Auto.
     */
    private static int getModeValue(String heatpump) {
        int returnValue = 0;

        // "Auto", "Cool", "Dry", "Heat", "Fan"
        String mode = myApplication.getMode(heatpump);
        if (myApplication.getExtraMode(heatpump).contains("Coil dry")) {
            returnValue = 8;
        } else if (myApplication.getExtraMode(heatpump).contains("10\u00b0C HEAT")) {
            returnValue = 11;
        } else {
            switch (mode) {
                case "Auto":
                    returnValue = 0;
                    break;
                case "Heat":
                    returnValue = 4;
                    break;
                case "Cool":
                    returnValue = 0x01;
                    break;
                case "Dry":
                    returnValue = 0x02;
                    break;
                case "Fan":
                    returnValue = 0x03;
                    break;
            }
        }

        return returnValue;
    }

    private static int getFanValue(String heatpump) {
        int returnValue = 0;
        // "Auto", "Low", "Med", "High", "Quiet"
        String fanSpeed = myApplication.getFanspeed(heatpump);
        // Either the digit string or the name selects a speed; 0, Auto and any unrecognised value
        // all return 0.
        if (!(fanSpeed.equals("0") || fanSpeed.equals("Auto"))) {
            if (fanSpeed.equals("4") || fanSpeed.equals("High")) {
                returnValue = 0x01;
            } else if (fanSpeed.equals("3") || fanSpeed.equals("Med")) {
                returnValue = 0x02;
            } else if (fanSpeed.equals("2") || fanSpeed.equals("Low")) {
                returnValue = 0x03;
            } else if (fanSpeed.equals("1") || fanSpeed.equals("Quiet")) {
                returnValue = 0x04;
            }
        }

        return returnValue;
    }

    /**
     * Auto vanes and fixed vanes both leave 0. Otherwise both swings give 3, horizontal alone 2
     * and vertical alone 1; the combined check must stay first, because the single-direction
     * checks would also match that case.
     */
    private static int getVanesValue(String heatpump) {
        int vanes = 0;

        if (!myApplication.isVaneAuto(heatpump)) {
            if (myApplication.isVaneSwingH(heatpump) && myApplication.isVaneSwingV(heatpump)) {
                vanes = 3;
            } else if (myApplication.isVaneSwingH(heatpump)) {
                vanes = 2;
            } else if (myApplication.isVaneSwingV(heatpump)) {
                vanes = 1;
            } else if (myApplication.isVaneFixH(heatpump)) {
            } else if (myApplication.isVaneFixV(heatpump)) {
                // Default is fix
            }
        }

        return vanes;
    }

    /**
     * Explicit Power_off and vane-change requests take priority. Only for other functions,
     * Power_on included, does the extra mode pick Economy (9) or Powerful (57); anything else
     * returns 0.
     */
    private static int getFunctionValue(myApplication.Function function, String heatpump) {
        int returnValue = 0;

        if (function == myApplication.Function.Power_off) { returnValue = twoByteFunction.Power_off.getCode(); }
        else if (function == myApplication.Function.hVanes_change) { returnValue = twoByteFunction.Set_horizontal_louver.getCode(); }
        else if (function == myApplication.Function.vVanes_change) { returnValue = twoByteFunction.Set_vertical_louver.getCode(); }
        else if (myApplication.getExtraMode(heatpump).equals("Economy")) { returnValue = twoByteFunction.Economy.getCode(); }
        else if (myApplication.getExtraMode(heatpump).equals("Powerful")) { returnValue = twoByteFunction.Powerful.getCode(); }

        return returnValue;
    }

    // 2 byte functions
    public enum twoByteFunction {
        Power_off(2),
        Economy(9),
        Powerful(57),
        Filter_reset(59),
        Set_vertical_louver(108),
        Set_horizontal_louver(121);

        private int code;
        twoByteFunction(int c) { code = c; }
        public int getCode() { return code; }
    }
}
