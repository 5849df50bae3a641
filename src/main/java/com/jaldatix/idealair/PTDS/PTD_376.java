/*
 * Builds the two data frames of one heat pump's IR command from its stored settings.
 * Gree5ByteTrain packs power, mode, fan, vertical swing and temperature into indices 11 to 15 of a
 * loaded 5-byte train and saves those five values in the static bytes_. Gree4ByteTrain reads them
 * for its checksum, so the 5-byte train has to be built first, for the same heat pump. The get
 * methods turn the stored settings into these field values.
 */
package com.jaldatix.idealair.PTDS;

import com.jaldatix.idealair.IRTS.IRT_263;
import com.jaldatix.idealair.IRTS.IRT_264;
import com.jaldatix.idealair.myApplication;
import com.jaldatix.idealair.myApplication.Function;

public class PTD_376 {
	// data bytes of the last 5-byte frame, used for the 4-byte frame's checksum
	static int bytes_[] = {0,0,0,0,0};
	static final int POWEROFF = 0;
	static final int POWERON = 1;

	static final int TEMP_DRY = 8;
	static final int TEMP_AUTO = 0;

	static final int FAN_AUTO = 0x0; 
	static final int FAN_LOW = 0x1;
	static final int FAN_MED = 0x2;
	static final int FAN_HIGH = 0x3;

	
	static final int MODE_AUTO = 0x0;
	static final int MODE_DRY = 0x2;
	static final int MODE_DRY_FANSPD = 0x1; // when in dry mode, fan speed is
														// fixed to "LOW"
	static final int MODE_COOL = 0x1;
	static final int MODE_FAN = 0x3;
	static final int MODE_HEAT = 0x4;
	

	public static int[] Gree5ByteTrain(Function function, String heatpump) {

		int[] dataByte = IRT_263.load(5);
		
  		int power = PTD_376.getPower(function, heatpump);
  		int mode = PTD_376.getModeValue(heatpump);
  		int fan = PTD_376.getFanValue(heatpump);

  		int temp = PTD_376.getTemp(heatpump);

  		int lambdaForSwingV = 0;
  		if (myApplication.isVaneSwingV(heatpump)) {
  			lambdaForSwingV = 1;
  		}

  		// Bit 6 is vertical swing, bits 4-5 fan, bit 3 power and bits 0-2 mode; for example Heat,
  		// fan Auto, power on and no swing give 0x08 + 0x04 = 0x0C.
  		dataByte[11] = (lambdaForSwingV<<6) + (fan<<4) + (power<<3) + mode;
  		dataByte[12] = temp;
  		dataByte[13] = 0x20;
  		dataByte[14] = 0x50;
  		dataByte[15] = 0x02;
  		
  		for (int i = 0; i<5; i++){
  			PTD_376.bytes_[i]= dataByte[11+i];
  		}

		return dataByte;
	}

	public static int[] Gree4ByteTrain(Function function, String heatpump) {
		int[] dataByte = IRT_264.load(4);

  		int lambdaForSwingV = 0;
  		if (myApplication.isVaneSwingV(heatpump)) {
  			lambdaForSwingV = 1;
  		}

  		dataByte[11] = lambdaForSwingV;
  		dataByte[12] = 0x20;
  		dataByte[13] = 0x00;
  		
  		// The checksum adds the low nibbles of the five saved bytes, the high nibbles of indices
  		// 11 to 13, and 8, keeps 4 bits and sends them as the high nibble of index 14. With the
  		// saved 0x0C, 6, 0x20, 0x50, 0x02 and no swing: 12+6+0+0+2 + 0+2+0 + 8 = 30, so index 14
  		// is 0xE0.
  		int sum = 0;
  		for(int i=0; i<5; i++){
  			sum += bytes_[i] & 0xf;
  		}
  		for(int i=0; i<3; i++){
  			sum += (dataByte[11+i] & 0xf0) >> 4;
  		}
  		sum += 8;
  		sum &= 0xf;
  		
  		dataByte[14] = sum << 4;

		return dataByte;
	}


	public static int getTemp(String heatpump) {
		int tempByte = 0;
		tempByte = myApplication.getTemp(heatpump);
		if (myApplication.getMode(heatpump).equals("Auto")) {
			tempByte = TEMP_AUTO;
		}else if (myApplication.getMode(heatpump).equals("Dry")) {
			tempByte = TEMP_DRY;
		}else{
			// Other modes send the offset from 16, so 22 degrees gives 6.
			tempByte = tempByte - 16;	
		}

		return tempByte;
	}

	public static int getPower(Function function, String heatpump) {
		int power = myApplication.getPowerState(heatpump);
		if (function == Function.Power_off) {
			power = POWEROFF;
		}
		if (function == Function.Power_on) {
			power = POWERON;
		}
		// Any nonzero stored state becomes 1, so power stays within the single bit 3.
		if (power ==0){
			power = 0;
		}
		else{
			power=1;
		}
		return power;
	}

	public static int getModeValue(String heatpump) {
		int mode = MODE_AUTO;
		if (!myApplication.getMode(heatpump).equals("Auto")) {
			if (myApplication.getMode(heatpump).equals("Heat")) {
				mode = MODE_HEAT;
			} else if (myApplication.getMode(heatpump).equals("Cool")) {
				mode = MODE_COOL;
			} else if (myApplication.getMode(heatpump).equals("Dry")) {
				mode = MODE_DRY;
			} else if (myApplication.getMode(heatpump).equals("Fan")) {
				mode = MODE_FAN;
			} else {
				mode = MODE_AUTO;
			}
		}
		return mode;
	}
	
	public static int getFanValue(String heatpump) {
		// Dry keeps 1 (low) whatever speed is stored; other modes take names or the digits 1 to 3,
		// and anything unknown becomes auto.
		int fan = 1;
		if (!myApplication.getMode(heatpump).equals("Dry")) {
			if (myApplication.getFanspeed(heatpump).equals("Auto")) {
				fan = FAN_AUTO;
			} else if (myApplication.getFanspeed(heatpump).equals("Low")||myApplication.getFanspeed(heatpump).equals("1")) {
				fan = FAN_LOW;
			} else if (myApplication.getFanspeed(heatpump).equals("Med")||myApplication.getFanspeed(heatpump).equals("2")) {
				fan = FAN_MED;
			} else if (myApplication.getFanspeed(heatpump).equals("High")||myApplication.getFanspeed(heatpump).equals("3")) {
				fan = FAN_HIGH;
			} else {
				fan = FAN_AUTO;
			}
		} 
		return fan;
	}
}
