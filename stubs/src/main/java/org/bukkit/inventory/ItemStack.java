// Stand-in for the server's API (Bukkit).
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
    private final Material type;
    private ItemMeta meta;

    public ItemStack(Material type) {
        this.type = type;
    }

    public Material getType() {
        return type;
    }

    public boolean hasItemMeta() {
        return meta != null;
    }

    // Like the server's, a copy: changes count once they are set back.
    public ItemMeta getItemMeta() {
        return meta == null ? new ItemMeta() : meta.clone();
    }

    /**
     * Null throws here; Bukkit's ItemStack clears the meta.
     */
    public void setItemMeta(ItemMeta meta) {
        this.meta = meta.clone();
    }
}
