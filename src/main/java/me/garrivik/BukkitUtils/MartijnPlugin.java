/*
 * Base class for plugins, giving a startup sequence driven by public flags, console and logger
 * output tagged with the plugin name, scheduler shortcuts, command dispatch to player and console
 * hooks, and prefixed player messages. enable() stores the instance in a static field that the
 * static logging helpers read, so those helpers need enable() to have run first. load and save are
 * empty hooks; enable calls load and the repeating task calls save.
 */
package me.garrivik.BukkitUtils;

import java.io.IOException;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

abstract public class MartijnPlugin extends JavaPlugin implements Listener {

    public final Logger logger = Logger.getLogger("Minecraft");

    /**
     * Returns the instance last passed through enable(), or null before that; the static helpers
     * call methods on it directly, so they throw NullPointerException until then.
     */
    public static MartijnPlugin getStatic() {
        return running;
    }

    private static MartijnPlugin running = null;

    /**
     * These flags are read only inside enable(), so they must be set before it runs; saveInterval
     * is in server ticks, and zero or less turns periodic saving off.
     */
    public boolean loadAtStartup = false;
    public boolean useMetrics = false;
    public boolean registerEvents = false;
    public long saveInterval = 0L;
    public Metrics metrics = null;

    /**
     * The static instance is set first so that metrics, listeners and load can already reach
     * getStatic; load runs before the save task is scheduled, and the first save comes one full
     * interval after enabling.
     */
    public void enable() {
        running = this;
        if (useMetrics) {
            startMetrics();
        }
        if (registerEvents) {
            registerEvents();
        }
        if (loadAtStartup) {
            log("Loading data...");
            load();
        }
        if (saveInterval > 0L) {
            log("Starting saving mechanism...");
            scheduleRepeating(new Runnable() {
                @Override
                public void run() {
                    save();
                }
            }, saveInterval);
        }
        log(getDescription().getName() + " " + getDescription().getVersion() + " enabled!");
        log("Made by " + ChatColor.GREEN + "ExampleDev" + ChatColor.WHITE + ":)");
    }

    public void disable() {
        log(getDescription().getName() + " " + getDescription().getVersion() + " disabled.");
        log("Made by " + ChatColor.GREEN + "ExampleDev" + ChatColor.WHITE + ":)");
    }

    public String getPrefix() {
        return "";
    }

    /**
     * Short static aliases for the chat formatting codes, for building coloured messages.
     */
    public static ChatColor aqua = ChatColor.AQUA;
    public static ChatColor black = ChatColor.BLACK;
    public static ChatColor blue = ChatColor.BLUE;
    public static ChatColor bold = ChatColor.BOLD;
    public static ChatColor dark_aqua = ChatColor.DARK_AQUA;
    public static ChatColor dark_blue = ChatColor.DARK_BLUE;
    public static ChatColor dark_gray = ChatColor.DARK_GRAY;
    public static ChatColor dark_green = ChatColor.DARK_GREEN;
    public static ChatColor dark_purple = ChatColor.DARK_PURPLE;
    public static ChatColor dark_red = ChatColor.DARK_RED;
    public static ChatColor gold = ChatColor.GOLD;
    public static ChatColor gray = ChatColor.GRAY;
    public static ChatColor green = ChatColor.GREEN;
    public static ChatColor italic = ChatColor.ITALIC;
    public static ChatColor light_purple = ChatColor.LIGHT_PURPLE;
    public static ChatColor magic = ChatColor.MAGIC;
    public static ChatColor red = ChatColor.RED;
    public static ChatColor reset = ChatColor.RESET;
    public static ChatColor strikethrough = ChatColor.STRIKETHROUGH;
    public static ChatColor underline = ChatColor.UNDERLINE;
    public static ChatColor white = ChatColor.WHITE;
    public static ChatColor yellow = ChatColor.YELLOW;

    /**
     * Goes through the console sender so colour codes are kept, whereas info, warning and severe
     * go through the shared "Minecraft" logger.
     */
    public void log(String msg) {
        getServer().getConsoleSender().sendMessage(ChatColor.WHITE + "[" + getDescription().getName() + "] " + msg);
    }

    public static void logStatic(String msg) {
        getStatic().log(msg);
    }

    public void info(String msg) {
        logger.info("[" + getDescription().getName() + "] " + msg);
    }

    public static void infoStatic(String msg) {
        getStatic().info(msg);
    }

    public void warning(String msg) {
        logger.warning("[" + getDescription().getName() + "] " + msg);
    }

    public static void warningStatic(String msg) {
        getStatic().warning(msg);
    }

    public void severe(String msg) {
        logger.severe("[" + getDescription().getName() + "] " + msg);
    }

    public static void severeStatic(String msg) {
        getStatic().severe(msg);
    }

    public void registerEvents() {
        log("Registering events...");
        // Passes this as both listener and owning plugin, so handlers declared on the subclass get
        // registered.
        getServer().getPluginManager().registerEvents(this, this);
    }

    public void startMetrics() {
        // An IOException from either step is dropped: if construction throws, metrics stays null;
        // if start throws, it holds the unstarted object.
        try {
            metrics = new Metrics(this);
            metrics.start();
        } catch (IOException e) {
        }
    }

    public void scheduleDelayed(Runnable r, long delay) {
        Bukkit.getScheduler().scheduleSyncDelayedTask(this, r, delay);
    }

    /**
     * Delay and interval are in server ticks, and the task runs on the main server thread.
     */
    public void scheduleRepeating(Runnable r, long delay, long interval) {
        Bukkit.getScheduler().scheduleSyncRepeatingTask(this, r, delay, interval);
    }

    /**
     * The interval doubles as the initial delay, so the first run comes after one interval rather
     * than at once.
     */
    public void scheduleRepeating(Runnable r, long interval) {
        Bukkit.getScheduler().scheduleSyncRepeatingTask(this, r, interval, interval);
    }

    /**
     * Players go to readCommand and every other sender, such as the console, to
     * readConsoleCommand; false is returned for every command, whatever the hooks do.
     */
    public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
        if (sender instanceof Player) {
            readCommand((Player) sender, commandLabel, args);
        } else {
            readConsoleCommand(commandLabel, args);
        }
        return false;
    }

    public void readCommand(Player player, String command, String[] args) {
    }

    public void readConsoleCommand(String command, String[] args) {
    }

    public void noPerm(Player p) {
        noPerm(p, true);
    }

    public void noPerm(Player p, boolean prefix) {
        sendMessage(p, getNoPermMessage(), prefix);
    }

    public String getNoPermMessage() {
        return ChatColor.RED + "You don't have permission to do that.";
    }

    public void sendMessage(Player p, String msg) {
        sendMessage(p, msg, true);
    }

    /**
     * White is inserted after the prefix so a coloured prefix does not tint the message; getPrefix
     * is empty unless a subclass overrides it.
     */
    public void sendMessage(Player p, String msg, boolean prefix) {
        if (prefix) {
            p.sendMessage(getPrefix() + ChatColor.WHITE + msg);
        } else {
            p.sendMessage(ChatColor.WHITE + msg);
        }
    }

    public void load() {
    }

    public void save() {
    }

}
