// Stand-in of the Paper API, not the real one.
package org.bukkit.block;

import java.util.*;
import org.bukkit.Material;

public class Block {
    private final Map<List<Integer>, Material> blocks;
    private final List<Integer> key;

    public Block(Map<List<Integer>, Material> blocks, int x, int y, int z) {
        this.blocks = blocks;
        this.key = List.of(x, y, z);
    }

    /**
     * Unset blocks read as grass below y 64 and air above.
     */
    public Material getType() { return blocks.getOrDefault(key, key.get(1) < 64 ? Material.GRASS_BLOCK : Material.AIR); }
    public void setType(Material type) { blocks.put(key, type); }
}
