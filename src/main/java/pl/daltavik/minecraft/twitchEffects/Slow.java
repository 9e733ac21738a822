package pl.daltavik.minecraft.twitchEffects;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

import pl.daltavik.DataManager;
import pl.daltavik.Twitchunt;

public class Slow {
    public static void effectSlow() {

        List<Player> huntedPlayers = DataManager.getPluginHuntedPlayers();

        // SLOW is Bukkit's constant for the Slowness effect; amplifier 0 is level I.
        PotionEffect effect = new PotionEffect(PotionEffectType.SLOW, 1200, 0);

        for (Player hunted : huntedPlayers) {

            Bukkit.getScheduler().runTask(Twitchunt.getPlugin(), () -> hunted.addPotionEffect(effect));
        }
    }
}
