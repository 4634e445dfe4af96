// Stand-in for the Bukkit API: only what this project calls (see README).
package org.bukkit.command;

public interface CommandSender {

    void sendMessage(String message);
}
