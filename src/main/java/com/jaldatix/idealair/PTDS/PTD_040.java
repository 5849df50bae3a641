/*
 * Builds a five-byte infrared frame in the array from IRT_32.load(5), filling slots 11 to 15 with
 * a fixed byte and two value/complement pairs. The function decides what the second pair carries.
 * Mode and vane changes send a fixed 0x0F, fan-speed changes send the fan code, and every other
 * function sends the setpoint.
 */
package com.jaldatix.idealair.PTDS;

import com.jaldatix.idealair.IRTS.IRT_32;
import com.jaldatix.idealair.myApplication;

public class PTD_040 {

	public static int[] Midea5ByteTrain( myApplication.Function function, String heatpump ) {

        int dataByte[] = IRT_32.load( 5 );

        int fanspd	= getFanValue	  ( heatpump );
        int mode	= getModeValue	  ( function, heatpump );
        int temp	= getTempValue	  ( heatpump );

		if( function == myApplication.Function.mode_change   	||
			function == myApplication.Function.vVanes_change 	||
			function == myApplication.Function.hVanes_change     ) { fanspd = 0x0F; }

		else if( function == myApplication.Function.fanspd_change )
		{
			// Fan speed 2 gives (2 << 4) + 2 = 0x22, followed by 0xDD.
			fanspd = (fanspd << 4) + 0x2;
		}
        else
        {
	        // At 24 degrees the offset is 8, giving 0x81 followed by 0x7E.
	        fanspd = (temp << 4) + 0x1;
        }

        dataByte[11] = 0x68;
	    dataByte[12] = ((mode  << 4) + 0x2);
	    dataByte[13] = (255 - dataByte[12]);
	    dataByte[14] = fanspd;
	    dataByte[15] = (255 - dataByte[14]);
    	
		return dataByte;
	}

	private static int getModeValue( myApplication.Function function, String heatpump )
	{
		int modeValue=0; 	                                // 0 = Heat, 1 = Cooling, 2=dry, 3=Fan

		// Power off and vane changes replace the mode code. Otherwise Heat, Auto and unknown modes
		// all give 0.
		if      (function == myApplication.Function.Power_off )   {modeValue = 0xB;}
		else if (function == myApplication.Function.hVanes_change){modeValue = 0x6;}
		else if (function == myApplication.Function.vVanes_change){modeValue = 0x5;}
		else {

            String mode = myApplication.getMode(heatpump);

            if (!mode.equals("Heat")) {
                if (mode.equals("Cool")) {modeValue = 0x1;}
                else if (mode.equals("Dry"))	{modeValue = 0x2;}
                else if (mode.equals("Fan"))	{modeValue = 0x3;}
            }
        }

		return modeValue;
	}

    private static int getFanValue( String heatpump )
	{
		int fanspd=8;

		String fanspeed	= myApplication.getFanspeed(heatpump);

		// Auto and unknown strings keep 8. Speed 1 gives 4, speed 2 gives 2 and speed 3 gives 1.
		if( !fanspeed.equals("Auto") ) {
            if      (fanspeed.equals("1")    ) { fanspd = 4; }
            else if (fanspeed.equals("2"))  { fanspd = 2; }
            else if (fanspeed.equals("3"))  { fanspd = 1; }
		}
		return fanspd;
	}

	private static int getTempValue( String heatpump )
	{	
		int Temperature=0;

		// Dry ignores the stored setpoint; every other mode uses the offset from 16 degrees.
		Temperature=myApplication.getMode(heatpump).equals( "Dry" )? 8 : (myApplication.getTemp(heatpump)-16);
		
		return Temperature;		
	}
}
