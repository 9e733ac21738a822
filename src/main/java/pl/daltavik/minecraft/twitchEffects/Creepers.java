/*
 * Spawns five creepers around each hunted player: one 3 blocks straight above, and four 3 blocks
 * out along +x, -x, +z and -z, each 2 blocks up.
 */
package pl.daltavik.minecraft.twitchEffects;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;

import pl.daltavik.DataManager;
import pl.daltavik.Twitchunt;

public class Creepers {

    public static void effectCreepers() {

        List<Player> huntedPlayers = DataManager.getPluginHuntedPlayers();
        for (Player hunted : huntedPlayers) {

            Bukkit.getScheduler().runTask(Twitchunt.getPlugin(), () -> {
                // The location is read inside the task, so the creepers appear around where the
                // player stands when the task runs, not where they stood when the effect was cast.
                Location hLoc = hunted.getLocation();
                // clone() is needed because Location.add changes the object it is called on;
                // without it each offset would add onto the one before.
                hunted.getWorld().spawnEntity(hLoc.clone().add(0, 3, 0), EntityType.CREEPER);
                hunted.getWorld().spawnEntity(hLoc.clone().add(3, 2, 0), EntityType.CREEPER);
                hunted.getWorld().spawnEntity(hLoc.clone().add(-3, 2, 0), EntityType.CREEPER);
                hunted.getWorld().spawnEntity(hLoc.clone().add(0, 2, 3), EntityType.CREEPER);
                hunted.getWorld().spawnEntity(hLoc.clone().add(0, 2, -3), EntityType.CREEPER);
            });
        }
    }
}
