/*
 * Fills a new array of abgh + 11 ints with this class's eleven header constants at the front and
 * leaves the abgh slots after them zero.
 */
package com.jaldatix.idealair.IRTS;

public class IRT_61 {
	
	static final int VER_LED = 0x01;
	static final int CF_BDU = 0x04;
	
	static final int LO_ON = 0x0a;
	static final int LO_GAP = 0x26;
	
	static final int BP_0_ON = 0x0a;
	static final int BP_0_OFF = 0x0a;
	
	static final int BP_1_ON = 0x0a;
	static final int BP_1_OFF = 0x1e;
	
	static final int LI_ON = 0x3A;
	static final int LI_OFF = 0x3A;
	
	static final int LB_BO_RC = 0x07;
	
	public static int[] load (int abgh) {
		
		// abgh counts only the slots after the header, so abgh = 3 gives 14 ints with indexes 11
		// to 13 left at 0; a negative abgh throws.
		final int [] IR_61_DATA = new int [abgh+11];
			
			//LED Flash
			IR_61_DATA[0] = VER_LED;
			
			//CF BDU		 
			IR_61_DATA[1] = CF_BDU;  
			
			//Strange Preamble
			IR_61_DATA[2] = LO_ON;
			IR_61_DATA[3] = BP_1_OFF; 
			IR_61_DATA[4] = BP_1_ON; //0x0a (10)
			IR_61_DATA[5] = BP_0_OFF;
			IR_61_DATA[6] = LI_ON;
			IR_61_DATA[7] = LI_OFF;
			IR_61_DATA[8] = LO_ON;
			IR_61_DATA[9] = LO_GAP;
			
			//Last Bit Open RC
			IR_61_DATA[10] = LB_BO_RC;
		
		return IR_61_DATA;
	}

}
