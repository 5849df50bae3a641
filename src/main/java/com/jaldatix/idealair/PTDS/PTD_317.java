/*
 * Encodes an air-conditioner state as four IR data bytes, at indices 11 to 14 of a buffer from
 * IRT_215.load(4), and can also produce their bitwise complement. The getters read power, mode,
 * temperature and fan for the unit named by ah from myApplication. Carrier4ByteTrain packs these
 * into nibbles and keeps the returned array in dataByteCopy. Carrier4ByteTrainInverse complements
 * that stored array, so it must be called after Carrier4ByteTrain; if it runs first it writes 0xFF
 * to all four slots.
 */
package com.jaldatix.idealair.PTDS;

import com.jaldatix.idealair.IRTS.IRT_215;
import com.jaldatix.idealair.myApplication;
import com.jaldatix.idealair.myApplication.Function;

public class PTD_317 {
	static final int POWERON = 5;  
	static final int POWEROFF = 11;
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
	    
		int [] dataByte = IRT_215.load(4);
	
		//### filling data buffer with needed info ###	
			
		int x = getPower(f,ah);
		int y = getModeValue(ah);
		int z = getTemp(ah);
		int w = getFanValue(ah);

	    dataByte[11] = 0xCD;
	    dataByte[12] = 0xAD;
	    
	    if ((f == Function.Power_on)||(f == Function.Power_off)){
	    	// Power commands put the power code in the low nibble, 5 for on and 11 for off; a
	    	// setpoint of 24 (offset 7) gives 0x75 for on and 0x7B for off.
	    	dataByte[13] = (z << 4)+x;
	    }
	    else {
		    dataByte[13] = (z << 4)+9;
	    }
	    // Mode and fan are summed, masked to a nibble and placed under a 0xF high nibble; cool (6)
	    // with fan 2 gives 0xF8.
	    dataByte[14] = (y+w & 0xF)+240;
 		
		// Stores the array reference itself, not a copy, for the inverse train.
		dataByteCopy = dataByte;
		return dataByte;

	}
    
	// every data byte of the last train, inverted
	public static int [] Carrier4ByteTrainInverse (Function f,String ah)	{

		int [] dataByte = IRT_215.load(4);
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
   	 power = Integer.valueOf(0).intValue();
     }
    if (f == Function.Power_on){
     power = Integer.valueOf(1).intValue();
     }    
      
    // Any nonzero stored state counts as on.
    if (power == 0)
     power =POWEROFF;
    else 
     power =POWERON;  
   
    return power;
  }

  public static int getModeValue(String ah){
  	// The starting 6 equals MODE_COOL, and the literals 5 and 0 below equal MODE_DRY and
  	// MODE_AUTO, so unmatched strings fall back to cool.
  	int mode = Integer.valueOf(6).intValue();
 	if (myApplication.getMode( ah ).equals("Heat")){
 		mode = MODE_HEAT;
 	}
  	else if(myApplication.getMode( ah ).equals("Cool"))
  	  	mode = MODE_COOL;
  	else if(myApplication.getMode( ah ).equals("Dry"))
  		mode = 5;
  	else if(myApplication.getMode( ah ).equals("Fan"))
  		mode = MODE_FAN;
  	else if(myApplication.getMode( ah ).equals("Auto"))
  		mode = 0;
      
  	return mode;
  }

  public static int getFanValue(String ah){
  int fanVal = FAN_AUTO;   
  // Dry forces speed 1; otherwise an unmatched speed string keeps the auto value 0.
  if (myApplication.getMode( ah ).equals("Dry"))
   	fanVal = MODE_DRY_FANSPD;
   else {
    if(myApplication.getFanspeed( ah ).equals("Auto"))
    	fanVal = FAN_AUTO;
    else if ((myApplication.getFanspeed( ah ).equals("Low"))||(myApplication.getFanspeed( ah ).equals("1")))
     	 fanVal = FAN_1;
     else if ((myApplication.getFanspeed( ah ).equals("Med"))||(myApplication.getFanspeed( ah ).equals("2")))
     	     fanVal = FAN_2;
     	  else if ((myApplication.getFanspeed( ah ).equals("High"))||(myApplication.getFanspeed( ah ).equals("3")))
     	         fanVal = FAN_3;
     }
     return fanVal;
  }
	

}
