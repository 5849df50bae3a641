/*
 * Builds a 14-byte frame at indices 11–24. The base array and first byte depend on whether
 * myApplication's temperature unit string contains "f". In that case byte 15 carries the
 * Fahrenheit set temperature minus 60 and byte 18 is zero. Otherwise byte 15 is zero and byte 18
 * carries 31 minus the Celsius set temperature. Power, mode, and fan with horizontal swing fill
 * bytes 16, 17 and 19. Byte 24 is the 8-bit sum of bytes 11–23.
 */
package com.jaldatix.idealair.PTDS;

import com.jaldatix.idealair.IRTS.IRT_267;
import com.jaldatix.idealair.IRTS.IRT_267_1;
import com.jaldatix.idealair.myApplication;

public class PTD_401 {
    static final int POWEROFF = 0x00;
    static final int POWERON = 0x04;

    static final int MODE_AUTO = 0x08;
    static final int MODE_HEAT = 0x01;
    static final int MODE_COOL = 0x03;
    static final int MODE_DRY = 0x02;
    static final int MODE_FAN = 0x07;

    static final int FAN_AUTO = 0x00;
    static final int FAN_1 = 0x02;
    static final int FAN_2 = 0x03;
    static final int FAN_3 = 0x05;
    static final int FAN_4 = 0x00;
    static final int FAN_5 = 0x00;

    static final int TEMP_DRY = 0x18;
    static final int TEMP_FAN = -1;
    static final int TEMP_AUTO = -1;
    static final int MODE_DRY_FANSPD = 0x02;
    static final int MODE_AUTO_FANSPD = -1;

    static int vaneVPosition=0x00;
    static int vaneHPosition=0x00;

    static int byte1=0x00;
    static int byte2=0x00;
    static int byte3=0x00;
    static int byte4=0x00;

    public static int[] IdealAir14ByteDataTrain(myApplication.Function function, String heatpump) {
        int[] DataByte;

        if(myApplication.getTempertureUnit().contains("f")){
            DataByte = IRT_267.load(14);
        }else{
            DataByte = IRT_267_1.load(14);
        }

        // Swing on sets three bits, which land in bits 3–5 of byte 19 (0x38) below.
        int vHaneSwing_value = myApplication.isVaneSwingH(heatpump)==true? 0x07: 0x00;

        //Byte 1
        if(myApplication.getTempertureUnit().contains("f")){
            DataByte[11] = 0x35;
        }else {
            DataByte[11] = 0x23;
        }

        //Byte 2
        DataByte[12] = 0xcb;

        //Byte 3
        DataByte[13] = 0x26;

        //Byte 4
        DataByte[14] = 0x01;

        //Byte 5 (Fahrenheit - 60)
        if(myApplication.getTempertureUnit().contains("f")){
            int temp_value = getTemp(heatpump);
            // getTemp returns Celsius, and here the full product is rounded. 22 °C gives 71.6,
            // rounded to 72, so 12; Dry's fixed 24 gives 75.2, then 75, so 15.
            int temp_f = Math.round((float) (temp_value*1.8 + 32)) - 60;
            DataByte[15] = temp_f;
        }else{
            DataByte[15] = 0x00;
        }


        //Byte 6
        DataByte[16] = getPower(function, heatpump) | 0x20;

        //Byte 7
        DataByte[17] = getModeValue(heatpump);

        //Byte 8
        if(myApplication.getTempertureUnit().contains("f")){
            DataByte[18] = 0x0;
        }else{
            // Celsius is inverted from 31, so 24 gives 7 and 16 gives 15.
            DataByte[18] = 31 - getTemp(heatpump);
        }

        //Byte 9
        DataByte[19] = getFanValue(heatpump) | (vHaneSwing_value << 3);

        //Byte 10
        DataByte[20] = 0x00;

        //Byte 11
        DataByte[21] = 0x00;

        //Byte 12
        DataByte[22] = 0x00;

        //Byte 13
        DataByte[23] = 0x00;

        //Byte 14-(Sum of Byte 1 to 13)
        int SumTemp = 0x00;

        // Sums bytes 11–23 and keeps the low 8 bits for byte 24; every byte must be set before
        // this loop.
        for(int i=0; i<13; i++)
            SumTemp = SumTemp + DataByte[i+11];

        int test1 = SumTemp & 0xff;
        DataByte[24] = test1;

        return DataByte;
    }

    public static int getPower(myApplication.Function function, String heatpump) {
        int power_value = myApplication.getPowerState(heatpump);
        power_value = function==myApplication.Function.Power_off?POWEROFF:power_value;
        power_value = function==myApplication.Function.Power_on?POWERON:power_value;
        power_value = power_value==0x00? POWEROFF: POWERON;
        return power_value;
    }

    public static int getTemp(String heatpump) {
        int temp = myApplication.getTemp(heatpump);
        if(myApplication.getMode(heatpump).equals("Auto")==true) {
            // Auto mode keeps the set temperature
        }
        // Dry replaces the set temperature with 24 °C (0x18). Both unit branches take this Celsius
        // value.
        temp = myApplication.getMode(heatpump).equals("Dry")==true? TEMP_DRY: temp;
        return  temp;
    }

    public static int getModeValue(String heatpump) {
        // An unmatched mode string keeps MODE_AUTO (0x08).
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
        // Dry fixes the code at 0x02, the same as FAN_1. Speeds "4" and "5" give 0, the same as
        // Auto.
        fan_value = myApplication.getMode(heatpump).equals("Dry")==true? MODE_DRY_FANSPD: fan_value;
        if(myApplication.getMode(heatpump).equals("Dry")==false) {
            fan_value = myApplication.getFanspeed(heatpump).equals("Auto") ? FAN_AUTO : fan_value;
            fan_value = (myApplication.getFanspeed(heatpump).equals("Low") || myApplication.getFanspeed(heatpump).equals("1")) ? FAN_1 : fan_value;
            fan_value = (myApplication.getFanspeed(heatpump).equals("Med") || myApplication.getFanspeed(heatpump).equals("2")) ? FAN_2 : fan_value;
            fan_value = (myApplication.getFanspeed(heatpump).equals("High") || myApplication.getFanspeed(heatpump).equals("3")) ? FAN_3 : fan_value;
            fan_value = (myApplication.getFanspeed(heatpump).equals("4")) ? FAN_4 : fan_value;
            fan_value = (myApplication.getFanspeed(heatpump).equals("5")) ? FAN_5 : fan_value;
        }
        return fan_value;
    }
}
