/*
 * Tests the update notice on join: join starts a local update site that reports a given latest
 * version, points the plug-in at it through a system property, fires the join event and waits for
 * async tasks before returning the player's messages. A newer version gives five lines, while
 * three cases give none: an equal version that differs only in case, a player without permissions,
 * and a stopped site, which also logs.
 */
package de.belvinix.hottools;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.junit.jupiter.api.Test;

import server.UpdateSite;

/** The update notice on join, against the update-site replacement on this machine. */
class ConnectionListenerTest extends PluginTest {

    private List<String> join(Player joining, String latest, boolean siteUp) throws Exception {
        UpdateSite site = new UpdateSite(Map.of(HotTools.RESOURCE_ID, latest));
        System.setProperty("hottools.updateUrl", site.getAddress());
        // Stopping the site before the join makes the lookup fail, which
        // siteDownShowsNothingAndLogs relies on.
        if (!siteUp) site.stop();
        Bukkit.getPluginManager().callEvent(new PlayerJoinEvent(joining));
        // Lets the async update lookup finish, so the messages are complete when they are read.
        Bukkit.getScheduler().joinAsyncTasks(10_000);
        site.stop();
        return joining.getMessages();
    }

    @Test
    void newerVersionShowsTheUpdateLines() throws Exception {
        List<String> messages = join(player, "99.0.0", true);
        assertEquals(5, messages.size());
        assertEquals(HotTools.PREFIX + "An update is available!", messages.get(1));
    }

    @Test
    void sameVersionInOtherCaseOrNoPermissionShowsNothing() throws Exception {
        config.set("version", "1.0.0-beta");
        assertEquals(List.of(), join(player, "1.0.0-BETA", true));
        assertEquals(List.of(), join(new Player("Guest", new Location(world, 0, 65, 0)), "99.0.0", true));
    }

    @Test
    void siteDownShowsNothingAndLogs() throws Exception {
        List<String> logged = new ArrayList<>();
        // Collects each log message; the filter returns add's result, true, so the records are
        // still logged as usual.
        HotTools.getPlugin().getLogger().setFilter(record -> logged.add(record.getMessage()));
        try {
            assertEquals(List.of(), join(player, "99.0.0", false));
        } finally {
            HotTools.getPlugin().getLogger().setFilter(null);
        }
        assertTrue(logged.stream().anyMatch(line -> line.startsWith("Cannot look for updates")), logged.toString());
    }
}
