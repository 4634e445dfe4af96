/*
 * Checks the static helpers of BukkitUtils by their results: converting between lists and arrays,
 * joining with a separator, creating nested directories, matching a string against a comma list,
 * rounding to a multiple, and the range of random integers. Each test calls the helpers directly,
 * with no server.
 */
package me.garrivik.BukkitUtils;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.TreeSet;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class BukkitUtilsTest {

    @Test
    void convertsCombinesAndCreatesDirectories(@TempDir Path dir) {
        ArrayList<String> list = new ArrayList<String>(Arrays.asList("a", "b"));
        String[] array = BukkitUtils.convertObjects(list);
        assertArrayEquals(new String[] {"a", "b"}, array);
        assertEquals(list, BukkitUtils.convertObjects(new String[] {"a", "b"}));
        assertEquals("a, b", BukkitUtils.combine(list, ", "));
        // Joining an empty list is expected to give an empty string, not the separator.
        assertEquals("", BukkitUtils.combine(new ArrayList<String>(), ", "));
        // Neither x nor y exists beforehand, so the check below expects the parent folder to be
        // made as well.
        BukkitUtils.createDirectory(dir + "/x/y");
        assertTrue(new File(dir + "/x/y").isDirectory());
    }

    @Test
    void matchesEntriesExactlyOrFollowedByASpace() {
        // The match ignores case, so Tp counts as the entry tp.
        assertTrue(BukkitUtils.equalsParsed("Tp", "spawn,tp"));
        // equalsParsed matches whole entries only, so a trailing argument makes it fail.
        assertFalse(BukkitUtils.equalsParsed("tp home", "spawn,tp"));
        assertTrue(BukkitUtils.equalsParsedOrStartsWithSpace("Tp", "spawn,tp"));
        assertTrue(BukkitUtils.equalsParsedOrStartsWithSpace("TP home", "spawn,tp"));
        // A prefix without the space is rejected: tphome does not count as tp followed by more
        // words.
        assertFalse(BukkitUtils.equalsParsedOrStartsWithSpace("tphome", "spawn,tp"));
    }

    @Test
    void roundsToTheNearestMultiple() {
        // Each result is the nearest multiple of the step: 7.3 is 0.2 from 7.5 and 0.3 from 7.0;
        // 100 is 10 from 90 and 35 from 135; 18 goes to 20 and 17 to 15.
        assertEquals(7.5, BukkitUtils.round(7.3, 0.5));
        assertEquals(90f, BukkitUtils.round(100f, 45f));
        assertEquals(20, BukkitUtils.round(18, 5));
        assertEquals(15L, BukkitUtils.round(17L, 5L));
    }

    @Test
    void randomIntReachesBothEndsAndNoFurther() {
        // TreeSet keeps the values sorted, so the string comparisons below do not depend on the
        // order of the draws.
        TreeSet<Integer> seen = new TreeSet<Integer>();
        TreeSet<Integer> seenFrom = new TreeSet<Integer>();
        // A thousand draws make missing a value very unlikely, so both ranges are expected to
        // include both ends: 0 to 3 and 5 to 7.
        for (int i = 0; i < 1000; i++) {
            seen.add(BukkitUtils.randomInt(3));
            seenFrom.add(BukkitUtils.randomInt(5, 7));
        }
        assertEquals("[0, 1, 2, 3]", seen.toString());
        assertEquals("[5, 6, 7]", seenFrom.toString());
    }
}
