/*
 * Builds a shorter infrared command frame for one heat pump by overwriting entries 11 to 16 of the
 * array from IRT_155.load(6). Entry 12 packs a swing code and the fan code, entry 14 packs mode,
 * power and setpoint, and entry 16 is fixed. Each of these is preceded by its complement (255
 * minus the value). The helpers map myApplication state through the constants at the top, so
 * changing a constant changes the transmitted bits.
 */
package com.jaldatix.idealair.PTDS;

import com.jaldatix.idealair.myApplication;

public class PTD_221 {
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
	 * Fan codes are two bits wide because they are shifted into bits 6 and 7 of entry 12: Low 3,
	 * Med 2, High 1, Auto 0.
	 */
	static final int MODE_DRY_FANSPD = 0x3;
	static final int FAN_3 = 0x1;
	static final int FAN_2 = 0x2;
	static final int FAN_1 = 0x3;
	static final int FAN_4 = 0x0;
	static final int FAN_5 = 0x0;
	static final int FAN_AUTO = 0x0;
	static int vaneVPosition = 0x0;
	static int vaneHPosition = 0x0;
	static int byte1 = 0x0;
	static int byte2 = 0x0;
	static int byte3 = 0x0;
	static int byte4 = 0x0;
	
	
	public static int[] Mitsubishi6ByteDataTrain(myApplication.Function cmd, String heatpump ){
		
		int[] dataByte = com.jaldatix.idealair.IRTS.IRT_155.load(6);
		
		// The swing code is 2 when horizontal swing is off and 1 when on, and it lands in bits 4
		// and 5.
		int index1 = 2;
		if (myApplication.isVaneSwingH(heatpump))
			index1 = 1;			

		// each odd byte holds the inverse of the byte after it
		dataByte[12] = (index1 << 4) | (getFanValue ( heatpump ) << 6);
		dataByte[11] = 255 - dataByte[12];

		// For example, Dry (1), on and the fixed 24 degrees (offset 7) give 1 | 8 | 0x70 = 0x79,
		// complement 0x86.
		dataByte[14] = (getModeValue( heatpump )) | (getPower(cmd, heatpump) << 3) | (getTemp( heatpump ) << 4); 
		dataByte[13] = 255 - dataByte[14];

		// The frame ends at entry 16 with a fixed value and its complement.
		dataByte[16] = 0xC2;
		dataByte[15] = 255 - dataByte[16];
		
		return dataByte;
	}
	
	
	/**
	 * The command overrides the stored power state only for Power_on or Power_off; a stored 0 is
	 * off, and any other value is on.
	 */
	public static int getPower(myApplication.Function cmd, String heatpump ){
		int powerMode =  myApplication.getPowerState( heatpump);
		if (cmd == myApplication.Function.Power_off) 
			powerMode =  POWEROFF;
		if (cmd == myApplication.Function.Power_on)
			powerMode =  POWERON;
		
		if (powerMode == POWEROFF) {
			return 0 ;
		} else {
			return 1;
		}
	}
	
	/**
	 * Dry uses TEMP_DRY (24), giving offset 7. Other modes, Auto included, use the stored setpoint
	 * minus 17, which stays within four bits only for 17 to 32.
	 */
	public static int getTemp( String heatpump  ){
		int tempValue =  myApplication.getTemp( heatpump );
		String heatmode = myApplication.getMode( heatpump );
		if(heatmode.equals( "Auto")) {
			// auto mode not handled
		}
		
		if(heatmode.equals( "Dry")) {
			tempValue = TEMP_DRY;
		}
		
		tempValue = tempValue - 17;
		
		return tempValue;
	}
	
	/**
	 * Any mode name other than the four listed returns MODE_AUTO, so it encodes as 0.
	 */
	public static int getModeValue( String heatpump ) {
		int modeValue = MODE_AUTO; //0x0;
		String heatmode = myApplication.getMode( heatpump );
		if(!heatmode.equals( "Auto")) {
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
	 * Dry forces MODE_DRY_FANSPD, which equals FAN_1 here. Auto, 4, 5 and unknown strings all end
	 * at 0 because FAN_4, FAN_5 and FAN_AUTO are 0.
	 */
	public static int getFanValue( String heatpump ) {
		int fanValue = FAN_1 ;
		String heatmode = myApplication.getMode( heatpump );
		if(heatmode.equals( "Auto")) {
			// auto mode not handled
		}
		
		if(heatmode.equals( "Dry")) {
			fanValue = MODE_DRY_FANSPD;
		}
		else {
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
