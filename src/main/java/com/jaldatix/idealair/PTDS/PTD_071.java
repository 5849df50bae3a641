/*
 * Builds frame pairs for a heat pump: a fixed display pair, and a state pair whose second frame is
 * the complement of the first. The state frame packs power, fan and mode into one byte and a
 * Fahrenheit-based temperature into another, then adds a checksum worked out on bit-reversed
 * bytes. The state builder saves all six bytes into the static bytes_ array for the inverted
 * builder, so it must run first.
 */
package com.jaldatix.idealair.PTDS;

import com.jaldatix.idealair.IRTS.IRT_61;
import com.jaldatix.idealair.myApplication;
import com.jaldatix.idealair.myApplication.Function;

public class PTD_071 {

   static int vaneVPosition = 0;
   static int vaneHPosition = 0;
   /**
    * Five data bytes plus the checksum, shared by every caller.
    */
   static int[] bytes_ = {0,0,0,0,0,0};

   final static int[] vaneVPositions = {2, 3, 4, 5, 6};
   final static int[] vaneHPositions = {2, 3, 4, 5, 6, 12};

   final static int MODE_COOL = 0;
   final static int MODE_DRY = 1;
   final static int MODE_AUTO = 2;
   final static int MODE_HEAT = 3;
   final static int MODE_FAN = 4;

   final static int MODE_DRY_FANSPD = -1;
   final static int MODE_AUTO_FANSPD = -1;
   static final int FAN_FULL_AUTO = 0;
   final static int FAN_1 = 1;
   final static int FAN_2 = 2;
   final static int FAN_3 = 3;
   final static int FAN_AUTO = 4;

   final static int POWER_ON = 1;
   final static int POWER_OFF = 0;

   final static int TEMP_FAN = 30;



   /**
    * Fixed bytes; both arguments are ignored.
    */
   public static int[] Midea6ByteTrain_Display(Function function, String heatpump) {
      int[] dataByte = IRT_61.load(6);

      dataByte[11] = 162;
      dataByte[12] = 8;
      dataByte[13] = 255;
      dataByte[14] = 255;
      dataByte[15] = 255;
      dataByte[16] = 117;

      return dataByte;
   }

   /**
    * Each byte is 255 minus the matching display byte, for example 162+93, 8+247 and 117+138 all
    * make 255.
    */
   public static int[] MideaInverted6ByteTrain_Display(Function function, String heatpump) {
      int[] dataByte = IRT_61.load(6);

      dataByte[11] = 93;
      dataByte[12] = 247;
      dataByte[13] = 0;
      dataByte[14] = 0;
      dataByte[15] = 0;
      dataByte[16] = 138;
      return dataByte;
   }

   public static int[] Midea6ByteTrain(Function function, String heatpump) {
      int[] dataByte = IRT_61.load(6);

      dataByte[11] = 0xA1;

      // the Display extra mode adds nothing to this frame
      if (myApplication.getExtraMode(heatpump).contains("Display")) {
      }

      int modeByte = getModeValue(heatpump);
      int fanByte = getFanValue(heatpump);
      // Power goes in bit 7, fan in bits 3 to 5 and mode in bits 0 to 2. On, Cool, fan "2" gives
      // 128 + 16 + 0 = 144 (0x90).
      dataByte[12] = (getPower(function, heatpump) << 7) + (fanByte << 3) + (modeByte << 0);

      // At 24 degrees getTemp returns 13, giving 0x6D; Fan mode returns 30, giving 0x7E.
      dataByte[13] = 0x60 + (getTemp(heatpump));

      dataByte[14] = 0xFF;

      dataByte[15] = 0xFF;

      int[] tempArray = new int[]{0,0,0,0,0};

      int interSum = 0;

      for (int i = 0; i < 5; i++) {
         bytes_[i] = dataByte[i + 11];
         // Shifting the byte into the top eight bits and reversing the whole int leaves that byte
         // bit-reversed in the low eight bits, so 0xA1 (10100001) becomes 0x85 (10000101).
         tempArray[i] = (Integer.reverse(dataByte[i + 11] << 24)) & 0x000000FF;
         interSum = interSum + tempArray[i];
      }

      // The checksum is the two's-complement negation mod 256 of the reversed sum, reversed back.
      // When the sum is a multiple of 256, 256<<24 overflows to 0, so the checksum is 0.
      int modulus = interSum % 256;
      int sum = 256 - modulus;
      sum = Integer.reverse(sum << 24) & 0x000000FF;
      dataByte[16] = sum;
      bytes_[5] = dataByte[16];

       return dataByte;
   }

   /**
    * All six saved bytes are complemented, checksum included.
    */
   public static int[] MideaInverted6ByteTrain(Function function, String heatpump) {
      int[] dataByte = IRT_61.load(6);

      dataByte[11] = 0xFF - bytes_[0];
      dataByte[12] = 0xFF - bytes_[1];
      dataByte[13] = 0xFF - bytes_[2];
      dataByte[14] = 0xFF - bytes_[3];
      dataByte[15] = 0xFF - bytes_[4];
      dataByte[16] = 0xFF - bytes_[5];

      return dataByte;
   }

   private static int getPower(Function function, String heatpump) {
      int power = myApplication.getPowerState(heatpump);
      if (function == Function.Power_off)
         power = 0;
      if (function == Function.Power_on)
         power = 1;

      if (power == 0)
         return POWER_OFF;
      else
         return POWER_ON;
   }

   private static int getTemp(String heatpump) {
      int celsius = myApplication.getTemp(heatpump);
      int temp = 0;


      if (myApplication.getMode(heatpump).equals("Fan")) {
         temp = TEMP_FAN;
      }
      else {
         // convert the temp to Farenheit (truncated), then subtract the byte adjust
         float farenheit = (int) ((celsius * 1.8) + 32);
         // farenheit already holds a whole number, so the rounding changes nothing. 17 degrees
         // gives 62.6, truncated to 62, so the result is 0; 30 degrees gives 86, so the result is
         // 24.
         temp = Math.round(farenheit) - 62;
      }
      return temp;
   }

   private static int getModeValue(String heatpump) {
      String mode = myApplication.getMode(heatpump);
      // Unrecognised mode strings keep MODE_AUTO.
      int modeValue = MODE_AUTO;

      if (mode.equals("Auto"))
         modeValue = MODE_AUTO;
      else if (mode.equals("Cool"))
         modeValue = MODE_COOL;
      else if (mode.equals("Dry"))
         modeValue = MODE_DRY;
      else if (mode.equals("Fan"))
         modeValue = MODE_FAN;
      else if (mode.equals("Heat"))
         modeValue = MODE_HEAT;

      return modeValue;
   }

   private static int getFanValue(String heatpump) {
      // In Auto mode FAN_FULL_AUTO is used whatever the fan speed. Unmatched speeds keep 4, the
      // same as FAN_AUTO.
      int fanValue = 4;
      String fanSpeed = myApplication.getFanspeed(heatpump);

      if (myApplication.getMode(heatpump).equals("Auto"))
         fanValue = FAN_FULL_AUTO;
      else if (fanSpeed.equals("Auto"))
         fanValue = FAN_AUTO;
      else if (fanSpeed.equals("1") || fanSpeed.equals("Low"))
         fanValue = FAN_1;
      else if (fanSpeed.equals("2") || fanSpeed.equals("Med"))
         fanValue = FAN_2;
      else if (fanSpeed.equals("3") || fanSpeed.equals("High"))
         fanValue = FAN_3;

      return fanValue;
   }
}
