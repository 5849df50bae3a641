package com.jaldatix.idealair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.jaldatix.idealair.PTDS.PTD_002;
import com.jaldatix.idealair.PTDS.PTD_006;
import com.jaldatix.idealair.PTDS.PTD_019;
import com.jaldatix.idealair.myApplication.Function;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The job "build the IR command for a heat pump's stored settings", and the rules it rests on. */
@RunWith(RobolectricTestRunner.class)
public class PacketGeneratorTest {

    @Before
    public void setUp() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof myApplication);
        myApplication.loadSavedPreferences();
    }

    static String frame(int[] data) {
        StringBuilder s = new StringBuilder("1 0 8 " + Integer.toHexString(data.length));
        for (int b : data) s.append(' ').append(Integer.toHexString(b));
        return s.toString();
    }

    static void store(String hp, Remotes remote, int temp, String mode, String fan) {
        myApplication.createNewHeatpump(hp);
        myApplication.setRemote(remote, hp);
        myApplication.setTemp(temp, hp);
        myApplication.setMode(mode, hp);
        myApplication.setFanSpeed(fan, hp);
    }

    @Test
    public void buildsTheFramesOfTheStoredSettings() {
        store("Lounge", Remotes.ARC433A1, 22, "Heat", "Auto");
        String daikin = PacketGenerator.createUniversalPacket(1, 0, 8, Function.Power_on, "Lounge");
        assertEquals(frame(PTD_006.DiakinPreamble("Lounge")) + "-"
                + frame(PTD_006.Daikin19ByteTrain(Function.Power_on, "Lounge")), daikin);

        store("Bedroom", Remotes.KM05C, 20, "Cool", "1");
        String mitsubishi = PacketGenerator.createUniversalPacket(1, 0, 8, Function.Power_on, "Bedroom");
        assertEquals(frame(PTD_002.mitsubishi13ByteTrain(Function.Power_on, "Bedroom")), mitsubishi);

        myApplication.setTemp(25, "Bedroom");
        String warmer = PacketGenerator.createUniversalPacket(1, 0, 8, Function.temp_change, "Bedroom");
        assertNotEquals(mitsubishi, warmer);
        assertEquals(frame(PTD_002.mitsubishi13ByteTrain(Function.temp_change, "Bedroom")), warmer);
    }

    @Test
    public void packetRules() {
        store("Hall", Remotes.NONE, 21, "Auto", "Auto");
        assertEquals("", PacketGenerator.createUniversalPacket(1, 0, 8, Function.Power_on, "Hall"));

        // Every remote of the Daikin range sends a preamble frame before its data frame.
        store("Den", Remotes.ARC452A4, 21, "Cool", "Auto");
        String[] frames = PacketGenerator.createPacketForRemote(1, 0, 8, Function.Power_off, "Den", Remotes.ARC452A4).split("-");
        assertEquals(2, frames.length);
        assertEquals(frame(PTD_006.DiakinPreamble("Den")), frames[0]);

        // A frame is ver, subadd, type and count in hex, then each value in unpadded hex.
        String[] tokens = frames[1].split(" ");
        assertEquals(Integer.parseInt(tokens[3], 16), tokens.length - 4);
    }

    @Test
    public void aModeReadBackFromStorageBuildsTheSameFrameAsTheLiteral() {
        store("Attic", Remotes.MIDEA_002, 22, "Dry", "2");
        // Stored settings and agent replies give an equal string, not the same object.
        store("Loft", Remotes.MIDEA_002, 22, new StringBuilder("Dry").toString(), "2");
        assertEquals(PacketGenerator.createUniversalPacket(1, 0, 8, Function.mode_change, "Attic"),
                PacketGenerator.createUniversalPacket(1, 0, 8, Function.mode_change, "Loft"));
    }

    /** The value at data index i of a single-frame packet. */
    static int dataAt(String packet, int i) {
        return Integer.parseInt(packet.split(" ")[4 + i], 16);
    }

    @Test
    public void fieldsStayInsideTheirBits() {
        // Mitsubishi 6-byte train: heat must not reach bit 7, the power bit, nor read as auto.
        store("Study", Remotes.MITSU_632, 22, "Heat", "Auto");
        int heatOff = dataAt(PacketGenerator.createUniversalPacket(1, 0, 8, Function.Power_off, "Study"), 12);
        assertEquals(0, heatOff & 0x80);
        myApplication.setMode("Auto", "Study");
        assertNotEquals(heatOff, dataAt(PacketGenerator.createUniversalPacket(1, 0, 8, Function.Power_off, "Study"), 12));

        // Carrier C/D: Fan mode keeps out of the vane nibble, and the byte stays a byte.
        store("Garage", Remotes.RFL_0601NEHL, 22, "Fan", "1");
        myApplication.setVanesSwingV(true, "Garage");
        int fanSwing = dataAt(PacketGenerator.createUniversalPacket(1, 0, 8, Function.temp_change, "Garage"), 14);
        assertEquals(15, fanSwing >> 4);
    }

    @Test
    public void vaneStateCarriesIntoOtherCommands() {
        // A fixed vane position is resent with a temperature change.
        store("Porch", Remotes.RFL_0601NEHL, 22, "Cool", "1");
        myApplication.setVanesFixV(true, "Porch");
        int fixed = dataAt(PacketGenerator.createUniversalPacket(1, 0, 8, Function.vVanes_change, "Porch"), 14) >> 4;
        myApplication.setTemp(24, "Porch");
        assertEquals(fixed, dataAt(PacketGenerator.createUniversalPacket(1, 0, 8, Function.temp_change, "Porch"), 14) >> 4);

        // After vertical swing is turned off, only the vane command sends the short vane train.
        store("Sunroom", Remotes.WH_H1UE, 22, "Cool", "Auto");
        myApplication.setVanesSwingV(false, "Sunroom");
        myApplication.setLatestVaneFunction(myApplication.vaneFunction.verSwingOff);
        try {
            assertEquals(frame(PTD_019.toshiba2ByteTrain(Function.vVanes_change, "Sunroom")),
                    PacketGenerator.createUniversalPacket(1, 0, 8, Function.vVanes_change, "Sunroom"));
            assertEquals(frame(PTD_019.toshiba9ByteTrain(Function.temp_change, "Sunroom")),
                    PacketGenerator.createUniversalPacket(1, 0, 8, Function.temp_change, "Sunroom"));
        } finally {
            myApplication.setLatestVaneFunction(myApplication.vaneFunction.none);
        }
    }

    @Test
    public void customTimingLeavesAnEmptyPacketEmpty() {
        store("Hall", Remotes.NONE, 21, "Auto", "Auto");
        myApplication.setActiveHeatpump("Hall");
        // The editor fills its fields from the active heat pump's packet, empty without a remote.
        Robolectric.buildActivity(CustomIRTActivity.class).setup();
        myApplication.useCustomIRT = true;
        try {
            assertEquals("", PacketGenerator.createUniversalPacket(1, 0, 8, Function.Power_on, "Hall"));
        } finally {
            myApplication.useCustomIRT = false;
        }
    }

    @Test
    public void temperatureLimitsByModeAndTheirFallbacks() {
        store("Office", Remotes.ARC433A1, 21, "Cool", "Auto");
        assertEquals(32, global_settings.getRemoteMaxTemp("Office"));
        myApplication.setMode("Heat", "Office");
        assertEquals(10, global_settings.getRemoteMinTemp("Office"));
        assertEquals(30, global_settings.getRemoteMaxTemp("Office"));

        myApplication.setMode("Unknown", "Office");
        assertEquals(18, global_settings.getRemoteMinTemp("Office"));
        assertEquals(28, global_settings.getRemoteMaxTemp("Office"));

        store("Shed", Remotes.NONE, 21, "Cool", "Auto");
        assertEquals(18, global_settings.getRemoteMinTemp("Shed"));
        assertEquals(28, global_settings.getRemoteMaxTemp("Shed"));
    }
}
