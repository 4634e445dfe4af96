// Stand-in for the Bukkit API: only what this project calls (see README).
package org.bukkit;

import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {

    private static Server server;

    public static void setServer(Server server) {
        // This replaces any earlier server, whereas Bukkit's setServer throws once a server is
        // set.
        Bukkit.server = server;
    }

    public static BukkitScheduler getScheduler() {
        return server.getScheduler();
    }
}
