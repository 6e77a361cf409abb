// Stand-in for the server's API (Bukkit).
package org.bukkit.util;

public interface Consumer<T> {
    void accept(T t);
}
