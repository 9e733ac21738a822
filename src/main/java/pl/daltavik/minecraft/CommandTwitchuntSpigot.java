package pl.daltavik.minecraft;

import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;

// Spigot has no AsyncTabCompleteEvent: the same command, completed through TabCompleter.
public class CommandTwitchuntSpigot extends CommandTwitchunt implements TabCompleter {

    /**
     * Bukkit passes the words after the label already split, the same shape complete() gets on
     * Paper.
     */
    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        return complete(args);
    }
}
