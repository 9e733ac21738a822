// Stand-in of the Paper API, not the real one.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;

public class Player extends HumanEntity implements CommandSender {
    private volatile int foodLevel = 20;

    public Player(String name, Location location) { super(name, location); }

    public void setFoodLevel(int level) { foodLevel = level; }

    /**
     * Prints to stdout, not the player's client.
     */
    @Override
    public void sendMessage(String message) { System.out.println("[to " + getName() + "] " + message); }
}
