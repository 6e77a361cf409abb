// The host's part of the example: loads the built HotTools.jar as a server loads its plug-ins and plays one short session.
package server;

import java.io.File;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.data.Levelled;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.persistence.PersistentDataType;

public class ExampleServer {
    private static NamespacedKey temperatureKey;

    public static void main(String[] args) throws Exception {
        // Unlike a real server, which loads every jar in its plugins folder, this loads the one
        // jar named by the first argument.
        JavaPlugin plugin = Bukkit.getPluginManager().loadPlugin(new File(args[0]));
        temperatureKey = (NamespacedKey) plugin.getClass().getField("TEMPERATURE_KEY").get(null);
        System.out.println("Loaded " + plugin.getName() + " from " + args[0]);

        World world = new World();
        Block lava = block(world, 0, Material.LAVA, 0);
        Block water = block(world, 2, Material.WATER, 0);
        Block cauldron = block(world, 4, Material.CAULDRON, 3);
        Block powderSnow = block(world, 6, Material.POWDER_SNOW, 0);
        Player player = new Player("Alex", new Location(world, 0, 65, 0), "hottools.items", "hottools.items.sword.fire",
                "hottools.items.boots.melt_powder_snow", "hottools.updatechecker.use");
        ItemStack sword = new ItemStack(Material.NETHERITE_SWORD);

        drop("1. Alex drops the netherite sword into lava", player, sword, lava);
        drop("2. into water", player, sword, water);
        drop("3. into lava again", player, sword, lava);
        drop("4. into the cauldron", player, sword, cauldron);
        drop("5. into lava once more", player, sword, lava);

        System.out.println("6. Alex hits a zombie with the hot sword");
        Entity zombie = new Entity(new Location(world, 1, 65, 0));
        player.getInventory().setItemInMainHand(sword);
        Bukkit.getPluginManager().callEvent(new EntityDamageByEntityEvent(player, zombie, DamageCause.ENTITY_ATTACK));
        System.out.println("   zombie's fire ticks: " + zombie.getFireTicks() + "; sword: " + describe(sword));

        ItemStack boots = new ItemStack(Material.NETHERITE_BOOTS);
        drop("7. Alex drops netherite boots into lava", player, boots, lava);
        System.out.println("8. wearing them, Alex walks into powder snow");
        player.getInventory().setBoots(boots);
        Bukkit.getPluginManager().callEvent(new PlayerMoveEvent(player, powderSnow.getLocation().add(0.5, 0, 0.5)));
        System.out.println("   the block: " + powderSnow + "; boots: " + describe(boots));

        String installed = plugin.getConfig().getString("version");
        UpdateSite site = new UpdateSite(Map.of(plugin.getClass().getField("RESOURCE_ID").getInt(null), "1.1.0"));
        System.setProperty("hottools.updateUrl", site.getAddress());
        System.out.println("9. the update site serves 1.1.0, config.yml says " + installed + "; Alex joins");
        Bukkit.getPluginManager().callEvent(new PlayerJoinEvent(player));
        // Bukkit's scheduler has no such wait; here each async thread gets up to ten seconds
        // before the message count is read.
        Bukkit.getScheduler().joinAsyncTasks(10_000);
        System.out.println("   Alex got " + player.getMessages().size() + " lines");
        site.stop();
    }

    private static Block block(World world, int x, Material type, int level) {
        Block block = world.getBlockAt(x, 64, 0);
        block.setType(type);
        Levelled data = block.getBlockData();
        data.setLevel(level);
        block.setBlockData(data);
        return block;
    }

    private static void drop(String step, Player player, ItemStack stack, Block block) {
        // Flowing lava heats nothing: a new bucket makes the block a source again.
        if (block.getType() == Material.LAVA) block.setType(Material.LAVA);
        System.out.println(step + " (" + block + ")");
        Item item = new Item(block.getLocation().add(0.5, 0.2, 0.5), stack);
        Bukkit.getPluginManager().callEvent(new PlayerDropItemEvent(player, item));
        // The stub scheduler's clock moves only when tick is called, unlike a running server's, so
        // each drop advances exactly one tick and runs what is due then.
        Bukkit.getScheduler().tick();
        System.out.println("   " + stack.getType() + ": " + describe(stack) + "; block now " + block);
    }

    private static String describe(ItemStack stack) {
        return "temperature " + stack.getItemMeta().getPersistentDataContainer().get(temperatureKey, PersistentDataType.INTEGER)
                + ", lore " + stack.getItemMeta().getLore();
    }
}
