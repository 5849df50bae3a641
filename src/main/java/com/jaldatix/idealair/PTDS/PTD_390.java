/*
 * Builds 4-byte frames at indices 11–14 of the array from IRT_265.load(4), in three variants. All
 * three share the lead byte 0x88, power and mode in byte 12, and a checksum nibble in byte 14.
 * They differ in the extra bits added to byte 12 (none, 0xc0, 0x10) and in whether byte 13 carries
 * a temperature code. The temperature is converted to Fahrenheit and stepped into a code. An
 * Economy extra mode overrides the regular mode.
 */
package com.jaldatix.idealair.PTDS;

import com.jaldatix.idealair.IRTS.IRT_265;
import com.jaldatix.idealair.myApplication;

public class PTD_390 {

    static final int POWEROFF = 0x00;
    static final int POWERON = 0x01;

    static final int MODE_COOL = 0x00;
    static final int MODE_DRY = 0x01;
    static final int MODE_FAN = 0x02;
    static final int MODE_ECONOMY = 0x06;

    static final int FAN_1 = 0x00;
    static final int FAN_2 = 0x02;
    static final int FAN_3 = 0x04;

    public static int[] Friedrich4ByteTrain(myApplication.Function function, String heatpump) {
        int[] DataByte = IRT_265.load(4);

        int power_value = getPower(function, heatpump);
        int mode_value = getModeValue(heatpump);
        int fan_value = getFanValue(heatpump);
        int temp_value = getTemp(heatpump);

        DataByte[11] = 0x88;
        // Power sits in bit 3 and mode in bits 0–2, so power on with Dry gives 0x09; MODE_ECONOMY
        // (6) still fits in the low 3 bits.
        DataByte[12] = (power_value<<3) + mode_value;
        // The temperature code, masked to 5 bits, fills bits 3–7 and the fan code (0, 2 or 4)
        // fills the low 3 bits.
        DataByte[13] = ((temp_value & 0x1f) << 3) + fan_value;

        int SumTemp = 0x00;

        // The checksum adds every nibble of bytes 11–13 and keeps 4 bits. For bytes 0x88, 0x09,
        // 0x1A the sum is 8+8+0+9+1+10 = 36 = 0x24, so byte 14 is 4.
        for(int i=0; i<3; i++)
            SumTemp = SumTemp + ((DataByte[i+11] & 0xf0)>>4) + (DataByte[i+11] & 0x0f);

        DataByte[14] = SumTemp & 0x0f;
        return DataByte;
    }

    public static int[] Friedrich4ByteTrain1(myApplication.Function function, String heatpump) {
        int[] DataByte = IRT_265.load(4);

        int power_value = getPower(function, heatpump);
        int mode_value = getModeValue(heatpump);
        int fan_value = getFanValue(heatpump);
        // The result is discarded, so byte 13 in this variant carries only the fan code.
        getTemp(heatpump);

        DataByte[11] = 0x88;
        DataByte[12] = (power_value<<3) + mode_value + 0xc0;
        DataByte[13] = fan_value;

        int SumTemp = 0x00;

        for(int i=0; i<3; i++)
            SumTemp = SumTemp + ((DataByte[i+11] & 0xf0)>>4) + (DataByte[i+11] & 0x0f);

        DataByte[14] = SumTemp & 0x0f;
        return DataByte;
    }

    public static int[] Friedrich4ByteTrain2(myApplication.Function function, String heatpump) {
        int[] DataByte = IRT_265.load(4);

        int power_value = getPower(function, heatpump);
        int mode_value = getModeValue(heatpump);
        int fan_value = getFanValue(heatpump);
        int temp_value = getTemp(heatpump);

        DataByte[11] = 0x88;
        DataByte[12] = (power_value<<3) + mode_value + 0x10;
        DataByte[13] = ((temp_value & 0x1f) << 3) + fan_value;

        int SumTemp = 0x00;

        for(int i=0; i<3; i++)
            SumTemp = SumTemp + ((DataByte[i+11] & 0xf0)>>4) + (DataByte[i+11] & 0x0f);

        DataByte[14] = SumTemp & 0x0f;
        return DataByte;
    }

    public static int getTemp(String heatpump) {
        int interim;
        int temp = myApplication.getTemp(heatpump);
        // The product is truncated to an int before 32 is added, so 22 °C gives 39.6, then 39,
        // then 71 °F; the round below then has nothing left to round.
        float temp_f = (int) (temp * 1.8);
        temp_f = temp_f + 32;
        int temp_value;
        int temp_int = Math.round(temp_f);
        // Steps above 59 F: below 16 as 2*n, from 16 up as 2*(n-16)+1
        interim = temp_int - 59;
        if (interim < 16)
            temp_value = (interim & 0x0f )*2;
        else
            temp_value = ((interim - 16) & 0x0f )*2 + 1;
        return temp_value;
    }

    public static int getPower(myApplication.Function function, String heatpump) {
        int power_value = myApplication.getPowerState(heatpump);
        power_value = function==myApplication.Function.Power_off?POWEROFF:power_value;
        power_value = function==myApplication.Function.Power_on?POWERON:power_value;
        power_value = power_value==0x00? POWEROFF: POWERON;
        return power_value;
    }

    public static int getModeValue(String heatpump) {
        // Cool is the default. Economy is checked last, so it overrides whatever mode was chosen.
        int mode_value = MODE_COOL;
        mode_value = myApplication.getMode(heatpump).equals("Dry")==true? MODE_DRY: mode_value;
        mode_value = myApplication.getMode(heatpump).equals("Cool")==true? MODE_COOL: mode_value;
        mode_value = myApplication.getMode(heatpump).equals("Fan")==true? MODE_FAN: mode_value;
        mode_value = myApplication.getExtraMode(heatpump).equals("Economy")==true? MODE_ECONOMY: mode_value;
        return mode_value;
    }

    public static int getFanValue(String heatpump) {
        int fan_value = FAN_1;
        // Dry, Low and "1" keep FAN_1. Otherwise Med/"2" gives FAN_2 and High/"3" gives FAN_3, and
        // any other string, such as Auto, stays FAN_1.
        if(myApplication.getMode(heatpump).equals("Dry")==false &&
                myApplication.getFanspeed(heatpump).equals("Low")==false &&
                myApplication.getFanspeed(heatpump).equals("1")==false) {
            fan_value = (myApplication.getFanspeed(heatpump).equals("Med")==true || myApplication.getFanspeed(heatpump).equals("2")==true)? FAN_2: fan_value;
            fan_value = (myApplication.getFanspeed(heatpump).equals("High")==true || myApplication.getFanspeed(heatpump).equals("3")==true)? FAN_3: fan_value;
        }
        return fan_value;
    }


}
