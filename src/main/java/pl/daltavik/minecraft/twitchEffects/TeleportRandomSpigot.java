/*
 * Teleports each hunted player to a random ground spot in their current world, with x and z
 * between 0 and 4000. One main-thread task searches each player's column in turn: it walks down
 * from y 90 to the first non-air block below, draws a new column when the search drops under 35,
 * then places the player on the first air block.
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

public class TeleportRandomSpigot {

    public static void effectTeleportRandomSpigot() {

        Bukkit.getScheduler().runTask(Twitchunt.getPlugin(), () -> {

            // nextInt's upper bound is exclusive, so 4001 allows 4000 itself.
            final int max = 4001;

            List<Player> huntedPlayers = DataManager.getPluginHuntedPlayers();
            for (Player hunted : huntedPlayers) {
                int x = ThreadLocalRandom.current().nextInt(0, max);
                int z = ThreadLocalRandom.current().nextInt(0, max);
                int y = 90;

                // For example, with solid ground at y 63 the loop stops at y 64, the first y whose
                // block below is not air.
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
                // The integer coordinates put the player on the corner of the block, not its
                // centre.
                Location tpLoc = new Location(hunted.getWorld(), x, y, z);

                // Spigot has no teleportAsync, so the plain teleport is used.
                hunted.teleport(tpLoc);

            }
        });

    }
}
