/*
 * Builds a 29-slot int array of byte values for one heatpump key from the settings held in
 * myApplication. Indexes 0–10 get fixed constants and 11–24 stay zero. Indexes 25–27 pack power,
 * horizontal swing, fan, mode and setpoint, and index 28 holds a nibble-sum checksum. The public
 * builder calls two private lookups, each mapping one stored string to a nibble code. The builder
 * keeps no state between calls.
 */
package com.jaldatix.idealair.PTDS;

import com.jaldatix.idealair.myApplication;

public class PTD_023 {
	static int vanePosition = 0;

    /**
     * Each (byte) cast leaves its value unchanged because every constant is below 0x80; both BP_0
     * entries work out to 0x17 - 16 = 7.
     */
    static final int Acson_LI_ON = (byte) 0x3C;
    static final int Acson_LI_OFF = (byte) 0x27;
    static final int Acson_BP_0_ON = (byte) 0x17 - 16;
    static final int Acson_BP_0_OFF = (byte) 0x17 - 16;
    static final int Acson_BP_1_ON = (byte) 0x07;
    static final int Acson_BP_1_OFF = (byte) 0x13;
    static final int Acson_VER_LED = (byte) 0x01;
    static final int Acson_CF_BDU = (byte) 0x04;
    static final int Acson_LB_BO_RC = (byte) 0x0B;
    static final int Acson_LO_ON = (byte) 0x08;
    static final int Acson_LO_GAP = (byte) 0x73;

    public static int[] acson18ByteTrain(myApplication.Function function, String heatpump) {
        int i = (byte) 0;
        int[] dataByte = new int[]{(byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0};
        dataByte[0] = Acson_VER_LED;
        dataByte[1] = Acson_CF_BDU;
        dataByte[2] = Acson_BP_0_ON;
        dataByte[3] = Acson_BP_1_OFF;
        dataByte[4] = Acson_BP_0_OFF;
        dataByte[5] = Acson_BP_1_ON;
        dataByte[6] = Acson_LI_ON;
        dataByte[7] = Acson_LI_OFF;
        dataByte[8] = Acson_LO_ON;
        dataByte[9] = Acson_LO_GAP;
        dataByte[10] = Acson_LB_BO_RC;
        for (i = 11; i < 18; i++) {
            dataByte[i] = 0;
        }
        for (i = 18; i < 25; i++) {
            dataByte[i] = 0;
        }
        int bVSwing = 0;
        if (myApplication.isVaneSwingH(heatpump)) {
            bVSwing = 1;
        }

        // Bit 7 of index 25 is 0 for on and 1 for off: it starts as the inverse of the stored
        // power state (1 gives 0, anything else gives 1), then a Power_off or Power_on function
        // overrides it.
        int iDigitalTime = (myApplication.getPowerState(heatpump) == 1 ? 0 : 1);

        if (function == myApplication.Function.Power_off) {
            iDigitalTime = 1;
        }
        if (function == myApplication.Function.Power_on) {
            iDigitalTime = 0;
        }
        // Only bits 7 and 4 are used, so power on with horizontal swing active gives 0x10.
        dataByte[25] = ((iDigitalTime << 7) + (bVSwing << 4));
        dataByte[26] = getFanValue(heatpump) + (getModeValue(heatpump) << 4);
        // The setpoint is stored as decimal digits, tens in the high nibble and units in the low:
        // 24 becomes 4 + (2 << 4) = 0x24.
        dataByte[27] = myApplication.getTemp(heatpump) % 10 + ((myApplication.getTemp(heatpump) / 10) << 4);
        i = 0;
        // Both nibbles of indexes 12–27 are summed; 12–24 are zero, so only 25–27 count and index
        // 11 is left out. Cool, fan High, 24, power on and no swing give 0x00, 0x22 and 0x24, so
        // the sum is 2+2+2+4 = 10.
        for (int j = 12; j < 28; j++) {
            int lowNibble = dataByte[j] & 15;
            int hiNibble = (dataByte[j] >> 4) & 15;
            i += lowNibble + hiNibble;

        }
        dataByte[28] = i;
        return dataByte;
    }

    /**
     * Maps the mode string to the high-nibble code of index 26; an unrecognised mode falls back to
     * 10, the same as Auto, and a null mode throws NullPointerException.
     */
    private static int getModeValue(String heatpump) {
        int i = 10;
        String mode = myApplication.getMode(heatpump);
        if (mode.equals("Auto")) {
            i = 10;
        } else if (mode.equals("Heat")) {
            i = 8;
        } else if (mode.equals("Cool")) {
            i = 2;
        } else if (mode.equals("Dry")) {
            i = 1;
        } else if (mode.equals("Fan")) {
            i = 4;
        }
        return i;
    }

    /**
     * Maps the fan-speed string to a one-bit low nibble (Auto 1, High 2, Med 4, Low 8); any other
     * string falls back to 1 like Auto.
     */
    private static int getFanValue(String heatpump) {
        int i = 1;
        String fanSpeed = myApplication.getFanspeed(heatpump);
        if (fanSpeed.equals("Auto")) {
            i = 1;
        } else if (fanSpeed.equals("High")) {
            i = 2;
        } else if (fanSpeed.equals("Med")) {
            i = 4;
        } else if (fanSpeed.equals("Low")) {
            i = 8;
        }
        return i;
    }

}
