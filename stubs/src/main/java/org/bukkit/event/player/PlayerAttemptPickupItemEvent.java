// Stand-in of the Paper API, not the real one.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class PlayerAttemptPickupItemEvent extends Event {
    private final Player player;

    public PlayerAttemptPickupItemEvent(Player player) { this.player = player; }

    public Player getPlayer() { return player; }
}
