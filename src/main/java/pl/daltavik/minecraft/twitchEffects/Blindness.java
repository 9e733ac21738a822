/*
 * Gives each player returned by DataManager.getPluginHuntedPlayers a Blindness potion effect for
 * 200 ticks (10 s), or 400 ticks (20 s) in the v2 method. The list is read on the calling thread,
 * and each effect is added in its own task on the server's main thread.
 */
package pl.daltavik.minecraft.twitchEffects;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

import pl.daltavik.DataManager;
import pl.daltavik.Twitchunt;

public class Blindness {
    public static void effectBlindness() {

        List<Player> huntedPlayers = DataManager.getPluginHuntedPlayers();
        for (Player hunted : huntedPlayers) {
            // Amplifier 0 is level I; only the duration differs between the two methods.
            PotionEffect effect = new PotionEffect(PotionEffectType.BLINDNESS, 200, 0);
            Bukkit.getScheduler().runTask(Twitchunt.getPlugin(),() -> hunted.addPotionEffect(effect));
        }
    }

    public static void effectBlindnessv2() {

        List<Player> huntedPlayers = DataManager.getPluginHuntedPlayers();
        for (Player hunted : huntedPlayers) {
            PotionEffect effect = new PotionEffect(PotionEffectType.BLINDNESS, 400, 0);
            Bukkit.getScheduler().runTask(Twitchunt.getPlugin(),() -> hunted.addPotionEffect(effect));
        }
    }
}
