package pl.daltavik.minecraft.twitchEffects;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;

import pl.daltavik.DataManager;
import pl.daltavik.Twitchunt;

/**
 * Surrounds each hunted player with four zombies.
 */
public class ZombieAttack {
    public static void effectZombieAttack() {

        List<Player> huntedPlayers = DataManager.getPluginHuntedPlayers();
        for (Player hunted : huntedPlayers) {

            Bukkit.getScheduler().runTask(Twitchunt.getPlugin(), () -> {
                Location hLoc = hunted.getLocation();
                // Four zombies 3 blocks out on each side, 1 block up, like Creepers.
                for (int[] o : new int[][] {{3, 0}, {-3, 0}, {0, 3}, {0, -3}}) {
                    // Cloning keeps hLoc unchanged, so each offset is taken from the player's
                    // position, such as x+3 and z+0, and none builds on the last.
                    hunted.getWorld().spawnEntity(hLoc.clone().add(o[0], 1, o[1]), EntityType.ZOMBIE);
                }
            });
        }
    }
}
