/*
 * Raises a pickup-blocking flag for 900 ticks (45 s). The flag is on ItemPickup on Paper servers
 * and on ItemPickupSpigot otherwise, and a delayed main-thread task clears the same flag it set.
 */
package pl.daltavik.minecraft.twitchEffects;

import org.bukkit.Bukkit;

import pl.daltavik.Twitchunt;
import pl.daltavik.minecraft.events.ItemPickup;
import pl.daltavik.minecraft.events.ItemPickupSpigot;
import pl.daltavik.minecraft.spigotExecutor;

public class BlockPickup {
    public static void effectBlockPickup() {

        // Only the flag that matches the server type is touched; the other class's flag stays as
        // it was.
        boolean isPaper = spigotExecutor.getIsPaper();

        if (isPaper) {
            ItemPickup.setBlockPickup(true);

            Bukkit.getScheduler().runTaskLater(Twitchunt.getPlugin(), () -> {
                ItemPickup.setBlockPickup(false);
            }, 900);
        }
        else {
            ItemPickupSpigot.setBlockPickupSpigot(true);

            Bukkit.getScheduler().runTaskLater(Twitchunt.getPlugin(), () -> {
                ItemPickupSpigot.setBlockPickupSpigot(false);
            }, 900);
        }

    }
}
