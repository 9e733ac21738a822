/*
 * Empties the whole inventory of each hunted player, with one main-thread task per player.
 */
package pl.daltavik.minecraft.twitchEffects;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

import pl.daltavik.DataManager;
import pl.daltavik.Twitchunt;

public class ClearInventory {
    public static void effectClearInventory() {

        List<Player> huntedPlayers = DataManager.getPluginHuntedPlayers();
        for (Player hunted : huntedPlayers) {

            // clear() empties every slot outright, so no items are dropped into the world.
            Bukkit.getScheduler().runTask(Twitchunt.getPlugin(), () -> hunted.getInventory().clear());

        }
    }
}
