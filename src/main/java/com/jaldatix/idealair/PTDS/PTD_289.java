/*
 * Builds an 8-value command frame from a unit's stored mode, fan, temperature, power and vertical
 * swing settings. Hitachi8ByteTrain takes the base array from IRT_201.load and fills indices 11 to
 * 17 from the getter results. It then stores the low byte of their sum at index 18. The getters
 * and the swing flag are read through myApplication each time the frame is built.
 */
package com.jaldatix.idealair.PTDS;

import com.jaldatix.idealair.IRTS.IRT_201;
import com.jaldatix.idealair.myApplication;

public class PTD_289 {
	
	/**
	 * Placed in the upper nibble of byte 16, on becomes 0x80 and off 0x40.
	 */
	static final int POWEROFF = 0x04;
	static final int POWERON = 0x08;
	static final int MODE_AUTO = 6;
	static final int MODE_COOL = 2;
	static final int MODE_HEAT = 1;
	static final int MODE_DRY = 3;	
	static final int MODE_FAN = 0;
	static final int MODE_AUTO_FANSPD = -1;
	static final int MODE_DRY_FANSPD = -1;
	static final int TEMP_DRY = -1;
	static final int TEMP_FAN = -1;
	static final int TEMP_AUTO = -1;
	static final int FAN_1 = 0x02; //low
	static final int FAN_2 = 0x03; //med
	static final int FAN_3 = 0x01; //high
	static final int FAN_AUTO = 0x00;


	public static int[] Hitachi8ByteTrain(myApplication.Function function, String heatpump) 
	{
		int[] DataByte = IRT_201.load(8);
		   int power = getPower(function, heatpump);
			int mode = getModeValue(heatpump);
			int fan = getFanValue(heatpump);
			int temp = getTemp(heatpump);
			
          int vSwing = 0;
          // A value of 2 added into the low nibble of byte 16 marks vertical swing as on.
          if (myApplication.isVaneSwingV(heatpump))
              vSwing = 2;
                   
		
		
		DataByte[11] = 0x6a;
		DataByte[12] =  temp;
		// Heat (mode 1) puts 76 in byte 13, and every other mode puts 91.
		if (mode==1) 
			DataByte[13] =  76;
		else
			DataByte[13] =  91;
		
		DataByte[14] =  0x00;
		DataByte[15] =  (mode<<4)+fan;
		// For example, power on with swing gives (0x08<<4)+2 = 0x82.
		DataByte[16] =  (power<<4)+vSwing;
		DataByte[17] = 0x00;
		
		//checksum: low byte of the sum of bytes 11-17
		int sum_total = 0;
	    // The loop adds the seven bytes at indices 11 to 17. For Cool, Low fan, 24 degrees, power
	    // on and no swing, the sum is 106+84+91+0+34+128+0 = 443, so the checksum is 443 & 0xff =
	    // 187 (0xBB).
	    for (int i = 0; i < 8 - 1; i++)
	    	sum_total += DataByte[i + 11];
        int checksum=sum_total & 0xff;

        DataByte[18] = checksum;
        
		return DataByte;
	}
	public static int getTemp(String heatpump)
	{
		int temp = myApplication.getTemp(heatpump);
		if((myApplication.getMode(heatpump).equals("Auto")))
		{
		}
		if((myApplication.getMode(heatpump).equals("Dry")))
		{

		}
		
		// Offsets the setpoint by 60, so 24 degrees becomes 84 (0x54).
		temp = temp+60;
		return temp;
	}
	
	public static int getPower(myApplication.Function function, String heatpump)
	{

		// The stored state applies only when the function is neither Power_off nor Power_on. A
		// stored 0 is off and anything else is on.
		int power = myApplication.getPowerState(heatpump);
		if(function == myApplication.Function.Power_off)
		{
			power = 0;
		}
		if(function == myApplication.Function.Power_on)
		{
			power = 1;
		}
		return (power == 0 ? POWEROFF : POWERON);
	}
	
	public static int getModeValue(String heatpump)
	{
		// Auto and any mode name that matches none of the four branches give 6.
		int mode = 6;//auto
		if(!(myApplication.getMode(heatpump).equals("Auto")))
		{



			if((myApplication.getMode(heatpump).equals("Heat")))
				mode = MODE_HEAT;
			else if((myApplication.getMode(heatpump).equals("Cool")))
				mode = MODE_COOL;
			else if((myApplication.getMode(heatpump).equals("Dry")))
				mode = MODE_DRY;
			else if((myApplication.getMode(heatpump).equals("Fan")))
				mode = MODE_FAN;
		}
		return mode;
	}
	
	public static int getFanValue(String heatpump)
	{
		int fanspd=0;// auto
		if((myApplication.getMode(heatpump).equals("Auto")))
		{
		}
		if((myApplication.getMode(heatpump).equals("Dry")))
		{
		}
		// Dry mode has no special fan code here. Auto gives 0, Low/1 gives 2, Med/2 gives 3,
		// High/3 gives 1, and any other string keeps 0.
		if(((myApplication.getFanspeed(heatpump).equals("Auto"))))
		{
			fanspd=0;
		}
		else 	  if((myApplication.getFanspeed(heatpump).equals("Low")) || (myApplication.getFanspeed(heatpump).equals("1")))
		{
			fanspd=2;
		}
		else if((myApplication.getFanspeed(heatpump).equals("Med")) || (myApplication.getFanspeed(heatpump).equals("2")))
		{
			fanspd=3;
		}	
		else   if((myApplication.getFanspeed(heatpump).equals("High")) || (myApplication.getFanspeed(heatpump).equals("3")))
		{
			fanspd=1;
		}	
		return fanspd;
	}
	
}
