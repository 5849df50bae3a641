package com.jaldatix.idealair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.jaldatix.idealair.PTDS.PTD_002;
import com.jaldatix.idealair.PTDS.PTD_006;
import com.jaldatix.idealair.myApplication.Function;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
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
