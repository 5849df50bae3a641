/*
 * Builds 17-entry integer arrays for three message types, each led by the same 11-entry header: a
 * 1, a 4, then the constants below. carrierTypeB2Train and carrierTypeB5Train fill indices 11–16
 * as three value/complement pairs, where each second byte is 255 minus the first. They derive the
 * values from the command and the heatpump's mode, temperature and fan speed, read through
 * myApplication. carrierTypePowerOffTrain returns fixed payload bytes. The private helpers map
 * setting names to codes, and nothing is stored between calls.
 */
package com.jaldatix.idealair.PTDS;

import com.jaldatix.idealair.myApplication;

public class PTD_008 {
		
	static final int Carrier_LO_ON = 10;
	static final int Carrier_LI_ON = 58;
	static final int Carrier_LO_GAP = 66;
	static final int Carrier_LI_OFF = 58;
	static final int Carrier_BP_0_ON = 10;
	static final int Carrier_BP_1_ON = 10;
	static final int Carrier_BP_0_OFF = 10;
	static final int Carrier_BP_1_OFF = 30;
	static final int Carrier_VER_LED = 1;
	static final int Carrier_CF_BDU = 4;
	static final int Carrier_LB_BO_RC = 23; // Lead Byte of Remote Control
		  		    	
	/**
	 * Returns the same array whatever its arguments are. Its payload already follows the pair rule
	 * (178 + 77 = 123 + 132 = 224 + 31 = 255). It is identical to what carrierTypeB2Train builds
	 * for Power_off: 0xb2, command 123 and the forced value 224.
	 */
	public static int[] carrierTypePowerOffTrain(myApplication.Function command, String heatpump){
	             	    
	            int dataByte[] = {0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0};
	            dataByte[0] = 1;
	        	dataByte[1] = Carrier_CF_BDU;
	        	dataByte[2] = Carrier_BP_0_ON ;
	        	dataByte[3] = Carrier_BP_1_OFF ;
	        	dataByte[4] = Carrier_BP_0_ON ;
	        	dataByte[5] = Carrier_BP_0_ON ;
	        	dataByte[6] = Carrier_LI_ON ;
	        	dataByte[7] = Carrier_LI_OFF ;
	        	dataByte[8] = Carrier_LO_ON;
	        	dataByte[9] = Carrier_LO_GAP;
	        	dataByte[10] = Carrier_LB_BO_RC; // Lead Byte of Remote Control
	        	
	        	dataByte[11] = 178; //0xB2
	        	dataByte[12] = 77;  // 0x4D
	        	dataByte[13] = 123; // 0x7B
	        	dataByte[14] = 132; // 0x84
	        	dataByte[15] = 224; // 0xE0
	        	dataByte[16] = 31;  // 0x1F	 
	        	
	          	return dataByte; 			    
	      }
	  		    	
    /**
     * Index 13 carries the command code, and index 15 the temperature code in the high nibble plus
     * the mode code. For example, Heat (12) at 20 degrees (table entry 2) gives (2 << 4) + 12 =
     * 44.
     */
    public static int[] carrierTypeB2Train(myApplication.Function command, String heatpump){
    	 // 17 Bytes
	            int dataByte[] = {0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0};
	            dataByte[0] = 1;
	        	dataByte[1] = Carrier_CF_BDU;
	        	dataByte[2] = Carrier_BP_0_ON ;
	        	dataByte[3] = Carrier_BP_1_OFF ;
	        	dataByte[4] = Carrier_BP_0_ON ;
	        	dataByte[5] = Carrier_BP_0_ON ;
	        	dataByte[6] = Carrier_LI_ON ;
	        	dataByte[7] = Carrier_LI_OFF ;
	        	dataByte[8] = Carrier_LO_ON;
	        	dataByte[9] = Carrier_LO_GAP;
	        	dataByte[10] = Carrier_LB_BO_RC; // Lead Byte of Remote Control
	        	
	        	dataByte[11] = 0xb2;
	        	dataByte[12] = 255 - dataByte[11];
	        	dataByte[13] = getCommandValue(command, heatpump);
	        	// This runs before the Power_off override, so the temperature lookup still
	        	// happens, and still needs a temperature in range, even when powering off.
	        	int temp = (getTempValue(heatpump) << 4) + getModeValue(heatpump);
	        	if (command==myApplication.Function.Power_off) temp = 224;
	        	// Each complement is 255 minus its value, which flips all eight bits of the byte,
	        	// so every pair sums to 255.
	        	dataByte[14] = 255 - dataByte[13];
	        	dataByte[15] = temp;
	        	dataByte[16] = 255 - dataByte[15];
	        	
	        	return dataByte; 			    
   
	  			    
   }

    /**
     * Uses the same layout as the B2 array, with two differences: the command is not read, and
     * index 13 holds the mode code in the low nibble and the temperature code in the high nibble.
     * Index 15 is the fixed value 0xa2 with its complement.
     */
    public static int[] carrierTypeB5Train(myApplication.Function command, String heatpump){
    	 // 17 Bytes
	            int dataByte[] = {0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0};
	            dataByte[0] = 1;
	        	dataByte[1] = Carrier_CF_BDU;
	        	dataByte[2] = Carrier_BP_0_ON ;
	        	dataByte[3] = Carrier_BP_1_OFF ;
	        	dataByte[4] = Carrier_BP_0_ON ;
	        	dataByte[5] = Carrier_BP_0_ON ;
	        	dataByte[6] = Carrier_LI_ON ;
	        	dataByte[7] = Carrier_LI_OFF ;
	        	dataByte[8] = Carrier_LO_ON;
	        	dataByte[9] = Carrier_LO_GAP;
	        	dataByte[10] = Carrier_LB_BO_RC; // Lead Byte of Remote Control
	        	
	        	dataByte[11] = 0xb5;
	        	dataByte[12] = 255 - dataByte[11];
	        	dataByte[13] = getModeValue(heatpump) + (getTempValue(heatpump) << 4);
	        	dataByte[14] = 255 - dataByte[13];
	        	dataByte[15] = 0xa2;
	        	dataByte[16] = 255 - dataByte[15];
	        	
	        	return dataByte; 			    
   }
	  
	  
	  /**
	   * Power_off gives 123, fan speed changes give the fan code, and either vane change gives
	   * 107. Any other command uses the fan-speed code, except in Auto or Dry mode, where the
	   * default 31 stays; an unrecognised speed also leaves 31.
	   */
	  private static int getCommandValue(myApplication.Function command, String heatpump){
		  int commandValue = 31;
		  switch (command){
		  case Power_off:
			  commandValue = 123;
			  break;
		  case fanspd_change:
			  commandValue = getFanValue(heatpump);
			  break;
		  case vVanes_change:
		  case hVanes_change:
			  commandValue = 107;
			  break;
		  default:
			  if (!myApplication.getMode(heatpump).equals("Auto") && !myApplication.getMode(heatpump).equals("Dry")){
				  commandValue = 31; 
				  if (myApplication.getFanspeed(heatpump).equals("Auto"))commandValue = 191; 
				  else if (myApplication.getFanspeed(heatpump).equals("Low"))commandValue = 159; 
				  else if (myApplication.getFanspeed(heatpump).equals("Med"))commandValue = 95; 
				  else if (myApplication.getFanspeed(heatpump).equals("High"))commandValue = 63; 
			  }
		  }
		  return commandValue;
	  }

	    
   
		  			
		/**
		 * Fan mode sends 14. Other modes look the temperature up in a 14-entry table, so only 17
		 * to 30 are accepted and anything else throws ArrayIndexOutOfBoundsException. The mapping
		 * is not linear: 20 gives 2 and 21 gives 6.
		 */
		private static int getTempValue(String heatpump){
			int temp = 14;
			if (!myApplication.getMode(heatpump).equals("Fan")){
				int tempCarrier[] = {0,1,3,2,6,7,5,4,12,13,9,8,10,11};
				temp = tempCarrier[myApplication.getTemp(heatpump) - 17] ; 
			}
			return temp;
		}
				
		/**
		 * Dry and Fan share code 4, and unrecognised names fall back to Auto's 8.
		 */
		private static int getModeValue(String heatpump){
		
			int modeValue = 8; // Auto
			String mode = myApplication.getMode(heatpump);
			if (!mode.equals("Auto")){
				if (mode.equals("Heat")) modeValue = 12; 
				else if (mode.equals("Cool")) modeValue = 0; 
				else if (mode.equals("Dry")) modeValue = 4; 
				else if (mode.equals("Fan")) modeValue = 4; 
			}
		
			return modeValue;
		  	
		}

		
		/**
		 * Auto and any unrecognised speed give 191. These four codes are the same ones used in
		 * getCommandValue's default branch.
		 */
		private static int getFanValue(String heatpump){
			int fanSpeedCarrier = 191; // Auto
			String fanspeed = myApplication.getFanspeed(heatpump);
			if (!fanspeed.equals("Auto")){
				if (fanspeed.equals("High")) fanSpeedCarrier = 63; 
				else if (fanspeed.equals("Med"))fanSpeedCarrier = 95; 
				else if (fanspeed.equals("Low"))fanSpeedCarrier = 159; 
			}
			return fanSpeedCarrier;
		
		}
				

}
