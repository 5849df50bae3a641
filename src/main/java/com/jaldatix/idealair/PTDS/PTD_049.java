/*
 * Builds an 11-byte data train and returns a zero-length train from IRT_42.load(0). The 11-byte
 * builder fills indices 11 to 20 of IRT_43.load(11) with a fixed header, the temperature offset
 * plus a power bit, a horizontal-swing byte, fan and mode. It then stores the low byte of their
 * sum at index 21. getFanValue checks the mode first, so Dry sends its own fan code in place of
 * the chosen speed. getOperationValue maps the last function to a numeric code.
 */
package com.jaldatix.idealair.PTDS;

import com.jaldatix.idealair.IRTS.IRT_42;
import com.jaldatix.idealair.IRTS.IRT_43;
import com.jaldatix.idealair.myApplication;

public class PTD_049 {
	
	static	int vaneVPosition = 0;
	static	int vaneHPosition = 0;
	static	int byte1 = 0;
 	static	int byte2 = 0;
 	static	int byte3 = 0;
 	static	int byte4 = 0;
  
 	/**
 	 * Slower speeds get larger codes, and speeds 4 and 5 share 0.
 	 */
 	static final int FAN_1 = 6;
 	static final int FAN_2 = 4;
 	static final int FAN_3 = 2;
    static final int FAN_4 = 0;
	static final int FAN_5 = 0;
	static final int FAN_AUTO = 10;

	static final int TEMP_AUTO = 24;
 	static final int TEMP_DRY = 24;
 	static final int TEMP_FAN = -1;
 	
    static final int MODE_AUTO = 0 ;
 	static final int MODE_COOL = 2 ;
    static final int MODE_DRY = 8 ;
    static final int MODE_HEAT = 4  ;
    
    static final int MODE_FAN = 6  ;
    static final int MODE_AUTO_FANSPD = -1 ;
    /**
     * This equals FAN_1's code, and because it differs from FAN_AUTO it makes getFanValue skip the
     * speed lookup.
     */
    static final int MODE_DRY_FANSPD = 6 ;
    
	static final int POWER_OFF = 0;
    static final int POWER_ON = 1;
    
    
    //For Vanes
    static final int[] vaneVPositions = {2,3,4,5,6};
    static final int[] vaneHPositions = {2,3,4,5,6,12};


//protocol Heier = 11 Byte System

public static int[] Heier0ByteTrain(){
	
	 // The array from IRT_42.load(0) is returned unchanged.
	 int[]tx = IRT_42.load(0);
	return tx;
	
}   
 
  public static int[] Heier11DataByteTrain(myApplication.Function last, String mode) {
    
    	int[]tx = IRT_43.load(11);
      	
    	//Loading...
    	  int MyHVane =0x20;
   	    if (myApplication.isVaneSwingH(mode)) MyHVane = 0; //Horizontal swing
     	
    	tx[11]= 0xA6;
	    // The temperature offset from 16 is the high nibble and power is bit 0: 22 degrees while
	    // on gives (6<<4) + 1 = 97.
	    tx[12] = (getTemp(mode)<<4) + getPower(last,mode);
    	tx[13] =  MyHVane;
 		tx[14] = 0;
  	    // Fan 2 (4) gives 64, and Auto (10) gives 160.
  	    tx[15] = (getFanValue(mode) << 4);
 	    tx[16] = 0;
  	   	// Heat (4) gives 64, and Dry (8) gives 128.
  	   	tx[17] = (getModeValue(last,mode)<<4);
	 	tx[18] = 0;
   		tx[19] = 0;
 		tx[20] = 0;
  	  
  	  	// Checksum: low byte of the sum of bytes 11-20
  	  	int MySum = 0;
 	    for (int i = 0; i<10; i++)  MySum += tx[i+11];
	    
	    // For example, a sum of 600 stores 600 & 255 = 88.
	    MySum = MySum & 255;
	    tx[21] = MySum;
   		
  		return tx;
  		
    }  
    
    private static int getOperationValue (myApplication.Function last, String mode) {
    	int res;
   	 
		res = 0;
				
    	// A null last throws NullPointerException here; Power_on and Power_off share 5, and
    	// unlisted functions keep 0.
    	switch (last) {
    	case vVanes_change:
    		res = 3;
      	  	break;
    	case hVanes_change:
    		res = 0;
      	  	break;
    	case Power_off:
    	case Power_on:
    		res = 5;
			break;
		case fanspd_change:
			res = 4;
    	      break;
		case mode_change:
			res = 6;
			break;
		case temp_change:
			res = 0;
			// The result is 0 only when the last temperature function was temp_change_up and 1
			// otherwise.
			if (myApplication.getLastTempFunction() != myApplication.Function.temp_change_up)	res = 1;
		break;
    	default:
    	}
  
    	return res;
    }  
    
   private static int getPower (myApplication.Function last, String mode) {
    	int res;

    	res = myApplication.getPowerState(mode);
   		// Power_off or Power_on in last overrides the stored state, and any nonzero result becomes
   		// 1.
   		if (last == myApplication.Function.Power_off) res = POWER_OFF;
 		if (last == myApplication.Function.Power_on) res = POWER_ON;

   		if (res == POWER_OFF) res = 0;
   		else  res = 1;
    	return res;
    }
    
   private static int getTemp (String mode) {
    	int res;
    	res = myApplication.getTemp(mode);
      	String sMode = myApplication.getMode(mode);
    	
    	// Auto and Dry both send 24, which gives offset 8.
    	if (sMode.equals("Auto")) res =  TEMP_AUTO;
    	if (sMode.equals("Dry")) res =  TEMP_DRY;
     	res = res - 16;
    	return res ;
    }
    
    private static int getModeValue (myApplication.Function last, String mode) {
    	
    	int res;
    	String sMode;
    	
    	sMode = myApplication.getMode(mode);
     
    	res = MODE_AUTO; //default is mode Auto
    	// The chain stops at the first match, and a mode string matching none stays MODE_AUTO.
    	if (sMode.equals("Heat"))  res = MODE_HEAT;
    	else if (sMode.equals("Cool"))  res = MODE_COOL;
    	else if (sMode.equals("Dry"))  res = MODE_DRY;
    	else if (sMode.equals("Fan"))  res = MODE_FAN;

    	
       	return res;
    }  
    
    private static int getFanValue (String mode) {
    	int res;
     	String sFanSpeed;
    	
    	res = FAN_AUTO; 
    	String sMode = myApplication.getMode(mode);
    	
     	// For Dry, res becomes 6, which is not FAN_AUTO, so the test below skips the speed lookup;
     	// for other modes res stays 10 and the lookup runs.
     	if (sMode.equals("Dry")) res = MODE_DRY_FANSPD;
  
    	if (res == FAN_AUTO){
    	
    		sFanSpeed = myApplication.getFanspeed(mode);
			// The chain stops at the first match, so "Med" yields FAN_2, "High" yields FAN_4, and
			// an unrecognised speed stays FAN_AUTO.
			if (sFanSpeed.equals("Auto")) res = FAN_AUTO;
			else if (sFanSpeed.equals("1") || sFanSpeed.equals("Low"))  	res = FAN_1;
	    	else if (sFanSpeed.equals("2") || sFanSpeed.equals("Med"))  	res = FAN_2;
			else if (sFanSpeed.equals("3") || sFanSpeed.equals("Med"))  	res = FAN_3;
			else if (sFanSpeed.equals("4") || sFanSpeed.equals("High"))  	res = FAN_4;
			else if (sFanSpeed.equals("5") || sFanSpeed.equals("High"))  	res = FAN_5;
    	}
     	
    	return res;
    } 
    
  
    
  
}
