// Stand-in for the Bukkit API: only what this project calls (see README).
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;

public interface Player extends Entity, CommandSender {

    String getName();

    boolean hasPermission(String name);

    Location getLocation();
}
