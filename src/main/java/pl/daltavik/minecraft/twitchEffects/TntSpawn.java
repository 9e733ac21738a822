package pl.daltavik.minecraft.twitchEffects;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;

import pl.daltavik.DataManager;
import pl.daltavik.Twitchunt;

/**
 * Spawns a primed TNT at each hunted player's feet.
 */
public class TntSpawn {
    public static void effectSpawnTNT() {

        List<Player> huntedPlayers = DataManager.getPluginHuntedPlayers();
        // Spawned in the player's own world at their position when the task runs.
        for (Player hunted : huntedPlayers) {

            // Default fuse is 80 ticks, about 4 seconds.
            Bukkit.getScheduler().runTask(Twitchunt.getPlugin(), () -> hunted.getWorld().spawnEntity(hunted.getLocation(), EntityType.PRIMED_TNT));
        }
    }
}
