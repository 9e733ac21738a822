/*
 * Grants each hunted player night vision for 1200 ticks, one minute, through one shared effect
 * that is applied in a main-thread task per player.
 */
package pl.daltavik.minecraft.twitchEffects;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

import pl.daltavik.DataManager;
import pl.daltavik.Twitchunt;

public class Nightvision {

    public static void effectNightvision() {

        List<Player> huntedPlayers = DataManager.getPluginHuntedPlayers();

        // Amplifier 0 gives level I; 1200 ticks at 20 ticks a second is 60 seconds.
        PotionEffect effect = new PotionEffect(PotionEffectType.NIGHT_VISION, 1200, 0);

        for (Player hunted : huntedPlayers) {

            Bukkit.getScheduler().runTask(Twitchunt.getPlugin(), () -> hunted.addPotionEffect(effect));
        }

    }
}
