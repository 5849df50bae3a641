package com.jaldatix.idealair;

import android.util.Log;

public class fujitsu {

	public enum MODE {
		Auto(0),Cool(1),Dry(2),Heat(4),FanOnly(3),PowerOff(7);
		private int code;
		MODE(int value) {
			code = value;
		}
		public int getCode(){
			return code;
		}  
	}
	
	//Fixed header data
	final static int Fijitsu_VER_WL = 81;  //Wireless remote
	final static int Fijitsu_CF_BDU = 4;
	final static int Fijitsu_BP_1 = 180;
	final static int Fijitsu_BP_0 = 52;
	final static int Fijitsu_LI_ON = 32; 
	final static int Fijitsu_LI_OFF = 14;
	final static int Fijitsu_LO_OFF = 64;
	final static int Fijitsu_LO_ON = 4;
	final static int Fijitsu_LB_BO_RC = 15;
	
	public static int[] FijitsuIRCommand(int onoff/*1 on; 0 off*/,
				int function /*not used*/,
				int Temp,
				int mode /*cool ... etc*/,
				int fanSpeed/*1 low,2 2,3 3,4 high,5 quite*/,
				int purification /*not used*/
				){
		int dataByte[]; 
		// Compares with PowerOff's ordinal 5, not its code 7; only mode 5 yields the 16-byte off
		// frame.
		if (mode == fujitsu.MODE.PowerOff.ordinal())	//turn off
			dataByte = fujitsu.FijitsuOffCommand();
		else{
			// Temp must be 16 to 31 so (Temp-16)<<4 fills only the high nibble of byte 17. Mode
			// must be 0 to 5 or MODE.values()[mode] throws, and byte 18 carries that mode's
			// declared code.
			dataByte = new int[]{0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0};
			dataByte[0] = fujitsu.Fijitsu_VER_WL;		//Wireless Remote	- Header - Data1
			dataByte[1] = fujitsu.Fijitsu_CF_BDU;		//BDU Only			- Header - Data2
			dataByte[2] = fujitsu.Fijitsu_BP_1;			//Header - Data5
			dataByte[3] = fujitsu.Fijitsu_BP_0;			//Header - Data6
			dataByte[4] = fujitsu.Fijitsu_LI_ON;		//00100000 (0x20)	- Header - Data7
			dataByte[5] = fujitsu.Fijitsu_LI_OFF;		//Header - Data8
			dataByte[6] = fujitsu.Fijitsu_LO_ON;		//Header - Data9
			dataByte[7] = fujitsu.Fijitsu_LO_OFF;		//Header - Data10
			dataByte[8] = fujitsu.Fijitsu_LB_BO_RC;			//Header - Data11
			
			//middle Byte
			dataByte[9] = 0x14;
			dataByte[10] = 0x63;
			dataByte[11] = 0;
			dataByte[12] = 16;
			dataByte[13] = 16;
			dataByte[14] = 0xFE;  //Controller Byte
			dataByte[15] = 0x09;
			
			//Data Byte Starts
			//Data Byte 1
			dataByte[16] = 0x30;
			//Data Byte 2: temperature in the high nibble, on/off in the low bits
			dataByte[17] = ((Temp-16)<<4) + onoff;
			//Data Byte 3
			dataByte[18] = MODE.values()[mode].getCode();
			//Data Byte 4: fan speed, inverted for 1-4
			switch(fanSpeed){				//1 low,2 2,3 3,4 high,5 quite
				case 1: dataByte[19]=0x04;
				break; 
				case 2: dataByte[19]=0x03;
				break; 
				case 3: dataByte[19]=0x02;
				break; 
				case 4: dataByte[19]=0x01;
				break; 
				// Values other than 1 to 4, such as 5 for quiet, go into the byte unchanged.
				default: dataByte[19]=fanSpeed;
				break;
			}
			dataByte[20] =0x00;
			dataByte[21] = 0x00;
			dataByte[22] =0x00;
			dataByte[23] = 0x20;
			
			//check sum byte
			int sum = 0;
			int i;
			for (i=0;i<10;i++){
				sum = sum + dataByte[i+14];
			}
			// Makes bytes 14 to 24 sum to 7 mod 256. Example: Temp 24, on, Cool, fan 1 gives
			// 254,9,48,129,1,4,0,0,0,32, sum 477, and (~477+8)&255 = 42.
			sum = (~sum + 8) & 255;
			Log.v("IMP", "checksum = " + sum);
			dataByte[24]=sum;
		}
		return dataByte;
	}
    
	/**
	 * The off frame is 16 bytes and carries no checksum byte.
	 */
	public static int[] FijitsuOffCommand(){
		int dataByte[] = {0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0};
		dataByte[0] = Fijitsu_VER_WL;		//Wireless Remote	- Header - Data1
		dataByte[1] = Fijitsu_CF_BDU;		//BDU Only			- Header - Data2
		dataByte[2] = Fijitsu_BP_1;			//Header - Data5
		dataByte[3] = Fijitsu_BP_0;			//Header - Data6
		dataByte[4] = Fijitsu_LI_ON;		//00100000 (0x20)	- Header - Data7
		dataByte[5] = Fijitsu_LI_OFF;		//Header - Data8
		dataByte[6] = Fijitsu_LO_ON;		//Header - Data9
		dataByte[7] = Fijitsu_LO_OFF;		//Header - Data10
		dataByte[8] = Fijitsu_LB_BO_RC;			//Header - Data11
		//middle Byte
		dataByte[9] = 0x14;
		dataByte[10] = 0x63;
		dataByte[11] = 0;
		dataByte[12] = 16;
		dataByte[13] = 16;
		dataByte[14] = 0x02;  //Controller Byte
		//Data Byte 1
		dataByte[15] = 0xFD;							//off
		return dataByte;
	}

}
