// Stand-in of the Paper API, not the real one.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Event;

public class InventoryClickEvent extends Event {
    private final HumanEntity whoClicked;

    public InventoryClickEvent(HumanEntity whoClicked) { this.whoClicked = whoClicked; }

    public HumanEntity getWhoClicked() { return whoClicked; }
}
