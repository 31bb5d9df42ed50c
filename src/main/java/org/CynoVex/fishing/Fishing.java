/*
 * Plugin entry point for the fishing minigame, built on the CynoVexCore plugin, which supplies the
 * languages, the database and the fishing-area location settings. onEnable wires everything in
 * order: bStats charts, locale files, config.yml with its stamped identity keys, the API object, a
 * startup banner, event listeners and the Fishing command, then three repeating tasks that start
 * only when the configured world is loaded. config.yml is held twice, as getConfig() from
 * JavaPlugin and as the separately loaded Config field, and this class's saveConfig writes only
 * the latter.
 */
package org.CynoVex.fishing;

import java.io.File;
import java.io.IOException;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.Objects;

import org.CynoVex.fishing.API.FishingAPIImpl;
import org.CynoVex.fishing.Essentials.LanguageManager;
import org.CynoVex.fishing.Essentials.Metrics;
import org.CynoVex.fishing.MiniGames.FishingEffects;
import org.CynoVex.fishing.MiniGames.FishingGame;
import org.CynoVex.cynoVexCore.API.FishingAPI;
import org.CynoVex.cynoVexCore.Database.Database;
import org.CynoVex.cynoVexCore.CynoVexCore;
import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandExecutor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.jetbrains.annotations.NotNull;

public final class Fishing extends JavaPlugin implements CommandExecutor {

    /**
     * Assigned in onEnable after metrics and locale setup, so getInstance returns null before that
     * point.
     */
    private static Fishing instance;

    /**
     * ANSI escape codes that color console log lines; RESET returns the terminal to its default
     * color.
     */
    private static final String RESET = "\u001B[0m";
    private static final String RED = "\u001B[31m";
    private static final String GREEN = "\u001B[32m";
    private static final String YELLOW = "\u001B[33m";
    private static final String BLUE = "\u001B[34m";

    private File ConfigFile;
    private File LocaleFile;
    public FileConfiguration Config;
    public FileConfiguration Locale;

    public Metrics metrics;
    public LanguageManager languageManager;
    public FishingGame fishingGame;
    public FishingEffects fishingEffects;

    private FishingAPI api;

    public static Fishing getInstance() {
        return instance;
    }

    public String PlName() { return "Fishing +"; }
    public String PlAuthor() { return "Alex Example"; }
    public String PlVersion() { return "1.0.0";}
    public String PlBuild() { return "B128"; }
    public String PlAlpha() { return "A1000"; }
    public String PlCreated() { return "1.21.11"; }
    public String PlSupport() { return "26.1.x, 1.21.x"; }
    public String PlPrefix() { return "FishingPlus"; }
    public String PlWebsite() { return "https://fishing-plus.example"; }
    public String PlDescription() { return "Fishing+ is a minigame plugin, for fishing."; }

    public FishingAPI getAPI() {
        return api;
    }

    /**
     * Resolved when the class is constructed, before onEnable; stays null if CynoVexCore is
     * not loaded, and every core call then fails.
     */
    public CynoVexCore core = (CynoVexCore) Bukkit.getPluginManager().getPlugin("CynoVexCore");

    @Override
    public void onEnable() {
        metrics = new Metrics(this);
        metrics.setBStats();

        languageManager = new LanguageManager(this);
        // Ensures lang/cs_CZ.yml exists before anything reads a locale, such as the banner's
        // locale name below.
        languageManager.createDefaultLocale();
        languageManager.getLoadedLocale();

        instance = this;
        // saveDefaultConfig copies the bundled config.yml only if it is absent, so writeConfig
        // then loads an existing file and overwrites just the settings keys for name, version and
        // build info.
        saveDefaultConfig();
        writeConfig();

        FishingGame game = new FishingGame(this);
        api = new FishingAPIImpl(this, game);

        Bukkit.getPluginManager().getPlugin("CynoVexCore");

        LocalTime now = LocalTime.now();
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("HH:mm:ss");
        String formattedTime = now.format(formatter);
        getLogger().info(GREEN);
        getLogger().info(GREEN + "================================================");
        getLogger().info(GREEN + ";                  ["+formattedTime+"]                  ;");
        getLogger().info(GREEN + "MiniGames / Fishing+ " + PlVersion() + " by Alex Example /*/");
        getLogger().info(GREEN + "Action: Enabling...");
        getLogger().info(GREEN + "Loaded config.yml");
        getLogger().info(GREEN + "Loaded locale **"+languageManager.getLoadedLocaleName()+"**");
        getLogger().info(GREEN + "Core: [org.CynoVex.fishing]");
        getLogger().info(GREEN + "================================================" + RESET);
        getLogger().info(RESET);

        fishingGame = new FishingGame(this);
        fishingEffects = new FishingEffects(this);

        Bukkit.getPluginManager().registerEvents(fishingGame, this);
        Bukkit.getPluginManager().registerEvents(fishingEffects, this);
        // getCommand returns null if Fishing is not declared in plugin.yml, which would throw
        // here.
        getCommand("Fishing").setExecutor(fishingGame);

        fishingGame.TimeX();

        // core is the field resolved at construction; without CynoVexCore loaded this throws.
        FileConfiguration coreConfig = core.getConfig();
        String world = coreConfig.getString("Minigames.Fishing.Location.world");
        // The assert is checked only when the JVM runs with assertions enabled.
        assert world != null;
        // Timers start only if the configured world is loaded at enable time; a world loaded later
        // gets none of them until the next enable.
        if (Bukkit.getWorld(world) != null) {
            // At 20 ticks per second, effects run every 1 s from the first tick, repeat runs every
            // 2 s, and Zlobr runs first after 3 s and then every 6000 ticks, i.e. every 5 minutes.
            new BukkitRunnable() {
                @Override
                public void run() {
                    fishingEffects.FishingXX();
                }
            }.runTaskTimer(this, 0L, 20L);
            new BukkitRunnable() {
                @Override
                public void run() {
                    fishingGame.repeat();
                }
            }.runTaskTimer(this, 0, 40L);
            new BukkitRunnable() {
                @Override
                public void run() {
                    fishingGame.Zlobr();
                }
            }.runTaskTimer(this, 60L, 6000L);
        }
    }

    public String[] getLanguages() {
        return core.getLanguages();
    }

    public Database getDatabase() {
        return core.getDatabase();
    }

    /**
     * Builds a corner of the fishing area from the core config: corner1 reads x1/y1/z1 and corner2
     * reads x2/y2/z2, matched case-insensitively, and any other name returns null. Absent
     * coordinates default to 0.0, and the World is null if that world is not loaded.
     */
    public Location getFishingArea(String corner){
        FileConfiguration coreConfig = core.getConfig();
        Location cornerX = null;
        // A missing world setting throws NullPointerException here rather than returning null.
        @NotNull String worldName = Objects.requireNonNull(coreConfig.getString("Minigames.Fishing.Location.world"));
        World world = Bukkit.getWorld(worldName);

        if (corner.equalsIgnoreCase("corner1")) {
            cornerX = new Location(world, coreConfig.getDouble("Minigames.Fishing.Location.x1"),
                    coreConfig.getDouble("Minigames.Fishing.Location.y1"),
                    coreConfig.getDouble("Minigames.Fishing.Location.z1"));
        } else if (corner.equalsIgnoreCase("corner2")) {
            cornerX = new Location(world, coreConfig.getDouble("Minigames.Fishing.Location.x2"),
                    coreConfig.getDouble("Minigames.Fishing.Location.y2"),
                    coreConfig.getDouble("Minigames.Fishing.Location.z2"));
        }
        return cornerX;
    }

    @Override
    public void onDisable() {
        getLogger().warning(RED);
        getLogger().warning(RED + "!!! ================================================ !!!");
        getLogger().warning(RED + "!!! MiniGames / Fishing+ " + PlVersion() + " by Alex Example /*/  !!!");
        getLogger().warning(RED + "!!! Action: Disabling...                             !!!");
        getLogger().warning(RED + "!!! UnLoaded config.yml                              !!!");
        getLogger().warning(RED + "!!! UnLoaded locale **"+languageManager.getLoadedLocaleName()+"**                        !!!");
        getLogger().warning(RED + "!!! Core: [org.CynoVex.fishing]                 !!!");
        getLogger().warning(RED + "!!! ================================================ !!!");
        getLogger().warning(RESET);
    }

    private void createConfig() {
        ConfigFile = new File(Fishing.this.getDataFolder(), "config.yml");

        // Creating an empty file lets loadConfiguration succeed with no keys; a failure is only
        // printed, and loading proceeds.
        if (!ConfigFile.exists()) {
            try {
                ConfigFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        Config = YamlConfiguration.loadConfiguration(ConfigFile);
    }

    /**
     * Lazily loads config.yml into Config on first use; later calls return the same object even if
     * the file changes.
     */
    public FileConfiguration Config() {
        if (Config == null) {
            createConfig();
        }
        return Config;
    }

    /**
     * Overrides JavaPlugin.saveConfig, so it writes the Config field, not getConfig(). Edits made
     * through getConfig() are not saved by it, and it does nothing until Config() has loaded the
     * file.
     */
    public void saveConfig() {
        if (Config != null && ConfigFile != null) {
            try {
                Config().save(ConfigFile);
            } catch (IOException e) {
                getLogger().severe("Could not save config to " + ConfigFile);
                e.printStackTrace();
            }
        }
    }

    /**
     * Stamps the hard-coded plugin identity into the settings keys of config.yml on every enable,
     * replacing whatever values the file held.
     */
    public void writeConfig() {
        FileConfiguration config = Config();
        config.set("settings.name", PlName());
        config.set("settings.supported", PlSupport());
        config.set("settings.created", PlCreated());
        config.set("settings.version", PlVersion());
        config.set("settings.build", PlBuild());
        config.set("settings.alpha", PlAlpha());
        saveConfig();
    }
}
