/*
 * Picks one random non-empty inventory slot for each hunted player and, on the main thread,
 * removes items matching that slot's stack.
 */
package pl.daltavik.minecraft.twitchEffects;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

import pl.daltavik.DataManager;
import pl.daltavik.Twitchunt;

public class RemoveRandomItem {

    public static void effectRemoveRandomItem() {

        List<Player> huntedPlayers = DataManager.getPluginHuntedPlayers();
        for (Player hunted : huntedPlayers) {

            List<ItemStack> huntedItems = new ArrayList<>();

            // Iterating an Inventory yields null for empty slots, so those are skipped and the
            // list holds only real stacks.
            for (ItemStack itemStack : hunted.getInventory()) {
                if (itemStack != null) {
                    huntedItems.add(itemStack);
                }
            }

            // nothing to remove from an empty inventory
            if (huntedItems.isEmpty()) {
                continue;
            }

            // nextInt(size) returns an index from 0 to size-1; for example, with 4 stacks it picks
            // 0, 1, 2 or 3.
            int rand = new Random().nextInt(huntedItems.size());

            // removeItem takes away items matching the stack's type and amount, and these can come
            // from any slot holding that item, not only the chosen one.
            Bukkit.getScheduler().runTask(Twitchunt.getPlugin(), () -> hunted.getInventory().removeItem(huntedItems.get(rand)));

        }
    }
}
