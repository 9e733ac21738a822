/*
 * Turns the block under each hunted player's feet into lava.
 */
package pl.daltavik.minecraft.twitchEffects;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;

import pl.daltavik.DataManager;
import pl.daltavik.Twitchunt;

public class FloorIsLava {
    public static void effectFloorIsLava() {

        List<Player> huntedPlayers = DataManager.getPluginHuntedPlayers();
        // The location is read inside the task, so it is where the player stands when the server
        // thread runs it.
        for (Player hunted : huntedPlayers) {

            // The block under the feet.
            Bukkit.getScheduler().runTask(Twitchunt.getPlugin(), () -> hunted.getLocation().add(0, -1, 0).getBlock().setType(Material.LAVA));
        }
    }
}
