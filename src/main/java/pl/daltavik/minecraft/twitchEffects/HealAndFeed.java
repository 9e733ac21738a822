/*
 * Restores each hunted player to 20 health and a food level of 20, in one main-thread task per
 * player.
 */
package pl.daltavik.minecraft.twitchEffects;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

import pl.daltavik.DataManager;
import pl.daltavik.Twitchunt;

public class HealAndFeed {
    public static void effectHealAndFeed() {

        List<Player> huntedPlayers = DataManager.getPluginHuntedPlayers();
        for (Player hunted : huntedPlayers) {

            Bukkit.getScheduler().runTask(Twitchunt.getPlugin(), () -> {
                // 20 health is ten hearts, and a food level of 20 is a full bar.
                hunted.setHealth(20);
                hunted.setFoodLevel(20);
            });
        }
    }
}
