// Stand-in for the server's API (Bukkit), only what HotTools, its tests and the example call.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.inventory.ItemStack;

// A dropped item: like the server's, it hands out the stack itself, so changes to it stay on the item.
public class Item extends Entity {
    private final ItemStack itemStack;

    public Item(Location location, ItemStack itemStack) {
        super(location);
        this.itemStack = itemStack;
    }

    public ItemStack getItemStack() {
        return itemStack;
    }
}
