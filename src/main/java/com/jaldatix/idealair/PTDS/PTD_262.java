/*
 * Four builders each fill indices 11 to 14 of the array from IRT_182.load(4), and each puts the
 * fixed byte 31 in data1. The first builder takes the fan and temperature from stored settings
 * through getFanValue and getTemp. The other three depend only on whether the function is Power_on
 * or Power_off. No state is kept between calls.
 */
package com.jaldatix.idealair.PTDS;

import com.jaldatix.idealair.IRTS.IRT_182;
import com.jaldatix.idealair.myApplication;

public class PTD_262 {


    
    /**
     * Every mode constant is 0, so getModeValue returns 0 whatever the stored mode.
     */
    final static int MODE_COOL = 0;
    final static int MODE_HEAT = 0;
    final static int MODE_FAN = 0;
    final static int MODE_DRY = 0;
    final static int MODE_DRY_FANSPD = -1;
    final static int MODE_AUTO = 0;
    final static int MODE_AUTO_FANSPD = -1;

    /**
     * Fan codes are Auto 1, Low 2 and Med 3, while High, 4 and 5 all encode as 0.
     */
    final static int FAN_AUTO = 1;
    final static int FAN_1 = 2;
    final static int FAN_2 = 3;
    final static int FAN_3 = 0;
    final static int FAN_4 = 0;
    final static int FAN_5 = 0;
       
    final static int TEMP_AUTO = -1;
    final static int TEMP_DRY = -1;
    final static int TEMP_FAN = -1;
    
    final static int POWEROFF = 0;
    final static int POWERON = 1;


    //Function load  byte data 
    public static int[] Trane4BytePulseOneTrain(myApplication.Function function, String heatpump){


        int[] dataByte = IRT_182.load(4);
        
        

        //data1
        dataByte[11] = 31;

        //data2  
        dataByte[12] = 8 | getFanValue(heatpump)<<6;

        //data3    
        dataByte[13] = getTemp(heatpump);
        
        // data4
        dataByte[14] = 1;
               
        // data2 is 8 with the fan code in bits 6 and 7, data3 is the shifted temperature, and
        // data4 is fixed at 1. For example, Med fan at 22 gives data2 200 and data3 28.
        return dataByte;
    }
 
    
    
    public static int[] Trane4BytePulseTwoTrain(myApplication.Function function, String heatpump){


        int[] dataByte = IRT_182.load(4);
        
        int power = 0;
        
        // Either power command sets data2 to 2; any other function leaves it 0.
        if (function==myApplication.Function.Power_on || function==myApplication.Function.Power_off){
        	power = 2;
        }         

        //data1
        dataByte[11] = 31;

        //data2  
        dataByte[12] = power;

        //data3    
        dataByte[13] = 0;
        
        // data4
        dataByte[14] = 0;
               

        
        
        return dataByte;
    }
    
    public static int[] Trane4BytePulseThreeTrain(myApplication.Function function, String heatpump){


        int[] dataByte = IRT_182.load(4);
        
        int power = 252;

        // Power commands give 254 and other functions 252; data3 and data4 are fixed at 255 and 3.
        if (function==myApplication.Function.Power_on || function==myApplication.Function.Power_off){
        	power = 254;
        }         
         dataByte[11] = 31;

        //data2  
        dataByte[12] = power;

        //data3    
        dataByte[13] = 255;
        
        // data4
        dataByte[14] = 3;
               
        
        return dataByte;
    }
    
    
    public static int[] Trane4BytePulseFourTrain(myApplication.Function function, String heatpump){


        int[] dataByte = IRT_182.load(4);
        int power = 252;
        

        // Produces the same bytes as the previous builder for the same function, including 254
        // versus 252 in data2.
        if (function==myApplication.Function.Power_on || function==myApplication.Function.Power_off){
        	power = 254;
        }         
         dataByte[11] = 31;

        //data2  
        dataByte[12] = power;

        //data3    
        dataByte[13] = 255;
        
        // data4
        dataByte[14] = 3;
               
        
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
        // Any stored state other than POWEROFF is reported as 1, unless the function is Power_off.
        if (power == POWEROFF) return 0;
        return 1;
    }
    
    

    static public int getTemp(String heatpump) {

        int temp = myApplication.getTemp(heatpump);
        
        if (myApplication.getMode(heatpump).equals("Auto")) ;
        if (myApplication.getMode(heatpump).equals("Dry")) ;
        
        // Multiplying by 4 shifts the offset value two bits left and leaves bits 0 and 1 clear, so
        // 24 gives 36.
        temp = (temp-15) * 4;
        
        return temp;
    }

    
    static public int getModeValue(String heatpump) {

        int modeValue = MODE_AUTO;


        // Every non-Auto mode first becomes MODE_COOL, and a matching check below may then replace
        // it; all these values are 0.
        if (myApplication.getMode(heatpump).equals("Auto")) ;
        else modeValue = MODE_COOL;

        if (myApplication.getMode(heatpump).equals("Heat"))  {
        	modeValue = MODE_HEAT;
                          }
        if (myApplication.getMode(heatpump).equals("Cool"))  {
        	modeValue = MODE_COOL;
       	                  }
        if (myApplication.getMode(heatpump).equals("Dry"))   {
        	modeValue = MODE_DRY;
       	                  }
        if (myApplication.getMode(heatpump).equals("Fan"))   {
        	modeValue = MODE_FAN;
       	                  }

          
        return modeValue;
    }

    
    static public int getFanValue(String heatpump) {

        // The mode is not used here; unmatched fan strings keep FAN_AUTO (1).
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
