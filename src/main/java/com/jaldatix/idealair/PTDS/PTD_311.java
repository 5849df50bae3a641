/*
 * Encodes an air-conditioner state as four IR data bytes, at indices 11 to 14 of a buffer from
 * IRT_211.load(4), and can also produce their bitwise complement. Carrier4ByteTrain asks the
 * getters for power, mode, temperature and fan of the unit named by ah, and the getters read these
 * from myApplication. It then packs the values into nibbles and keeps the returned array in
 * dataByteCopy. Carrier4ByteTrainInverse complements that stored array, so it must be called after
 * Carrier4ByteTrain; if it runs first it complements the zero-filled initial array and writes 0xFF
 * to all four slots.
 */
package com.jaldatix.idealair.PTDS;

import com.jaldatix.idealair.IRTS.IRT_211;
import com.jaldatix.idealair.myApplication;
import com.jaldatix.idealair.myApplication.Function;

public class PTD_311 {
	static final int POWERON = 0;  
	static final int POWEROFF = 1;	
	static final int TEMP_AUTO = 24;		
	static final int MODE_COOL = 6;
	static final int MODE_HEAT = 13;
	static final int MODE_DRY = 5;
	static final int MODE_DRY_FANSPD=1;
	static final int MODE_FAN=10;
	static final int MODE_AUTO=0;
	static final int FAN_AUTO = 0;	
	static final int FAN_1 = 1;	 
	static final int FAN_2 = 2;	 
	static final int FAN_3 = 3;	
	
	// last train built, inverted by Carrier4ByteTrainInverse
	static int [] dataByteCopy = new int [ 15 ];
		
	public static int [] Carrier4ByteTrain ( Function f,String ah ) {
	    
		int [] dataByte = IRT_211.load(4);
	
		//### filling data buffer with needed info ###	
			
		int x = getPower(f,ah);
		int y = getModeValue(ah);
		int z = getTemp(ah);
		int w = getFanValue(ah);

	    dataByte[11] = 0xCD;
	    dataByte[12] = 0xEC;
	    if ((f == Function.Power_on)||(f == Function.Power_off)){ 
	    	// Power commands put the temperature offset in the high nibble and 5 in the low
	    	// nibble; a setpoint of 24 gives offset 7, so the byte is 0x75. Other commands use 9
	    	// instead, giving 0x79.
	    	dataByte[13] = (z << 4)+5;

	    	// Addition binds tighter than &, so mode and fan are summed first and then masked to a
	    	// nibble. Cool (6) with fan 2 gives 8: 0x08 with power on (x = 0) and 0x18 with power
	    	// off. Heat (13) with fan 3 sums to 16 and masks to 0.
	    	dataByte[14] = (x<<4)+(y+w & 0xF);
	    }
	    else {
		    dataByte[13] = (z << 4)+9;
		    // Commands other than power set bit 7 here instead of carrying the power flag.
		    dataByte[14] = (y+w & 0xF)+128;
	    }
		// Stores the array reference itself, not a copy, for the inverse train.
		dataByteCopy = dataByte;
		return dataByte;

	}
    
	// every data byte of the last train, inverted
	public static int [] Carrier4ByteTrainInverse (Function f,String ah)	{

		int [] dataByte = IRT_211.load(4);
		//### filling data buffer with needed info ###	
		
	    dataByte[11] = (0xFF-dataByteCopy[11]);
	    dataByte[12] = (0xFF-dataByteCopy[12]); 
	    dataByte[13] =	(0xFF-dataByteCopy[13]);
	    dataByte[14] = (0xFF-dataByteCopy [14]);
		
		return dataByte;
	}
	
   public static int getTemp(String ah){
   	int temp = Integer.valueOf(0).intValue();
   	temp = myApplication.getTemp( ah );
   	// Setpoint minus 17 fills the high nibble of byte 13: 17 maps to 0 and 32 maps to 15.
   	temp = temp-17;
   	return temp;
   }

   public static int getPower(Function f,String ah){
     int power = Integer.valueOf(1).intValue();
     power = myApplication.getPowerState( ah );
     if (f == Function.Power_off){
    	power = 0;
     }
     if (f == Function.Power_on){
      	power = 1;
     }
     //power inverted for the A/C
     if (power == 0)
     	power =1;
     else 
         power =0;
     return power;
   }

   public static int getModeValue(String ah){
   	// Any mode string not matched below, including "Auto", falls back to cool.
   	int mode = MODE_COOL;
   	if (myApplication.getMode( ah ).equals("Heat"))
   		mode = MODE_HEAT;
   	else if(myApplication.getMode( ah ).equals("Cool"))
   		mode = MODE_COOL;
   	else if(myApplication.getMode( ah ).equals("Dry"))
   		mode = MODE_DRY;
   	else if(myApplication.getMode( ah ).equals("Fan"))
   		mode = MODE_FAN;
       
   	return mode;
   }

   public static int getFanValue(String ah){
   int fanVal = 0;
   
   // Dry ignores the selected fan speed and always sends 1.
   if (myApplication.getMode( ah ).equals("Dry")){
   	return MODE_DRY_FANSPD;
   }
   
     // A word and its digit map to the same level; an unmatched string leaves 0, the auto value.
     if(myApplication.getFanspeed( ah ).equals("Auto"))
     	fanVal = FAN_AUTO;
     else if ((myApplication.getFanspeed( ah ).equals("Low"))||(myApplication.getFanspeed( ah ).equals("1")))
      	 fanVal = FAN_1;
      else if ((myApplication.getFanspeed( ah ).equals("Med"))||(myApplication.getFanspeed( ah ).equals("2")))
      	     fanVal = FAN_2;
      	  else if ((myApplication.getFanspeed( ah ).equals("High"))||(myApplication.getFanspeed( ah ).equals("3")))
      	         fanVal = FAN_3;

      return fanVal;
   }
	

}
