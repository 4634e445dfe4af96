/*
 * Checks SimpleLocation: rounding, a round trip through its p-separated string and back through a
 * Location, and a position comparison that leaves out yaw and pitch.
 */
package me.garrivik.BukkitUtils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.Location;
import org.bukkit.World;
import org.junit.jupiter.api.Test;

class SimpleLocationTest {

    @Test
    void roundsAndSurvivesAStringAndLocationRoundTrip() {
        World world = new World("world");
        SimpleLocation simple = new SimpleLocation(new Location(world, 10.3, 64.2, -3.7, 100f, 30f));
        // Expected rounding: x, y and z go to the nearest 0.5 (10.3 to 10.5, -3.7 to -3.5), and
        // yaw and pitch go to steps of 45 (100 to 90, 30 to 45).
        simple.round();
        assertEquals("10.5p64.0p-3.5p90.0p45.0", simple.toString());
        assertEquals(simple, SimpleLocation.fromString(simple.toString()));
        Location back = simple.makeLocation(world);
        // makeLocation is expected to use the exact world object passed in.
        assertSame(world, back.getWorld());
        assertEquals(simple, new SimpleLocation(back));
    }

    @Test
    void equalsPositionIgnoresTheFacing() {
        SimpleLocation a = new SimpleLocation(1, 2, 3, 0f, 0f);
        SimpleLocation turned = new SimpleLocation(1, 2, 3, 90f, 0f);
        assertTrue(a.equalsPosition(turned));
        assertFalse(a.equals(turned));
        assertFalse(a.equalsPosition(new SimpleLocation(1, 2, 4, 0f, 0f)));
    }
}
