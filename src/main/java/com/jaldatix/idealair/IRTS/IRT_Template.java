/*
 * Builds an int array of abgh + 11 slots, writes this class's header constants into the first
 * eleven and returns it with the remaining abgh slots at zero.
 */
package com.jaldatix.idealair.IRTS;

public class IRT_Template {

	static final int VER_LED = 0x01;
	static final int CF_BDU = 0x04;
	
	static final int LO_ON = 0x0a;
	static final int LO_GAP = 0x58;
	
	static final int BP_0_ON = 0x0a;
	static final int BP_0_OFF = 0x0b;
	
	static final int BP_1_ON = 0x0a;
	static final int BP_1_OFF = 0x20;
	
	static final int LI_ON = 0x53;
	static final int LI_OFF = 0x37;
	
	static final int LB_BO_RC = 0x0f;
	
	public static int[] load (int abgh) {
		
		// Each call allocates anew, so callers may fill slots 11 onward freely; abgh = 2 gives 13
		// ints, and a negative abgh throws.
		final int [] IR_TEMPLATE_DATA = new int [abgh+11];
			
			//LED Flash
			IR_TEMPLATE_DATA[0] = VER_LED;
			
			//CF BDU		 
			IR_TEMPLATE_DATA[1] = CF_BDU;  
			
			//Strange Preamble
			IR_TEMPLATE_DATA[2] = LO_ON;
			IR_TEMPLATE_DATA[3] = BP_1_OFF; 
			IR_TEMPLATE_DATA[4] = BP_1_ON; //0x0a (10)
			IR_TEMPLATE_DATA[5] = BP_0_OFF;
			IR_TEMPLATE_DATA[6] = LI_ON;
			IR_TEMPLATE_DATA[7] = LI_OFF;
			IR_TEMPLATE_DATA[8] = LO_ON;
			IR_TEMPLATE_DATA[9] = LO_GAP;
			
			//Last Bit Open RC
			IR_TEMPLATE_DATA[10] = LB_BO_RC;
		
		return IR_TEMPLATE_DATA;
	}

}
