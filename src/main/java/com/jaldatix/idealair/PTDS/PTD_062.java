/*
 * Encodes three separate 4-byte infrared frames from templates loaded from IRT_53 or IRT_54. The
 * first carries fan speed, temperature and mode, and the second carries fixed values with one
 * remote-specific case. The third is the template from IRT_54.load(0) returned unchanged. In the
 * first two frames, each data byte is written twice in a row. None of the three methods reads the
 * static fields, and the caller decides which frames are sent and in what order.
 */
package com.jaldatix.idealair.PTDS;

import com.jaldatix.idealair.IRTS.IRT_53;
import com.jaldatix.idealair.IRTS.IRT_54;
import com.jaldatix.idealair.Remotes;
import com.jaldatix.idealair.myApplication;
import com.jaldatix.idealair.myApplication.Function;

public class PTD_062 {//todo implement vertical and horizontal vane positioning
    static int vaneVPosition = 0;
    static int vaneHPosition = 0;

    static int byte1 = 0x00;
    static int byte2 = 0x00;
    static int byte3 = 0x00;
    static int byte4 = 0x00;

    static final int[] vaneVPositions = new int[] {2,3,4,5,6}; //position of vertical vanes which may be fixed for this remote
    static final int[] vaneHPositions = new int[] {2,3,4,5,6,12}; //position of horizontal vanes which may be fixed for this remote


    /**
     * Slots 11-12 both hold (fan<<4) + temp, and slots 13-14 both hold the mode code. Example: Med
     * fan (4) at 24 degrees gives (4<<4) + 9 = 73 twice, and Auto fan (15) gives 249.
     */
    public static int[] Gree4Byte1stPulseTrain(Function function, String heatpump){
        int[] dataByte = IRT_53.load(4);

        //Data Encoding

        //Bytes 1 and 2
//        0000        0000
//        FanSpeed    temp

        int temp = myApplication.getTemp(heatpump)-15;
        // Temperature is an offset from 15, so 24 degrees becomes 9, while Auto forces 1 and Dry
        // forces 9. It is added unmasked, so it must stay within 0-15 to leave the fan nibble
        // intact.
        if(myApplication.getMode(heatpump).equals("Auto")){
            temp = 1;
        }

        if(myApplication.getMode(heatpump).equals("Dry")){
            temp = 9;
        }


        dataByte[11] = (getFanValue(heatpump)<<4)+temp;

        dataByte[12] = (getFanValue(heatpump)<<4)+temp;

        //Bytes 3 and 4 mode, 2 = off

        dataByte[13] = getModeValue(function, heatpump);

        dataByte[14] = getModeValue(function, heatpump);

        return dataByte;
    }

    /**
     * The local byte1 and byte2 shadow the static fields of the same names, so those fields stay
     * untouched. GREE_014 replaces the first pair with 144, and every other remote sends 4, 4, 54,
     * 54.
     */
    public static int[] Gree4Byte2ndPulseTrain(Function function, String heatpump){
        int[] dataByte = IRT_53.load(4);

        //Data Encoding

        int byte1 = 4;
        int byte2 = 54;

        if(myApplication.getRemote(heatpump) == Remotes.GREE_014) {
            byte1 = 144;
        }

        dataByte[11] = byte1;
        dataByte[12] = byte1;

        dataByte[13] = byte2;
        dataByte[14] = byte2;


        return dataByte;
    }

    /**
     * Returns the IRT_54 template loaded with a length of 0 and writes no data slots.
     */
    public static int[] Gree4BlankPulseTrain(){
        int[] dataByte = IRT_54.load(0);

        return dataByte;
    }
    /**
     * A Power_off command yields 2 whatever the stored mode. Otherwise Auto gives 14, Heat 12,
     * Cool 10, Dry 11 and Fan 8, and unknown names keep 14.
     */
    private static int getModeValue(Function function, String heatpump){
        int result = 14; //default to auto mode

        if (function == Function.Power_off)  result = 2; else
        {
            String mode = myApplication.getMode(heatpump);
            if(mode.equals("Auto"))
                result = 14;
            else if(mode.equals("Heat"))
                result = 12;
            else if(mode.equals("Cool"))
                result = 10;
            else if(mode.equals("Dry"))
                result = 11;
            else if(mode.equals("Fan"))
                result = 8;
        }
        return result;
    }

    /**
     * Fan codes are Auto or unknown 15, Low 2, Med 4 and High 6. In Dry mode the stored speed is
     * ignored and 2 is sent.
     */
    private static int getFanValue(String heatpump) {
        int result = 2; //Default low speed

        String fanSpeed = myApplication.getFanspeed(heatpump);

        if(!myApplication.getMode(heatpump).equals("Dry")) {
            if (fanSpeed.equals("Auto"))
                result = 15;
            else if (fanSpeed.equals("1") || fanSpeed.equals("Low")) {
                result = 2;
            } else if (fanSpeed.equals("2") || fanSpeed.equals("Med")) {
                result = 4;
            } else if (fanSpeed.equals("3") || fanSpeed.equals("High")) {
                result = 6;
            } else {
                result = 15;
            }
        }
        return result;
    }

}
