/*
 * Cancels item pickups by hunted players while blockPickup is on, using Paper's player-only
 * PlayerAttemptPickupItemEvent.
 */
package pl.daltavik.minecraft.events;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerAttemptPickupItemEvent;

import pl.daltavik.DataManager;

public class ItemPickup implements Listener {

    private static volatile boolean blockPickup;

    public static void setBlockPickup(boolean block) {
        blockPickup = block;
    }

    @EventHandler
    public void onPickup(PlayerAttemptPickupItemEvent event) {
        if (blockPickup && DataManager.getPluginHuntedStringPlayers().contains(event.getPlayer().getName())) {
            event.setCancelled(true);
        }
    }
}
