/*
 * Builds one frame for a heat pump: fixed header bytes, a mode and fan byte, a temperature byte, a
 * power byte, a vertical swing byte and a heat flag, then a nibble checksum. Its public helpers
 * read the stored heat pump state on each call, and the class keeps no state between calls.
 */
package com.jaldatix.idealair.PTDS;

import com.jaldatix.idealair.IRTS.IRT_70;
import com.jaldatix.idealair.myApplication;
import com.jaldatix.idealair.myApplication.Function;

public class PTD_090 {

	final static int MODE_FAN = 0;
	final static int MODE_COOL = 8;
	final static int MODE_HEAT = 4;
	final static int MODE_DRY = 12;
	final static int MODE_AUTO = 0;

	final static int MODE_DRY_FANSPD = 8;
	final static int MODE_AUTO_FANSPD = 0;

	final static int FAN_AUTO = 0;
	final static int FAN_OFF = 9;
	final static int FAN_1 = 8;
	final static int FAN_2 = 12;
	final static int FAN_3 = 4;

	final static int TEMP_AUTO = 0xA8;

	final static int POWERON = 2;
	final static int POWEROFF = 0;

	public static int[] Sanyo17ByteTrain(Function function, String heatpump) {
		int[] dataByte = IRT_70.load(17);

		int powerByte    = getPower(function, heatpump);//0 = off, 2 = on
		int modeByte = getModeValue(heatpump);
		int fanByte = getFanValue(heatpump);
		int tempByte = getTemp(heatpump);

		dataByte[11] = 0x40;
		dataByte[12] = 0;
		dataByte[13] = 0x14;
		dataByte[14] = 0x80;
		dataByte[15] = 0x43;

		// Power_off replaces the fan value with FAN_OFF in the low nibble.
		if (function == Function.Power_off)
			fanByte = FAN_OFF;

		// Mode goes in the high nibble and fan in the low nibble, so Cool with fan "Low" gives 128
		// + 8 = 136 (0x88) and Dry gives 200.
		dataByte[16] = (modeByte<<4)+fanByte;

		dataByte[17] = tempByte;
		dataByte[18] = 0x1C;
		// On gives 0x23 and off gives 0x03.
		dataByte[19] = (powerByte<<4)+3;
		dataByte[20] = 0;
		dataByte[21] = 0x68;
		dataByte[22] = 0;
		dataByte[23] = 0;
		// The byte is 9 unless vertical swing is set, which gives 2.
		int vSwing = 9;
		if (myApplication.isVaneSwingV(heatpump))
			vSwing = 0x02;
		dataByte[24] = vSwing;

		if (modeByte==MODE_HEAT)
			dataByte[25] = 0x20;
		else
			dataByte[25] = 0x00;

		dataByte[26] = 0x00;

		int sumUpNibbles = 0;
		int sumLowNibbles = 0;

		// The checksum covers the sixteen bytes from 11 to 26: the sum of all their high and low
		// nibbles, less 8.
		for (int i = 0; i < 16; i++) {
			sumUpNibbles += (dataByte[i + 11] & 0xF0) >> 4;
			sumLowNibbles += (dataByte[i + 11] & 0x0F);
		}
		sumUpNibbles &= 0xFF;
		sumLowNibbles &= 0xFF;

		int sumNibbles = (sumUpNibbles + sumLowNibbles);
		int checksum = sumNibbles - 8;
		dataByte[27] = checksum;

		return dataByte;
	}

	//temperature encoding
	public static int getTemp(String heatpump)
	{
		int temp = myApplication.getTemp(heatpump);
		// Auto sends TEMP_AUTO whatever the setting; otherwise 24 degrees gives 40 (0x28).
		if (myApplication.getMode(heatpump).equals("Auto"))
			return TEMP_AUTO;
		return 2*temp -8;
	}

	//power digits encoding to be binary
	public static int getPower(Function function, String heatpump) {
		// An explicit Power_off or Power_on overrides the stored state, and any other nonzero
		// state gives POWERON.
		int state = myApplication.getPowerState(heatpump);
		if (function == Function.Power_off)
			state = 0;
		if (function == Function.Power_on)
			state = 1;

		if (state == 0)
			return POWEROFF;
		else
			return POWERON;
	}

	//mode digits encoding to be binary
	public static int getModeValue(String heatpump)
	{
		// Unmatched modes keep MODE_AUTO, which equals MODE_FAN.
		int modeValue = MODE_AUTO;
		if (myApplication.getMode(heatpump).equals("Heat"))
			modeValue = MODE_HEAT;
		else if (myApplication.getMode(heatpump).equals("Cool"))
			modeValue = MODE_COOL;
		else if (myApplication.getMode(heatpump).equals("Dry"))
			modeValue = MODE_DRY;
		else if (myApplication.getMode(heatpump).equals("Fan"))
			modeValue = MODE_FAN;

		return modeValue;
	}

	//fan speed digits encoding to be binary
	public static int getFanValue(String heatpump)
	{
		int fanValue = FAN_AUTO;

		// Dry forces MODE_DRY_FANSPD, the same value as FAN_1. Auto mode, an "Auto" speed or an
		// unmatched speed leaves 0.
		if (myApplication.getMode(heatpump).equals("Dry"))
			fanValue = MODE_DRY_FANSPD;
		else if(!(myApplication.getFanspeed(heatpump).equals("Auto") || myApplication.getMode(heatpump).equals("Auto"))) {
			if (myApplication.getFanspeed(heatpump).equals("Low") || myApplication.getFanspeed(heatpump).equals("1"))
				fanValue = FAN_1;
			else if (myApplication.getFanspeed(heatpump).equals("Med") || myApplication.getFanspeed(heatpump).equals("2"))
				fanValue = FAN_2;
			else if (myApplication.getFanspeed(heatpump).equals("High") || myApplication.getFanspeed(heatpump).equals("3"))
				fanValue = FAN_3;
		}
		return fanValue;
	}
}
