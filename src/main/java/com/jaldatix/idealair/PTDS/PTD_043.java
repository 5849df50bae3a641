/*
 * Builds six-byte infrared frames in the array from IRT_31.load(6), filling slots 11 to 16 as
 * three value/complement pairs. The main train packs fan, setpoint and mode codes from
 * myApplication's stored settings, with overrides for horizontal vane changes and power-off. The
 * power-off train returns a fixed frame in the same layout.
 */
package com.jaldatix.idealair.PTDS;

import com.jaldatix.idealair.IRTS.IRT_31;
import com.jaldatix.idealair.myApplication;

public class PTD_043 {
	
    static int vaneVPosition = 1;
    static int vaneHPosition = 0;
    static int[] vaneHPositions = {2, 3, 4, 5, 6, 0};

	
    public static int[] MideaPowerOffTrain( myApplication.Function function, String heatpump )
    {
    	int dataByte[] = IRT_31.load(6);		
    		
    	dataByte[11] = 0xB2; // not alternating 
    	dataByte[12] = 0x4D;
    	dataByte[13] = 0x7B;
    	dataByte[14] = 0x84;
    	dataByte[15] = 0xE0;
    	dataByte[16] = 0x1F;
    	    	  	
    	return dataByte; 	
    }
    
    public static int[] Midea6ByteTrain( myApplication.Function function, String heatpump )
    {
    	int dataByte[] = IRT_31.load(6);		

		int Temperature 	= getTempValue		( heatpump );

		// A horizontal vane change zeroes fan and mode and uses setpoint code 14, giving the fixed
		// pairs 0x0F/0xF0 and 0xE0/0x1F. Power_off gives mode 4, so byte 15 is 0xE4 and byte 16 is
		// 0x1B. An off state read from the stored settings keeps the normal mode code.
		if( getPower(function, heatpump)==0 || function == myApplication.Function.hVanes_change )
		{
			Temperature = 14;
		}

		int Mode= getModeValue( heatpump );
		if(function == myApplication.Function.hVanes_change) {Mode = 0;}
		if(function == myApplication.Function.Power_off)     {Mode = 4;}

		int Fanspd = getFanValue( heatpump );
		if (function == myApplication.Function.hVanes_change) {Fanspd = 0;}
    	dataByte[11] = 0xB2; // not alternating 
    	dataByte[12] = (255-dataByte[11]); // inv     	
  
	    dataByte[13] = (( Fanspd << 4 ) | 0xF ); 	   
	    dataByte[14] = (255-dataByte[13]); // inv		    

	    dataByte[15] = (( Temperature << 4 ) | Mode ); 
	    dataByte[16] = (255-dataByte[15]); // inv		    
	    	
    	return dataByte; 	
    }
	
	private static int getRemoteSensorValue()
	{    	
		return 0x23;
    }
	
	private static int getModeValue( String heatpump )
	{
		// Unknown modes keep the Auto code 9. Dry and Fan share code 5.
		int modeValue=9; 	                                // Auto

		if( myApplication.getMode(heatpump).equals("Auto") ) {;}    // default

		else
			if( myApplication.getMode(heatpump).equals("Heat") ) {modeValue = 13;}
			else
				if( myApplication.getMode(heatpump).equals("Cool") ) {modeValue = 1;}
				else
					if( myApplication.getMode(heatpump).equals("Dry") )  {modeValue = 5;}
				else
					if( myApplication.getMode(heatpump).equals("Fan") )  {modeValue = 5;}
		return modeValue;
	}

	private static int getFanValue( String heatpump )
	{
		String fanspeed	= myApplication.getFanspeed(heatpump);

		int fanspd=11;

		// The stored speed alone picks the code and the mode is not consulted. Speed 1 gives 9, 2
		// gives 5 and 3 gives 3; Auto and any other string keep 11.
		if( !fanspeed.equals("Auto")          ) {
			if(fanspeed.equals( "1" ) ) 	{ fanspd = 9;} else
			if(fanspeed.equals( "2" ) ) 	{ fanspd = 5;} else
			if(fanspeed.equals( "3" ) ) 	{ fanspd = 3;} else {;}
		}
		return fanspd;
	}

	private static int getPower( myApplication.Function function, String heatpump )
    {    	
    	int powerState = myApplication.getPowerState(heatpump);

		if (function == myApplication.Function.Power_off) {powerState = 0;}
		if (function == myApplication.Function.Power_on)  {powerState = 1;}    
		return powerState==0? 0 : 1;
    }
    
	private static int getTempValue( String heatpump )
	{	
		int Temperature;
		
		int tempInt = myApplication.getTemp(heatpump);
		
		// Fan mode goes through the table like Heat and Cool, so it needs a stored setpoint of 17
		// to 30 degrees; outside that range the lookup throws ArrayIndexOutOfBoundsException. For
		// example, 24 degrees reads index 7, which holds code 4.
		if (myApplication.getMode(heatpump).equals("Dry")) 	{Temperature=4;}
		else
		if (myApplication.getMode(heatpump).equals("Auto")) {Temperature=12;}

		else
		{	
			// temperature codes for 17..30 degrees
			int Temperature17to30[] = {0, 1, 3, 2, 6, 7, 5, 4, 12, 13, 9, 8, 10, 11};                  
	            
			Temperature = Temperature17to30[tempInt - 17];
		}
		return Temperature;
	}
}
