// Stand-in for the server's API (Bukkit).
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

/**
 * Carries no damage amount and cannot be cancelled here.
 */
public class EntityDamageEvent {
    public enum DamageCause {
        ENTITY_ATTACK, ENTITY_SWEEP_ATTACK, PROJECTILE
    }

    private final Entity entity;
    private final DamageCause cause;

    public EntityDamageEvent(Entity entity, DamageCause cause) {
        this.entity = entity;
        this.cause = cause;
    }

    public Entity getEntity() {
        return entity;
    }

    public DamageCause getCause() {
        return cause;
    }
}
