// Stand-in for the server's API (Bukkit), only what HotTools, its tests and the example call.
package org.bukkit.util;

public interface Consumer<T> {
    void accept(T t);
}
