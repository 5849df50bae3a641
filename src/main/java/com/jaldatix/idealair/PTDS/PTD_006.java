/*
 * Builds integer arrays for one air-conditioner protocol, each starting with the same 11-entry
 * header: a 1, a 4, then the constants below in a fixed order. Daikin19ByteTrain reads the power
 * state, mode, temperature, fan, vanes and extra mode for the named heatpump from myApplication
 * through the private get*Value helpers. It packs those values into indices 11–28 and appends an
 * 8-bit sum of them at index 29. DiakinPreamble returns the same header followed by eight fixed
 * payload values. No mutable state is kept, so the methods can be called in any order.
 */
package com.jaldatix.idealair.PTDS;

import android.util.Log;

import com.jaldatix.idealair.myApplication;

public class PTD_006 {

			/**
			 * Header constants; each builder copies them into indices 2–10 in the same order,
			 * after the leading 1 at index 0 and the 4 at index 1.
			 */
			static final int Daikin_LO_GAP = 133;
			static final int Daikin_LI_ON = 49;
		  	static final int Daikin_LI_OFF = 32;
		  	static final int Daikin_LO_ON = 8;
		  	static final int Daikin_BP_0_ON = 8;
		  	static final int Daikin_BP_1_ON = 8;
		  	static final int Daikin_BP_0_OFF = 8;
		  	static final int Daikin_BP_1_OFF = 24;
		  	static final int Daikin_VER_LED = 1;
		  	static final int Daikin_CF_BDU = 4;
		  	static final int Daikin_LB_BO_RC = 15; // Lead Byte of Remote Control
		  	
    /**
     * Returns a new 19-entry array whose indices 0–10 match the header of Daikin19ByteTrain, and
     * whose indices 11–18 are fixed values that do not depend on any setting.
     */
    public static int[] DiakinPreamble(String heatpump){
    	 // 19 Bytes
        int dataByte[] = {0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0};
        
        dataByte[0] = 1;
    	dataByte[1] = Daikin_CF_BDU;
    	dataByte[2] = Daikin_BP_0_ON ;
    	dataByte[3] = Daikin_BP_1_OFF ;
    	dataByte[4] = Daikin_BP_0_ON ;
    	dataByte[5] = Daikin_BP_0_ON ;
    	dataByte[6] = Daikin_LI_ON ;
    	dataByte[7] = Daikin_LI_OFF ;
    	dataByte[8] = Daikin_LO_ON;
    	dataByte[9] = Daikin_LO_GAP;
    	dataByte[10] = Daikin_LB_BO_RC; // Lead Byte of Remote Control
    	
    	dataByte[11] = 0x11;
    	dataByte[12] = 0xDA;
    	dataByte[13] = 0x27;
    	dataByte[14] = 0xF0;
    	dataByte[15] = 00;
    	dataByte[16] = 00;
    	dataByte[17] = 00;
    	dataByte[18] = 02;
    	
    	return dataByte;
    }

  			    
   
	  /**
	   * Returns a new 30-entry array that reflects the heatpump's stored settings; the command can
	   * only change the power bit. Index 16 packs the mode code in the high nibble and power in
	   * bit 0, so Heat with power on gives (4 << 4) + 1 = 65.
	   */
	  public static int[] Daikin19ByteTrain(myApplication.Function command, String heatpump){
	             	    
	            int dataByte[] = {0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0};
	            dataByte[0] = 1;
	        	dataByte[1] = Daikin_CF_BDU;
	        	dataByte[2] = Daikin_BP_0_ON ;
	        	dataByte[3] = Daikin_BP_1_OFF ;
	        	dataByte[4] = Daikin_BP_0_ON ;
	        	dataByte[5] = Daikin_BP_0_ON ;
	        	dataByte[6] = Daikin_LI_ON ;
	        	dataByte[7] = Daikin_LI_OFF ;
	        	dataByte[8] = Daikin_LO_ON;
	        	dataByte[9] = Daikin_LO_GAP;
	        	dataByte[10] = Daikin_LB_BO_RC; // Lead Byte of Remote Control
	        	
	        	dataByte[11] = 0x11;
	        	dataByte[12] = 0xDA;
	        	dataByte[13] = 0x27;
	        	dataByte[14] = 0x00;
	        	dataByte[15] = 0x00;
	        	// The stored power state is the default; Power_off and Power_on override it with 0
	        	// or 1, and any other command keeps the stored value.
	        	int powerOnState = myApplication.getPowerState(heatpump);
	        	if (command==myApplication.Function.Power_off) powerOnState = 0;
	        	if (command==myApplication.Function.Power_on) powerOnState = 1;
	        	dataByte[16] = (getModeValue(heatpump) << 4) + powerOnState;
	        	dataByte[17] = getTempValue(heatpump);
	        	dataByte[18] = 0x00;
	        	int verticalVanes = getVerticalVanesValue(heatpump);
	        	// The fan code goes in the high nibble and the vertical vane value in the low
	        	// nibble: fan "3" (5) with vertical swing (15) gives 80 + 15 = 95.
	        	dataByte[19] = verticalVanes + (getFanValue(heatpump) << 4);
	        	dataByte[20] = getHorizontalVanesValue(heatpump);  	
	        	dataByte[21] = 00;
	        	dataByte[22] = 00;
	        	dataByte[23] = 00;
	        	int byteExtra = 0;
				// Both checks are exact string matches: Powerful sets bit 0 and Silent sets bit 5,
				// and any other extra mode leaves the value at 0.
				if (myApplication.getExtraMode(heatpump).equals("Powerful"))byteExtra = 1;
				if (myApplication.getExtraMode(heatpump).equals("Silent"))byteExtra = (1<<5);
	        	dataByte[24] = byteExtra; // 0x01 = powerful 0x20 = silent
	        	dataByte[25] = 0x00;
	        	dataByte[26] = 0xC0;
				int byteExtra2 = 0;
				// Uses contains rather than equals, so any extra-mode string that includes
				// "Sensor" sets bit 1 of index 27.
				if (myApplication.getExtraMode(heatpump).contains("Sensor"))byteExtra2 = 0x02;
	        	dataByte[27] = byteExtra2;
	        	dataByte[28] = 0x00;	        
	        	int checksum = 0x00;
	        	// Sums the 18 payload entries at indices 11 to 28. Masking with 255 keeps the
	        	// result within one byte, so a sum of 300 becomes 44.
	        	for (int i=0;i<18;i++) checksum += dataByte[11+i];
	        	
	        	checksum &= 255;
	        	Log.v("IMP","checksum = " + checksum);
	        	dataByte[29] = checksum ; // Checksum
	        	
	        	return dataByte; 			    
	      }

	    /**
	     * Maps mode names to codes for the high nibble of index 16; Auto and any unrecognised name
	     * give 0.
	     */
	    private static int getModeValue(String heatpump){
	    	int modeValue = 0; // Auto
			String mode = myApplication.getMode(heatpump);
			if (!mode.equals("Auto")){
				if (mode.equals("Heat")) modeValue = 4; 
				else if (mode.equals("Cool")) modeValue = 3; 
				else if (mode.equals("Dry")) modeValue = 2;  
				else if (mode.equals("Fan")) modeValue = 6; // Fan
			}	
			return modeValue;	
	    }
	    
		/**
		 * Returns 15 only when vertical swing is on and auto vanes are off. Auto takes priority,
		 * so swing combined with auto still gives 0.
		 */
		private static int getVerticalVanesValue(String heatpump){
			int verticalVanes = 0; // Vertical vanes direction
			boolean vaneAuto = myApplication.isVaneAuto(heatpump);
			boolean vaneSwingV = myApplication.isVaneSwingV(heatpump);
			if (vaneSwingV && !vaneAuto) verticalVanes = 15;
			return verticalVanes;
		}
		
		/**
		 * Follows the same rule as the vertical helper, but checks horizontal swing; the result
		 * fills index 20 on its own.
		 */
		private static int getHorizontalVanesValue(String heatpump){
			int horizontalVanes = 0; // Horizontal vanes direction
			boolean vaneAuto = myApplication.isVaneAuto(heatpump);
			boolean vaneSwingH = myApplication.isVaneSwingH(heatpump);
			if (vaneSwingH && !vaneAuto) horizontalVanes = 15;
			return horizontalVanes ;
		}
				
		/**
		 * Auto gives 10, Quiet gives 11, and speeds "1" to "5" give 3 to 7. Any other string gives
		 * 0, which still fits the high nibble of index 19.
		 */
		private static int getFanValue(String heatpump){
			int fanValue = 0; // Fan speed
			String fanState = myApplication.getFanspeed(heatpump);
			if (fanState.equals("Auto")) fanValue = 10;
			else if (fanState.equals("Quiet")) fanValue = 11;
			else if (fanState.equals("1")) fanValue = 3;
			else if (fanState.equals("2")) fanValue = 4;
			else if (fanState.equals("3")) fanValue = 5;
			else if (fanState.equals("4")) fanValue = 6;
			else if (fanState.equals("5")) fanValue = 7;
			return fanValue;
		}
				
		/**
		 * Fan and Dry modes send fixed values in place of the temperature. Other modes send the
		 * set temperature doubled, so 22 becomes 44; the result is included in the checksum.
		 */
		private static int getTempValue(String heatpump){
			int temp = myApplication.getTemp(heatpump) ; //Set temperature
			String mode = myApplication.getMode(heatpump);
			if (mode.equals("Fan")) temp = 0x32;
			else if (mode.equals("Dry")) temp = 0xC0;
			else  temp *= 2;
			
			return temp;
		}

				

}
