/*
 * Moves each hunted player straight up, 3 blocks in the base method and 6 in v2, using Paper's
 * teleportAsync from a main-thread task.
 */
package pl.daltavik.minecraft.twitchEffects;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

import pl.daltavik.DataManager;
import pl.daltavik.Twitchunt;

public class TeleportUp {
    public static void effectTeleportUp() {

        List<Player> huntedPlayers = DataManager.getPluginHuntedPlayers();
        for (Player hunted : huntedPlayers) {

            // The location, including yaw and pitch, is read when the task runs, so the lift
            // starts from where the player stands at that moment.
            Bukkit.getScheduler().runTask(Twitchunt.getPlugin(), () -> hunted.teleportAsync(hunted.getLocation().add(0, 3, 0)));

        }
    }

    public static void effectTeleportUpv2() {

        List<Player> huntedPlayers = DataManager.getPluginHuntedPlayers();
        for (Player hunted : huntedPlayers) {

            Bukkit.getScheduler().runTask(Twitchunt.getPlugin(), () -> hunted.teleportAsync(hunted.getLocation().add(0, 6, 0)));

        }
    }
}
