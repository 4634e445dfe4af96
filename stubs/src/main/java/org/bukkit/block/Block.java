// Stand-in for the Bukkit API: only what this project calls (see README).
package org.bukkit.block;

import java.util.List;
import java.util.Map;

/**
 * One position of a world: reads and changes the type id the world holds there. The data value
 * and physics are not kept.
 */
public class Block {

    private final Map<List<Integer>, Integer> typeIds;
    private final List<Integer> position;

    public Block(Map<List<Integer>, Integer> typeIds, List<Integer> position) {
        this.typeIds = typeIds;
        this.position = position;
    }

    public int getTypeId() {
        Integer id = typeIds.get(position);
        return id == null ? 0 : id;
    }

    public void setTypeIdAndData(int type, byte data, boolean applyPhysics) {
        typeIds.put(position, type);
    }
}
