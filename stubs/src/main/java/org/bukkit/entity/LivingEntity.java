// Stand-in of the Paper API, not the real one.
package org.bukkit.entity;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import org.bukkit.Location;
import org.bukkit.potion.*;

public class LivingEntity extends Entity {
    private final Map<PotionEffectType, PotionEffect> effects = new ConcurrentHashMap<>();
    private volatile double health = 20;
    private volatile Player killer;

    public LivingEntity(EntityType type, String name, Location location) { super(type, name, location); }

    public boolean addPotionEffect(PotionEffect effect) {
        effects.put(effect.getType(), effect);
        return true;
    }
    public PotionEffect getPotionEffect(PotionEffectType type) { return effects.get(type); }
    public void setHealth(double health) { this.health = health; }
    /**
     * Plain subtraction floored at 0; Bukkit's damage fires a damage event and can kill.
     */
    public void damage(double amount) { health = Math.max(0, health - amount); }
    public Player getKiller() { return killer; }
    public void setKiller(Player killer) { this.killer = killer; }
}
