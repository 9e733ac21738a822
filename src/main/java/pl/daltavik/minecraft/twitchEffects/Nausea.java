/*
 * Gives each hunted player nausea for 600 ticks (30 s), scheduling one main-thread task per
 * player.
 */
package pl.daltavik.minecraft.twitchEffects;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

import pl.daltavik.DataManager;
import pl.daltavik.Twitchunt;

public class Nausea {
    public static void effectNausea() {

        List<Player> huntedPlayers = DataManager.getPluginHuntedPlayers();

        // CONFUSION is Bukkit's name for the nausea effect; amplifier 0 is level I.
        PotionEffect effect = new PotionEffect(PotionEffectType.CONFUSION, 600, 0);

        for (Player hunted : huntedPlayers) {

            Bukkit.getScheduler().runTask(Twitchunt.getPlugin(), () -> hunted.addPotionEffect(effect));
        }
    }
}
