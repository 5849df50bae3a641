/*
 * Fills slots 11-16 of an array obtained from IRT_269.load(6) with six-byte infrared frames: a
 * state frame, fixed swing and display frames, and a bitwise-inverted companion of each. The state
 * frame packs power, fan and mode in slot 12 and a Fahrenheit-based temperature in slot 13, and
 * ends with a checksum computed on bit-mirrored bytes. Its six bytes are kept in the static bytes_
 * array, which the inverted state builder reads, so the state frame must be built before its
 * inverted copy. Settings come from myApplication by heat pump name.
 */
package com.jaldatix.idealair.PTDS;

import com.jaldatix.idealair.IRTS.IRT_269;
import com.jaldatix.idealair.myApplication;

public class PTD_404 {
    
    final static int POWER_OFF = 0;
    final static int POWER_ON = 1;
    
    final static int MODE_COOL = 0;
    final static int MODE_DRY = 1;
    final static int MODE_AUTO = 2;
    final static int MODE_HEAT = 3;
    final static int MODE_FAN = 4;
    final static int MODE_AUTO_FANSPD = -1;

    final static int FAN_FULL_AUTO = 0;
    final static int FAN_1 = 1;
    final static int FAN_2 = 2;
    final static int FAN_3 = 3;
    final static int FAN_AUTO = 4;
    final static int MODE_DRY_FANSPD = -1;
    
    final static int TEMP_FAN = 30;

	//Globals
    static int vaneVPosition = 0;
	static int vaneHPosition = 0;
	final static int[] vaneVPositions = {0x02,0x03,0x04,0x05,0x06};
	final static int[] vaneHPositions = {0x02, 0x03, 0x04, 0x05, 0x06, 0x0C};
    
    /**
     * The last state frame, slots 11-16, shared by every heat pump and overwritten on each state
     * build.
     */
    static int[] bytes_ = {0,0,0,0,0,0};
	
	// 6byte
	public static int[] IdealAir6ByteTrain_Swing (myApplication.Function function, String heatpump) {
	    
		//3. Set Prefix
        int[] dataByte = IRT_269.load(6);
	    
	    dataByte[11] = 0xa2;
	    dataByte[12] = 0x01;    //SWING
	    
		dataByte[13] = 0xff;
		dataByte[14] = 0xff;
		dataByte[15] = 0xff;
		dataByte[16] = 0x7c;
				
		return dataByte;
	}
	
	/**
	 * Each slot is 255 minus the matching slot of the swing frame, e.g. 0xa2 becomes 0x5d and 0x7c
	 * becomes 0x83.
	 */
	public static int[] IdealAirInverted6ByteTrain_Swing (myApplication.Function function, String heatpump) {
	    
		//3. Set Prefix
        int[] dataByte = IRT_269.load(6);
	
		//5. Submit data to Train (11-16)
        dataByte[11] = 0x5d;
		dataByte[12] = 0xfe;    //SWING
	        
		dataByte[13] = 0x00;
		dataByte[14] = 0x00;
		dataByte[15] = 0x00;
	    dataByte[16] = 0x83;
				
		return dataByte;
	}
	
// 6byte
	public static int[] IdealAir6ByteTrain_Display (myApplication.Function function, String heatpump) {
		//3. Set Prefix
        int[] dataByte = IRT_269.load(6);
	
		//5. Submit data to Train (11-16)
	    dataByte[11] = 0xa2;
	    dataByte[12] = 0x08;    //LED
	    
		dataByte[13] = 0xff;
		dataByte[14] = 0xff;
		dataByte[15] = 0xff;
		dataByte[16] = 0x75;
				
		return dataByte;
	}
	
	/**
	 * Each slot is 255 minus the matching slot of the display frame, e.g. 0x08 becomes 0xf7 and
	 * 0x75 becomes 0x8a.
	 */
	public static int[] IdealAirInverted6ByteTrain_Display (myApplication.Function function, String heatpump) {
		//3. Set Prefix
        int[] dataByte = IRT_269.load(6);
	
		//5. Submit data to Train (11-16)
        dataByte[11] = 0x5d;
		dataByte[12] = 0xf7;    //LED
	        
		dataByte[13] = 0x00;
		dataByte[14] = 0x00;
		dataByte[15] = 0x00;
	    dataByte[16] = 0x8a;
				
		return dataByte;
	}
	
	public static int[] IdealAir6ByteTrain (myApplication.Function function, String heatpump) {
	    
		//1. Derive Variables
		int _power;
        int _mode;
        int _fan;
        int _temp;
		
		//3. Set Prefix
        int[] dataByte = IRT_269.load(6);
        
        //4. Extract Variables
        dataByte[11] = 0xa1;
	    
	    _power = getPower(function, heatpump);    // power
		_mode = getModeValue(heatpump);      // mode
		_fan = getFanValue(heatpump);        // fan
		_temp = getTemp(heatpump);   
	    
	    if (myApplication.getExtraMode(heatpump).contains("Display"))
	    {
	    }
	    
		// Mode 0-4 fills bits 0-2, fan 0-4 bits 3-5 and power bit 7, e.g. power on, Cool, fan Auto
		// gives 0x80 + 0x20 + 0 = 0xA0.
		dataByte[12] = (_power << 7) + (_fan << 3) + (_mode << 0);				//power status / fan value / mode value
		// Adds 0x60 to the value from getTemp, e.g. 24 degrees gives 13, so the slot is 0x6D.
		dataByte[13] = (_temp + (0x60 & 0xFF) );									
		dataByte[14] = 0xff;
		dataByte[15] = 0xff;
		
		//Extract Variables
		int[] tempArray = {0,0,0,0,0};
		int interSum = 0;
		for (int i=0; i<5; i++)
		{
		    // Each byte is saved for the inverted frame; shifting it into the top byte lets
		    // Integer.reverse bring its 8 bits back mirrored into the low byte, e.g. 0xa1 becomes
		    // 0x85.
		    bytes_[i] = dataByte[i+11];
		    //Reverse the bit order of the byte
		    tempArray[i] = Integer.reverse(dataByte[i+11] << 24) & 0xff;
		    
		    //Sum
			interSum += tempArray[i];
		}
		
		//MOD 256 & negate
		int modulus = (interSum % 256);
		// Two's complement of the mirrored sum, mirrored back, e.g. 0xa1, 0xA0, 0x6D, 0xff, 0xff
		// mirror to 133+5+182+255+255 = 830, 830 % 256 = 62, 256-62 = 194 (0xC2), giving 0x43; a
		// sum that is a multiple of 256 makes 256 << 24 overflow to 0, so the checksum is 0.
		int sum = 256-modulus;
		int checksum =  Integer.reverse(sum << 24) & 0xff;
		
	    dataByte[16] = checksum;
		
		bytes_[5] = dataByte[16];
		
		return dataByte;
	}
	
/**
 * Complements the saved bytes_ rather than reading current settings, so it reflects the last state
 * frame built for any heat pump; before any build every slot is 255.
 */
public static int[] IdealAirInverted6ByteTrain (myApplication.Function function, String heatpump) {
		//3. Set Prefix
        int[] dataByte = IRT_269.load(6);
        
		
	    
	    //4. Extract Variables
        //Inverting the bytes
        dataByte[11] = 255-bytes_[0];
        dataByte[12] = 255-bytes_[1];
        dataByte[13] = 255-bytes_[2];
        dataByte[14] = 255-bytes_[3];
        dataByte[15] = 255-bytes_[4];
        dataByte[16] = 255-bytes_[5];
	    
		return dataByte;
}
	
	
	
	/**
	 * An explicit power command overrides the stored state, and any nonzero state is reduced to 1
	 * so it fits bit 7.
	 */
	private static int getPower(myApplication.Function function, String heatpump) {
	    int i = 0;
	    
	    i = myApplication.getPowerState(heatpump);		
	    if (function == myApplication.Function.Power_off) i = 0;
	    if (function == myApplication.Function.Power_on) i = 1;
	    
	    i = (i==0 ? 0 : 1);
	    return i;
	}
	
	/**
	 * Fan mode sends 30; otherwise Celsius becomes whole Fahrenheit (the cast truncates, so the
	 * rounding step has no effect) minus 62, e.g. 24 gives 75.2, then 75, then 13.
	 */
	private static int getTemp(String heatpump) {
	    int i = 0;
	    
	    i = myApplication.getTemp(heatpump);
	    //Special case for FAN
	    if (myApplication.getMode(heatpump).equals("Fan") )
                                     { i = TEMP_FAN;   }
            else {      i = (int) (i*1.8+32);  //Conversion to Farenheight
                        i = Math.round( i );
                        i = i - 62;
        }
        
        return i;
	}
	
	/**
	 * An unmatched mode string keeps MODE_AUTO (2).
	 */
	private static int getModeValue(String heatpump){
		//mode value: 0=cool, 1=dry, 2=auto, 3=heat, 4=fan
		//INPUT:  "Auto"  'Cool'  'Heat'  'Dry'  'Fan'
		String _mode = myApplication.getMode(heatpump);    // auto  cool  dry  fan  heat
		int i;
		i = MODE_AUTO;
		if (_mode.equals("Auto") )            {	i = MODE_AUTO;    }
			else {	if (_mode.equals("Heat") )  {   i = MODE_HEAT;   }
			else {	if (_mode.equals("Cool") )   {  i = MODE_COOL;   }
			else {	if (_mode.equals("Dry") )    	{   i = MODE_DRY;   }
			else {	if (_mode.equals("Fan") )    	{   i = MODE_FAN;   }
		}	}	}	}
		return i;
	}

	/**
	 * Auto mode forces FAN_FULL_AUTO (0) whatever the speed; in other modes an unmatched speed
	 * keeps FAN_AUTO (4), which still fits bits 3-5 of slot 12.
	 */
	private static int getFanValue(String heatpump){
		int i = FAN_AUTO;
		String _fanSpeed = myApplication.getFanspeed(heatpump);
		if (myApplication.getMode(heatpump).equals("Auto")) {
			i = FAN_FULL_AUTO;
		} else {
			if ((_fanSpeed.equals("Auto")) )                                {  i = FAN_AUTO;  }
				else {
					if ((_fanSpeed.equals("1")) || (_fanSpeed.equals("Low")))                                   {  i = FAN_1;   }
				else {
					if ((_fanSpeed.equals("2")) || (_fanSpeed.equals("Med")))                                   {  i = FAN_2;   }
				else { 
					if ((_fanSpeed.equals("3")) || (_fanSpeed.equals("High")))                                  {  i = FAN_3;   }
																							}
																						}
																					}
																				}
		return i;
	}
}
