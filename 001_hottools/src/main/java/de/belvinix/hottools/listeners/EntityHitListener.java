package de.belvinix.hottools.listeners;

import de.belvinix.hottools.HotTools;
import de.belvinix.hottools.itemUtils.ItemUtils;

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
    public void onHit(EntityDamageByEntityEvent e){
        // Only direct melee and sweep hits count, so projectile or thorns damage never ignites.
        if(!e.getCause().equals(EntityDamageEvent.DamageCause.ENTITY_ATTACK) && !e.getCause().equals(EntityDamageEvent.DamageCause.ENTITY_SWEEP_ATTACK)) return;
        if(!(e.getDamager() instanceof Player)) return;

        final FileConfiguration config = HotTools.getPlugin().getConfig();
        if(!config.getBoolean("tools.sword.fire_aspect.enable")) return;

        Player p = (Player) e.getDamager();
        if(!p.hasPermission("hottools.items.sword.fire")) return;
        if(!p.getInventory().getItemInMainHand().getType().equals(Material.NETHERITE_SWORD)) return;
        final ItemStack itemStack = p.getInventory().getItemInMainHand();
        if(!itemStack.hasItemMeta()) return;
        if(!itemStack.getItemMeta().getPersistentDataContainer().has(HotTools.TEMPERATURE_KEY, PersistentDataType.INTEGER)) return;
        if(!itemStack.getItemMeta().getPersistentDataContainer().has(HotTools.LORE_INDEX, PersistentDataType.INTEGER)) return;
        int temp = (int) itemStack.getItemMeta().getPersistentDataContainer().get(HotTools.TEMPERATURE_KEY, PersistentDataType.INTEGER);
        // A sword at or below the water temperature counts as cold and never sets fire.
        if(temp <= config.getInt("temperatures.cool_in_water")) return;
        int temperature = (int) p.getInventory().getItemInMainHand().getItemMeta().getPersistentDataContainer().get(HotTools.TEMPERATURE_KEY, PersistentDataType.INTEGER);

        // Simple mode ignites with any warm sword, without the required temperature and without
        // consuming heat; the second check always holds after the early return above.
        boolean simple = config.getBoolean("simple_temperature_mode") && temperature > config.getInt("temperatures.cool_in_water");
        if(!simple && temperature < config.getInt("tools.sword.fire_aspect.temperature_required")) return;
        // Adds to existing fire ticks, so repeated hits stack burn time.
        e.getEntity().setFireTicks(e.getEntity().getFireTicks() + config.getInt("tools.sword.fire_aspect.duration_in_ticks"));
        if(!simple) ItemUtils.decreaseTemperature(p.getInventory().getItemInMainHand());
    }
}
