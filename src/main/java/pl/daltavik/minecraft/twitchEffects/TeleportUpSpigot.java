package pl.daltavik.minecraft.twitchEffects;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

import pl.daltavik.DataManager;
import pl.daltavik.Twitchunt;

/**
 * Teleports each hunted player straight up with plain teleport, in two strengths.
 */
public class TeleportUpSpigot {
    public static void effectTeleportUpSpigot() {

        List<Player> huntedPlayers = DataManager.getPluginHuntedPlayers();
        // The height is added to the player's position when the task runs.
        for (Player hunted : huntedPlayers) {

            // Spigot has no teleportAsync, so plain teleport, 3 blocks up.
            Bukkit.getScheduler().runTask(Twitchunt.getPlugin(), () -> hunted.teleport(hunted.getLocation().add(0, 3, 0)));
        }
    }

    /**
     * Same loop as effectTeleportUpSpigot but six blocks, so a landing from higher up hurts more.
     */
    public static void effectTeleportUpSpigotv2() {

        List<Player> huntedPlayers = DataManager.getPluginHuntedPlayers();
        for (Player hunted : huntedPlayers) {

            // Same as effectTeleportUpSpigot but 6 blocks up.
            Bukkit.getScheduler().runTask(Twitchunt.getPlugin(), () -> hunted.teleport(hunted.getLocation().add(0, 6, 0)));
        }
    }
}
