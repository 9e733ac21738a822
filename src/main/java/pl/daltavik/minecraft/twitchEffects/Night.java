package pl.daltavik.minecraft.twitchEffects;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

import pl.daltavik.DataManager;
import pl.daltavik.Twitchunt;

/**
 * Sets the time to nightfall in the world of each hunted player.
 */
public class Night {
    public static void effectNight() {

        List<Player> huntedPlayers = DataManager.getPluginHuntedPlayers();
        // Players sharing a world set the same time again.
        for (Player hunted : huntedPlayers) {

            // 13000 is nightfall, same as /time set night.
            Bukkit.getScheduler().runTask(Twitchunt.getPlugin(), () -> hunted.getWorld().setTime(13000));
        }
    }
}
