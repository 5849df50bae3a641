/*
 * Builds a 14-byte data train and returns a zero-length train from IRT_38.load(0). The 14-byte
 * builder fills indices 11 to 23 of IRT_39.load(14) with a fixed header, a temperature offset,
 * vertical swing, power, fan, mode and an operation code derived from last. It then writes the low
 * byte of their sum at index 24. getOperationValue maps the last function to a code, and for
 * temperature changes it also asks myApplication for the last temperature function.
 */
package com.jaldatix.idealair.PTDS;

import com.jaldatix.idealair.IRTS.IRT_38;
import com.jaldatix.idealair.IRTS.IRT_39;
import com.jaldatix.idealair.myApplication;

public class PTD_047 {
	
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

	static final int TEMP_AUTO = -1;
 	static final int TEMP_DRY = 24;
 	static final int TEMP_FAN = 24;
 	
    static final int MODE_AUTO = 0 ;
 	static final int MODE_COOL = 2 ;
    static final int MODE_DRY = 4 ;
    static final int MODE_HEAT = 8  ;
    
    static final int MODE_FAN = 12  ;
    static final int MODE_AUTO_FANSPD = -1 ;
    static final int MODE_DRY_FANSPD = -1 ;
    
	static final int POWER_OFF = 0;
    static final int POWER_ON = 1;
    
    
    //For Vanes
    static final int[] vaneVPositions = {2,3,4,5,6};
    static final int[] vaneHPositions = {2,3,4,5,6,12};


//protocol Heier14ByteTrain = use for Special Heier functions

public static int[] Heier0ByteTrain(){
	
	 // The array from IRT_38.load(0) is returned unchanged.
	 int[]tx = IRT_38.load(0);
	return tx;
	
}   
 
  /**
   * Fan, mode, temperature, swing and power state come from the mode string through myApplication,
   * and last decides the power bit and the operation code.
   */
  public static int[] Heier14DataByteTrain(myApplication.Function last, String mode) {
    
    	int[]tx = IRT_39.load(14);
    	int ii;
  	    	
    	//Loading...
    	ii = 0;
   	    if (myApplication.isVaneSwingV(mode)) ii = 7; //Vertical swing
     	
    	tx[11]= 166;
	    // The temperature offset from 16 goes in the high nibble and 12 in the low one: 25 degrees
	    // gives (9<<4) + 12 = 156.
	    tx[12] = ((getTemp(mode)<<4) )+ 12;
    	// Swing 7 times 32 sets the top three bits, giving 224; without swing the byte is 0.
    	tx[13] = ii * 32;
 		tx[14] = 0;
	    // The power bit sits at bit 6, so this is 64 when on and 0 when off.
	    tx[15] = (getPower(last,mode) << 6);
   	    // Auto (10) gives 160, and fan 1 (6) gives 96.
   	    tx[16] = (getFanValue(mode) << 4);
 		tx[17] = 0;
  	    // Heat (8) gives 128.
  	    tx[18] = (getModeValue(last,mode)<<4);
		tx[19] = 0;
 		tx[20] = 128;
   		tx[21] = 0;
	 	tx[22] = 0;
  	    tx[23] = getOperationValue(last, mode);
		// Checksum: low byte of the sum of bytes 11-23
		int MySum = 0;
 	    // For example, a sum of 700 stores 700 & 255 = 188.
 	    for (int i = 0; i<13; i++)  MySum += tx[i+11];
	    MySum = MySum & 255;
	    tx[24] = MySum;
   		
  		return tx;
  		
    }  
    
    private static int getOperationValue (myApplication.Function last, String mode) {
    	int res;
   	 
		res = 0;
				
    	// A null last throws NullPointerException here; hVanes_change and unlisted functions keep
    	// 0, and Power_on and Power_off share 5.
    	switch (last) {
    	case vVanes_change:
    		res = 3;
    		break;
    	case hVanes_change:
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
    	
    	// Dry and Fan send 24 whatever the stored temperature is, which gives offset 8.
    	if (sMode.equals("Dry")) res =  TEMP_DRY;
   		if (sMode.equals("Fan")) res =  TEMP_FAN;
     	res = res - 16;
    	return res ;
    }
    
    private static int getModeValue (myApplication.Function last, String mode) {
    	
    	int res;
    	String sMode;
    	
    	sMode = myApplication.getMode(mode);
     
    	// An unrecognised mode keeps MODE_AUTO (0).
    	res = MODE_AUTO;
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
