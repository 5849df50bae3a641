/*
 * Builds a 7-byte infrared data frame for one heat pump from its stored settings. The public
 * method loads a base array from IRT_55, reads power, swing, mode, fan, temperature and remote
 * type through myApplication, and writes the results into indices 11 to 17. The private helpers
 * each map one setting string to a small code, which the builder shifts into place. Index 11 packs
 * mode into bits 0-3, fan into bits 4-5 and horizontal swing from bit 6 up. Each call rebuilds the
 * frame from current state.
 */
package com.jaldatix.idealair.PTDS;

import com.jaldatix.idealair.IRTS.IRT_55;
import com.jaldatix.idealair.Remotes;
import com.jaldatix.idealair.myApplication;

public class PTD_063 {

    static int vaneVPosition = 0;
    static int vaneHPosition = 0;
    static int byte1 = 0;
    static int byte2 = 0;
    static int byte3 = 0;
    static int byte4 = 0;

    final static int[] vaneVPositions =
            {
                    2,
                    3,
                    4,
                    5,
                    6,
            };
    final static int[] vaneHPositions =
            {
                    2,
                    3,
                    4,
                    5,
                    6,
                    12
            };

    public static int[] Gree7BytePulseTrain(myApplication.Function function, String heatpump)
    {
        // Only indices 11 to 17 are overwritten below; every index before 11 keeps the value
        // returned by the load.
        int pulseTrain[] = IRT_55.load(7);

        boolean isOff = false;
        int swingHBits = 1;
        int temp = 0;

        // powerState
        isOff = (myApplication.getPowerState(heatpump) == 1)? false:true;
        // An explicit Power_off or Power_on request overrides the stored power state, which counts
        // as on only when it equals 1.
        if (function == myApplication.Function.Power_off){isOff = true;}
        if (function == myApplication.Function.Power_on){isOff = false;}

        // Horizontal swing; GREE_015 remotes send 0 when swing is off
        if (myApplication.isVaneSwingH(heatpump)) {swingHBits = 2;}
        // This runs after the swing check, so it clears only the swing-off default of 1 to 0;
        // swing-on stays 2.
        if (swingHBits == 1 && myApplication.getRemote(heatpump) == Remotes.GREE_015) {swingHBits = 0;}

        // Sleep
        myApplication.getExtraMode(heatpump).contains("Sleep");

        // Temperature
        temp = (myApplication.getTemp(heatpump)-16);
        // The stored temperature is sent as an offset from 16, so 24 degrees gives 8. Auto and Dry
        // replace it with the fixed offsets 9 and 8, whatever the stored value is.
        if (myApplication.getMode(heatpump).equals("Auto")){temp = 9;}
        if (myApplication.getMode(heatpump).equals("Dry")){temp = 8;}

        // Example: Cool (8), fan Low (3) and swing on (2) give 8 + 48 + 128 = 184.
        pulseTrain[11] = getModeValue(function, heatpump) + (getFanValue(heatpump) << 4) + (swingHBits << 6);
        pulseTrain[12] =0;  // Blank
        pulseTrain[13] =0;  // Blank
        pulseTrain[14] =0;  // Blank
        pulseTrain[15] =getRemoteValue(heatpump);                       // Remote ID
        // Adding 32 sets bit 5 above the temperature offset, so 24 degrees gives 8 + 32 = 40.
        pulseTrain[16] =temp + 32;                                      // Temperature
        pulseTrain[17] = 2;

        return pulseTrain;
    }

    /**
     * Power_off returns 0 without reading the mode. Any unrecognised mode string falls back to the
     * Auto code 12.
     */
    private static int getModeValue(myApplication.Function function, String heatpump )
    {
        boolean isAuto = false;
        boolean isHeatMode = false;
        boolean isCoolMode = false;
        boolean isDryMode = false;
        boolean isFanMode = false;

        if (function == myApplication.Function.Power_off)
            return 0;

        // Air Conditioner Mode
        String mode = myApplication.getMode(heatpump);
        isAuto = (mode.equals("Auto"))? true:false;
        isHeatMode = (mode.equals("Heat"))? true:false;
        isCoolMode = (mode.equals("Cool"))? true:false;
        isDryMode = (mode.equals("Dry"))? true:false;
        isFanMode = (mode.equals("Fan"))? true:false;

        if(isAuto)
            return 12;

        if(isHeatMode)
            return 11;

        if(isCoolMode)
            return 8;

        if(isDryMode)
            return 9;

        if(isFanMode)
            return 10;

        return 12;
    }

    /**
     * Dry mode forces code 3, the same code as Low, before the fan setting is checked. Otherwise
     * Auto gives 0, High 1, Med 2 and Low 3, and any other string gives 0. Both the numeric and
     * the word forms are accepted.
     */
    private static int getFanValue(String heatpump)
    {
        boolean isAuto = false;
        boolean isHigh = false;
        boolean isMid = false;
        boolean isLow = false;

        String fanSpeed = myApplication.getFanspeed(heatpump);

        if (myApplication.getMode(heatpump).equals("Dry")) {
            return 3;
        }

        // Fan Speed
        isAuto = (fanSpeed.equals("Auto"))? true: false;
        isLow = (fanSpeed.equals("1") || fanSpeed.equals("Low"))? true: false;
        isMid = (fanSpeed.equals("2") || fanSpeed.equals("Med"))? true: false;
        isHigh = (fanSpeed.equals("3") || fanSpeed.equals("High"))? true: false;

        if(isAuto)
            return 0;

        if(isLow)
            return 3;

        if(isMid)
            return 2;

        if(isHigh)
            return 1;

        return 0;
    }

    /**
     * Maps the configured remote type to the ID written at index 15; any type not listed here
     * gives 0.
     */
    private static int getRemoteValue(String heatpump)
    {
        switch(myApplication.getRemote(heatpump))
        {
            case GREE_012:
            {
                return 96;
            }
            case GREE_013:
            {
                return 18;
            }
            case GREE_015:
            {
                return 1;
            }
            default:
            {
                return 0;
            }
        }
    }
}
