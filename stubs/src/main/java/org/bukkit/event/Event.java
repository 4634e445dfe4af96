// Stand-in for the Bukkit API: only what this project calls (see README).
package org.bukkit.event;

public abstract class Event {
}
