/*
 * Melts powder snow that a player walks into while wearing heated netherite boots. When the boots
 * feature is enabled, each move by a permitted player whose boots carry the temperature and
 * lore-index keys is checked against the same thresholds the sword listener uses. If the
 * destination block is powder snow, it becomes air, snowflake particles and an extinguish sound
 * are produced, and outside simple mode the boots lose one temperature step through ItemUtils.
 */
package de.belvinix.hottools.listeners;

import de.belvinix.hottools.HotTools;
import de.belvinix.hottools.utils.ItemUtils;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.SoundCategory;
import org.bukkit.block.Block;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.persistence.PersistentDataType;

public class MovementListener implements Listener {

    /**
     * Fetched once when the listener is built, not on each event as the sword listener does.
     */
    private final FileConfiguration config;

    public MovementListener() {
        config = HotTools.getPlugin().getConfig();
    }

    @EventHandler
    public void onMove(PlayerMoveEvent e) {
        // Move events fire very often, so the config flag is checked before any inventory or
        // item-meta work.
        if (config.getBoolean("armor.boots.melt_powder_snow.enable")) meltSnowEvent(e);
    }

    private void meltSnowEvent(PlayerMoveEvent e) {
        Player p = e.getPlayer();
        if (!p.hasPermission("hottools.items.boots.melt_powder_snow")) return;
        // An empty boots slot yields null, which the type check below would dereference.
        if (p.getInventory().getBoots() == null) return;
        if (!p.getInventory().getBoots().getType().equals(Material.NETHERITE_BOOTS)) return;
        ItemStack itemStack = p.getInventory().getBoots();
        if (!itemStack.hasItemMeta()) return;
        if (!itemStack.getItemMeta().getPersistentDataContainer().has(HotTools.TEMPERATURE_KEY, PersistentDataType.INTEGER)) return;
        if (!itemStack.getItemMeta().getPersistentDataContainer().has(HotTools.LORE_INDEX, PersistentDataType.INTEGER)) return;
        int temperature = itemStack.getItemMeta().getPersistentDataContainer().get(HotTools.TEMPERATURE_KEY, PersistentDataType.INTEGER);
        // Boots at or below the water-cooled temperature never melt snow, whatever the mode.
        if (temperature <= config.getInt("temperatures.cool_in_water")) return;
        boolean simple = config.getBoolean("simple_temperature_mode") && temperature > config.getInt("temperatures.cool_in_water");
        // Outside simple mode the boots need at least the feature's own required temperature.
        if (!simple && temperature < config.getInt("armor.boots.melt_powder_snow.temperature_required")) return;

        // The block at the move's destination, so the snow is cleared as the player enters it.
        Block block = e.getTo().clone().getBlock();
        if (block.getType().equals(Material.POWDER_SNOW)) {
            block.setType(Material.AIR);
            // Taking the block's location and adding 0.5, 0.3, 0.5 centres the effects on that
            // block just above its floor; add changes the location itself, so the sound plays at
            // the same offset point.
            Location location = p.getLocation().getBlock().getLocation();
            location.getWorld().spawnParticle(Particle.SNOWFLAKE, location.add(0.5, 0.3, 0.5), 25, 0.5, 0.1, 0.3, 0.0);
            location.getWorld().playSound(location, "minecraft:block.lava.extinguish", SoundCategory.AMBIENT, 0.5f, 0.8f);
            // The stack is fetched again from the boots slot and changed in place by
            // decreaseTemperature.
            if (!simple) ItemUtils.decreaseTemperature(p.getInventory().getBoots());
        }
    }
}
