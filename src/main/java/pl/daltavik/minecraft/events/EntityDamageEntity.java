/*
 * Cancels melee damage dealt by a hunted player while the blockDamageEntity flag is on; other
 * attackers, and damage that hunted players take, are not affected.
 */
package pl.daltavik.minecraft.events;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

import pl.daltavik.DataManager;

public class EntityDamageEntity implements Listener {

    /**
     * volatile so a write from any thread reaches the listener.
     */
    private static volatile boolean blockDamageEntity;

    public static void setBlockDamageEntity(boolean block) {
        blockDamageEntity = block;
    }

    @EventHandler
    public void onDamage(EntityDamageByEntityEvent event) {
        // Melee only: for shots the damager is the arrow.
        if (blockDamageEntity && event.getDamager() instanceof Player player
                && DataManager.getPluginHuntedStringPlayers().contains(player.getName())) {
            // Cancelling drops the whole hit, including knockback.
            event.setCancelled(true);
        }
    }
}
