/*
 * Builds an eleven-byte IR train for an air conditioner at indices 11 to 21 of a buffer from
 * IRT_212.load(11). The getters read power, mode, temperature and fan for the unit named by ah
 * from myApplication and turn them into small codes. carrier11bytesTrain packs fan, power and mode
 * into one byte and writes the temperature and seven fixed bytes. It then appends a checksum over
 * the nine bytes before the checksum slot, plus one closing byte. Nothing is kept between calls.
 */
package com.jaldatix.idealair.PTDS;

import com.jaldatix.idealair.IRTS.IRT_212;
import com.jaldatix.idealair.myApplication;
import com.jaldatix.idealair.myApplication.Function;

public class PTD_312 {
	static final int POWERON = 1;  
	static final int POWEROFF = 0;	
	static final int TEMP_DRY = 0;	
	static final int TEMP_FAN = 0;
	static final int MODE_COOL = 1;
	static final int MODE_HEAT = 4;
	static final int MODE_DRY = 2;
	static final int MODE_DRY_FANSPD=1;
	static final int MODE_FAN=3;
	static final int MODE_AUTO=0;
	static final int FAN_AUTO = 0;	
	static final int FAN_1 = 1;	 
	static final int FAN_2 = 2;	 
	static final int FAN_3 = 3;	
	
///////////////////////////////////////////////////////
public static int [] carrier11bytesTrain ( Function f,String ah ) {
	    
	int [] dataByte;
	dataByte = IRT_212.load(11);

	int x = getPower( f,ah);
	int y = getModeValue(ah);
	int z = getTemp(ah);
	int w = getFanValue(ah);
	int i,totalCommandNo = 0;
    
    // Fan goes in bits 4 and 5, power in bit 3 and mode in bits 0 to 2; fan 2 with power on and
    // cool gives 32 + 8 + 1 = 0x29.
    dataByte[11] = ((w<<4)+(x<<3)+y);
    dataByte[12] = z;   //TEMPURATURE
    dataByte[13] = 0x06;
    dataByte[14] = 0x00;
    dataByte[15] = 0x02;
    dataByte[16] = 0x00;
    dataByte[17] = 0x06;
    dataByte[18] = 0x00;
    dataByte[19] = 0xE9;

    // Sums bytes 11 through 19, the nine bytes that come before the checksum slot.
    for (i=0;i<9;i++){
        totalCommandNo = totalCommandNo+dataByte[i+11];
    } 
	// Example: byte 11 = 0x29 and byte 12 = 26 (setpoint 24), plus the fixed bytes, which total
	// 247. That sums to 314; adding one gives 315, and the mask leaves 59 (0x3B).
	totalCommandNo = (totalCommandNo +1) & 0xFF;//add one to the sum total of command numbers and mask the operation back to 256(the max 
	//byte number size)

	dataByte[20] = totalCommandNo;
	dataByte[21] = 0x01;
	
	return dataByte;
}
///////////////////////////////////////////////////////
//Fan and Dry send a fixed temperature, other modes the setpoint +2
 public static int getTemp(String ah){
    int temp = myApplication.getTemp( ah );
     if((myApplication.getMode( ah ).equals("Fan"))||(myApplication.getMode( ah ).equals("Dry")))
     	temp = TEMP_FAN;
     else 
    	 temp = temp+2;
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

     // Any nonzero state becomes 1, so the flag fits its single bit.
     if (power == 0) {
     	power =0;
     }
     else {
        power =1;
     }
     return power;
   }

///////////////////////////////////////////////////////
   public static int getModeValue(String ah){
   	// Unmatched mode strings fall back to cool; unlike some sibling encoders, "Auto" is recognised
   	// here and sends 0.
   	int mode = MODE_COOL;
   	if (myApplication.getMode( ah ).equals("Heat"))
   		mode = MODE_HEAT;
   	else if(myApplication.getMode( ah ).equals("Cool"))	
   		mode = MODE_COOL;
   	else if ((myApplication.getMode( ah ).equals("Dry")))
   		mode = MODE_DRY;
   	else if ((myApplication.getMode( ah ).equals("Fan")))
   		mode = MODE_FAN;
   	else if ((myApplication.getMode( ah ).equals("Auto")))
   		mode = MODE_AUTO;
             
   	return mode;
   }
///////////////////////////////////////////////////////
   public static int getFanValue(String ah){
   int fanVal = 0;   
   // Dry forces speed 1 whatever fan speed is selected.
   if (myApplication.getMode( ah ).equals("Dry")){
   	fanVal = MODE_DRY_FANSPD;
   }   	
   else
   {
   	// A word and its digit map to the same level; an unmatched string leaves 0, the auto value.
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
