// Stand-in for the server's API (Bukkit).
package org.bukkit;

public enum Particle {
    CLOUD, LAVA, SMOKE_NORMAL, SNOWFLAKE
}
