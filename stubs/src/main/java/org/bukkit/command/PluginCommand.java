// Stand-in of the Paper API, not the real one.
package org.bukkit.command;

import java.util.List;
import org.bukkit.plugin.Plugin;

public class PluginCommand extends Command {
    private final Plugin plugin;
    private CommandExecutor executor;

    public PluginCommand(String name, Plugin plugin) {
        super(name);
        this.plugin = plugin;
    }

    public Plugin getPlugin() { return plugin; }
    public void setExecutor(CommandExecutor executor) { this.executor = executor; }

    public boolean execute(CommandSender sender, String label, String[] args) {
        // No enabled or permission check here, unlike Bukkit.
        return executor != null && executor.onCommand(sender, this, label, args);
    }

    // An executor that is a TabCompleter completes its command.
    public List<String> tabComplete(CommandSender sender, String alias, String[] args) {
        return executor instanceof TabCompleter c ? c.onTabComplete(sender, this, alias, args) : List.of();
    }
}
