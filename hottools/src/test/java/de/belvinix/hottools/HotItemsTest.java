/*
 * Tests the sword's fire effect and the boots' melting of powder snow, both driven by the item's
 * temperature and the loaded config. hit puts a sword of the given temperature in the player's
 * main hand and fires a damage event against a zombie one block away. A hot sword sets fire for
 * the configured duration on each hit and loses decrease_steps each time. Hot boots turn powder
 * snow at the move destination into air and cool by one step.
 */
package de.belvinix.hottools;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

/** The fire sword and the melting boots. */
class HotItemsTest extends PluginTest {
    private final Entity zombie = new Entity(new Location(world, 1, 65, 0));

    private ItemStack hit(int temperature, DamageCause cause) {
        ItemStack sword = item(Material.NETHERITE_SWORD, temperature);
        player.getInventory().setItemInMainHand(sword);
        Bukkit.getPluginManager().callEvent(new EntityDamageByEntityEvent(player, zombie, cause));
        return sword;
    }

    @Test
    void hotSwordSetsFireThatStacksAndCools() {
        int duration = config.getInt("tools.sword.fire_aspect.duration_in_ticks");
        ItemStack sword = hit(hot, DamageCause.ENTITY_ATTACK);
        assertEquals(duration, zombie.getFireTicks());
        assertEquals(hot - step, temperature(sword));
        // A sweep attack counts as well, and the fire adds up: 2 * duration ticks in total, and
        // the sword falls to hot - 2 * step.
        Bukkit.getPluginManager().callEvent(new EntityDamageByEntityEvent(player, zombie, DamageCause.ENTITY_SWEEP_ATTACK));
        assertEquals(2 * duration, zombie.getFireTicks());
        assertEquals(hot - 2 * step, temperature(sword));
    }

    @Test
    void projectilesColdAndLukewarmSwordsSetNoFire() {
        // One below the required temperature, the highest value that still sets no fire.
        int lukewarm = config.getInt("tools.sword.fire_aspect.temperature_required") - 1;
        hit(hot, DamageCause.PROJECTILE);
        hit(cool, DamageCause.ENTITY_ATTACK);
        assertEquals(lukewarm, temperature(hit(lukewarm, DamageCause.ENTITY_ATTACK)));
        assertEquals(0, zombie.getFireTicks());
    }

    @Test
    void simpleModeSetsFireWithAnyWarmSwordWithoutCooling() {
        // In simple mode, cool + 1 is already enough to set fire, and the temperature stays
        // unchanged.
        config.set("simple_temperature_mode", true);
        assertEquals(cool + 1, temperature(hit(cool + 1, DamageCause.ENTITY_ATTACK)));
        assertEquals(config.getInt("tools.sword.fire_aspect.duration_in_ticks"), zombie.getFireTicks());
    }

    @Test
    void bootsMeltPowderSnowAtTheDestinationOnly() {
        ItemStack boots = item(Material.NETHERITE_BOOTS, hot);
        player.getInventory().setBoots(boots);
        Block underfoot = player.getLocation().getBlock();
        underfoot.setType(Material.POWDER_SNOW);
        Block ahead = world.getBlockAt(1, 65, 0);
        ahead.setType(Material.POWDER_SNOW);

        // Moves to the centre of the block ahead at (1, 65, 0); the snow underfoot at (0, 65, 0)
        // must stay.
        Bukkit.getPluginManager().callEvent(new PlayerMoveEvent(player, ahead.getLocation().add(0.5, 0, 0.5)));
        assertEquals(Material.AIR, ahead.getType());
        assertEquals(Material.POWDER_SNOW, underfoot.getType());
        assertEquals(hot - step, temperature(boots));
        // A second move into the block, which is air by now, melts nothing, so the boots do not
        // cool again.
        Bukkit.getPluginManager().callEvent(new PlayerMoveEvent(player, ahead.getLocation()));
        assertEquals(hot - step, temperature(boots));
    }
}
