/*
 * Checks the plugin's startup and shutdown and what it exposes to others. That covers the config
 * and locale files it writes, the language choice and its fallback, timers that need the fishing
 * world, the bStats charts it registers, and the API, area corners, language list and shared
 * database that other plugins read. charts follows a chain of private fields into the newest
 * bStats Metrics thread, using field for each step.
 */
package org.CynoVex.fishing;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.FutureTask;
import java.util.concurrent.ScheduledThreadPoolExecutor;

import org.CynoVex.cynoVexCore.API.FishingAPI;
import org.CynoVex.cynoVexCore.CynoVexCore;
import org.bstats.charts.CustomChart;
import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

class StartTest extends ServerHarness {

    @Test
    void startWritesConfigAndLocaleRegistersTheCommandAndStopSaysSo() {
        // The startup log names the locale that was loaded, and cs_CZ is the default.
        assertTrue(String.join("\n", host.lines()).contains("Loaded locale **cs_CZ**"));
        YamlConfiguration config = YamlConfiguration.loadConfiguration(new File("plugins/FishingPlus/config.yml"));
        // The settings section of config.yml holds the plugin's name, supported and created
        // versions, version, build, alpha and language.
        assertEquals(List.of("Fishing +", "26.1.x, 1.21.x", "1.21.11", "1.0.0", "B128", "A1000", "cs_CZ"),
                List.of(config.getString("settings.name"), config.getString("settings.supported"),
                        config.getString("settings.created"), config.getString("settings.version"),
                        config.getString("settings.build"), config.getString("settings.alpha"),
                        config.getString("settings.Language")));
        // The default locale file is written into the lang folder.
        assertTrue(new File("plugins/FishingPlus/lang/cs_CZ.yml").isFile());
        assertTrue(run("join Alex op", "cmd Alex Fishing").contains("Málo argumentů!"));

        // Stopping logs the disabling action and unloads the locale.
        host.stop();
        String stopped = String.join("\n", host.lines());
        assertTrue(stopped.contains("Action: Disabling...") && stopped.contains("UnLoaded locale **cs_CZ**"));
    }

    @Test
    void timersRunOnlyWhenTheFishingWorldIsLoaded() throws Exception {
        host.stop();
        // Only a lobby world exists, so the spawn world that holds the area is missing.
        start("lobby");
        String out = run("join Alex op", "move Alex 15 65 15", "tick 300", "scores Alex");
        // Even after 300 ticks no action bar and no Shrek warning appear.
        assertFalse(out.contains("[actionbar"));
        assertFalse(out.contains("SHREK"));
        // TimeX still runs; the box's coordinates in another world are outside the area.
        assertTrue(out.contains("Alex AFKFishing = 0"), out);
    }

    @Test
    void localeFollowsTheSettingsAndFallsBackToCsCZ() throws Exception {
        // This en_US file defines only admin.only_player, so other keys such as no_permission give
        // a missing-path message instead of Czech text.
        Files.writeString(Path.of("plugins/FishingPlus/lang/en_US.yml"), "admin:\n  only_player: '&aPlayers only'\n");
        restartWith("settings.Language", "en_US");
        assertTrue(String.join("\n", host.lines()).contains("Loaded locale **en_US**"));
        // The &a colour code from the file comes out as §a.
        assertTrue(run("console Fishing Debug").contains("[console] §4§l[!] §c§aPlayers only"));
        assertTrue(run("join Bob", "cmd Bob Fishing Debug").contains("§4§l[!] §c§cMissing path: no_permission"));

        // With sync_Language on, settings.Language en_US is no longer used and the Czech text
        // returns.
        restartWith("settings.sync_Language", true);
        assertTrue(run("console Fishing Debug").contains("Tento příkaz může použít pouze hráč!"));

        // A language with no file, de_DE here, falls back to cs_CZ.
        restartWith("settings.sync_Language", false, "settings.Language", "de_DE");
        assertTrue(String.join("\n", host.lines()).contains("Loaded locale **cs_CZ**"));
    }

    @Test
    void bStatsChartsReportRamDatabaseTypeAndListedLanguage() throws Exception {
        // bStats writes its own config with a server id at startup.
        assertTrue(YamlConfiguration.loadConfiguration(new File("plugins/bStats/config.yml")).isSet("serverUuid"));
        String charts = charts();
        // RAM is reported as a whole number of GB, optionally followed by _or_less or _plus.
        assertTrue(charts.matches("(?s).*\\{\"chartId\":\"ram_category\",\"data\":\\{\"value\":\"\\d+GB(_or_less|_plus)?\"}}.*"), charts);
        assertTrue(charts.contains("{\"chartId\":\"database_type\",\"data\":{\"value\":\"SQLite\"}}"), charts);
        assertTrue(charts.contains("{\"chartId\":\"language\",\"data\":{\"value\":\"cs_CZ\"}}"), charts);

        // An unsupported database type is reported as ScoreBoard, and a language not in the list
        // as Unknown Language.
        restartWith("Database.type", "Oracle", "settings.Language", "de_DE");
        charts = charts();
        assertTrue(charts.contains("{\"chartId\":\"database_type\",\"data\":{\"value\":\"ScoreBoard\"}}"), charts);
        assertTrue(charts.contains("{\"chartId\":\"language\",\"data\":{\"value\":\"Unknown Language\"}}"), charts);
    }

    /**
     * The charts of the newest bStats Metrics, as bStats would send them. bStats keeps them to itself until its first
     * submission minutes later, so they are read from its scheduled task: thread, executor, task, MetricsBase.
     */
    private static String charts() throws Exception {
        // Several bStats-Metrics threads may exist, so the one with the highest id is taken as the
        // newest.
        Thread newest = Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().equals("bStats-Metrics"))
                .max(Comparator.comparingLong(Thread::getId)).orElseThrow();
        // The thread's Runnable is the executor's worker, and that worker's enclosing instance,
        // this$0, is the ScheduledThreadPoolExecutor.
        Object worker = field(Thread.class, "target", newest);
        ScheduledThreadPoolExecutor executor = (ScheduledThreadPoolExecutor) field(worker.getClass(), "this$0", worker);
        // The first queued task is the scheduled submission, and its callable is the adapter that
        // wraps the Runnable.
        Object adapter = field(FutureTask.class, "callable", executor.getQueue().peek());
        Object submit = field(adapter.getClass(), "task", adapter);
        // arg$1 holds the MetricsBase that the task captured, which owns customCharts.
        Object base = field(submit.getClass(), "arg$1", submit);
        List<String> charts = new ArrayList<>();
        for (Object chart : (Set<?>) field(base.getClass(), "customCharts", base)) {
            // Each chart builds its request JSON with an error handler that does nothing and with
            // error logging off.
            charts.add(((CustomChart) chart).getRequestJsonObject((message, error) -> { }, false).toString());
        }
        return charts.toString();
    }

    private static Object field(Class<?> type, String name, Object owner) throws ReflectiveOperationException {
        // getDeclaredField looks only at the given class, not its superclasses, so every step
        // passes the exact declaring class, such as FutureTask.
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    @Test
    void otherPluginsReachTheApiTheAreaTheLanguagesAndTheDatabase() {
        Fishing plugin = Fishing.getInstance();
        FishingAPI api = plugin.getAPI();
        // The API getters return the plugin's name, author, versions, build, prefix, website and
        // description as written in its settings.
        assertEquals(List.of("Fishing +", "Alex Example", "1.0.0", "B128", "A1000", "1.21.11", "26.1.x, 1.21.x",
                        "FishingPlus", "https://fishing-plus.example", "Fishing+ is a minigame plugin, for fishing."),
                List.of(api.getPlName(), api.getPlAuthor(), api.getPlVersion(), api.getPlBuild(), api.getPlAlpha(),
                        api.getPlCreated(), api.getPlSupport(), api.getPlPrefix(), api.getPlWebsite(),
                        api.getPlDescription()));

        // Corner names are matched regardless of case.
        Location corner1 = plugin.getFishingArea("corner1");
        Location corner2 = plugin.getFishingArea("CORNER2");
        assertEquals("spawn", corner1.getWorld().getName());
        // The corners are 10,60,10 and 30,80,30 in the spawn world, the same bounds KitTest walks.
        assertEquals(List.of(10, 60, 10, 30, 80, 30), List.of(corner1.getBlockX(), corner1.getBlockY(),
                corner1.getBlockZ(), corner2.getBlockX(), corner2.getBlockY(), corner2.getBlockZ()));
        // An unknown corner name yields null.
        assertNull(plugin.getFishingArea("corner3"));

        assertArrayEquals(new String[] {"cs_CZ", "en_US"}, plugin.getLanguages());
        // The plugin returns the very same Database object that CynoVexCore holds.
        assertSame(((CynoVexCore) Bukkit.getPluginManager().getPlugin("CynoVexCore")).getDatabase(), plugin.getDatabase());
    }
}
