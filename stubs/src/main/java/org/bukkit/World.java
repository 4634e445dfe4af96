// Stand-in for the Bukkit API: only what this project calls (see README).
package org.bukkit;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;

/**
 * A named world holding a block type id by position; a position never set holds AIR.
 */
public class World {

    private final String name;
    private final Map<List<Integer>, Integer> typeIds = new HashMap<List<Integer>, Integer>();

    public World(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public Block getBlockAt(int x, int y, int z) {
        return new Block(typeIds, Arrays.asList(x, y, z));
    }
}
