// Stand-in for the server's API (Bukkit).
package org.bukkit.entity;

import org.bukkit.Location;

public class Entity {
    private final Location location;
    private int fireTicks;
    private boolean onGround;

    public Entity(Location location) {
        this.location = location;
    }

    public Location getLocation() {
        return location.clone();
    }

    public int getFireTicks() {
        return fireTicks;
    }

    public void setFireTicks(int fireTicks) {
        this.fireTicks = fireTicks;
    }

    public boolean isOnGround() {
        return onGround;
    }

    public void setOnGround(boolean onGround) {
        this.onGround = onGround;
    }
}
