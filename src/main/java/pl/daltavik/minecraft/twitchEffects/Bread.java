/*
 * Gives each hunted player 8 bread.
 */
package pl.daltavik.minecraft.twitchEffects;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

import pl.daltavik.DataManager;
import pl.daltavik.Twitchunt;

public class Bread {
    public static void effectGiveSomeBread() {

        List<Player> huntedPlayers = DataManager.getPluginHuntedPlayers();
        for (Player hunted : huntedPlayers) {

            // Each task changes an inventory on the server thread, since the effect can be cast
            // from another thread.
            Bukkit.getScheduler().runTask(Twitchunt.getPlugin(), () -> hunted.getInventory().addItem(new ItemStack(Material.BREAD, 8)));
        }
    }
}
