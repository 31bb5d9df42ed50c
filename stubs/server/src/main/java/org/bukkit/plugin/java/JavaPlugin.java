// Stand-in for Paper's org.bukkit.plugin.java.JavaPlugin: data folder plugins/<name>, config.yml with the
// jar's config.yml as defaults, resources from the plugin's own jar or folder, a logger, its commands.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

import standin.Host;
import standin.Plugins;

public abstract class JavaPlugin implements Plugin {
    private final PluginDescriptionFile description;
    private final ClassLoader resources;
    private final File dataFolder;
    private final Logger logger;
    private FileConfiguration config;

    /** Takes the description and resources of the plugin that the host is loading. */
    public JavaPlugin() {
        // Paper's constructor takes these from the class loader that loaded the plugin and throws
        // when another loader did; this stub reads them from Plugins.loading instead.
        description = Plugins.loading.description();
        resources = Plugins.loading.resources();
        dataFolder = new File("plugins", description.getName());
        logger = Host.get().logger(description.getName());
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public FileConfiguration getConfig() {
        if (config == null) {
            config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
            InputStream defaults = getResource("config.yml");
            if (defaults != null) {
                config.setDefaults(YamlConfiguration.loadConfiguration(
                        new InputStreamReader(defaults, StandardCharsets.UTF_8)));
            }
        }
        return config;
    }

    public void saveConfig() {
        try {
            getConfig().save(new File(dataFolder, "config.yml"));
        } catch (IOException e) {
            logger.log(Level.SEVERE, "Could not save config.yml", e);
        }
    }

    public void saveDefaultConfig() {
        if (!new File(dataFolder, "config.yml").exists()) {
            saveResource("config.yml", false);
        }
    }

    public void saveResource(String resourcePath, boolean replace) {
        // Unlike Paper, which throws for a null or empty path before looking it up, this stub has
        // no such check.
        InputStream in = getResource(resourcePath);
        if (in == null) {
            throw new IllegalArgumentException("The embedded resource '" + resourcePath + "' cannot be found");
        }
        File out = new File(dataFolder, resourcePath);
        out.getParentFile().mkdirs();
        try (in) {
            if (replace || !out.exists()) {
                Files.copy(in, out.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            } else {
                logger.warning("Could not save " + out.getName() + " to " + out + " because it already exists.");
            }
        } catch (IOException e) {
            logger.log(Level.SEVERE, "Could not save " + out.getName() + " to " + out, e);
        }
    }

    public InputStream getResource(String filename) {
        return resources.getResourceAsStream(filename);
    }

    public final File getDataFolder() {
        return dataFolder;
    }

    public Logger getLogger() {
        return logger;
    }

    public PluginCommand getCommand(String name) {
        PluginCommand command = Host.get().plugins.command(name);
        // Paper also tries the name prefixed with the plugin's lowercased name and a colon before
        // giving null; this stub looks up the bare name only.
        return command != null && command.getPlugin() == this ? command : null;
    }

    public final boolean isEnabled() {
        return Host.get().plugins.isEnabled(this);
    }

    public final PluginDescriptionFile getDescription() {
        return description;
    }

    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        return false;
    }

    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        return null;
    }
}
