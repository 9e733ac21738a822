// Stand-in of the Paper API, not the real one.
package org.bukkit.entity;

import org.bukkit.*;
import org.bukkit.inventory.PlayerInventory;

public class HumanEntity extends LivingEntity {
    private final PlayerInventory inventory = new PlayerInventory();
    private volatile GameMode gameMode = GameMode.SURVIVAL;

    public HumanEntity(String name, Location location) { super(EntityType.PLAYER, name, location); }

    public PlayerInventory getInventory() { return inventory; }
    public void setGameMode(GameMode mode) { gameMode = mode; }
}
