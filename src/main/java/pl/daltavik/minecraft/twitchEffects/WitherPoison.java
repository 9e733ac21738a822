package pl.daltavik.minecraft.twitchEffects;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

import pl.daltavik.DataManager;
import pl.daltavik.Twitchunt;

public class WitherPoison {
    public static void effectWitherPoison() {

        List<Player> huntedPlayers = DataManager.getPluginHuntedPlayers();

        // 300 ticks is about 15 seconds at level I.
        PotionEffect effect = new PotionEffect(PotionEffectType.WITHER, 300, 0);

        // One PotionEffect value serves all players; each player gets the effect applied
        // separately.
        for (Player hunted : huntedPlayers) {

            Bukkit.getScheduler().runTask(Twitchunt.getPlugin(), () -> hunted.addPotionEffect(effect));
        }
    }
}
