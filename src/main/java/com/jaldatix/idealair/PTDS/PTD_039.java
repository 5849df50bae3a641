/*
 * Builds six-byte infrared frames in the array from IRT_31.load(6), filling slots 11 to 16 as
 * three pairs in which each second byte is 255 minus the first. The main train packs fan, setpoint
 * and mode codes from myApplication's stored settings. The swing train sends a vane command, and
 * the power-off train returns a fixed frame. A passed Power_on or Power_off overrides the stored
 * power state.
 */
package com.jaldatix.idealair.PTDS;

import com.jaldatix.idealair.IRTS.IRT_31;
import com.jaldatix.idealair.myApplication;

public class PTD_039 {

    static int vaneVPosition = 1;
    static int vaneHPosition = 0;
    static int[] vaneHPositions = {2, 3, 4, 5, 6, 0};

	static final int Midea_LO_ON         = 11;
	static final int Midea_LO_GAP        = 189;
	static final int Midea_LB_BO_RC      = 15;
	static final int Midea_BP_1_ON       = 8;
	static final int Midea_BP_0_ON       = 8;
	static final int Midea_BP_1_OFF      = 23;
	static final int Midea_BP_0_OFF      = 8;
	static final int Midea_LI_OFF        = 32;
	static final int Midea_LI_ON         = 48;
	static final int Midea_CF_BDU        = 4;
	static final int Midea_VER_LED		 = 1;

    public static int[] MideaPowerOffTrain( myApplication.Function function, String heatpump )
    {
    	int dataByte[] = IRT_31.load(6);		
    		
    	// A fixed frame in the same complement layout: 0xB2 + 0x4D, 0x7B + 0x84 and 0xE0 + 0x1F
    	// each sum to 0xFF.
    	dataByte[11] = 0xB2; // not alternating 
    	dataByte[12] = 0x4D;
    	dataByte[13] = 0x7B;
    	dataByte[14] = 0x84;
    	dataByte[15] = 0xE0;
    	dataByte[16] = 0x1F;
    	    	  	
    	return dataByte; 	
    }
    
    private static int getPower( myApplication.Function function, String heatpump )
    {
    	int powerState = myApplication.getPowerState(heatpump);

	    if (function == myApplication.Function.Power_off) {powerState = 0;}
	    if (function == myApplication.Function.Power_on)  {powerState = 1;}    
	    return powerState==0? 0 : 1;
    }
    
	public static int[] Midea6ByteTrain( myApplication.Function function, String heatpump )
    {
    	int dataByte[] = IRT_31.load(6);		

		int Temperature 	= getTempValue		( heatpump );

		// When the unit is off, setpoint code 14 replaces the real one, whether the off state came
		// from the function or from the stored settings.
		if( getPower(function, heatpump)==0 )
		{
			Temperature = 14;
		}

    	dataByte[11] = 0xB2; // not alternating 
    	dataByte[12] = (255-dataByte[11]); // inv     	
  
	    // The fan code sits in the high nibble and the low nibble is all ones. Fan speed 2 gives
	    // 0x5F, with the complement 0xA0.
	    dataByte[13] = (( getFanValue( heatpump ) << 4 ) | 0xF ); 	   
	    dataByte[14] = (255-dataByte[13]); // inv		    

	    // The setpoint code sits over the mode code. Cool at 24 degrees gives code 4, so this byte
	    // is 0x40 and the next is 0xBF.
	    dataByte[15] = (( Temperature << 4 ) | getModeValue( heatpump ) ); 
	    dataByte[16] = (255-dataByte[15]); // inv		    
	    	
    	return dataByte; 	
    }

	public static int[] Midea6ByteSwingTrain( myApplication.Function function, String heatpump )
	{
		int dataByte[] = IRT_31.load(6);

		// A vertical vane change sends a fixed frame. Any other function sends the horizontal
		// swing state, 0x6B when on and 0x0F when off, next to a fixed 0xE0.
		if( function == myApplication.Function.vVanes_change )
		{
			dataByte[11] = 0xB5;
			dataByte[12] = (255-dataByte[11]); // inv
			dataByte[13] = 0xF5;
			dataByte[14] = (255-dataByte[13]); // inv
			dataByte[15] = 0xA9;
			dataByte[16] = (255-dataByte[15]); // inv
		}
		else
		{
			int swing = 0x0F;
			if( myApplication.isVaneSwingH(heatpump) ) {swing = 0x6B;}

			dataByte[11] = 0xB2; // not alternating
			dataByte[12] = (255-dataByte[11]); // inv
			dataByte[13] = swing;
			dataByte[14] = (255-dataByte[13]); // inv
			dataByte[15] = 0xE0;
			dataByte[16] = (255-dataByte[15]); // inv
		}

		return dataByte;
	}
	
	private static int getRemoteSensorValue()
	{    	
		return 35;
    }
	
	private static int getModeValue( String heatpump ) {

	    String mode = myApplication.getMode(heatpump);
		int modeValue=8; 	                                // Auto

		// Dry and Fan share code 4 and differ only in setpoint code, 4 for Dry and 14 for Fan.
		// Unknown modes stay at the Auto code 8.
		if (!mode.equals("Auto")) {
			if (mode.equals("Heat")) {modeValue = 12;}
			else
			if (mode.equals("Cool")) {modeValue = 0;}
			else
			if (mode.equals("Dry" )) {modeValue = 4;}
			else
			if (mode.equals("Fan" )) {modeValue = 4;}
		}

		return modeValue;
	}

	private static int getFanValue( String heatpump )
	{
		String fanspeed	= myApplication.getFanspeed(heatpump);

		int fanspd=11;

		// Dry and Auto modes force the lowest code, 1, whatever the stored speed. An unrecognised
		// speed keeps the Auto code 11.
		if( myApplication.getMode(heatpump).equals("Dry") || myApplication.getMode(heatpump).equals("Auto") ) { fanspd=1; }// lowest
		else {
			if( fanspeed.equals("Auto"))	{ fanspd=11; } else
			if( fanspeed.equals("1")	) 	{ fanspd=9;  } else
			if( fanspeed.equals("2")	) 	{ fanspd=5;  } else
			if( fanspeed.equals("3")	) 	{ fanspd=3;  }
		}

		return fanspd;
	}

	private static int getTempValue( String heatpump )
	{	
		int Temperature=14;
		
		int tempInt = myApplication.getTemp(heatpump);
		
		if(myApplication.getMode(heatpump).equals("Fan")) 	{Temperature=14;}
		else
		if (myApplication.getMode(heatpump).equals("Dry")) 	{Temperature=4;}
		else
		if (myApplication.getMode(heatpump).equals("Auto")) {Temperature=12;}

		else
		{	
			// temperature codes for 17..30 degrees
			int Temperature17to30[] = {0, 1, 3, 2, 6, 7, 5, 4, 12, 13, 9, 8, 10, 11};                  
	            
			// The table covers 17 to 30 degrees only, so other setpoints in Heat or Cool throw
			// ArrayIndexOutOfBoundsException. For example, 20 degrees reads index 3, which holds
			// code 2.
			Temperature = Temperature17to30[tempInt - 17];
		}
		return Temperature;
	}
}
