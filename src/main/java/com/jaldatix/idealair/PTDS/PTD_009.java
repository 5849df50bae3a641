/*
 * Builds a 15-entry integer array: the shared 11-entry header of constants, two fixed bytes at 11
 * and 12, and two bytes that pack the command, temperature, mode, fan and vane codes.
 * carrierTypeCDTrain calls one helper per field and combines the results with shifts.
 * Carrier16Byte4Value also reads and updates the static vanePosition. The vane code sent therefore
 * depends on how many vVanes_change commands came before, across all heatpump names.
 */
package com.jaldatix.idealair.PTDS;

import com.jaldatix.idealair.myApplication;

public class PTD_009 { 	  

				 	
	  static final int Carrier_LO_ON = 9;
	  static final int Carrier_LO_GAP = 118;
	  static final int Carrier_LI_ON = 80;
	  static final int Carrier_LI_OFF = 57;
	  static final int Carrier_BP_0_ON = 10;
	  static final int Carrier_BP_1_ON = 10;
	  static final int Carrier_BP_0_OFF = 10;
	  static final int Carrier_BP_1_OFF = 26;
	  static final int Carrier_VER_LED = 1;
	  static final int Carrier_CF_BDU = 4;
	  static final int Carrier_LB_BO_RC = 31; // Lead Byte of Remote Control
	 	  	  
      /**
       * Index 13 holds the command code in the low nibble and the temperature offset in the high
       * nibble: Power_on (5) at 24 degrees (7) gives 5 + 112 = 117. Index 14 puts the fan code in
       * bits 0–1, the mode in bits 2–3 and the vane code in bits 4–7.
       */
      public static int[] carrierTypeCDTrain(myApplication.Function command, String heatpump){
    	 // 15 Bytes
              int dataByte[] = {0,0,0,0,0,0,0,0,0,0,0,0,0,0,0};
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
          	
          	dataByte[11] = 205; // 0xCD
          	dataByte[12] = 172; // 0xAC
          	int i = Carrier16Byte1Value(command, heatpump);
          	int j = Carrier16Byte2Value(command, heatpump);
          	int fan = getCarrier16ByteFan(heatpump);
          	int k = Carrier16Byte3Value(heatpump);
          	// Called once per array, so each vVanes_change advances vanePosition exactly once for
          	// each array built.
          	int l = Carrier16Byte4Value(command, heatpump);
          	dataByte[13] = i + (j << 4);
          	dataByte[14] = fan + (k << 2) + (l << 4);	            	
          	          	
          	return dataByte; 			    
      }

	  
	
	  /**
	   * Power_off gives 11, Power_on gives 5, and every other command gives 9. Power_on has no
	   * break, but it is the last case, so nothing falls through.
	   */
	  private static int Carrier16Byte1Value(myApplication.Function command, String heatpump){
		 int commandValue = 9; // Any other command
		 switch (command){
		 case Power_off:
			 commandValue = 11;
			 break;
		 case Power_on:
			 commandValue = 5;
		 }
		 return commandValue;
	  }

	    
	    
		/**
		 * Auto vanes send 4 and vertical swing sends 15. Fixed vanes step through vanePositions
		 * on vVanes_change; any other command resends the current position.
		 */
		private static int Carrier16Byte4Value(myApplication.Function command, String heatpump){
			int vaneSettingsValue = 4; // All off
			if (!myApplication.isVaneAuto(heatpump)){
				if (myApplication.isVaneSwingV(heatpump)) vaneSettingsValue = 15;
				else {
					if (myApplication.isVaneFixV(heatpump)){
						if (command==myApplication.Function.vVanes_change){
							vanePosition++;
							// Wraps at the table length, so the index cycles through every entry.
							if (vanePosition >= vanePositions.length) vanePosition = 0;
						}
						// vanePosition starts at 2, so the first fixed-vane array sends 13, and
						// the first vVanes_change moves the index to 3, which sends 12.
						vaneSettingsValue = vanePositions[vanePosition];
							
					}
				}
			}
			
			return vaneSettingsValue;
		}
		
	
	  // Fixed vane positions, stepped on each vertical vane change
		static int[] vanePositions = {14,5,13,12,7,6};
		/**
		 * Index into vanePositions, shared by every call and every heatpump name.
		 */
		static int vanePosition = 2;

	
	/**
	 * Returns the temperature as an offset from 17, so 24 gives 7; Fan mode sends 14. Offsets
	 * above 15 no longer fit the high nibble of index 13, and temperatures below 17 give negative
	 * values.
	 */
	private static int Carrier16Byte2Value(myApplication.Function command, String heatpump){
		int temp = 14; // Temp Fan mode does not apply
		if (!myApplication.getMode(heatpump).equals("Fan")) temp = myApplication.getTemp(heatpump) - 17;
		return temp;
	}
		  



		/**
		 * Cool and Dry share code 1. Every code fits the 2-bit field at bits 2–3 of index 14.
		 */
		private static int Carrier16Byte3Value(String heatpump){
			int modeValue = 0; // Auto
			String mode = myApplication.getMode(heatpump);
			if (!mode.equals("Auto")){
				if (mode.equals("Heat")) modeValue = 3; 
				else if (mode.equals("Cool")) modeValue = 1; 
				else if (mode.equals("Dry")) modeValue = 1; 
				else if (mode.equals("Fan")) modeValue = 2; 

			}
			return modeValue;	
		}




		/**
		 * The fan code depends on the mode. Each mode fills a 4-entry table indexed by Auto, "1",
		 * "2" and "3", so Cool at "2" gives 0 while Heat at "2" gives 3. Unrecognised modes leave
		 * the table all zeros, and unrecognised speeds use the Auto entry.
		 */
		private static int getCarrier16ByteFan(String heatpump){
			int fanSpeedCarrier = 0;
			String fanSpeed = myApplication.getFanspeed(heatpump);
			
			int fanSpeedsCarrier[] = {0,0,0,0};
			
			if (myApplication.getMode(heatpump).equals("Auto")){
		    	fanSpeedsCarrier[0] = 1;
		    	fanSpeedsCarrier[1] = 2;
		    	fanSpeedsCarrier[2] = 3;
		    	fanSpeedsCarrier[3] = 0;
		    }
			else if (myApplication.getMode(heatpump).equals("Dry")){
		    	fanSpeedsCarrier[0] = 1;
		    	fanSpeedsCarrier[1] = 1;
		    	fanSpeedsCarrier[2] = 1;
		    	fanSpeedsCarrier[3] = 1;
		    }
			else if (myApplication.getMode(heatpump).equals("Cool")){
		    	fanSpeedsCarrier[0] = 2;
		    	fanSpeedsCarrier[1] = 3;
		    	fanSpeedsCarrier[2] = 0;
		    	fanSpeedsCarrier[3] = 1;
		    }
			else if (myApplication.getMode(heatpump).equals("Fan")){
		    	fanSpeedsCarrier[0] = 2;
		    	fanSpeedsCarrier[1] = 2;
		    	fanSpeedsCarrier[2] = 3;
		    	fanSpeedsCarrier[3] = 0;
		    }
			else if (myApplication.getMode(heatpump).equals("Heat")){
		    	fanSpeedsCarrier[0] = 1;
		    	fanSpeedsCarrier[1] = 2;
		    	fanSpeedsCarrier[2] = 3;
		    	fanSpeedsCarrier[3] = 0;
		    }
			
			
			if (fanSpeed.equals("Auto")) fanSpeedCarrier = fanSpeedsCarrier[0];
			else if (fanSpeed.equals("1")) fanSpeedCarrier = fanSpeedsCarrier[1];
			else if (fanSpeed.equals("2")) fanSpeedCarrier = fanSpeedsCarrier[2];
			else if (fanSpeed.equals("3")) fanSpeedCarrier = fanSpeedsCarrier[3];
			else fanSpeedCarrier = fanSpeedsCarrier[0];
			
			return fanSpeedCarrier;
		
		}
		  

}
