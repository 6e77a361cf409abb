// Stand-in for the server's API (Bukkit), only what HotTools, its tests and the example call.
package org.bukkit.block.data;

public class Levelled {
    private int level;

    public Levelled(int level) {
        this.level = level;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
