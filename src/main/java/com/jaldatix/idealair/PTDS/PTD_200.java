/*
 * Builds three frames: a 6-byte state frame where each data byte is preceded by its complement, a
 * 4-byte operation frame carrying a code for the function that triggered the send, and an empty
 * gap frame. The state builder stops horizontal and vertical swing from both being on. It writes
 * the change back to the stored state and sets the static vaneDirectionChanged flag, which the
 * operation frame reads, so the state frame has to be built first.
 */
package com.jaldatix.idealair.PTDS;

import com.jaldatix.idealair.IRTS.IRT_146;
import com.jaldatix.idealair.IRTS.IRT_146_147_GAP;
import com.jaldatix.idealair.IRTS.IRT_147;
import com.jaldatix.idealair.myApplication;
import com.jaldatix.idealair.myApplication.Function;

public class PTD_200 {

    /**
     * Set by the state builder when it clears one of two active swings; read when choosing
     * operation code 4 or 3.
     */
    static boolean vaneDirectionChanged = false;

    public static int[] Midea6ByteTrain(Function function, String heatpump) {
        int[] dataByte = IRT_146.load(6);


        int fanByte = getFanValue(heatpump);

        int hSwing = 0;// 0 = false
        int vSwing = 0;


        if (myApplication.isVaneSwingH(heatpump))
            hSwing = 1;
        if (myApplication.isVaneSwingV(heatpump))
            vSwing = 1;


        // only one swing direction can be active at a time
        if(myApplication.isVaneSwingH(heatpump) && myApplication.isVaneSwingV(heatpump)){
            // hVanes_change keeps horizontal swing and clears vertical; any other function keeps
            // vertical and clears horizontal. The stored state and the local bits both change.
            if(function == Function.hVanes_change) {
                myApplication.setVanesSwingV(false, heatpump);
                vSwing=0;
                vaneDirectionChanged = true;
            }
            else {
                myApplication.setVanesSwingH(false, heatpump);
                hSwing=0;
                vaneDirectionChanged = true;
            }
        }

        // Vertical swing sets bit 4 and horizontal swing sets bit 5.
        int hvSwing = (vSwing << 4) + (hSwing << 5);

        // Fan takes bits 6 and 7, so fan "1" with vertical swing gives 192 + 16 = 208 (0xD0).
        dataByte[12] = (fanByte <<6) + hvSwing + 0;
        // ~ on an int sets the upper 24 bits, so the mask keeps the byte. 0xD0 gives 0x2F.
        dataByte[11] = ~dataByte[12] & 0xFF;


        // Temperature takes the high nibble, power bit 3 and mode bits 0 to 2. 24 degrees, on and
        // Cool gives 112 + 8 + 2 = 122 (0x7A), and its complement is 0x85.
        dataByte[14] = (getTempValue(heatpump) << 4) + (getPower(function, heatpump) << 3)   + getModeValue(heatpump) ;
        dataByte[13] = ~dataByte[14] & 0xFF;

        dataByte[16] = 0xe2;
        dataByte[15] = ~dataByte[16] & 0xFF;

        return dataByte;
    }

    public static int[] Midea4ByteTrain(Function function, String heatpump) {
        int[] dataByte = IRT_147.load(4);

        dataByte[11] = 0x32;
        dataByte[12] = 0x01;

        dataByte[13] = getOperationValue(function, heatpump);


        // For values 0 to 255, 0xFF minus the byte equals its complement.
        dataByte[14] = 0xFF - dataByte[13];

        return dataByte;
    }

    public static int[] Midea0ByteGAP(Function function) {
        // "transmit" a gap of the right length for 0 bytes
        int[] dataByte = IRT_146_147_GAP.load(0);
        return dataByte;
    }


    private static int getOperationValue(Function function, String heatpump) {

        int operationValue = 0;
        // Functions not listed, power on and off among them, leave 0. A temp_change gives 5 if the
        // last temperature function was temp_change_up and 6 otherwise.
        switch (function) {
            case temp_change: {
                operationValue = myApplication.getLastTempFunction() == function.temp_change_up ? 5 : 6;

                break;
            }
            case fanspd_change: {
                operationValue = 2;

                break;
            }
            case mode_change: {
                operationValue = 1;

                break;
            }
            case vVanes_change:
            case hVanes_change: {

                operationValue = vaneDirectionChanged ? 4 : 3;

                break;
            }
        }
        return operationValue;
    }


    private static int getModeValue(String heatpump) {
        String mode = myApplication.getMode(heatpump);

        return mode.equals("Auto") ? 0 : mode.equals("Heat") ? 4 : mode.equals("Cool") ? 2 : mode.equals("Dry") ? 1 : mode.equals("Fan") ? 3 : 9;

    }



    private static int getFanValue(String heatpump) {
        // "1" gives 3, "2" gives 2 and "3" gives 1. "Auto" and other strings, word speeds such as
        // "Low" included, give 0.
        int fanValue = 0;
        String fanSpeed = myApplication.getFanspeed(heatpump);

        if (!fanSpeed.equals("Auto") ) {

            if (fanSpeed.equals("1"))
                fanValue = 3;
            else if (fanSpeed.equals("2"))
                fanValue = 2;
            else if (fanSpeed.equals("3"))
                fanValue = 1;

        }

        return fanValue;
    }



    private static int getPower(Function function, String heatpump) {
        int power = myApplication.getPowerState(heatpump);
		if (function == Function.Power_off)
			power = 0;
		if (function == Function.Power_on)
			power = 1;

        // Any nonzero state gives 1.
        return power == 0 ? 0 : 1;
    }



    private static  int getTempValue(String heatpump){
        String mode = myApplication.getMode(heatpump);

        // Dry and Auto send 7, the value a 24-degree setting produces. Other modes send temp - 17,
        // which fits the nibble for 17 to 32.
        return (mode.equals("Dry") || mode.equals("Auto")) ? 7 : myApplication.getTemp(heatpump) - 17;

    }

}
