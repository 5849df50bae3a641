/*
 * Builds a nine-byte IR train for an air conditioner at indices 11 to 19 of a buffer from
 * IRT_213.load(9). The getters read power, mode, temperature and fan for the unit named by ah from
 * myApplication and map them to codes. Fan, mode and several flag values are single-bit codes.
 * carrier9bytesTrain packs them with fixed bytes and the vertical vane swing setting, then closes
 * with a checksum taken over the nibbles of the eight bytes before it. Nothing is kept between
 * calls.
 */
package com.jaldatix.idealair.PTDS;

import com.jaldatix.idealair.IRTS.IRT_213;
import com.jaldatix.idealair.myApplication;
import com.jaldatix.idealair.myApplication.Function;

public class PTD_313 {

	static final int POWERON = 1;  
	static final int POWEROFF = 0;	
	
	static final int TEMP_DRY = 30;	
	static final int TEMP_FAN = 0;
	
	static final int MODE_COOL = 2;
	static final int MODE_HEAT = 8;
	static final int MODE_DRY = 1;
	static final int MODE_DRY_FANSPD=8;
	static final int MODE_FAN=4;
	static final int MODE_AUTO=10;
	
	static final int FAN_AUTO = 1;	
	static final int FAN_1 = 8;	 
	static final int FAN_2 = 4;	 
	static final int FAN_3 = 2;	

///////////////////////////////////////////////////////
public static int [] carrier9bytesTrain ( Function f,String ah ) {
    
	int [] dataByte;
	dataByte = IRT_213.load(9);
	
	int x = getPower( f,ah);
	int y = getModeValue(ah);
	int z = getTemp(ah);
	int w = getFanValue(ah);
	int i,totalCommandNo = 0;
    
	dataByte[11] = 0x19;
	// Fan goes in the high nibble and mode in the low nibble; fan "Low" (8) with cool (2) gives
	// 0x82.
	dataByte[12] = ((w<<4)+y); 
	dataByte[13] = 0x00;
	dataByte[14] = 0x00;  
	dataByte[15] = 0x00;  
	dataByte[16] = 0x00;
	dataByte[17] = z;  
	// Bit 6 is vertical vane swing, 48 sets bits 4 and 5, and power sits in bit 3; swing on with
	// power on gives 64 + 48 + 8 = 0x78.
	dataByte[18] = ((((myApplication.isVaneSwingV( ah ))?1:0)<<6)+48+(x<<3));
	
	for (i=0;i<8;i++){//checksum: sum of all nibbles of bytes 11..18
	    totalCommandNo+=(((dataByte[11+i] & 0xF0) >> 4)+(dataByte[11+i] & 0x0F));
	}
	// Example: bytes 0x19, 0x82, four zeros, 30 (0x1E) and 0x78 have a nibble sum of 10 + 10 + 15
	// + 15 = 50 (0x32). The mask keeps 2, which the shift places in the high nibble as 0x20.
	dataByte[19] = (totalCommandNo &(0xf )) << 4;
	
	return dataByte;
}
///////////////////////////////////////////////////////
   public static int getTemp(String ah){
    int temp = Integer.valueOf(TEMP_FAN).intValue();
    temp = myApplication.getTemp( ah );
    if (myApplication.getMode( ah ).equals("Dry"))
    {	
     	temp = TEMP_DRY;//fixed temperature in Dry mode
     }
     else
	    temp = temp-16+22;
      return temp;
   }
 
///////////////////////////////////////////////////////
   public static int getPower(Function f,String ah){
     int power = Integer.valueOf(0).intValue();
     power = myApplication.getPowerState( ah );
     if (f == Function.Power_off)
    	power = POWEROFF;     
     if (f == Function.Power_on)
     	power = POWERON;

    // A nonzero state collapses to 1 for the single power bit.
    if (power == 0)     
     	power = 0;
     else                 
     	power =1;
     return power;
   }

   public static int getModeValue(String ah){
   	int mode = Integer.valueOf(MODE_COOL).intValue();
   	// Unmatched mode strings fall back to cool.
   	if (myApplication.getMode( ah ).equals("Heat"))
   		mode = MODE_HEAT;
   	else if (myApplication.getMode( ah ).equals("Cool"))
   		mode = MODE_COOL;
	else if (myApplication.getMode( ah ).equals("Dry"))
   		mode = MODE_DRY;
   	else if (myApplication.getMode( ah ).equals("Fan"))
   		mode = MODE_FAN;
   	else if (myApplication.getMode( ah ).equals("Auto"))
   		mode = MODE_AUTO;
	
   	return mode;
   }

   public static int getFanValue(String ah){
   int fanVal = FAN_AUTO;   
   // Dry forces fan code 8, the same value as FAN_1; otherwise an unmatched speed keeps the auto
   // code 1.
   if (myApplication.getMode( ah ).equals("Dry"))
    return fanVal = MODE_DRY_FANSPD;
    else {
     if(myApplication.getFanspeed( ah ).equals("Auto"))
     	fanVal = FAN_AUTO;
     else if((myApplication.getFanspeed( ah ).equals("Low"))||(myApplication.getFanspeed( ah ).equals("1")))
      	 fanVal = FAN_1;
      else if ((myApplication.getFanspeed( ah ).equals("Med"))||(myApplication.getFanspeed( ah ).equals("2")))
      	     fanVal = FAN_2;
      	  else if ((myApplication.getFanspeed( ah ).equals("High"))||(myApplication.getFanspeed( ah ).equals("3")))
      	         fanVal = FAN_3;
      }

      return fanVal;
   }
	

}
