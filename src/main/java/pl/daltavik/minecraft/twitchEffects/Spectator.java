/*
 * Switches each hunted player to spectator mode and back after a delay of 100 ticks (5 s), or 200
 * ticks (10 s) in the v2 method.
 */
package pl.daltavik.minecraft.twitchEffects;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.entity.Player;

import pl.daltavik.DataManager;
import pl.daltavik.Twitchunt;

public class Spectator {
    public static void effectSpectator() {

        List<Player> huntedPlayers = DataManager.getPluginHuntedPlayers();
        for (Player hunted : huntedPlayers) {

            Bukkit.getScheduler().runTask(Twitchunt.getPlugin(), () -> {
                hunted.setGameMode(GameMode.SPECTATOR);
                // The reset is scheduled from inside the first task, so the delay counts from the
                // moment spectator mode is set. The mode restored is always SURVIVAL, whatever
                // mode the player had before.
                Bukkit.getScheduler().runTaskLater(Twitchunt.getPlugin(), () -> {
                    hunted.setGameMode(GameMode.SURVIVAL);
                }, 100);
            });
        }
    }

    public static void effectSpectatorv2() {

        List<Player> huntedPlayers = DataManager.getPluginHuntedPlayers();
        for (Player hunted : huntedPlayers) {

            Bukkit.getScheduler().runTask(Twitchunt.getPlugin(), () -> {
                hunted.setGameMode(GameMode.SPECTATOR);
                Bukkit.getScheduler().runTaskLater(Twitchunt.getPlugin(), () -> {
                    hunted.setGameMode(GameMode.SURVIVAL);
                }, 200);
            });
        }
    }
}
