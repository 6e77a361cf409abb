// Stand-in for the server's API (Bukkit).
package org.bukkit;

public enum Material {
    AIR, LAVA, WATER, CAULDRON, POWDER_SNOW, DIAMOND_SWORD, NETHERITE_SWORD, NETHERITE_BOOTS
}
