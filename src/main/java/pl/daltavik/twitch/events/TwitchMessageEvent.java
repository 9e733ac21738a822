/*
 * Broadcasts Twitch chat messages to the server while listening is on, leaving out senders on the
 * blocked list.
 */
package pl.daltavik.twitch.events;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;

import pl.daltavik.Twitchunt;

public class TwitchMessageEvent {
    private static boolean listen;
    /**
     * Starts empty and is replaced as a whole by setBlockedNicks, not changed in place.
     */
    private static List<String> blockedNicks = new ArrayList<>();

    public static void listenMessages(boolean enabled) {
        listen = enabled;
    }

    public static void setBlockedNicks(List<String> nicks) {
        blockedNicks = nicks;
    }

    // Called by the bot for every chat message; blocked nicks match whatever their case.
    public static void onMessage(String user, String message) {
        // An empty blocked list lets every sender through. The broadcast adds the plugin prefix,
        // as in "prefix + user: text".
        if (listen && blockedNicks.stream().noneMatch(user::equalsIgnoreCase)) {
            Bukkit.broadcastMessage(Twitchunt.getPrefix() + user + ": " + message);
        }
    }
}
