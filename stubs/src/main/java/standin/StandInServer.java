// Stand-in for a Minecraft server that runs the Bukkit API: it does the host's part for one
// plugin, one world and one player, and no more (see README).
package standin;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockFormEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * Loads the plugin that plugin.yml names, enables it, then takes typed lines until "stop" or the
 * end of input and disables it. Lines: setblock X Y Z MATERIAL, block X Y Z, form X Y Z MATERIAL,
 * tick N, op, deop, and any command that plugin.yml declares, typed by the one player.
 */
public class StandInServer implements Server {

    private final PrintStream out;
    private final World world = new World("world");
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final ConsoleCommandSender console = this::print;
    private final UUID playerId = UUID.randomUUID();
    private boolean op = true;
    private JavaPlugin plugin;

    private final Player player = new Player() {
        public UUID getUniqueId() {
            return playerId;
        }

        public String getName() {
            return "Player";
        }

        // Every permission follows op alone; on Bukkit, op does not grant a permission declared
        // default false.
        public boolean hasPermission(String name) {
            return op;
        }

        public Location getLocation() {
            return new Location(world, 0, 64, 0, 0f, 0f);
        }

        public void sendMessage(String message) {
            print(message);
        }
    };

    public StandInServer(PrintStream out) {
        this.out = out;
    }

    public ConsoleCommandSender getConsoleSender() {
        return console;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    /**
     * Creates the class that plugin.yml on the classpath names as main, and enables it.
     */
    public JavaPlugin start() throws ReflectiveOperationException {
        PluginDescriptionFile description = new PluginDescriptionFile(getClass().getResourceAsStream("/plugin.yml"));
        return enable((JavaPlugin) Class.forName(description.getMain()).newInstance(), description);
    }

    public JavaPlugin enable(JavaPlugin plugin, PluginDescriptionFile description) {
        this.plugin = plugin;
        Bukkit.setServer(this);
        plugin.init(this, description);
        plugin.onEnable();
        return plugin;
    }

    public void stop() {
        plugin.onDisable();
    }

    public void run(String line) {
        String[] words = line.trim().replaceFirst("^/", "").split("\\s+");
        String[] args = Arrays.copyOfRange(words, 1, words.length);
        if (words[0].equals("setblock")) {
            blockAt(args).setTypeIdAndData(Material.valueOf(args[3]).getId(), (byte) 0, true);
        } else if (words[0].equals("block")) {
            int id = blockAt(args).getTypeId();
            for (Material material : Material.values()) {
                if (material.getId() == id) {
                    print(material.name());
                }
            }
        } else if (words[0].equals("form")) {
            // The event is fired with no block, so listeners cannot tell what forms; Bukkit's
            // event names the block and its new state.
            BlockFormEvent event = new BlockFormEvent();
            pluginManager.callEvent(event);
            if (!event.isCancelled()) {
                run("setblock " + String.join(" ", args));
            }
            print(event.isCancelled() ? "Cancelled: nothing formed." : "Formed.");
        } else if (words[0].equals("tick")) {
            for (int i = Integer.parseInt(args[0]); i > 0; i--) {
                scheduler.tick();
            }
        } else if (words[0].equals("op") || words[0].equals("deop")) {
            op = words[0].equals("op");
        } else if (plugin.getDescription().getCommands().containsKey(words[0].toLowerCase())) {
            plugin.onCommand(player, new Command(), words[0], args);
        } else if (!words[0].isEmpty()) {
            print("Unknown command.");
        }
    }

    private Block blockAt(String[] args) {
        return world.getBlockAt(Integer.parseInt(args[0]), Integer.parseInt(args[1]), Integer.parseInt(args[2]));
    }

    /**
     * Prints what the console or the player is sent, without its colour codes.
     */
    private void print(String message) {
        out.println(message.replaceAll("\u00A7.", ""));
    }

    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer(System.out);
        server.start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = in.readLine()) != null && !line.trim().equals("stop")) {
            try {
                server.run(line);
            } catch (RuntimeException e) {
                server.print("Could not run '" + line + "': " + e);
            }
        }
        server.stop();
    }
}
