/*
 * Gives each hunted player Regeneration III for 300 ticks (15 s), applied in one main-thread task
 * per player.
 */
package pl.daltavik.minecraft.twitchEffects;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

import pl.daltavik.DataManager;
import pl.daltavik.Twitchunt;

public class Regeneration {
    public static void effectRegeneration() {

        List<Player> huntedPlayers = DataManager.getPluginHuntedPlayers();

        // The amplifier counts from zero, so 2 means level III, not level II.
        PotionEffect effect = new PotionEffect(PotionEffectType.REGENERATION, 300, 2);

        for (Player hunted : huntedPlayers) {

            Bukkit.getScheduler().runTask(Twitchunt.getPlugin(), () -> hunted.addPotionEffect(effect));
        }
    }
}
