package pl.daltavik.minecraft.twitchEffects;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;

import pl.daltavik.DataManager;
import pl.daltavik.Twitchunt;

/**
 * Stacks sand above each hunted player so that it falls onto them.
 */
public class SandAttack {
    public static void effectSandAttack() {

        List<Player> huntedPlayers = DataManager.getPluginHuntedPlayers();
        for (Player hunted : huntedPlayers) {

            Bukkit.getScheduler().runTask(Twitchunt.getPlugin(), () -> {
                Location hLoc = hunted.getLocation();
                // 5 sand from 3 blocks above the feet, only in air.
                for (int i = 3; i < 8; i++) {
                    // The clone matters because add changes the Location in place, which would
                    // otherwise add up over the loop (3, 3+4, ...).
                    Block block = hLoc.clone().add(0, i, 0).getBlock();
                    // Only air is replaced, so existing blocks are left as they are. At y 64 the
                    // sand goes into y 67 to 71.
                    if (block.getType() == Material.AIR) {
                        block.setType(Material.SAND);
                    }
                }
            });
        }
    }
}
