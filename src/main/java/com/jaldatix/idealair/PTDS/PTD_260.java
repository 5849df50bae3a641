/*
 * Builds a four-byte frame for one heat pump in indices 11 to 14 of the array from
 * IRT_180.load(4), from the mode, fan, temperature and swing settings stored in myApplication. The
 * requested function matters only through getPower: when the result is off, the swing bits are
 * cleared, and no byte carries a separate power flag.
 */
package com.jaldatix.idealair.PTDS;

import com.jaldatix.idealair.IRTS.IRT_180;
import com.jaldatix.idealair.myApplication;

public class PTD_260 {


    final static int POWEROFF = 0;
    final static int POWERON = 1;


    
    final static int MODE_COOL = 0;
    final static int MODE_HEAT = 1;
    final static int MODE_FAN = 2;
    final static int MODE_DRY = 0;
    final static int MODE_DRY_FANSPD = -1;
    final static int MODE_AUTO = 0;
    final static int MODE_AUTO_FANSPD = -1;

    final static int FAN_AUTO = 0;
    final static int FAN_1 = 3;
    final static int FAN_2 = 2;
    final static int FAN_3 = 1;
    final static int FAN_4 = 0;
    final static int FAN_5 = 0;

    final static int TEMP_AUTO = -1;
    final static int TEMP_DRY = -1;
    final static int TEMP_FAN = -1;


    int powerState = POWEROFF;
    
    //Function load  byte data 
    public static int[] Trane4ByteDataTrain(myApplication.Function function, String heatpump){


        int[] dataByte = IRT_180.load(4);
        
        int vswing = 3;
        if (myApplication.isVaneSwingH(heatpump)){
        	vswing = 7;
        }
        // When getPower returns 0 the swing field is cleared, so off frames differ from on frames
        // only in bits 0 to 2 of data2.
        if (getPower(function, heatpump)== 0) {vswing = 0;}
        
        
        //data1
        dataByte[11] = 105;

        //data2  
        dataByte[12] = vswing | getModeValue(heatpump)<<4 | getFanValue(heatpump)<<6;

        //data3    
        dataByte[13] = 0;
        
        // data4
        dataByte[14] = getTemp(heatpump);
        
        // data2 packs swing in bits 0 to 2, mode in bits 4 and 5 and fan in bits 6 and 7. For
        // example, Heat with Low fan and swing on gives 7 | 16 | 192 = 215. data4 is temperature
        // minus 16, so 24 becomes 8.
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
        return 1;
    }
    
    

    static public int getTemp(String heatpump) {

        int temp = myApplication.getTemp(heatpump);
        
        if (myApplication.getMode(heatpump).equals("Auto")) ;
        if (myApplication.getMode(heatpump).equals("Dry")) ;
        return (temp-16);
    }

    
    static public int getModeValue(String heatpump) {

        // Auto, Cool and Dry all encode as 0 because MODE_AUTO, MODE_COOL and MODE_DRY share that
        // value; only Heat gives 1 and Fan gives 2, and unknown mode strings keep 0.
        int modeValue = MODE_AUTO;


        if (myApplication.getMode(heatpump).equals("Auto")) ;
        else if (myApplication.getMode(heatpump).equals("Heat"))  {
        	modeValue = MODE_HEAT;
                          }
        else if (myApplication.getMode(heatpump).equals("Cool") || myApplication.getMode(heatpump).equals("Dry"))  {
        	modeValue = MODE_COOL;
       	                  }
        else if (myApplication.getMode(heatpump).equals("Fan"))   {
        	modeValue = MODE_FAN;
       	                  }

          
        return modeValue;
    }

    
    static public int getFanValue(String heatpump) {

        // The mode checks have no effect on the result; unmatched fan strings keep FAN_4, which is
        // 0, the same code as Auto.
        int fanValue = FAN_4;
        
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
