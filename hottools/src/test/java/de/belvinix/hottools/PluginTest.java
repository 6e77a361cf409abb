/*
 * Base for the plug-in tests: before each test it clears all registered listeners, loads the
 * plug-in from target/classes, which runs onEnable, and keeps the config so tests can read and
 * change it. Each test gets a new world and the player Alex at (0, 65, 0) with four permissions.
 * hot, cool and step are read from the config, so tests don't hard-code them.
 */
package de.belvinix.hottools;

import de.belvinix.hottools.utils.ItemUtils;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.persistence.PersistentDataType;
import org.junit.jupiter.api.BeforeEach;

/**
 * Loads the plug-in from target/classes as the server does, with a fresh world and a player who has
 * every permission of the plug-in.
 */
abstract class PluginTest {
    protected final World world = new World();
    protected FileConfiguration config;
    protected Player player;
    // heat_in_lava, cool_in_water and decrease_steps of the loaded config.
    protected int hot, cool, step;

    @BeforeEach
    void loadPlugin() throws Exception {
        // Without this, listeners from the previous test's plug-in would also receive this test's
        // events.
        Bukkit.getPluginManager().clearPlugins();
        config = Bukkit.getPluginManager().loadPlugin(new File("target/classes")).getConfig();
        player = new Player("Alex", new Location(world, 0, 65, 0), "hottools.items", "hottools.items.sword.fire",
                "hottools.items.boots.melt_powder_snow", "hottools.updatechecker.use");
        hot = config.getInt("temperatures.heat_in_lava");
        cool = config.getInt("temperatures.cool_in_water");
        step = config.getInt("temperatures.decrease_steps");
    }

    protected static ItemStack item(Material type, int temperature) {
        ItemStack item = new ItemStack(type);
        ItemUtils.setTemperature(item, temperature);
        return item;
    }

    /**
     * Null when no temperature has been set on the item.
     */
    protected static Integer temperature(ItemStack item) {
        return item.getItemMeta().getPersistentDataContainer().get(HotTools.TEMPERATURE_KEY, PersistentDataType.INTEGER);
    }
}
