/*
 * Builds a 7-byte data train and returns a zero-length train from IRT_40.load(0). The 7-byte
 * builder fills indices 11 to 17 of IRT_41.load(7) with two fixed bytes, then four setting bytes
 * for mode, fan, vertical swing and temperature, then a fixed 15. getModeValue calls getPower, so
 * a resolved power-off sends mode 0. The helpers map the settings that myApplication reads from
 * the mode string to the constants below.
 */
package com.jaldatix.idealair.PTDS;

import com.jaldatix.idealair.IRTS.IRT_40;
import com.jaldatix.idealair.IRTS.IRT_41;
import com.jaldatix.idealair.myApplication;

public class PTD_048 {
	
	static	int vaneVPosition = 0;
	static	int vaneHPosition = 0;
	static	int byte1 = 0;
 	static	int byte2 = 0;
 	static	int byte3 = 0;
 	static	int byte4 = 0;
  
 	/**
 	 * FAN_AUTO and speeds 4 and 5 share code 0, so they encode alike.
 	 */
 	static final int FAN_1 = 3;
 	static final int FAN_2 = 2;
 	static final int FAN_3 = 1;
    static final int FAN_4 = 0;
	static final int FAN_5 = 0;
	static final int FAN_AUTO = 0;

	static final int TEMP_AUTO = -1;
 	static final int TEMP_DRY = 24;
 	
    static final int MODE_AUTO = -1 ;
 	static final int MODE_COOL = 4 ;
    /**
     * Dry and Fan share code 8. MODE_AUTO is -1, which makes the mode byte (-1<<4) + 16 = 0, the
     * same byte as power off.
     */
    static final int MODE_DRY = 8 ;
    static final int MODE_HEAT = 12  ;
    static final int MODE_FAN = 8  ;
    static final int MODE_AUTO_FANSPD = -1 ;
    static final int MODE_DRY_FANSPD = -1 ;
    
	static final int POWER_OFF = 0;
    static final int POWER_ON = 1;
    
    //For Vanes
    static final int[] vaneVPositions = {2,3,4,5,6};
    static final int[] vaneHPositions = {2,3,4,5,6,12};


//protocol Heier = 7 Byte System

public static int[] Heier0ByteTrain(){
	
	 // The array from IRT_40.load(0) is returned unchanged.
	 int[]tx = IRT_40.load(0);
	return tx;
	
}   
 
  public static int[] Heier7DataByteTrain(myApplication.Function last, String mode) {
    
    	int[]tx = IRT_41.load(7); 
    	int ii;
	    	
    	//Loading...
    	ii = 0;
   	    if (myApplication.isVaneSwingV(mode)) ii = 4; //Vertical swing
    
    	// Each data byte: value in the high nibble, 15 minus the value in the low nibble
    	tx[11]= 14;
	    tx[12] = 0xF1;
    	// Cool (4) gives 64 + 11 = 0x4B.
    	tx[13] =  ((getModeValue(last,mode)<<4)) + (15-getModeValue(last,mode)); //Mode
 		// Fan 1 (3) gives 48 + 12 = 0x3C.
 		tx[14] = (getFanValue(mode)<<4) + (15-getFanValue(mode)); //FanSpd
	    // With swing, 4 gives 0x4B; without it, 0 gives 0x0F.
	    tx[15] = (ii<<4) + (15 - ii);  //Vswing
   	    // At 24 degrees the offset is 8, so the byte is 128 + 7 = 0x87.
   	    tx[16] = (getTemp(mode) << 4) + (15 - getTemp(mode)); 	//Temp;
 		tx[17] = 15;
  	   		
  		return tx;
  		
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
    	
    	// Dry always sends 24, which gives offset 8 from 16.
    	if (sMode.equals("Dry")) res =  TEMP_DRY;
     	res = res - 16;
    	return res ;
    }
    
    private static int getModeValue (myApplication.Function last, String mode) {
    	
    	int res;
    	String sMode;
    	
    	// A resolved power-off skips the mode lookup entirely.
    	if (getPower(last,mode) == POWER_OFF) res = 0;
    	else  {
    		sMode = myApplication.getMode(mode);
     
	    	res = MODE_AUTO;
	    	if (sMode.equals("Heat"))  res = MODE_HEAT;
	    	else if (sMode.equals("Cool"))  res = MODE_COOL;
	    	else if (sMode.equals("Dry"))  res = MODE_DRY;
	    	else if (sMode.equals("Fan"))  res = MODE_FAN;

    	}
    	
       	return res;
    }  

  	private static int getFanValue (String mode) {
    	int res;
     	String sFanSpeed;
    	
    	res = FAN_AUTO; 
    	
		sFanSpeed = myApplication.getFanspeed(mode);
		// The chain stops at the first match, so "Med" yields FAN_2, "High" yields FAN_4, and an
		// unrecognised speed stays FAN_AUTO.
		if (sFanSpeed.equals("Auto")) res = FAN_AUTO;
		else if (sFanSpeed.equals("1") || sFanSpeed.equals("Low"))  	res = FAN_1;
    	else if (sFanSpeed.equals("2") || sFanSpeed.equals("Med"))  	res = FAN_2;
		else if (sFanSpeed.equals("3") || sFanSpeed.equals("Med"))  	res = FAN_3;
		else if (sFanSpeed.equals("4") || sFanSpeed.equals("High"))  	res = FAN_4;
		else if (sFanSpeed.equals("5") || sFanSpeed.equals("High"))  	res = FAN_5;
     	
    	return res;
    } 
    
}
