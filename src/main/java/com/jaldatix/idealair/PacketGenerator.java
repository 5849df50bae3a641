/*
 * Turns a control request for one heat pump into the text packet for its IR remote.
 * createUniversalPacket looks up the heat pump's remote, calls createPacketForRemote, and, when
 * the custom-IRT flag is set, rewrites the first data positions of each frame through
 * replaceCustomIRTValues. createPacketForRemote picks frame builders by remote and function,
 * either directly or through getData, and formats each int array with getPacketStrFromData as
 * space-separated hex tokens headed by ver, subadd, type and data count. Frames of one packet are
 * joined with "-", and a remote with no builder yields an empty string. Settings such as extra
 * mode, vane state and the custom IRT strings are read from static members of myApplication.
 */
package com.jaldatix.idealair;

import com.jaldatix.idealair.IRTS.IRT_202;
import com.jaldatix.idealair.IRTS.IRT_280;
import com.jaldatix.idealair.IRTS.IRT_280_norm;
import com.jaldatix.idealair.PTDS.PTD_001;
import com.jaldatix.idealair.PTDS.PTD_002;
import com.jaldatix.idealair.PTDS.PTD_003;
import com.jaldatix.idealair.PTDS.PTD_003_reg1u;
import com.jaldatix.idealair.PTDS.PTD_004;
import com.jaldatix.idealair.PTDS.PTD_006;
import com.jaldatix.idealair.PTDS.PTD_008;
import com.jaldatix.idealair.PTDS.PTD_009;
import com.jaldatix.idealair.PTDS.PTD_016;
import com.jaldatix.idealair.PTDS.PTD_017;
import com.jaldatix.idealair.PTDS.PTD_018;
import com.jaldatix.idealair.PTDS.PTD_019;
import com.jaldatix.idealair.PTDS.PTD_021;
import com.jaldatix.idealair.PTDS.PTD_023;
import com.jaldatix.idealair.PTDS.PTD_025;
import com.jaldatix.idealair.PTDS.PTD_030;
import com.jaldatix.idealair.PTDS.PTD_030_1;
import com.jaldatix.idealair.PTDS.PTD_030_10;
import com.jaldatix.idealair.PTDS.PTD_030_11;
import com.jaldatix.idealair.PTDS.PTD_030_2;
import com.jaldatix.idealair.PTDS.PTD_030_3;
import com.jaldatix.idealair.PTDS.PTD_030_4;
import com.jaldatix.idealair.PTDS.PTD_030_5;
import com.jaldatix.idealair.PTDS.PTD_030_6;
import com.jaldatix.idealair.PTDS.PTD_030_7;
import com.jaldatix.idealair.PTDS.PTD_030_8;
import com.jaldatix.idealair.PTDS.PTD_031;
import com.jaldatix.idealair.PTDS.PTD_032;
import com.jaldatix.idealair.PTDS.PTD_033;
import com.jaldatix.idealair.PTDS.PTD_034;
import com.jaldatix.idealair.PTDS.PTD_035;
import com.jaldatix.idealair.PTDS.PTD_036;
import com.jaldatix.idealair.PTDS.PTD_037;
import com.jaldatix.idealair.PTDS.PTD_038;
import com.jaldatix.idealair.PTDS.PTD_039;
import com.jaldatix.idealair.PTDS.PTD_040;
import com.jaldatix.idealair.PTDS.PTD_041;
import com.jaldatix.idealair.PTDS.PTD_042;
import com.jaldatix.idealair.PTDS.PTD_043;
import com.jaldatix.idealair.PTDS.PTD_044;
import com.jaldatix.idealair.PTDS.PTD_045;
import com.jaldatix.idealair.PTDS.PTD_046;
import com.jaldatix.idealair.PTDS.PTD_047;
import com.jaldatix.idealair.PTDS.PTD_048;
import com.jaldatix.idealair.PTDS.PTD_049;
import com.jaldatix.idealair.PTDS.PTD_050;
import com.jaldatix.idealair.PTDS.PTD_051;
import com.jaldatix.idealair.PTDS.PTD_052;
import com.jaldatix.idealair.PTDS.PTD_053;
import com.jaldatix.idealair.PTDS.PTD_054;
import com.jaldatix.idealair.PTDS.PTD_054_2;
import com.jaldatix.idealair.PTDS.PTD_055;
import com.jaldatix.idealair.PTDS.PTD_056;
import com.jaldatix.idealair.PTDS.PTD_057;
import com.jaldatix.idealair.PTDS.PTD_058;
import com.jaldatix.idealair.PTDS.PTD_059;
import com.jaldatix.idealair.PTDS.PTD_060;
import com.jaldatix.idealair.PTDS.PTD_061;
import com.jaldatix.idealair.PTDS.PTD_062;
import com.jaldatix.idealair.PTDS.PTD_063;
import com.jaldatix.idealair.PTDS.PTD_064;
import com.jaldatix.idealair.PTDS.PTD_065;
import com.jaldatix.idealair.PTDS.PTD_066;
import com.jaldatix.idealair.PTDS.PTD_067;
import com.jaldatix.idealair.PTDS.PTD_068;
import com.jaldatix.idealair.PTDS.PTD_070;
import com.jaldatix.idealair.PTDS.PTD_071;
import com.jaldatix.idealair.PTDS.PTD_080;
import com.jaldatix.idealair.PTDS.PTD_090;
import com.jaldatix.idealair.PTDS.PTD_200;
import com.jaldatix.idealair.PTDS.PTD_200_V2;
import com.jaldatix.idealair.PTDS.PTD_201;
import com.jaldatix.idealair.PTDS.PTD_210_589;
import com.jaldatix.idealair.PTDS.PTD_210_615;
import com.jaldatix.idealair.PTDS.PTD_211;
import com.jaldatix.idealair.PTDS.PTD_213;
import com.jaldatix.idealair.PTDS.PTD_214;
import com.jaldatix.idealair.PTDS.PTD_215_594;
import com.jaldatix.idealair.PTDS.PTD_215_624;
import com.jaldatix.idealair.PTDS.PTD_216;
import com.jaldatix.idealair.PTDS.PTD_217;
import com.jaldatix.idealair.PTDS.PTD_219_597;
import com.jaldatix.idealair.PTDS.PTD_219_598;
import com.jaldatix.idealair.PTDS.PTD_219_599;
import com.jaldatix.idealair.PTDS.PTD_219_600;
import com.jaldatix.idealair.PTDS.PTD_219_601;
import com.jaldatix.idealair.PTDS.PTD_220_603;
import com.jaldatix.idealair.PTDS.PTD_220_628;
import com.jaldatix.idealair.PTDS.PTD_220_630;
import com.jaldatix.idealair.PTDS.PTD_221;
import com.jaldatix.idealair.PTDS.PTD_222;
import com.jaldatix.idealair.PTDS.PTD_224;
import com.jaldatix.idealair.PTDS.PTD_225;
import com.jaldatix.idealair.PTDS.PTD_226;
import com.jaldatix.idealair.PTDS.PTD_227;
import com.jaldatix.idealair.PTDS.PTD_228;
import com.jaldatix.idealair.PTDS.PTD_229;
import com.jaldatix.idealair.PTDS.PTD_230_613;
import com.jaldatix.idealair.PTDS.PTD_230_614;
import com.jaldatix.idealair.PTDS.PTD_230_626;
import com.jaldatix.idealair.PTDS.PTD_231;
import com.jaldatix.idealair.PTDS.PTD_232;
import com.jaldatix.idealair.PTDS.PTD_234;
import com.jaldatix.idealair.PTDS.PTD_236;
import com.jaldatix.idealair.PTDS.PTD_237_622;
import com.jaldatix.idealair.PTDS.PTD_237_625;
import com.jaldatix.idealair.PTDS.PTD_238;
import com.jaldatix.idealair.PTDS.PTD_239;
import com.jaldatix.idealair.PTDS.PTD_240;
import com.jaldatix.idealair.PTDS.PTD_241;
import com.jaldatix.idealair.PTDS.PTD_242;
import com.jaldatix.idealair.PTDS.PTD_243;
import com.jaldatix.idealair.PTDS.PTD_244;
import com.jaldatix.idealair.PTDS.PTD_245;
import com.jaldatix.idealair.PTDS.PTD_250;
import com.jaldatix.idealair.PTDS.PTD_251;
import com.jaldatix.idealair.PTDS.PTD_252;
import com.jaldatix.idealair.PTDS.PTD_253;
import com.jaldatix.idealair.PTDS.PTD_254_822;
import com.jaldatix.idealair.PTDS.PTD_254_827;
import com.jaldatix.idealair.PTDS.PTD_256;
import com.jaldatix.idealair.PTDS.PTD_260;
import com.jaldatix.idealair.PTDS.PTD_261;
import com.jaldatix.idealair.PTDS.PTD_262;
import com.jaldatix.idealair.PTDS.PTD_263;
import com.jaldatix.idealair.PTDS.PTD_280;
import com.jaldatix.idealair.PTDS.PTD_281;
import com.jaldatix.idealair.PTDS.PTD_286_1;
import com.jaldatix.idealair.PTDS.PTD_286_2;
import com.jaldatix.idealair.PTDS.PTD_286_3;
import com.jaldatix.idealair.PTDS.PTD_286_4;
import com.jaldatix.idealair.PTDS.PTD_286_5;
import com.jaldatix.idealair.PTDS.PTD_287;
import com.jaldatix.idealair.PTDS.PTD_289;
import com.jaldatix.idealair.PTDS.PTD_290;
import com.jaldatix.idealair.PTDS.PTD_291;
import com.jaldatix.idealair.PTDS.PTD_300;
import com.jaldatix.idealair.PTDS.PTD_301;
import com.jaldatix.idealair.PTDS.PTD_310;
import com.jaldatix.idealair.PTDS.PTD_311;
import com.jaldatix.idealair.PTDS.PTD_312;
import com.jaldatix.idealair.PTDS.PTD_313;
import com.jaldatix.idealair.PTDS.PTD_314;
import com.jaldatix.idealair.PTDS.PTD_315;
import com.jaldatix.idealair.PTDS.PTD_317;
import com.jaldatix.idealair.PTDS.PTD_318;
import com.jaldatix.idealair.PTDS.PTD_319;
import com.jaldatix.idealair.PTDS.PTD_320;
import com.jaldatix.idealair.PTDS.PTD_330;
import com.jaldatix.idealair.PTDS.PTD_331;
import com.jaldatix.idealair.PTDS.PTD_333;
import com.jaldatix.idealair.PTDS.PTD_334;
import com.jaldatix.idealair.PTDS.PTD_335;
import com.jaldatix.idealair.PTDS.PTD_340;
import com.jaldatix.idealair.PTDS.PTD_345;
import com.jaldatix.idealair.PTDS.PTD_350_1;
import com.jaldatix.idealair.PTDS.PTD_350_2;
import com.jaldatix.idealair.PTDS.PTD_350_3;
import com.jaldatix.idealair.PTDS.PTD_351;
import com.jaldatix.idealair.PTDS.PTD_353;
import com.jaldatix.idealair.PTDS.PTD_361;
import com.jaldatix.idealair.PTDS.PTD_362;
import com.jaldatix.idealair.PTDS.PTD_376;
import com.jaldatix.idealair.PTDS.PTD_376_1;
import com.jaldatix.idealair.PTDS.PTD_380;
import com.jaldatix.idealair.PTDS.PTD_390;
import com.jaldatix.idealair.PTDS.PTD_400;
import com.jaldatix.idealair.PTDS.PTD_401;
import com.jaldatix.idealair.PTDS.PTD_402;
import com.jaldatix.idealair.PTDS.PTD_403;
import com.jaldatix.idealair.PTDS.PTD_Gree;

public class PacketGenerator {
    /**
     * Type codes held as instance fields. A type handed to the frame formatter is printed with
     * Integer.toHexString, so 0x08 would appear as "8" and 0x09 as "9" in a frame header.
     */
    final int NOP = 0x00;
    final int Versions = 0x01;
    final int Status = 0x02;
    final int IR_Code = 0x08;
    final int Digital_IO = 0x09;


    /**
     * Builds the packet for the remote stored for this heat pump. Only when
     * myApplication.useCustomIRT is set is the finished string passed to replaceCustomIRTValues.
     * The replacement runs after every frame has been joined, so it sees all frames of the packet.
     * An empty packet, from Remotes.NONE or an unsupported remote, comes back empty in both cases.
     */
    public static String createUniversalPacket(int ver, int subadd, int type, myApplication.Function function, String heatpump) {
        String packet = createPacketForRemote(ver, subadd, type, function, heatpump, myApplication.getRemote(heatpump));
        if(myApplication.useCustomIRT == true) {
            packet = replaceCustomIRTValues(packet);
        }

        return packet;
    }

    /**
     * Chooses frames by testing the remote in a fixed order: code ranges compared through getCode
     * come first, then checks on single remotes, and anything unmatched falls through to getData.
     * The order matters, because a remote whose code lies inside one of the ranges takes that
     * range's branch before any later test naming it. Every frame is formatted by
     * getPacketStrFromData with the same ver, subadd and type. Frames are joined with "-" and no
     * spaces, and replaceCustomIRTValues splits the packet on that character.
     */
    public static String createPacketForRemote(int ver, int subadd, int type, myApplication.Function function, String heatpump, Remotes remote) {
        String packet = "";
        int[] irdata = null;
        if (remote == Remotes.NONE) {
            // Remotes.NONE yields an empty packet, the same result the fallback branch gives for a
            // remote getData has no case for.
            packet = "";
        } else if (remote.getCode() >= Remotes.ARC433A1.getCode() && remote.getCode() < Remotes.Acson_0234.getCode()) { // Daikin
            // Daikin range, from ARC433A1 up to but not including Acson_0234: two frames, both
            // from getData, first for the Daikin_preamble function and then for the requested one.
            // getData's Daikin cases answer Daikin_preamble with a preamble array. A remote placed
            // in this range needs a getData case for both calls; otherwise getPacketStrFromData is
            // handed null and throws NullPointerException when it reads the length.
            String packet1 = "";
            String packet2 = "";
            int[] preambleBytes = getData(myApplication.Function.Daikin_preamble, heatpump, remote);
            irdata = getData(function, heatpump, remote);
            packet1 = getPacketStrFromData(preambleBytes, ver, subadd, type);
            packet2 = getPacketStrFromData(irdata, ver, subadd, type);
            packet = packet1 + "-" + packet2;
        } else if (remote.getCode() >= Remotes.A75C4143.getCode() && remote.getCode() <= Remotes.A75C3177.getCode()) {
            // Panasonic range, A75C4143 through A75C3177 inclusive: preamble frame, then data
            // frame, both through getData, where the Panasonic_preamble function selects
            // PTD_021.PanasonicPreamble. Example: for a temp_change the packet is the preamble
            // frame, a "-", then the frame from Panasonic19ByteTrain.
            String packet1 = "";
            String packet2 = "";
            int[] preambleBytes = getData(myApplication.Function.Panasonic_preamble, heatpump, remote);
            irdata = getData(function, heatpump, remote);
            packet1 = getPacketStrFromData(preambleBytes, ver, subadd, type);
            packet2 = getPacketStrFromData(irdata, ver, subadd, type);
            packet = packet1 + "-" + packet2;
        } else if (remote.getCode() == Remotes.A75C3724.getCode()) {
            // A75C3724 is tested by its own code and gets the same preamble-then-data layout as
            // the Panasonic range.
            String packet1 = "";
            String packet2 = "";
            int[] preambleBytes = getData(myApplication.Function.Panasonic_preamble, heatpump, remote);
            irdata = getData(function, heatpump, remote);
            packet1 = getPacketStrFromData(preambleBytes, ver, subadd, type);
            packet2 = getPacketStrFromData(irdata, ver, subadd, type);
            packet = packet1 + "-" + packet2;
        } else if (remote.getCode() == Remotes.A75C4406.getCode()) {
            // A75C4406 repeats that layout. If its code also falls inside the range tested above,
            // that earlier branch is the one taken, with the same result.
            String packet1 = "";
            String packet2 = "";
            int[] preambleBytes = getData(myApplication.Function.Panasonic_preamble, heatpump, remote);
            irdata = getData(function, heatpump, remote);
            packet1 = getPacketStrFromData(preambleBytes, ver, subadd, type);
            packet2 = getPacketStrFromData(irdata, ver, subadd, type);
            packet = packet1 + "-" + packet2;
        } else if (remote.getCode() >= Remotes.YAA1FB.getCode() && remote.getCode() < Remotes.YAA1FB1.getCode()) {
            // Gree range from YAA1FB up to but not including YAA1FB1: the PTD_Gree preamble, then
            // Gree4ByteTrain, both built from the same function and heat pump.
            String packet1 = "";
            String packet2 = "";
            int[] preambleBytes = PTD_Gree.GreePreamble(function, heatpump);
            irdata = PTD_Gree.Gree4ByteTrain(function, heatpump);
            packet1 = getPacketStrFromData(preambleBytes, ver, subadd, type);
            packet2 = getPacketStrFromData(irdata, ver, subadd, type);
            packet = packet1 + "-" + packet2;
        } else if(remote.getCode() == Remotes.GREE_MULTI.getCode() || remote.getCode() == Remotes.TRANE_MULTI.getCode() || remote.getCode() == Remotes.CARRIER_MULTI.getCode() || remote.getCode() == Remotes.YORK_MULTI.getCode() || remote.getCode() == Remotes.Electrolux_MULTI.getCode() || remote.getCode() == Remotes.YT1F.getCode() || remote.getCode() == Remotes.YAC1FB.getCode() || remote.getCode() == Remotes.YV1FB7.getCode()) {
            // The named multi-brand remotes and YT1F, YAC1FB and YV1FB7 use the same two-frame
            // PTD_Gree layout. The list is compared by code, so a remote already caught by an
            // earlier range never gets here.
            String packet1 = "";
            String packet2 = "";
            int[] preambleBytes = PTD_Gree.GreePreamble(function, heatpump);
            irdata = PTD_Gree.Gree4ByteTrain(function, heatpump);
            packet1 = getPacketStrFromData(preambleBytes, ver, subadd, type);
            packet2 = getPacketStrFromData(irdata, ver, subadd, type);
            packet = packet1 + "-" + packet2;
        } else if (remote.getCode() >= Remotes.YAA1FB1.getCode() && remote.getCode() < Remotes.YR1B.getCode()) { // Gree
            // Codes from YAA1FB1 up to but not including YR1B send four frames in this order:
            // preamble, Gree4ByteTrain, then Gree2ndPulse5ByteTrain and Gree2ndPulse4ByteTrain.
            // The strict upper bound keeps YR1B out of this range, and the next branch sends
            // Gree9BytePulseTrain alone for it.
            String packet1 = "";
            String packet2 = "";
            String packet3 = "";
            String packet4 = "";
            int[] preambleBytes = PTD_Gree.GreePreamble(function, heatpump);
            irdata = PTD_Gree.Gree4ByteTrain(function, heatpump);
            int[] packet3Data = PTD_Gree.Gree2ndPulse5ByteTrain(function, heatpump);
            int[] packet4Data = PTD_Gree.Gree2ndPulse4ByteTrain(function, heatpump);
            packet1 = getPacketStrFromData(preambleBytes, ver, subadd, type);
            packet2 = getPacketStrFromData(irdata, ver, subadd, type);
            packet3 = getPacketStrFromData(packet3Data, ver, subadd, type);
            packet4 = getPacketStrFromData(packet4Data, ver, subadd, type);
            packet = packet1 + "-" + packet2 + "-" + packet3 + "-" + packet4;
        } else if (remote == Remotes.YR1B) {
            irdata = PTD_Gree.Gree9BytePulseTrain(function, heatpump);
            packet = getPacketStrFromData(irdata, ver, subadd, type);
        } else if (remote == Remotes.GREE_000) {
            // Single-frame remotes such as GREE_000 pass one builder array straight to
            // getPacketStrFromData, so their packet contains no "-".
            irdata = PTD_055.Gree5Byte(function, heatpump);
            packet = getPacketStrFromData(irdata, ver, subadd, type);
        } else if (remote == Remotes.GREE_001) {
            // Same four-frame order as the YAA1FB1 range: preamble, four-byte train and the two
            // second-pulse trains, taken from PTD_056 instead of PTD_Gree.
            String packet1 = "";
            String packet2 = "";
            String packet3 = "";
            String packet4 = "";
            int[] preambleBytes = PTD_056.GreePreamble(function, heatpump);
            irdata = PTD_056.Gree4ByteTrain(function, heatpump);
            int[] packet3Data = PTD_056.Gree2ndPulse5ByteTrain(function, heatpump);
            int[] packet4Data = PTD_056.Gree2ndPulse4ByteTrain(function, heatpump);
            packet1 = getPacketStrFromData(preambleBytes, ver, subadd, type);
            packet2 = getPacketStrFromData(irdata, ver, subadd, type);
            packet3 = getPacketStrFromData(packet3Data, ver, subadd, type);
            packet4 = getPacketStrFromData(packet4Data, ver, subadd, type);
            packet = packet1 + "-" + packet2 + "-" + packet3 + "-" + packet4;
        } else if (remote == Remotes.GREE_002 || remote == Remotes.GREE_007 || remote == Remotes.GREE_008) {
            // GREE_002, GREE_007 and GREE_008 share one PTD_057 pair. Gree5ByteTrain stands first
            // where other Gree remotes put a preamble, then Gree4ByteTrain follows.
            String packet1 = "";
            String packet2 = "";
            int[] preambleBytes = PTD_057.Gree5ByteTrain(function, heatpump);
            irdata = PTD_057.Gree4ByteTrain(function, heatpump);
            packet1 = getPacketStrFromData(preambleBytes, ver, subadd, type);
            packet2 = getPacketStrFromData(irdata, ver, subadd, type);
            packet = packet1 + "-" + packet2;
        } else if(remote == Remotes.GREE_003) {
            irdata = PTD_058.Gree7BytePulseTrain(function, heatpump);
            packet = getPacketStrFromData(irdata, ver, subadd, type);
        } else if(remote == Remotes.GREE_004) {
            irdata = PTD_059.Gree5Byte(function, heatpump);
            packet = getPacketStrFromData(irdata, ver, subadd, type);
        } else if(remote == Remotes.GREE_009) {
            irdata = PTD_060.Gree6BytePulseTrain(function, heatpump);
            packet = getPacketStrFromData(irdata, ver, subadd, type);
        } else if(remote == Remotes.GREE_010 || remote == Remotes.GREE_021) {
            // GREE_010 and GREE_021 share the PTD_061 builder and send a single frame.
            irdata = PTD_061.Gree14Byte(function, heatpump);
            packet = getPacketStrFromData(irdata, ver, subadd, type);
        } else if(remote == Remotes.GREE_011 || remote == Remotes.GREE_014) {
            // The blank train is built without function or heat pump. Each of the three arrays is
            // formatted once, and the resulting strings are reused below.
            String packet1 = "";
            String packet2 = "";
            String packet3 = "";
            int[] packet1Data = PTD_062.Gree4Byte1stPulseTrain(function, heatpump);
            int[] packet2Data = PTD_062.Gree4Byte2ndPulseTrain(function, heatpump);
            int[] packetBlank = PTD_062.Gree4BlankPulseTrain();
            packet1 = getPacketStrFromData(packet1Data, ver, subadd, type);
            packet2 = getPacketStrFromData(packet2Data, ver, subadd, type);
            packet3 = getPacketStrFromData(packetBlank, ver, subadd, type);
            // Six frames: first train twice, blank, second train twice, blank. Because each string
            // is formatted once and repeated, duplicated frames are equal text.
            packet = packet1 + "-" + packet1 + "-" + packet3 + "-" + packet2 + "-" + packet2 + "-" + packet3;
        } else if(remote == Remotes.GREE_012 || remote == Remotes.GREE_013 || remote == Remotes.GREE_015) {
            // GREE_012, GREE_013 and GREE_015 share the PTD_063 builder.
            irdata = PTD_063.Gree7BytePulseTrain(function, heatpump);
            packet = getPacketStrFromData(irdata, ver, subadd, type);
        } else if(remote == Remotes.GREE_016) {
            // GREE_016 sends the Gree8ByteTrain frame first and the Gree19ByteTrain frame second.
            String packet1 = "";
            String packet2 = "";
            int[] packet1Data = PTD_064.Gree8ByteTrain(function, heatpump);
            int[] packet2Data = PTD_064.Gree19ByteTrain(function, heatpump);
            packet1 = getPacketStrFromData(packet1Data, ver, subadd, type);
            packet2 = getPacketStrFromData(packet2Data, ver, subadd, type);
            packet = packet1 + "-" + packet2;
        } else if(remote == Remotes.GREE_017) {
            irdata = PTD_065.Gree6BytePulseTrain(function, heatpump);
            packet = getPacketStrFromData(irdata, ver, subadd, type);
        } else if(remote == Remotes.GREE_018) {
            irdata = PTD_066.Gree6BytePulseTrain(function, heatpump);
            packet = getPacketStrFromData(irdata, ver, subadd, type);
        } else if (remote == Remotes.YAL1F) {
            // YAL1F and YAL1F_1, the next branch, build the same two-frame layout, Gree5ByteTrain
            // then Gree4ByteTrain, each from its own class, PTD_376 and PTD_376_1.
            String packet1 = "";
            String packet2 = "";
            int[] packet1Data = PTD_376.Gree5ByteTrain(function, heatpump);
            int[] packet2Data = PTD_376.Gree4ByteTrain(function, heatpump);
            packet1 = getPacketStrFromData(packet1Data, ver, subadd, type);
            packet2 = getPacketStrFromData(packet2Data, ver, subadd, type);
            packet = packet1 + "-" + packet2;
        } else if (remote == Remotes.YAL1F_1) {
            String packet1 = "";
            String packet2 = "";
            int[] packet1Data = PTD_376_1.Gree5ByteTrain(function, heatpump);
            int[] packet2Data = PTD_376_1.Gree4ByteTrain(function, heatpump);
            packet1 = getPacketStrFromData(packet1Data, ver, subadd, type);
            packet2 = getPacketStrFromData(packet2Data, ver, subadd, type);
            packet = packet1 + "-" + packet2;
        } else if (remote == Remotes.SAMSUNG_000) { // Samsung
            // SAMSUNG_000 sends Samsung7ByteTrain followed by Samsung7DataByteTrain for every
            // function.
            String packet1 = "";
            String packet2 = "";
            int[] packet1Data = PTD_031.Samsung7ByteTrain(function, heatpump);
            int[] packet2Data = PTD_031.Samsung7DataByteTrain(function, heatpump);
            packet1 = getPacketStrFromData(packet1Data, ver, subadd, type);
            packet2 = getPacketStrFromData(packet2Data, ver, subadd, type);
            packet = packet1 + "-" + packet2;
        } else if (remote == Remotes.SAMSUNG_001) {
            irdata = PTD_032.Samsung6DataByteTrain(function, heatpump);
            packet = getPacketStrFromData(irdata, ver, subadd, type);
        } else if (remote == Remotes.SAMSUNG_002) {
            // Only vanes_change and vVanes_change use Samsung3DataByteTrain. Every other function,
            // hVanes_change included, goes to Samsung8DataByteTrain.
            if(function == myApplication.Function.vanes_change || function == myApplication.Function.vVanes_change) {
                int[] packet1Data = PTD_033.Samsung3DataByteTrain(function, heatpump);
                packet = getPacketStrFromData(packet1Data, ver, subadd, type);
            } else {
                int[] packet1Data = PTD_033.Samsung8DataByteTrain(function, heatpump);
                packet = getPacketStrFromData(packet1Data, ver, subadd, type);
            }
        } else if (remote == Remotes.SAMSUNG_003) {
            // Power_off sends two frames, Samsung7ByteTrain then Samsung7DataByteTrain. Every
            // other function sends the second of these alone.
            if(function == myApplication.Function.Power_off) {
                String packet1 = "";
                String packet2 = "";
                int[] packet1Data = PTD_034.Samsung7ByteTrain(function, heatpump);
                int[] packet2Data = PTD_034.Samsung7DataByteTrain(function, heatpump);
                packet1 = getPacketStrFromData(packet1Data, ver, subadd, type);
                packet2 = getPacketStrFromData(packet2Data, ver, subadd, type);
                packet = packet1 + "-" + packet2;
            } else {
                int[] packet1Data = PTD_034.Samsung7DataByteTrain(function, heatpump);
                packet = getPacketStrFromData(packet1Data, ver, subadd, type);
            }
        } else if (remote == Remotes.SAMSUNG_004) {
            irdata = PTD_035.Samsung3DataByteTrain(function, heatpump);
            packet = getPacketStrFromData(irdata, ver, subadd, type);
        } else if (remote == Remotes.SAMSUNG_005) {
            // One PTD_036 builder per function: mode_change uses Samsung7ByteTrain, temp_change
            // Samsung4ByteTrain, fanspd_change Samsung3ByteTrain, and Power_off and vanes_change
            // Samsung2ByteTrain. Any other function, Power_on or vVanes_change for example, falls
            // back to Samsung7ByteTrain like mode_change.
            if(function == myApplication.Function.mode_change) {
                irdata = PTD_036.Samsung7ByteTrain(function, heatpump);
            } else if(function == myApplication.Function.temp_change) {
                irdata = PTD_036.Samsung4ByteTrain(function, heatpump);
            } else if(function == myApplication.Function.fanspd_change) {
                irdata = PTD_036.Samsung3ByteTrain(function, heatpump);
            } else if(function == myApplication.Function.Power_off || function == myApplication.Function.vanes_change) {
                irdata = PTD_036.Samsung2ByteTrain(function, heatpump);
            } else {
                irdata = PTD_036.Samsung7ByteTrain(function, heatpump);
            }
            packet = getPacketStrFromData(irdata, ver, subadd, type);
        } else if(remote == Remotes.SAMSUNG_006) {
            // Power_off puts the 1stPulseTrain frame in front of the 2ndPulseTrain frame. Other
            // functions send only the 2ndPulseTrain frame.
            if(function == myApplication.Function.Power_off) {
                String packet1 = "";
                String packet2 = "";
                int[] packet1Data = PTD_037.Samsung7DataByte1stPulseTrain(function, heatpump);
                int[] packet2Data = PTD_037.Samsung7DataByte2ndPulseTrain(function, heatpump);
                packet1 = getPacketStrFromData(packet1Data, ver, subadd, type);
                packet2 = getPacketStrFromData(packet2Data, ver, subadd, type);
                packet = packet1 + "-" + packet2;
            } else {
                int[] packet1Data = PTD_037.Samsung7DataByte2ndPulseTrain(function, heatpump);
                packet = getPacketStrFromData(packet1Data, ver, subadd, type);
            }
        } else if(remote == Remotes.SAMSUNG_007) {
            irdata = PTD_038.Samsung6DataByteTrain(function, heatpump);
            packet = getPacketStrFromData(irdata, ver, subadd, type);
        } else if (remote == Remotes.YORK_000) { // York
            int[] packet1Data = PTD_067.York5ByteTrain(function, heatpump);
            packet = getPacketStrFromData(packet1Data, ver, subadd, type);
        } else if (remote == Remotes.YORK_002) {
            // YORK_002 sends York6ByteTrain followed by YorkInverted6ByteTrain, both built from
            // the same function and heat pump.
            String packet1 = "";
            String packet2 = "";
            int[] packet1Data = PTD_070.York6ByteTrain(function, heatpump);
            int[] packet2Data = PTD_070.YorkInverted6ByteTrain(function, heatpump);
            packet1 = getPacketStrFromData(packet1Data, ver, subadd, type);
            packet2 = getPacketStrFromData(packet2Data, ver, subadd, type);
            packet = packet1 + "-" + packet2;
        } else if (remote == Remotes.IDEALAIR_700480 || remote == Remotes.IDEALAIR_700476) { // IdealAir
            // IDEALAIR_700480 and IDEALAIR_700476 send IdealAir5ByteTrain then IdealAir4ByteTrain
            // from PTD_403. IDEALAIR_700482 and IDEALAIR_700478 further down have the same shape
            // from PTD_402.
            String packet1 = "";
            String packet2 = "";
            int[] preambleBytes = PTD_403.IdealAir5ByteTrain(function, heatpump);
            irdata = PTD_403.IdealAir4ByteTrain(function, heatpump);
            packet1 = getPacketStrFromData(preambleBytes, ver, subadd, type);
            packet2 = getPacketStrFromData(irdata, ver, subadd, type);
            packet = packet1 + "-" + packet2;
        } else if (remote == Remotes.IDEALAIR_700807 || remote == Remotes.IDEALAIR_700808 || remote == Remotes.IDEALAIR_700018 || remote == Remotes.IDEALAIR_700019 || remote == Remotes.IDEALAIR_700020) {
            // Single frame from PTD_039, split three ways: either vane change gets
            // Midea6ByteSwingTrain, Power_off gets MideaPowerOffTrain, and anything else
            // Midea6ByteTrain. The MIDEA_000, R71A_E and RG05E_BGEF branch below uses the
            // identical split.
            if(function == myApplication.Function.hVanes_change || function == myApplication.Function.vVanes_change) {
                int[] packet1Data = PTD_039.Midea6ByteSwingTrain(function, heatpump);
                packet = getPacketStrFromData(packet1Data, ver, subadd, type);
            } else {
                if (function == myApplication.Function.Power_off) {
                    int[] packet1Data = PTD_039.MideaPowerOffTrain(function, heatpump);
                    packet = getPacketStrFromData(packet1Data, ver, subadd, type);
                } else {
                    int[] packet1Data = PTD_039.Midea6ByteTrain(function, heatpump);
                    packet = getPacketStrFromData(packet1Data, ver, subadd, type);
                }
            }
        } else if (remote == Remotes.RG51M5_EU || remote == Remotes.IDEALAIR_700021 || remote == Remotes.IDEALAIR_700023 || remote == Remotes.IDEALAIR_700024 || remote == Remotes.IDEALAIR_700025 || remote == Remotes.IDEALAIR_700026 || remote == Remotes.IDEALAIR_700027 || remote == Remotes.IDEALAIR_700028 || remote == Remotes.IDEALAIR_700029) {
            // Two frames from PTD_071, the normal train then the inverted one. feature_deactivate
            // swaps both for the _Display variants, while feature_activate and every other
            // function use the ordinary pair.
            String packet1 = "";
            String packet2 = "";
            if(function == myApplication.Function.feature_deactivate) {
                int[] packet1Data = PTD_071.Midea6ByteTrain_Display(function, heatpump);
                int[] packet2Data = PTD_071.MideaInverted6ByteTrain_Display(function, heatpump);
                packet1 = getPacketStrFromData(packet1Data, ver, subadd, type);
                packet2 = getPacketStrFromData(packet2Data, ver, subadd, type);
            } else {
                int[] packet1Data = PTD_071.Midea6ByteTrain(function, heatpump);
                int[] packet2Data = PTD_071.MideaInverted6ByteTrain(function, heatpump);
                packet1 = getPacketStrFromData(packet1Data, ver, subadd, type);
                packet2 = getPacketStrFromData(packet2Data, ver, subadd, type);
            }
            packet = packet1 + "-" + packet2;
        } else if(remote == Remotes.HAIER_001) {
            // Heier0ByteTrain takes no arguments and leads the packet. The data frame built from
            // function and heat pump follows it.
            String packet1 = "";
            String packet2 = "";
            int[] packet1Data = PTD_047.Heier0ByteTrain();
            int[] packet2Data = PTD_047.Heier14DataByteTrain(function, heatpump);
            packet1 = getPacketStrFromData(packet1Data, ver, subadd, type);
            packet2 = getPacketStrFromData(packet2Data, ver, subadd, type);
            packet = packet1 + "-" + packet2;
        } else if(remote == Remotes.HAIER_002) {
            String packet1 = "";
            String packet2 = "";
            int[] packet1Data = PTD_048.Heier0ByteTrain();
            int[] packet2Data = PTD_048.Heier7DataByteTrain(function, heatpump);
            packet1 = getPacketStrFromData(packet1Data, ver, subadd, type);
            packet2 = getPacketStrFromData(packet2Data, ver, subadd, type);
            // The lead frame and data frame are each sent twice, alternating: lead, data, lead,
            // data.
            packet = packet1 + "-" + packet2 + "-" + packet1 + "-" + packet2;
        } else if(remote == Remotes.YL_H24) {
            // YL_H24 produces the same four-frame packet as HAIER_002 from the same PTD_048
            // builders.
            String packet1 = "";
            String packet2 = "";
            int[] packet1Data = PTD_048.Heier0ByteTrain();
            int[] packet2Data = PTD_048.Heier7DataByteTrain(function, heatpump);
            packet1 = getPacketStrFromData(packet1Data, ver, subadd, type);
            packet2 = getPacketStrFromData(packet2Data, ver, subadd, type);
            packet = packet1 + "-" + packet2 + "-" + packet1 + "-" + packet2;
        } else if(remote == Remotes.HAIER_003) {
            String packet1 = "";
            String packet2 = "";
            int[] packet1Data = PTD_049.Heier0ByteTrain();
            int[] packet2Data = PTD_049.Heier11DataByteTrain(function, heatpump);
            packet1 = getPacketStrFromData(packet1Data, ver, subadd, type);
            packet2 = getPacketStrFromData(packet2Data, ver, subadd, type);
            packet = packet1 + "-" + packet2;
        } else if (remote == Remotes.HAIER_006) { // 9Byte
            // HAIER_003, HAIER_006 and HAIER_007 each send their lead frame once, then their data
            // frame, with no repetition.
            String packet1 = "";
            String packet2 = "";
            int[] packet1Data = PTD_052.Heier0ByteTrain();
            int[] packet2Data = PTD_052.Heier9DataByteTrain(function, heatpump);
            packet1 = getPacketStrFromData(packet1Data, ver, subadd, type);
            packet2 = getPacketStrFromData(packet2Data, ver, subadd, type);
            packet = packet1 + "-" + packet2;
        } else if (remote == Remotes.HAIER_007) {
            String packet1 = "";
            String packet2 = "";
            int[] packet1Data = PTD_053.Heier0ByteTrain();
            int[] packet2Data = PTD_053.Heier11DataByteTrain(function, heatpump);
            packet1 = getPacketStrFromData(packet1Data, ver, subadd, type);
            packet2 = getPacketStrFromData(packet2Data, ver, subadd, type);
            packet = packet1 + "-" + packet2;
        } else if(remote == Remotes.MIDEA_000 || remote == Remotes.R71A_E || remote == Remotes.RG05E_BGEF) {
            if(function == myApplication.Function.hVanes_change || function == myApplication.Function.vVanes_change) {
                int[] packet1Data = PTD_039.Midea6ByteSwingTrain(function, heatpump);
                packet = getPacketStrFromData(packet1Data, ver, subadd, type);
            } else {
                if (function == myApplication.Function.Power_off) {
                    int[] packet1Data = PTD_039.MideaPowerOffTrain(function, heatpump);
                    packet = getPacketStrFromData(packet1Data, ver, subadd, type);
                } else {
                    int[] packet1Data = PTD_039.Midea6ByteTrain(function, heatpump);
                    packet = getPacketStrFromData(packet1Data, ver, subadd, type);
                }
            }
        } else if(remote == Remotes.MIDEA_001) {
            // Power_off sends three PTD_040 frames: the Power_off frame, then frames built as if
            // temp_change and fanspd_change had been requested, in that order. Other functions
            // send only their own Midea5ByteTrain frame.
            if (function == myApplication.Function.Power_off) {
                String packet1 = "";
                String packet2 = "";
                String packet3 = "";
                int[] packet1Data = PTD_040.Midea5ByteTrain(function, heatpump);
                int[] packet2Data = PTD_040.Midea5ByteTrain(myApplication.Function.temp_change, heatpump);
                int[] packet3Data = PTD_040.Midea5ByteTrain(myApplication.Function.fanspd_change, heatpump);
                packet1 = getPacketStrFromData(packet1Data, ver, subadd, type);
                packet2 = getPacketStrFromData(packet2Data, ver, subadd, type);
                packet3 = getPacketStrFromData(packet3Data, ver, subadd, type);
                packet = packet1 + "-" + packet2 + "-" + packet3;
            } else {
                int[] packet1Data = PTD_040.Midea5ByteTrain(function, heatpump);
                packet = getPacketStrFromData(packet1Data, ver, subadd, type);
            }

        } else if(remote == Remotes.MIDEA_003) {
            String packet1 = "";
            String packet2 = "";
            int[] packet1Data = PTD_042.Midea6Byte1stPulseTrain(function, heatpump);
            int[] packet2Data = PTD_042.Midea6Byte2ndPulseTrain(function, heatpump);
            packet1 = getPacketStrFromData(packet1Data, ver, subadd, type);
            packet2 = getPacketStrFromData(packet2Data, ver, subadd, type);
            // The first pulse train is repeated after the second, giving first, second, first.
            packet = packet1 + "-" + packet2 + "-" + packet1;
        } else if(remote == Remotes.MIDEA_004) {
            if (function == myApplication.Function.Power_off) {
                int[] packet1Data = PTD_043.MideaPowerOffTrain(function, heatpump);
                packet = getPacketStrFromData(packet1Data, ver, subadd, type);
            } else {
                int[] packet1Data = PTD_043.Midea6ByteTrain(function, heatpump);
                packet = getPacketStrFromData(packet1Data, ver, subadd, type);
            }
        } else if(remote == Remotes.MIDEA_006) {
            if (function == myApplication.Function.Power_off) {
                String packet1 = "";
                String packet2 = "";
                int[] packet1Data = PTD_045.MideaPowerOffTrain(function, heatpump);
                int[] packet2Data = PTD_045.Midea6ByteSpecialTrain(function, heatpump);
                packet1 = getPacketStrFromData(packet1Data, ver, subadd, type);
                packet2 = getPacketStrFromData(packet2Data, ver, subadd, type);
                // Power_off sends the MideaPowerOffTrain frame twice, then Midea6ByteSpecialTrain.
                // Other functions send Midea6ByteTrain alone.
                packet = packet1 + "-" + packet1 + "-" + packet2;
            } else {
                int[] packet1Data = PTD_045.Midea6ByteTrain(function, heatpump);
                packet = getPacketStrFromData(packet1Data, ver, subadd, type);
            }
        } else if(remote == Remotes.MIDEA_007) {
            // Three frames in order: Midea6ByteTrain, Midea0ByteGAP built from the function alone,
            // then Midea4ByteTrain. MIDEA_009 below has the identical shape from PTD_200_V2.
            String packet1 = "";
            String packet2 = "";
            String packet3 = "";
            int[] packet1Data = PTD_200.Midea6ByteTrain(function, heatpump);
            int[] packet2Data = PTD_200.Midea0ByteGAP(function);
            int[] packet3Data = PTD_200.Midea4ByteTrain(function, heatpump);
            packet1 = getPacketStrFromData(packet1Data, ver, subadd, type);
            packet2 = getPacketStrFromData(packet2Data, ver, subadd, type);
            packet3 = getPacketStrFromData(packet3Data, ver, subadd, type);
            packet = packet1 + "-" + packet2 + "-" + packet3;
        } else if(remote == Remotes.MIDEA_008) {
            // Power_on sends Midea5ByteTrain, then Midea5BytePowerModeTrain, then a frame built as
            // for fanspd_change. Every other function sends its own Midea5ByteTrain frame alone.
            if (function == myApplication.Function.Power_on) {
                String packet1 = "";
                String packet2 = "";
                String packet3 = "";
                int[] packet1Data = PTD_201.Midea5ByteTrain(function, heatpump);
                int[] packet2Data = PTD_201.Midea5BytePowerModeTrain(function, heatpump);
                int[] packet3Data = PTD_201.Midea5ByteTrain(myApplication.Function.fanspd_change, heatpump);
                packet1 = getPacketStrFromData(packet1Data, ver, subadd, type);
                packet2 = getPacketStrFromData(packet2Data, ver, subadd, type);
                packet3 = getPacketStrFromData(packet3Data, ver, subadd, type);
                packet = packet1 + "-" + packet2 + "-" + packet3;
            } else {
                int[] packet1Data = PTD_201.Midea5ByteTrain(function, heatpump);
                packet = getPacketStrFromData(packet1Data, ver, subadd, type);
            }
        } else if(remote == Remotes.MIDEA_009) {
            String packet1 = "";
            String packet2 = "";
            String packet3 = "";
            int[] packet1Data = PTD_200_V2.Midea6ByteTrain(function, heatpump);
            int[] packet2Data = PTD_200_V2.Midea0ByteGAP(function);
            int[] packet3Data = PTD_200_V2.Midea4ByteTrain(function, heatpump);
            packet1 = getPacketStrFromData(packet1Data, ver, subadd, type);
            packet2 = getPacketStrFromData(packet2Data, ver, subadd, type);
            packet3 = getPacketStrFromData(packet3Data, ver, subadd, type);
            packet = packet1 + "-" + packet2 + "-" + packet3;
        } else if(remote == Remotes.TECO_003) {
            // TECO6ByteDataTrain is built twice, before and after the inverted frame, so the
            // packet reads normal, inverted, normal.
            String packet1 = "";
            String packet2 = "";
            String packet3 = "";
            int[] packet1Data = PTD_253.TECO6ByteDataTrain(function, heatpump);
            int[] packet2Data = PTD_253.TECO6ByteDataTrainInverted(function, heatpump);
            int[] packet3Data = PTD_253.TECO6ByteDataTrain(function, heatpump);
            packet1 = getPacketStrFromData(packet1Data, ver, subadd, type);
            packet2 = getPacketStrFromData(packet2Data, ver, subadd, type);
            packet3 = getPacketStrFromData(packet3Data, ver, subadd, type);
            packet = packet1 + "-" + packet2 + "-" + packet3;
        } else if (remote == Remotes.TRANE_002) {
            // TRANE_002 sends the four PTD_262 pulse trains, one to four, in that order and for
            // every function.
            String packet1 = "";
            String packet2 = "";
            String packet3 = "";
            String packet4 = "";
            int[] packet1Data = PTD_262.Trane4BytePulseOneTrain(function, heatpump);
            int[] packet2Data = PTD_262.Trane4BytePulseTwoTrain(function, heatpump);
            int[] packet3Data = PTD_262.Trane4BytePulseThreeTrain(function, heatpump);
            int[] packet4Data = PTD_262.Trane4BytePulseFourTrain(function, heatpump);
            packet1 = getPacketStrFromData(packet1Data, ver, subadd, type);
            packet2 = getPacketStrFromData(packet2Data, ver, subadd, type);
            packet3 = getPacketStrFromData(packet3Data, ver, subadd, type);
            packet4 = getPacketStrFromData(packet4Data, ver, subadd, type);
            packet = packet1 + "-" + packet2 + "-" + packet3 + "-" + packet4;
        } else if (remote == Remotes.CARRIER_001 && function == myApplication.Function.Power_off) { // Carrier; other functions go through getData
            // This pairing of CARRIER_001 with Power_off sends all three PTD_310 trains in order.
            // getData hands out the same trains one at a time: the first for mode_change,
            // vVanes_change and Power_on, the second for temp_change, the third for fanspd_change.
            String packet1 = "";
            String packet2 = "";
            String packet3 = "";
            int[] packet1Data = PTD_310.Carrier5ByteTrain(function, heatpump);
            int[] packet2Data = PTD_310.Carrier5ByteTrain1(function, heatpump);
            int[] packet3Data = PTD_310.Carrier5ByteTrain2(function, heatpump);
            packet1 = getPacketStrFromData(packet1Data, ver, subadd, type);
            packet2 = getPacketStrFromData(packet2Data, ver, subadd, type);
            packet3 = getPacketStrFromData(packet3Data, ver, subadd, type);
            packet = packet1 + "-" + packet2 + "-" + packet3;
        } else if (remote == Remotes.CARRIER_002) {
            // Carrier4ByteTrain, its inverse, then Carrier4ByteTrain again. CARRIER_005,
            // CARRIER_006 and CARRIER_007 below repeat this normal, inverse, normal layout, each
            // from its own PTD class.
            String packet1 = "";
            String packet2 = "";
            String packet3 = "";
            int[] packet1Data = PTD_311.Carrier4ByteTrain(function, heatpump);
            int[] packet2Data = PTD_311.Carrier4ByteTrainInverse(function, heatpump);
            int[] packet3Data = PTD_311.Carrier4ByteTrain(function, heatpump);
            packet1 = getPacketStrFromData(packet1Data, ver, subadd, type);
            packet2 = getPacketStrFromData(packet2Data, ver, subadd, type);
            packet3 = getPacketStrFromData(packet3Data, ver, subadd, type);
            packet = packet1 + "-" + packet2 + "-" + packet3;
        } else if (remote == Remotes.CARRIER_005) {
            String packet1 = "";
            String packet2 = "";
            String packet3 = "";
            int[] packet1Data = PTD_314.Carrier4ByteTrain(function, heatpump);
            int[] packet2Data = PTD_314.Carrier4ByteTrainInverse(function, heatpump);
            int[] packet3Data = PTD_314.Carrier4ByteTrain(function, heatpump);
            packet1 = getPacketStrFromData(packet1Data, ver, subadd, type);
            packet2 = getPacketStrFromData(packet2Data, ver, subadd, type);
            packet3 = getPacketStrFromData(packet3Data, ver, subadd, type);
            packet = packet1 + "-" + packet2 + "-" + packet3;
        } else if (remote == Remotes.CARRIER_006) {
            String packet1 = "";
            String packet2 = "";
            String packet3 = "";
            int[] packet1Data = PTD_315.Carrier4ByteTrain(function, heatpump);
            int[] packet2Data = PTD_315.Carrier4ByteTrainInverse(function, heatpump);
            int[] packet3Data = PTD_315.Carrier4ByteTrain(function, heatpump);
            packet1 = getPacketStrFromData(packet1Data, ver, subadd, type);
            packet2 = getPacketStrFromData(packet2Data, ver, subadd, type);
            packet3 = getPacketStrFromData(packet3Data, ver, subadd, type);
            packet = packet1 + "-" + packet2 + "-" + packet3;
        } else if (remote == Remotes.CARRIER_007) {
            String packet1 = "";
            String packet2 = "";
            String packet3 = "";
            int[] packet1Data = PTD_317.Carrier4ByteTrain(function, heatpump);
            int[] packet2Data = PTD_317.Carrier4ByteTrainInverse(function, heatpump);
            int[] packet3Data = PTD_317.Carrier4ByteTrain(function, heatpump);
            packet1 = getPacketStrFromData(packet1Data, ver, subadd, type);
            packet2 = getPacketStrFromData(packet2Data, ver, subadd, type);
            packet3 = getPacketStrFromData(packet3Data, ver, subadd, type);
            packet = packet1 + "-" + packet2 + "-" + packet3;
        } else if (remote == Remotes.RAR_5FA1) {
            // IRT_202.load(0x00) supplies the lead frame. The second frame is
            // PTD_291.Hitachi28ByteDataTrain.
            String packet1 = "";
            String packet2 = "";
            int[] packet1Data = IRT_202.load(0x00);
            int[] packet2Data = PTD_291.Hitachi28ByteDataTrain(function, heatpump);
            packet1 = getPacketStrFromData(packet1Data, ver, subadd, type);
            packet2 = getPacketStrFromData(packet2Data, ver, subadd, type);
            packet = packet1 + "-" + packet2;
        } else if (remote == Remotes.RAR_5E1 || remote == Remotes.RAR_5E2) {
            // Whether the third frame, Hitachi16ByteDataTrain, is appended depends on function and
            // extra mode. feature_activate and feature_deactivate add it only when the extra mode
            // is exactly "LeaveHome". mode_change adds it in every case. All other functions send
            // the lead and Hitachi28ByteDataTrain frames only.
            if(function == myApplication.Function.feature_activate || function == myApplication.Function.feature_deactivate) {
                // equals on getExtraMode's result requires a non-null string here. The comparison
                // is exact and case-sensitive, so a longer mode text holding "LeaveHome" does not
                // match.
                if(myApplication.getExtraMode(heatpump).equals("LeaveHome")) {
                    String packet1 = "";
                    String packet2 = "";
                    String packet3 = "";
                    int[] packet1Data = IRT_202.load(0x00);
                    int[] packet2Data = PTD_291.Hitachi28ByteDataTrain(function, heatpump);
                    int[] packet3Data = PTD_291.Hitachi16ByteDataTrain(function, heatpump);
                    packet1 = getPacketStrFromData(packet1Data, ver, subadd, type);
                    packet2 = getPacketStrFromData(packet2Data, ver, subadd, type);
                    packet3 = getPacketStrFromData(packet3Data, ver, subadd, type);
                    packet = packet1 + "-" + packet2 + "-" + packet3;
                } else {
                    String packet1 = "";
                    String packet2 = "";
                    int[] packet1Data = IRT_202.load(0x00);
                    int[] packet2Data = PTD_291.Hitachi28ByteDataTrain(function, heatpump);
                    packet1 = getPacketStrFromData(packet1Data, ver, subadd, type);
                    packet2 = getPacketStrFromData(packet2Data, ver, subadd, type);
                    packet = packet1 + "-" + packet2;
                }
            } else if(function == myApplication.Function.mode_change) {
                String packet1 = "";
                String packet2 = "";
                String packet3 = "";
                int[] packet1Data = IRT_202.load(0x00);
                int[] packet2Data = PTD_291.Hitachi28ByteDataTrain(function, heatpump);
                int[] packet3Data = PTD_291.Hitachi16ByteDataTrain(function, heatpump);
                packet1 = getPacketStrFromData(packet1Data, ver, subadd, type);
                packet2 = getPacketStrFromData(packet2Data, ver, subadd, type);
                packet3 = getPacketStrFromData(packet3Data, ver, subadd, type);
                packet = packet1 + "-" + packet2 + "-" + packet3;
            } else {
                String packet1 = "";
                String packet2 = "";
                int[] packet1Data = IRT_202.load(0x00);
                int[] packet2Data = PTD_291.Hitachi28ByteDataTrain(function, heatpump);
                packet1 = getPacketStrFromData(packet1Data, ver, subadd, type);
                packet2 = getPacketStrFromData(packet2Data, ver, subadd, type);
                packet = packet1 + "-" + packet2;
            }
        } else if (remote == Remotes.IDEALAIR_700482 || remote == Remotes.IDEALAIR_700478) {
            String packet1 = "";
            String packet2 = "";
            int[] preambleBytes = PTD_402.IdealAir5ByteTrain(function, heatpump);
            irdata = PTD_402.IdealAir4ByteTrain(function, heatpump);
            packet1 = getPacketStrFromData(preambleBytes, ver, subadd, type);
            packet2 = getPacketStrFromData(irdata, ver, subadd, type);
            packet = packet1 + "-" + packet2;
        } else if (remote == Remotes.AKB35149807 || remote == Remotes.AKB73635606 || remote == Remotes.AKB74375403) { // LG
            // Three paths: feature_activate and feature_deactivate send one LG4ByteTrainFeature
            // frame, Power_off sends one patched IRT_280 frame, and every other function sends
            // four frames.
            if(function == myApplication.Function.feature_activate || function == myApplication.Function.feature_deactivate) {
                int[] packet1Data = PTD_030_10.LG4ByteTrainFeature(function, heatpump);
                packet = getPacketStrFromData(packet1Data, ver, subadd, type);
            } else if(function == myApplication.Function.Power_off) {
                // Data positions 11 to 14 of the array from IRT_280.load(0x04) are overwritten
                // before formatting, so that array must hold at least 15 values. After the four
                // header tokens they print as tokens 15 to 18. Custom IRT replacement rewrites
                // only tokens 4 to 13, so these four values survive it.
                int[] packet1Data = IRT_280.load(0x04);
                packet1Data[11] = 0x88;
                packet1Data[12] = 0xC0;
                packet1Data[13] = 0x05;
                packet1Data[14] = 0x10;
                packet = getPacketStrFromData(packet1Data, ver, subadd, type);
            } else {
                String packet1 = "";
                String packet2 = "";
                String packet3 = "";
                String packet4 = "";
                int[] packet1Data;
                // Power_on keeps its own first frame. Any other function on this path, mode_change
                // or fanspd_change for example, gets a first frame built as for temp_change.
                if(function == myApplication.Function.Power_on) {
                    packet1Data = PTD_030_10.LG4ByteTrain(myApplication.Function.Power_on, heatpump);
                } else {
                    packet1Data = PTD_030_10.LG4ByteTrain(myApplication.Function.temp_change, heatpump);
                }
                // Both vane frames are built for every request on this path, one for vVanes_change
                // and one for hVanes_change, whatever function was asked for.
                int[] packet2Data = PTD_030_10.LG4ByteTrainVanes(myApplication.Function.vVanes_change, heatpump);
                int[] packet3Data = PTD_030_10.LG4ByteTrainVanes(myApplication.Function.hVanes_change, heatpump);
                // The fourth frame comes from IRT_280_norm rather than IRT_280. The same positions
                // 11 to 14 are set, with other values, before it is formatted.
                int[] packet4Data = IRT_280_norm.load(0x04);
                packet4Data[11] = 0x88;
                packet4Data[12] = 0xB0;
                packet4Data[13] = 0x00;
                packet4Data[14] = 0xB0;
                packet1 = getPacketStrFromData(packet1Data, ver, subadd, type);
                packet2 = getPacketStrFromData(packet2Data, ver, subadd, type);
                packet3 = getPacketStrFromData(packet3Data, ver, subadd, type);
                packet4 = getPacketStrFromData(packet4Data, ver, subadd, type);
                packet = packet1 + "-" + packet2 + "-" + packet3 + "-" + packet4;
            }
        } else {
            // Fallback for every remote not matched above, including CARRIER_001 with any function
            // other than Power_off: one frame taken from getData.
            irdata = getData(function, heatpump, remote);

            // getData returns null for a remote it has no case for, and for WH_H1UE in one vane
            // and extra-mode state. Both become an empty packet here instead of a
            // NullPointerException.
            if (irdata == null) {
                packet = "";
            } else {
                // Same header and hex layout as getPacketStrFromData, written out inline. Example:
                // ver 1, subadd 0, type 8 and irdata {0x12, 0xA0} give "1 0 8 2 12 a0".
                packet = Integer.toHexString(ver) + " " + Integer.toHexString(subadd) + " " + Integer.toHexString(type) + " " + Integer.toHexString(irdata.length);

                for (int i = 0; i < irdata.length; i++) {
                    packet += " " + Integer.toHexString(irdata[i]);
                }
            }
        }
        return packet;
    }


    /**
     * Formats one frame as space-separated lowercase hex with no padding and no 0x prefix: ver,
     * subadd, type, the array length, then each element. packetData must not be null.
     * Integer.toHexString prints a negative int as the eight hex digits of its two's complement,
     * for example -1 as ffffffff, and never with a minus sign, so a "-" in a joined packet can
     * only be a frame separator.
     */
    private static String getPacketStrFromData(int[] packetData, int ver, int subadd, int type) {
        // The count token is the array length in hex, so a 19-element array shows "13" and a
        // 10-element array shows "a".
        String packetStr = Integer.toHexString(ver) + " " + Integer.toHexString(subadd) + " " + Integer.toHexString(type) + " " + Integer.toHexString(packetData.length);
        // add packetData
        for(int i = 0; i < packetData.length; i++) {
            packetStr += " " + Integer.toHexString(packetData[i]);
        }
        return packetStr;
    }

    /**
     * Maps a remote to one builder call and returns its array. It returns null when the switch has
     * no case for the remote or a case leaves returnBytes unset, and a null remote throws
     * NullPointerException at the switch. Several cases also branch on the function and on
     * heat-pump settings read from myApplication. The Daikin and Panasonic cases answer the
     * preamble functions separately, and createPacketForRemote relies on that for its two-frame
     * packets.
     */
    public static int[] getData(myApplication.Function function, String heatpump, Remotes remote) {
        int[] returnBytes = null;
        switch (remote) {
            case A75C2588:
            case A75C4143:
            case A75C4406:
            case A75C3177:
            case A75C3724:
            case A75C3662:
            case A75C3111:
            case A75C3887:
            case A75C3095:
            case A75C3109:
            case A75C3208:
            case A75C2610:
            case A75C2616:
                // PanasonicPreamble takes only the heat pump. A remote in this list whose code
                // lies outside the Panasonic branches of createPacketForRemote reaches here only
                // through that method's fallback, which asks for the data frame alone.
                if(function == myApplication.Function.Panasonic_preamble) {
                    returnBytes = PTD_021.PanasonicPreamble(heatpump);
                } else {
                    // feature_activate picks the builder by extra mode: an empty mode and "MILD
                    // DRY" select Panasonic19ByteTrain, any other mode Panasonic8ByteTrain.
                    // feature_deactivate uses Panasonic19ByteTrain only for "MILD DRY" and
                    // otherwise Panasonic8ByteTrainDeactivate.
                    if(function == myApplication.Function.feature_activate) {
                        if(myApplication.getExtraMode(heatpump).equals("")) {
                            returnBytes = PTD_021.Panasonic19ByteTrain(function, heatpump);
                        } else if(myApplication.getExtraMode(heatpump).equals("MILD DRY")) {
                            returnBytes = PTD_021.Panasonic19ByteTrain(function, heatpump);
                        } else {
                            returnBytes = PTD_021.Panasonic8ByteTrain(function, heatpump);
                        }
                    } else if(function == myApplication.Function.feature_deactivate) {
                        if(myApplication.getExtraMode(heatpump).equals("MILD DRY")) {
                            returnBytes = PTD_021.Panasonic19ByteTrain(function, heatpump);
                        } else {
                            returnBytes = PTD_021.Panasonic8ByteTrainDeactivate(function, heatpump);
                        }
                    } else {
                        // All other functions, Power_on and temp_change among them, use
                        // Panasonic19ByteTrain.
                        returnBytes = PTD_021.Panasonic19ByteTrain(function, heatpump);
                    }
                }
                break;
            case KM05C:
            case KM08A:
            case KM09E:
            case KM09A:
            case SG10A:
            case SG11D:
                // The KM and SG remotes of this group map to PTD_002.mitsubishi13ByteTrain
                // whatever the function.
                returnBytes = PTD_002.mitsubishi13ByteTrain(function, heatpump);
                break;
            case AR_REG1U:
                // feature_activate and Power_off use fujitsu2ByteTrain. A vane change also uses it
                // when either vane axis is fixed, so with only the vertical vane fixed an
                // hVanes_change still gets the 2-byte train. Every other case uses
                // fujitsu10ByteTrain.
                if(function == myApplication.Function.feature_activate) {
                    returnBytes = PTD_003_reg1u.fujitsu2ByteTrain(function, heatpump);
                } else if(function == myApplication.Function.Power_off) {
                    returnBytes = PTD_003_reg1u.fujitsu2ByteTrain(function, heatpump);
                } else {
                    if((function == myApplication.Function.hVanes_change || function == myApplication.Function.vVanes_change) && (myApplication.isVaneFixH(heatpump) || myApplication.isVaneFixV(heatpump))) {
                        returnBytes = PTD_003_reg1u.fujitsu2ByteTrain(function, heatpump);
                    } else {
                        returnBytes = PTD_003_reg1u.fujitsu10ByteTrain(function, heatpump);
                    }
                }
                break;
            case AR_REJ1E: // Fujitsu
                // The "10C Heat" extra mode is checked before the function, so in that mode even
                // Power_off and feature_activate get fujitsu10ByteTrain. Unlike AR_REG1U, only a
                // vVanes_change with the vertical vane fixed drops to the 2-byte train;
                // hVanes_change always goes to fujitsu10ByteTrain.
                if(myApplication.getExtraMode(heatpump).equals("10C Heat")) {
                    returnBytes = PTD_361.fujitsu10ByteTrain(function, heatpump);
                } else if(function == myApplication.Function.feature_activate) {
                    returnBytes = PTD_361.fujitsu2ByteTrain(function, heatpump);
                } else if(function == myApplication.Function.Power_off) {
                    returnBytes = PTD_361.fujitsu2ByteTrain(function, heatpump);
                } else if(function == myApplication.Function.vVanes_change && myApplication.isVaneFixV(heatpump)) {
                    returnBytes = PTD_361.fujitsu2ByteTrain(function, heatpump);
                } else {
                    returnBytes = PTD_361.fujitsu10ByteTrain(function, heatpump);
                }
                break;
            case AR_REF1E:
            case AR_REF3E:
            case AR_REF1U:
            case AR_RED1U:
            case AR_JT2:
            case AR_PZ2:
            case AR_RAC1E:
            case AR_RCF1U:
            case AR_RAE2E:
            case AR_RAF1E:
            case AR_RAH1E:
            case AR_RAH2E:
            case AR_REA1E:
            case AR_RY3:
            case AR_RY4:
            case AR_RY12:
            case AR_RY13:
            case AR_SY1:
                // contains is applied to the extra mode, so any mode text holding "10°C HEAT"
                // sends feature_activate on to the else branch, where it gets fujitsu10ByteTrain.
                // This text differs in spelling and case from the one AR_REJ1E compares with
                // equals.
                if(function == myApplication.Function.feature_activate && !myApplication.getExtraMode(heatpump).contains("10°C HEAT")) {
                    returnBytes = PTD_003.fujitsu2ByteTrain(function, heatpump);
                } else if(function == myApplication.Function.Power_off) {
                    returnBytes = PTD_003.fujitsu2ByteTrain(function, heatpump);
                } else {
                    // Same vane rule as AR_REG1U: a vane change on either axis uses the 2-byte
                    // train when either vane is fixed.
                    if((function == myApplication.Function.hVanes_change || function == myApplication.Function.vVanes_change) && (myApplication.isVaneFixH(heatpump) || myApplication.isVaneFixV(heatpump))) {
                        returnBytes = PTD_003.fujitsu2ByteTrain(function, heatpump);
                    } else {
                        returnBytes = PTD_003.fujitsu10ByteTrain(function, heatpump);
                    }
                }
                break;
            case AR_JE4: // Fujitsu
            case AR_DB1:
            case AR_NJ1:
            case AR_JW19:
            case AR_JW28:
            case AR_JE5:
            case AR_JW1:
            case AR_JW5:
                // A vane change on an axis that is fixed is tested first and gets
                // fujitsu1ByteTrain for every remote of this group, before the excluded-remote
                // handling below.
                if((myApplication.isVaneFixV(heatpump) && function == myApplication.Function.vVanes_change) || (myApplication.isVaneFixH(heatpump) && function == myApplication.Function.hVanes_change)) {
                    returnBytes = PTD_004.fujitsu1ByteTrain(function, heatpump);
                } else {
                    Boolean excludedRemote = false;
                    // AR_JW19, AR_JW1, AR_JE5 and AR_JW28 are marked excluded. They skip the
                    // fujitsu9ByteTrain rule for vertical vanes and use their own vertical trains
                    // further down.
                    if(remote == Remotes.AR_JW19 || remote == Remotes.AR_JW1 || remote == Remotes.AR_JE5 || remote == Remotes.AR_JW28) {
                        excludedRemote = true;
                    }
                    // getLatestVaneFunction takes no heat-pump argument. For a remote not
                    // excluded, a vVanes_change whose latest vane function is verSwingOff or
                    // verSwingOn gets fujitsu9ByteTrain. With any other latest value it falls
                    // through to fujitsu1ByteTrain below.
                    if((function == myApplication.Function.vVanes_change && myApplication.getLatestVaneFunction() == myApplication.vaneFunction.verSwingOff && !excludedRemote) || (function == myApplication.Function.vVanes_change && myApplication.getLatestVaneFunction() == myApplication.vaneFunction.verSwingOn && !excludedRemote)) {
                        returnBytes = PTD_004.fujitsu9ByteTrain(function, heatpump);
                    } else if(excludedRemote && function == myApplication.Function.hVanes_change) {
                        returnBytes = PTD_004.fujitsu1ByteTrain(function, heatpump);
                    } else if(excludedRemote && function == myApplication.Function.vVanes_change) {
                        // For an excluded remote the vertical train depends on isVaneSwingV:
                        // fujitsuJW19SwingByteTrain when it is set, fujitsuJW19FixByteTrain
                        // otherwise.
                        if(myApplication.isVaneSwingV(heatpump)) {
                            returnBytes = PTD_004.fujitsuJW19SwingByteTrain(function, heatpump);
                        } else {
                            returnBytes = PTD_004.fujitsuJW19FixByteTrain(function, heatpump);
                        }
                    } else if(function == myApplication.Function.Power_off || function == myApplication.Function.hVanes_change || function == myApplication.Function.vVanes_change) {
                        // Power_off, and vane changes not claimed by the tests above, get the
                        // one-byte train.
                        returnBytes = PTD_004.fujitsu1ByteTrain(function, heatpump);
                    } else if(function == myApplication.Function.Power_on) {
                        // Power_on gets fujitsu9ByteTrain, the same builder the final else gives
                        // to every other function, temp_change or mode_change for example.
                        returnBytes = PTD_004.fujitsu9ByteTrain(function, heatpump);
                    } else {
                        returnBytes = PTD_004.fujitsu9ByteTrain(function, heatpump);
                    }
                }
                break;
            case AR_VA2:
                if(function == myApplication.Function.Power_off) {
                    // AR_VA2 gives Power_off its own train and sends Fujitsu8ByteTrain for every
                    // other function.
                    returnBytes = PTD_362.FujitsuPowerOffByteTrain(function, heatpump);
                } else {
                    returnBytes = PTD_362.Fujitsu8ByteTrain(function, heatpump);
                }
                break;
            // From here down to FL32MA each Mitsubishi-style remote maps to one builder chosen by
            // the remote alone; the function only reaches that builder as an argument.
            case MITSU_589: // Mitsubishi
                returnBytes = PTD_210_589.Mitsubishi14ByteDataTrain(function, heatpump);
                break;
            case MITSU_615:
            // GREE_022 shares MITSU_615's builder class.
            case GREE_022:
                returnBytes = PTD_210_615.Mitsubishi14ByteDataTrain(function, heatpump);
                break;
            case MITSU_590:
                returnBytes = PTD_211.Mitsubishi8ByteDataTrain(function, heatpump);
                break;
            case MITSU_592:
                returnBytes = PTD_213.Mitsubishi14ByteDataTrain(function, heatpump);
                break;
            case MITSU_593:
                returnBytes = PTD_214.Mitsubishi14ByteDataTrain(function, heatpump);
                break;
            case MITSU_594:
                returnBytes = PTD_215_594.Mitsubishi14ByteDataTrain(function, heatpump);
                break;
            case MITSU_624:
                returnBytes = PTD_215_624.Mitsubishi14ByteDataTrain(function, heatpump);
                break;
            case MITSU_595:
                returnBytes = PTD_216.Mitsubishi6ByteDataTrain(function, heatpump);
                break;
            case MITSU_596:
                returnBytes = PTD_217.Mitsubishi6ByteDataTrain(function, heatpump);
                break;
            case MITSU_597:
                returnBytes = PTD_219_597.Mitsubishi6ByteDataTrain(function, heatpump);
                break;
            case MITSU_598:
                returnBytes = PTD_219_598.Mitsubishi6ByteDataTrain(function, heatpump);
                break;
            case MITSU_599:
                returnBytes = PTD_219_599.Mitsubishi6ByteDataTrain(function, heatpump);
                break;
            case MITSU_600:
                returnBytes = PTD_219_600.Mitsubishi6ByteDataTrain(function, heatpump);
                break;
            case MITSU_601:
                returnBytes = PTD_219_601.Mitsubishi6ByteDataTrain(function, heatpump);
                break;
            case MITSU_603:
                returnBytes = PTD_220_603.Mitsubishi8ByteDataTrain(function, heatpump);
                break;
            case MITSU_628:
                returnBytes = PTD_220_628.Mitsubishi8ByteDataTrain(function, heatpump);
                break;
            case MITSU_630:
                returnBytes = PTD_220_630.Mitsubishi8ByteDataTrain(function, heatpump);
                break;
            case MITSU_604:
                returnBytes = PTD_221.Mitsubishi6ByteDataTrain(function, heatpump);
                break;
            case MITSU_605:
                returnBytes = PTD_222.Mitsubishi8ByteDataTrain(function, heatpump);
                break;
            case MITSU_607:
                returnBytes = PTD_224.Mitsubishi10ByteDataTrain(function, heatpump);
                break;
            case MITSU_608:
                returnBytes = PTD_225.Mitsubishi10ByteDataTrain(function, heatpump);
                break;
            case MITSU_609:
                returnBytes = PTD_226.Mitsubishi11ByteDataTrain(function, heatpump);
                break;
            case MITSU_610:
                returnBytes = PTD_227.Mitsubishi10ByteDataTrain(function, heatpump);
                break;
            case MITSU_611:
                returnBytes = PTD_228.Mitsubishi11ByteDataTrain(function, heatpump);
                break;
            case MITSU_612:
                returnBytes = PTD_229.Mitsubishi6ByteDataTrain(function, heatpump);
                break;
            case MITSU_613:
                returnBytes = PTD_230_613.Mitsubishi6ByteDataTrain(function, heatpump);
                break;
            case MITSU_614:
                returnBytes = PTD_230_614.Mitsubishi6ByteDataTrain(function, heatpump);
                break;
            case MITSU_626:
                returnBytes = PTD_230_626.Mitsubishi6ByteDataTrain(function, heatpump);
                break;
            case MITSU_616:
                returnBytes = PTD_231.Mitsubishi7ByteDataTrain(function, heatpump);
                break;
            case MITSU_617:
                returnBytes = PTD_232.Mitsubishi7ByteDataTrain(function, heatpump);
                break;
            case MITSU_619:
                returnBytes = PTD_234.Mitsubishi7ByteDataTrain(function, heatpump);
                break;
            case MITSU_621:
                returnBytes = PTD_236.Mitsubishi6ByteDataTrain(function, heatpump);
                break;
            case MITSU_622:
            // GREE_019 shares MITSU_622's builder class.
            case GREE_019:
                returnBytes = PTD_237_622.Mitsubishi6ByteDataTrain(function, heatpump);
                break;
            case MITSU_625:
                returnBytes = PTD_237_625.Mitsubishi6ByteDataTrain(function, heatpump);
                break;
            case MITSU_623:
                returnBytes = PTD_238.Mitsubishi18ByteDataTrain(function, heatpump);
                break;
            case MITSU_627:
                returnBytes = PTD_239.Mitsubishi8ByteDataTrain(function, heatpump);
                break;
            case MITSU_631:
                returnBytes = PTD_240.Mitsubishi6ByteDataTrain(function, heatpump);
                break;
            case MITSU_632:
                returnBytes = PTD_241.Mitsubishi6ByteDataTrain(function, heatpump);
                break;
            case MITSU_633:
                returnBytes = PTD_242.Mitsubishi11ByteDataTrain(function, heatpump);
                break;
            case MITSU_634:
                returnBytes = PTD_243.Mitsubishi6ByteDataTrain(function, heatpump);
                break;
            case SG14a:
                returnBytes = PTD_244.Mitsubishi18ByteDataTrain(function, heatpump);
                break;
            case FL32MA:
                returnBytes = PTD_245.Mitsubishi17ByteDataTrain(function, heatpump);
                break;
            case RKW502A200B:
            case RKX502A001P:
            case RKX502A001K:
                returnBytes = PTD_018.mitsubishi11ByteTrain(function, heatpump);
                break;
            case WH_H2UE:
            case WH_H03JE:
            case WH_H06JE:
            case WH_L01SE:
            case WH_L03SE:
            case WH_L16SE:
            case WH_TA01JE:
            case WH_TA03NE: // Toshiba
                // feature_activate uses toshiba5ByteTrain, either vane change toshiba2ByteTrain,
                // and every other function toshiba4ByteTrain.
                if(function == myApplication.Function.feature_activate) {
                    returnBytes = PTD_001.toshiba5ByteTrain(function, heatpump);
                } else if(function == myApplication.Function.vVanes_change || function == myApplication.Function.hVanes_change) {
                    returnBytes = PTD_001.toshiba2ByteTrain(function, heatpump);
                } else {
                    returnBytes = PTD_001.toshiba4ByteTrain(function, heatpump);
                }
                break;
            case WH_H1UE:
                // The checks run in order and the first match wins. Power_off and Power_on give
                // toshiba4ByteTrain. A vVanes_change gives toshiba2ByteTrain when isVaneSwingV is
                // set or the latest vane function is verSwingOff. After that, vane state and extra
                // mode choose between the 9-, 7- and 6-byte trains, or no frame at all.
                if(function == myApplication.Function.Power_off) {
                    returnBytes = PTD_019.toshiba4ByteTrain(function, heatpump);
                } else if(function == myApplication.Function.Power_on) {
                    returnBytes = PTD_019.toshiba4ByteTrain(function, heatpump);
                } else if(function == myApplication.Function.vVanes_change && myApplication.isVaneSwingV(heatpump)) {
                    returnBytes = PTD_019.toshiba2ByteTrain(function, heatpump);
                } else if(function == myApplication.Function.vVanes_change && myApplication.getLatestVaneFunction() == myApplication.vaneFunction.verSwingOff) {
                    returnBytes = PTD_019.toshiba2ByteTrain(function, heatpump);
                } else if((myApplication.isVaneFixH(heatpump) && myApplication.getExtraMode(heatpump).contains("Hi Power")) || (myApplication.isVaneSwingH(heatpump) && myApplication.getExtraMode(heatpump).contains("Eco"))) {
                    // toshiba9ByteTrain goes to a fixed horizontal vane with "Hi Power" in the
                    // extra mode, or to a swinging horizontal vane with "Eco". Both tests use
                    // contains, so longer mode texts holding these words also match.
                    returnBytes = PTD_019.toshiba9ByteTrain(function, heatpump);
                } else if(myApplication.isVaneFixH(heatpump) && myApplication.getExtraMode(heatpump).contains("Eco")) {
                    // no frame is sent in this state
                } else if(!myApplication.isVaneFixH(heatpump) && !myApplication.isVaneFixV(heatpump) && myApplication.isVaneSwingV(heatpump)) {
                    // The enclosing test already requires isVaneSwingV, so within this block
                    // feature_activate gets toshiba7ByteTrain. As long as isVaneSwingV gives the
                    // same answer on each call, every other function gets toshiba6ByteTrain.
                    // Example: fanspd_change with neither vane fixed and vertical swing on gives
                    // toshiba6ByteTrain.
                    if(function == myApplication.Function.feature_activate) {
                        returnBytes = PTD_019.toshiba7ByteTrain(function, heatpump);
                    } else if(myApplication.isVaneSwingV(heatpump) && function == myApplication.Function.feature_activate) {
                        returnBytes = PTD_019.toshiba7ByteTrain(function, heatpump);
                    } else if(myApplication.isVaneSwingV(heatpump)) {
                        returnBytes = PTD_019.toshiba6ByteTrain(function, heatpump);
                    } else {
                        returnBytes = PTD_019.toshiba7ByteTrain(function, heatpump);
                    }
                } else {
                    // Any state left over gets toshiba9ByteTrain, for example temp_change with the
                    // vertical vane fixed when neither the "Hi Power" nor the "Eco" test above
                    // matched.
                    returnBytes = PTD_019.toshiba9ByteTrain(function, heatpump);
                }
                break;
            case ARC433A1: // Daikin
            case ARC452A4:
            case ARC452A21:
            case ARC452A20:
            case ARC452A19:
            case ARC433A21:
            case ARC433B70:
                // Daikin_preamble is answered with DiakinPreamble, built from the heat pump alone.
                // Every other function gets Daikin19ByteTrain.
                if(function == myApplication.Function.Daikin_preamble) {
                    returnBytes = PTD_006.DiakinPreamble(heatpump);
                } else {
                    returnBytes = PTD_006.Daikin19ByteTrain(function, heatpump);
                }
                break;
            case ARC403A2: // Daikin
            case ARC417A3:
            case ARC417A14:
            case ARC417A15:
            case ARC423A18:
            case ARC433B71:
            case KRC113_5:
                if(function == myApplication.Function.Daikin_preamble) {
                    returnBytes = PTD_017.DiakinPreamble(heatpump);
                } else {
                    // Daikin15ByteTrain is used for any horizontal vane change, and for every
                    // function while horizontal swing is on. Otherwise Daikin13ByteTrain is used.
                    if(function == myApplication.Function.hVanes_change || myApplication.isVaneSwingH(heatpump)) {
                        returnBytes = PTD_017.Daikin15ByteTrain(function, heatpump);
                    } else {
                        returnBytes = PTD_017.Daikin13ByteTrain(function, heatpump);
                    }
                }
                break;
            case BRC4C160: // Daikin
                if(function == myApplication.Function.Daikin_preamble) {
                    returnBytes = PTD_301.DiakinPreamble(heatpump);
                } else {
                    returnBytes = PTD_301.Daikin15ByteTrain(function, heatpump);
                }
                break;
            case Acson_0234: // Acson
                // Acson, Sanyo, Hitachi and the remotes down to the Carrier type B group each map
                // to one builder regardless of function.
                returnBytes = PTD_023.acson18ByteTrain(function, heatpump);
                break;
            case RCS_4HVPDXS4EE: // Sanyo
                returnBytes = PTD_025.Sanyo19ByteTrain(function, heatpump);
                break;
            case RAR_3U1:
            case RAR_3U3:
                returnBytes = PTD_016.Hitachi37ByteTrain(function, heatpump);
                break;
            case Hitachi_000:
                returnBytes = PTD_286_1.Hitachi43ByteDataTrain(function, heatpump);
                break;
            case Hitachi_001:
                returnBytes = PTD_286_2.Hitachi43ByteDataTrain(function, heatpump);
                break;
            case Hitachi_002:
                returnBytes = PTD_286_3.Hitachi33ByteDataTrain(function, heatpump);
                break;
            case Hitachi_003:
                returnBytes = PTD_286_4.Hitachi33ByteDataTrain(function, heatpump);
                break;
            case Hitachi_004:
                returnBytes = PTD_286_5.Hitachi37ByteDataTrain(function, heatpump);
                break;
            case Hitachi_005:
                returnBytes = PTD_287.Hitachi43ByteDataTrain(function, heatpump);
                break;
            case Hitachi_006:
                returnBytes = PTD_289.Hitachi8ByteTrain(function, heatpump);
                break;
            case Hitachi_007:
                returnBytes = PTD_290.Hitachi8ByteTrain(function, heatpump);
                break;
            case R14AE:
            case R51I10_BGE:
            case R91_BGE: // Carrier (Type B)
                // feature_activate uses carrierTypeB5Train, Power_off carrierTypePowerOffTrain,
                // and every other function carrierTypeB2Train.
                if(function == myApplication.Function.feature_activate) {
                    returnBytes = PTD_008.carrierTypeB5Train(function, heatpump);
                } else if(function == myApplication.Function.Power_off) {
                    returnBytes = PTD_008.carrierTypePowerOffTrain(function, heatpump);
                } else {
                    returnBytes = PTD_008.carrierTypeB2Train(function, heatpump);
                }
                break;
            case RFL_0601NEHL: // Carrier (Type C/D)
                returnBytes = PTD_009.carrierTypeCDTrain(function, heatpump);
                break;
            case IDEALAIR_700500:
            case IDEALAIR_700505:
            case IDEALAIR_700510:
                returnBytes = PTD_401.IdealAir14ByteDataTrain(function, heatpump);
                break;
            case IDEALAIR_700485:
            case IDEALAIR_700490:
            case IDEALAIR_700495:
            case IDEALAIR_700492:
                returnBytes = PTD_400.IdealAir6ByteTrain(function, heatpump);
                break;
            case CZ_RWSC2: // Panasonic
            case CZ_RWSK2:
            case CZ_RWSL2:
            case CZ_RWST2:
            case CZ_RWSU2:
            case CZ_RWSY2:
                returnBytes = PTD_080.Panasonic12ByteTrain(function, heatpump);
                break;
            case LG_000:
                returnBytes = PTD_030.LG4ByteTrain(function, heatpump);
                break;
            case LG_001:
                returnBytes = PTD_030_1.LG4ByteTrain(function, heatpump);
                break;
            case LG_002:
                returnBytes = PTD_030_2.LG4ByteTrain(function, heatpump);
                break;
            case LG_003:
                returnBytes = PTD_030_3.LG4ByteTrain(function, heatpump);
                break;
            case LG_004:
                returnBytes = PTD_030_4.LG4ByteTrain(function, heatpump);
                break;
            case LG_005:
                returnBytes = PTD_030_5.LG4ByteTrain(function, heatpump);
                break;
            case LG_006:
                returnBytes = PTD_030_6.LG4ByteTrain(function, heatpump);
                break;
            case LG_007:
                returnBytes = PTD_030_7.LG4ByteTrain(function, heatpump);
                break;
            case LG_008:
                returnBytes = PTD_030_8.LG4ByteTrain(function, heatpump);
                break;
            case LG_009:
                returnBytes = PTD_030_11.LG4ByteTrain(function, heatpump);
                break;
            case TCL_000:
                returnBytes = PTD_350_1.TCL14ByteTrain(function, heatpump);
                break;
            case TCL_001:
                returnBytes = PTD_350_2.TCL14ByteTrain(function, heatpump);
                break;
            case TCL_002:
                returnBytes = PTD_350_3.TCL14ByteTrain(function, heatpump);
                break;
            case TCL_003:
                returnBytes = PTD_351.TCL6ByteTrain(function, heatpump);
                break;
            case TCL_004:
                returnBytes = PTD_353.TCL8ByteTrain(function, heatpump);
                break;
            case GoldStar_000: // GoldStar
                returnBytes = PTD_340.GoldStar4ByteDataTrain(function, heatpump);
                break;
            case AUX_000: // AUX 6 Byte
                // Only Power_off and hVanes_change take Aux6ByteTrainSwing. fanspd_change and
                // every other function use Aux6ByteTrain, so the separate fanspd_change test
                // yields the same builder as the inner else.
                if(function == myApplication.Function.fanspd_change) {
                    returnBytes = PTD_330.Aux6ByteTrain(function, heatpump);
                } else {
                    if(function == myApplication.Function.Power_off || function == myApplication.Function.hVanes_change) {
                        returnBytes = PTD_330.Aux6ByteTrainSwing(function, heatpump);
                    } else {
                        returnBytes = PTD_330.Aux6ByteTrain(function, heatpump);
                    }
                }
                break;
            case AUX_001: // AUX 14 Byte
                returnBytes = PTD_331.Aux14ByteDataTrain(function, heatpump);
                break;
            case AUX_002: // AUX 10 Byte
                returnBytes = PTD_333.Aux10ByteDataTrain(function, heatpump);
                break;
            case AUX_003:
                returnBytes = PTD_334.Aux6ByteDataTrain(function, heatpump);
                break;
            case AUX_004: // AUX 11 Byte
                returnBytes = PTD_335.Aux11ByteDataTrain(function, heatpump);
                break;
            case FRIEDRICH_000:
                // Power_on and temp_change use Friedrich4ByteTrain and Power_off uses
                // Friedrich4ByteTrain1, whatever the vanes. For the rest, horizontal swing selects
                // Friedrich4ByteTrain2 and otherwise Friedrich4ByteTrain. Example: mode_change
                // with horizontal swing on gives Friedrich4ByteTrain2.
                if(function == myApplication.Function.Power_on || function == myApplication.Function.temp_change) {
                    returnBytes = PTD_390.Friedrich4ByteTrain(function, heatpump);
                } else if(function == myApplication.Function.Power_off) {
                    returnBytes = PTD_390.Friedrich4ByteTrain1(function, heatpump);
                } else if(myApplication.isVaneSwingH(heatpump)) {
                    returnBytes = PTD_390.Friedrich4ByteTrain2(function, heatpump);
                } else {
                    returnBytes = PTD_390.Friedrich4ByteTrain(function, heatpump);
                }
                break;
            case DELONGHI_000: // DeLonghi
                returnBytes = PTD_280.DeLonghi9ByteTrain(function, heatpump);
                break;
            case LOREN_SEBO: // Loren
                // Only hVanes_change uses LorenSwingByteDataTrain; every other function uses
                // Loren4ByteDataTrain.
                if(function == myApplication.Function.hVanes_change) {
                    returnBytes = PTD_300.LorenSwingByteDataTrain(function, heatpump);
                } else {
                    returnBytes = PTD_300.Loren4ByteDataTrain(function, heatpump);
                }
                break;
            case WHIRLPOOL_000:
                returnBytes = PTD_345.Whirlpool5ByteTrain(function, heatpump);
                break;
            case CARRIER_008:
                returnBytes = PTD_318.carrier4bytesTrain(function, heatpump);
                break;
            case CARRIER_009:
                returnBytes = PTD_319.carrier16bytesTrain(function, heatpump);
                break;
            case CARRIER_010:
                returnBytes = PTD_320.carrier6bytesTrain(function, heatpump);
                break;
            case CARRIER_001:
                // Splits the three PTD_310 trains by function: mode_change, vVanes_change and
                // Power_on get Carrier5ByteTrain, temp_change Carrier5ByteTrain1, fanspd_change
                // Carrier5ByteTrain2. Called from createPacketForRemote, Power_off never arrives
                // here, because that method builds the three-frame packet itself. Other functions,
                // and Power_off from other callers, get PTD_312.carrier11bytesTrain.
                if(function == myApplication.Function.mode_change || function == myApplication.Function.vVanes_change || function == myApplication.Function.Power_on) {
                    returnBytes = PTD_310.Carrier5ByteTrain(function, heatpump);
                } else if(function == myApplication.Function.temp_change) {
                    returnBytes = PTD_310.Carrier5ByteTrain1(function, heatpump);
                } else if(function == myApplication.Function.fanspd_change) {
                    returnBytes = PTD_310.Carrier5ByteTrain2(function, heatpump);
                } else {
                    returnBytes = PTD_312.carrier11bytesTrain(function, heatpump);
                }
                break;
            case CARRIER_003:
                // CARRIER_003 uses the same PTD_312 builder that CARRIER_001 falls back to.
                returnBytes = PTD_312.carrier11bytesTrain(function, heatpump);
                break;
            case CARRIER_004:
                returnBytes = PTD_313.carrier9bytesTrain(function, heatpump);
                break;
            case HAIER_000:
                returnBytes = PTD_046.Heier6DataByteTrain(function, heatpump);
                break;
            case HAIER_004:
                returnBytes = PTD_050.Heier7DataByteTrain(function, heatpump);
                break;
            case HAIER_005:
                returnBytes = PTD_051.Heier7DataByteTrain(function, heatpump);
                break;
            case HAIER_008:
                returnBytes = PTD_054.Heier6DataByteTrain(function, heatpump);
                break;
            case HAIER_009:
                returnBytes = PTD_054_2.Heier5DataByteTrain(function, heatpump);
                break;
            case HAIER_010:
                returnBytes = PTD_380.Heier14BByteDataTrain(function, heatpump);
                break;
            case MIDEA_002:
                returnBytes = PTD_041.Midea11ByteTrain(function, heatpump);
                break;
            case MIDEA_005:
                returnBytes = PTD_044.Midea6ByteTrain(function, heatpump);
                break;
            case TECO_000:
                returnBytes = PTD_250.TECO14ByteDataTrain(function, heatpump);
                break;
            case TECO_001:
            // GREE_020 shares TECO_001's builder class.
            case GREE_020:
                returnBytes = PTD_251.TECO6ByteDataTrain(function, heatpump);
                break;
            case TECO_002:
                returnBytes = PTD_252.TECO6ByteDataTrain(function, heatpump);
                break;
            case TECO_004:
                returnBytes = PTD_254_822.TECO4ByteDataTrain(function, heatpump);
                break;
            case TECO_005:
                returnBytes = PTD_254_827.TECO4ByteDataTrain(function, heatpump);
                break;
            case TECO_006:
                returnBytes = PTD_256.TECO5ByteDataTrain(function, heatpump);
                break;
            case Electrolux_000:
                // Electrolux_000 uses PTD_210_589, the same builder as MITSU_589.
                returnBytes = PTD_210_589.Mitsubishi14ByteDataTrain(function, heatpump);
                break;
            case TRANE_000:
                returnBytes = PTD_260.Trane4ByteDataTrain(function, heatpump);
                break;
            case TRANE_001:
                returnBytes = PTD_261.Trane9ByteDataTrain(function, heatpump);
                break;
            case TRANE_003:
                returnBytes = PTD_263.Trane6ByteDataTrain(function, heatpump);
                break;
            case NATIONAL_000:
                returnBytes = PTD_281.National11ByteTrain(function, heatpump);
                break;
            case SANYO_001: // Sanyo
            case SANYO_002:
            case SANYO_003:
            case SANYO_004:
            case SANYO_005:
            case SANYO_006:
            case SANYO_007:
            case SANYO_008:
            case SANYO_009:
            case SANYO_010:
            case SANYO_011:
            case SANYO_012:
            case SANYO_013:
            case SANYO_014:
                // All fourteen SANYO_ remotes share PTD_090.Sanyo17ByteTrain.
                returnBytes = PTD_090.Sanyo17ByteTrain(function, heatpump);
                break;
            case YORK_001:
                returnBytes = PTD_068.York12ByteTrain(function, heatpump);
                break;
        }
        // Stays null for every Remotes value without a case, including remotes
        // createPacketForRemote handles itself, such as the SAMSUNG_ remotes or YORK_000.
        return returnBytes;
    }

    /**
     * Rewrites a joined packet frame by frame and returns it in the same "-" joined form. Each
     * frame's count token is left as it was, and it stays correct because exactly ten data tokens
     * are swapped and none are added or removed.
     */
    private static String replaceCustomIRTValues(String packet) {
        // Frames are separated by a bare "-", which is how createPacketForRemote joins them. An
        // empty packet still yields one empty frame here, which is rebuilt as the empty string.
        String[] packets = packet.split("-");
        String[] p;
        String pkt = "";

        for(int i = 0; i < packets.length; i++) {
            // A leading space is dropped so that a frame following a " - " separator still starts
            // with its ver token. A trailing space before a "-" needs no handling, because
            // String.split drops trailing empty strings. Packets from createPacketForRemote have
            // no spaces around "-", so for them this check does nothing.
            if(packets[i].startsWith(" ")) {
                packets[i] = packets[i].substring(1);
            }
            p = packets[i].split(" ");
            // Tokens 0 to 3 are ver, subadd, type and data count, so indices 4 to 13 are the first
            // ten data values of the frame. Those ten positions are overwritten with the custom
            // IRT strings exactly as stored, without hex conversion. A frame with fewer than ten
            // data values, or the one empty frame of an empty packet, is passed on unchanged.
            // Example: "1 0 8 c d0 d1 d2 d3 d4 d5 d6 d7 d8 d9 da db" has twelve data values (0xc);
            // d0 to d9 become the custom values and da, db stay as they were.
            if(p.length > 13) {
                // The ten custom strings are copied in a fixed order, one per position. A null
                // custom field would be written as the text "null" by the concatenation below.
                p[4] = myApplication.custom_CF_BDU;

                p[5] = myApplication.custom_BP_1_ON;
                p[6] = myApplication.custom_BP_1_OFF;
                p[7] = myApplication.custom_BP_0_ON;
                p[8] = myApplication.custom_BP_0_OFF;

                p[9] = myApplication.custom_LI_ON;
                p[10] = myApplication.custom_LI_OFF;
                p[11] = myApplication.custom_LO_ON;
                p[12] = myApplication.custom_LO_GAP;

                p[13] = myApplication.custom_LB_BO_RC;
            }

            // Rebuilds the frame with single spaces and puts "-" before the ver token of every
            // frame after the first, so frame count and order match the input. Example: "1 0 8 1
            // 5-1 0 8 1 6" splits into two five-token frames, neither has ten data values, and it
            // is rebuilt unchanged.
            for(int x = 0; x < p.length; x++) {
                if(x == 0) {
                    if(i > 0) {
                        pkt += "-";
                    }
                    pkt += p[x];
                } else {
                    pkt += " " + p[x];
                }
            }
        }
        return pkt;
    }
}
