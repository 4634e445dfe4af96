// Stand-in for the Bukkit API: only what this project calls (see README).
package org.bukkit.event.block;

import org.bukkit.event.Event;

/**
 * A block forming in the world, as snow and ice do; a cancelled one does not form.
 */
public class BlockFormEvent extends Event {

    /**
     * This carries no block or new state, unlike Bukkit's BlockFormEvent.
     */
    private boolean cancelled = false;

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancel) {
        cancelled = cancel;
    }
}
