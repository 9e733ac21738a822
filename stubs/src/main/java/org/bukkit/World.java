// Stand-in of the Paper API, not the real one.
package org.bukkit;

import java.util.*;
import java.util.concurrent.*;
import org.bukkit.block.Block;
import org.bukkit.entity.*;

// Flat ground below y 64; blocks set are kept. Villages stand at fixed spots.
public class World {
    private static final int[][] VILLAGES = {{640, 880}, {-1520, 300}, {2200, -2410}};
    private final Map<List<Integer>, Material> blocks = new ConcurrentHashMap<>();
    private final List<Entity> entities = new CopyOnWriteArrayList<>();
    private volatile long time;
    private volatile boolean storm, thundering;

    public Block getBlockAt(int x, int y, int z) { return new Block(blocks, x, y, z); }
    public Block getBlockAt(Location l) { return getBlockAt(l.getBlockX(), l.getBlockY(), l.getBlockZ()); }

    public Entity spawnEntity(Location location, EntityType type) {
        Entity entity = type != EntityType.PRIMED_TNT ? new LivingEntity(type, type.name(), location) : new Entity(type, type.name(), location);
        entities.add(entity);
        return entity;
    }
    /**
     * Hands out the live list, where Bukkit returns a new one.
     */
    public List<Entity> getEntities() { return entities; }

    public long getTime() { return time; }
    public void setTime(long time) { this.time = time % 24000; }
    public void setStorm(boolean storm) { this.storm = storm; }
    public void setThundering(boolean thundering) { this.thundering = thundering; }

    // radius in chunks of 16 blocks
    public Location locateNearestStructure(Location origin, StructureType type, int radius, boolean findUnexplored) {
        // Ignores the type and findUnexplored, giving the closest fixed village within radius*16
        // blocks, else null.
        Location nearest = null;
        double best = radius * 16.0;
        for (int[] v : VILLAGES) {
            double d = Math.hypot(v[0] - origin.getX(), v[1] - origin.getZ());
            if (d <= best) {
                best = d;
                nearest = new Location(this, v[0], 64, v[1]);
            }
        }
        return nearest;
    }
}
