/*
 * Checks Parse, which holds a list of items as a bracketed rope. Splitting happens only on commas
 * outside nested brackets, and an index out of range gives null. Numbers, maps, locations and
 * nested Parse objects become items and can be read back from the rope.
 */
package me.garrivik.BukkitUtils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.World;
import org.junit.jupiter.api.Test;

class ParseTest {

    @Test
    void splitsARopeOnTopLevelCommasAndJoinsItBack() {
        Parse parse = new Parse("(a,(b,c),d)");
        assertEquals(3, parse.size());
        assertEquals("(b,c)", parse.get(1));
        // Index 3 is past the three items and -1 is before the first; both give null rather than
        // throwing.
        assertNull(parse.get(3));
        assertNull(parse.get(-1));
        assertEquals("(a,(b,c),d)", parse.getRope());
    }

    @Test
    void turnsValuesIntoItems() {
        Map<String, Integer> map = new LinkedHashMap<String, Integer>();
        map.put("k", 1);
        map.put("l", 2);
        Parse parse = new Parse(Arrays.asList(1, "x", 2.5, true, null));
        parse.add(map);
        parse.add(new Location(new World("World"), 1, 2, 3, 90f, 0f));
        parse.add(new Parse("(y,z)"));
        // null becomes an empty item, a map becomes one pair per entry in insertion order, and a
        // Location becomes (world,x,y,z) without yaw or pitch.
        assertEquals("(1,x,2.5,true,,((k,1),(l,2)),(world,1.0,2.0,3.0),(y,z))", parse.getRope());
        // Two copies of the location item go into a rope, which is parsed again; the same two
        // items are expected back.
        Parse locations = new Parse(new Parse(Arrays.asList(parse.get(6), parse.get(6))).getRope());
        assertEquals(Arrays.asList(parse.get(6), parse.get(6)), locations.getContents());
    }
}
