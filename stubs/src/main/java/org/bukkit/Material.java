// Stand-in for the server's API (Bukkit), only what HotTools, its tests and the example call.
package org.bukkit;

public enum Material {
    AIR, LAVA, WATER, CAULDRON, POWDER_SNOW, DIAMOND_SWORD, NETHERITE_SWORD, NETHERITE_BOOTS
}
