package pl.daltavik.minecraft.twitchEffects;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

import pl.daltavik.DataManager;
import pl.daltavik.Twitchunt;

public class Levitation {

    public static void effectLevitation() {

        List<Player> huntedPlayers = DataManager.getPluginHuntedPlayers();

        // PotionEffect values are immutable, so one instance can be added to every player.
        PotionEffect effect = new PotionEffect(PotionEffectType.LEVITATION, 200, 0);

        for (Player hunted : huntedPlayers) {

            Bukkit.getScheduler().runTask(Twitchunt.getPlugin(), () -> hunted.addPotionEffect(effect));
        }
    }

    public static void effectLevitationv2() {

        List<Player> huntedPlayers = DataManager.getPluginHuntedPlayers();

        PotionEffect effect = new PotionEffect(PotionEffectType.LEVITATION, 400, 0);

        for (Player hunted : huntedPlayers) {

            Bukkit.getScheduler().runTask(Twitchunt.getPlugin(), () -> hunted.addPotionEffect(effect));
        }
    }
}
