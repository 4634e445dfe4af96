/*
 * Runs the Snowless plugin on a StandInServer started from plugin.yml, with a fresh server for
 * each test, and drives it with typed lines whose printed output run returns. The tests cover
 * enabling and disabling, snow and ice being stopped from forming, and the remove commands
 * clearing blocks in a cube around the player at 0 64 0. They also check the default and largest
 * radius and the refusal without permission.
 */
package me.garrivik.Snowless;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import me.garrivik.BukkitUtils.MartijnPlugin;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

import standin.StandInServer;

class SnowlessTest {

    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private final StandInServer server = new StandInServer(new PrintStream(out, true));
    private Snowless snowless;

    @BeforeEach
    void start() throws Exception {
        // start creates the class that plugin.yml names as main, so this cast holds only while
        // that file names Snowless.
        snowless = (Snowless) server.start();
    }

    /** Runs the lines and returns what the server printed for them. */
    private String run(String... lines) {
        out.reset();
        for (String line : lines) {
            server.run(line);
        }
        return out.toString().trim();
    }

    @Test
    void startsAndStops() {
        assertTrue(out.toString().contains("[Snowless] Snowless 1.0 enabled!"));
        assertNotNull(snowless.metrics);
        MartijnPlugin.logStatic("reached");
        assertTrue(out.toString().contains("[Snowless] reached"));
        server.stop();
        assertTrue(out.toString().contains("[Snowless] Snowless 1.0 disabled."));
    }

    @Test
    void snowAndIceDoNotForm() {
        // Cancelled forms place nothing, so both positions still read AIR below.
        assertEquals("Cancelled: nothing formed.", run("form 0 63 0 SNOW"));
        assertEquals("Cancelled: nothing formed.", run("form 1 63 0 ICE"));
        assertEquals("AIR\nAIR", run("block 0 63 0", "block 1 63 0"));
    }

    @ParameterizedTest
    @CsvSource({"removesnow, SNOW, AIR", "removeice, ICE, WATER", "removesnowblocks, SNOW_BLOCK, AIR"})
    void commandClearsItsBlocksInTheCube(String command, String from, String to) {
        // Around the player at 0 64 0 with radius 2, the first two blocks sit on corners of the
        // cube (offset 2 on every axis) and are cleared. The one at x 3 lies outside, so 2 blocks
        // change.
        run("setblock 2 62 -2 " + from, "setblock -2 66 2 " + from, "setblock 3 64 0 " + from);
        assertEquals("[Snowless] 2 blocks were changed in a radius of 2!", run(command + " 2"));
        assertEquals(to + "\n" + to + "\n" + from, run("block 2 62 -2", "block -2 66 2", "block 3 64 0"));
    }

    @Test
    void missingOrBadRadiusMeansTenAndTheMostIsHundred() {
        run("setblock 10 64 0 SNOW", "setblock 11 64 0 SNOW");
        // With no radius, the default of 10 reaches x 10 but not x 11.
        assertEquals("[Snowless] 1 blocks were changed in a radius of 10!", run("removesnow"));
        run("setblock 0 54 10 SNOW");
        // A radius that is not a number also means 10; 0 54 10 is ten down and ten along z, on the
        // edge of the cube.
        assertEquals("[Snowless] 1 blocks were changed in a radius of 10!", run("removesnow ten"));
        assertEquals("SNOW", run("block 11 64 0"));
        run("setblock 101 64 0 SNOW");
        // The radius is capped at 100: the snow left at x 11 is cleared and the block at x 101 is
        // out of reach, which gives one change.
        assertEquals("[Snowless] 1 blocks were changed in a radius of 100!", run("removesnow 101"));
    }

    @Test
    void withoutPermissionNothingChanges() {
        // deop makes the player's permission check fail, so the command is refused and the ice
        // stays.
        run("setblock 1 64 1 ICE", "deop");
        assertEquals("[Snowless] You don't have permission to do that.", run("removeice"));
        assertEquals("ICE", run("block 1 64 1"));
    }
}
