/*
 * Teleports each hunted player to a random spot in their world, with x and z from 0 to 4000,
 * standing on ground. The whole search runs in one main-thread task because it reads blocks, and
 * the move uses Paper's teleportAsync.
 */
package pl.daltavik.minecraft.twitchEffects;

import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;

import pl.daltavik.DataManager;
import pl.daltavik.Twitchunt;

public class TeleportRandom {

    public static void effectTeleportRandom() {

        Bukkit.getScheduler().runTask(Twitchunt.getPlugin(), () -> {

            // The upper bound of nextInt is exclusive, so 4001 makes 4000 the largest coordinate.
            final int max = 4001;

            List<Player> huntedPlayers = DataManager.getPluginHuntedPlayers();
            for (Player hunted : huntedPlayers) {
                int x = ThreadLocalRandom.current().nextInt(0, max);
                int z = ThreadLocalRandom.current().nextInt(0, max);
                int y = 90;

                // Walks down from y 90 until the block below is not air. If y falls under 35, the
                // column counts as empty, and a fresh x, z and y 90 are drawn.
                while (hunted.getWorld().getBlockAt(x, y - 1, z).getType().equals(Material.AIR)) {
                    y--;
                    if (y < 35) {
                        x = ThreadLocalRandom.current().nextInt(0, max);
                        z = ThreadLocalRandom.current().nextInt(0, max);
                        y = 90;
                    }
                }
                // Terrain reaching above y 90 is climbed to its top.
                while (!hunted.getWorld().getBlockAt(x, y, z).getType().equals(Material.AIR)) {
                    y++;
                }
                // Whole-block coordinates put the player on the block's corner rather than its
                // centre.
                Location tpLoc = new Location(hunted.getWorld(), x, y, z);

                hunted.teleportAsync(tpLoc);

            }
        });

    }
}
