/*
 * Keeps an item's heat as two persistent-data integers, the temperature and the position of the
 * lore line that displays it, and keeps that lore line in step with them. heatInLava, coolInWater,
 * decreaseTemperature and setTemperature each take the meta, strip legacy lore through
 * removeOldLore, then either rewrite the tracked line via updateLore or append a new one, and
 * finally write the meta back onto the stack. Lines are recognised by comparing their text, with
 * colour codes and digits removed, against the configured format. A line is therefore found again
 * after its number and colour have changed. Config values are read on every call.
 */
package de.belvinix.hottools.utils;

import de.belvinix.hottools.HotTools;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.NamespacedKey;
import org.bukkit.Particle;
import org.bukkit.SoundCategory;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataContainer;
import org.bukkit.persistence.PersistentDataType;

public class ItemUtils {

    /**
     * Prefix of the fixed lore text that removeOldLore strips from legacy items.
     */
    private static final String tempLore = ChatColor.GRAY + "Temperature: ";

    public static void heatInLava(Item item) {
        FileConfiguration config = HotTools.getPlugin().getConfig();
        int temperature = config.getInt("temperatures.heat_in_lava");
        Location location = item.getLocation();
        // Location.add changes the location itself, so smoke appears 0.5 up, lava particles and
        // the sound 1.0 up.
        location.getWorld().spawnParticle(Particle.SMOKE_NORMAL, location.add(0, 0.5, 0), 50, 0.2, 0.85, 0.2, 0.0);
        location.getWorld().spawnParticle(Particle.LAVA, location.add(0, 0.5, 0), 15, 0.2, 0.85, 0.2, 1.0);
        location.getWorld().playSound(location, "minecraft:block.lava.extinguish", SoundCategory.AMBIENT, 1.0f, 1.0f);

        ItemMeta itemMeta = item.getItemStack().getItemMeta();
        PersistentDataContainer pdc = itemMeta.getPersistentDataContainer();
        List<String> lore;
        // Legacy lines are removed before a stored index is trusted, since that removal can shift
        // positions.
        if (itemMeta.hasLore()) lore = removeOldLore(itemMeta);
        else lore = new ArrayList<>();

        // An item already tracked gets its existing line rewritten; an untracked one gets a new
        // line at the end, whose position is recorded.
        if (pdc.has(HotTools.TEMPERATURE_KEY, PersistentDataType.INTEGER) && pdc.has(HotTools.LORE_INDEX, PersistentDataType.INTEGER)) {
            int index = pdc.get(HotTools.LORE_INDEX, PersistentDataType.INTEGER);
            updateLore(lore, index, temperature, pdc, itemMeta);
        } else {
            lore.add(getTempString(temperature));
            pdc.set(HotTools.LORE_INDEX, PersistentDataType.INTEGER, lore.indexOf(getTempString(temperature)));
            itemMeta.setLore(lore);
            pdc.set(HotTools.TEMPERATURE_KEY, PersistentDataType.INTEGER, temperature);
        }
        item.getItemStack().setItemMeta(itemMeta);
    }

    public static void coolInWater(Item item) {
        FileConfiguration config = HotTools.getPlugin().getConfig();
        int temperature = config.getInt("temperatures.cool_in_water");
        Location location = item.getLocation();
        location.getWorld().spawnParticle(Particle.CLOUD, location.add(0, 0.5, 0), 50, 0.2, 0.3, 0.2, 0.0);
        location.getWorld().playSound(location, "minecraft:block.lava.extinguish", SoundCategory.AMBIENT, 1.0f, 1.0f);

        ItemMeta itemMeta = item.getItemStack().getItemMeta();
        PersistentDataContainer pdc = itemMeta.getPersistentDataContainer();
        // The stack must already carry a lore index, since the unboxed Integer has no fallback
        // when absent.
        int index = pdc.get(HotTools.LORE_INDEX, PersistentDataType.INTEGER);
        List<String> lore;
        if (itemMeta.hasLore()) lore = removeOldLore(itemMeta);
        else lore = new ArrayList<>();

        updateLore(lore, index, temperature, pdc, itemMeta);
        item.getItemStack().setItemMeta(itemMeta);
    }

    public static void decreaseTemperature(ItemStack item) {
        FileConfiguration config = HotTools.getPlugin().getConfig();
        int tempDecrease = config.getInt("temperatures.decrease_steps");
        ItemMeta itemMeta = item.getItemMeta();
        PersistentDataContainer pdc = itemMeta.getPersistentDataContainer();
        int temperature = pdc.get(HotTools.TEMPERATURE_KEY, PersistentDataType.INTEGER);
        int index = pdc.get(HotTools.LORE_INDEX, PersistentDataType.INTEGER);
        List<String> lore;
        if (itemMeta.hasLore()) lore = removeOldLore(itemMeta);
        else lore = new ArrayList<>();

        // E.g. a stored 300 with decrease_steps 25 is written back as 275, both in the PDC and in
        // the lore text.
        updateLore(lore, index, temperature - tempDecrease, pdc, itemMeta);
        item.setItemMeta(itemMeta);
    }

    /**
     * Does the same work as heatInLava with a caller-given temperature, but without particles or
     * sound.
     */
    public static void setTemperature(ItemStack item, int temperature) {
        ItemMeta itemMeta = item.getItemMeta();
        PersistentDataContainer pdc = itemMeta.getPersistentDataContainer();
        List<String> lore;
        if (itemMeta.hasLore()) lore = removeOldLore(itemMeta);
        else lore = new ArrayList<>();

        if (pdc.has(HotTools.TEMPERATURE_KEY, PersistentDataType.INTEGER) && pdc.has(HotTools.LORE_INDEX, PersistentDataType.INTEGER)) {
            int index = pdc.get(HotTools.LORE_INDEX, PersistentDataType.INTEGER);
            updateLore(lore, index, temperature, pdc, itemMeta);
        } else {
            lore.add(getTempString(temperature));
            pdc.set(HotTools.LORE_INDEX, PersistentDataType.INTEGER, lore.indexOf(getTempString(temperature)));
            itemMeta.setLore(lore);
            pdc.set(HotTools.TEMPERATURE_KEY, PersistentDataType.INTEGER, temperature);
        }
        item.setItemMeta(itemMeta);
    }

    /**
     * E.g. if the configured format renders as "§7Temp: §c200" at index 0, stripping "§x" pairs
     * and digits leaves "Temp: " on both sides, so that line is replaced in place.
     */
    private static void updateLore(List<String> lore, int index, int tempNew, PersistentDataContainer pdc, ItemMeta itemMeta) {
        if (index >= 0 && index < lore.size() && lore.get(index).replaceAll("[§]\\S|[0-9]", "").equals(getTempString().replaceAll("[§]\\S|[0-9]", ""))) {
            lore.set(index, getTempString(tempNew));
        } else {
            // A stale or out-of-range index falls back to a full scan; if no line matches, a new
            // line is appended and its position becomes the stored index.
            int indexNew = findLore(lore);
            if (indexNew >= 0) {
                lore.set(indexNew, getTempString(tempNew));
                pdc.set(HotTools.LORE_INDEX, PersistentDataType.INTEGER, indexNew);
            } else {
                lore.add(getTempString(tempNew));
                pdc.set(HotTools.LORE_INDEX, PersistentDataType.INTEGER, lore.size() - 1);
            }
        }
        // The temperature is stored on every path, whether the line was rewritten, relocated or
        // appended.
        pdc.set(HotTools.TEMPERATURE_KEY, PersistentDataType.INTEGER, tempNew);
        itemMeta.setLore(lore);
    }

    /**
     * Returns the first line whose stripped text matches the format, or -1 for an empty list or no
     * match.
     */
    private static int findLore(List<String> lore) {
        // Check if temp lore exists
        for (int i = 0; i < lore.size(); i++) {
            if (lore.get(i).replaceAll("[§]\\S|[0-9]", "").equals(getTempString().replaceAll("[§]\\S|[0-9]", ""))) {
                return i;
            }
        }
        return -1;
    }

    private static String getTempString(int temperature) {
        FileConfiguration config = HotTools.getPlugin().getConfig();
        return ChatColor.translateAlternateColorCodes('&', config.getString("lore.lore")
                .replace("%tempColor%", getColor(temperature)).replace("%temperature%", Integer.toString(temperature)));
    }

    /**
     * Builds a template only for comparison; its number and colour are removed by the stripping
     * regex, so only the fixed text of the format matters.
     */
    private static String getTempString() {
        FileConfiguration config = HotTools.getPlugin().getConfig();
        return ChatColor.translateAlternateColorCodes('&', config.getString("lore.lore")
                .replace("%tempColor%", getColor(150)).replace("%temperature%", "150"));
    }

    public static String getColor(int temp) {
        FileConfiguration config = HotTools.getPlugin().getConfig();
        // Strictly above the cool value gives the hot colour. If cool_in_water is 20, then 21 is
        // hot and 20 is cool.
        if (temp > config.getInt("temperatures.cool_in_water")) return config.getString("lore.tempColor.hot_color");
        return config.getString("lore.tempColor.cool_color");
    }

    /**
     * Changes the meta's lore list and returns it; nothing is written back here, so callers pass
     * the result to updateLore or setLore.
     */
    private static List<String> removeOldLore(ItemMeta itemMeta) {
        NamespacedKey oldToolKey = new NamespacedKey(HotTools.getPlugin(), "bm1.hottools.tool");
        List<String> lore = itemMeta.getLore();
        PersistentDataContainer pdc = itemMeta.getPersistentDataContainer();

        // Removes the fixed lore line of tools marked with the old tool key
        if (pdc.has(oldToolKey, PersistentDataType.STRING)) {
            // Only a line exactly equal to the old fixed hot text is removed; other lore stays.
            lore.removeIf(s -> s.equals(tempLore + ChatColor.DARK_RED + "Hot"));
        }

        // Check if tool already has a lore index pdc. If not, run legacy lore checks
        if (pdc.has(HotTools.TEMPERATURE_KEY, PersistentDataType.INTEGER) && !pdc.has(HotTools.LORE_INDEX, PersistentDataType.INTEGER)) {
            // Depends on the lore starting exactly with "Temperature: "
            lore.removeIf(s -> s.startsWith(tempLore));
        }

        // The returned list may now be shorter, which is why updateLore checks a stored index
        // against its size.
        return lore;
    }
}
