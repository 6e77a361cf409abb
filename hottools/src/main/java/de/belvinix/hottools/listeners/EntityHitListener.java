/*
 * Lets a player's melee hit set the target on fire when the player holds a heated netherite sword.
 * A hit passes checks on the damage cause, the attacker, a config switch, a permission, the held
 * item and the two persistent-data keys that ItemUtils writes, then compares the stored
 * temperature with configured thresholds. A qualifying hit adds configured fire ticks to the
 * target and, outside simple mode, lowers the sword's temperature by one step through
 * ItemUtils.decreaseTemperature.
 */
package de.belvinix.hottools.listeners;

import de.belvinix.hottools.HotTools;
import de.belvinix.hottools.utils.ItemUtils;

import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.persistence.PersistentDataType;

public class EntityHitListener implements Listener {

    @EventHandler
    public void onHit(EntityDamageByEntityEvent e) {
        // Only direct melee and sweep hits count, so any other cause on this event (projectiles,
        // thorns and so on) leaves the target untouched.
        if (!e.getCause().equals(EntityDamageEvent.DamageCause.ENTITY_ATTACK) && !e.getCause().equals(EntityDamageEvent.DamageCause.ENTITY_SWEEP_ATTACK)) return;
        if (!(e.getDamager() instanceof Player)) return;
        FileConfiguration config = HotTools.getPlugin().getConfig();
        if (!config.getBoolean("tools.sword.fire_aspect.enable")) return;
        Player p = (Player) e.getDamager();
        if (!p.hasPermission("hottools.items.sword.fire")) return;
        if (!p.getInventory().getItemInMainHand().getType().equals(Material.NETHERITE_SWORD)) return;
        ItemStack itemStack = p.getInventory().getItemInMainHand();
        if (!itemStack.hasItemMeta()) return;
        // The temperature and lore-index keys must both exist, because the unboxed get below and
        // decreaseTemperature both read them without a fallback.
        if (!itemStack.getItemMeta().getPersistentDataContainer().has(HotTools.TEMPERATURE_KEY, PersistentDataType.INTEGER)) return;
        if (!itemStack.getItemMeta().getPersistentDataContainer().has(HotTools.LORE_INDEX, PersistentDataType.INTEGER)) return;
        int temperature = itemStack.getItemMeta().getPersistentDataContainer().get(HotTools.TEMPERATURE_KEY, PersistentDataType.INTEGER);
        // At or below the water-cooled temperature the sword counts as cold in either mode.
        if (temperature <= config.getInt("temperatures.cool_in_water")) return;
        // In simple mode any temperature above the cool value is enough, and the sword keeps its
        // heat after the hit.
        boolean simple = config.getBoolean("simple_temperature_mode") && temperature > config.getInt("temperatures.cool_in_water");
        if (!simple && temperature < config.getInt("tools.sword.fire_aspect.temperature_required")) return;

        // Fire ticks are added to any burn the target already has rather than replacing it, e.g.
        // 40 remaining plus a configured 100 gives 140.
        e.getEntity().setFireTicks(e.getEntity().getFireTicks() + config.getInt("tools.sword.fire_aspect.duration_in_ticks"));

        if (!simple) ItemUtils.decreaseTemperature(p.getInventory().getItemInMainHand());
    }
}
