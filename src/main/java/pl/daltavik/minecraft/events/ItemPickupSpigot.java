/*
 * Cancels item pickups by hunted players while blockPickupSpigot is on, using
 * EntityPickupItemEvent for servers that lack Paper's player event.
 */
package pl.daltavik.minecraft.events;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityPickupItemEvent;

import pl.daltavik.DataManager;

public class ItemPickupSpigot implements Listener {

    /**
     * Separate from ItemPickup's flag, so each listener is switched on its own.
     */
    private static volatile boolean blockPickupSpigot;

    public static void setBlockPickupSpigot(boolean block) {
        blockPickupSpigot = block;
    }

    @EventHandler
    public void onPickup(EntityPickupItemEvent event) {
        // Mobs pick up items too, so only players count.
        if (blockPickupSpigot && event.getEntity() instanceof Player player
                && DataManager.getPluginHuntedStringPlayers().contains(player.getName())) {
            event.setCancelled(true);
        }
    }
}
