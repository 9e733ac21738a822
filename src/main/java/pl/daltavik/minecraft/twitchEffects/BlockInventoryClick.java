/*
 * Blocks inventory clicks by the hunted for a fixed time by switching InventoryClick's flag on and
 * scheduling its reset.
 */
package pl.daltavik.minecraft.twitchEffects;

import org.bukkit.Bukkit;

import pl.daltavik.Twitchunt;
import pl.daltavik.minecraft.events.InventoryClick;

public class BlockInventoryClick {

    public static void effectBlockInventoryClick() {

        // InventoryClick reads this flag while it stays true.
        InventoryClick.setBlockInventoryClick(true);

        // 600 ticks is 30 seconds at 20 ticks per second. Each call schedules its own reset, so
        // the first timer to fire clears the flag.
        Bukkit.getScheduler().runTaskLater(Twitchunt.getPlugin(), () -> {
            InventoryClick.setBlockInventoryClick(false);
        }, 600);

    }
}
