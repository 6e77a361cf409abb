// Stand-in for the server's API (Bukkit).
package org.bukkit.block.data;

public class Levelled {
    private int level;

    public Levelled(int level) {
        this.level = level;
    }

    public int getLevel() {
        return level;
    }

    /**
     * Any level is kept here, unlike Bukkit's Levelled, which rejects a level outside its range.
     */
    public void setLevel(int level) {
        this.level = level;
    }
}
