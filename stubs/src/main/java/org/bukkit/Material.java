// Stand-in of the Paper API, not the real one.
package org.bukkit;

public enum Material { AIR, GRASS_BLOCK, LAVA, SAND, BREAD }
