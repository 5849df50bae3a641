package com.jaldatix.idealair.PTDS;

import com.jaldatix.idealair.IRTS.IRT_48;
import com.jaldatix.idealair.myApplication;
import com.jaldatix.idealair.myApplication.Function;

/**
 * Fills data bytes 11-16 into the array returned by IRT_48.load(6).
 */
public class PTD_060 {
    //todo implement vertical and horizontal vane positioning


// Protocol								GREE 6-Byte

    static int vaneVPosition = 0;
    static int vaneHPosition = 0;

    static final int[] vaneVPositions = new int[] {2,3,4,5,6}; //position of vertical vanes which may be fixed for this remote
    static final int[] vaneHPositions = new int[] {2,3,4,5,6,12}; //position of horizontal vanes which may be fixed for this remote

    static int byte1 = 0;
    static int byte2 = 0;
    static int byte3 = 0;
    static int byte4 = 0;


    public static int[] Gree6BytePulseTrain(Function function, String heatpump){
        int[] dataByte = IRT_48.load(6);

         //Calculate Data Bytes

        myApplication.getPowerState(heatpump);
        if (function == Function.Power_off) {}
        if (function == Function.Power_on) {}
        // Sent in the high nibble of byte 3: 0x70 for swing, otherwise 0x10.
        int SwingVerEnabled = 0x01;
        if (myApplication.isVaneSwingV(heatpump)){
            SwingVerEnabled = 7;
        }
        // Added to 80 in byte 4, giving 86 for swing and 81 otherwise.
        int SwingHorEnabled = 0x01;
        if (myApplication.isVaneSwingH(heatpump)){
            SwingHorEnabled = 6;
        }
        // The setpoint is sent as an offset from 16, so 24 becomes 8. Auto and Dry force 8.
        int temp = myApplication.getTemp(heatpump)-16;
        if(myApplication.getMode(heatpump).equals("Auto")){
            temp = 8;
        }

        if(myApplication.getMode(heatpump).equals("Dry")){
            temp = 8;
        }

        //Byte 0
//        0000       0000
//        fan speed  mode

        dataByte[11] = (getModeValue(function, heatpump)) + (getFanValue(heatpump)<<4);

        //Byte 1
        //temp

        dataByte[12] = (temp);

        //Byte 2 //Fixed byte

        dataByte[13] = 0x20;

        //Byte 3  //vertical swing in the high nibble

        dataByte[14] = (SwingVerEnabled << 4);

        //Byte4 //horizontal swing
        dataByte[15] = 80 + SwingHorEnabled;

        //Byte5
        dataByte[16] = 2; //fixed value

        return dataByte;

    }

    /**
     * Power_off sends 0 in place of any mode. The mode takes the low nibble and the fan the high
     * nibble of byte 0.
     */
    private static int getModeValue(Function function, String heatpump){
        int result = 8; //default to auto mode

        if (function == Function.Power_off)  result = 0; else
        {
            String mode = myApplication.getMode(heatpump);
            if(mode.equals("Auto"))
                result = 8;
            else if(mode.equals("Heat"))
                result = 12;
            else if(mode.equals("Cool"))
                result = 9;
            else if(mode.equals("Dry"))
                result = 10;
            else if(mode.equals("Fan"))
                result = 11;
        }
        return result;
    }

    private static int getFanValue(String heatpump) {
        // Auto and unlisted speeds give 0.
        int result = 1; //Default low speed

        String fanSpeed = myApplication.getFanspeed(heatpump);

        if(!myApplication.getMode(heatpump).equals("Dry")) {
            if (fanSpeed.equals("Auto"))
                result = 0;
            else if (fanSpeed.equals("1") || fanSpeed.equals("Low")) {
                result = 0x01;
            } else if (fanSpeed.equals("2") || fanSpeed.equals("Med")) {
                result = 0x02;
            } else if (fanSpeed.equals("3") || fanSpeed.equals("High")) {
                result = 0x03;
            } else {
                result = 0;
            }
        }
        return result;
    }

}
