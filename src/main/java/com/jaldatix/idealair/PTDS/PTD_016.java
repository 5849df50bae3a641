package com.jaldatix.idealair.PTDS;

import com.jaldatix.idealair.myApplication;
import com.jaldatix.idealair.myApplication.Function;

/**
 * Builds the Hitachi frame. Entries 0-10 are the fixed frame parameters, and the payload starts at
 * 14. From there each byte is followed by its complement (255 - value), so every payload value
 * must stay within 0..255.
 */
public class PTD_016 {

      //Hitachi Protocol
      static final int Hitachi_VER_LED = 1;
      static final int Hitachi_CF_BDU = 4;
      static final int Hitachi_BP_0_ON = 8;
      static final int Hitachi_BP_1_OFF = 24;
      static final int Hitachi_BP_0_OFF = 8;
      static final int Hitachi_BP_1_ON = 8;
      static final int Hitachi_LO_ON = 8;
      static final int Hitachi_LO_GAP = 189;
      static final int Hitachi_LB_BO_RC = 15;

      static final int Hitachi_LI_ON = 47;
      static final int Hitachi_LI_OFF = 32;

      //Train Data 37 Bytes
      public static int[] Hitachi37ByteTrain(Function function, String heatpump)
      {
          // 48 entries (indices 0-47). Every write below must stay inside this length. Each odd
          // index from 15 on holds 255 minus the entry just before it.
          int[] dataByte ={ 0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0 };

          dataByte[0] = Hitachi_VER_LED;                             // 00 - 0x01 LED Indicator
          dataByte[1] = Hitachi_CF_BDU;                              // 01 - 0x04 Device Type Code
          dataByte[2] = Hitachi_BP_0_ON;                             // 02 - 0x08
          dataByte[3] = Hitachi_BP_1_OFF;                            // 03 - 0x18
          dataByte[4] = Hitachi_BP_0_ON;                             // 04 - 0x08
          dataByte[5] = Hitachi_BP_0_ON;                             // 05 - 0x08
          dataByte[6] = Hitachi_LI_ON;                               // 06 - 0x2F
          dataByte[7] = Hitachi_LI_OFF;                              // 07 - 0x20
          dataByte[8] = Hitachi_LO_ON;                               // 08 - 0x08
          dataByte[9] = Hitachi_LO_GAP;                              // 09 - 0xBD
          dataByte[10] = Hitachi_LB_BO_RC;                           // 10 - 0x0F
          dataByte[11] = 1;                                          // 11 - 0x01
          dataByte[12] = 16;                                         // 12 - 0x10
          dataByte[13] = 0;                                          // 13 - 0x00

          dataByte[14] = 0x40;                                       // 14 Act Byte
          dataByte[15] = 255-dataByte[14];                           // 15 complement Act Byte checksum
          dataByte[16] = 255;                                        // 16 Data Bitpaired , 255 normal mode
          dataByte[17] = 255-dataByte[16];                           // 17 complement Data Bitpaired checksum
          dataByte[18] = 204;                                        // 18 Room Temperature, 204 normal mode
          dataByte[19] = 255 - dataByte[18];                         // 19 complement RT Bitpaired checksum
          dataByte[20] = 146;                                        // 20 ir_keypad Advanced settings
          dataByte[21] = 255 - dataByte[20];                         // 21 complement Advanced settings Bitpaired checksum
          dataByte[22] = getKeyPressed(function, heatpump);               // 22 ir_keypad Setting : Timer switches, economyrun, clean, etc
          dataByte[23] = 255 - dataByte[22];                         // 23 complement Settings Bitpaired checksum

          // Setpoint encoding: (t - 16) * 4 + 64. For example, 16 gives 64 and 24 gives 96, with
          // complement 159. Setpoints from 0 to 63 keep the value inside a byte.
          int temp = (myApplication.getTemp(heatpump) - 16)*4 + 64;
          if(myApplication.getMode(heatpump).equals("Auto"))
              temp = 3;                                         // Auto mode uses a fixed temperature value
          dataByte[24] = temp;                                       // 24 Temperature
          dataByte[25] = 255 - dataByte[24];                         // 25 complement Temperature Bitpaired checksum
          dataByte[26] = 0 ;                                         // 26 Function Timer; e.g. OnTime 02 05 = 2:30, OffTime 10 04 = 4hrs
          dataByte[27] = 255 - dataByte[26];                         // 27 complement Function Timer Bitpaired checksum
          dataByte[28] = 0;                                          // 28 Start Stop time timer bin
          dataByte[29] = 255 - dataByte[28];                         // 29 complement Start Stop time checksum
          dataByte[30] = 0;
          dataByte[31] = 255 - dataByte[31];                         // 31 complement for week off time
          dataByte[32] = 0;                                          // 32 week on time
          dataByte[33] = 255 - dataByte[32];                         // 33 complement for week on time
          dataByte[34] = 0;                                          // 34 week off time
          dataByte[35] = 255 - dataByte[34];                         // 35 complement for week off time
          // Mode sits in the low nibble and fan in the high nibble. For example, Cool (3) with fan
          // 2 gives 3 + 32 = 35, complement 220. Mode is at most 7 and fan at most 5, so the byte
          // never exceeds 95.
          dataByte[36] = getModeValue(heatpump) + (getFanValue(heatpump)<<4);       // 36 Fan/Mode Vertical Settings
          dataByte[37] = 255 - dataByte[36];                         // 37 complement Fan/mode byte checksum

          // Fan value 1 only arises from fanspeed "1" outside Dry. It overwrites entries 20/21,
          // which were set above, so the complement has to be rewritten with it.
          if (getFanValue(heatpump) == 1)
          {
              dataByte[20] = 152 ;                                   // 20 is in Quiet Mode
              dataByte[21] = 255 - dataByte[20];                     // complement Advanced settings Bitpaired checksum
          }

          // An explicit Power_on or Power_off overrides the stored power state. Every other
          // function resends the current state.
          int power = myApplication.getPowerState(heatpump);

          if(function == Function.Power_off)
              power = 0;
          else if(function == Function.Power_on)
              power = 1;

          // Power goes into bit 4: off gives 225, on gives 241.
          dataByte[38] = 225 + (power<<4);                         // 38 Day displayed
          dataByte[39] = 255 - dataByte[38];                         // 39 complement Day displayed
          dataByte[40] = 0 ;                                         // 40 binary Time displayed
          dataByte[41] = 255 - dataByte[40];                         // 41 complement binary Time displayed
          dataByte[42] = 0;                                          // 42
          dataByte[43] = 255-dataByte[42];                           // 43 complement
          dataByte[44] = 0;                                          // 44 only if settings are showing
          dataByte[45] = 255 - dataByte[44];                         // 45 complement
          dataByte[46] = 3;                                          // 46 checksum
          dataByte[47] = 255 - dataByte[46];                         // 47 complement

          return dataByte;
      }


      /**
       * Returns the key code for the action. Any function not listed, including the power
       * functions, yields 19. Both vane functions share 0x81.
       */
      private static int getKeyPressed(Function function, String heatpump) {
          int key_pressed = 19;

          switch(function){
              case mode_change:
                  key_pressed =  0x41;
                  break;
              case temp_change:
                  key_pressed = 0x43;
                  break;
              case fanspd_change:
                  key_pressed = 0x42;
                  break;
              case vVanes_change:
              case hVanes_change:
                  key_pressed = 0x81;
                  break;
          }

          return key_pressed;
      }

    /**
     * A mode not listed falls back to 7, the same value as Auto.
     */
    private static int getModeValue(String heatpump) {
        int mode_key = 7;

        String mode = myApplication.getMode(heatpump);

        if(mode.equals("Auto"))
            mode_key = 7;
        else if(mode.equals("Heat"))
            mode_key = 6;
        else if(mode.equals("Cool"))
            mode_key = 3;
        else if(mode.equals("Dry"))
            mode_key = 5;
        else if(mode.equals("Fan"))
            mode_key = 1;

        return mode_key;
    }

    /**
     * Dry forces 2 whatever the fanspeed. A fanspeed not listed gives 5, the same as Auto.
     */
    private static int getFanValue(String heatpump) {
        int fan_key = 5;

        String fanspeed = myApplication.getFanspeed(heatpump);
        String mode = myApplication.getMode(heatpump);

        if(mode.equals("Dry"))
            fan_key = 2;
        else if(fanspeed.equals("Auto"))
            fan_key = 5;
        else if(fanspeed.equals("1"))
            fan_key = 1;
        else if(fanspeed.equals("2"))
            fan_key = 2;
        else if(fanspeed.equals("3"))
            fan_key = 3;
        else if(fanspeed.equals("4"))
            fan_key = 4;

        return fan_key;
    }
  }
