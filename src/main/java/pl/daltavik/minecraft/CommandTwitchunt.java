/*
 * Handles the /twitchunt command: it stores settings through DataManager, starts and stops the
 * bot's polls, and completes arguments through Paper's AsyncTabCompleteEvent. onCommand lowercases
 * the first word and switches on it. A missing or malformed value in any branch ends in usage, so
 * bad input changes nothing. complete builds the word list and filters it by the last typed word,
 * and CommandTwitchuntSpigot reuses it through TabCompleter.
 */
package pl.daltavik.minecraft;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

import com.destroystokyo.paper.event.server.AsyncTabCompleteEvent;

import pl.daltavik.DataManager;
import pl.daltavik.Twitchunt;
import pl.daltavik.twitch.Bot;
import pl.daltavik.twitch.PluginPollChoices;

// The /twitchunt command, completed through Paper's AsyncTabCompleteEvent.
public class CommandTwitchunt implements CommandExecutor, Listener {

    /**
     * Every path returns true, so Bukkit never prints its own usage text; bad input gets the
     * plugin's usage line instead.
     */
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        String prefix = Twitchunt.getPrefix();
        // With no arguments sub is empty, which matches no case and lands in default, so the
        // sender gets the usage line.
        String sub = args.length > 0 ? args[0].toLowerCase() : "";
        String value = args.length > 1 ? args[1] : null;
        switch (sub) {
            case "twitchmessages", "pollsinstastart" -> {
                // Only "true" or "false" in any case gets through; a null value fails both checks.
                // Without this, Boolean.parseBoolean would silently turn "maybe" into false.
                if (!"true".equalsIgnoreCase(value) && !"false".equalsIgnoreCase(value)) {
                    return usage(sender);
                }
                boolean enabled = Boolean.parseBoolean(value);
                if (sub.equals("twitchmessages")) {
                    DataManager.setTwitchMessages(enabled);
                } else {
                    DataManager.setPollInstaStart(enabled);
                }
                sender.sendMessage(prefix + sub + " set to " + enabled);
            }
            case "setpollduration", "setpollinterval", "setpollchoicesamount" -> {
                int number;
                try {
                    // Integer.parseInt also throws NumberFormatException on a null value, so a
                    // missing number gives usage as well.
                    number = Integer.parseInt(value);
                } catch (NumberFormatException e) {
                    return usage(sender);
                }
                if (sub.equals("setpollduration")) {
                    DataManager.setPollDuration(number);
                } else if (sub.equals("setpollinterval")) {
                    DataManager.setPollInterval(number);
                } else {
                    DataManager.setOptionsPerPoll(number);
                }
                // substring(3) drops the leading "set", so "setpollinterval 120" replies
                // "pollinterval set to 120, from the next poll on".
                sender.sendMessage(prefix + sub.substring(3) + " set to " + number + ", from the next poll on");
            }
            case "addhunted", "removehunted" -> {
                if (value == null) {
                    return usage(sender);
                }
                if (sub.equals("removehunted")) {
                    DataManager.removeHunted(value);
                    sender.sendMessage(prefix + value + " is no longer hunted");
                } else if (DataManager.addHunted(value)) {
                    sender.sendMessage(prefix + value + " is hunted now");
                } else {
                    sender.sendMessage(prefix + value + " is already hunted");
                }
            }
            case "start" -> {
                Bot.startPolls();
                sender.sendMessage(prefix + "Polls started");
            }
            case "stop" -> {
                Bot.stopPolls();
                sender.sendMessage(prefix + "Polls stopped");
            }
            case "reload" -> {
                // Effects disabled in the files must leave the polls, so the choices are read anew.
                PluginPollChoices.getPluginPollChoicesList().clear();
                // readConfigs returns false when a file cannot be read, and the reply points the
                // sender to the server log.
                sender.sendMessage(prefix + (DataManager.readConfigs() ? "Configs reloaded" : "Config read error, see the server log"));
            }
            default -> {
                return usage(sender);
            }
        }
        return true;
    }

    /**
     * Returns true so that callers can return it directly from onCommand.
     */
    private boolean usage(CommandSender sender) {
        sender.sendMessage(Twitchunt.getPrefix() + "Usage: /twitchunt <" + String.join("|", DataManager.getCommandTwitchuntArgsList()) + "> [value]");
        return true;
    }

    // Completion of the last word typed.
    protected List<String> complete(String[] args) {
        // The third and later words complete to nothing.
        List<String> words = List.of();
        if (args.length == 1) {
            words = DataManager.getCommandTwitchuntArgsList();
        } else if (args.length == 2) {
            switch (args[0].toLowerCase()) {
                case "twitchmessages", "pollsinstastart" -> words = DataManager.getCommandTwitchuntChoicesArgsList();
                case "addhunted" -> words = Bukkit.getOnlinePlayers().stream().map(Player::getName).toList();
                case "removehunted" -> words = DataManager.getPluginHuntedStringPlayers();
            }
        }
        // The last word is the one being typed. An empty last word matches every candidate, and
        // "se" keeps only the three set commands.
        String typed = args[args.length - 1].toLowerCase();
        return words.stream().filter(word -> word.toLowerCase().startsWith(typed)).toList();
    }

    @EventHandler
    public void onAsyncTabComplete(AsyncTabCompleteEvent event) {
        String buffer = event.getBuffer();
        // Matches with or without the slash and in any case, and only once a space follows the
        // name, so completing the command name itself is left to the server.
        if (event.isCommand() && buffer.matches("(?i)/?twitchunt .*")) {
            // The -1 limit keeps a trailing empty string, so "/twitchunt " becomes [""] and every
            // subcommand is offered.
            event.setCompletions(complete(buffer.substring(buffer.indexOf(' ') + 1).split(" ", -1)));
            // Marks the event handled so the server does not compute its own completions over
            // these.
            event.setHandled(true);
        }
    }
}
