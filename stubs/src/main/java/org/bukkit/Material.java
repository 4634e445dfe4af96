// Stand-in for the Bukkit API: only what this project calls (see README).
package org.bukkit;

/**
 * The materials Snowless uses, with their numeric block ids from before 1.13.
 */
public enum Material {
    AIR(0), WATER(8), SNOW(78), ICE(79), SNOW_BLOCK(80);

    private final int id;

    Material(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
