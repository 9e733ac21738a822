/*
 * Damages a hunted player for each block they break, but only while the static breakDamage flag is
 * on. The flag is switched from outside through setBreakDamage.
 */
package pl.daltavik.minecraft.events;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;

import pl.daltavik.DataManager;

public class BlockBreak implements Listener {

    /**
     * volatile so that a write from another thread is seen by the listener on the server thread.
     */
    private static volatile boolean breakDamage;

    public static void setBreakDamage(boolean damage) {
        breakDamage = damage;
    }

    @EventHandler
    public void onBreak(BlockBreakEvent event) {
        // The player's name must exactly match an entry in the hunted list.
        if (breakDamage && DataManager.getPluginHuntedStringPlayers().contains(event.getPlayer().getName())) {
            // One heart per broken block.
            event.getPlayer().damage(2);
        }
    }
}
