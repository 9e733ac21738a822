/*
 * Turns on the damage-blocking flag in EntityDamageEntity, then a main-thread task scheduled with
 * runTaskLater turns it off 600 ticks (30 s) later.
 */
package pl.daltavik.minecraft.twitchEffects;

import org.bukkit.Bukkit;

import pl.daltavik.Twitchunt;
import pl.daltavik.minecraft.events.EntityDamageEntity;

public class BlockEntityDamage {

    public static void effectBlockDamageOnAttack() {

        EntityDamageEntity.setBlockDamageEntity(true);

        Bukkit.getScheduler().runTaskLater(Twitchunt.getPlugin(), () -> {
            EntityDamageEntity.setBlockDamageEntity(false);
        }, 600);

    }
}
