/*
 * Returns a header-prefixed int array: this class's constants go into indexes 0 to 10 and abgh
 * zero slots follow for the caller.
 */
package com.jaldatix.idealair.IRTS;

public class IRT_70 {
	
	static final int VER_LED = 0x01;
	static final int CF_BDU = 0x04;
	
	static final int LO_ON = 0x08;
	static final int LO_GAP = 0x74;
	
	static final int BP_0_ON = 0x08;
	static final int BP_0_OFF = 0x08;
	
	static final int BP_1_ON = 0x08;
	static final int BP_1_OFF = 0x17;
	
	static final int LI_ON = 0x30;
	static final int LI_OFF = 0x20;
	
	static final int LB_BO_RC = 0x0f;
        
        
	
	public static int[] load (int abgh) {
		
		// For abgh = 5 the array has 16 slots and 11 to 15 stay 0; abgh below zero throws, since
		// the eleven header writes need room.
		final int [] IR_70_DATA = new int [abgh+11];
			
			//LED Flash
			IR_70_DATA[0] = VER_LED;
			
			//CF BDU		 
			IR_70_DATA[1] = CF_BDU;  
			
			//Strange Preamble
			IR_70_DATA[2] = LO_ON;
			IR_70_DATA[3] = BP_1_OFF; 
			IR_70_DATA[4] = BP_1_ON;
			IR_70_DATA[5] = BP_0_OFF; 
			IR_70_DATA[6] = LI_ON; 
			IR_70_DATA[7] = LI_OFF;
			IR_70_DATA[8] = LO_ON;
			IR_70_DATA[9] = LO_GAP;
			
			//Last Bit Open RC
			IR_70_DATA[10] = LB_BO_RC;
		
		return IR_70_DATA;
	}

}
