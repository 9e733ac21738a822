package pl.daltavik.minecraft.twitchEffects;

import java.util.List;

import org.bukkit.entity.Player;

import pl.daltavik.DataManager;

public class OneHealth {
    public static void effectOneHealth() {

        List<Player> huntedPlayers = DataManager.getPluginHuntedPlayers();
        for (Player hunted : huntedPlayers) {

            // Sets half a heart and an empty food bar directly from the async controller task.
            hunted.setHealth(1);
            hunted.setFoodLevel(0);
        }
    }
}
