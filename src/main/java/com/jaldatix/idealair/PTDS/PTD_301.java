/*
 * Builds two fixed-layout arrays for an infrared protocol without a loader: an 18-entry preamble
 * and a 26-entry state frame. Both start with the same eleven protocol constants at indices 0 to
 * 10 and the same header at 11 to 14. The state frame then fills mode, power, temperature, fan and
 * vane fields from myApplication and appends a plain byte-sum checksum.
 */
package com.jaldatix.idealair.PTDS;

import android.util.Log;

import com.jaldatix.idealair.myApplication;
import com.jaldatix.idealair.myApplication.Function;

public class PTD_301 {

    static final int Daikin_LI_ON = 0x40;  ///汽车空调引导信息3 ON
    static final int Daikin_LI_OFF = 0x24;  ///汽车空调引导信息3 OFF
    static final int Daikin_LO_ON = 0x07;   ///汽车空调引导结束1 ON
    static final int Daikin_LO_GAP= 0x84;
    static final int Daikin_BP_0_ON = 0x07;     ///汽车空调 信息位 0
    static final int Daikin_BP_0_OFF = 0x0E;     ///汽车空调 信息位 0
    static final int Daikin_BP_1_ON = 0x07;     ///汽车空调 信息位1
    static final int Daikin_BP_1_OFF = 0x21;     ///汽车空调 信息位1
    static final int Daikin_LB_BO_RC = 0x0F;// lead bit
    static final int Daikin_CF_BDU = 0x04;  // check bit

    static final int Daikin_VER_LED = 0x01;

    static int vaneVPosition = 0;
    static int vaneHPosition = 0;




    /**
     * Index 17 equals the low byte of the sum of indices 11 to 16 (0x11 + 0xda + 0x17 + 0x18 +
     * 0x54 + 0x00 = 0x16e). The state frame computes its checksum by the same rule.
     */
    public static int[] DiakinPreamble(String heatpump){
        int[] dataByte = {0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0};
        dataByte[0] = Daikin_VER_LED;
        dataByte[1] = Daikin_CF_BDU;
        dataByte[2] = Daikin_LO_ON;
        dataByte[3] = Daikin_BP_1_OFF;
        dataByte[4] = Daikin_BP_1_ON;
        dataByte[5] = Daikin_BP_0_OFF;
        dataByte[6] = Daikin_LI_ON;
        dataByte[7] = Daikin_LI_OFF;
        dataByte[8] = Daikin_LO_ON;
        dataByte[9] = Daikin_LO_GAP;
        dataByte[10] = Daikin_LB_BO_RC;
        dataByte[11] = 0x11;  ///汽车空调指令信息
        dataByte[12] = 0xda;  ///汽车空调规格
        dataByte[13] = 0x17;  ///汽车空调规格
        dataByte[14] = 0x18;  ///汽车空调规格
        dataByte[15] = 0x54;  ///汽车空调指令信息1
        dataByte[16] = 0x00;  ///汽车空调规格
        dataByte[17] = 0x6e;  ///汽车空调规格
        return dataByte;
    }

    public static int[] Daikin15ByteTrain(Function function, String heatpump){
        Log.v("IMP", "daikin 15 byte");
        int[] dataByte = {0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0};
        dataByte[0] = Daikin_VER_LED;
        dataByte[1] = Daikin_CF_BDU;
        dataByte[2] = Daikin_LO_ON;
        dataByte[3] = Daikin_BP_1_OFF;
        dataByte[4] = Daikin_BP_1_ON;
        dataByte[5] = Daikin_BP_0_OFF;
        dataByte[6] = Daikin_LI_ON;
        dataByte[7] = Daikin_LI_OFF;
        dataByte[8] = Daikin_LO_ON;
        dataByte[9] = Daikin_LO_GAP;
        dataByte[10] = Daikin_LB_BO_RC;
        dataByte[11] = 0x11;          ///汽车空调指令信息
        dataByte[12] = 0xda;          ///汽车空调规格
        dataByte[13] = 0x17;          ///汽车空调规格
        dataByte[14] = 0x18;          ///汽车空调规格
        dataByte[15] = 0x50;          ///汽车空调指令信息1
        // Example for Cool: getModeValue1 gives 7, so index 16 is 0x73. With power state 1,
        // getModeValue's 2 makes index 18 0x21.
        dataByte[16] = 3 + (getModeValue1(heatpump) << 4);
        dataByte[17] = 0x00;          ///汽车空调规格
        dataByte[18] = myApplication.getPowerState(heatpump) + (getModeValue(heatpump) << 4);
        dataByte[19] = 0x00;          ///汽车空调规格
        dataByte[20] = 0x0f;

        // Fan and Dry send 0x10 in place of a temperature. Otherwise getTempValue's (t - 9) * 2 is
        // used, so 24 gives 30 (0x1e).
        if (myApplication.getMode(heatpump).equals("Fan") || myApplication.getMode(heatpump).equals("Dry")) {
            dataByte[21] = 0x10;
        }
        else {
            dataByte[21] = getTempValue(heatpump);
        }

            // The fan value goes in the high nibble, and the vane value adds 1 when swinging or 2
            // when fixed: Med with swing gives 4 + 0x30 + 1 = 0x35.
            dataByte[22] = 4 + (getFanValue(heatpump) << 4) + getVaneVPosition(function, heatpump);
        dataByte[23] = 0x00;          ///汽车空调规格
        dataByte[24] = 0x20;

        // The loop covers indices 11 to 25, but index 25 is still 0 here, so the sum is in effect
        // over 11 to 24. It must run before index 25 is written. Only the low byte is kept, with
        // no subtraction.
        int checksum =0;
        for (int i =0; i<15; i++){
            checksum = checksum + dataByte[i+11];
        }

        checksum =  (checksum & 0xff) ;

        Log.v("IMP", "checksum = " + checksum);



        dataByte[25] = checksum;



        return dataByte;
    }

    /**
     * An unmatched mode gives 0, the same as Fan.
     */
    private static int getModeValue(String heatpump){
        int value = 0;
        String mode = myApplication.getMode(heatpump);
        if (mode.equals("Auto")) value = 3;
       else if (mode.equals("Heat")) value = 1;
        else if (mode.equals("Cool")) value = 2;
        else if (mode.equals("Dry")) value = 7;
        else if (mode.equals("Fan")) value = 0;
        return value;
    }
    /**
     * Auto, Heat and Cool share 7; an unmatched mode gives 0.
     */
    private static int getModeValue1(String heatpump){
        int value = 0;
        String mode = myApplication.getMode(heatpump);
        if (mode.equals("Auto")) value = 7;
        else if (mode.equals("Heat")) value = 7;
        else if (mode.equals("Cool")) value = 7;
        else if (mode.equals("Dry")) value = 2;
        else if (mode.equals("Fan")) value = 6;
        return value;
    }

    /**
     * Only Low, Med and High are matched (1, 3, 5); Auto or any other text gives 0.
     */
    private static int getFanValue(String heatpump){
        int value = 0;

        String fan = myApplication.getFanspeed(heatpump);
        if (fan.equals("Low"))value = 1;
        else if (fan.equals("Med") )value = 3;
        else if (fan.equals("High")) value = 5;
        return value;
    }

    private static int getTempValue(String heatpump){
        int temperture = myApplication.getTemp(heatpump);
        int tempByte = ((temperture - 9) * 2);
        return tempByte;
    }


    private static int getVaneVPosition(Function function, String heatpump) {
        int swingValue = 2;
        if (myApplication.isVaneSwingV(heatpump)) swingValue = 1;
        return (swingValue);

    }




}
