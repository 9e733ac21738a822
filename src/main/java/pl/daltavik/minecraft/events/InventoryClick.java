/*
 * Cancels every inventory click by a hunted player while the blockInventoryClick flag is on.
 */
package pl.daltavik.minecraft.events;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

import pl.daltavik.DataManager;

public class InventoryClick implements Listener {

    /**
     * volatile so a write from any thread is seen by the listener on the server thread.
     */
    private static volatile boolean blockInventoryClick;

    public static void setBlockInventoryClick(boolean block) {
        blockInventoryClick = block;
    }

    @EventHandler
    public void onClick(InventoryClickEvent event) {
        if (blockInventoryClick && DataManager.getPluginHuntedStringPlayers().contains(event.getWhoClicked().getName())) {
            event.setCancelled(true);
        }
    }
}
