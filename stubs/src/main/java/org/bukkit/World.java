// Stand-in for the server's API (Bukkit).
package org.bukkit;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;

public class World {
    private final Map<List<Integer>, Block> blocks = new HashMap<>();

    public Block getBlockAt(int x, int y, int z) {
        // Every block starts as air here, unlike a generated server world.
        return blocks.computeIfAbsent(List.of(x, y, z), k -> new Block(this, x, y, z));
    }

    public void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ, double extra) {
        System.out.println("  [world] " + count + " " + particle + " particles at " + location);
    }

    public void playSound(Location location, String sound, SoundCategory category, float volume, float pitch) {
        System.out.println("  [world] sound " + sound + " at " + location);
    }
}
