/*
 * Builds a five-byte frame for one heat pump in indices 11 to 15 of the array from
 * IRT_175.load(5). The builder calls getPower, getModeValue, getTemp and getFanValue, and each of
 * them reads stored settings through myApplication by the heatpump key and returns a small bit
 * field. The requested function only picks the power nibble and may override the stored power
 * state. Mode, temperature, fan and swing come from stored state.
 */
package com.jaldatix.idealair.PTDS;

import com.jaldatix.idealair.IRTS.IRT_175;
import com.jaldatix.idealair.myApplication;

public class PTD_256 {

    final static int POWEROFF = 0;
    final static int POWERON = 1;

    final static int MODE_COOL = 0;
    final static int MODE_DRY = 1;
    final static int MODE_FAN = 2;
    final static int MODE_HEAT = 3;
    final static int MODE_AUTO = 4;

    final static int FAN_AUTO = 0;
    /**
     * Fan codes count down as speed rises: Low is 3, Med 2, High 1, and speeds 4, 5 and Auto all
     * encode as 0.
     */
    final static int FAN_1 = 3;
    final static int FAN_2 = 2;
    final static int FAN_3 = 1;
    final static int FAN_4 = 0;
    final static int FAN_5 = 0;

    final static int TEMP_AUTO = -1;
    final static int TEMP_DRY = 24;
    final static int TEMP_FAN = -1;

    final static int MODE_DRY_FANSPD = 3;
    final static int MODE_AUTO_FANSPD = -1;
    

    //Function load  byte data 
    public static int[] TECO5ByteDataTrain(myApplication.Function function, String heatpump){


        // Indices 11 to 15 are written below, so the returned array must hold at least 16
        // elements.
        int[] dataByte = IRT_175.load(5);
        
        int power = 3;
        int vswing = 0;
        if (myApplication.isVaneSwingH(heatpump)){
        	vswing = 3;
        }

        // Power_on and Power_off put 3 in the low nibble of data1, and every other function puts
        // 12 there.
        if (function==myApplication.Function.Power_off || function==myApplication.Function.Power_on){
          power = 3;
        } else {
          power = 12;
        }
 
        //data1
        dataByte[11] = power | getModeValue(heatpump)<<4 | (getPower(function, heatpump))<<7;

        //data2  
        dataByte[12] = getTemp(heatpump) | getFanValue(heatpump)<<4;

        //data3    
        dataByte[13] = 12 | vswing<<6;
        
        // data4
        dataByte[14] = 0;
        
        // data5
        dataByte[15] = 0xAA;

        
        
        // data1 holds that nibble, the mode in bits 4 to 6 and the on bit in bit 7; data2 holds
        // temperature minus 15 in the low nibble and the fan code in bits 4 and 5. For example,
        // Power_on in Cool at 22 with Low fan gives data1 131 and data2 55.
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
        // Any stored state other than POWEROFF counts as on, so the result is 0 or 1 and fits bit
        // 7 of data1.
        if (power == POWEROFF) return 0;
        return 1;
    }
    
    

    static public int getTemp(String heatpump) {

        int temp = myApplication.getTemp(heatpump);
        
        if (myApplication.getMode(heatpump).equals("Auto")) ;
        // Dry replaces the stored temperature with 24, which becomes 9 after the offset.
        if (myApplication.getMode(heatpump).equals("Dry"))  {temp = TEMP_DRY;}
        // The offset keeps 15 to 30 within the four bits below the fan field.
        return (temp-15);
    }

    
    static public int getModeValue(String heatpump) {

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

        int fanValue = FAN_1;
        
        if (myApplication.getMode(heatpump).equals("Auto")) ;
        // Only Dry skips the mapping and keeps FAN_1 (3); the Auto check above is a separate
        // statement, so Auto mode still maps its fan speed.
        if (myApplication.getMode(heatpump).equals("Dry")) ;
        else {
        if      (myApplication.getFanspeed(heatpump).equals("Auto")) {fanValue = FAN_AUTO;}
        else if (myApplication.getFanspeed(heatpump).equals("Low") || myApplication.getFanspeed(heatpump).equals("1"))  {fanValue = FAN_1;}
        else if (myApplication.getFanspeed(heatpump).equals("Med")  || myApplication.getFanspeed(heatpump).equals("2"))  {fanValue = FAN_2;}
        else if (myApplication.getFanspeed(heatpump).equals("High") || myApplication.getFanspeed(heatpump).equals("3"))  {fanValue = FAN_3;}
        else if (myApplication.getFanspeed(heatpump).equals("4"))  {fanValue = FAN_4;}
        else if (myApplication.getFanspeed(heatpump).equals("5"))  {fanValue = FAN_5;}
        else {fanValue = 0;}
        }
          
        return fanValue;
    }

}
