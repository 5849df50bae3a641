/*
 * Builds a 30-slot int array of byte values for one heatpump key. Indexes 0–10 are fixed
 * constants, and 11–23 mix fixed bytes with power, fan, mode, setpoint and power-state fields.
 * Index 24 carries the vane settings, 25–26 the extra-mode flags, and 29 a checksum over 11–28.
 * The public builder reads settings from myApplication through the private mappers. The vane
 * helpers keep their position in static fields shared by every heatpump key and kept across calls,
 * so a vane-change call advances the position and later calls resend it.
 */
package com.jaldatix.idealair.PTDS;

import com.jaldatix.idealair.myApplication;

public class PTD_025 {

    static final int Sanyo_LI_ON = 0x30;
    static final int Sanyo_LI_OFF = 0x20;
    static final int Sanyo_BP_0_ON = 0x08;
    static final int Sanyo_BP_0_OFF = 0x08;
    static final int Sanyo_BP_1_ON = 0x08;
    static final int Sanyo_BP_1_OFF = 0x17;
    static final int Sanyo_VER_LED = 0x01;
    static final int Sanyo_CF_BDU = 0x04;
    static final int Sanyo_LB_BO_RC = 0x0F;
    static final int Sanyo_LO_ON = 0x0B;
    static final int Sanyo_LO_GAP = 0xBD;
    /**
     * Current vertical vane value; starts at 1 and, once advanced, cycles through 2–7.
     */
    static int vaneVPosition = 1;
    /**
     * Index into vaneHPositions, not a vane value; index 5 maps to 0 and also switches on the
     * spread flag in index 25.
     */
    static int vaneHPosition = 0;
    static int[] vaneHPositions = {2, 3, 4, 5, 6, 0};

    public static int[] Sanyo19ByteTrain(myApplication.Function function, String heatpump) {
        int i = (byte) 0;
        int[] dataByte = new int[]{(byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0};
        dataByte[0] = Sanyo_VER_LED;
        dataByte[1] = Sanyo_CF_BDU;
        dataByte[2] = Sanyo_BP_0_ON;
        dataByte[3] = Sanyo_BP_1_OFF;
        dataByte[4] = Sanyo_BP_0_OFF;
        dataByte[5] = Sanyo_BP_1_ON;
        dataByte[6] = Sanyo_LI_ON;
        dataByte[7] = Sanyo_LI_OFF;
        dataByte[8] = Sanyo_LO_ON;
        dataByte[9] = Sanyo_LO_GAP;
        dataByte[10] = Sanyo_LB_BO_RC;
        dataByte[11] = 64;
        dataByte[12] = 0;
        dataByte[13] = 20;
        dataByte[14] = 128;
        dataByte[15] = 110;

        // Bits 0–1 of index 16 carry the requested action: 0 for other functions, 1 for Power_off,
        // 2 for Power_on. Fan fills bits 2–3 and mode bits 6–7, each mapper returning 0–3.
        int iDigitalTime = 0;
        if (function == myApplication.Function.Power_off) {
            iDigitalTime = 1;
        }
        if (function == myApplication.Function.Power_on) {
            iDigitalTime = 2;
        }
        dataByte[16] = iDigitalTime + (getFanValue(heatpump) << 2) + (getModeValue(heatpump) << 6);                         //fan mode power
        // Auto and Fan both map to mode 0, so this bit 7 of index 17 together with the fan value
        // tells them apart: Auto sends mode 0, fan 0, bit 1; Fan sends mode 0, fan 1, bit 0.
        int iMode = 0;
        if (myApplication.getMode(heatpump).equals("Auto")) {
            iMode = 1;
        }
        // Setpoint value occupies bits 1–6: Cool at 24 gives (24 - 4) << 1 = 40.
        dataByte[17] = (iMode << 7) + (getTempValue(heatpump) << 1);
        dataByte[18] = 0x66;
        // The stored power state lands at bit 5 above a constant 3, so state 1 gives 35 and state
        // 0 gives 3.
        dataByte[19] = 3 + ((myApplication.getPowerState(heatpump) << 5));
        dataByte[20] = 0x4B;
        dataByte[21] = 0x3A;
        dataByte[22] = 0x45;
        dataByte[23] = 5;
        // Bits 3 and 7 of index 24 flag which vane this call changes; the vertical value sits in
        // bits 0–2 and the horizontal value in bits 4–6.
        int iA = 0;
        if (function == myApplication.Function.vVanes_change) {
            iA = 1;
        }
        int iB = 0;
        if (function == myApplication.Function.hVanes_change) {
            iB = 1;
        }
        dataByte[24] = (getVerticalVane(function, heatpump)) + (iA << 3) + (getHorizontalVane(function, heatpump) << 4) + (iB << 7);
        int iHighPower = 0;
        // Flags come from substring matches on the extra-mode string, so several can be set at
        // once.
        if (myApplication.getExtraMode(heatpump).contains("High Power")) {
            iHighPower = 1;
        }
        int iIon = 0;
        if (myApplication.getExtraMode(heatpump).contains("Ion")) {
            iIon = 1;
        }
        int iLedClean = 0;
        if (myApplication.getExtraMode(heatpump).contains("LED Clean")) {
            iLedClean = 1;
        }
        int iQuiet = 0;
        if (myApplication.getExtraMode(heatpump).contains("Quiet")) {
            iQuiet = 1;
        }
        // vaneHPosition is read after getHorizontalVane has run for index 24, so a change that
        // lands on index 5 sets the spread bit in the same array.
        int iSpread = 0;
        if (vaneHPosition == 5) {
            iSpread = 1;
        }
        dataByte[25] = (
                (0)              //night set back
                        + (iSpread << 2)         //spread fan
                        + (iHighPower << 3)         //high power
                        + (iIon << 4)         //ionic feeder
                        + (iLedClean << 5));     //led clean
        dataByte[26] = iQuiet;          //quiet mode
        dataByte[27] = 0;
        dataByte[28] = 0;
        i = 0;
        // Both nibbles of indexes 11–28 are summed and 8 is subtracted. The constant bytes alone
        // add 91, and index 19 adds at least 3, so the stored value is never negative.
        for (int b = 0; b < 18; b++) {
            i = i + ((dataByte[b + 11] & 240) >> 4) + (dataByte[b + 11] & 15);
        }
        dataByte[29] = i - 8;
        return dataByte;
    }

    private static int getRemoteSensorValue() {
        return 35;
    }


    /**
     * Returns the 2-bit mode code; Fan and any unknown mode give 0, the same as Auto.
     */
    private static int getModeValue(String heatpump) {
        int i = 0;
        String mode = myApplication.getMode(heatpump);
        if (mode.equals("Auto")) {
            i = 0;
        } else if (mode.equals("Heat")) {
            i = 1;
        } else if (mode.equals("Cool")) {
            i = 2;
        } else if (mode.equals("Dry")) {
            i = 3;
        } else if (mode.equals("Fan")) {
            i = 0;
        }
        return i;
    }

    /**
     * Mode is checked before fan speed, so Fan mode always sends 1 and Auto mode 0 whatever speed
     * is stored. Otherwise "1", "2" and "3" map to 2, 3 and 1, and everything else, "Auto"
     * included, maps to 0.
     */
    private static int getFanValue(String heatpump) {
        int i = 1;
        String fanSpeed = myApplication.getFanspeed(heatpump);
        if (myApplication.getMode(heatpump).equals("Fan")) {
            i = 1;
        } else if (myApplication.getMode(heatpump).equals("Auto")) {
            i = 0;
        } else if (fanSpeed.equals("Auto")) {
            i = 0;
        } else if (fanSpeed.equals("1")) {
            i = 2;
        } else if (fanSpeed.equals("2")) {
            i = 3;
        } else if (fanSpeed.equals("3")) {
            i = 1;
        } else {
            i = 0;
        }
        return i;
    }

    /**
     * Fan mode sends a fixed 20, the value a setpoint of 24 would give. Other modes send the
     * setpoint minus 4, which must stay within 0–63 to fit bits 1–6 of index 17.
     */
    private static int getTempValue(String heatpump) {
        int i = 4;
        if (myApplication.getMode(heatpump).equals("Fan")) {
            i = 20;
        } else {
            i = myApplication.getTemp(heatpump) - 4;
        }
        return i;
    }

    /**
     * Auto mode or vane auto yields 1, and vertical swing yields 0. A fixed vane with a
     * vVanes_change call advances the shared value 2→3→…→7 and wraps back to 2; the start value 1
     * becomes 2 on the first press. A fixed vane on any other call resends the stored value, and
     * if no case matches, 1 is returned.
     */
    private static int getVerticalVane(myApplication.Function function, String heatpump) {
        int i = 1;
        if (myApplication.getMode(heatpump).equals("Auto") || myApplication.isVaneAuto(heatpump)) {
            i = 1;
        } else if (myApplication.isVaneSwingV(heatpump)) {
            i = 0;
        } else if (myApplication.isVaneFixV(heatpump) && function == myApplication.Function.vVanes_change) {
            vaneVPosition = vaneVPosition + 1;
            if (vaneVPosition >= 8) {
                vaneVPosition = 2;
            }
            i = vaneVPosition;
        } else if (myApplication.isVaneFixV(heatpump)) { //vanes change button not pressed, but state is fixed
            i = vaneVPosition;
        }
        return i;
    }


    /**
     * Vane auto yields 1 and horizontal swing 7. A fixed vane with an hVanes_change call moves the
     * shared index one step, wrapping from 5 to 0, and returns the table entry. Successive presses
     * from the start therefore give 3, 4, 5, 6, 0, 2. A fixed vane on other calls resends the
     * current entry.
     */
    private static int getHorizontalVane(myApplication.Function function, String heatpump) {
        int i = 1;
        if (myApplication.isVaneAuto(heatpump)) {
            i = 1;
        } else if (myApplication.isVaneSwingH(heatpump)) {
            i = 7;
        } else if (myApplication.isVaneFixH(heatpump) && function == myApplication.Function.hVanes_change) {
            vaneHPosition = vaneHPosition + 1;
            if (vaneHPosition >= 6) {
                vaneHPosition = 0;
            }
            i = vaneHPositions[vaneHPosition];
        } else if (myApplication.isVaneFixH(heatpump)) { //vanes change button not pressed, but state is fixed
            i = vaneHPositions[vaneHPosition];
        }
        return i;
    }


}
