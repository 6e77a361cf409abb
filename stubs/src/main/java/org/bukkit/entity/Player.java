// Stand-in for the server's API (Bukkit).
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.inventory.PlayerInventory;

public class Player extends Entity {
    private final String name;
    private final Set<String> permissions;
    private final PlayerInventory inventory = new PlayerInventory();
    private final List<String> messages = new ArrayList<>();

    public Player(String name, Location location, String... permissions) {
        super(location);
        this.name = name;
        this.permissions = Set.of(permissions);
    }

    /**
     * Only names given to the constructor count here; the server also applies default and operator
     * permissions.
     */
    public boolean hasPermission(String permission) {
        return permissions.contains(permission);
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public synchronized void sendMessage(String message) {
        System.out.println("  [to " + name + "] " + message);
        messages.add(message);
    }

    public synchronized List<String> getMessages() {
        return new ArrayList<>(messages);
    }
}
