/*
 * Sets the break-damage flag on BlockBreak, then a delayed main-thread task clears it after 600
 * ticks, about 30 seconds.
 */
package pl.daltavik.minecraft.twitchEffects;

import org.bukkit.Bukkit;

import pl.daltavik.Twitchunt;
import pl.daltavik.minecraft.events.BlockBreak;

public class BreakCauseDamage {

    public static void damageOnBreak() {

        BlockBreak.setBreakDamage(true);
        Bukkit.getScheduler().runTaskLater(Twitchunt.getPlugin(), () -> {
            BlockBreak.setBreakDamage(false);
        }, 600);

    }
}
