package pl.daltavik.minecraft.twitchEffects;

import java.util.List;

import org.bukkit.entity.Player;

import pl.daltavik.DataManager;

public class HealAndFeed {
    public static void effectHealAndFeed() {

        List<Player> huntedPlayers = DataManager.getPluginHuntedPlayers();
        for (Player hunted : huntedPlayers) {

            // 20 is full health and a full food bar for a player with default max health.
            hunted.setHealth(20);
            // Called directly from the async controller task, not scheduled onto the main thread.
            hunted.setFoodLevel(20);
        }
    }
}
