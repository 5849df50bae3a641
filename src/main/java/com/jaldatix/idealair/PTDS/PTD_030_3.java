/*
 * Builds a four-byte key-press infrared frame in the buffer from IRT_23_2.load(4). Byte 11 is
 * 0x81, byte 12 is 0x66, byte 13 is a key code chosen from the requested function, and byte 14 is
 * that code's complement. No heat-pump state is encoded apart from the last temperature direction.
 */
package com.jaldatix.idealair.PTDS;

import com.jaldatix.idealair.IRTS.IRT_23_2;
import com.jaldatix.idealair.myApplication;

public class PTD_030_3 {

    static final int POWER_OFF = 12;
    static final int POWER_ON = 0;

    static final int TEMP_AUTO = -1;
    static final int TEMP_DRY = -1;

    static final int MODE_COOL = 8;
    static final int MODE_DRY = 9;
    static final int MODE_FAN = 10;
    static final int MODE_AUTO = 11;
    static final int MODE_HEAT = 12;

    static final int MODE_AUTO_FANSPD = -1;
    static final int MODE_DRY_FANSPD = -1;

    static final int FAN_1 = 0;
    static final int FAN_2 = FAN_1 + 2;
    static final int FAN_3 = FAN_1 + 4;
    static final int FAN_4 = FAN_1 + 0;
    static final int FAN_5 = FAN_1 + 0;
    static final int FAN_AUTO = FAN_1 + 5;

    static final int[] vaneVPositions = {2, 3, 4, 5, 6};
    static int vaneVPosition = 0;
    static final int[] vaneHPositions = {2, 3, 4, 5, 6, 0x0C};
    static int vaneHPosition = 0;

    static int byte1 = 0;
    static int byte2 = 0;
    static int byte3 = 0;
    static int byte4 = 0;


    /**
     * Power_on and Power_off share code 129. temp_change sends 133 when the last temperature
     * function was temp_change_up and 138 otherwise, and any other function gives 0. A null
     * function throws NullPointerException at the switch.
     */
    private static int getKeyPressed(myApplication.Function function, String heatpump) {
        int keypressed = 0;

        switch (function) {
            case fanspd_change: keypressed = 153; break;
            case hVanes_change: keypressed = 157; break;
            case mode_change:   keypressed = 155; break;
            case Power_off:   keypressed = 129;break;
            case Power_on:    keypressed = 129;break;
            case temp_change: {
                if (myApplication.getLastTempFunction() == myApplication.Function.temp_change_up) {
                    keypressed = 133;
                }
                else {
                    keypressed = 138;
                }
            }
            break;
        }

        return keypressed;
    }

    public static int[] LG4ByteTrain(myApplication.Function function, String heatpump) {
        int[] dataByte = IRT_23_2.load(4);

        dataByte[11] = 0x81;
        dataByte[12] = (byte) 0x66;
        dataByte[13] = getKeyPressed(function, heatpump);// key pressed mapped
        // For key 129, byte 14 is 255-129 = 126, so bytes 13 and 14 always add to 255.
        dataByte[14] = 0xFF - dataByte[13];// complement of the key code

        return dataByte;
    }

}
