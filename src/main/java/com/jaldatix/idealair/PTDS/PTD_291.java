/*
 * Builds the integer arrays for two infrared frames for a heat pump: a 28-entry state frame and a
 * 16-entry clock frame. The state builder reads the unit's settings from myApplication by the
 * heatpump key and turns them into field values through getPower, getModeValue, getFanValue,
 * getTemp and getOperationValue. It writes them from index 11 upward into an array from
 * IRT_203.load. Both builders end with the same checksum: the payload is summed, cut to its low
 * byte, subtracted from 62 and masked back to a byte.
 */
package com.jaldatix.idealair.PTDS;

import com.jaldatix.idealair.IRTS.IRT_203;
import com.jaldatix.idealair.myApplication;
import com.jaldatix.idealair.myApplication.Function;

import java.util.Calendar;

public class PTD_291 {


    static final int POWERON = 0b10000000;
    static final int POWEROFF = 0b00000000;

    static final int TEMP_DRY = -1;
    static final int TEMP_AUTO = -1;
    static final int TEMP_FAN = 0b10000000;

    static final int FAN_1 = 2;
    static final int FAN_2 = 3;
    static final int FAN_3 = 4;
    static final int FAN_4 = 5;
    static final int FAN_AUTO = 1;
    static final int MODE_FAN = 12;
    static final int MODE_COOL = 4;
    static final int MODE_HEAT = 3;
    static final int MODE_AUTO = 2;
    static final int MODE_DRY = 5;
    static final int MODE_AUTO_FANSPD = -1;
    /**
     * Equals 3, the same value as FAN_2; getFanValue returns it for Dry mode.
     */
    static final int MODE_DRY_FANSPD = -1+4;


    /**
     * Fills indices 11 to 38 of the array from IRT_203.load(28). Index 38 holds the checksum, so
     * every other field must be written before the sum is taken.
     */
    public static int[] Hitachi28ByteDataTrain(Function function, String heatpump){
        int[] dataByte = IRT_203.load(28);
        int powerByte, modeByte, fanModeByte, tempByte;

        powerByte = getPower(function, heatpump);
        modeByte = getModeValue(heatpump);
        fanModeByte = getFanValue(heatpump);
        tempByte = getTemp(heatpump);
        // In Dry mode getFanValue returns MODE_DRY_FANSPD (3), which matches case FAN_2, so Dry
        // always ends at 0b10. The FAN_3 and FAN_4 cases would give 0b11.
        if (myApplication.getMode(heatpump).equals("Dry")){
            switch (fanModeByte) {
                case FAN_AUTO:
                    fanModeByte = 0b10;
                    break;
                case FAN_1:
                    fanModeByte = 0b10;
                    break;
                case FAN_2:
                    fanModeByte = 0b10;
                    break;
                case FAN_3:
                    fanModeByte = 0b11;
                    break;
                case FAN_4:
                    fanModeByte = 0b11;
                    break;

            }
        }



        dataByte[11] = 0x01;
        dataByte[12] = 0x10;
        dataByte[13] = 0x30;
        dataByte[14] = 0x40;
        dataByte[15] = 0xbf;
        dataByte[16] = 0x01;
        dataByte[17] = 0xfe;
        // Index 18 is 0b00010010 for a mode change or a LeaveHome activation, and 0b00010001 for
        // every other call.
        if (function == Function.mode_change) {
            dataByte[18] = 0b00010010;
        }else if (function == Function.feature_activate){
            if (myApplication.getExtraMode(heatpump).equals("LeaveHome")){
                dataByte[18] = 0b00010010;
            } else {
                dataByte[18] = 0b00010001;
            }
        }else{
            dataByte[18] = 0b00010001;
        }
        dataByte[19] = 0b00010010;
        dataByte[20] = getOperationValue(function, heatpump);
        // A LeaveHome activation writes 0b00010001 where the mode value would go.
        if (function == Function.feature_activate){
            if (myApplication.getExtraMode(heatpump).equals("LeaveHome")){
                dataByte[21] = 0b00010001;
            } else {
                dataByte[21] = modeByte;
            }
        }else {
            dataByte[21] = modeByte;
        }
        dataByte[22] = tempByte;
        dataByte[23] = 0b00;
        dataByte[24] = fanModeByte;
        // Each vane flag becomes 0b111 when swinging and 0b110 when fixed.
        if (myApplication.isVaneSwingV(heatpump)) {
            dataByte[25] = 0b111;
        }else {
            dataByte[25] = 0b110;
        }
        if (myApplication.isVaneSwingH(heatpump)) {
            dataByte[26] = 0b111;
        }else {
            dataByte[26] = 0b110;
        }
        dataByte[27] = 0b00000000;

        dataByte[28] = powerByte;
        dataByte[29] = 0b0;
        dataByte[30] = 0b0;
        dataByte[31] = 0b0;
        dataByte[32] = 0b0;
        dataByte[33] = 0b0;
        dataByte[34] = 0b10000000;
        dataByte[35] = 0b00000001;
        dataByte[36] = 0b00000000;
        dataByte[37] = 0b00000000;
        // Indices 36 and 37 were just cleared, so deactivation leaves them zero. Any other
        // function, even a power or temperature change, sets the current extra mode's bit: ECO
        // 0x02 or Powerful 0x20 in index 36, Silent 0x08 in index 37. An unmatched extra mode
        // leaves both zero.
        if (function == Function.feature_deactivate){
            if (myApplication.getExtraMode(heatpump).equals("ECO")) {
                dataByte[36] = 0b0;
            }else if (myApplication.getExtraMode(heatpump).equals("Powerful")) {
                dataByte[36] = 0b0;
            }else if (myApplication.getExtraMode(heatpump).equals("Silent")) {
                dataByte[37] = 0b0;
            }
        }else{
            if (myApplication.getExtraMode(heatpump).equals("ECO")) {
                dataByte[36] = 0b0000000000000010;
            }else if (myApplication.getExtraMode(heatpump).equals("Powerful")) {
                dataByte[36] = 0b0000000000100000;
            }else if (myApplication.getExtraMode(heatpump).equals("Silent")) {
                dataByte[37] = 0b0000000000001000;
            }
        }

        // Sums the 27 entries at indices 11 to 37. Example: if the sum's low byte is 64, then 62 -
        // 64 = -2, and -2 & 0xff = 254 goes into index 38.
        int checksum = 0;
        for (int i = 0; i < 27; i++) {
            checksum = checksum + dataByte[i + 11];
        }
        checksum = (checksum & 0xff);
        checksum = (62 - checksum) & 0xff;
        dataByte[38] = checksum;
        return dataByte;
    }
    /**
     * Carries the current local time from Calendar.getInstance(). Indices 11 to 19 are fixed, 20
     * to 25 hold time fields and 26 the checksum.
     */
    public static int[] Hitachi16ByteDataTrain(Function function, String heatpump){
        int[] dataByte = IRT_203.load(16);
        Calendar c = Calendar.getInstance();



        dataByte[11] = 0x01;
        dataByte[12] = 0x10;
        dataByte[13] = 0x30;
        dataByte[14] = 0x40;
        dataByte[15] = 0xbf;
        dataByte[16] = 0x10;
        dataByte[17] = 0xef;
        dataByte[18] = 0x22;
        dataByte[19] = 0x06;
        // The year is sent as its offset from 2000. Calendar.MONTH counts from 0, hence the +1,
        // and DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday.
        dataByte[20] = c.get(Calendar.YEAR) - 2000;
        dataByte[21] = c.get(Calendar.MONTH) + 1;
        dataByte[22] = c.get(Calendar.DAY_OF_MONTH);
        dataByte[23] = c.get(Calendar.HOUR_OF_DAY);
        dataByte[24] = c.get(Calendar.MINUTE);
        dataByte[25] = c.get(Calendar.DAY_OF_WEEK);

        // Same checksum rule as the state frame, over the 15 entries at indices 11 to 25.
        int checksum = 0;
        for (int i = 0; i < 15; i++) {
            checksum = checksum + dataByte[i + 11];
        }
        checksum = (checksum & 0xff);
        checksum = (62 - checksum) & 0xff;
        dataByte[26] = checksum;
        return dataByte;
    }

    /**
     * Two steps per degree above 16, offset by 0b100000: 24 gives (24 - 16) * 2 + 32 = 48, and 16
     * gives 32. Fan mode replaces the value with 0b10000000.
     */
    static public int getTemp(String heatpump) {
        int temp = myApplication.getTemp(heatpump);
        temp = ((temp - 16) * 2) + 0b100000;
        if (myApplication.getMode(heatpump).equals("Auto")){
        }
        if (myApplication.getMode(heatpump).equals("Dry")){
        }
        if (myApplication.getMode(heatpump).equals("Fan")){
            temp = 0b10000000;
        }
        return temp;
    }
    /**
     * Power_off and Power_on override the stored state; any other function keeps it. Any non-zero
     * state maps to POWERON (0b10000000).
     */
    static public int getPower(Function function, String heatpump) {
        //get the power state
        int power = myApplication.getPowerState(heatpump);
        if (function == Function.Power_off) power = 0;
        if (function == Function.Power_on) power = 1;
        return power == 0 ? POWEROFF : POWERON;
    }

    /**
     * An unrecognised mode name falls back to MODE_AUTO.
     */
    public static int getModeValue(String heatpump) {
        int value = MODE_AUTO;
        if (myApplication.getMode(heatpump).equals("Auto")) {
            value = MODE_AUTO;
        } else if (myApplication.getMode(heatpump).equals("Heat")) {
            value = MODE_HEAT;
        } else if (myApplication.getMode(heatpump).equals("Cool")) {
            value = MODE_COOL;
        } else if (myApplication.getMode(heatpump).equals("Dry")) {
            value = MODE_DRY;
        } else if (myApplication.getMode(heatpump).equals("Fan")) {
            value = MODE_FAN;
        }
        return value;
    }

    /**
     * Dry mode ignores the stored fan speed. Otherwise the speed is matched by name or digit: Low
     * or 1, Med or 2, High or 3, then 4. Auto and any unmatched text give FAN_AUTO.
     */
    public static int getFanValue(String heatpump) {
        int value = FAN_2;
        if (myApplication.getMode(heatpump).equals("Auto")){
        }
        if (myApplication.getMode(heatpump).equals("Dry")){
            value = MODE_DRY_FANSPD;
        } else {
            if (myApplication.getFanspeed(heatpump).equals("Auto")) {
                value = FAN_AUTO;
            }
            else if (myApplication.getFanspeed(heatpump).equals("Low")||myApplication.getFanspeed(heatpump).equals("1")) {
                value = FAN_1;
            }
            else if (myApplication.getFanspeed(heatpump).equals("Med")||myApplication.getFanspeed(heatpump).equals("2")) {
                value = FAN_2;
            }
            else if (myApplication.getFanspeed(heatpump).equals("High")||myApplication.getFanspeed(heatpump).equals("3")) {
                value = FAN_3;
            }
            else if (myApplication.getFanspeed(heatpump).equals("High")||myApplication.getFanspeed(heatpump).equals("4")) {
                value = FAN_4;
            }
            else {
                value = FAN_AUTO;
            }
        }
        return value;
    }



    /**
     * Chooses the command code for index 20. temp_change splits on getLastTempFunction():
     * temp_change_up gives 0b00001000 and anything else 0b00001001. Both feature functions use the
     * extra mode's code, with 0 for an unlisted extra mode; functions without a case also give 0.
     */
    private static int getOperationValue(Function function, String heatpump){
        int value = 0;;
        switch (function){
            case Power_on:
                value = 0b00000001;
                break;
            case Power_off:
                value = 0b00000010;
                break;
            case mode_change:
                value = 0b00000111;
                break;
            case temp_change:
                if (myApplication.getLastTempFunction() == Function.temp_change_up){
                    value = 0b00001000;
                }else {
                    value = 0b00001001;
                }
                break;
            case fanspd_change:
                value = 0b00001100;
                break;
            case vVanes_change:
                value = 0b00001101;
                break;
            case hVanes_change:
                value = 0b00001110;
                break;
            case feature_activate:
            case feature_deactivate:
                if (myApplication.getExtraMode(heatpump).equals("LeaveHome")){
                    value = 0b00010010;
                }
                else if (myApplication.getExtraMode(heatpump).equals("Powerful")){
                    value = 0b00010101;
                }
                else if (myApplication.getExtraMode(heatpump).equals("ECO")){
                    value = 0b00011000;
                }
                else if (myApplication.getExtraMode(heatpump).equals("Silent")){
                    value = 0b00011100;
                }
                break;
            default:
                value = 0b00000000;
                break;
        }
        return value;
    }

}
