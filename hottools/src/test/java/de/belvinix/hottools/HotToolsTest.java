/*
 * Checks that starting the plug-in writes config.yml again when it is missing, after the base
 * setup has already saved one.
 */
package de.belvinix.hottools;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.Test;

class HotToolsTest extends PluginTest {
    @Test
    void startSavesTheDefaultConfig() throws Exception {
        File saved = new File("plugins/HotTools/config.yml");
        assertTrue(saved.delete());
        loadPlugin();
        assertTrue(saved.isFile());
    }
}
