/*
 * Builds arrays with 5 value bytes from the stored settings of a named heat pump: a fixed first
 * byte, then two value bytes, each followed by 255 minus itself. Midea5ByteTrain lets the
 * requested function choose both the mode nibble and the last value byte. Midea5BytePowerModeTrain
 * always sends the stored mode and temperature, whatever function it is given.
 */
package com.jaldatix.idealair.PTDS;

import com.jaldatix.idealair.IRTS.IRT_32;
import com.jaldatix.idealair.myApplication;
import com.jaldatix.idealair.myApplication.Function;

import static com.jaldatix.idealair.myApplication.getFanspeed;
import static com.jaldatix.idealair.myApplication.getMode;

/**
 * Midea 5 byte data trains.
 */
public class PTD_201 {

    public static int[] Midea5ByteTrain(Function function, String heatpump) {
        int[] dataByte = IRT_32.load(5);
        int _byte5;



        // Power, mode and vane changes send 0x0F in the last value byte. A fan change sends the
        // fan code with low nibble 2, and every other function, temperature changes included,
        // sends the temperature code with low nibble 1.
        if (function == Function.Power_on
                || function == Function.Power_off
                || function == Function.mode_change
                || function == Function.vVanes_change
                || function == Function.hVanes_change) {
            _byte5 = 0x0F; //00001111
        } else {

            if (function == Function.fanspd_change) {
                // Example: fan "1" gives (4 << 4) + 2 = 66 (0x42), complement 189.
                _byte5 = (getFanValue(heatpump) << 4) + 2;
            } else {
                int temp = getTempValue(heatpump);
                // Example: 24 degrees gives (8 << 4) + 1 = 129 (0x81), complement 126.
                _byte5 = (temp << 4) + 1;
            }
        }

        dataByte[11] = 0x68; // 01101000


        // The high nibble holds either a command code or the stored mode, and the low nibble is
        // fixed at 2. Example: Power_off gives (12 << 4) + 2 = 194, complement 61.
        dataByte[12] = (getModeValue(function, heatpump) << 4) + 2;
        dataByte[13] = 255 - dataByte[12];


        dataByte[14] = _byte5;
        dataByte[15] = 255 - dataByte[14];



        return dataByte;
    }

    public static int[] Midea5BytePowerModeTrain(Function function, String heatpump) {

        int[] dataByte = IRT_32.load(5);
        int _byte5;

        int temp = getTempValue(heatpump);
        _byte5 = (temp << 4) + 1;

        dataByte[11] = 0x68; // 01101000


        // mode_change is passed so the high nibble carries the stored mode rather than a command
        // code.
        dataByte[12] = (getModeValue(Function.mode_change, heatpump) << 4) + 2;
        dataByte[13] = 255 - dataByte[12];


        dataByte[14] = _byte5;
        dataByte[15] = 255 - dataByte[14];



        return dataByte;
    }

    /**
     * Power, temperature and vane functions return the fixed codes 12, 11, 7, 6 and 5. Any other
     * function returns the stored mode as 0–4, and unmatched strings give 0 like Auto. Cool and
     * Dry here are 1 and 2, the reverse of PTD_200_V2's mapping.
     */
    private static int getModeValue(Function function, String heatpump) {
        int _mode = 0x00;

        if (function == Function.Power_off) {
            _mode = 12;
        }
        else if (function == Function.Power_on) {
            _mode = 11;
        }
        else if (function == Function.temp_change) {
            _mode = 7;
        }
        else if (function == Function.hVanes_change) {
            _mode = 6;
        }
        else if (function == Function.vVanes_change) {
            _mode = 5;
        }
        else {
            String mode = getMode(heatpump);
            if (mode.equals("Auto")) {
                _mode = 0;
            } else if (mode.equals("Heat")) {
                _mode = 4;
            } else if (mode.equals("Cool")) {
                _mode = 1;
            } else if (mode.equals("Dry")) {
                _mode = 2;
            } else if (mode.equals("Fan")) {
                _mode = 3;
            }
        }

        return _mode;
    }

    /**
     * One-hot fan code: Auto is 8, then 4, 2 and 1 as speed rises; any other string keeps the Auto
     * value 8.
     */
    private static int getFanValue(String heatpump) {
        int fanspd = 8;
        String fanspeed = getFanspeed(heatpump);


        if (fanspeed.equals("Auto")) {
            fanspd = 8;
        } else if (fanspeed.equals("1")) {
            fanspd = 4;
        } else if (fanspeed.equals("2")) {
            fanspd = 2;
        } else if (fanspeed.equals("3")) {
            fanspd = 1;
        }

        return fanspd;
    }

    private static int getTempValue(String heatpump) {
        if (getMode(heatpump).equals("Dry")) {
            return 0x8;
        }

        // Degrees above 16, so 24 gives 8, the same code Dry returns.
        int temp = myApplication.getTemp(heatpump) - 16;

        return temp;
    }
}
