/*
 * Starts the plug-in: onEnable keeps the instance in a static field, saves the default config if
 * none exists, creates the temperature and lore-index keys and the update checker, and registers
 * four event listeners. The keys and the checker are public static fields that stay null until
 * onEnable has run, so they, getPlugin and log are usable only once the plug-in is enabled.
 */
package de.belvinix.hottools;

import de.belvinix.hottools.listeners.ConnectionListener;
import de.belvinix.hottools.listeners.DropItems;
import de.belvinix.hottools.listeners.EntityHitListener;
import de.belvinix.hottools.listeners.MovementListener;
import de.belvinix.hottools.pluginUtils.UpdateChecker;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class HotTools extends JavaPlugin {

    /**
     * The plug-in's resource id on its download site; it is not in the sources, so set it here.
     */
    public static final int RESOURCE_ID = 0;

    public static final String PREFIX = ChatColor.DARK_GRAY + "[" + ChatColor.GOLD + "HotTools" + ChatColor.DARK_GRAY + "] " + ChatColor.GRAY;

    // The items that can carry a temperature.
    public static final List<Material> TOOL_LIST = List.of(Material.NETHERITE_SWORD, Material.NETHERITE_BOOTS);

    public static NamespacedKey TEMPERATURE_KEY;
    public static NamespacedKey LORE_INDEX;
    public static UpdateChecker updateChecker;

    private static HotTools plugin;

    @Override
    public void onEnable() {
        // Set first because getPlugin and log both read this field.
        plugin = this;
        saveDefaultConfig();
        TEMPERATURE_KEY = new NamespacedKey(this, "temperature");
        LORE_INDEX = new NamespacedKey(this, "lore_index");
        updateChecker = new UpdateChecker(this, RESOURCE_ID);

        PluginManager pluginManager = Bukkit.getPluginManager();
        pluginManager.registerEvents(new ConnectionListener(), this);
        pluginManager.registerEvents(new DropItems(), this);
        pluginManager.registerEvents(new EntityHitListener(), this);
        pluginManager.registerEvents(new MovementListener(), this);
    }

    public static HotTools getPlugin() {
        return plugin;
    }

    public static void log(String text) {
        // Before onEnable has run, plugin is null and this throws NullPointerException.
        plugin.getLogger().info(text);
    }
}
