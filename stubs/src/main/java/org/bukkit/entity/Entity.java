// Stand-in for the Bukkit API: only what this project calls (see README).
package org.bukkit.entity;

import java.util.UUID;

public interface Entity {

    UUID getUniqueId();
}
