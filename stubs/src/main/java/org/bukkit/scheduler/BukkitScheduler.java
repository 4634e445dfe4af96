// Stand-in for the Bukkit API: only what this project calls (see README).
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

/**
 * Keeps each task with the tick it is due at; tick() lets one server tick pass and runs what is
 * due. A repeating task is due again a period later, a delayed one runs once.
 */
public class BukkitScheduler {

    private static class Task {
        Runnable runnable;
        long due;
        long period;
    }

    private final List<Task> tasks = new ArrayList<Task>();
    private long currentTick = 0;

    /**
     * This returns no task id; Bukkit's returns the id, or -1 on failure.
     */
    public void scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
        scheduleSyncRepeatingTask(plugin, task, delay, 0);
    }

    public void scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
        Task t = new Task();
        t.runnable = task;
        t.due = currentTick + Math.max(delay, 1);
        t.period = period;
        tasks.add(t);
    }

    public void tick() {
        currentTick++;
        for (Task t : new ArrayList<Task>(tasks)) {
            if (t.due <= currentTick) {
                t.runnable.run();
                if (t.period > 0) {
                    t.due += t.period;
                } else {
                    tasks.remove(t);
                }
            }
        }
    }
}
