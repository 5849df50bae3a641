/*
 * Encodes a 14-byte frame by filling slots 11-24 of a template from IRT_52.load(14). The slots
 * hold five fixed 17s, a power byte, a mode byte, an inverted temperature, a fan and swing byte,
 * four zero bytes and an 8-bit additive checksum. All values come from the app's stored state,
 * with the function argument deciding power commands, and no state is kept between calls.
 */
package com.jaldatix.idealair.PTDS;

import com.jaldatix.idealair.IRTS.IRT_52;
import com.jaldatix.idealair.myApplication;
import com.jaldatix.idealair.myApplication.Function;

public class PTD_061 {

    public static int[] Gree14Byte(Function function, String heatpump){
        int[] dataByte = IRT_52.load(14);

        //Data Encoding
        int power = myApplication.getPowerState(heatpump);
        if (function == Function.Power_off) power = 0;
        if (function == Function.Power_on) power = 1;
        // On becomes 4, so slot 16 reads 36 for on and 32 for off.
        if (power == 1) power = 4;
        int SwingHorEnabled = 0x00;
        if (myApplication.isVaneSwingV(heatpump)){
        }
        if (myApplication.isVaneSwingH(heatpump)){
            SwingHorEnabled = 1;
        }
        if(myApplication.getExtraMode(heatpump).contains("Sleep")){
        }

        // The temperature is taken as an offset from 16 and then sent as 15 minus that offset, so
        // 24 degrees gives 8 and slot 18 = 7. Auto uses 7, which is sent as 8, and Dry uses 8,
        // which is sent as 7.
        int temp = myApplication.getTemp(heatpump)-16;
        if(myApplication.getMode(heatpump).equals("Auto")){
            temp = 7;
        }

        if(myApplication.getMode(heatpump).equals("Dry")){
            temp = 8;
        }

        //Bytes 11-15 fixed
        dataByte[11] = 17;
        dataByte[12] = 17;
        dataByte[13] = 17;
        dataByte[14] = 17;
        dataByte[15] = 17;

        //Byte 16 Power on = 36
//        power off = 32

        dataByte[16] = 32 + power;

        //Byte 17 Mode
        dataByte[17] = getModeValue(heatpump);

        //Byte 18 Temp
        dataByte[18] = 15-temp;

        //Byte 19 fan and swingh

        dataByte[19] = 16 + (SwingHorEnabled<<3) + getFanValue(heatpump);

        //Byte 20
        dataByte[20] = 0;

        //Byte 21
        dataByte[21] = 0;

        //Byte 22
        dataByte[22] = 0;
        //Byte 23
        dataByte[23] = 0;

        //Byte 24 = checksum

        int checksum = 0x00;
        // Sums the 13 slots 11-23 and keeps only the low 8 bits. Example: 5×17 + 36 (on) + 3
        // (Cool) + 7 (24 degrees) + 30 = 161.
        for(int x = 0; x < 13;x++){
            checksum += dataByte[x + 11];
        }
        checksum = checksum & 0xFF;
        dataByte[24] = checksum;

        return dataByte;
    }

    /**
     * Maps Auto to 8, Heat to 1, Cool to 3, Dry to 2 and Fan to 7. Unknown names keep 8.
     */
    private static int getModeValue(String heatpump){
        int result = 8; //default to auto mode

            String mode = myApplication.getMode(heatpump);
            if(mode.equals("Auto"))
                result = 8;
            else if(mode.equals("Heat"))
                result = 1;
            else if(mode.equals("Cool"))
                result = 3;
            else if(mode.equals("Dry"))
                result = 2;
            else if(mode.equals("Fan"))
                result = 7;

        return result;
    }

    /**
     * Fan codes are Auto 0, Low 2, Med 6, High 4 and unknown 0, and Dry keeps 2. These form the
     * low bits of slot 19, so horizontal swing with a Med fan gives 16 + 8 + 6 = 30.
     */
    private static int getFanValue(String heatpump) {
        int result = 2; //Default low speed

        String fanSpeed = myApplication.getFanspeed(heatpump);

        if (!"Dry".equals(myApplication.getMode(heatpump))) {
            if (fanSpeed.equals("Auto"))
                result = 0;
            else if (fanSpeed.equals("1") || fanSpeed.equals("Low")) {
                result = 2;
            } else if (fanSpeed.equals("2") || fanSpeed.equals("Med")) {
                result = 6;
            } else if (fanSpeed.equals("3") || fanSpeed.equals("High")) {
                result = 4;
            } else {
                result = 0;
            }
        }
        return result;
    }
}
