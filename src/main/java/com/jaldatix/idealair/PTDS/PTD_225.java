/*
 * Builds an infrared command frame for one heat pump by overwriting entries 11 to 20 of the array
 * from IRT_156.load(10). Entry 12 holds the fan code in its upper bits, entry 14 mode, power and
 * setpoint, and entry 16 a swing code, each preceded by its complement (255 minus the value).
 * Entries 17 to 20 are fixed. The helpers read myApplication state for the named heat pump and
 * translate it through the constants at the top.
 */
package com.jaldatix.idealair.PTDS;

import com.jaldatix.idealair.myApplication;

public class PTD_225
{
	static final int POWERON = 0x1;
	static final int POWEROFF = 0x0;
	static final int MODE_AUTO = 0x0;
	static final int MODE_DRY = 0x1;
	static final int MODE_COOL = 0x2;
	static final int MODE_FAN = 0x3;                                                                  
	static final int MODE_HEAT = 0x4;
	static final int TEMP_AUTO = -1;
	static final int TEMP_DRY = 0x18;
	static final int TEMP_FAN = -1;
	static final int MODE_AUTO_FANSPD = -1;
	/**
	 * Fan codes are not in speed order: Low and Dry both use 2, Med uses 6 and High uses 4.
	 */
	static final int MODE_DRY_FANSPD = 0x2;
	static final int FAN_3 = 0x4;
	static final int FAN_2 = 0x6;
	static final int FAN_1 = 0x2;
	static final int FAN_4 = 0x0;
	static final int FAN_5 = 0x0;
	static final int FAN_AUTO = 0x0;
	static int vaneVPosition = 0x0;
	static int vaneHPosition = 0x0;
	static int byte1 = 0x0;
	static int byte2 = 0x0;
	static int byte3 = 0x0;
	static int byte4 = 0x0;
	
	
	public static int[] Mitsubishi10ByteDataTrain(myApplication.Function cmd, String heatpump )
	{
		int[] dataByte = com.jaldatix.idealair.IRTS.IRT_156.load(10);
		
		// The swing code is 1 when off and 6 when on, written whole into entry 16.
		int index1 = 0x1;
		if (myApplication.isVaneSwingH(heatpump))
			index1 = 0x6;		
		
		// each odd byte up to 15 holds the inverse of the byte after it
		dataByte[12] = ((getFanValue ( heatpump ) << 4) | 0*0 );
		dataByte[11] = 255 - dataByte[12];

		// For example, Fan mode (3), on and 18 degrees (offset 1) give 3 | 8 | 0x10 = 0x1B,
		// complement 0xE4.
		dataByte[14] = (getModeValue( heatpump )) | (getPower(cmd, heatpump) << 3) | (getTemp( heatpump ) << 4);
		dataByte[13] = 255 - dataByte[14];
		
		dataByte[16] = index1;
		dataByte[15] = 255 - dataByte[16];
		
		// Entries 17 to 20 are constants, independent of the settings.
		dataByte[17] = 0xF2;
		dataByte[18] = 13;
		dataByte[19] = 23;
		dataByte[20] = 0xE8;	
		return dataByte;
	}
	
	
	/**
	 * Power_on or Power_off replaces the stored state; for other commands a stored 0 is off and
	 * any other value is on.
	 */
	public static int getPower(myApplication.Function cmd, String heatpump )
	{
		int powerMode =  myApplication.getPowerState( heatpump);
		if (cmd == myApplication.Function.Power_off) 
			powerMode =  POWEROFF;
		if (cmd == myApplication.Function.Power_on)
			powerMode =  POWERON;
		
		if (powerMode == POWEROFF)
		{
			return 0 ;
		}
		else
		{
			return 1;
		}
	}
	
	
	/**
	 * Dry sends TEMP_DRY minus 17, which is 7. Every other mode, Auto included, sends the stored
	 * setpoint minus 17, valid in four bits only for 17 to 32.
	 */
	public static int getTemp( String heatpump  )
	{
		int tempValue =  myApplication.getTemp( heatpump );
		String heatmode = myApplication.getMode( heatpump );
		if(heatmode.equals( "Auto"))
		{
			// auto mode not handled
		}
		
		if(heatmode.equals( "Dry"))
		{
			tempValue = TEMP_DRY;
		}
		
		tempValue = tempValue - 17;
		
		return tempValue;
	}
	
	
	/**
	 * Names other than Heat, Cool, Dry and Fan encode as MODE_AUTO (0).
	 */
	public static int getModeValue( String heatpump )
	{
		int modeValue = MODE_AUTO; //0x0;
		String heatmode = myApplication.getMode( heatpump );
		if(!heatmode.equals( "Auto"))
		{
			if(heatmode.equals( "Heat"))
				modeValue = MODE_HEAT;
			else if(heatmode.equals( "Cool"))
				modeValue = MODE_COOL;
			else if(heatmode.equals( "Dry"))
				modeValue = MODE_DRY;
			else if(heatmode.equals( "Fan"))
				modeValue = MODE_FAN;
		}
		
		return modeValue;
	}
	
	
	/**
	 * Dry ignores the fan setting and uses MODE_DRY_FANSPD (2). Auto, 4, 5 and unrecognised
	 * strings give 0.
	 */
	public static int getFanValue( String heatpump )
	{
		int fanValue = FAN_1 ;
		String heatmode = myApplication.getMode( heatpump );
		if(heatmode.equals( "Auto"))
		{
			// auto mode not handled
		}
		
		if(heatmode.equals( "Dry"))
		{
			fanValue = MODE_DRY_FANSPD;
		}
		else
		{
			String fanspeed = myApplication.getFanspeed( heatpump );
			if(fanspeed.equals( "Auto"))
				fanValue = FAN_AUTO;
			else if(fanspeed.equals( "Low") || fanspeed.equals( "1"))
				fanValue = FAN_1;
			else if(fanspeed.equals( "Med") || fanspeed.equals( "2"))
				fanValue = FAN_2;
			else if(fanspeed.equals( "High") || fanspeed.equals( "3"))
				fanValue = FAN_3;
			else if(fanspeed.equals( "4"))
				fanValue = FAN_4;
			else if(fanspeed.equals( "5"))
				fanValue = FAN_5;
			else
				fanValue = 0;
		}	
		
		return fanValue;
	}
}
