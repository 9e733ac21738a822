/*
 * Sets the boost flag on EntityDeath and schedules a main-thread task that resets it to false 900
 * ticks (45 s) later.
 */
package pl.daltavik.minecraft.twitchEffects;

import org.bukkit.Bukkit;

import pl.daltavik.Twitchunt;
import pl.daltavik.minecraft.events.EntityDeath;

public class BoostEntityDrop {

    public static void effectBoostEntityDrop() {

        EntityDeath.setBoostEntityDeath(true);

        Bukkit.getScheduler().runTaskLater(Twitchunt.getPlugin(), () -> {

            EntityDeath.setBoostEntityDeath(false);

        }, 900);

    }
}
