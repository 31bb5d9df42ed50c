/*
 * Registers three custom bStats pie charts for the plugin. Each chart is a lambda that bStats
 * calls when it collects data, so values reflect the config and JVM at collection time rather than
 * at registration.
 */
package org.CynoVex.fishing.Essentials;

import java.util.Arrays;

import org.CynoVex.fishing.Fishing;
import org.bstats.charts.SimplePie;

public class Metrics {

    private final Fishing plugin;

    public Metrics(Fishing plugin) {
        this.plugin = plugin;
    }

    public void setBStats() {
        int pluginId = 0; // bStats plugin id
        org.bstats.bukkit.Metrics metrics = new org.bstats.bukkit.Metrics(plugin, pluginId);

        metrics.addCustomChart(new SimplePie("ram_category", () -> {
            // Integer division truncates the max heap to whole gigabytes, so 6.5 GB becomes 6 and
            // is reported as 8GB, while anything under 5 GB lands in 4GB_or_less.
            int ram = (int) (Runtime.getRuntime().maxMemory() / 1024 / 1024 / 1024);

            if (ram <= 4) return "4GB_or_less";
            if (ram <= 8) return "8GB";
            if (ram <= 12) return "12GB";
            if (ram <= 16) return "16GB";
            if (ram <= 20) return "20GB";
            if (ram <= 24) return "24GB";
            if (ram <= 32) return "32GB";
            if (ram <= 64) return "64GB";

            return "64GB_plus";
        }));

        metrics.addCustomChart(new SimplePie("database_type", () -> {
            String data = plugin.getConfig().getString("Database.type", "ScoreBoard");
            if (data.equalsIgnoreCase("ScoreBoard")) return "ScoreBoard";
            if (data.equalsIgnoreCase("SQLite")) return "SQLite";
            if (data.equalsIgnoreCase("MariaDB")) return "MariaDB";
            // Unrecognised database types are counted as ScoreBoard, the same as the default.
            return "ScoreBoard";
        }));

        metrics.addCustomChart(new SimplePie("language", () -> {
            String Language = plugin.getConfig().getString("settings.Language", "en_US");
            String[] langs = plugin.getLanguages();

            // Only names the core lists as languages are reported; others collapse to Unknown
            // Language. This reads this plugin's settings.Language even when the locale is synced
            // from the core.
            if (Arrays.asList(langs).contains(Language)) {
                return Language;
            }

            return "Unknown Language";
        }));
    }
}
