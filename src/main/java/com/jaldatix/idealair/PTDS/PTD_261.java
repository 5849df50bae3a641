/*
 * Builds a nine-byte frame for one heat pump in indices 11 to 19 of the array from
 * IRT_181.load(9), reading the stored mode, fan, temperature, power and swing through
 * myApplication. Mode and fan share data2, temperature goes to data7 in binary-coded decimal, and
 * power and swing share data8. data9 is a nibble checksum over the eight bytes before it, so it
 * must be computed after all of them are set.
 */
package com.jaldatix.idealair.PTDS;

import com.jaldatix.idealair.IRTS.IRT_181;
import com.jaldatix.idealair.myApplication;

public class PTD_261 {


    final static int POWEROFF = 0;
    /**
     * Power is sent as 8 rather than 1, which puts it in bit 3 of data8, below the swing field.
     */
    final static int POWERON = 8;


    
    final static int MODE_COOL = 2;
    final static int MODE_HEAT = 8;
    final static int MODE_FAN = 4;
    final static int MODE_DRY = 1;
    final static int MODE_DRY_FANSPD = -1;
    final static int MODE_AUTO = 10;
    final static int MODE_AUTO_FANSPD = -1;

    final static int FAN_AUTO = 1;
    final static int FAN_1 = 8;
    final static int FAN_2 = 4;
    final static int FAN_3 = 2;
    final static int FAN_4 = 0;
    final static int FAN_5 = 0;

    final static int TEMP_AUTO = -1;
    final static int TEMP_DRY = -1;
    final static int TEMP_FAN = -1;


    
    //Function load  byte data 
    public static int[] Trane9ByteDataTrain(myApplication.Function function, String heatpump){


        int[] dataByte = IRT_181.load(9);
        
         
        // Swing is 1 when off and 7 when on, and goes to bits 4 to 6 of data8; with power on and
        // no swing, data8 is 8 | 16 = 24.
        int vswing = 1;
        if (myApplication.isVaneSwingH(heatpump)){
        	vswing = 7;
        }
        


        //data1 -- fixed
        dataByte[11] = 25;

        //data2  
        dataByte[12] = getModeValue(heatpump) | getFanValue(heatpump)<<4;
        
        //data3 data4 data 5 data 6  -- fixed
        dataByte[13] = 0;
        dataByte[14] = 0;
        dataByte[15] = 0;
        dataByte[16] = 0;
  
        // data7 tempature
        dataByte[17] = getTemp(heatpump);
        
        // data8  power and vane swing
        dataByte[18] = getPower(function, heatpump) | vswing<<4;        
        
        
        // data9 checksum: sum of the nibbles of data1-8
        int checksum = 0;
        int lbit, hbit;
        
        // Each of indices 11 to 18 adds both of its nibbles; for example 25 (0x19) adds 1 + 9 =
        // 10.
        for (int i = 11; i < 19; i++){
               lbit = dataByte[i] & 0xf;
               hbit = (dataByte[i] >> 4) & 0xf;
               checksum = checksum + lbit + hbit;            
        }            
        
        // Only the low four bits of the sum are kept, moved into the high nibble, so a sum of 35
        // stores 0x30 (48).
        dataByte[19] = (checksum & 0xF) << 4;   //shift to high nibble
        
    
        
        return dataByte;
    }

    
    
    public static int getPower(myApplication.Function function, String heatpump) {
    	int power = myApplication.getPowerState(heatpump);
    	
        if (function==myApplication.Function.Power_off){
        	power = POWEROFF;
        }
        if (function==myApplication.Function.Power_on){
        	power = POWERON;
        }
        if (power == POWEROFF) return 0;
        return 8;
    }
    
    

    static public int getTemp(String heatpump) {

        int temp = myApplication.getTemp(heatpump);
        
        if (myApplication.getMode(heatpump).equals("Auto")) ;
        if (myApplication.getMode(heatpump).equals("Dry")) ;
        
        // encode as BCD
        temp = (temp/10)*0x10  | temp % 10;
        
        // The tens digit goes to the high nibble and the units digit to the low one, so 24 becomes
        // 0x24 (36); this holds for 0 to 99.
        return temp;
    }

    
    static public int getModeValue(String heatpump) {

        // Unknown mode strings keep MODE_AUTO (10); the mode code fills the low nibble of data2.
        int modeValue = MODE_AUTO;


        if (myApplication.getMode(heatpump).equals("Auto")) ;
        else if (myApplication.getMode(heatpump).equals("Heat"))  {
        	modeValue = MODE_HEAT;
                          }
        else if (myApplication.getMode(heatpump).equals("Cool"))  {
        	modeValue = MODE_COOL;
       	                  }
        else if (myApplication.getMode(heatpump).equals("Dry"))   {
        	modeValue = MODE_DRY;
       	                  }
        else if (myApplication.getMode(heatpump).equals("Fan"))   {
        	modeValue = MODE_FAN;
       	                  }

          
        return modeValue;
    }

    
    static public int getFanValue(String heatpump) {

        // Fan codes go to the high nibble of data2: Auto 1, Low 8, Med 4, High 2, and speeds 4 and
        // 5 give 0. Unmatched strings keep 1.
        int fanValue = FAN_AUTO;
        
        if (myApplication.getMode(heatpump).equals("Auto")) ;
        if (myApplication.getMode(heatpump).equals("Dry")) ;
        if      (myApplication.getFanspeed(heatpump).equals("Auto")) {fanValue = FAN_AUTO;}
        else if (myApplication.getFanspeed(heatpump).equals("Low") || myApplication.getFanspeed(heatpump).equals("1"))  {fanValue = FAN_1;}
        else if (myApplication.getFanspeed(heatpump).equals("Med")  || myApplication.getFanspeed(heatpump).equals("2"))  {fanValue = FAN_2;}
        else if (myApplication.getFanspeed(heatpump).equals("High") || myApplication.getFanspeed(heatpump).equals("3"))  {fanValue = FAN_3;}
        else if (myApplication.getFanspeed(heatpump).equals("4"))  {fanValue = FAN_4;}
        else if (myApplication.getFanspeed(heatpump).equals("5"))  {fanValue = FAN_5;}
          
        return fanValue;
    }

}
