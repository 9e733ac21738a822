// Stand-in of the Paper API, not the real one.
package org.bukkit.event.entity;

import org.bukkit.entity.LivingEntity;
import org.bukkit.event.Event;

public class EntityPickupItemEvent extends Event {
    private final LivingEntity entity;

    public EntityPickupItemEvent(LivingEntity entity) { this.entity = entity; }

    public LivingEntity getEntity() { return entity; }
}
