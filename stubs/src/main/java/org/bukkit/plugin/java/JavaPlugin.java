// Stand-in for the server's API (Bukkit).
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.logging.Logger;

import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public class JavaPlugin {
    private String name;
    private URLClassLoader loader;
    private FileConfiguration config;

    // Called by the PluginManager when it loads the plug-in.
    public final void init(String name, URLClassLoader loader) {
        this.name = name;
        this.loader = loader;
    }

    public void onEnable() {
    }

    public String getName() {
        return name;
    }

    public Logger getLogger() {
        return Logger.getLogger(name);
    }

    private File getConfigFile() {
        return new File(new File("plugins", name), "config.yml");
    }

    // plugins/<name>/config.yml when present, else the one in the plug-in's jar.
    public FileConfiguration getConfig() {
        if (config != null) return config;
        // Unlike Bukkit, which reads the file and fills keys missing from it with defaults from
        // the jar's config.yml, this stub reads only one of the two.
        try (InputStream in = getConfigFile().exists() ? Files.newInputStream(getConfigFile().toPath()) : loader.findResource("config.yml").openStream()) {
            config = new FileConfiguration(new Yaml().load(in));
        } catch (IOException exception) {
            throw new UncheckedIOException(exception);
        }
        return config;
    }

    public void saveDefaultConfig() {
        if (getConfigFile().exists()) return;
        try (InputStream in = loader.findResource("config.yml").openStream()) {
            Files.createDirectories(getConfigFile().getParentFile().toPath());
            Files.copy(in, getConfigFile().toPath());
        } catch (IOException exception) {
            throw new UncheckedIOException(exception);
        }
    }
}
