/*
 * Builds a 29-entry integer array: an 11-entry header of constants, a payload at indices 11–27 and
 * an 8-bit sum of that payload at index 28. The payload is derived from the command and the
 * heatpump's temperature, mode, fan, vane and extra-mode settings. Temperature is taken relative
 * to the remote's minimum from global_settings. getVaneValue also reads and advances the static
 * vanePosition, so the vane bits depend on earlier vVanes_change commands.
 */
package com.jaldatix.idealair.PTDS;

import android.util.Log;

import com.jaldatix.idealair.global_settings;
import com.jaldatix.idealair.myApplication;

public class PTD_012 {
		
		  static final int Panasonic_LO_GAP = 109;
		  static final int Panasonic_LI_ON = 49;
		  static final int Panasonic_LI_OFF = 32;
		  static final int Panasonic_LO_ON = 8;
		  static final int Panasonic_BP_0_ON = 8;
		  static final int Panasonic_BP_1_ON = 8;
		  static final int Panasonic_BP_0_OFF = 8;
		  static final int Panasonic_BP_1_OFF = 24;
		  static final int Panasonic_VER_WL = 1;
		  static final int Panasonic_CF_BDU = 4;
		  static final int Panasonic_LB_BO_RC = 31; // Lead Byte of Remote Control
		  
	            /**
	             * Only Power_off clears the on value (32) at index 16. Every other command sends
	             * it set, including commands that change only the fan or the vanes.
	             */
	            public static int[] Panasonic13ByteTrain(myApplication.Function command, String heatpump){
	                

	            int dataByte[] = {0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0};
	            dataByte[0] = 1;
	        	dataByte[1] = Panasonic_CF_BDU;
	        	dataByte[2] = Panasonic_BP_0_ON ;
	        	dataByte[3] = Panasonic_BP_1_OFF ;
	        	dataByte[4] = Panasonic_BP_0_ON ;
	        	dataByte[5] = Panasonic_BP_0_ON ;
	        	dataByte[6] = Panasonic_LI_ON ;
	        	dataByte[7] = Panasonic_LI_OFF ;
	        	dataByte[8] = Panasonic_LO_ON;
	        	dataByte[9] = Panasonic_LO_GAP;
	        	dataByte[10] = Panasonic_LB_BO_RC; // Lead Byte of Remote Control
	        	dataByte[11] = 0x23;
	        	dataByte[12] = 0xCB;
	        	dataByte[13] = 0x26;
	        	dataByte[14] = 0x01;
	        	dataByte[15] = 0x00;
	        	int onOffState =32;
	        	if (command==myApplication.Function.Power_off) onOffState =0;
	        	dataByte[16] = onOffState;
	        	// Economy adds 2 before the cap at 0x1F, and Dry replaces the value with 0x08
	        	// after the cap. For example, 25 degrees with a remote minimum of 16 and Economy
	        	// gives 9 + 2 = 11.
	        	int temp = myApplication.getTemp(heatpump) - global_settings.getRemoteMinTemp(heatpump);
	        	if (myApplication.getExtraMode(heatpump).equals("Economy")) temp += 2;
	        	if (temp >= 0x1F) temp = 0x1F;
	        	if (myApplication.getMode(heatpump).equals("Dry")) temp = 0x08;
	        	// The mode code is shifted left by 3, so Cool (3) gives 24.
	        	dataByte[17] = getMode1Value(heatpump) << 3;
				
	        	dataByte[18] = temp;
				
				int verticalVanes = getVaneValue(command, heatpump);
	        	// Adds a second mode code, doubled, to a base of 0x30: Heat (0) gives 48 and Cool
	        	// (3) gives 54.
	        	dataByte[19] = 0x30 + (getMode2Value(heatpump) << 1);
				if (myApplication.getFanspeed(heatpump).equals("Auto")) {
				}
	        	// Index 20 is 64 plus the fan code in bits 0–2 plus the vane code from bit 3. Fan
	        	// "2" with vertical swing (7) gives 64 + 2 + 56 = 122.
	        	dataByte[20] = 64 + getFanValue(heatpump) + (verticalVanes << 3);
				dataByte[21] = 0x00;
				dataByte[22] = 0x00;
				dataByte[23] = 0x00;
				dataByte[24] = 0x00;
				dataByte[25] = getFunction1Value(heatpump);
				dataByte[26] = getFunction2Value(heatpump);
	        	dataByte[27] = 0x00;   	
	        	
	        	
	        	int checksum = 0x00;
	        	// Sums the 17 payload entries at indices 11 to 27 and keeps the low 8 bits for
	        	// index 28.
	        	for (int i=0;i<17;i++) checksum += dataByte[11+i];
	        	
	        	checksum &= 255;
	        	Log.v("IMP","checksum = " + checksum);
	        	dataByte[28] = checksum ; // Checksum
	        	
	        	return dataByte; 			    
	        	
				}
	        	
	  	                 
	  
	        
		
		/**
		 * Extra mode is a single string, so Clean and Economy never both apply. The Economy bit
		 * here goes with the +2 temperature shift applied above.
		 */
		private static int getFunction1Value(String heatpump){
			int byteExtra = 0; 
		
				String extra = myApplication.getExtraMode(heatpump);
				if (extra.equals("Clean")) byteExtra = 0x04; // Clean
				else if (extra.equals("Economy")) byteExtra = 0x20; // Eco Mode 
			
			return byteExtra;
		}
		
		private static int getFunction2Value(String heatpump){
			int byteExtra = 0; 
		
				String extra = myApplication.getExtraMode(heatpump);
				if (extra.equals("Powerful")) byteExtra = 0x08; // Powerful
			
			return byteExtra;
		}
		
		
		/**
		 * Auto, Fan and any unrecognised mode all give 4.
		 */
		private static int getMode1Value(String heatpump){
	    	
			int modeValue = 4; // Auto
			String mode = myApplication.getMode(heatpump);
			if (mode.equals("Heat")) modeValue = 1; 
			else if (mode.equals("Cool")) modeValue = 3; 
			else if (mode.equals("Dry")) modeValue = 2; 
			else if (mode.equals("Fan")) modeValue = 4; // Fan
			
			return modeValue;
		  	
		}
		
		/**
		 * Cool, Fan, Auto and any unrecognised mode all give 3.
		 */
		private static int getMode2Value(String heatpump){
	    	
			int modeValue = 3; // Auto
			String mode = myApplication.getMode(heatpump);
			if (mode.equals("Heat")) modeValue = 0; 
			else if (mode.equals("Cool")) modeValue = 3; 
			else if (mode.equals("Dry")) modeValue = 1; 
			else if (mode.equals("Fan")) modeValue = 3; // Fan
			
			return modeValue;
		  	
		}


		/**
		 * Shared by every call and every heatpump name. It starts at 0, so a fixed-vane array
		 * built before any vVanes_change sends 0.
		 */
		static int vanePosition = 0;

		
		
		/**
		 * Auto and any unrecognised speed give 0, and Quiet gives 5; every value fits bits 0–2 of
		 * index 20.
		 */
		private static int getFanValue(String heatpump){
			int fanValue = 0; // Auto
			String fanState = myApplication.getFanspeed(heatpump);
			if (fanState.equals("Quiet")) fanValue = 5; 
			else if (fanState.equals("1")) fanValue = 1; 
			else if (fanState.equals("2")) fanValue = 2; 
			else if (fanState.equals("3")) fanValue = 3; 
			else if (fanState.equals("4")) fanValue = 4; 
			
			return fanValue;
			
		
		}
		
		// Panasonic Vanes value
		
		
		private static int getVaneValue(myApplication.Function command, String heatpump){
			// Auto vanes take priority over swing, and swing gives 7. Fixed vanes send
			// vanePosition, which steps 1, 2, 3, 4, 1 on each vVanes_change.
			int vaneSettingsValue = 0; // All off
			if (!myApplication.isVaneAuto(heatpump)){
				if (myApplication.isVaneSwingV(heatpump)) vaneSettingsValue = 7;
				else {
					if (myApplication.isVaneFixV(heatpump)){
						if (command==myApplication.Function.vVanes_change){
							vanePosition++;
							// Wraps to 1 rather than 0, so once stepped the position never returns
							// to 0.
							if (vanePosition >= 5) vanePosition = 1;
						}
						vaneSettingsValue = vanePosition;
							
					}
				}
			}
			return vaneSettingsValue;
		}
		
		

	
		
					

}
