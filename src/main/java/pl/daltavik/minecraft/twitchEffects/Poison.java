package pl.daltavik.minecraft.twitchEffects;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

import pl.daltavik.DataManager;
import pl.daltavik.Twitchunt;

public class Poison {

    public static void effectPoison() {

        List<Player> huntedPlayers = DataManager.getPluginHuntedPlayers();

        // Poison damage stops at half a heart, so this effect on its own cannot kill a player.
        PotionEffect effect = new PotionEffect(PotionEffectType.POISON, 1200, 0);

        for (Player hunted : huntedPlayers) {

            Bukkit.getScheduler().runTask(Twitchunt.getPlugin(), () -> hunted.addPotionEffect(effect));
        }
    }
}
