// Stand-in of the Paper API, not the real one.
package org.bukkit.inventory;

import java.util.*;

public class PlayerInventory implements Iterable<ItemStack> {
    private final List<ItemStack> items = new ArrayList<>();

    public synchronized HashMap<Integer, ItemStack> addItem(ItemStack... add) {
        for (ItemStack item : add) {
            items.add(item.clone());
        }
        // Paper stacks added items into matching slots and returns what did not fit; this stub
        // appends unmerged clones with no size limit and always returns an empty map.
        return new HashMap<>();
    }

    // Takes each amount from the stacks of its type.
    public synchronized HashMap<Integer, ItemStack> removeItem(ItemStack... remove) {
        for (ItemStack item : remove) {
            int amount = item.getAmount();
            for (ItemStack stack : items) {
                if (stack.getType() == item.getType()) {
                    int taken = Math.min(amount, stack.getAmount());
                    stack.setAmount(stack.getAmount() - taken);
                    amount -= taken;
                }
            }
            items.removeIf(stack -> stack.getAmount() == 0);
        }
        return new HashMap<>();
    }

    public synchronized void clear() { items.clear(); }

    @Override
    public synchronized Iterator<ItemStack> iterator() { return new ArrayList<>(items).iterator(); }
}
