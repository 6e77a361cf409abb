// Stand-in for the server's API (Bukkit).
package org.bukkit;

public enum SoundCategory {
    AMBIENT
}
