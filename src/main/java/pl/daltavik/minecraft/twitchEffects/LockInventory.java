/*
 * Blocks inventory opening for the hunted for a fixed time through InventoryOpen's flag.
 */
package pl.daltavik.minecraft.twitchEffects;

import org.bukkit.Bukkit;

import pl.daltavik.Twitchunt;
import pl.daltavik.minecraft.events.InventoryOpen;

public class LockInventory {

    public static void effectBlockInventory() {

        // InventoryOpen reads this flag while it stays true.
        InventoryOpen.setBlockInventoryOpen(true);

        // Resets the flag 600 ticks, or 30 seconds, later.
        Bukkit.getScheduler().runTaskLater(Twitchunt.getPlugin(), () -> {
            InventoryOpen.setBlockInventoryOpen(false);
        }, 600);

    }
}
