/*
 * Builds an infrared command frame for one heat pump by overwriting entries 11 to 18 of the array
 * from IRT_151.load(8). Entry 12 is always 0, swing and fan share entry 14, mode, power and
 * setpoint go in entry 16, and entry 18 is fixed. Each data entry is preceded by its complement,
 * 255 minus the value. The helpers read myApplication state for the named heat pump and translate
 * it through the constants declared at the top.
 */
package com.jaldatix.idealair.PTDS;

import com.jaldatix.idealair.myApplication;

public class PTD_222 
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
	static final int MODE_DRY_FANSPD = 0x6;
	/**
	 * Fan codes are even, so after the shift by 4 they occupy bits 5 and 6 and leave bit 4 clear:
	 * Low 6, Med 4, High 2.
	 */
	static final int FAN_3 = 0x2;
	static final int FAN_2 = 0x4;
	static final int FAN_1 = 0x6;
	static final int FAN_4 = 0x0;
	static final int FAN_5 = 0x0;
	static final int FAN_AUTO = 0x0;
	static int vaneVPosition = 0x0;
	static int vaneHPosition = 0x0;
	static int byte1 = 0x0;
	static int byte2 = 0x0;
	static int byte3 = 0x0;
	static int byte4 = 0x0;
	
	
	public static int[] Mitsubishi8ByteDataTrain(myApplication.Function cmd, String heatpump )
	{
		int[] dataByte = com.jaldatix.idealair.IRTS.IRT_151.load(8);
		
		int index1 = 0;
		if (myApplication.isVaneSwingH(heatpump))
			index1 = 1;		

		// each odd byte holds the inverse of the byte after it
		dataByte[12] = ((0*0) | (0*8) | 0*0 );
		dataByte[11] = 255 - dataByte[12];

		// Swing flag in bit 3, fan code in bits 4 to 7. For example, swing on with Med fan gives 8
		// | 0x40 = 0x48, complement 0xB7.
		dataByte[14] = (index1  << 3) | (getFanValue ( heatpump ) << 4);
		dataByte[13] = 255 - dataByte[14];

		// Mode in bits 0 to 2, power in bit 3, setpoint offset in bits 4 to 7. For example, power
		// off in Cool at 26 degrees gives 2 | 0 | 0x90 = 0x92, complement 0x6D.
		dataByte[16] = (getModeValue( heatpump )) | (getPower(cmd, heatpump) << 3) | (getTemp( heatpump ) << 4);
		dataByte[15] = 255 - dataByte[16];
		
		dataByte[18] = 0xD5;
		dataByte[17] = 255 - dataByte[18];
		
		return dataByte;
	}
	
	
	/**
	 * Power_on and Power_off commands replace the stored state; other commands keep it, with 0 as
	 * off and any other value as on.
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
	 * Dry sends TEMP_DRY minus 17, which is 7. Other modes send the stored setpoint minus 17,
	 * which fits the upper four bits only for 17 to 32.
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
	 * Mode names outside the four listed encode as MODE_AUTO (0).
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
	 * Dry ignores the fan setting and sends MODE_DRY_FANSPD (6). Auto, 4, 5 and unknown strings
	 * all give 0.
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
