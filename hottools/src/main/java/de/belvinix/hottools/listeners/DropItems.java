/*
 * Heats or cools a listed tool that a permitted player throws, depending on the block its item
 * entity reaches. onDrop reads both temperature thresholds and the stack's persistent data once,
 * then starts a task every 10 ticks that shares them with a run counter. The first lava, water or
 * cauldron block cancels the task and may call ItemUtils. Otherwise polling stops once the item
 * lands or the counter hits maxDuration.
 */
package de.belvinix.hottools.listeners;

import de.belvinix.hottools.HotTools;
import de.belvinix.hottools.utils.ItemUtils;

import org.bukkit.Material;
import org.bukkit.block.data.Levelled;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.persistence.PersistentDataContainer;
import org.bukkit.persistence.PersistentDataType;
import org.bukkit.scheduler.BukkitRunnable;

public class DropItems implements Listener  {

    /**
     * While the item is airborne, the counter rises from 0 to 5 over the first five runs, so the
     * sixth run, 50 ticks after the drop, cancels the task.
     */
    private static final int maxDuration = 5;

    @EventHandler
    public void onDrop(PlayerDropItemEvent e){
        if(!e.getPlayer().hasPermission("hottools.items")) return;
        if(!HotTools.TOOL_LIST.contains(e.getItemDrop().getItemStack().getType())) return;

        FileConfiguration config = HotTools.getPlugin().getConfig();
        final int lavaTemp = config.getInt("temperatures.heat_in_lava");
        final int waterTemp = config.getInt("temperatures.cool_in_water");
        final PersistentDataContainer pdc = e.getItemDrop().getItemStack().getItemMeta().getPersistentDataContainer();

        // A one-element array lets the anonymous runnable change the count, since captured locals
        // must be effectively final.
        int[] duration = new int[] {0};

        new BukkitRunnable() {
            @Override
            public void run() {
                if(e.getItemDrop().getLocation().getBlock().getType().equals(Material.LAVA)){
                    // Cancelling before the checks stops the polling in every branch, even when a
                    // check below returns early.
                    cancel();
                    // Lava: items without a tracked temperature get heated too
                    if(pdc.has(HotTools.TEMPERATURE_KEY, PersistentDataType.INTEGER) && pdc.has(HotTools.LORE_INDEX, PersistentDataType.INTEGER) && pdc.get(HotTools.TEMPERATURE_KEY, PersistentDataType.INTEGER) >= lavaTemp) return;
                    final Levelled levelled = (Levelled) e.getItemDrop().getLocation().getBlock().getBlockData();
                    // Only a level-0 source block heats the item; flowing lava is ignored.
                    if(levelled.getLevel() != 0) return;

                    if(config.getBoolean("drop_check.lava_decrease")){
                        // Setting level 1 makes this block fail the level check above, so one
                        // source heats at most one drop while lava_decrease is on.
                        levelled.setLevel(levelled.getLevel() + 1);
                        e.getItemDrop().getLocation().getBlock().setBlockData(levelled);
                    }
                    ItemUtils.heatInLava(e.getItemDrop());
                }else if(e.getItemDrop().getLocation().getBlock().getType().equals(Material.WATER)){
                    cancel();
                    // Water
                    if(!pdc.has(HotTools.TEMPERATURE_KEY, PersistentDataType.INTEGER)) return;
                    if(!pdc.has(HotTools.LORE_INDEX, PersistentDataType.INTEGER)) return;
                    // Only items hotter than the threshold cool: with cool_in_water at 20, an item
                    // at 20 is skipped and one at 21 is cooled.
                    if(pdc.get(HotTools.TEMPERATURE_KEY, PersistentDataType.INTEGER) <= waterTemp) return;
                    ItemUtils.coolInWater(e.getItemDrop());
                }else if(e.getItemDrop().getLocation().getBlock().getType().equals(Material.CAULDRON)){
                    cancel();
                    // Cauldron
                    if(!pdc.has(HotTools.TEMPERATURE_KEY, PersistentDataType.INTEGER)) return;
                    if(pdc.get(HotTools.TEMPERATURE_KEY, PersistentDataType.INTEGER) <= waterTemp) return;
                    final Levelled levelled = (Levelled) e.getItemDrop().getLocation().getBlock().getBlockData();
                    if(levelled.getLevel() <= 0) return;

                    if(config.getBoolean("drop_check.cauldron_decrease")){
                        // Each cooling removes one level, so a cauldron at level 3 cools three
                        // items before the level check stops further ones.
                        levelled.setLevel(levelled.getLevel() - 1);
                        e.getItemDrop().getLocation().getBlock().setBlockData(levelled);
                    }
                    ItemUtils.coolInWater(e.getItemDrop());
                }else{
                    // Landing on any other block, or reaching maxDuration while still airborne,
                    // ends the watch without changing the item.
                    if(duration[0] != maxDuration && !e.getItemDrop().isOnGround()){
                        duration[0]++;
                    }else{
                        cancel();
                    }
                }
            }
        }.runTaskTimer(HotTools.getPlugin(), 0, 10);
    }
}
