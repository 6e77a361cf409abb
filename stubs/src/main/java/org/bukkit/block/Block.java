// Stand-in for the server's API (Bukkit).
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.data.Levelled;

public class Block {
    private final World world;
    private final int x, y, z;
    private Material type = Material.AIR;
    private int level;

    public Block(World world, int x, int y, int z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Material getType() {
        return type;
    }

    // Like the server, a new type comes with its default data: level 0.
    public void setType(Material type) {
        this.type = type;
        this.level = 0;
    }

    /**
     * Every type yields Levelled data here; the server gives it only for levelled blocks such as
     * fluids.
     */
    public Levelled getBlockData() {
        return new Levelled(level);
    }

    public void setBlockData(Levelled data) {
        this.level = data.getLevel();
    }

    public Location getLocation() {
        return new Location(world, x, y, z);
    }

    @Override
    public String toString() {
        return type + " level " + level;
    }
}
