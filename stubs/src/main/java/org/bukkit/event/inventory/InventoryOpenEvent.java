// Stand-in of the Paper API, not the real one.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Event;

public class InventoryOpenEvent extends Event {
    private final HumanEntity player;

    public InventoryOpenEvent(HumanEntity player) { this.player = player; }

    public HumanEntity getPlayer() { return player; }
}
