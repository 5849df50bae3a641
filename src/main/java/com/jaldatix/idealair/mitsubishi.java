/*
 * Builds one infrared command as a 27-entry array of byte values. Entries 0-13 are fixed header
 * values, and entries 14-18 carry power, mode, temperature, a second mode code and vane/fan. Entry
 * 19 is a constant, 20-25 are zero, and entry 26 is a checksum. The mode argument is an index into
 * MODE, and getMode2Value maps that MODE to its MODE2 code for entry 17.
 */
package com.jaldatix.idealair;

import android.util.Log;

public class mitsubishi 
{

	//Mitsubishi IR codes
	static final int Mitsubishi_BP_0 = 0x34;
	static final int Mitsubishi_BP_1 = 0xB4;
	static final int Mitsubishi_CF_BDU = 0x04;
	static final int Mitsubishi_LO_ON = 0x04;
	static final int Mitsubishi_LO_OFF = 0xA1;
	static final int Mitsubishi_LI_ON = 0x21;
	static final int Mitsubishi_LI_OFF = 0x0F;
	static final int Mitsubishi_LB_BO_RC = 0x0F;
	static final int Mitsubishi_VER_WL = 0x51;
	
	/**
	 * mode must be 0..4 (Auto, Heat, Cool, Dry, Fan, in MODE's order) or values()[mode] throws.
	 * temp is stored as temp - 16, so 22 gives 6. No value is masked: vane occupies the bits from
	 * 2 up and fan the low two, so fan 4 would carry into vane.
	 */
	public static int[] MitsubishiIRCommand (int On, int function, int temp, int mode, int fan, int vane)
	{
		int dataByte[] = {0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0};
		
		//Mitsubishi IR code
		dataByte[0] = Mitsubishi_VER_WL;
		
		dataByte[1] = Mitsubishi_CF_BDU;
		
		
		dataByte[2] = Mitsubishi_BP_1;
		dataByte[3] = Mitsubishi_BP_0;
		
		dataByte[4] = Mitsubishi_LI_ON;
		dataByte[5] = Mitsubishi_LB_BO_RC;
		
		dataByte[6] = Mitsubishi_LO_ON;
		dataByte[7] = Mitsubishi_LO_OFF;
		
		dataByte[8] = Mitsubishi_LB_BO_RC;
		dataByte[9] = 0x23;
		
		dataByte[10] = 0xCB;
		dataByte[11] = 0x26;
		
		dataByte[12] = 0x01;
		dataByte[13] = 0x00;
		
		
		dataByte[14] = On;
		

		dataByte[15] = mitsubishi.MODE.values()[mode].getCode();
		
		dataByte[16] = temp - 16;
	
		dataByte[17] = getMode2Value(MODE.values()[mode]);
		
		//Set the vane and fan
		dataByte[18] = (vane << 2) + fan;
		
		//Static byte
		dataByte[19] = 0x4D;

		dataByte[20] = 0x00;
		
		dataByte[21] = 0x00;

		dataByte[22] = 0x00;
		
		dataByte[23] = 0x00;
		dataByte[24] = 0x00;

		dataByte[25] = 0x00;
		
		
		//Checksum over bytes 9 to 25
		int checksum = 0;
		// Sums the 17 entries 9..25. For example, On 0, Cool (0x18), 22 degrees (6), MODE2 Cool
		// (0x36) and vane 1 with fan 2 (6) give 277 + 0 + 24 + 6 + 54 + 6 + 77 = 444.
		for (int i = 0; i < 17; i++)
			{
			checksum += dataByte[i+9];
				Log.v("IMP","databyte" + dataByte[i+9]);
			}
		// Keeps the low 8 bits, so the 444 from the example becomes 188.
		checksum = checksum & 0xFF;
		Log.v("IMP","checksum = " + checksum);
		
	    dataByte[26] = checksum;
	    
	    return dataByte;
	}
	
	/**
	 * Maps a MODE to the MODE2 constant of the same name. The switch covers all five constants, so
	 * Mode is set for any non-null argument, while a null argument throws NullPointerException at
	 * the switch.
	 */
	public static int getMode2Value(MODE mode)
	{
		MODE2 Mode = null;
		
		switch (mode)
		{
			case Auto:
				Mode = MODE2.Auto;
				break;
			case Cool:
				Mode = MODE2.Cool;
				break;
			case Dry:
				Mode = MODE2.Dry;
				break;
			case Heat:
				Mode = MODE2.Heat;
				break;
			case Fan:
				Mode = MODE2.Fan;
				break;
		}
		
		return Mode.getCode();
		
	}
			
	public enum MODE
	{
		Auto	(0x20),
		Heat	(0x08),
		Cool	(0x18),
		Dry		(0x10),
		Fan		(0x00);
		
		
		private int code;
        
		MODE(int c) 
	    {
	        code = c;
	    }
		
		public int getCode() 
		{
	        return code;
	    }
	}

	public enum MODE2
	{
	    /**
	     * Auto and Cool share 0x36, so entry 17 alone cannot tell them apart; entry 15 from MODE
	     * can.
	     */
	    Auto	(0x36),
	    Heat	(0x30),
	    Cool	(0x36),
	    Dry		(0x32),
	    Fan		(0x00);
	        
	    private int code;
	        
	    MODE2(int c) 
	    {
	        code = c;
	    }
	        
	    public int getCode() 
	    {
	        return code;
	    }
	}
}
