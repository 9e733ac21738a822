// Stand-in of the Paper API, not the real one.
package org.bukkit;

import java.util.Collection;
import java.util.logging.Logger;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {
    private static Server server;

    public static void setServer(Server s) { server = s; }
    public static Server getServer() { return server; }
    public static PluginManager getPluginManager() { return server.getPluginManager(); }
    public static BukkitScheduler getScheduler() { return server.getScheduler(); }
    public static Logger getLogger() { return server.getLogger(); }
    public static Player getPlayerExact(String name) { return server.getPlayerExact(name); }
    public static Collection<Player> getOnlinePlayers() { return server.getOnlinePlayers(); }
    public static int broadcastMessage(String message) { return server.broadcastMessage(message); }
    public static ConsoleCommandSender getConsoleSender() { return server.getConsoleSender(); }
    public static boolean dispatchCommand(CommandSender sender, String line) { return server.dispatchCommand(sender, line); }
}
