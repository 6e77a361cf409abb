/*
 * Tests what a dropped tool picks up from the block it falls into. drop sets the single block at
 * (0, 64, 0) to a type and level, drops the stack there and runs one scheduler tick. It returns
 * the very stack it was given, because the dropped Item hands out that stack, so changes made to
 * the item show on it. A lava source heats a new tool and becomes flowing level 1. Water cools a
 * tool, and a cauldron at level 3 cools it and drops to level 2.
 */
package de.belvinix.hottools;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.data.Levelled;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

class DropItemsTest extends PluginTest {
    private final Block block = world.getBlockAt(0, 64, 0);

    private ItemStack drop(Player dropper, ItemStack stack, Material type, int level) {
        // setType resets the level to 0, so the level has to be written afterwards through the
        // block data.
        block.setType(type);
        Levelled data = block.getBlockData();
        data.setLevel(level);
        block.setBlockData(data);
        Bukkit.getPluginManager().callEvent(new PlayerDropItemEvent(dropper, new Item(block.getLocation(), stack)));
        Bukkit.getScheduler().tick();
        return stack;
    }

    @Test
    void lavaSourceHeatsNewToolAndBecomesFlowing() {
        ItemStack sword = drop(player, new ItemStack(Material.NETHERITE_SWORD), Material.LAVA, 0);
        assertEquals(hot, temperature(sword));
        assertEquals(List.of("§7Temperature: §c" + hot), sword.getItemMeta().getLore());
        assertEquals(1, block.getBlockData().getLevel());
    }

    @Test
    void flowingLavaIsIgnoredAndSourceKeptWithoutLavaDecrease() {
        ItemStack sword = drop(player, new ItemStack(Material.NETHERITE_SWORD), Material.LAVA, 1);
        assertNull(temperature(sword));
        // With lava_decrease off, heating leaves the source at level 0.
        config.set("drop_check.lava_decrease", false);
        assertEquals(hot, temperature(drop(player, sword, Material.LAVA, 0)));
        assertEquals(0, block.getBlockData().getLevel());
    }

    @Test
    void waterAndFilledCauldronCoolButEmptyCauldronDoesNot() {
        ItemStack sword = drop(player, item(Material.NETHERITE_SWORD, hot), Material.WATER, 0);
        assertEquals(List.of("§7Temperature: §b" + cool), sword.getItemMeta().getLore());
        assertEquals(cool, temperature(drop(player, item(Material.NETHERITE_BOOTS, hot), Material.CAULDRON, 3)));
        assertEquals(2, block.getBlockData().getLevel());
        // A cauldron at level 0 counts as empty, so the hot sword stays hot.
        assertEquals(hot, temperature(drop(player, item(Material.NETHERITE_SWORD, hot), Material.CAULDRON, 0)));
    }

    @Test
    void otherItemsAndPlayersWithoutPermissionAreLeftAlone() {
        assertNull(temperature(drop(player, new ItemStack(Material.DIAMOND_SWORD), Material.LAVA, 0)));
        Player guest = new Player("Guest", player.getLocation());
        assertNull(temperature(drop(guest, new ItemStack(Material.NETHERITE_SWORD), Material.LAVA, 0)));
        // Neither drop used up the lava, so the source is still level 0.
        assertEquals(0, block.getBlockData().getLevel());
    }

    @Test
    void landingOnGroundStopsPolling() {
        ItemStack sword = new ItemStack(Material.NETHERITE_SWORD);
        Item item = new Item(new Location(world, 5, 64, 0), sword);
        Bukkit.getPluginManager().callEvent(new PlayerDropItemEvent(player, item));
        Bukkit.getScheduler().tick();
        item.setOnGround(true);
        Bukkit.getScheduler().tick(10);
        // Lava appears only after the item has landed; if the item were still being checked, the
        // next 20 ticks would heat the sword.
        item.getLocation().getBlock().setType(Material.LAVA);
        Bukkit.getScheduler().tick(20);
        assertNull(temperature(sword));
    }
}
