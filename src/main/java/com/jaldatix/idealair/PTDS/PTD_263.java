/*
 * Builds a six-byte frame for one heat pump in indices 11 to 16 of the array from IRT_183.load(6).
 * data1 carries swing and power, data2 packs temperature, fan and mode, data3 to data5 are 0, and
 * data6 is a checksum. The checksum is computed from the bytes already written, so it must stay
 * after every data assignment. Auto mode sends temperature 24 and fan code 0.
 */
package com.jaldatix.idealair.PTDS;

import com.jaldatix.idealair.IRTS.IRT_183;
import com.jaldatix.idealair.myApplication;

public class PTD_263 {


    final static int POWEROFF = 0;
     static int POWERON = 1;


    
    final static int MODE_COOL = 1;
    final static int MODE_HEAT = 3;
    final static int MODE_FAN = 0;
    final static int MODE_DRY = 2;
    final static int MODE_DRY_FANSPD = -1;
    /**
     * Auto shares code 1 with Cool; Auto frames differ through the forced temperature and fan
     * values.
     */
    final static int MODE_AUTO = 1;
    final static int MODE_AUTO_FANSPD = 0;

    final static int FAN_AUTO = 0;
    final static int FAN_1 = 3;
    final static int FAN_2 = 2;
    final static int FAN_3 = 1;
    final static int FAN_4 = 0;
    final static int FAN_5 = 0;

    final static int TEMP_AUTO = 24;
    final static int TEMP_DRY = -1;
    final static int TEMP_FAN = -1;


    
	//Function load  byte data 
    public static int[] Trane6ByteDataTrain(myApplication.Function function, String heatpump){


        int[] dataByte = IRT_183.load(6);
        
        int vswing = 0;
        if (myApplication.isVaneSwingH(heatpump)){
        	// data1 is 32 plus swing 2 in bit 1 and power in bit 3, so powered with swing it is 32
        	// | 2 | 8 = 42.
        	vswing = 2;
        }
        

        //data1
        dataByte[11] = 32 | vswing | getPower(function, heatpump)<<3;

        //data2  
        dataByte[12] = getTemp(heatpump) | getFanValue(heatpump)<<4 | getModeValue(heatpump) << 6;

        //data3    
        dataByte[13] = 0;
        
        // data4
        dataByte[14] = 0;
               
 
        // data5
        dataByte[15] = 0;
        
        //checksum
        
        int checksum = 0;
        int lbit, hbit;
        
        // The nibble sum covers indices 11 to 16, so index 16 is read with its loaded value before
        // the checksum is written into it.
        for (int i = 11; i < 17; i++){
               lbit = dataByte[i] & 0xf;
               hbit = (dataByte[i] >> 4) & 0xf;
               checksum = checksum + lbit + hbit;            
        }            
        
        checksum = 0xFF - checksum;
        
        // The sum is subtracted from 0xFF and only the low nibble is stored; if the nibbles total
        // 23, then 255 - 23 = 232 (0xE8) and 8 is stored.
        dataByte[16] = (checksum & 0xF) ;
        
    
        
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
        // Returns POWERON (1), which the builder places in bit 3 of data1.
        return POWERON;
    }
    
    

    static public int getTemp(String heatpump) {

        int temp = myApplication.getTemp(heatpump);
        
        // Auto replaces the stored temperature with 24, which the offset turns into 9.
        if (myApplication.getMode(heatpump).equals("Auto")) {temp = TEMP_AUTO;};
        if (myApplication.getMode(heatpump).equals("Dry")) ;
        // Temperature minus 15 fills bits 0 to 3 of data2, with fan in bits 4 and 5 and mode in
        // bits 6 and 7; Cool at 22 with High fan gives 7 | 16 | 64 = 87.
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

        int fanValue = FAN_4;
        
        // In Auto mode the fan mapping is skipped and FAN_4 (0) is sent; in other modes, unmatched
        // fan strings also stay 0.
        if (myApplication.getMode(heatpump).equals("Auto")) ;
        else {
	        if (myApplication.getMode(heatpump).equals("Dry")) ;
	        if      (myApplication.getFanspeed(heatpump).equals("Auto")) {fanValue = FAN_AUTO;}
	        else if (myApplication.getFanspeed(heatpump).equals("Low") || myApplication.getFanspeed(heatpump).equals("1"))  {fanValue = FAN_1;}
	        else if (myApplication.getFanspeed(heatpump).equals("Med")  || myApplication.getFanspeed(heatpump).equals("2"))  {fanValue = FAN_2;}
	        else if (myApplication.getFanspeed(heatpump).equals("High") || myApplication.getFanspeed(heatpump).equals("3"))  {fanValue = FAN_3;}
	        else if (myApplication.getFanspeed(heatpump).equals("4"))  {fanValue = FAN_4;}
	        else if (myApplication.getFanspeed(heatpump).equals("5"))  {fanValue = FAN_5;}
        }
          
        return fanValue;
    }

}
