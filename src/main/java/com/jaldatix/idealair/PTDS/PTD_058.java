/*
 * Builds one 18-slot infrared frame: slots 0-10 copy the Gree9 header constants and slots 11-17
 * carry the data. Slot 11 packs mode, power, fan and swing from the app's stored state. Slot 16
 * carries the temperature with a fixed high nibble, and the remaining data slots are fixed values.
 * Nothing is kept between calls, so the output depends only on the function argument and the
 * stored state.
 */
package com.jaldatix.idealair.PTDS;

import com.jaldatix.idealair.myApplication;
import com.jaldatix.idealair.myApplication.Function;

public class PTD_058 {
    //todo implement vertical and horizontal vane positioning

// Protocol								GREE 9-Byte
    static final int Gree9_VER_LED = 1;
    static final int Gree9_CF_BDU = 4;
    static final int Gree9_BP_0_ON = 12;
    static final int Gree9_BP_1_OFF = 29;
    static final int Gree9_BP_1_ON = 12;
    static final int Gree9_BP_0_OFF = 10;

    static final int Gree9_LB_BO_RC = 11;
    static final int Gree9_LI_ON = 83;
    static final int Gree9_LI_OFF = 59;
    static final int Gree9_LO_ON = 12;
    static final int Gree9_LO_GAP = 92;


    /**
     * Example for slot 11: Heat (3), power on (1<<3 = 8), High fan (1<<4 = 16) and horizontal
     * swing (1<<7 = 128) give 155. Only horizontal swing sets the swing bit in this frame.
     */
    public static int[] Gree7BytePulseTrain(Function function, String heatpump) {
        int[] dataByte = {0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00};

        dataByte[0] = Gree9_VER_LED;    //preamble

        //Timing header
        dataByte[1] = Gree9_CF_BDU;
        dataByte[2] = Gree9_BP_0_ON;
        dataByte[3] = Gree9_BP_1_OFF;
        dataByte[4] = Gree9_BP_1_ON;
        dataByte[5] = Gree9_BP_0_OFF;

        dataByte[6] = Gree9_LI_ON;
        dataByte[7] = Gree9_LI_OFF;

        dataByte[8] = Gree9_LO_ON;
        dataByte[9] = Gree9_LO_GAP;
        dataByte[10] = Gree9_LB_BO_RC;

        //Data Encoding

            int power = myApplication.getPowerState(heatpump);
            // An explicit power command overrides the stored power state. Other functions send the
            // stored value.
            if (function == Function.Power_off) power = 0;
            if (function == Function.Power_on) power = 1;
            //todo implement turbo and light commands or command conflicts
            int SwingEnabled = 0x00;
            if (myApplication.isVaneSwingH(heatpump)){
                SwingEnabled = 1;}
            int temp = myApplication.getTemp(heatpump) - 16;
            if(myApplication.getMode(heatpump).equals("Auto")){
            }

            if(myApplication.getExtraMode(heatpump).contains("Jet")){

            }
            if(myApplication.getExtraMode(heatpump).contains("Light")){
            }

        dataByte[11] = (getModeValue(heatpump)) + (power<<3) +(getFanValue(heatpump)<<4) + (SwingEnabled<<7);
        //Byte 1
        dataByte[12] = 0x00;
        //Byte 2
        dataByte[13] = 0x00;
        //Byte 3
        dataByte[14] = 0x00;
        //Byte 4
        dataByte[15] = 0x01;
        //Byte 5
        dataByte[16] = (myApplication.getTemp(heatpump)-16+(2<<4));
        // Slot 16 just above takes the set point minus 16 plus 2<<4, so 24 degrees gives 8 + 32 =
        // 40. Slot 17 is a fixed closing value.
        dataByte[17] = 0x02;

        return dataByte;
    }

    /**
     * Auto and Cool both map to 0, and an unrecognised mode also yields 0.
     */
    private static int getModeValue(String heatpump) {
        int result = 0;

        String mode = myApplication.getMode(heatpump);
        if (mode.equals("Auto"))
            result = 0;
        else if (mode.equals("Heat"))
            result = 0x03;
        else if (mode.equals("Cool"))
            result = 0;
        else if (mode.equals("Dry"))
            result = 1;
        else if (mode.equals("Fan"))
            result = 2;

        return result;
    }

    /**
     * Fan codes run in reverse of speed: Low 3, Med 2, High 1, and Auto or unknown 0. Dry mode
     * keeps the default 3.
     */
    private static int getFanValue(String heatpump) {
        int result = 0x03; //Default low speed

        String fanSpeed = myApplication.getFanspeed(heatpump);

        // Putting the literal first means a null mode counts as not Dry instead of throwing.
        if(!"Dry".equals(myApplication.getMode(heatpump))) {
            if (fanSpeed.equals("Auto"))
                result = 0;
            else if (fanSpeed.equals("1") || fanSpeed.equals("Low")) {
                result = 0x03;
            } else if (fanSpeed.equals("2") || fanSpeed.equals("Med")) {
                result = 0x02;
            } else if (fanSpeed.equals("3") || fanSpeed.equals("High")) {
                result = 0x01;
            } else {
                result = 0;
            }
        }
        return result;
    }
}
