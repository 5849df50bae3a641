/*
 * Builds four-byte infrared command frames for an air conditioner in an int buffer from
 * IRT_280_norm.load(4). Each public method writes 0x88 at index 11, two payload bytes at 12 and
 * 13, and a checksum in the high nibble of index 14. LG4ByteTrain encodes the mode, fan and
 * temperature that myApplication stores for the named heat pump. LG4ByteTrainVanes encodes vane
 * swing or a fixed vane position, and LG4ByteTrainFeature encodes an extra mode such as Jet or
 * Econo. The vane indices are static, so the fixed position carries over from one call to the
 * next.
 */
package com.jaldatix.idealair.PTDS;

import android.util.Log;

import com.jaldatix.idealair.IRTS.IRT_280_norm;
import com.jaldatix.idealair.myApplication;

public class PTD_030_10 {

    /**
     * getTemp uses TEMP_DRY, TEMP_FAN and the jet values in place of the user's setting, then
     * subtracts 15, so 18 is sent as 3 and 30 as 15.
     */
    static final int TEMP_AUTO = -1;
    static final int TEMP_DRY = 18;
    static final int TEMP_FAN = 18;
    static final int TEMP_JET_COOL = 18;
    static final int TEMP_JET_HEAT = 30;

    /**
     * These mode codes go straight into byte 12, with no power bits beside them.
     */
    static final int MODE_COOL = 0;
    static final int MODE_DRY = 1;
    static final int MODE_FAN = 2;
    static final int MODE_AUTO = 3;
    static final int MODE_HEAT = 4;

    static final int MODE_AUTO_FANSPD = -1;
    static final int MODE_DRY_FANSPD = -1;

    /**
     * Fan codes fill the low nibble of byte 13. They do not rise with speed (FAN_2 is 9, FAN_3 is
     * 2, FAN_4 is 10), so each value must be kept as listed.
     */
    static final int FAN_1 = 0;
    static final int FAN_2 = FAN_1 + 9;
    static final int FAN_3 = FAN_1 + 2;
    static final int FAN_4 = FAN_1 + 10;
    static final int FAN_5 = FAN_1 + 4;
    static final int FAN_AUTO = FAN_1 + 5;
    static final int FAN_JET = FAN_1 + 8;

    /**
     * getPower maps a stored power state of 0 to POWER_OFF and any other value to POWER_ON.
     */
    static final int POWER_OFF = 12;
    static final int POWER_ON = 0;
    static final int POWER_JET_ECO_SWING = 1;

    /**
     * Byte-13 codes for the six fixed vertical positions, chosen by vVanePosition, which wraps
     * after index 5.
     */
    static final int[] vaneVPositions = {4, 5, 6, 7, 8   , 9};
    static int vaneVPosition = 0;
    /**
     * Byte-13 codes for the seven fixed horizontal positions, chosen by hVanePosition, which wraps
     * after index 6.
     */
    static final int[] vaneHPositions = {11,  12, 13, 14, 15, 16, 17};
    static int vaneHPosition = 0;

    static int SwingVEnabled = 0;
    static int SwingHEnabled = 0;

    /**
     * LG4ByteTrainVanes reads these two indices, not vaneVPosition and vaneHPosition. Being static
     * and not keyed by heat pump, one position is shared by every heat pump.
     */
    static int vVanePosition = 0;
    static int hVanePosition = 0;

    static int byte1 = 0;
    static int byte2 = 0;
    static int byte3 = 0;
    static int byte4 = 0;

    /**
     * Steps the position index for the axis being changed only when that axis is fixed, then picks
     * byte 13: 20 or 22 for swing, the table code when fixed, 21 or 23 otherwise. If the function
     * is not a vane change, byte 13 is 0.
     */
    public static int[] LG4ByteTrainVanes(myApplication.Function function, String heatpump)

    {
        int[] dataByte = IRT_280_norm.load(4);

        if (function == myApplication.Function.vVanes_change && myApplication.isVaneFixV(heatpump)) {
            // The index moves before it is read, so the frame carries the next position. From
            // index 5 it goes to 6, wraps to 0, and sends code 4.
            vVanePosition++;
            if (vVanePosition > 5) vVanePosition = 0;
        }
        if (function == myApplication.Function.hVanes_change && myApplication.isVaneFixH(heatpump)) {
            hVanePosition++;
            if (hVanePosition > 6) hVanePosition = 0;
        }

        int vanesInstruction = 0;

        if (function == myApplication.Function.vVanes_change) {
            if (myApplication.isVaneSwingV(heatpump)) {
                vanesInstruction = 20;
            } else if (myApplication.isVaneFixV(heatpump)) {
                vanesInstruction = vaneVPositions[vVanePosition];
            } else {
                vanesInstruction =21 ;
            }
        }
        if (function == myApplication.Function.hVanes_change) {
            if (myApplication.isVaneSwingH(heatpump)) {
                vanesInstruction = 22;
            } else if (myApplication.isVaneFixH(heatpump)) {
                vanesInstruction = vaneHPositions[hVanePosition];
            } else {
                vanesInstruction = 23;
            }
        }

        dataByte[11] = 0b10001000;
        dataByte[12] = (byte) 0b00010011;
        dataByte[13] = (byte) vanesInstruction;
        // checksum: low nibble of the sum of all nibbles of bytes 11..13, sent as the high nibble
        int suma3Nibbles = 0;
        for (int i = 0; i < 3; i++)
            suma3Nibbles = suma3Nibbles + ((dataByte[i + 11] & 0xF0) >> 4) + ((dataByte[i + 11]) & 0x0F);
        Log.v("IMP", "sum of nibbles = " + suma3Nibbles);

        // Byte 12 0x13 with swing code 20 (0x14) gives nibbles 8+8+1+3+1+4 = 25. 25 & 0x0F = 9, so
        // byte 14 is 0x90.
        dataByte[14] = ((suma3Nibbles & 0x0F)) << 4;

        return  dataByte;
    }

    /**
     * The extra-mode string is tested with contains in the order Jet, Econo, Light, Plasma, so a
     * string holding several of these matches the first. Byte 12 depends only on the extra mode,
     * and byte 13 also on whether the function activates or deactivates. If no name matches, bytes
     * 12 and 13 stay as load returned them.
     */
    public static int[] LG4ByteTrainFeature(myApplication.Function function, String heatpump)
    {
        int[] dataByte = IRT_280_norm.load(4);

        dataByte[11] = 0b10001000;
        if (myApplication.getExtraMode(heatpump).contains("Jet"))
        {
        dataByte[12] = (byte) 0b00010000;;
        } else if (myApplication.getExtraMode(heatpump).contains("Econo"))
        {
        dataByte[12] = (byte) 0b00010000;
        } else if (myApplication.getExtraMode(heatpump).contains("Light"))
        {
        dataByte[12] = 0b11000000;;
        } else if (myApplication.getExtraMode(heatpump).contains("Plasma"))
        {
        dataByte[12] = 0b11000000;;
        }

        // Jet writes 8 and Light writes 10 in both branches. Only Econo (4 or 5) and Plasma (0 or
        // 8) send different bytes for on and off.
        if (function == myApplication.Function.feature_activate) {
            if (myApplication.getExtraMode(heatpump).contains("Jet"))
            {
                dataByte[13] = (byte) 8;
            } else if (myApplication.getExtraMode(heatpump).contains("Econo"))
            {
                dataByte[13] = (byte) 4;/**Economy on*/
            } else if (myApplication.getExtraMode(heatpump).contains("Light"))
            {
                dataByte[13] = (byte) 10;
            } else if (myApplication.getExtraMode(heatpump).contains("Plasma"))
            {
                dataByte[13] = (byte) 0;/**Plasma filter on*/
            }
        } else if (function == myApplication.Function.feature_deactivate )
        {
            if (myApplication.getExtraMode(heatpump).contains("Jet"))
            {
                dataByte[13] = (byte) 8;
            } else if (myApplication.getExtraMode(heatpump).contains("Econo"))
            {
                dataByte[13] = (byte) 5;/**Economy off*/
            } else if (myApplication.getExtraMode(heatpump).contains("Light"))
            {
                dataByte[13] = (byte) 10;/**Lights off*/
            } else if (myApplication.getExtraMode(heatpump).contains("Plasma"))
            {
                dataByte[13] = (byte) 8;/**Plasma filter off*/
            }
        }

        if (myApplication.getExtraMode(heatpump).contains("Jet"))
        {
        } else if (myApplication.getExtraMode(heatpump).contains("Econo"))
        {
        }
        

        int suma3Nibbles = 0;
        for (int i = 0; i < 3; i++)
            suma3Nibbles = suma3Nibbles + ((dataByte[i + 11] & 0xF0) >> 4) + ((dataByte[i + 11]) & 0x0F);
        Log.v("IMP", "sum of nibbles = " + suma3Nibbles);

        // The checksum follows the same nibble-sum rule as the other two builders and covers
        // whichever byte 12 and 13 values were set above.
        dataByte[14] = ((suma3Nibbles & 0x0F)) << 4;

        return  dataByte;
    }


    /**
     * Byte 12 is the bare mode code and byte 13 is the fan code plus the temperature offset
     * shifted into the high nibble. For Cool, 24 and fan "Low": byte 12 is 0, byte 13 is 0x90, and
     * nibbles 8+8+9 = 25 give byte 14 0x90.
     */
    public static int[] LG4ByteTrain(myApplication.Function function, String heatpump) {
        int[] dataByte = IRT_280_norm.load(4);
        int modeValue = getModeValue(heatpump);
        int tempValue = getTemp(function, heatpump);

        if (function == myApplication.Function.Power_on) {
        }

        dataByte[11] = 0b10001000;

        dataByte[12] = modeValue;
        // The offset fits the high nibble only for settings 15 to 30. When the unit is stored as
        // off, getTemp gives 0 and only the fan nibble remains.
        dataByte[13] = getFanValue(heatpump) + (tempValue << 4);

        int suma3Nibbles = 0;
        for (int i = 0; i < 3; i++)
            suma3Nibbles = suma3Nibbles + ((dataByte[i + 11] & 0xF0) >> 4) + ((dataByte[i + 11]) & 0x0F);
        Log.v("IMP", "sum of nibbles = " + suma3Nibbles);

        dataByte[14] = ((suma3Nibbles & 0x0F)) << 4;

        return  dataByte;
    }

    private static int getPower(myApplication.Function function, String heatpump) {
        int powerByte = POWER_ON;
        int power = myApplication.getPowerState(heatpump);
        if (power == 0) powerByte = POWER_OFF;
        return powerByte;
    }

    /**
     * Returns 0 when the stored power state is 0. Otherwise Dry and Fan force 18, and Jet forces
     * 30 in Heat or 18 in Cool, before 15 is subtracted. Heat with Jet gives 30-15 = 15 (0xF).
     */
    private static int getTemp(myApplication.Function function, String heatpump) {
        int tempByte = 0;
        if (myApplication.getPowerState(heatpump) == 0) return tempByte;

        int temp = myApplication.getTemp(heatpump);

        if (myApplication.getMode(heatpump).equals("Auto")) {
        }

        if (myApplication.getMode(heatpump).equals("Dry")) temp = TEMP_DRY;
        if (myApplication.getMode(heatpump).equals("Fan")) temp = TEMP_FAN;

        if (myApplication.getExtraMode(heatpump).contains("Jet")) {
            if (myApplication.getMode(heatpump).equals("Heat")) temp = TEMP_JET_HEAT;
            if (myApplication.getMode(heatpump).equals("Cool")) temp = TEMP_JET_COOL;
        }

        tempByte = temp-15;

        return tempByte;
    }

    /**
     * The match is exact and case-sensitive, and any other string falls back to MODE_AUTO.
     */
    private static int getModeValue(String heatpump) {
        int modeValue = MODE_AUTO;
        String mode = myApplication.getMode(heatpump);


            if (mode.equals("Auto")) {
            modeValue = MODE_AUTO;
        } else if (mode.equals("Heat")) {
            modeValue = MODE_HEAT;
        } else if (mode.equals("Cool")) {
            modeValue = MODE_COOL;
        } else if (mode.equals("Dry")) {
            modeValue = MODE_DRY;
        } else if (mode.equals("Fan")) {
            modeValue = MODE_FAN;
        }
        return modeValue;
    }

    /**
     * Accepts a digit or a word label, and anything unmatched gives FAN_AUTO. The first matching
     * branch wins, so "Med" gives FAN_2 and "High" gives FAN_4.
     */
    private static int getFanValue(String heatpump) {
        int fanValue = FAN_AUTO;
        String fanSpeed = myApplication.getFanspeed(heatpump);

        if (myApplication.getMode(heatpump) == "Auto") {
        }
        if (myApplication.getMode(heatpump) == "Dry") {
        }

        if (fanSpeed.equals("Auto")) {
            fanValue = FAN_AUTO;
        } else if (fanSpeed.equals("1") || fanSpeed.equals("Low")) {
            fanValue = FAN_1;        //low
        } else if (fanSpeed.equals("2") || fanSpeed.equals("Med")) {
            fanValue = FAN_2;
        } else if (fanSpeed.equals("3") || fanSpeed.equals("Med")) {
            fanValue = FAN_3;
        } else if (fanSpeed.equals("4") || fanSpeed.equals("High")) {
            fanValue = FAN_4;//high
        } else if (fanSpeed.equals("5") || fanSpeed.equals("High")) {
            fanValue = FAN_5;//high
        }
        return fanValue;
    }

}
