/*
 * Cancels inventory opening by a hunted player while blockInventoryOpen is on; the flag is
 * switched by LockInventory and reset after its timer.
 */
package pl.daltavik.minecraft.events;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryOpenEvent;

import pl.daltavik.DataManager;

public class InventoryOpen implements Listener {

    private static volatile boolean blockInventoryOpen;

    public static void setBlockInventoryOpen(boolean block) {
        blockInventoryOpen = block;
    }

    @EventHandler
    public void onOpen(InventoryOpenEvent event) {
        if (blockInventoryOpen && DataManager.getPluginHuntedStringPlayers().contains(event.getPlayer().getName())) {
            event.setCancelled(true);
        }
    }
}
