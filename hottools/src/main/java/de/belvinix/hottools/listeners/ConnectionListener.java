/*
 * When a player with the update-checker permission joins, this asks the shared update checker for
 * the newest version. If that version differs from the configured "version" value (ignoring case),
 * the player gets a short chat notice with a download link.
 */
package de.belvinix.hottools.listeners;

import de.belvinix.hottools.HotTools;

import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class ConnectionListener implements Listener {
    @EventHandler
    public void onJoin(PlayerJoinEvent e){
        if(!e.getPlayer().hasPermission("hottools.updatechecker.use")) return;
        // The callback only runs when the lookup returns a token, so a failed or empty lookup
        // sends nothing.
        HotTools.updateChecker.getVersion(version -> {
            if(!HotTools.getPlugin().getConfig().getString("version").equalsIgnoreCase(version)){
                e.getPlayer().sendMessage("");
                e.getPlayer().sendMessage(HotTools.PREFIX + "An update is available!");
                e.getPlayer().sendMessage("");
                e.getPlayer().sendMessage(ChatColor.GRAY + "Download" + ChatColor.DARK_GRAY + " » " + ChatColor.GRAY + "https://plugin-downloads.example/tools");
                e.getPlayer().sendMessage("");
            }
        });
    }
}
