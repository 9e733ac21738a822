/*
 * Teleports each hunted player to the nearest village in their world. The village's x and z are
 * kept and y is rebuilt from a downward scan, so the player lands on top of the first solid block.
 */
package pl.daltavik.minecraft.twitchEffects;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.StructureType;
import org.bukkit.World;
import org.bukkit.entity.Player;

import pl.daltavik.DataManager;
import pl.daltavik.Twitchunt;
import pl.daltavik.minecraft.spigotExecutor;

public class NearestVillage {
    public static void effectNearestVillage() {

        // The list is taken once, before scheduling, so the tasks act on the players hunted at
        // cast time.
        List<Player> huntedPlayers = DataManager.getPluginHuntedPlayers();
        for (Player hunted : huntedPlayers) {

            Bukkit.getScheduler().runTask(Twitchunt.getPlugin(), () -> {
                World world = hunted.getWorld();
                // Radius in chunks; null when there is no village.
                Location village = world.locateNearestStructure(hunted.getLocation(), StructureType.VILLAGE, 100, false);
                // No village within range leaves the player where they are.
                if (village == null) {
                    return;
                }
                int x = village.getBlockX();
                int z = village.getBlockZ();
                // The found y may be underground, so walk down to the surface like TeleportRandom.
                int y = 120;
                // Walks down from y 120 while the block below is air and stops at -64. For ground
                // topping out at y 70 this ends at y 71; if the block at 119 is solid, y stays
                // 120.
                while (y > -64 && world.getBlockAt(x, y - 1, z).getType() == Material.AIR) {
                    y--;
                }
                // Adding 0.5 puts the player in the middle of the block.
                Location tpLoc = new Location(world, x + 0.5, y, z + 0.5);
                // On Paper teleportAsync loads the target chunk without blocking the server
                // thread; otherwise a plain teleport is used.
                if (spigotExecutor.getIsPaper()) {
                    hunted.teleportAsync(tpLoc);
                } else {
                    hunted.teleport(tpLoc);
                }
            });
        }
    }
}
