/*
 * Builds a 14-byte frame at indices 11–24 of the array from IRT_043.load(14). It holds a fixed
 * lead byte, then temperature, vertical swing, power, fan and mode, and a byte coding which action
 * caused the send. The last byte is an 8-bit sum of the 13 bytes before it. The getters turn
 * myApplication's string settings into the codes shifted into each byte. getOperationValue also
 * depends on the last temperature direction that myApplication records.
 */
package com.jaldatix.idealair.PTDS;

import com.jaldatix.idealair.IRTS.IRT_043;
import com.jaldatix.idealair.myApplication;

public class PTD_380 {
    static final int POWEROFF = 0x00;
    static final int POWERON = 0x01;

    static final int MODE_AUTO = 0x00;
    static final int MODE_COOL = 0x02;
    static final int MODE_DRY = 0x04;
    static final int MODE_FAN = 0x0c;
    static final int MODE_HEAT = 0x08;
    static final int MODE_DRY_FANSPD = 0x06;
    static final int MODE_AUTO_FANSPD = -1;

    static final int FAN_AUTO = 0x0a;
    static final int FAN_LOW = 0x06;
    static final int FAN_MED = 0x04;
    static final int FAN_HIGH = 0x02;

    static final int TEMP_DRY = 0x18;
    static final int TEMP_FAN = 0x18;
    static final int TEMP_AUTO = -1;

    public static int[] Heier14BByteDataTrain(myApplication.Function function, String heatpump) {
        int[] DataByte = IRT_043.load(14);

        int power_value = getPower(function, heatpump);
        int mode_value = getModeValue(heatpump);
        int fan_value = getFanValue(heatpump);
        int temp_value = getTemp(heatpump);
        // Swing on sets three bits, which the shift by 5 moves into bits 5–7 of byte 13 (0xE0).
        int vSwing_value = myApplication.isVaneSwingV(heatpump)==true? 0x07: 0x00;

        DataByte[11] = 0xa6;
        // The temperature code goes in the high nibble and the low nibble is fixed at 2; 24 °C
        // gives code 8 and so 0x82.
        DataByte[12] = (temp_value<<4)+ 0x02;
        DataByte[13] = (vSwing_value<<5);
        DataByte[14] = 0x02;
        // Power sits in bit 6, so on gives 0x40 and off gives 0x00.
        DataByte[15] = (power_value<<6);
        // The fan code goes in the high nibble; FAN_AUTO (0x0a) gives 0xA0.
        DataByte[16] = (fan_value<<4);
        DataByte[17] = 0x00;
        DataByte[18] = (mode_value<<4);
        DataByte[19] = 0x00;
        DataByte[20] = 0x00;
        DataByte[21] = 0x00;
        DataByte[22] = 0x00;
        DataByte[23] =  getOperationValue(function, heatpump);

        int SumTemp = 0x00;

        // The checksum sums bytes 11–23 and keeps the low 8 bits; a sum of 0x1A3 is stored as
        // 0xA3. Any byte changed after this loop would break the match.
        for(int i=0; i<13; i++)
            SumTemp = SumTemp + DataByte[i+11];

        DataByte[24] = SumTemp & 0xff;
        return DataByte;
    }

    /**
     * Power on and off give 5, fan change 4, mode change 6 and vertical vane 3. A temperature
     * change gives 1 unless the last temperature function was temp_change_up, which gives 0. Any
     * other function gives 0.
     */
    private static int getOperationValue(myApplication.Function function, String heatpump) {
        int Sum = 0x00;
        switch (function) {
            case Power_on:
            case Power_off:
                Sum = 0x05;
                break;
            case fanspd_change:
                Sum = 0x04;
                break;
            case temp_change:
                if (myApplication.getLastTempFunction() != myApplication.Function.temp_change_up) {
                    Sum = Sum + 0x01;
                }
                break;
            case mode_change:
                Sum = Sum + 0x06;
                break;
            case vVanes_change:
                Sum = Sum + 0x03;
                break;
        }
        return Sum;
    }

    public static int getTemp(String heatpump) {
        int temp = myApplication.getTemp(heatpump);
        if(myApplication.getMode(heatpump).equals("Auto")==true) {
            // Auto mode keeps the set temperature
        }
        // Dry replaces the set temperature with TEMP_DRY (24), which the subtraction below turns
        // into code 8.
        temp = myApplication.getMode(heatpump).equals("Dry")==true? TEMP_DRY: temp;
        int temp_value = temp-16;
        return temp_value;
    }

    public static int getPower(myApplication.Function function, String heatpump) {
        int power_value = myApplication.getPowerState(heatpump);
        power_value = function==myApplication.Function.Power_off?POWEROFF:power_value;
        power_value = function==myApplication.Function.Power_on?POWERON:power_value;
        // An explicit Power_on or Power_off overrides the stored state, and any nonzero value
        // becomes POWERON.
        power_value = power_value==0x00? POWEROFF: POWERON;
        return power_value;
    }

    public static int getModeValue(String heatpump) {
        // An unmatched mode string keeps MODE_AUTO (0).
        int mode_value = MODE_AUTO;
        mode_value = myApplication.getMode(heatpump).equals("Auto")==true? MODE_AUTO: mode_value;
        mode_value = myApplication.getMode(heatpump).equals("Heat")==true? MODE_HEAT: mode_value;
        mode_value = myApplication.getMode(heatpump).equals("Cool")==true? MODE_COOL: mode_value;
        mode_value = myApplication.getMode(heatpump).equals("Dry")==true? MODE_DRY: mode_value;
        mode_value = myApplication.getMode(heatpump).equals("Fan")==true? MODE_FAN: mode_value;
        return mode_value;
    }

    public static int getFanValue(String heatpump) {
        int fan_value = FAN_AUTO;
        if(myApplication.getMode(heatpump).equals("Auto")==true) {
            // Auto mode keeps the selected fan speed
        }
        // Dry fixes the fan code at MODE_DRY_FANSPD (0x06, the same as FAN_LOW) and ignores the
        // speed string. In other modes an unmatched speed string keeps FAN_AUTO.
        fan_value = myApplication.getMode(heatpump).equals("Dry")==true? MODE_DRY_FANSPD: fan_value;
        if(myApplication.getMode(heatpump).equals("Dry")==false) {
            fan_value = myApplication.getFanspeed(heatpump).equals("Auto") == true ? FAN_AUTO : fan_value;
            fan_value = myApplication.getFanspeed(heatpump).equals("Low") == true ? FAN_LOW : fan_value;
            fan_value = myApplication.getFanspeed(heatpump).equals("1") == true ? FAN_LOW : fan_value;
            fan_value = myApplication.getFanspeed(heatpump).equals("Med") == true ? FAN_MED : fan_value;
            fan_value = myApplication.getFanspeed(heatpump).equals("2") == true ? FAN_MED : fan_value;
            fan_value = myApplication.getFanspeed(heatpump).equals("High") == true ? FAN_HIGH : fan_value;
            fan_value = myApplication.getFanspeed(heatpump).equals("3") == true ? FAN_HIGH : fan_value;
        }
        return fan_value;
    }


}
