// Stand-in of the Paper API, not the real one.
package org.bukkit.entity;

import java.util.concurrent.CompletableFuture;
import org.bukkit.*;

public class Entity {
    private final EntityType type;
    private final String name;
    private volatile Location location;
    private volatile int fireTicks;

    public Entity(EntityType type, String name, Location location) {
        this.type = type;
        this.name = name;
        this.location = location.clone();
    }

    public EntityType getType() { return type; }
    public String getName() { return name; }
    public Location getLocation() { return location.clone(); }
    public World getWorld() { return location.getWorld(); }
    public void setFireTicks(int ticks) { fireTicks = ticks; }

    /**
     * Always succeeds, and teleportAsync completes at once, unlike Paper, where either can fail.
     */
    public boolean teleport(Location to) {
        location = to.clone();
        return true;
    }
    public CompletableFuture<Boolean> teleportAsync(Location to) { return CompletableFuture.completedFuture(teleport(to)); }
}
