/*
 * Builds two fixed-layout trains for a unit profile. fujitsu2ByteTrain sends a single command code
 * from twoByteFunction followed by its 255-complement. fujitsu10ByteTrain sends a full state frame
 * with temperature, power, mode, fan and vane swing, plus a trailing checksum. Both start with the
 * same eleven timing and format values and the same five header values at indices 11 to 15. Both
 * read the unit's settings from myApplication through the private helpers.
 */
package com.jaldatix.idealair.PTDS;

import android.util.Log;

import com.jaldatix.idealair.myApplication;
import com.jaldatix.idealair.myApplication.Function;

public class PTD_361 {

	static final int Fijitsu_BP_0_ON = 8;
	static final int Fijitsu_BP_0_OFF = 8;
	static final int Fijitsu_BP_1_ON = 8;
	static final int Fijitsu_BP_1_OFF = 23;
	static final int Fijitsu_LI_OFF = 31;
	static final int Fijitsu_LO_ON = 8;
	static final int Fijitsu_LI_ON = 48;
	static final int Fijitsu_LO_GAP = 116;
	static final int Fijitsu_LB_BO_RC = 15;			  // 0x000f
	static final int Fijitsu_CF_BDU = 4;
	static final int Fijitsu_VER_LED = 1;
	
	/**
	 * Command codes are sent in byte 16 of the short train. getFunctionValue chooses only
	 * Power_off, Economy and Set_vertical_louver.
	 */
	public enum twoByteFunction {
		Power_off(0x02), Economy(0x09), Powerful(0x39), Filter_reset(0x3b), Set_vertical_louver(0x6c), Set_horizontal_louver(0x79);

	    private int code;

	    private twoByteFunction(int c) {
	        code = c;
	    }

	    public int getCode() {
	        return code;
	    }
	};
	
	
	/**
	 * The array has 18 entries. After the header, bytes++ leaves the index at 17, so the
	 * complement lands in the last slot; Power_off gives 2 and 253.
	 */
	public static int[] fujitsu2ByteTrain(Function function, String heatpump) {
		int bytes = 0;
		// initialize everything zero
		int[] dataByte = { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
				0, 0, 0 };

		// List of Primary IR configuration
		dataByte[bytes++] = Fijitsu_VER_LED;//1
		dataByte[bytes++] = Fijitsu_CF_BDU;
		dataByte[bytes++] = Fijitsu_BP_0_ON;// Decode feedback
		dataByte[bytes++] = Fijitsu_BP_1_OFF;// Decode feedback
		dataByte[bytes++] = Fijitsu_BP_0_ON;
		dataByte[bytes++] = Fijitsu_BP_0_OFF;
		dataByte[bytes++] = Fijitsu_LI_ON;// Led on
		dataByte[bytes++] = Fijitsu_LI_OFF;// Led off
		dataByte[bytes++] = Fijitsu_LO_ON;// High
		dataByte[bytes++] = Fijitsu_LO_GAP;
		dataByte[bytes++] = Fijitsu_LB_BO_RC;
		
		// add other configuration
		dataByte[bytes++] = 0x14;//20
		dataByte[bytes++] = 0x63;//99
		dataByte[bytes++] = 0x0;
		dataByte[bytes++] = 0x10;
		dataByte[bytes++] = 0x10;
		dataByte[bytes++] =  getFunctionValue(function, heatpump);
		// complement of the function code
		dataByte[bytes] =  255 - dataByte[bytes - 1];

		return dataByte;
	}
	
	/**
	 * A vane change takes priority, then Power_off. Any other function sends Economy (9) when that
	 * extra mode is set and 0 otherwise, and 0 has the complement 255.
	 */
	private static int getFunctionValue(Function function, String heatpump) {
		int functionpump = PTD_361.twoByteFunction.Power_off.getCode();
		if (function == Function.vVanes_change){
			functionpump = PTD_361.twoByteFunction.Set_vertical_louver.getCode();
		}
		else if (function == Function.Power_off){
			functionpump = PTD_361.twoByteFunction.Power_off.getCode();
		}else{
			if (myApplication.getExtraMode(heatpump).equals("Economy")){
				functionpump = PTD_361.twoByteFunction.Economy.getCode();
			}else{
				functionpump = 0;
			}
		}
		return functionpump;
	}

	/**
	 * The 27-entry array ends at index 26 with a checksum over indices 16 to 25.
	 */
	public static int[] fujitsu10ByteTrain(Function function, String heatpump) {

		int dataSize = 10;
		int temp = myApplication.getTemp(heatpump);
		int bytes = 0;
		// initialize everything zero
		int[] dataByte = { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
				0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };

		// List of Primary IR configuration
		dataByte[bytes++] = Fijitsu_VER_LED;
		dataByte[bytes++] = Fijitsu_CF_BDU;
		dataByte[bytes++] = Fijitsu_BP_0_ON;// Decode feedback
		dataByte[bytes++] = Fijitsu_BP_1_OFF;// Decode feedback
		dataByte[bytes++] = Fijitsu_BP_0_ON;
		dataByte[bytes++] = Fijitsu_BP_0_OFF;
		dataByte[bytes++] = Fijitsu_LI_ON;// Led on
		dataByte[bytes++] = Fijitsu_LI_OFF;// Led off
		dataByte[bytes++] = Fijitsu_LO_ON;// High
		dataByte[bytes++] = Fijitsu_LO_GAP;
		dataByte[bytes++] = Fijitsu_LB_BO_RC;
		
		// add other configuration
		dataByte[bytes++] = 0x14;//20
		dataByte[bytes++] = 0x63;//99
		dataByte[bytes++] = 0x0;
		dataByte[bytes++] = 0x10;
		dataByte[bytes++] = 0x10;
		dataByte[bytes++] = 0xfe;//function
		dataByte[bytes++] = 0x09;//function
		dataByte[bytes++] = 0x31;// on/off  
		// Temperature is doubled, offset by 16 and shifted above the power bit. 24 degrees with
		// power on gives (32 << 2) + 1 = 129.
		int onOff = (temp * 2 - 16);//temp bit
		dataByte[bytes++] = (onOff << 2) + getPower(function, heatpump);

		dataByte[bytes++] = getModeValue(heatpump); // mode
		dataByte[bytes++] = getFanValue(heatpump)  // fan speed
				+ (getVanesValue(heatpump) << 4);
		dataByte[bytes++] = 0;
		dataByte[bytes++] = 0;
		dataByte[bytes++] = 0;
		dataByte[bytes++] = 0x20;

		// complemented sum of bytes 16..25, plus 8
		int checkSum = 0;
		for (int i = 0; i < dataSize; i++) { 
			checkSum += dataByte[i + 16];
		}
		// ~x + 8 equals 7 minus the sum, kept to 8 bits. Cool, Auto fan, no swing, 24 degrees and
		// power on sum to 474, which gives 45.
		checkSum = (~checkSum) + 8;
		checkSum &= 0xff;
		// Logs the checksum at verbose level under tag "IMP".
		Log.v("IMP", "checksum = " + checkSum);
		dataByte[bytes++] = checkSum;
		return dataByte;
	}

	public static int getPower(Function function, String heatpump) {
		// Power starts from 0, not the stored state. Any function other than Power_on sends power
		// off unless the "10C Heat" extra mode forces 1.
		int power = 0;
		if (function == Function.Power_off) {
			power = 0;
		}
		if (function == Function.Power_on) {
			power = 1;
		}
		if (myApplication.getExtraMode(heatpump).equals("10C Heat")){
			power = 1;
		}
		if (power ==0){
			power = 0;
		}
		else{
			power=1;
		}
		return power;
	}
	
	private static int getModeValue( String heatpump) {
		String mode = myApplication.getMode(heatpump);
		
		int uiMode = 0; // default mode is AUTO

		// "10C Heat" overrides the selected mode with code 11. Otherwise Heat is 4, Cool 1, Dry 2
		// and Fan 3, and anything else is Auto 0.
		if (myApplication.getExtraMode(heatpump).equals("10C Heat")){
			uiMode = 11;
		}else{		
			if (!mode.equals("Auto")) {
				if (mode.equals("Heat")) {
					uiMode = 4;
				} else if (mode.equals("Cool")) {
					uiMode = 1;
				} else if (mode.equals("Dry")) {
					uiMode = 2;
				} else if (mode.equals("Fan")) {
					uiMode = 3;
				} else {
					uiMode = 0;
				}
			}
		}
		return uiMode;
	}

	private static int getFanValue(String heatpump) {
		String fanSpeed = myApplication.getFanspeed(heatpump);
		int uiFanSpeed = 0;
		
		// Codes run from High 1 to Quiet 4, while the digit strings run the other way: "4" is High
		// and "1" is Quiet. Unmatched strings keep 0, the Auto code.
		if (fanSpeed.equals("0")|| fanSpeed.equals("Auto")) {
			uiFanSpeed = 0;
		}else if (fanSpeed.equals("4")|| fanSpeed.equals("High")) {
			uiFanSpeed = 1;
		}else if (fanSpeed.equals("3")|| fanSpeed.equals("Med")) {
			uiFanSpeed = 2;
		}else if (fanSpeed.equals("2")|| fanSpeed.equals("Low")) {
			uiFanSpeed = 3;
		}else if (fanSpeed.equals("1")|| fanSpeed.equals("Quiet")) {
			uiFanSpeed = 4;
		}
		
		return uiFanSpeed;
	}	
	
	private static int getVanesValue(String heatpump) {
		int isVanesOn = 0;
		
		// The flag is shifted into bit 4 of byte 21, above the fan code.
		if (myApplication.isVaneSwingV(heatpump)){
			isVanesOn = 1;
		}else{
			isVanesOn = 0;
		}
		
		return isVanesOn;
	}

}
