// Stand-in for the plugin-metrics client that MartijnPlugin starts. It sends nothing anywhere.
package me.garrivik.BukkitUtils;

import java.io.IOException;

import org.bukkit.plugin.Plugin;

public class Metrics {

    public Metrics(Plugin plugin) throws IOException {
    }

    public void start() {
    }
}
