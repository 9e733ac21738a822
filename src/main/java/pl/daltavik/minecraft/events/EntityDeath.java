/*
 * Doubles the drops of any entity killed by a hunted player while boostEntityDeath is on.
 */
package pl.daltavik.minecraft.events;

import java.util.ArrayList;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.inventory.ItemStack;

import pl.daltavik.DataManager;

public class EntityDeath implements Listener {

    private static volatile boolean boostEntityDeath;

    public static void setBoostEntityDeath(boolean boost) {
        boostEntityDeath = boost;
    }

    @EventHandler
    public void onDeath(EntityDeathEvent event) {
        // getKiller is null unless a player dealt the killing blow, so deaths from the environment
        // are never boosted.
        Player killer = event.getEntity().getKiller();
        if (boostEntityDeath && killer != null && DataManager.getPluginHuntedStringPlayers().contains(killer.getName())) {
            // Walks a copy, adding to the list being iterated would throw.
            for (ItemStack drop : new ArrayList<>(event.getDrops())) {
                // clone gives each extra drop its own ItemStack, so one sand drop becomes two
                // separate stacks of one.
                event.getDrops().add(drop.clone());
            }
        }
    }
}
