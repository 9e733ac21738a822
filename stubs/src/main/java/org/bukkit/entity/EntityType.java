// Stand-in of the Paper API, not the real one.
package org.bukkit.entity;

public enum EntityType {
    PLAYER(true), CREEPER(true), ZOMBIE(true), PRIMED_TNT(false);

    private final boolean alive;

    EntityType(boolean alive) { this.alive = alive; }

    public boolean isAlive() { return alive; }
}
