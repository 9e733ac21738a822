/*
 * Sets each hunted player on fire for 160 ticks (8 s), in one main-thread task per player.
 */
package pl.daltavik.minecraft.twitchEffects;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

import pl.daltavik.DataManager;
import pl.daltavik.Twitchunt;

public class Burn {
    public static void effectBurn() {

        List<Player> huntedPlayers = DataManager.getPluginHuntedPlayers();
        for (Player hunted : huntedPlayers) {

            Bukkit.getScheduler().runTask(Twitchunt.getPlugin(), () -> {
                // setFireTicks replaces the player's current fire timer rather than adding to it.
                hunted.setFireTicks(160);
            });
        }
    }
}
