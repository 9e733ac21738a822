// Stand-in of the Paper API, not the real one.
package org.bukkit.inventory;

import org.bukkit.Material;

/**
 * Only type and amount; no meta or equals.
 */
public class ItemStack implements Cloneable {
    private final Material type;
    private int amount;

    public ItemStack(Material type, int amount) {
        this.type = type;
        this.amount = amount;
    }

    public Material getType() { return type; }
    public int getAmount() { return amount; }
    public void setAmount(int amount) { this.amount = amount; }

    @Override
    public ItemStack clone() { return new ItemStack(type, amount); }
}
