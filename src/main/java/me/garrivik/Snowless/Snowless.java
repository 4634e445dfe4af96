/*
 * Stops blocks from forming anywhere by cancelling every form event, and handles three player
 * commands that clear snow, snow blocks or ice in a cube around the player. readCommand checks the
 * matching permission, reads an optional radius and calls replace, which swaps one material for
 * another and returns how many blocks changed. That count is then sent back to the player.
 */
package me.garrivik.Snowless;

import me.garrivik.BukkitUtils.MartijnPlugin;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.block.BlockFormEvent;

public class Snowless extends MartijnPlugin {

    /**
     * Used when no argument is given or the argument fails to parse; maxRadius caps a parsed
     * value, so an argument of 500 becomes 100.
     */
    static int defaultRadius = 10;
    static int maxRadius = 100;

    @Override
    public void onEnable() {
        loadAtStartup = false;
        useMetrics = true;
        registerEvents = true;
        saveInterval = 0L;
        enable();
    }

    @Override
    public void onDisable() {
        disable();
    }

    @EventHandler
    public void onBlockForm(BlockFormEvent event) {
        // Cancelling each BlockFormEvent keeps new snow and ice from appearing; the commands only
        // clear what already exists.
        event.setCancelled(true);
    }

    @Override
    public void readCommand(Player player, String command, String[] args) {
        if (command.equalsIgnoreCase("removesnow")) {
            if (player.hasPermission("snowless.removesnow")) {
                int radius = defaultRadius;
                if (args.length > 0) {
                    try {
                        // Non-numeric input such as "abc" throws and falls back to 10. Only the
                        // upper bound is capped: with a negative value each loop in replace starts
                        // past its end, so nothing is scanned and 0 is reported.
                        radius = Math.min(Integer.parseInt(args[0]), maxRadius);
                    } catch (Exception e) {
                        radius = defaultRadius;
                    }
                }
                sendMessage(player, ChatColor.GREEN + ""
                        + replace(player.getLocation(), radius, Material.SNOW, Material.AIR)
                        + " blocks were changed in a radius of " + radius + "!");
            } else {
                noPerm(player);
            }
        } else if (command.equalsIgnoreCase("removeice")) {
            if (player.hasPermission("snowless.removeice")) {
                int radius = defaultRadius;
                if (args.length > 0) {
                    try {
                        radius = Math.min(Integer.parseInt(args[0]), maxRadius);
                    } catch (Exception e) {
                        radius = defaultRadius;
                    }
                }
                sendMessage(player, ChatColor.GREEN + ""
                        + replace(player.getLocation(), radius, Material.ICE, Material.WATER)
                        + " blocks were changed in a radius of " + radius + "!");
            } else {
                noPerm(player);
            }
        } else if (command.equalsIgnoreCase("removesnowblocks")) {
            if (player.hasPermission("snowless.removesnowblocks")) {
                int radius = defaultRadius;
                if (args.length > 0) {
                    try {
                        radius = Math.min(Integer.parseInt(args[0]), maxRadius);
                    } catch (Exception e) {
                        radius = defaultRadius;
                    }
                }
                sendMessage(player, ChatColor.GREEN + ""
                        + replace(player.getLocation(), radius, Material.SNOW_BLOCK, Material.AIR)
                        + " blocks were changed in a radius of " + radius + "!");
            } else {
                noPerm(player);
            }
        }
    }

    @Override
    public String getPrefix() {
        return ChatColor.WHITE + "[" + getDescription().getName() + "] ";
    }

    /**
     * Scans a cube with side 2*radius+1 centred on the block at loc and swaps each block of type
     * from for type to. Radius 10 gives at most 21*21*21 = 9261 blocks.
     */
    int replace(Location loc, int radius, Material from, Material to) {
        int fromId = from.getId();
        int toId = to.getId();
        int x = loc.getBlockX();
        int y = loc.getBlockY();
        int z = loc.getBlockZ();

        World world = loc.getWorld();
        int count = 0;

        if (world != null) {
            Block block;
            for (int xx = x - radius; xx <= x + radius; xx++) {
                // The vertical range is clamped to 0..255, so at y=5 with radius 10 only y 0 to 15
                // is scanned.
                for (int yy = Math.max(0, y - radius); yy <= Math.min(y + radius,
                        255); yy++) {

                    for (int zz = z - radius; zz <= z + radius; zz++) {
                        block = world.getBlockAt(xx, yy, zz);
                        if (block != null) {
                            if (block.getTypeId() == fromId) {
                                // The data value is reset to 0, and true asks Bukkit to apply
                                // physics so neighbouring blocks react.
                                block.setTypeIdAndData(toId, (byte) 0, true);
                                count++;
                            }
                        }
                    }
                }
            }
        }

        // This is 0 when loc has no world, because the scan is skipped.
        return count;

    }

}
