/*
 * Builds the two frames for one unit from the settings stored in myApplication. Gree5ByteTrain
 * fills indices 11–15 of the array from IRT_263_1.load(5) with power, mode, fan, temperature and
 * vertical swing. It also copies those five bytes into the shared static bytes_. Gree4ByteTrain
 * fills three bytes and takes its checksum from bytes_ plus its own bytes, so the 5-byte frame
 * must be built first for the checksum to match the same settings.
 */
package com.jaldatix.idealair.PTDS;

import com.jaldatix.idealair.IRTS.IRT_263_1;
import com.jaldatix.idealair.IRTS.IRT_264;
import com.jaldatix.idealair.myApplication;

public class PTD_376_1 {
	
	static final int POWEROFF =0x00;
	static final int POWERON =0x01;
	
	static final int MODE_AUTO=0x00;
	static final int MODE_COOL=0x01;
	static final int MODE_DRY=0x02;
	static final int MODE_FAN=0x03;
	static final int MODE_HEAT=0x04;
	static final int MODE_DRY_FANSPD=0x01;
	
	static final int FAN_AUTO=0x00;
	static final int FAN_LOW=0x01;
	static final int FAN_MED=0x02;
	static final int FAN_HIGH=0x03;

	static final int TEMP_DRY=0x08;
	static final int TEMP_AUTO=0x00;

	// Last 5-byte frame, used for the checksum of the 4-byte frame
	static int[] bytes_={0x00, 0x00, 0x00, 0x00, 0x00};

	public static int[] Gree5ByteTrain(myApplication.Function function, String heatpump) {
		int[] DataByte = IRT_263_1.load(5);


		int power_value = getPower(function, heatpump);
		int mode_value = getModeValue(heatpump);
		int fan_value = getFanValue(heatpump);
		int temp_value = getTemp(heatpump);
		int vert_vane = myApplication.isVaneSwingV(heatpump)==true? 0x01: 0x00;
        // Bit 6 holds swing, bits 4–5 fan, bit 3 power and bits 0–2 mode. For example, swing on,
        // High (3), power on and Cool (1) give 0x40+0x30+0x08+0x01 = 0x79; the fields stay apart
        // only while fan ≤ 3 and mode ≤ 4.
        DataByte[11] = (vert_vane<<6) + (fan_value<<4)+ (power_value<<3)+ mode_value;

        DataByte[12] = temp_value;

        DataByte[13] = 0x20;
        DataByte[14] = 0x50;
        DataByte[15] = 0x02;

        // Stores this frame's data bytes for Gree4ByteTrain's checksum; a later call with other
        // settings overwrites them.
        for(int i=0; i<5; i++){
          	bytes_[i] = DataByte[i+11];
        }
		
		return DataByte;
	}

	public static int[] Gree4ByteTrain(myApplication.Function function, String heatpump) {
		int[] DataByte = IRT_264.load(4);

        int vert_swing = myApplication.isVaneSwingV(heatpump)==true? 0x01: 0x00;


		DataByte[11] = vert_swing;

		DataByte[12] = 0x20;

		DataByte[13] = 0x00;

		// The checksum adds the low nibbles of the five saved bytes and the high nibbles of bytes
		// 11–13 here.
		int Lbyte37 = 0x00;
		int Hbyte37 = 0x00;
		
		for (int i=0; i<5; i++)
			Lbyte37 = Lbyte37 + (bytes_[i] & 0x0f);

		for (int i=0; i<3; i++)
			Hbyte37 = Hbyte37 + ((DataByte[i+11] & 0xf0)>>4);
			
		// Adds 8, keeps 4 bits and places them in the high nibble. For example, low nibbles
		// summing to 10 and high nibbles 0+2+0 give 10+2+8 = 20, so 4, stored as 0x40.
		DataByte[14] = (((Lbyte37+Hbyte37+8) & 0x0f)<<4);

		return DataByte;
	}

	public static int getTemp(String heatpump) {
		int temp = myApplication.getTemp(heatpump);
		// Encodes the set temperature as its offset from 16, so 16 gives 0 and 24 gives 8; Auto
		// and Dry then replace it with fixed codes.
		int temp_value = temp-16;
		temp_value = myApplication.getMode(heatpump).equals("Auto")==true? TEMP_AUTO: temp_value;
		temp_value = myApplication.getMode(heatpump).equals("Dry")==true? TEMP_DRY: temp_value;
		return temp_value;
	}

	public static int getPower(myApplication.Function function, String heatpump) {
		int power_value = myApplication.getPowerState(heatpump);
		power_value = function==myApplication.Function.Power_off?POWEROFF:power_value;
		power_value = function==myApplication.Function.Power_on?POWERON:power_value;
		// An explicit Power_on or Power_off overrides the stored state, and any nonzero result
		// becomes POWERON.
		power_value = power_value==0x00? POWEROFF: POWERON;
		return power_value;
	}

	public static int getModeValue(String heatpump) {
		// Each check overwrites the last, so an unmatched mode string leaves MODE_AUTO.
		int mode_value = MODE_AUTO;
		mode_value = myApplication.getMode(heatpump).equals("Auto")==true? MODE_AUTO: mode_value;
		mode_value = myApplication.getMode(heatpump).equals("Heat")==true? MODE_HEAT: mode_value;
		mode_value = myApplication.getMode(heatpump).equals("Cool")==true? MODE_COOL: mode_value;
		mode_value = myApplication.getMode(heatpump).equals("Dry")==true? MODE_DRY: mode_value;
		mode_value = myApplication.getMode(heatpump).equals("Fan")==true? MODE_FAN: mode_value;
		return mode_value;
	}

	public static int getFanValue(String heatpump) {
		int fan_value = FAN_AUTO;
		fan_value = myApplication.getFanspeed(heatpump).equals("Auto")==true? FAN_AUTO: fan_value;
		fan_value = myApplication.getFanspeed(heatpump).equals("Low")==true? FAN_LOW: fan_value;
		fan_value = myApplication.getFanspeed(heatpump).equals("1")==true? FAN_LOW: fan_value;
		fan_value = myApplication.getFanspeed(heatpump).equals("Med")==true? FAN_MED: fan_value;
		fan_value = myApplication.getFanspeed(heatpump).equals("2")==true? FAN_MED: fan_value;
		fan_value = myApplication.getFanspeed(heatpump).equals("High")==true? FAN_HIGH: fan_value;
		fan_value = myApplication.getFanspeed(heatpump).equals("3")==true? FAN_HIGH: fan_value;
		// Dry ignores the chosen speed and sends MODE_DRY_FANSPD, which equals FAN_LOW.
		if(myApplication.getMode(heatpump).equals("Dry")==true) {
			fan_value = MODE_DRY_FANSPD;
		}
		return fan_value;
	}

}
