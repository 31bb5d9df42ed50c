/*
 * Resolves which locale YAML file under the plugin's lang folder to use and reads colored message
 * strings from it. The locale name comes from the core's config when settings.sync_Language is
 * true, and from this plugin's config otherwise. A missing file falls back to cs_CZ.yml, which is
 * extracted from the jar if absent. getText re-resolves and re-parses that file on every call, so
 * edits on disk take effect without a reload.
 */
package org.CynoVex.fishing.Essentials;

import java.io.File;

import org.CynoVex.fishing.Fishing;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class LanguageManager {

    private final Fishing plugin;

    public LanguageManager(Fishing plugin) {
        this.plugin = plugin;
    }

    public File getLoadedLocale() {
        FileConfiguration config = plugin.getConfig();
        FileConfiguration coreConfig = plugin.core.getConfig();
        File folder = new File(plugin.getDataFolder(), "lang");

        if (!folder.exists()) {
            folder.mkdirs();
        }

        File localFile = new File(folder, "cs_CZ.yml");

        if (config.getBoolean("settings.sync_Language")) {
            // A missing setting concatenates to "null.yml", which does not exist, so it also ends
            // in the cs_CZ fallback.
            localFile = new File(folder, coreConfig.getString("settings.Language") + ".yml");

            if (!localFile.exists()) {
                localFile = new File(folder, "cs_CZ.yml");
                if (!localFile.exists()) {
                    // The returned path still points at cs_CZ.yml, which this call has just
                    // written.
                    createDefaultLocale();
                }
            }
        } else {
            localFile = new File(folder, config.getString("settings.Language") + ".yml");

            if (!localFile.exists()) {
                localFile = new File(folder, "cs_CZ.yml");
                if (!localFile.exists()) {
                    createDefaultLocale();
                }
            }
        }
        return localFile;
    }

    public String getText(String path) {
        FileConfiguration locale = YamlConfiguration.loadConfiguration(getLoadedLocale());

        // Missing keys and empty values yield a red placeholder naming the path instead of null.
        if (!locale.contains(path)) {
            return ChatColor.translateAlternateColorCodes('&', "§cMissing path: " + path);
        }

        String text = locale.getString(path);

        if (text == null || text.isEmpty()) {
            return ChatColor.translateAlternateColorCodes('&', "§cMissing text: " + path);
        }
        return ChatColor.translateAlternateColorCodes('&', text);
    }

    public String getLoadedLocaleName() {
        // Strips the extension and the data-folder prefix for either path separator; the result is
        // a bare name like cs_CZ only when the data folder is plugins/FishingPlus.
        return getLoadedLocale().toString()
                .replace(".yml", "")
                .replace("plugins/FishingPlus/lang/", "")
                .replace("plugins\\FishingPlus\\lang\\", "");
    }

    public void createDefaultLocale() {
        File LocaleFile = new File(plugin.getDataFolder(), "/lang/cs_CZ.yml");
        if (!LocaleFile.exists()) {
            plugin.saveResource("lang/cs_CZ.yml", false);
        }
        plugin.Locale = YamlConfiguration.loadConfiguration(LocaleFile);
    }
}
