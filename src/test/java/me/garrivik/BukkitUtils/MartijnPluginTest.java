/*
 * Exercises the MartijnPlugin base class through an anonymous subclass running on StandInServer,
 * whose output goes into a byte buffer that the tests read back. enable() gives the plugin a
 * description parsed from inline plugin.yml text that also declares the hello command. The
 * overridden hooks record their calls in a shared list, and the tests compare that list to see
 * what the base class called and in what order. Flags such as useMetrics and saveInterval are set
 * before enable, because they change what enabling does.
 */
package me.garrivik.BukkitUtils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.junit.jupiter.api.Test;

import standin.StandInServer;

class MartijnPluginTest {

    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    /**
     * With autoflush on, each println reaches the buffer at once, so reading out right after a
     * call sees everything that call printed.
     */
    private final StandInServer server = new StandInServer(new PrintStream(out, true));
    private final List<String> calls = new ArrayList<String>();

    /** A plugin built on the base class, as its users write one. */
    private final MartijnPlugin plugin = new MartijnPlugin() {
        @Override
        public void onEnable() {
            enable();
        }

        @Override
        public void onDisable() {
            disable();
        }

        @Override
        public String getPrefix() {
            // The prefix goes in front of messages sent to a player, which is why
            // routesCommandsBySender expects "<T> hi".
            return "<T> ";
        }

        @Override
        public void load() {
            calls.add("load");
        }

        @Override
        public void save() {
            calls.add("save");
        }

        @Override
        public void readCommand(Player p, String c, String[] a) {
            calls.add("player " + c + " " + String.join(" ", a));
            sendMessage(p, "hi");
            noPerm(p);
        }

        @Override
        public void readConsoleCommand(String c, String[] a) {
            calls.add("console " + c + " " + String.join(" ", a));
        }
    };

    private void enable() {
        // Name Test and version 2 produce the [Test] tag and the "Test 2 enabled!" line, and hello
        // is the only command that the server passes to the plugin.
        String yaml = "name: Test\nversion: 2\nmain: none\ncommands: {hello: {}}";
        server.enable(plugin, new PluginDescriptionFile(new ByteArrayInputStream(yaml.getBytes())));
    }

    private String run(String line) {
        // Clearing the buffer first means the returned text holds only what this line printed.
        out.reset();
        server.run(line);
        return out.toString().trim();
    }

    @Test
    void enableRunsTheStepsInOrderThenSavesEveryInterval() {
        plugin.useMetrics = true;
        plugin.registerEvents = true;
        plugin.loadAtStartup = true;
        // With an interval of 3, the test expects no save after tick 2, one save at tick 3 after
        // one more tick, and a second save at tick 6 after three more ticks.
        plugin.saveInterval = 3;
        enable();
        assertNotNull(plugin.metrics);
        // The expected order of steps is events, then data, then the saving mechanism, then the
        // enabled line and the author line.
        assertEquals("[Test] Registering events...\n[Test] Loading data...\n[Test] Starting saving mechanism...\n"
                + "[Test] Test 2 enabled!\n[Test] Made by ExampleDev:)", out.toString().trim());
        run("tick 2");
        assertEquals("[load]", calls.toString());
        run("tick 1");
        assertEquals("[load, save]", calls.toString());
        run("tick 3");
        assertEquals("[load, save, save]", calls.toString());
        // Resetting here keeps any tick output out of the disable check.
        out.reset();
        server.stop();
        assertEquals("[Test] Test 2 disabled.\n[Test] Made by ExampleDev:)", out.toString().trim());
    }

    @Test
    void enableSkipsTheStepsThatAreOff() {
        enable();
        assertEquals("[Test] Test 2 enabled!\n[Test] Made by ExampleDev:)", out.toString().trim());
        // No save interval and loadAtStartup left off, so five ticks leave the call list empty.
        run("tick 5");
        assertNull(plugin.metrics);
        assertEquals("[]", calls.toString());
    }

    @Test
    void logsToTheConsoleAndTheMinecraftLogger() {
        List<String> records = new ArrayList<String>();
        Handler handler = new Handler() {
            public void publish(LogRecord r) {
                records.add(r.getLevel() + " " + r.getMessage());
            }

            public void flush() {
            }

            public void close() {
            }
        };
        // The handler captures the level and message of each record, so the test can see which
        // calls reach the Minecraft logger.
        Logger.getLogger("Minecraft").addHandler(handler);
        enable();
        out.reset();
        plugin.info("a");
        MartijnPlugin.infoStatic("b");
        plugin.warning("c");
        MartijnPlugin.warningStatic("d");
        plugin.severe("e");
        MartijnPlugin.severeStatic("f");
        plugin.log("g");
        Logger.getLogger("Minecraft").removeHandler(handler);
        // Info, warning and severe reach the Minecraft logger in both their instance and static
        // forms, tagged with the plugin name. log goes only to console output, which is why g
        // appears in out and not here.
        assertEquals("[INFO [Test] a, INFO [Test] b, WARNING [Test] c, WARNING [Test] d, SEVERE [Test] e, "
                + "SEVERE [Test] f]", records.toString());
        assertEquals("[Test] g", out.toString().trim());
    }

    @Test
    void schedulesTasksOnTheServer() {
        enable();
        StringBuilder ran = new StringBuilder();
        // Expected over five single ticks: r (delay 1, period 3) runs at ticks 1 and 4, d runs
        // once at tick 2, and i runs at ticks 2 and 4. So the one-number form waits and repeats by
        // that same count. Within a tick, tasks run in the order they were scheduled.
        plugin.scheduleDelayed(() -> ran.append("d"), 2);
        plugin.scheduleRepeating(() -> ran.append("r"), 1, 3);
        plugin.scheduleRepeating(() -> ran.append("i"), 2);
        for (int tick = 1; tick <= 5; tick++) {
            run("tick 1");
            ran.append("|");
        }
        assertEquals("r|di||ri||", ran.toString());
    }

    @Test
    void routesCommandsBySender() {
        enable();
        // The player typing hello reaches readCommand, which sends hi and then the no-permission
        // message, each with the prefix.
        assertEquals("<T> hi\n<T> You don't have permission to do that.", run("hello a b"));
        // Called directly with the console sender, onCommand routes to readConsoleCommand and is
        // expected to return false.
        assertFalse(plugin.onCommand(server.getConsoleSender(), new Command(), "hello", new String[] {"c"}));
        assertEquals("[player hello a b, console hello c]", calls.toString());
    }
}
