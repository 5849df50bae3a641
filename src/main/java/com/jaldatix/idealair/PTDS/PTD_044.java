/*
 * Builds a 6-byte data train from the array that IRT_35.load(6) returns. Indices 11, 13 and 15 get
 * the fan code, the mode and temperature code, and a fixed 0x3c, and each following index gets 255
 * minus that value. The private helpers turn the fan, mode and temperature that myApplication
 * reads from the mode string into protocol nibbles.
 */
package com.jaldatix.idealair.PTDS;

import com.jaldatix.idealair.IRTS.IRT_35;
import com.jaldatix.idealair.myApplication;

public class PTD_044 {
	
    //For Vanes
    static int vaneVPosition = 1;
    static int vaneHPosition = 0;
    static int[] vaneHPositions = {2,3,4,5,6,0};

    //protocol Midea 
    public static int[] Midea6ByteTrain(myApplication.Function last, String mode) {
    	
    	int[]tx = IRT_35.load(6); 
    	int ii;
    	
    	
    	//Loading...
    	
   		ii = getFanValue(mode);
   	    if (myApplication.isVaneSwingH(mode)) ii = 0x0D; //Horizontal swing is sent in the fan speed nibble
   	    // The fan code goes in the high nibble and 0xF in the low one: fan "2" gives 6, so tx[11]
   	    // = 0x6F and tx[12] = 0x90.
   	    tx[11] = 0x0F + (ii<<4);
    
   		tx[12] = 255 - tx[11];
   		// The mode is the low nibble and the temperature code the high one: Cool at 24 degrees
   		// gives 5 + (8<<4) = 0x85, and tx[14] = 0x7A.
   		tx[13] = getModeValue(last,mode) + (getTempValue(mode)<<4);
    	tx[14] = 255 - tx[13];
    	tx[15] = 0x3c;
   		tx[16] =  255 - tx[15];
   		
   		
  		return tx;
  		
    }  
    
  
  
    private static int getModeValue (myApplication.Function last, String mode) {
    	int res;
    	String sMode = myApplication.getMode(mode);
 
    	res = 0x007;
    	// Power_off overrides any mode, and an unrecognised mode keeps 0x07.
    	if (last == myApplication.Function.Power_off) res = 0x0D;
    	else if (sMode.equals("Heat")) 	res= 0x0003;
    	else if (sMode.equals("Cool"))  res= 0x0005;
    	else if (sMode.equals("Dry"))   res= 0x0006;
    	else if (sMode.equals("Fan"))  	res= 0x0004;
    	else if (sMode.equals("Auto")) 	res= 0x0007;
 
    	return res;
    } 
    private static int getFanValue (String mode) {
    	int res;
 
    	res = 0x0008;
       	String sFanSpeed = myApplication.getFanspeed(mode);
    	if (sFanSpeed.equals("Auto")) res= 0x000E;
    	else if (sFanSpeed.equals("1"))  	res= 0x0002;
    	else if (sFanSpeed.equals("2"))  	res= 0x0006;
    	else if (sFanSpeed.equals("3"))  	res= 0x000A;
   
    	return res;
    } 
  
    
    private static int getTempValue (String mode) {
    	int res;
    	int iTemp = myApplication.getTemp(mode);
       	String sMode = myApplication.getMode(mode);
    	// Dry and Auto send fixed codes; otherwise 32 minus the temperature fits in a nibble only
    	// for 17 to 32 degrees.
    	if (sMode.equals("Dry"))  res = 0x0008;
    	else if (sMode.equals("Auto"))  res = 0x0007;
		else res = 32 - iTemp; // protocol is inverted...
   
    	return res;
    } 
    
    

   
}
