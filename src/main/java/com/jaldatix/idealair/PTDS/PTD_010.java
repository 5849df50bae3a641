/*
 * Builds a 17-entry integer array: the shared 11-entry header of constants, two fixed bytes, then
 * two value/complement pairs in which each second byte is 255 minus the first. The first pair
 * combines a command code with the temperature offset. The second combines a mode code with the
 * same offset. The helpers read the settings from myApplication and keep no state.
 */
package com.jaldatix.idealair.PTDS;

import com.jaldatix.idealair.myApplication;

public class PTD_010 { 	  

				  	
	  static final int Carrier_LO_ON = 10;
	  static final int Carrier_LO_GAP = 66;
	  static final int Carrier_LI_ON = 58;
	  static final int Carrier_LI_OFF = 58;
	  static final int Carrier_BP_0_ON = 10;
	  static final int Carrier_BP_1_ON = 10;
	  static final int Carrier_BP_0_OFF = 10;
	  static final int Carrier_BP_1_OFF = 30;
	  static final int Carrier_VER_LED = 1;
	  static final int Carrier_CF_BDU = 4;
	  static final int Carrier_LB_BO_RC = 23; // Lead Byte of Remote Control
	  static int vanePosition = 0;
	  static int[] vanePositions = {14,13,12,7,6,5};
	 	  	  
      /**
       * The temperature offset goes in the high nibble of both value bytes. At 22 degrees (offset
       * 5), Power_on (11) gives 11 + 80 = 91 with complement 164, and Heat (3) gives 83 with
       * complement 172.
       */
      public static int[] carrierTypeCDTrain(myApplication.Function command, String heatpump){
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
          	
          	dataByte[11] = 205; // 0xCD
          	dataByte[12] = 172; // 0xAC
          	int i = Carrier16Byte1Value(command, heatpump);
          	int j = Carrier16Byte2Value(command, heatpump);
          	dataByte[13] = i + (j << 4);
          	dataByte[14] = 255-dataByte[13];
          	int k = Carrier16Byte3Value(heatpump);
          	int l = Carrier16Byte2Value(command, heatpump);
          	dataByte[15] = k + (l << 4);
          	dataByte[16] = 255-dataByte[15];

          	
          	return dataByte; 			    
      }

	  
	
	  /**
	   * Power_off gives 5, Power_on gives 11, and any other command gives 9.
	   */
	  private static int Carrier16Byte1Value(myApplication.Function command, String heatpump){
		 int commandValue = 9; // Any other command
		 switch (command){
		 case Power_off:
			 commandValue = 5;
				break;
			case Power_on:
				commandValue = 11;
				break;
		 }
		 return commandValue;
	  }

    
	/**
	 * Only unrecognised mode names give 8. Fan's 0x0A stays inside the low nibble, so it leaves
	 * the temperature offset above it intact.
	 */
	private static int Carrier16Byte3Value(String heatpump){
		int modeValue = 0; // Auto
		String mode = myApplication.getMode(heatpump);
		if (mode.equals("Auto")) modeValue = 0; 
			else if (mode.equals("Heat")) modeValue = 3; 
			else if (mode.equals("Cool") || mode.equals("Dry")) modeValue = 1; 
			else if (mode.equals("Fan")) modeValue = 0x0A; 
		else modeValue = 8;
		
		return modeValue;	
	}




	
	/**
	 * Returns the offset from 17 with no mode or range check, so 30 gives 13 and temperatures
	 * below 17 give negative values.
	 */
	private static int Carrier16Byte2Value(myApplication.Function command, String heatpump){
		int temp = myApplication.getTemp(heatpump) - 17;
		return temp;
	}
		  



}
