/*
 * Builds 6-byte data trains from IRT_36.load(6) as three pairs at indices 11 to 16, each a value
 * followed by 255 minus it, starting with 0xB2. The first builder derives the fan byte and the
 * mode and temperature byte from the settings, and last can force the fan, mode or temperature
 * code. The other two builders write the same fixed bytes; the second always lowers tx[10] by
 * 0x10, and the third does so only when last is Power_off.
 */
package com.jaldatix.idealair.PTDS;

import com.jaldatix.idealair.IRTS.IRT_36;
import com.jaldatix.idealair.myApplication;

public class PTD_045 {
	
    

    //protocol MideaExtended
    public static int[] Midea6ByteTrain(myApplication.Function last, String mode) {
    	
    	int[]tx = IRT_36.load(6); 
    	int iTemp,iPower,iMode,iFanSpd;
    	
    	//Derive settings
       	iTemp = getTempValue(mode);
     	iPower = getPower(last,mode);
       	
     	// getPower gives 0 when last is Power_off or the stored power state is 0, so that case or
     	// a horizontal-vane change sends temperature code 14.
     	if ( iPower == 0 || last == myApplication.Function.hVanes_change) iTemp = 14; //Power off uses this...
     	
        iMode 	= getModeValue(mode);
       	iFanSpd = getFanValue(mode);
       	
       	if (last == myApplication.Function.hVanes_change) iMode= 0;

       	// The fan code goes in the high nibble and 0xF in the low one: fan "1" (9) gives 0x9F,
       	// with complement 0x60.
       	iFanSpd = 0x0F + (iFanSpd<<4);
     	
       	// Power_off replaces the whole fan byte, so tx[14] becomes 0x84.
       	if (last == myApplication.Function.Power_off) iFanSpd = 0x7B;

       
    	//Loading...
    	tx[11] = 0xB2;
	    tx[12] = 255 - tx[11]; //Checksum representation
    	tx[13] = iFanSpd; 
   		tx[14] = 255 - tx[13];
   		// Cool (0) at 20 degrees picks table index 3, code 0x02, so the byte is 0x20 and tx[16] is
   		// 0xDF.
   		tx[15] = iMode + (iTemp<<4);
    	tx[16] = 255 - tx[15];
    	
 		return tx;
  		
    }  
    
    public static int[] MideaPowerOffTrain(myApplication.Function last, String mode) {
    	
    	int[]tx = IRT_36.load(6); 
    	
    	//Hardcoded
    	tx[10] = tx[10] - 0x10;
    	tx[11] = 0xB2;
	    tx[12] = 0x4D; //Checksum representation
    	tx[13] = 0x7B; 
   		tx[14] = 0x84;
   		tx[15] = 0xE0;
    	tx[16] = 0x1F;
    	
 		return tx;
  		
    }  
    
    public static int[] Midea6ByteSpecialTrain(myApplication.Function last, String mode) {
    	
       	int[]tx = IRT_36.load(6); 
    	
    	//Hardcoded
    	if (last == myApplication.Function.Power_off) tx[10] = tx[10] - 0x10;
       	tx[11] = 0xB2;
	    tx[12] = 255 - tx[11]; //Checksum representation
    	tx[13] = 0x7B; 
   		tx[14] = 255 - tx[13];
   		tx[15] =  0xE0;
    	tx[16] = 255 - tx[15];
    	
 		return tx;
  		
    }  
    private static int getModeValue (String mode) {
    	int res;
    	String sMode = myApplication.getMode(mode);
 
    	// An unrecognised mode falls back to 0x08, the same as Auto, and Dry and Fan share 0x04.
    	res = 0x0008; //Auto
    	if (sMode.equals("Auto")) 	res= 0x0008;
    	else if (sMode.equals("Heat")) 	res= 0x000C;
    	else if (sMode.equals("Cool"))  res= 0x0000;
    	else if (sMode.equals("Dry"))   res= 0x0004;
    	else if (sMode.equals("Fan"))  	res= 0x0004;
 
    	return res;
    } 
    private static int getFanValue (String mode) {
    	int res;
    	String sFanSpeed = myApplication.getFanspeed(mode);
 
    	res = 0x000B; //default to Auto
    	if (sFanSpeed.equals("Auto")) res= 0x000B;
    	else if (sFanSpeed.equals("1"))  	res= 0x0009;
    	else if (sFanSpeed.equals("2"))  	res= 0x0005;
    	else if (sFanSpeed.equals("3"))  	res= 0x0003;
   
    	return res;
    } 
    
    private static int getPower (myApplication.Function last, String mode) {
    	int res;
     	
    	res = myApplication.getPowerState(mode);
 		// Power_off or Power_on in last overrides the stored state, and any nonzero result becomes
 		// 1.
 		if (last == myApplication.Function.Power_off) res = 0;
 		if (last == myApplication.Function.Power_on) res = 1;
     	
 		if (res == 0) res = 0;
 		else  res = 1;
    	return res;
    } 
    
    private static int getTempValue (String mode) {
    	int res;
    	int iTempIndex;
    	String sMode = myApplication.getMode(mode);
    	
    	res = 0x0004; //Auto
    	if (sMode.equals("Dry"))  res = 0x0004;
    	else if (sMode.equals("Auto"))  res = 0x0004;
		else {
    		// The table covers 17 to 30 degrees with 14 entries at temperature minus 17; a
    		// temperature outside that range throws ArrayIndexOutOfBoundsException.
    		iTempIndex = myApplication.getTemp(mode) - 17;
    		int[] temperture = {0x0000, 0x0001,0x0003,0x0002,0x0006,0x0007, 0x0005,
    				0x0004,0x000C,0x000D,0x0009,0x0008,
    		 		 		0x000A,0x000B};
	    	res = temperture[iTempIndex];
		}
    	
    	return res;
    } 
    
    

   
}
