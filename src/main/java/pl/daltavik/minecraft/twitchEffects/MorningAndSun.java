package pl.daltavik.minecraft.twitchEffects;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.entity.Player;

import pl.daltavik.DataManager;
import pl.daltavik.Twitchunt;

/**
 * Sets morning and clears rain and thunder in the world of each hunted player.
 */
public class MorningAndSun {
    public static void effectMorningAndSun() {

        List<Player> huntedPlayers = DataManager.getPluginHuntedPlayers();
        for (Player hunted : huntedPlayers) {

            // Runs once per hunted player, so a world shared by several hunted is set again with
            // the same values.
            Bukkit.getScheduler().runTask(Twitchunt.getPlugin(), () -> {
                World world = hunted.getWorld();
                // 1000 is morning, same as /time set day.
                world.setTime(1000);
                world.setStorm(false);
                world.setThundering(false);
            });
        }
    }
}
