// Stand-in for Paper's org.bukkit.Bukkit: every static call is answered by the stand-in server (standin.Host).
package org.bukkit;

import java.util.Collection;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;

import standin.Host;
import standin.Inv;

public final class Bukkit {
    private Bukkit() {
    }

    public static Collection<? extends Player> getOnlinePlayers() {
        return Host.get().getOnlinePlayers();
    }

    public static PluginManager getPluginManager() {
        return Host.get().plugins;
    }

    public static BukkitScheduler getScheduler() {
        return Host.get().scheduler;
    }

    public static World getWorld(String name) {
        return Host.get().world(name);
    }

    public static boolean dispatchCommand(CommandSender sender, String commandLine) {
        return Host.get().dispatch(sender, commandLine);
    }

    public static ConsoleCommandSender getConsoleSender() {
        return Host.get().console;
    }

    /**
     * The owner is dropped here, so the inventory has no holder; Paper keeps it and returns it
     * from getHolder.
     */
    public static Inventory createInventory(InventoryHolder owner, int size, String title) {
        return new Inv(size, title);
    }

    public static ScoreboardManager getScoreboardManager() {
        return Host.get().board;
    }

    public static Server getServer() {
        return Host.get();
    }

    /**
     * These three answers are fixed here, while Paper reports the running server's own values.
     */
    public static String getName() {
        return "StandIn";
    }

    public static String getVersion() {
        return "stand-in (MC: 1.21.11)";
    }

    public static boolean getOnlineMode() {
        return false;
    }
}
