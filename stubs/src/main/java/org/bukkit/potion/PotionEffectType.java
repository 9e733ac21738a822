// Stand-in of the Paper API, not the real one.
package org.bukkit.potion;

/**
 * An enum here; Paper's is a class.
 */
public enum PotionEffectType { BLINDNESS, CONFUSION, LEVITATION, NIGHT_VISION, POISON, REGENERATION, SLOW, WITHER }
