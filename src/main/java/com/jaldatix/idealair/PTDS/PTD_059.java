/*
 * Encodes a 5-byte frame by filling data slots 11-15 of a template array from IRT_51.load(5). Slot
 * 11 carries the mode in its high nibble and a power code in its low nibble. Slot 12 carries fan
 * speed and temperature, and slots 13-15 are fixed values. Mode, fan and temperature come from the
 * app's stored state for the named heat pump, while the function argument can override power and
 * force the off mode code.
 */
package com.jaldatix.idealair.PTDS;

import com.jaldatix.idealair.IRTS.IRT_51;
import com.jaldatix.idealair.myApplication;
import com.jaldatix.idealair.myApplication.Function;

public class PTD_059 {
    static int vaneVPosition = 0;
    static int vaneHPosition = 0;

    static int byte1 = 0;
    static int byte2 = 0;
    static int byte3 = 0;
    static int byte4 = 0;

    static final int[] vaneVPositions = new int[] {2,3,4,5,6}; //position of vertical vanes which may be fixed for this remote
    static final int[] vaneHPositions = new int[] {2,3,4,5,6,12}; //position of horizontal vanes which may be fixed for this remote

    public static int[] Gree5Byte(Function function, String heatpump){
        int[] dataByte = IRT_51.load(5);

        //Data Encoding

        //Byte 1
//        0000       0000
//        Mode       Power
        int power = myApplication.getPowerState(heatpump);
        // Explicit power commands override the stored state. The result then becomes the
        // low-nibble code 12 for on and 11 for anything else.
        if (function == Function.Power_off) power = 0;
        if (function == Function.Power_on) power = 1;
        if (power == 1) power = 12; else power = 11;
        if (myApplication.isVaneSwingV(heatpump)){
        }
        if (myApplication.isVaneSwingH(heatpump)){
        }
        if(myApplication.getExtraMode(heatpump).contains("Sleep")){
        }

        // Temperature is an offset from 15, so 24 degrees becomes 9, while Auto forces 1 and Dry
        // forces 9. It is added to slot 12 unmasked, so it must stay within 0-15 to leave the fan
        // nibble intact.
        int temp = myApplication.getTemp(heatpump)-15;
        if(myApplication.getMode(heatpump).equals("Auto")){
            temp = 1;
        }

        if(myApplication.getMode(heatpump).equals("Dry")){
            temp = 9;
        }


        if(myApplication.getExtraMode(heatpump).contains("Turbo")){
        }

        if(myApplication.getExtraMode(heatpump).contains("Light")){
        }

        if(myApplication.getExtraMode(heatpump).contains("Health")){
        }

        if(myApplication.getExtraMode(heatpump).contains("X-Fan")){
        }

        if(myApplication.getExtraMode(heatpump).contains("Scavenging")){
        }
                                                                 //left shift operator moves every bit in the following number left by 4 spaces
        dataByte[11] = (getModeValue(function, heatpump)<<4) + power;

        //0000       0000
        //fan        temp

        dataByte[12] = (getFanValue(heatpump)<<4) + (temp);

        // Example: Cool with power on gives slot 11 = (8<<4) + 12 = 140, and Med fan at 24 degrees
        // gives slot 12 = (3<<4) + 9 = 57. Slots 13-15 hold the same values for every input.
        dataByte[13] = 4;
        dataByte[14] = 16;
        dataByte[15] = 221; //todo calculate actual checksum


        return dataByte;
    }

    /**
     * A Power_off command returns 4 whatever the stored mode, so an off frame reads (4<<4) + 11 =
     * 75 in slot 11. Otherwise Auto gives 12, Heat 9, Cool 8, Dry 10 and Fan 11, and unknown modes
     * keep 12.
     */
    private static int getModeValue(Function function, String heatpump){
        int result = 12; //default to auto mode

        if (function == Function.Power_off)  result = 4; else
        {
            String mode = myApplication.getMode(heatpump);
            if(mode.equals("Auto"))
                result = 12;
            else if(mode.equals("Heat"))
                result = 9;
            else if(mode.equals("Cool"))
                result = 8;
            else if(mode.equals("Dry"))
                result = 10;
            else if(mode.equals("Fan"))
                result = 11;
        }
        return result;
    }

    /**
     * Fan codes are Auto 1, Low 2, Med 3, High 4 and unknown 1. In Dry mode the stored speed is
     * ignored and 2 is sent.
     */
    private static int getFanValue(String heatpump) {
        int result = 2; //Default low speed

        String fanSpeed = myApplication.getFanspeed(heatpump);

        if(!myApplication.getMode(heatpump).equals("Dry")){
                if(fanSpeed.equals("Auto"))
                    result = 1;
                else if(fanSpeed.equals("1") || fanSpeed.equals("Low"))
                    result = 2;
                else if(fanSpeed.equals("2") || fanSpeed.equals("Med"))
                    result = 3;
                else if(fanSpeed.equals("3") || fanSpeed.equals("High"))
                    result = 4;
                else
                    result = 1;
            }
            return result;
        }
}
