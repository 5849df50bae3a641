/*
 * Builds byte trains of two shapes for the unit named by the heatpump string. The seventeen-value
 * trains end in a single command code with no complement. The twenty-six-value state train has
 * nine payload bytes and a checksum. Every builder writes the same sixteen header values first.
 * getFunctionValue picks the single code by testing power, then remote type and vane flags, then
 * the extra mode, and borrows the Economy and Powerful codes from PTD_003. The two JW19 builders
 * skip that choice and always send the vertical start or stop code. The state train takes
 * temperature, mode and fan from myApplication and clears the vertical swing bit for four remote
 * types.
 */
package com.jaldatix.idealair.PTDS;

import android.util.Log;

import com.jaldatix.idealair.Remotes;
import com.jaldatix.idealair.myApplication;

public class PTD_004 {
    // LP
    static final int Fujitsu_VER_LED = 1;

    // CF_BDU
    static final int Fujitsu_CF_BDU = 4;

    // BP_0
    static final int Fujitsu_BP_0_ON = 8;
    static final int Fujitsu_BP_0_OFF = 8;

    // BP_1
    static final int Fujitsu_BP_1_ON = 8;
    static final int Fujitsu_BP_1_OFF = 22;

    // LI
    static final int Fujitsu_LI_ON = 47;
    static final int Fujitsu_LI_OFF = 30;

    // LO
    static final int Fujitsu_LO_ON = 8; // LO_GAP & Control Filled

    // LO_GAP
    static final int Fujitsu_LO_GAP = 189; // Constant

    // LB_BO
    static final int Fujitsu_LB_BO_RC = 15; // Constant ( Bit Operation Remote Control )

    // --------------------------------------------- 1 Byte communication --------------------------------------------

    /////////// CREATE SHORT BYTE TRAINS - FUNCTIONS BIT CONTROL /////////////
    public static int[] fujitsu1ByteTrain(myApplication.Function function, String heatpump) {
        // Seventeen slots: header at 0 to 15 and one command byte at 16, with no complement after
        // it.
        int[] dataByte = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

        ////////////////////////// Bit Operation Control Section ( Command 1 )  /////////////////////
        dataByte[0] = Fujitsu_VER_LED ; // LP
        dataByte[1] = Fujitsu_CF_BDU ; // CF_BDU
        dataByte[2] = Fujitsu_BP_0_ON ; // BP_0
        dataByte[3] = Fujitsu_BP_1_OFF ; // BP_1
        dataByte[4] = Fujitsu_LO_ON ; // LO
        dataByte[5] = Fujitsu_LO_ON ; // LO_GAP
        ////////////////////////// Bit Operation Control Section ( Command 2 )  /////////////////////
        dataByte[6] = Fujitsu_LI_ON ; // LI
        dataByte[7] = Fujitsu_LI_OFF ; // LO_ON
        dataByte[8] = Fujitsu_BP_0_ON ; // BP_0
        dataByte[9] = Fujitsu_LO_GAP ; // LO_GAP

        dataByte[10] = Fujitsu_LB_BO_RC ; // LB_BO Bit Operation Remote Control

        // Every builder in this class writes these same literal values into slots 11 to 15, so a
        // change here must be made in all of them.
        dataByte[11] = 20 ;
        dataByte[12] = 99 ;
        dataByte[13] = 0 ;
        // Command
        dataByte[14] = 16 ;
        dataByte[15] = 16 ;

        // For example, Power_off puts 2 in slot 16; a function with no matching branch leaves 0.
        dataByte[16] = getFunctionValue(function, heatpump);
        return dataByte;
    }

    /**
     * Command codes for slot 16; each louver's start and stop codes differ by one (109/108
     * vertical, 122/121 horizontal).
     */
    public enum oneByteFunction {
        Power_off(2),
        Vertical_louver_start(109),
        Vertical_louver_stop(108),
        Horizontal_louver_start(122),
        Horizontal_louver_stop(121);

        private int code;
        oneByteFunction(int c) { code = c; }
        public int getCode() { return code; }
    }

    /**
     * Ignores both arguments and always returns the header followed by the vertical start code
     * 109.
     */
    public static int[] fujitsuJW19SwingByteTrain(myApplication.Function function, String heatpump) {
        int[] dataByte = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

        ////////////////////////// Bit Operation Control Section ( Command 1 )  /////////////////////
        dataByte[0] = Fujitsu_VER_LED ; // LP
        dataByte[1] = Fujitsu_CF_BDU ; // CF_BDU
        dataByte[2] = Fujitsu_BP_0_ON ; // BP_0
        dataByte[3] = Fujitsu_BP_1_OFF ; // BP_1
        dataByte[4] = Fujitsu_LO_ON ; // LO
        dataByte[5] = Fujitsu_LO_ON ; // LO_GAP
        ////////////////////////// Bit Operation Control Section ( Command 2 )  /////////////////////
        dataByte[6] = Fujitsu_LI_ON ; // LI
        dataByte[7] = Fujitsu_LI_OFF ; // LO_ON
        dataByte[8] = Fujitsu_BP_0_ON ; // BP_0
        dataByte[9] = Fujitsu_LO_GAP ; // LO_GAP

        dataByte[10] = Fujitsu_LB_BO_RC ; // LB_BO Bit Operation Remote Control

        dataByte[11] = 20 ;
        dataByte[12] = 99 ;
        dataByte[13] = 0 ;
        // Command
        dataByte[14] = 16 ;
        dataByte[15] = 16 ;

        // SetVertical[outside]Swing
        dataByte[16] = oneByteFunction.Vertical_louver_start.getCode();
        return dataByte;
    }

    /**
     * Ignores both arguments and always returns the header followed by the vertical stop code 108.
     */
    public static int[] fujitsuJW19FixByteTrain(myApplication.Function function, String heatpump) {
        int[] dataByte = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

        ////////////////////////// Bit Operation Control Section ( Command 1 )  /////////////////////
        dataByte[0] = Fujitsu_VER_LED ; // LP
        dataByte[1] = Fujitsu_CF_BDU ; // CF_BDU
        dataByte[2] = Fujitsu_BP_0_ON ; // BP_0
        dataByte[3] = Fujitsu_BP_1_OFF ; // BP_1
        dataByte[4] = Fujitsu_LO_ON ; // LO
        dataByte[5] = Fujitsu_LO_ON ; // LO_GAP
        ////////////////////////// Bit Operation Control Section ( Command 2 )  /////////////////////
        dataByte[6] = Fujitsu_LI_ON ; // LI
        dataByte[7] = Fujitsu_LI_OFF ; // LO_ON
        dataByte[8] = Fujitsu_BP_0_ON ; // BP_0
        dataByte[9] = Fujitsu_LO_GAP ; // LO_GAP

        dataByte[10] = Fujitsu_LB_BO_RC ; // LB_BO Bit Operation Remote Control

        dataByte[11] = 20 ;
        dataByte[12] = 99 ;
        dataByte[13] = 0 ;
        // Command
        dataByte[14] = 16 ;
        dataByte[15] = 16 ;

        // SetVertical[outside]Fix
        dataByte[16] = oneByteFunction.Vertical_louver_stop.getCode();
        return dataByte;
    }

    /**
     * Power_off wins outright. For remotes AR_JW19, AR_JW1 and AR_JW28, a horizontal change with
     * horizontal swing off sends stop (121) even without a fix flag. Next, the fix flags send stop
     * codes and other vane changes send start codes (122 or 109). Only non-vane functions reach
     * Economy 9 or Powerful 57; anything else returns 0.
     */
    private static int getFunctionValue(myApplication.Function function, String heatpump) {
        int returnValue = 0;

        if (function == myApplication.Function.Power_off) { returnValue = oneByteFunction.Power_off.getCode(); }
        else {
            // These three remote tests share one outcome and differ only in the remote compared.
            if ((myApplication.getRemote(heatpump) == Remotes.AR_JW19) &&
                ((function == myApplication.Function.hVanes_change) && (!myApplication.isVaneSwingH(heatpump)))) {
                returnValue = oneByteFunction.Horizontal_louver_stop.getCode();
            } else if ((myApplication.getRemote(heatpump) == Remotes.AR_JW1) &&
                ((function == myApplication.Function.hVanes_change) && (!myApplication.isVaneSwingH(heatpump)))) {
                returnValue = oneByteFunction.Horizontal_louver_stop.getCode();
            } else if ((myApplication.getRemote(heatpump) == Remotes.AR_JW28) &&
                    ((function == myApplication.Function.hVanes_change) && (!myApplication.isVaneSwingH(heatpump)))) {
                returnValue = oneByteFunction.Horizontal_louver_stop.getCode();
            } else if ((function == myApplication.Function.hVanes_change) && myApplication.isVaneFixH(heatpump)) {
                returnValue = oneByteFunction.Horizontal_louver_stop.getCode();
            } else if ((function == myApplication.Function.vVanes_change) && myApplication.isVaneFixV(heatpump)) {
                // Default is fix
                returnValue = oneByteFunction.Vertical_louver_stop.getCode();
            }
            else if (function == myApplication.Function.hVanes_change) { returnValue = oneByteFunction.Horizontal_louver_start.getCode(); }
            else if (function == myApplication.Function.vVanes_change) { returnValue = oneByteFunction.Vertical_louver_start.getCode(); }
            else if (myApplication.getExtraMode(heatpump).equals("Economy")) { returnValue = PTD_003.twoByteFunction.Economy.getCode(); }
            else if (myApplication.getExtraMode(heatpump).equals("Powerful")) { returnValue = PTD_003.twoByteFunction.Powerful.getCode(); }
        }

        return returnValue;
    }

    // --------------------------------------------- 9 Byte communication --------------------------------------------

    //////////// CREATE 9 BYTE TRAINS /////////////
    public static int[] fujitsu9ByteTrain(myApplication.Function function, String heatpump) {
        int temp = myApplication.getTemp(heatpump);
        // Variables
        int power_on = 0, checksum;
        // Twenty-six slots: header at 0 to 15, nine payload bytes at 16 to 24, and the checksum at
        // 25.
        int[] dataByte = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

        ////////////////////////// Bit Operation Control Section ( Command 1 )  /////////////////////
        dataByte[0] = Fujitsu_VER_LED ; // LP
        dataByte[1] = Fujitsu_CF_BDU ; // CF_BDU
        dataByte[2] = Fujitsu_BP_0_ON ; // BP_0
        dataByte[3] = Fujitsu_BP_1_OFF ; // BP_1
        dataByte[4] = Fujitsu_LO_ON ; // LO
        dataByte[5] = Fujitsu_LO_ON ; // LO_GAP
        ////////////////////////// Bit Operation Control Section ( Command 2 )  /////////////////////
        dataByte[6] = Fujitsu_LI_ON ; // LI
        dataByte[7] = Fujitsu_LI_OFF ; // LO_ON
        dataByte[8] = Fujitsu_BP_0_ON ; // BP_0
        dataByte[9] = Fujitsu_LO_GAP ; // LO_GAP

        dataByte[10] = Fujitsu_LB_BO_RC ; // LB_BO Bit Operation Remote Control

        dataByte[11] = 20 ;
        dataByte[12] = 99 ;
        dataByte[13] = 0 ;
        // Command
        dataByte[14] = 16 ;
        dataByte[15] = 16 ;

        /////////////// UPDATE AIR CONDITIONER DATA //////////////////
        
        dataByte[16] = 0xFC ;
        dataByte[17] = 0x08 ;
        dataByte[18] = 0x30 ;
        power_on = 0 ;
        // Only an explicit Power_on sets bit 0 of slot 19; any other function, such as a mode or
        // fan change, sends 0. At 24 degrees with power on the byte is (8 << 4) + 1 = 129.
        if (function == myApplication.Function.Power_on) { power_on = 1; }
        dataByte[19] = (((temp - 16) << 4) + power_on);
        dataByte[20] = getModeValue(heatpump);
        boolean vSwingOn = false ;
        if (myApplication.isVaneSwingV(heatpump)) { vSwingOn = true; }
        // For these four remotes the vertical swing bit is always cleared, even when vertical
        // swing is stored as on.
        if (((myApplication.getRemote(heatpump) == Remotes.AR_JW19) ||
            (myApplication.getRemote(heatpump) == Remotes.AR_JW1) ||
            (myApplication.getRemote(heatpump) == Remotes.AR_JE5) ||
            (myApplication.getRemote(heatpump) == Remotes.AR_JW28))
            ) { vSwingOn = false; }
        // The fan code goes in the low nibble and the swing flag in bit 4, so Med fan (2) with
        // swing kept on gives 2 + 16 = 18.
        dataByte[21] =  getFanValue(heatpump) + ((vSwingOn?1:0) << 4);
        dataByte[22] = 0x00 ;
        dataByte[23] = 0x00 ;
        dataByte[24] = 0x00 ;

        // Check sum
        checksum = 0;
        for (int i = 0; i < 9; i++) {
            checksum += dataByte[i + 16] ;
        }
        // Adds nine payload bytes and stores (4 - sum) mod 256, since 5 + ~sum equals 4 - sum.
        // Payload 252, 8, 48, 129, 1, 0, 0, 0, 0 sums to 438, giving 78.
        checksum = (5 + (~checksum)) & 255;
        Log.v("IMP", "checksum = " + checksum);
        dataByte[25] = checksum;

        return dataByte;
    }

    /**
     * Maps the base mode string alone, so CoilDry and 10cHeat arrive here as mode values rather
     * than extra modes; unmatched strings return 0, like Auto.
     */
    private static int getModeValue(String heatpump) {
        int returnValue = 0;

        // "Auto", "Cool", "Dry", "Heat", "Fan"
        String mode = myApplication.getMode(heatpump);
        switch (mode) {
            case "Auto":
                returnValue = 0;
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
            case "Heat":
                returnValue = 0x04;
                break;
            case "CoilDry":
                returnValue = 0x8;
                break;
            case "10cHeat":
                returnValue = 0xB;
                break;
        }
        return returnValue;
    }

    /**
     * Digit strings and names select the same code, High 1 to Quiet 4; 0, Auto and unrecognised
     * values return 0.
     */
    private static int getFanValue(String heatpump) {
        int returnValue = 0;
        // "Auto", "Low", "Med", "High", "Quiet"
        String fanSpeed = myApplication.getFanspeed(heatpump);
        if (!((fanSpeed.equals("0")) || (fanSpeed.equals("Auto")))) {
            if ((fanSpeed.equals("4")) || (fanSpeed.equals("High"))) {
                returnValue = 0x01;
            } else if ((fanSpeed.equals("3")) || (fanSpeed.equals("Med"))) {
                returnValue = 0x02;
            } else if ((fanSpeed.equals("2")) || (fanSpeed.equals("Low"))) {
                returnValue = 0x03;
            } else if ((fanSpeed.equals("1")) || (fanSpeed.equals("Quiet"))) {
                returnValue = 0x04;
            }
        }

        return returnValue;
    }

}
