/*
 * Fetches the latest version string for a resource id on an asynchronous task and passes it to a
 * callback, logging lookup failures through HotTools.
 */
package de.belvinix.hottools.pluginUtils;

import de.belvinix.hottools.HotTools;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.util.Consumer;

public class UpdateChecker {
    private final JavaPlugin plugin;
    private final int resourceId;

    public UpdateChecker(JavaPlugin plugin, int resourceId) {
        this.plugin = plugin;
        this.resourceId = resourceId;
    }

    public void getVersion(final Consumer<String> consumer) {
        Bukkit.getScheduler().runTaskAsynchronously(this.plugin, () -> {
            // The base address can be replaced with the hottools.updateUrl system property; only
            // the first whitespace-separated token of the response reaches the consumer.
            try (InputStream inputStream = new URL(System.getProperty("hottools.updateUrl", "https://api.spigotmc.org") + "/legacy/update.php?resource=" + resourceId).openStream();
                 Scanner scanner = new Scanner(inputStream)) {
                // An empty response or an IOException never calls the consumer, so the caller gets
                // no callback on failure.
                if (scanner.hasNext()) {
                    consumer.accept(scanner.next());
                }
            } catch (IOException exception) {
                log("Cannot look for updates: " + exception.getMessage());
            }
        });
    }

    private static void log(String text){
        HotTools.log(text);
    }
}
