// Stand-in of the Paper API, not the real one.
package org.bukkit;

import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Logger;
import com.destroystokyo.paper.event.server.AsyncTabCompleteEvent;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

// The host's state: one world, the players online, the commands the plug-ins declare.
public class Server {
    private static final Logger logger = Logger.getLogger("Minecraft");
    private static final PluginManager pluginManager = new PluginManager();
    private static final BukkitScheduler scheduler = new BukkitScheduler();
    private static final CommandSender console = new CommandSender() {
        public void sendMessage(String message) { System.out.println(message); }
        public String getName() { return "CONSOLE"; }
    };
    private static final World world = new World();
    private static final Map<String, Player> players = Collections.synchronizedMap(new TreeMap<>(String.CASE_INSENSITIVE_ORDER));
    private static final Map<String, PluginCommand> commands = new ConcurrentHashMap<>();

    public static Logger getLogger() { return logger; }
    public static PluginManager getPluginManager() { return pluginManager; }
    public static BukkitScheduler getScheduler() { return scheduler; }
    public static CommandSender getConsoleSender() { return console; }
    public static void addPlayer(String name) { players.put(name, new Player(name, new Location(world, 0.5, 64, 0.5))); }
    public static Player getPlayerExact(String name) { return players.get(name); }
    /**
     * A copy taken at call time, where Bukkit returns a live view of the online players.
     */
    public static Collection<Player> getOnlinePlayers() { return List.copyOf(players.values()); }
    public static void addCommand(PluginCommand command) { commands.put(command.getName(), command); }
    public static PluginCommand getPluginCommand(String name) { return commands.get(name.toLowerCase()); }

    public static void broadcastMessage(String message) {
        console.sendMessage(message);
        getOnlinePlayers().forEach(p -> p.sendMessage(message));
    }

    public static boolean dispatchCommand(CommandSender sender, String line) {
        String[] words = line.replaceFirst("^/", "").split(" ", -1);
        PluginCommand command = getPluginCommand(words[0]);
        // A disabled plug-in's command reads as unknown here, where Bukkit's PluginCommand throws
        // a CommandException; no permission is checked either.
        if (command == null || !command.getPlugin().isEnabled()) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return false;
        }
        return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    // As Paper does: AsyncTabCompleteEvent first, then the command's completer.
    public static List<String> tabComplete(CommandSender sender, String buffer) {
        AsyncTabCompleteEvent event = new AsyncTabCompleteEvent(buffer, true);
        pluginManager.callEvent(event);
        String[] words = buffer.replaceFirst("^/", "").split(" ", -1);
        PluginCommand command = getPluginCommand(words[0]);
        return event.isHandled() || command == null ? event.getCompletions() : command.tabComplete(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }
}
