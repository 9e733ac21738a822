// Stand-in of the Paper API, not the real one.
package org.bukkit.entity;

public enum EntityType { PLAYER, CREEPER, ZOMBIE, PRIMED_TNT }
