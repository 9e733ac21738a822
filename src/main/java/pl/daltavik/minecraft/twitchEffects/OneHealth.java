/*
 * Drops each hunted player to 1 health point and a food level of 0, in one main-thread task per
 * player.
 */
package pl.daltavik.minecraft.twitchEffects;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

import pl.daltavik.DataManager;
import pl.daltavik.Twitchunt;

public class OneHealth {
    public static void effectOneHealth() {

        List<Player> huntedPlayers = DataManager.getPluginHuntedPlayers();
        for (Player hunted : huntedPlayers) {

            // Sets half a heart and an empty food bar.
            Bukkit.getScheduler().runTask(Twitchunt.getPlugin(), () -> {
                // A value of 1 leaves the player alive; setHealth(0) would kill them.
                hunted.setHealth(1);
                hunted.setFoodLevel(0);
            });
        }
    }
}
