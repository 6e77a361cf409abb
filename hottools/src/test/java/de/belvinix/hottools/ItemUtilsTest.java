/*
 * Tests how ItemUtils.setTemperature stores the temperature in persistent data and as a lore line,
 * keeping the line's position under LORE_INDEX. The cases cover appending to existing lore,
 * replacing the line in place, finding the line again after the lore has been rewritten, and
 * removing older lines.
 */
package de.belvinix.hottools;

import static org.junit.jupiter.api.Assertions.assertEquals;

import de.belvinix.hottools.utils.ItemUtils;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataType;
import org.junit.jupiter.api.Test;

/** ItemUtils.setTemperature, the call offered to other plug-ins, and its lore rules. */
class ItemUtilsTest extends PluginTest {

    private static ItemStack withLore(ItemStack item, String... lore) {
        ItemMeta meta = item.getItemMeta();
        meta.setLore(List.of(lore));
        item.setItemMeta(meta);
        return item;
    }

    private static Integer loreIndex(ItemStack item) {
        return item.getItemMeta().getPersistentDataContainer().get(HotTools.LORE_INDEX, PersistentDataType.INTEGER);
    }

    @Test
    void writesReplacesAndFindsTheLoreLine() {
        ItemStack sword = withLore(new ItemStack(Material.NETHERITE_SWORD), "Sharp");
        ItemUtils.setTemperature(sword, 700);
        // Appended after the one existing line, so LORE_INDEX is 1.
        assertEquals(List.of("Sharp", "§7Temperature: §c700"), sword.getItemMeta().getLore());
        assertEquals(1, loreIndex(sword));

        // The index is unchanged, so the line is replaced rather than appended, and its colour
        // code turns from §c to §b.
        ItemUtils.setTemperature(sword, cool);
        assertEquals(List.of("Sharp", "§7Temperature: §b" + cool), sword.getItemMeta().getLore());

        // After this rewrite the stored index 1 points at Sharp; the temperature line, now at 2,
        // is still found and overwritten, and the index moves to 2.
        withLore(sword, "Forged", "Sharp", "§7Temperature: §b20");
        ItemUtils.setTemperature(sword, 600);
        assertEquals(List.of("Forged", "Sharp", "§7Temperature: §c600"), sword.getItemMeta().getLore());
        assertEquals(2, loreIndex(sword));
        assertEquals(600, temperature(sword));
    }

    @Test
    void removesLegacyLines() {
        ItemStack oldTool = withLore(new ItemStack(Material.NETHERITE_SWORD), "§7Temperature: §4Hot", "Sharp");
        ItemMeta meta = oldTool.getItemMeta();
        // With this older key set, the old temperature line at the top is removed and a new line
        // is appended after Sharp.
        meta.getPersistentDataContainer().set(new NamespacedKey(HotTools.getPlugin(), "bm1.hottools.tool"), PersistentDataType.STRING, "sword");
        oldTool.setItemMeta(meta);
        ItemUtils.setTemperature(oldTool, 500);
        assertEquals(List.of("Sharp", "§7Temperature: §c500"), oldTool.getItemMeta().getLore());

        // Temperature is set but LORE_INDEX is not: the existing line is removed and a fresh one
        // is appended at index 1.
        ItemStack noIndex = withLore(new ItemStack(Material.NETHERITE_BOOTS), "§7Temperature: §c300", "Sharp");
        meta = noIndex.getItemMeta();
        meta.getPersistentDataContainer().set(HotTools.TEMPERATURE_KEY, PersistentDataType.INTEGER, 300);
        noIndex.setItemMeta(meta);
        ItemUtils.setTemperature(noIndex, 400);
        assertEquals(List.of("Sharp", "§7Temperature: §c400"), noIndex.getItemMeta().getLore());
        assertEquals(1, loreIndex(noIndex));
    }
}
