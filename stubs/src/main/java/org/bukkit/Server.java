// Stand-in of the Paper API, not the real one.
package org.bukkit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Logger;

import com.destroystokyo.paper.event.server.AsyncTabCompleteEvent;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

// The host's state: one world, the players online, the commands the plug-ins declare.
public class Server {
    private final Logger logger = Logger.getLogger("Minecraft");
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final ConsoleCommandSender console = new ConsoleCommandSender();
    private final World world = new World("world");
    private final Map<String, Player> players = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    private final Map<String, PluginCommand> commands = new ConcurrentHashMap<>();

    public Logger getLogger() { return logger; }
    public PluginManager getPluginManager() { return pluginManager; }
    public BukkitScheduler getScheduler() { return scheduler; }
    public ConsoleCommandSender getConsoleSender() { return console; }

    public synchronized Player addPlayer(String name) {
        return players.computeIfAbsent(name, n -> new Player(n, new Location(world, 0.5, 64, 0.5)));
    }
    public synchronized Player getPlayerExact(String name) { return players.get(name); }
    public synchronized Collection<Player> getOnlinePlayers() { return new ArrayList<>(players.values()); }

    public int broadcastMessage(String message) {
        console.sendMessage(message);
        getOnlinePlayers().forEach(p -> p.sendMessage(message));
        return players.size();
    }

    public void addCommand(PluginCommand command) { commands.put(command.getName(), command); }
    public PluginCommand getPluginCommand(String name) { return commands.get(name.toLowerCase()); }

    public boolean dispatchCommand(CommandSender sender, String line) {
        String[] words = line.replaceFirst("^/", "").split(" ", -1);
        PluginCommand command = getPluginCommand(words[0]);
        if (command == null || !command.getPlugin().isEnabled()) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return false;
        }
        return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    // As Paper does: AsyncTabCompleteEvent first, then the command's own completer.
    public List<String> tabComplete(CommandSender sender, String buffer) {
        AsyncTabCompleteEvent event = new AsyncTabCompleteEvent(sender, buffer, true);
        pluginManager.callEvent(event);
        if (event.isHandled()) {
            return event.getCompletions();
        }
        String[] words = buffer.replaceFirst("^/", "").split(" ", -1);
        PluginCommand command = getPluginCommand(words[0]);
        List<String> result = command == null ? null : command.tabComplete(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        return result == null ? List.of() : result;
    }
}
