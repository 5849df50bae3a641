/*
 * Builds a four-byte IR train for an air conditioner at indices 11 to 14 of a buffer from
 * IRT_216.load(4). The getters read power, mode, temperature and fan for the unit named by ah from
 * myApplication. carrier4bytesTrain packs fan, mode, vertical swing and power into byte 12 and
 * places the temperature offset in byte 14. Nothing is kept between calls.
 */
package com.jaldatix.idealair.PTDS;

import com.jaldatix.idealair.IRTS.IRT_216;
import com.jaldatix.idealair.myApplication;
import com.jaldatix.idealair.myApplication.Function;

public class PTD_318 {
	static final int POWERON = 3;  
	static final int POWEROFF = 0;	
	
	static final int TEMP_DRY = 30;	
	static final int TEMP_FAN = 0;
	
	static final int MODE_COOL = 0;
	static final int MODE_HEAT = 1;
	static final int MODE_DRY_FANSPD=3;
	static final int MODE_FAN=2;
	
	static final int FAN_AUTO = 1;	
	static final int FAN_1 = 3;	 
	static final int FAN_2 = 2;	 
	static final int FAN_3 = 1;	

///////////////////////////////////////////////////////
    
  public static int [] carrier4bytesTrain( Function f,String ah ) {
	    
	  	int [] dataByte = IRT_216.load(4);

		int x = getPower( f,ah);
		int y = getModeValue(ah);
		int z = getTemp(ah);
		int w = getFanValue(ah);

	dataByte[11] = 0x69;
	
	// fan, mode, vertical swing flags and power packed into one byte
	dataByte[12] = (w<<6)+(y<<4)+(myApplication.isVaneSwingV( ah ) ? 3 << 2 : 0)+x;

	dataByte[13] = 0x0;
	dataByte[14] = z;   //TEMPURATURE

		return dataByte;
  }
  

///////////////////////////////////////////////////////
  public static int getTemp(String ah){
   int temp = Integer.valueOf(0).intValue();
   temp = myApplication.getTemp( ah );
    // Setpoint minus 16, written as the whole of byte 14; 24 gives 8.
    temp = temp-16;
    
    return temp; 
  }
  
///////////////////////////////////////////////////////
  public static int getPower(Function f,String ah){
     int power = myApplication.getPowerState( ah );
     if (f == Function.Power_off){
    	power = POWEROFF;
     }
     if (f == Function.Power_on){
      	power = POWERON;
     }

    // Any nonzero state sends 3, which sets both low bits of byte 12.
    if (power == 0) {
     	power = 0;
    }
    else {
    	power = 3;            
    }
     return power;
  }

 ///////////////////////////////////////////////////////
  public static int getModeValue( String ah ){
    // Only Heat, Cool and Fan are matched; Dry, Auto and anything else fall back to cool (0).
    int mode = MODE_COOL;
    
    if ( myApplication.getMode( ah).equals( "Heat" ) )
	    mode = MODE_HEAT;
    else if ( myApplication.getMode( ah).equals( "Cool" ) )
	    mode = MODE_COOL;
    else if ( ( myApplication.getMode( ah).equals( "Fan" ) ) )
    	mode = MODE_FAN;
    return mode;
  	
  	}

///////////////////////////////////////////////////////
   public static int getFanValue( String ah ) {
   	int fanVal = FAN_AUTO;

   // No special case is made for Dry. An unmatched speed string keeps the auto code 1, which is
   // also the code for FAN_3.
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
