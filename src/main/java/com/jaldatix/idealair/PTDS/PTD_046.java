/*
 * Builds a 6-byte data train from IRT_37.load(6) whose value bytes sit at indices 12, 14 and 16,
 * each with 255 minus it one index earlier. The builder packs the fan code and a horizontal-swing
 * flag into one byte, the mode code and a temperature offset into another, and a fixed 0xD5 into
 * the last. getModeValue consults getPower, so a resolved power-off replaces the mode with 3. The
 * constants hold the protocol codes the helpers return.
 */
package com.jaldatix.idealair.PTDS;

import com.jaldatix.idealair.IRTS.IRT_37;
import com.jaldatix.idealair.myApplication;

public class PTD_046 {
	
	static	int vaneVPosition = 0;
	static	int vaneHPosition = 0;
	static	int byte1 = 0;
 	static	int byte2 = 0;
 	static	int byte3 = 0;
 	static	int byte4 = 0;

 	/**
 	 * Slower speeds get larger codes, and speeds 4 and 5 share 0 with FAN_AUTO.
 	 */
 	static final int FAN_1 = 3;
	static final int FAN_2 = 2;
 	static final int FAN_3 = 1;
    static final int FAN_4 = 0;
	static final int FAN_5 = 0;

	    static final int TEMP_AUTO = -1;
	    static final int MODE_AUTO = 8 ;
	    static final int MODE_AUTO_FANSPD = -1 ;
	    static final int FAN_AUTO = 0;
	    
	    
	    /**
	     * Dry always sends this temperature, which getTemp turns into offset 7.
	     */
	    static final int TEMP_DRY = 24;
	    static final int MODE_DRY = 10 ;
	    static final int MODE_DRY_FANSPD = -1 ;
	    
	    static final int MODE_COOL = 9 ;
	    static final int MODE_HEAT = 12 ;
	    
	    static final int MODE_FAN = 11 ;
	    
		static final int POWER_OFF = 0;
	    static final int POWER_ON = 1;
	    
	    //For Vanes
	    static final int[] vaneVPositions = {2,3,4,5,6};
	    static final int[] vaneHPositions = {2,3,4,5,6,12};

	//protocol Heier = 6 Byte System
  public static int[] Heier6DataByteTrain( myApplication.Function last, String mode) {
    
    	int[]tx = IRT_37.load(6);
 	    int hSwing;
    	
    	//Loading...
    	
   		hSwing = 2;
   	    if (myApplication.isVaneSwingH(mode)) hSwing = 1;

		// The fan code fills bits 5 and 6, and the swing flag is 8 or 16: fan 1 (3) without swing
		// gives 96 + 16 = 0x70, and tx[11] = 0x8F.
		tx[12] = (getFanValue(mode)<<5) + hSwing*8 ;		//Fan & Hswing
		tx[11] =  255 - tx[12];
    	// Cool (9) at 22 degrees gives 9 + (5<<4) = 0x59, and tx[13] = 0xA6.
    	tx[14] = getModeValue(last, mode) + (getTemp(mode)<<4); //Mode & Temp
    	tx[13] =  255 - tx[14];
    	tx[16] = 0xD5;
    	tx[15] =  255 - tx[16];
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
    	
    	if (sMode.equals("Dry")) res =  TEMP_DRY;
    	// The offset counts from 17, so 17 degrees is 0 and 30 is 13.
    	res = res - 17;
    	return res ;
    }
    
    private static int getModeValue (myApplication.Function last, String mode) {
    	
    	int res;
    	String sMode;
    	
    	res = MODE_AUTO;
    	// A resolved power-off overrides any mode with 3, and an unrecognised mode keeps
    	// MODE_AUTO.
    	if (getPower(last,mode) == POWER_OFF) res = 3;
    	else  {
   
    		sMode = myApplication.getMode(mode);
    		
        	if (sMode.equals("Auto"))  res = MODE_AUTO;
        	else if (sMode.equals("Heat"))  res = MODE_HEAT;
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
