/*
 * Builds a 6-byte frame at indices 11–16 of the array from IRT_266.load(6). It holds a fixed lead
 * byte, power, and a byte packing fan, horizontal swing and mode. The Fahrenheit set temperature
 * is split into its ones digit in byte 14 and its tens digit in byte 16. Byte 15 holds an 8-bit
 * sum of bytes 11–14. The getters turn myApplication's string settings into these codes.
 */
package com.jaldatix.idealair.PTDS;

import com.jaldatix.idealair.IRTS.IRT_266;
import com.jaldatix.idealair.myApplication;

public class PTD_400 {
    static final int POWEROFF = 0x00;
    static final int POWERON = 0x01;

    static final int MODE_AUTO = 0x00;
    static final int MODE_COOL = 0x01;
    static final int MODE_DRY = 0x02;
    static final int MODE_FAN = 0x04;

    static final int FAN_AUTO = 0x00;
    static final int FAN_1 = 0x03;
    static final int FAN_2 = 0x02;
    static final int FAN_3 = 0x01;

    public static int[] IdealAir6ByteTrain(myApplication.Function function, String heatpump) {
        int[] DataByte = IRT_266.load(6);

        int power_value = getPower(function, heatpump);
        int mode_value = getModeValue(heatpump);
        int fan_value = getFanValue(heatpump);
        int temp_value = getTemp(heatpump);

        DataByte[11] = 0xcd;
        // Power sits in bit 4, so on gives 0x10.
        DataByte[12] = (power_value<<4) + 0x00;
        // Fan goes in bits 5–6, swing in bit 4 and mode in the low nibble. For example, fan code 1
        // (High) with swing on and Cool gives 0x20+0x10+0x01 = 0x31.
        DataByte[13] = (fan_value<<5) + (getVanesValue(heatpump)<<4) + (mode_value & 0x0f);
        // Takes the ones digit only; 72 °F puts 2 here and 7 in byte 16.
        DataByte[14] = temp_value % 10;

        int SumTemp = 0x00;

        // The sum covers bytes 11–14 only; the tens digit is written after it and is not included.
        for(int i=0; i<4; i++)
            SumTemp = SumTemp + DataByte[i+11];

        DataByte[15] = SumTemp & 0xff;
        DataByte[16] = temp_value / 10;
        return DataByte;
    }

    private static int getVanesValue(String heatpump) {
        boolean vane_value = myApplication.isVaneSwingH(heatpump);
        return vane_value==true? 0x01: 0x00;
    }

    public static int getTemp(String heatpump) {
        int temp = myApplication.getTemp(heatpump);
        // Truncates before adding 32, so 21 °C gives 37.8, then 37, then 69 °F.
        float temp_f = (int) (temp * 1.8);
        temp_f = temp_f + 32;
        int temp_int = Math.round(temp_f);
        return temp_int;
    }

    public static int getPower(myApplication.Function function, String heatpump) {
        int power_value = myApplication.getPowerState(heatpump);
        power_value = function==myApplication.Function.Power_off?POWEROFF:power_value;
        power_value = function==myApplication.Function.Power_on?POWERON:power_value;
        power_value = power_value==0x00? POWEROFF: POWERON;
        return power_value;
    }

    public static int getModeValue(String heatpump) {
        // Heat has no code here, so Heat and unmatched strings send MODE_COOL.
        int mode_value = MODE_COOL;
        mode_value = myApplication.getMode(heatpump).equals("Dry")==true? MODE_DRY: mode_value;
        mode_value = myApplication.getMode(heatpump).equals("Cool")==true? MODE_COOL: mode_value;
        mode_value = myApplication.getMode(heatpump).equals("Fan")==true? MODE_FAN: mode_value;
        mode_value = myApplication.getMode(heatpump).equals("Auto")==true? MODE_AUTO: mode_value;
        return mode_value;
    }

    public static int getFanValue(String heatpump) {
        int fan_value = 0x00;
        fan_value = (myApplication.getFanspeed(heatpump).equals("Low")==true || myApplication.getFanspeed(heatpump).equals("1")==true)? FAN_1: fan_value;
        fan_value = (myApplication.getFanspeed(heatpump).equals("Med")==true || myApplication.getFanspeed(heatpump).equals("2")==true)? FAN_2: fan_value;
        fan_value = (myApplication.getFanspeed(heatpump).equals("High")==true || myApplication.getFanspeed(heatpump).equals("3")==true)? FAN_3: fan_value;
        // Speed codes run inverted (Low 3, Med 2, High 1). Auto and any unmatched string give 0.
        fan_value = myApplication.getFanspeed(heatpump).equals("Auto")==true? FAN_AUTO: fan_value;
        return fan_value;
    }

}
