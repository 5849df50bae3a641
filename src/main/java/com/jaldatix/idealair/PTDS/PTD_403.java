/*
 * Builds the two integer arrays of an infrared command for one heat pump from its settings in
 * myApplication. A 16-element array carries fixed preamble constants in slots 0-10 and packed
 * state in slots 11-15. A 15-element array carries the vane positions and a 4-bit checksum in its
 * last slot. That checksum reads slots 11-14 of the last 16-element array from static fields, so
 * the 16-element array must be built first. Fixed vane positions live in static indexes that
 * persist across calls and are shared by all heat pumps.
 */
package com.jaldatix.idealair.PTDS;

import com.jaldatix.idealair.myApplication;

public class PTD_403 {
	//IR protoype - Leads
	final static int GreePreamble_LO_ON = 0xD;
	final static int GreePreamble_LI_OFF = 0x3A;
	final static int GreePreamble_LI_ON = 0x53;
	final static int GreePreamble_LO_GAP = 0x6B;
	
	//IR protoype - Constants
	final static int GreePreamble_VER_LED = 0x01;								//01
	final static int GreePreamble_CF_BDU = 0x04;
	
	//IR protoype - Constants
	final static int Gree_BP_0_ON = 0xD;
	final static int Gree_BP_0_OFF = 0xA;
	final static int Gree_BP_1_ON = 0xD;
	final static int Gree_BP_1_OFF = 0x1E;
	final static int Gree_LB_BO_RC = 0xF;
	final static int Gree_LO_ON = 0xD;
	final static int Gree_LI_OFF = 0x00;
	final static int Gree_LI_ON = 0x00;
	final static int Gree_LO_GAP = 0x86;
	final static int Gree_VER_LED = 0x01;								//01
	final static int Gree_CF_BDU = 0x04;
	
	//IR protoype - Constants
	final static int GreePreamble_BP_0_ON = 0xD;
	final static int GreePreamble_BP_0_OFF = 0xA;
	final static int GreePreamble_BP_1_ON = 0xD;
	final static int GreePreamble_BP_1_OFF = 0x1E;
	final static int GreePreamble_LB_BO_RC = 0xA;
	
	//Globals
	static int vaneVPosition = 0;
	static int vaneHPosition = 0;
	/**
	 * Slots 11-14 of the last 16-element build, consumed by the next 15-element checksum; they
	 * stay 0 until a 16-element array has been built.
	 */
	static int byte1 = 0;
	static int byte2 = 0;
	static int byte3 = 0;
	static int byte4 = 0;
	
	final static int[] vaneVPositions = {0x02,0x03,0x04,0x05,0x06};
	final static int[] vaneHPositions = {0x02, 0x03, 0x04, 0x05, 0x06, 0x0C};
	
	
	
	
	// GREE Generic (5bytes + mod section)
	public static int[] IdealAir5ByteTrain (myApplication.Function function, String heatpump) {
		//1. Derive Variables
		int _power;
		int _SwingEnabled;
		int _sleep;
		int _temp;
		int _turbo;
		int _light;
		int _health;
		int _xfan;
		int _scavenging;
		
		//2. Set Filler
		int[] dataByte = new int[]{0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0};
		
		//3. Set Prefix
		dataByte[0] = GreePreamble_VER_LED;
		dataByte[1] = GreePreamble_CF_BDU;
		dataByte[2] = GreePreamble_BP_0_ON;
		dataByte[3] = GreePreamble_BP_1_OFF;
		dataByte[4] = GreePreamble_LO_ON;
		dataByte[5] = GreePreamble_LB_BO_RC;
		dataByte[6] = GreePreamble_LI_ON;
		dataByte[7] = GreePreamble_LI_OFF;
		dataByte[8] = GreePreamble_LO_ON;
		dataByte[9] = GreePreamble_LO_GAP;
		dataByte[10] = GreePreamble_LB_BO_RC;
		
		//4. Extract Variables
		_power = myApplication.getPowerState(heatpump);
			// A Power_off or Power_on function overrides the stored state; other functions leave
			// it unchanged.
			if (function == myApplication.Function.Power_off) _power = 0;
		 	if (function == myApplication.Function.Power_on) _power = 1;
		// The swing flag is set when either horizontal or vertical swing is active.
		_SwingEnabled = (myApplication.isVaneSwingH(heatpump)) ? 1 : 0;
			if (myApplication.isVaneSwingV(heatpump)) _SwingEnabled = 1;
		_sleep = (myApplication.getExtraMode(heatpump).contains("Sleep")) ? 1 : 0;
		// The setpoint is sent minus 16, e.g. 22 gives 6; Auto and Dry send 9 regardless of the
		// setpoint.
		_temp = myApplication.getTemp(heatpump) - 16;
			if (myApplication.getMode(heatpump).equals("Auto")) {_temp = 9;}
			if (myApplication.getMode(heatpump).equals("Dry")) {_temp = 9;}
		_turbo = (myApplication.getExtraMode(heatpump).contains("Turbo")) ? 1 : 0;
		_light = (myApplication.getExtraMode(heatpump).contains("Light")) ? 1 : 0;
		_health = (myApplication.getExtraMode(heatpump).contains("Health")) ? 1 : 0;
		_xfan = (myApplication.getExtraMode(heatpump).contains("X-Fan")) ? 1 : 0;
		_scavenging = (myApplication.getExtraMode(heatpump).contains("Scavenging")) ? 1 : 0;
		
		//5. Submit data to Train (11-15)
		dataByte[11]	= 	getModeValue(heatpump)// mode 
							+ (_power  <<  3)// power status
							+ (getFanValue(heatpump)<<4)// fan speed value 0-3
							+ (_SwingEnabled<<6)// vane swing enabled (v||h) 0/1
							+ (_sleep <<  7);// sleep value 0/1
		dataByte[12]	=	_temp;
		// Bit 6 (0x40) is always set; turbo adds 0x10, light 0x20 and X-Fan 0x80, e.g. all three
		// give 0xF0.
		dataByte[13]	=	 (_turbo << 4)
							+ 0x40
							+ (_light << 5)
							+ (_xfan  << 7);
		// Slot 14 is fixed at 0x60, so its low nibble adds nothing to the 15-element checksum.
		dataByte[14] = 0x60;
		
		dataByte[15] = 0x02;
		
		
		
		//  Save param (used by the 4-byte train's checksum)
				byte1 = dataByte[11];
				byte2 = dataByte[12];
				byte3 = dataByte[13];
				byte4 = dataByte[14];
			return dataByte;
	}
	
	/**
	 * Slot 11 combines vertical vane (low nibble, at most 6) and horizontal vane (high nibble, at
	 * most 12), e.g. 2 and 5 give 0x52; slot 12 is fixed at 0x20.
	 */
	public static int[] IdealAir4ByteTrain (myApplication.Function function, String heatpump) {
		//1. Derive Variables
		int _checksum;
		
		//2. Set Filler
		int[] dataByte = new int[]{0,0,0,0,0,0,0,0,0,0,0,0,0,0,0};
		
		//3. Set Prefix
		dataByte[0] = Gree_VER_LED;
		dataByte[1] = Gree_CF_BDU;
		dataByte[2] = Gree_BP_0_ON;
		dataByte[3] = Gree_BP_1_OFF;
		dataByte[4] = Gree_LO_ON;
		dataByte[5] = Gree_LB_BO_RC;
		dataByte[6] = Gree_LI_ON;
		dataByte[7] = Gree_LI_OFF;
		dataByte[8] = Gree_LO_ON;
		dataByte[9] = Gree_LO_GAP;
		dataByte[10] = Gree_LB_BO_RC;
		
		dataByte[11]	=	getVerticalVane(function,heatpump) + (getHorizontalVane(function,heatpump)<<4);
		dataByte[12]	=	0x20;
		dataByte[13] =	0;
		
		// Adds the low nibbles of the saved slots, the high nibbles of slots 11-13 and 0x0A,
		// masked to 4 bits; e.g. saved 0x19, 8, 0x40, 0x60 with vanes 0 give 9+8+0+0+0+2+0+10 = 29
		// = 0x1D, so the checksum is 0xD and slot 14 is 0xD0.
		_checksum =	((byte1&0x0F) + (byte2&0x0F) + (byte3&0x0F)+(byte4&0x0F) + ((dataByte[11] & 0xF0)>>4 )+ ((dataByte[12] & 0xF0)>>4 ) + ((dataByte[13] & 0xF0)>>4 ) + 0x0A) & 0x0F;
		dataByte[14] = 0x00 + (_checksum << 4);
		
		return dataByte;
	}
	
	/**
	 * An unmatched mode string falls through to 0, indistinguishable from Auto.
	 */
	private static int getModeValue(String heatpump) {
		//mode value: 0=auto, 1=cool, 2=dry, 3=fan, 4=heat
		//INPUT:  "Auto"  'Cool'  'Heat'  'Dry'  'Fan'
		String _mode = myApplication.getMode(heatpump);    // auto  cool  dry  fan  heat
		int i = 0;
		if (_mode.equals("Auto") )            {	i = 0;    }
			else {	if (_mode.equals("Heat") )  {   i = 4;   }
			else {	if (_mode.equals("Cool") )   {  i = 1;   }
			else {	if (_mode.equals("Dry") )    	{   i = 2;   }
			else {	if (_mode.equals("Fan") )    	{   i = 3;   }
		}	}	}	}
		return i;
	}
	
	/**
	 * Dry mode always yields 1; in other modes Auto or an unrecognised speed yields 0, and 1/2/3
	 * or Low/Med/High yield 1-3.
	 */
	private static int getFanValue(String heatpump) {
		int i = 1;
		String _fanSpeed = myApplication.getFanspeed(heatpump);
		if (!myApplication.getMode(heatpump).equals("Dry")) {
			if ((_fanSpeed.equals("Auto")) )
											{	i = 0;	}
				else {
					if ((_fanSpeed.equals("1")) || (_fanSpeed.equals("Low")))
											{	i = 1;	}
				else {
					if ((_fanSpeed.equals("2")) || (_fanSpeed.equals("Med")))
											{	i = 2;	}
				else {
					if ((_fanSpeed.equals("3")) || (_fanSpeed.equals("High")))
											{	i = 3;	}
					else
											{	i = 0;	}
												}}}
		}
		
		return i;
	}
	
	/**
	 * Gives 0xa0 for the single remote type in the switch and 0 otherwise.
	 */
	private static int getRemoteValue(String heatpump) {		
		int i = 0;
		
		switch (myApplication.getRemote(heatpump)){
			case GREE_002: i = 0xa0; break;
		}
		return i;
	}
	
	/**
	 * Auto vanes give 0 and vertical swing gives 1; a fixed vane returns vaneVPositions at the
	 * static index, advanced first and wrapped after 5 entries only on vVanes_change, e.g. index 4
	 * wraps to 0 and returns 0x02; otherwise 0.
	 */
	private static int getVerticalVane(myApplication.Function function, String heatpump) {
		int i = 0;
		if (myApplication.isVaneAuto(heatpump)==false) {
				if (myApplication.isVaneSwingV(heatpump)==true) 
					{	i = 0x01;	}
				else {
					if ((myApplication.isVaneFixV(heatpump)==true) && (function == myApplication.Function.vVanes_change)) 
					{	vaneVPosition++; if (vaneVPosition>=5) vaneVPosition = 0;
						i = vaneVPositions[vaneVPosition];	}
					else {
						if (myApplication.isVaneFixV(heatpump)==true)
						{	i = vaneVPositions[vaneVPosition];	}
					}
				}
			}
		return i;
	}
	
	/**
	 * Mirrors the vertical logic over 6 entries on hVanes_change, e.g. from index 4 a change moves
	 * to index 5 and returns 0x0C, and the next change wraps to 0x02.
	 */
	private static int getHorizontalVane(myApplication.Function function, String heatpump) {
		int i = 0;
		if (myApplication.isVaneAuto(heatpump)==false) {
				if (myApplication.isVaneSwingH(heatpump)==true) 
					{	i = 0x01;	}
				else {
					if ((myApplication.isVaneFixH(heatpump)==true) && (function == myApplication.Function.hVanes_change))
					{	vaneHPosition++; if (vaneHPosition>=6) vaneHPosition = 0;
						i = vaneHPositions[vaneHPosition];	}
					else {
						if (myApplication.isVaneFixH(heatpump)==true)
						{	i = vaneHPositions[vaneHPosition];	}
					}
				}
			}
		return i;
	}
}
