/*
 * Runs a fishing minigame inside a box-shaped area whose world and corners come from the plugin
 * config. While a player is inside, it keeps a rod and three menu items in their hotbar, turns
 * every catch into points and coins, and opens shop, statistics and effects menus built as chest
 * inventories. The shared state is a set of scoreboard objectives on each player's scoreboard
 * (Coins, Points, CaughtFish, Luck, Lure, Particle and one Fishing-<material> counter per caught
 * type), which the catch handler, the menus, the click handler and the periodic passes all read
 * and write. Catches and shop purchases are appended to a per-player YAML log in a DATA folder,
 * catches also go to the plugin's database, and every event handler checks isInsideArea against
 * the corners the constructor loads. TimeX schedules a once-a-second task, Zlobr and repeat each
 * do one pass over online players per call, and a Debug command runs a timed per-player catch
 * tally in four in-memory maps.
 */
package org.CynoVex.fishing.MiniGames;

import java.io.File;
import java.io.IOException;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.CynoVex.fishing.Fishing;
import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Color;
import org.bukkit.FireworkEffect;
import org.bukkit.Instrument;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Note;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Creeper;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Firework;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerFishEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.FireworkMeta;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;
import org.bukkit.scoreboard.Scoreboard;
import org.jetbrains.annotations.NotNull;

/**
 * One object serves as event listener, command executor and tab completer, so the Debug session
 * maps filled by onCommand are the same instances that onPlayerCatchFish updates and repeat reads
 * for its countdown.
 */
public class FishingGame implements Listener,  CommandExecutor,  TabCompleter{
    /**
     * Owning plugin: supplies the config through core, the language texts for command replies, the
     * data folder for the logs, the logger, the database and the owner of every scheduled task.
     */
    private final Fishing plugin;
    /**
     * Both corners are set by loadFishingArea, and every isInsideArea call in this class passes
     * this pair, so reloading the area means calling loadFishingArea again; both carry the
     * configured world, which decides the world test.
     */
    public Location corner1;
    public Location corner2;

    /**
     * Small fluent helper: each setter edits one ItemMeta taken at construction and returns the
     * builder, and build writes that meta onto the stack and returns the same ItemStack object, so
     * one builder yields one item. The menu buttons and the hotbar items all come from it.
     */
    public static class ItemBuilder {
        private final ItemStack item;
        private final ItemMeta meta;

        /**
         * The meta is a working copy fetched once; setters change only this copy, so nothing
         * reaches the ItemStack until build runs.
         */
        public ItemBuilder(Material material) {
            // The stack starts with an amount of 1, which is what the inventory removals elsewhere
            // count on when they remove one reference item.
            this.item = new ItemStack(material);
            this.meta = item.getItemMeta();
        }

        public ItemBuilder name(String name) {
            meta.setDisplayName(name);
            return this;
        }

        public ItemBuilder lore(List<String> lore) {
            meta.setLore(lore);
            return this;
        }

        public ItemBuilder enchant(Enchantment enchant, int level) {
            // Passing true lets any level through without the vanilla cap, which the rod relies on
            // when the Luck or Lure scores climb past the normal enchantment maximum; Mending at
            // level 1 is added to most items this class builds.
            meta.addEnchant(enchant, level, true);
            return this;
        }

        public ItemBuilder unbreakable(boolean unbreakable) {
            meta.setUnbreakable(unbreakable);
            return this;
        }

        /**
         * Applying the meta here is the only write to the stack, so items built by identical
         * chains end up with equal name, lore, enchantments and unbreakable flag, which is what
         * isSimilar compares.
         */
        public ItemStack build() {
            item.setItemMeta(meta);
            return item;
        }
    }

    /**
     * The check is inclusive on whole block coordinates, and the corners may be given in any
     * order. For example, corners at x 10 and 5 cover blocks 5 to 10 inclusive. A location in
     * another world than the corners' is outside.
     */
    public boolean isInsideArea(Location loc, Location c1, Location c2) {
        // getBlockX and its siblings floor the double coordinates, so a corner at x -0.5 lands on
        // block -1 and one at 4.9 on block 4; the box is then built from whole blocks only.
        int minX = Math.min(c1.getBlockX(), c2.getBlockX());
        int maxX = Math.max(c1.getBlockX(), c2.getBlockX());
        int minY = Math.min(c1.getBlockY(), c2.getBlockY());
        int maxY = Math.max(c1.getBlockY(), c2.getBlockY());
        int minZ = Math.min(c1.getBlockZ(), c2.getBlockZ());
        int maxZ = Math.max(c1.getBlockZ(), c2.getBlockZ());

        // The world test runs first and short-circuits, so coordinates from another world are
        // never compared; if the corners' world is null, equals returns false and every location
        // counts as outside.
        return loc.getWorld().equals(c1.getWorld()) &&
               loc.getBlockX() >= minX && loc.getBlockX() <= maxX &&
               loc.getBlockY() >= minY && loc.getBlockY() <= maxY &&
               loc.getBlockZ() >= minZ && loc.getBlockZ() <= maxZ;
    }

    /**
     * Loading the area in the constructor means the corners exist before the listener or the
     * command can fire; plugin.core and its config have to be ready when this object is created.
     */
    public FishingGame(Fishing plugin) {
        this.plugin = plugin;
        this.loadFishingArea();
    }

    /**
     * Maps a material name, as getType().name() yields it, to a colour-code prefix placed in front
     * of the item name in the catch message; a type missing here gets the default prefix chosen in
     * onPlayerCatchFish. It is static, so it is filled once and shared by every instance.
     */
    private static final Map<String, String> itemFishRewards = new HashMap<>();
    /**
     * Base value of one caught item by material name; types absent from this map, such as COD,
     * BAMBOO, ROTTEN_FLESH or STICK, are worth 1 through getOrDefault in onPlayerCatchFish. The
     * statistics menu writes these same numbers into its lore by hand, so a change here needs a
     * matching change there.
     */
    private static final Map<String, Integer> itemValue = new HashMap<>();

    //Seznam RGB Barev

    static {
        // Keys are enum constant names, so they must be spelled exactly as Material names them, in
        // upper case with underscores, or the lookup falls back to the default.
        itemFishRewards.put("COD", "§x§D§6§D§6§9§3");
        itemFishRewards.put("PUFFERFISH", "§x§B§A§B§B§0§0");
        itemFishRewards.put("SALMON", "§x§A§5§2§9§2§A");
        itemFishRewards.put("TROPICAL_FISH", "§x§E§3§5§6§0§0");
        itemFishRewards.put("BOW", "§x§9§0§4§8§0§7");
        itemFishRewards.put("ENCHANTED_BOOK", "§x§C§8§1§5§C§8");
        itemFishRewards.put("FISHING_ROD", "§x§9§0§4§8§0§7");
        itemFishRewards.put("NAME_TAG", "§x§F§E§C§E§8§0");
        itemFishRewards.put("NAUTILUS_SHELL", "§x§D§3§C§6§A§A");
        itemFishRewards.put("SADDLE", "§x§D§A§7§2§0§0");
        itemFishRewards.put("BAMBOO", "§x§3§9§A§3§3§2");
        // BONE gets the plain reset code instead of a colour, so its item name appears in the
        // default chat colour after the unit text.
        itemFishRewards.put("BONE", "§r");
        itemFishRewards.put("BOWL", "§x§6§4§4§F§2§B");
        itemFishRewards.put("INK_SAC", "§x§5§3§5§4§6§F");
        itemFishRewards.put("LEATHER", "§x§B§9§7§C§2§B");
        itemFishRewards.put("LEATHER_BOOTS", "§x§8§5§5§5§3§D");
        itemFishRewards.put("LILY_PAD", "§x§3§0§8§8§3§0");
        itemFishRewards.put("ROTTEN_FLESH", "§x§9§9§5§2§2§4");
        itemFishRewards.put("POTION", "§x§4§6§4§2§D§F");
        itemFishRewards.put("STICK", "§x§9§5§7§0§1§8");
        itemFishRewards.put("STRING", "§x§E§9§E§8§E§9");
        itemFishRewards.put("TRIPWIRE_HOOK", "§x§9§D§9§D§9§C");

        // Values run in tiers of 5, 4, 3 and 2; anything not listed falls to the default of 1, and
        // onPlayerCatchFish multiplies the looked-up value by the stack amount before any bonus
        // roll.
        itemValue.put("BOW",            5);
        itemValue.put("ENCHANTED_BOOK", 5);
        itemValue.put("FISHING_ROD",    5);
        itemValue.put("NAME_TAG",       4);
        itemValue.put("NAUTILUS_SHELL", 4);
        itemValue.put("SADDLE",         4);
        itemValue.put("TROPICAL_FISH",  4);

        itemValue.put("BONE",           3);
        itemValue.put("INK_SAC",        3);
        itemValue.put("LEATHER",        3);
        itemValue.put("PUFFERFISH",     3);
        itemValue.put("STRING",         3);
        itemValue.put("TRIPWIRE_HOOK",  3);

        itemValue.put("BOWL",           2);
        itemValue.put("LEATHER_BOOTS",  2);
        itemValue.put("LILY_PAD",       2);
        itemValue.put("POTION",         2);
        itemValue.put("SALMON",         2);

    }

    /**
     * Reads the world name and six coordinates under Minigames.Fishing.Location; missing numbers
     * read as 0 from getDouble, and a world that is not loaded makes Bukkit.getWorld return null,
     * which through isInsideArea puts every player outside the area. It is public so the area can
     * be reloaded; the corners are replaced, not edited.
     */
    public void loadFishingArea() {
        FileConfiguration config = plugin.core.getConfig();
        String worldName = config.getString("Minigames.Fishing.Location.world");
        World world = Bukkit.getWorld(worldName);

        corner1 = new Location(world,
                config.getDouble("Minigames.Fishing.Location.x1"),
                config.getDouble("Minigames.Fishing.Location.y1"),
                config.getDouble("Minigames.Fishing.Location.z1"));

        corner2 = new Location(world,
                config.getDouble("Minigames.Fishing.Location.x2"),
                config.getDouble("Minigames.Fishing.Location.y2"),
                config.getDouble("Minigames.Fishing.Location.z2"));
    }

    /* ▼ Fishing command handling ▼ */
    private final Map<UUID, Integer> playerFishCount = new HashMap<>();
    /**
     * Per-player sum of catch values during a Debug session, added by onPlayerCatchFish and read
     * once by the end task; playerFishCount above holds the number of caught items in the same
     * way.
     */
    private final Map<UUID, Integer> playerFishValue = new HashMap<>();
    /**
     * Membership marks a running Debug session: onCommand refuses a second one, and the catch
     * handler only tallies catches for members.
     */
    private final Set<UUID> countingPlayers = new HashSet<>();
    /**
     * End time in epoch milliseconds for each running session, used only by repeat to show the
     * remaining seconds; the end task removes it together with the other three entries.
     */
    private final Map<UUID, Long> countingPlayersEndTimes = new HashMap<>();
    /**
     * Handles the Debug subcommand: after the player, permission and argument checks it reads a
     * duration in seconds, starts a session in the four maps and schedules the end report plus two
     * reminders. Every path returns true, so Bukkit never prints the command's usage text.
     */
    @Override
    public boolean onCommand(@NotNull CommandSender sender, @NotNull Command cmd, String label, @NotNull String[] args) {
        // Console and command blocks are turned away because a session is keyed by a player's UUID
        // and needs that player's location for the area test.
        if (!(sender instanceof Player)) {
            // Reply texts come from the language manager by key, so changing the wording means
            // editing the language file, not this class.
            sender.sendMessage("§4§l[!] §c" + plugin.languageManager.getText("admin.only_player"));
            return true;
        }

        // The cast holds because the instanceof test above has already returned for any other
        // sender.
        Player player = (Player) sender;

        String INFO = "§4§l[!] §c";

        // Operators pass without the permission node; everyone else needs fishing+.user.
        if (!(player.isOp() || player.hasPermission("fishing+.user"))) {
            sender.sendMessage("§4§l[!] §c"+plugin.languageManager.getText("no_permission"));
            return true;
        }

        // A bare command with no subcommand only gets the not-enough-arguments text.
        if (args.length == 0) {
            player.sendMessage(INFO + plugin.languageManager.getText("admin.not_enough_arguments"));
            return true;
        }

        // Debug is the only subcommand, compared without case, so debug and DEBUG work as well.
        if (!args[0].equalsIgnoreCase("Debug")) {
            player.sendMessage(INFO + "Příkaz nenalezen!");
            return true;
        }

        // The area is checked only when the session starts; walking out later stops neither the
        // timer nor the session, but catches made outside are not tallied because
        // onPlayerCatchFish returns early outside the area.
        if (isInsideArea(player.getLocation(), corner1, corner2)) {
            //---------------------------//
            int cas = 20;

            // With just Debug the duration stays at the default of 20 seconds.
            if (args.length == 1) {
                    //-----------------------------//
            } else {
                //args.length = 2 a více

                if (args[1].equalsIgnoreCase("%s")) {
                    // The literal %s offered by tab completion is rejected here with the
                    // must-be-number text, before the presets are tried.
                    player.sendMessage(INFO + plugin.languageManager.getText("admin.must_be_number"));
                    return true;
                }
                // Presets carry an s suffix and map straight to seconds; any other text is parsed
                // as a bare integer, so 45 gives 45 seconds while 45s fails to parse and sends the
                // must-be-number text.
                if (args[1].equalsIgnoreCase("10s")) {
                    cas = 10;
                } else if (args[1].equalsIgnoreCase("30s")) {
                    cas = 30;
                } else if (args[1].equalsIgnoreCase("60s")) {
                    cas = 60;
                } else if (args[1].equalsIgnoreCase("90s")) {
                    cas = 90;
                } else if (args[1].equalsIgnoreCase("120s")) {
                    cas = 120;
                } else if (args[1].equalsIgnoreCase("180s")) {
                    cas = 180;
                } else if (args[1].equalsIgnoreCase("300s")) {
                    cas = 300;
                } else if (args[1].equalsIgnoreCase("600s")) {
                    cas = 600;
                } else if (args.length >= 2) {
                    try {
                        cas = Integer.parseInt(args[1]);
                    } catch (NumberFormatException e) {
                        player.sendMessage(INFO + plugin.languageManager.getText("admin.must_be_number"));
                        return true;
                    }
                }
                //-----------------------------//
            }

            // Only the upper bound is enforced here; 600 itself, the largest preset, is allowed.
            if (cas > 600) {
                player.sendMessage(INFO + plugin.languageManager.getText("admin.more_than_600"));
                return true;
            }

            //---------------------------//
            UUID uuid = player.getUniqueId();

            // A player runs one session at a time; a second Debug before the end task fires is
            // refused with the already-have text.
            if (countingPlayers.contains(uuid)) {
                player.sendMessage(INFO + plugin.languageManager.getText("admin.already_have"));
                return true;
            }

            // All four maps are filled together here and emptied together in the end task, so
            // their keys stay in step.
            countingPlayers.add(uuid);
            playerFishCount.put(uuid, 0);
            playerFishValue.put(uuid, 0);
            // cas times 1000 is int arithmetic, which at the 600-second cap gives 600000 and fits
            // easily; the result only feeds the countdown shown by repeat.
            countingPlayersEndTimes.put(uuid, System.currentTimeMillis() + cas * 1000);

            // The start message repeats the chosen duration in seconds so the player can see which
            // preset or number was taken.
            player.sendMessage(INFO + "Debug Fishing - §b"+cas+"§cs");

            // The end task runs after 20 ticks per second, so 30 seconds means 600 ticks; it reads
            // the totals with a default of 0, reports them, and removes the player from all four
            // maps so a new session can start.
            Bukkit.getScheduler().runTaskLater(plugin, () -> {
                int fishCount = playerFishCount.getOrDefault(uuid, 0);
                int fishValue = playerFishValue.getOrDefault(uuid, 0);

                player.sendMessage(INFO + "Konec! §b" + fishCount + " §cpředmětů. Celkově bodů/coinů: §b" + fishValue);

                countingPlayers.remove(uuid);
                playerFishCount.remove(uuid);
                playerFishValue.remove(uuid);
                countingPlayersEndTimes.remove(uuid);

            }, 20L * cas);

            // Reminders fire at cas minus 5 and cas minus 10 seconds; for 30 seconds these are 500
            // and 400 ticks, so the 10-second warning, scheduled second, arrives first. With cas
            // of 10 the second delay is 0 ticks.
            Bukkit.getScheduler().runTaskLater(plugin, () -> player.sendMessage(INFO + "Debug skončí za §b5§cs"), 20L * (cas - 5));
            Bukkit.getScheduler().runTaskLater(plugin, () -> player.sendMessage(INFO + "Debug skončí za §b10§cs"), 20L * (cas - 10));
        } else {
            // Outside the area no session is started and none of the four maps is touched.
            player.sendMessage(INFO + "Tento příkaz můžeš použít pouze v rybářské oblasti!");
        }

        // Success is reported for every handled case, including the ones that only sent an error
        // message.
        return true;
    }


    /**
     * Returns the same fixed list whatever the player has already typed, with no prefix filtering:
     * Debug for the first argument, and the %s placeholder plus the eight presets for the second.
     * The presets match the ones onCommand maps to seconds.
     */
    @Override
    public List<String> onTabComplete(@NotNull CommandSender sender, @NotNull Command command, @NotNull String alias, String[] args) {

        List<String> completions = new ArrayList<>();

        if (args.length == 1) {
            completions.add("Debug");
        } else if (args.length == 2) {
            completions.add("%s");
            completions.add("10s");
            completions.add("30s");
            completions.add("60s");
            completions.add("90s");
            completions.add("120s");
            completions.add("180s");
            completions.add("300s");
            completions.add("600s");
        }

        return completions;
    }


    /* ▼ MiniHry Fishing - Pravidelné hledání ▼ */

    public void TimeX() {
        // Starts a task that runs at once and then every 20 ticks, once a second; each call to
        // this method schedules another such task, so calling it twice doubles the work, including
        // the TimeFishing increments.
        new BukkitRunnable() {
            @Override
            public void run() {
                // Each second every online player is handled: the off-hand is cleared inside the
                // area, and two scoreboard values are updated on the player's own scoreboard.
                for (Player player : Bukkit.getOnlinePlayers()) {

                    if (isInsideArea(player.getLocation(), corner1, corner2)) {

                        // The reference items are rebuilt every pass only for the isSimilar
                        // comparison; they must match what onPlayerMoveEvent puts into the hotbar,
                        // lore and Mending included, or the off-hand test misses them.
                        ItemStack shop = new ItemBuilder(Material.GOLD_NUGGET)
                                .name("§6§lRybářský Obchod")
                                .lore(List.of("", "§dOtevřeš Vyhozením nebo Pravým kliknutím."))
                                .enchant(Enchantment.MENDING, 1)
                                .build();

                        ItemStack Stats = new ItemBuilder(Material.DEBUG_STICK)
                                .name("§6§lStatistiky")
                                .lore(List.of("", "§dOtevřeš Vyhozením nebo Pravým kliknutím."))
                                .enchant(Enchantment.MENDING, 1)
                                .build();

                        ItemStack itemInOffHand = player.getInventory().getItemInOffHand();

                        // Any fishing rod in the off-hand is removed, plus the shop and statistics
                        // items; setting the slot to null deletes the item rather than moving it
                        // back into the inventory. The effects item is not checked in this pass.
                        if (itemInOffHand != null && (
                                itemInOffHand.getType() == Material.FISHING_ROD ||
                                        itemInOffHand.isSimilar(Stats) ||
                                        itemInOffHand.isSimilar(shop)
                        )) {
                            player.getInventory().setItemInOffHand(null);
                        }
                    }

                    // Scoreboard code.

                    Scoreboard board = player.getScoreboard();
                    // AFKFishing holds 0 when the player is outside the area or fishing with a
                    // cast hook, and 1 when inside but idle, either holding no rod in the main
                    // hand or holding one with no hook out.
                    Objective objective = board.getObjective("AFKFishing");
                    if (objective == null) {
                        // Objectives are created on first use with the dummy criterion, so the
                        // game itself never changes their scores and only this plugin or commands
                        // do.
                        objective = board.registerNewObjective("AFKFishing", "dummy");
                    }

                    // Scores are keyed by the player's name, so a player who changes name starts
                    // from fresh entries on every objective read this way.
                    Score score = objective.getScore(player.getName());

                    if (isInsideArea(player.getLocation(), corner1, corner2)) {

                        if (player.getInventory().getItemInMainHand().getType() == Material.FISHING_ROD) {
                            // TimeFishing counts seconds spent inside the area with a rod in the
                            // main hand and a hook in the water; one point is added per pass, so
                            // the value is in seconds.
                            Objective objectiveTimeFishing = board.getObjective("TimeFishing");

                            if (objectiveTimeFishing == null) {
                                objectiveTimeFishing = board.registerNewObjective("TimeFishing", "dummy");
                            }

                            Score scoreTimeFishing = objectiveTimeFishing.getScore(player.getName());

                            // getFishHook is non-null while the bobber is out, so a rod that is
                            // merely held adds no time and marks the player idle.
                            if (player.getFishHook() != null) {
                                int currentValue = scoreTimeFishing.getScore();
                                scoreTimeFishing.setScore(currentValue + 1);
                                score.setScore(0);
                            } else {
                                score.setScore(1);
                            }
                        } else {
                            score.setScore(1);
                        }
                    } else {
                        score.setScore(0);
                    }

                }
            }
        }.runTaskTimer(plugin, 0L, 20L);
    }

    /* ▼ Zlobr ▼ */

    public void Zlobr() {
        // Each player inside the area at call time gets their own announcement and their own
        // delayed spawn, so three players in the area produce three creepers at the same fixed
        // spot 10 seconds later.
        for (Player player : Bukkit.getOnlinePlayers()) {
            if (isInsideArea(player.getLocation(), corner1, corner2)) {

                // This prefix is local to the method and matches the one the catch handler and the
                // shop use for their messages.
                String INFO = "§e[MiniGames-Fishing] ";
                player.sendMessage(INFO + "§6Za 10 sekundy se spawne §c§lSHREK");

                // Spawn po 10 sekundách
                Bukkit.getScheduler().runTaskLater(plugin, () -> {
                    // Pevná souřadnice ve světě spawn
                    Location spawnLocation = new Location(Bukkit.getWorld("spawn"), 39, 223, -37);
                    // The spawn point is a fixed location in the world named spawn, whatever world
                    // the configured area lies in; the cast holds because the entity type
                    // requested is CREEPER.
                    Creeper creeper = (Creeper) spawnLocation.getWorld().spawnEntity(spawnLocation, EntityType.CREEPER);
                    // A visible custom name together with the powered and glowing flags set below
                    // mark this creeper out as the event's visual.
                    creeper.setCustomName("§a§lSHREK");
                    creeper.setCustomNameVisible(true);
                    creeper.setPowered(true);
                    creeper.setGlowing(true);

                    // Console command pro zvětšení (spustí se jako konzole)
                    String consoleCommand = "execute as " + creeper.getUniqueId() + " run attribute @s minecraft:scale base set 4";
                    // Running as the console means the attribute command needs no player
                    // permission; targeting by the entity UUID selects exactly this creeper and
                    // sets its scale base to 4.
                    Bukkit.dispatchCommand(Bukkit.getConsoleSender(), consoleCommand);

                    // Odstraní entitu po 4 sekundách
                    Bukkit.getScheduler().runTaskLater(plugin, () -> {
                        // 80 ticks is 4 seconds after the spawn; the reference captured by this
                        // lambda is what lets the task remove this exact creeper.
                        creeper.remove();
                    }, 80L);

                    // The area is checked again when the spawn happens, so a player who left
                    // during the 10 seconds loses nothing and only gets the missed message.
                    if (!isInsideArea(player.getLocation(), corner1, corner2)) {
                        player.sendMessage(INFO + "§c§lShrak §6tě nestihl okrást... Příště mu to určitě vyjde..");
                    } else {

                        // Math.random returns a value in [0, 1), so the test of at most 0.40 gives
                        // a 40 percent chance that this player is robbed.
                        double chance = Math.random(); // Náhodné číslo mezi 0 a 1

                        if (chance <= 0.40) {
                            int Min = 1;
                            int Max = 20;
                            // The formula yields a whole number from 1 to 20 with equal chance: a
                            // draw of 0.37 gives 0.37 times 20 = 7.4, cast to 7, plus 1 = 8.
                            int value = (int) (Math.random() * (Max - Min + 1)) + Min; // Náhodné číslo mezi Min a Max

                            // These objectives come from the server's main scoreboard, while the
                            // catch handler and the menus use the scoreboard the player currently
                            // has; the two are the same objects only when the player is shown the
                            // main scoreboard.
                            Scoreboard board = Bukkit.getScoreboardManager().getMainScoreboard();

                            Objective objectiveCoiny = board.getObjective("Coins");
                            Objective objectiveBody = board.getObjective("Points");

                            // Coins and Points are registered on that scoreboard when absent, so
                            // the subtraction below always has objectives to read.
                            if (objectiveCoiny == null) {
                                objectiveCoiny = board.registerNewObjective("Coins", "dummy");
                            }
                            if (objectiveBody == null) {
                                objectiveBody = board.registerNewObjective("Points", "dummy");
                            }

                            // A player with this exact name, compared without case, is always
                            // spared; by then the objectives have already been created.
                            if (player.getName().equalsIgnoreCase("ExamplePlayer")) {
                                player.sendMessage(INFO + "§6Shrek ti nevzal žádné Body/Coiny.");
                                return;
                            }

                            Score scoreCoiny = objectiveCoiny.getScore(player.getName());
                            Score scoreBody = objectiveBody.getScore(player.getName());

                            // The same value is taken from coins and from points, and each is
                            // floored at zero: with 12 coins and a value of 15 coins become 0,
                            // with 30 coins they become 15.
                            if (value <= scoreCoiny.getScore()) {
                                scoreCoiny.setScore(scoreCoiny.getScore() - value);
                            } else {
                                scoreCoiny.setScore(0);
                            }

                            if (value <= scoreBody.getScore()) {
                                scoreBody.setScore(scoreBody.getScore() - value);
                            } else {
                                scoreBody.setScore(0);
                            }

                            // The message reports the drawn value even when a balance was smaller
                            // and was only brought down to 0.
                            player.sendMessage(INFO + "§6Shrek ti vzal §6" + value + " Body/Coiny.");
                        } else {
                            player.sendMessage(INFO + "§6Shrek ti nevzal žádné Body/Coiny.");
                        }
                    }
                }, 200L); // 200 tiků = 10 sekund

            }
        }
    }

    /* ▼ Zavolání prutu a předmětů clienta ▼ */

    @EventHandler
    public void onPlayerMoveEvent(PlayerMoveEvent e) {

        // Runs on every move event of any player and then processes all online players, not only
        // the one who moved; inside the area it restores the rod and menu items, outside it takes
        // them away in the spawn world.
        for (Player player : Bukkit.getOnlinePlayers()) {

            // Reference items for the isSimilar checks and for placing into the hotbar; their
            // builder chains must stay identical to the ones in TimeX so both places recognise the
            // same items.
            ItemStack shop = new ItemBuilder(Material.GOLD_NUGGET)
                    .name("§6§lRybářský Obchod")
                    .lore(List.of("", "§dOtevřeš Vyhozením nebo Pravým kliknutím."))
                    .enchant(Enchantment.MENDING, 1)
                    .build();

            ItemStack Stats = new ItemBuilder(Material.DEBUG_STICK)
                    .name("§6§lStatistiky")
                    .lore(List.of("", "§dOtevřeš Vyhozením nebo Pravým kliknutím."))
                    .enchant(Enchantment.MENDING, 1)
                    .build();

            ItemStack Effekty = new ItemBuilder(Material.BLAZE_POWDER)
                    .name("§6§lEffekty")
                    .lore(List.of("", "§dOtevřeš Vyhozením nebo Pravým kliknutím."))
                    .enchant(Enchantment.MENDING, 1)
                    .build();

            if (isInsideArea(player.getLocation(), corner1, corner2)) {

                ItemStack itemInOffHand = player.getInventory().getItemInOffHand();

                // Off-hand cleanup as in TimeX; the effects item is not in this list either, so
                // inside the area it can stay in the off-hand.
                if (itemInOffHand != null && (
                        itemInOffHand.getType() == Material.FISHING_ROD ||
                                itemInOffHand.isSimilar(Stats) ||
                                itemInOffHand.isSimilar(shop)
                )) {
                    player.getInventory().setItemInOffHand(null);
                }

                /* ▼ Rybářský Prut ▼ */

                Scoreboard board = player.getScoreboard();
                // Missing objectives are created here so the rod can read the Luck and Lure levels
                // and the balances can be checked below.
                Objective objectiveLuck = board.getObjective("Luck");
                Objective objectiveLure = board.getObjective("Lure");
                Objective objectivePoints = board.getObjective("Points");
                Objective objectiveCoiny = board.getObjective("Coins");

                if (objectiveLuck == null) {
                    objectiveLuck = board.registerNewObjective("Luck", "dummy");
                }
                if (objectiveLure == null) {
                    objectiveLure = board.registerNewObjective("Lure", "dummy");
                }
                if (objectivePoints == null) {
                    objectivePoints = board.registerNewObjective("Points", "dummy");
                }
                if (objectiveCoiny == null) {
                    objectiveCoiny = board.registerNewObjective("Coins", "dummy");
                }

                // Získání skóre pro konkrétního hráče
                Score scoreLuck = objectiveLuck.getScore(player.getName());
                Score scoreLure = objectiveLure.getScore(player.getName());
                Score scorePoints = objectivePoints.getScore(player.getName());
                Score scoreCoiny = objectiveCoiny.getScore(player.getName());

                int MinLuck = scoreLuck.getScore();
                int MinLure = scoreLure.getScore();

                // A zero read back is written as 0 again so the player gets a stored entry on the
                // objective; the level itself does not change.
                if (MinLuck == 0) {
                    scoreLuck.setScore(0);
                }
                if (MinLure == 0) {
                    scoreLure.setScore(0);
                }

                // Negative balances, wherever they came from, are set back to 0 on the next move
                // inside the area.
                if (scorePoints.getScore() < 0) {
                    scorePoints.setScore(0);
                }
                if (scoreCoiny.getScore() < 0) {
                    scoreCoiny.setScore(0);
                }

                // The rod's Luck of the Sea and Lure levels come from the Luck and Lure scores
                // bought in the shop; since isSimilar compares enchantments, buying a level makes
                // the old rod stop matching, so the next move hands out a rod with the new levels.
                ItemStack prut = new ItemBuilder(Material.FISHING_ROD)
                        .name("§6§lRybářský Prut")
                        .enchant(Enchantment.MENDING, 1)
                        .enchant(Enchantment.LUCK_OF_THE_SEA, scoreLuck.getScore())
                        .enchant(Enchantment.LURE, scoreLure.getScore())
                        .unbreakable(true)
                        .build();

                boolean hasPrut = false;
                // Four separate scans look for each reference item among the inventory contents;
                // empty slots come back as null and are skipped.
                for (ItemStack item : player.getInventory().getContents()) {
                    if (item != null && item.isSimilar(prut)) {
                        hasPrut = true;
                        break;
                    }
                }


                boolean hasShop = false;
                for (ItemStack item : player.getInventory().getContents()) {
                    if (item != null && item.isSimilar(shop)) {
                        hasShop = true;
                        break;
                    }
                }


                boolean hasStats = false;
                for (ItemStack item : player.getInventory().getContents()) {
                    if (item != null && item.isSimilar(Stats)) {
                        hasStats = true;
                        break;
                    }
                }

                boolean hasEffects = false;
                for (ItemStack item : player.getInventory().getContents()) {
                    if (item != null && item.isSimilar(Effekty)) {
                        hasEffects = true;
                        break;
                    }
                }

                // If any one of the four is missing, all four are written to fixed hotbar slots 0,
                // 2, 7 and 8, replacing whatever those slots held; a non-matching older rod in
                // another slot is not touched here.
                if (!hasPrut || !hasShop || !hasStats || !hasEffects) {
                    player.getInventory().setItem(0, prut);
                    player.getInventory().setItem(8, shop);
                    player.getInventory().setItem(7, Stats);
                    player.getInventory().setItem(2, Effekty);
                }
            } else {
                // Hráč není v oblasti

                ItemStack itemInOffHand = player.getInventory().getItemInOffHand();

                // Items are only taken away outside the area when the player is in the world named
                // "spawn".
                if (!player.getWorld().getName().equalsIgnoreCase("spawn")) {
                    continue;
                }

                // Smazat předměty
                for (ItemStack item : player.getInventory().getContents()) {
                    // removeItem with a clone of amount 1 takes away one item similar to the
                    // reference from the inventory; the break stops after the first match, so a
                    // second copy is left for the next move event.
                    if (item != null && item.isSimilar(shop)) {
                        player.getInventory().removeItem(shop.clone());
                        break;
                    }
                }

                for (ItemStack item : player.getInventory().getContents()) {
                    if (item != null && item.isSimilar(Stats)) {
                        player.getInventory().removeItem(Stats.clone());
                        break;
                    }
                }

                for (ItemStack item : player.getInventory().getContents()) {
                    if (item != null && item.isSimilar(Effekty)) {
                        player.getInventory().removeItem(Effekty.clone());
                        break;
                    }
                }

                // Every fishing rod in the inventory is removed here, the plugin's enchanted rod
                // and any plain one alike, since remove with a Material matches by type only.
                if (player.getInventory().contains(Material.FISHING_ROD)) {
                    player.getInventory().remove(Material.FISHING_ROD);
                }

                // The off-hand is cleared here as well, and this time the effects item is part of
                // the test.
                if (itemInOffHand != null && (
                        itemInOffHand.getType() == Material.FISHING_ROD ||
                                itemInOffHand.isSimilar(Stats) ||
                                itemInOffHand.isSimilar(shop) ||
                                itemInOffHand.isSimilar(Effekty)
                )) {
                    player.getInventory().setItemInOffHand(null);
                }
            }
        }
    }


    /* ▼ Menu Efektů ▼ */

    public void openEffectsGUI(Player player) {
        // Three rows of nine slots with no holder; the title is the only way onInventoryClick
        // recognises this menu, so it must match the string compared there.
        Inventory gui = Bukkit.createInventory(null, 27, "§6Effekty");

        Scoreboard board = player.getScoreboard();
        Objective objectiveParticle = board.getObjective("Particle");
        // CaughtFish is created here if missing so the unlock tests below read 0 for a player with
        // no catches yet.
        Objective objectiveCP = board.getObjective("CaughtFish");

        if (objectiveParticle == null) {
            objectiveParticle = board.registerNewObjective("Particle", "dummy");
        }
        if (objectiveCP == null) {
            objectiveCP = board.registerNewObjective("CaughtFish", "dummy");
        }

        // Získání skóre pro konkrétního hráče
        Score scoreParticle = objectiveParticle.getScore(player.getName());
        Score scoreCP = objectiveCP.getScore(player.getName());

        // Particle stores the chosen effect, 0 for none and 1 to 5 for the five buttons below;
        // CaughtFish decides which buttons are unlocked.
        int Particle = scoreParticle.getScore();
        int CaughtFish = scoreCP.getScore();

        String ES1 = "§cLocked";
        String ES2 = "§cLocked";
        String ES3 = "§cLocked";
        String ES4 = "§cLocked";
        String ES5 = "§cLocked";

        //-------------------------//
        if (CaughtFish >= 100)  {
            // Unlocks are independent thresholds on CaughtFish at 100, 500, 1000, 1500 and 2000;
            // with 1200 caught the first three show Unlocked and the last two stay Locked.
            ES1 = "Unlocked";
        }
        if (CaughtFish >= 500)  {
            ES2 = "Unlocked";
        }
        if (CaughtFish >= 1000)  {
            ES3 = "Unlocked";
        }
        if (CaughtFish >= 1500)  {
            ES4 = "Unlocked";
        }
        if (CaughtFish >= 2000)  {
            ES5 = "Unlocked";
        }
        //-------------------------//
        String EA1 = "";
        String EA2 = "";
        String EA3 = "";
        String EA4 = "";
        String EA5 = "";
        //-------------------------//
        if (Particle == 1)  {
            // Only the effect equal to the stored Particle number is marked active; with 0 or any
            // number outside 1 to 5 none is.
            EA1 = "Aktivováno";
        }
        if (Particle == 2)  {
            EA2 = "Aktivováno";
        }
        if (Particle == 3)  {
            EA3 = "Aktivováno";
        }
        if (Particle == 4)  {
            EA4 = "Aktivováno";
        }
        if (Particle == 5)  {
            EA5 = "Aktivováno";
        }

        // The button materials are what the click handler tests: EMERALD, CHERRY_LEAVES,
        // DIAMOND_SWORD, POTION and BLAZE_POWDER map to effects 1 to 5 under the same thresholds
        // as here.
        ItemStack Effekt1 = new ItemBuilder(Material.EMERALD)
                .name("§dVillager §8- §b" + ES1)
                .lore(List.of(
                        "",
                        "§eVillager Particle",
                        "§7Potřeba 100 Ulovených Ryb",
                        "§d" + EA1
                ))
                .enchant(Enchantment.MENDING, 1)
                .build();

        ItemStack Effekt2 = new ItemBuilder(Material.CHERRY_LEAVES)
                .name("§dCherry Leaves §8- §b" + ES2)
                .lore(List.of(
                        "",
                        "§eCherry Leaves Particle",
                        "§7Potřeba 500 Ulovených Ryb",
                        "§d" + EA2
                ))
                .enchant(Enchantment.MENDING, 1)
                .build();

        ItemStack Effekt3 = new ItemBuilder(Material.DIAMOND_SWORD)
                .name("§dCrit §8- §b" + ES3)
                .lore(List.of(
                        "",
                        "§eCrit Particle",
                        "§7Potřeba 1000 Ulovených Ryb",
                        "§d" + EA3
                ))
                .enchant(Enchantment.MENDING, 1)
                .build();

        ItemStack Effekt4 = new ItemBuilder(Material.POTION)
                .name("§dPotion §8- §b" + ES4)
                .lore(List.of(
                        "",
                        "§ePotion Particle",
                        "§7Potřeba 1500 Ulovených Ryb",
                        "§d" + EA4
                ))
                .enchant(Enchantment.MENDING, 1)
                .build();

        ItemStack Effekt5 = new ItemBuilder(Material.BLAZE_POWDER)
                .name("§dFlame §8- §b" + ES5)
                .lore(List.of(
                        "",
                        "§eFlame Particle",
                        "§7Potřeba 2000 Ulovených Ryb",
                        "§d" + EA5
                ))
                .enchant(Enchantment.MENDING, 1)
                .build();

        // Buttons sit in the middle row at every other slot from 9 to 17, leaving all other slots
        // empty.
        gui.setItem(9, Effekt1);
        gui.setItem(11, Effekt2);
        gui.setItem(13, Effekt3);
        gui.setItem(15, Effekt4);
        gui.setItem(17, Effekt5);

        player.openInventory(gui);
    }


    /* ▼ Menu Shopu ▼ */

    public void openShopGUI(Player player) {

        // The coloured title is matched character for character in onInventoryClick, so any change
        // has to be made in both places.
        Inventory gui = Bukkit.createInventory(null, 27, "§x§F§B§0§0§0§0F§x§F§C§1§A§0§1i§x§F§C§3§4§0§2s§x§F§D§4§E§0§3h§x§F§E§6§7§0§3i§x§F§E§8§1§0§4n§x§F§F§9§B§0§5g §x§E§0§8§1§2§9M§x§C§1§6§7§4§Ci§x§A§3§4§E§7§0n§x§8§4§3§4§9§3i§x§6§5§1§A§B§7g§x§4§6§0§0§D§Aa§x§5§2§0§C§D§3m§x§5§D§1§8§C§Ce §x§6§9§2§5§C§5S§x§7§5§3§1§B§Dh§x§8§0§3§D§B§6o§x§8§C§4§9§A§Fp"
        );

        Scoreboard board = player.getScoreboard();
        // Luck and Lure are read from the player's current scoreboard and created there if absent,
        // the same objectives the rod and the purchase code use.
        Objective objectiveLuck = board.getObjective("Luck");
        Objective objectiveLure = board.getObjective("Lure");

        if (objectiveLuck == null) {
            objectiveLuck = board.registerNewObjective("Luck", "dummy");
        }
        if (objectiveLure == null) {
            objectiveLure = board.registerNewObjective("Lure", "dummy");
        }

        // Získání skóre pro konkrétního hráče
        Score scoreLuck = objectiveLuck.getScore(player.getName());
        Score scoreLure = objectiveLure.getScore(player.getName());

        // Current levels come from the Luck and Lure scores; the Plus values are the next level
        // shown in the lore.
        int MinLuck = scoreLuck.getScore();
        int MinLure = scoreLure.getScore();

        // At level 10 the next level would read 11, but the lore replaces that line with N/A
        // further down.
        int PlusLuck = MinLuck+1;
        int PlusLure = MinLure+1;

        // Nastavení skóre na 0 if hráč ještě nezískal žádné body
        if (MinLuck == 0) {
            scoreLuck.setScore(0);
        }
        if (MinLure == 0) {
            scoreLure.setScore(0);
        }

        // Price for the next level by current level: 0 costs 200, then 400, 800, 1600, 3200, 6400,
        // 10000, 15000, 20000, and 9 or above 30000, so a player at level 3 sees 1600. Each nested
        // if is only reached while the level keeps passing the thresholds, and onInventoryClick
        // repeats the same table.
        int PriceLuck = 200;
        int PriceLure = 200;

        if (MinLuck>=1) {PriceLuck = 400;
            if (MinLuck>=2) {PriceLuck = 800;
                if (MinLuck>=3) {PriceLuck = 1600;
                    if (MinLuck>=4) {PriceLuck = 3200;
                        if (MinLuck>=5) {PriceLuck = 6400;
                            if (MinLuck>=6) {PriceLuck = 10000;
                                if (MinLuck>=7) {PriceLuck = 15000;
                                    if (MinLuck>=8) {PriceLuck = 20000;
                                        if (MinLuck>=9) {PriceLuck = 30000;}}}}}}}}}

        if (MinLure>=1) {PriceLure = 400;
            if (MinLure>=2) {PriceLure = 800;
                if (MinLure>=3) {PriceLure = 1600;
                    if (MinLure>=4) {PriceLure = 3200;
                        if (MinLure>=5) {PriceLure = 6400;
                            if (MinLure>=6) {PriceLure = 10000;
                                if (MinLure>=7) {PriceLure = 15000;
                                    if (MinLure>=8) {PriceLure = 20000;
                                        if (MinLure>=9) {PriceLure = 30000;}}}}}}}}}

        String LuckA = "§1Luck §6- §fAktuální Level: "+MinLuck;
        String LureA = "§1Lure §6- §fAktuální Level: "+MinLure;

        String LuckB = "§dDalší level: "+PlusLuck;
        String LureB = "§dDalší level: "+PlusLure;

        String LuckC = "§ePro zakoupení je potřeba "+PriceLuck+" coinů.";
        String LureC = "§ePro zakoupení je potřeba "+PriceLure+" coinů.";

        // From level 10 the lore shows the maximum-level text and N/A instead of a price and a
        // next level, matching the cap enforced in onInventoryClick.
        if (MinLuck>=10) {
            LuckC = "§5Máš maximální level.";
            LuckB = "§dN/A";
        }
        if (MinLure>=10) {
            LureC = "§5Máš maximální level.";
            LureB = "§dN/A";
        }

        // The Luck button is a DIAMOND and the Lure button an EMERALD, both without enchantments;
        // onInventoryClick routes purchases by these types.
        ItemStack Luck = new ItemBuilder(Material.DIAMOND)
                .name(LuckA)
                .lore(List.of(
                                "",
                                LuckC,
                                LuckB
                        )
                )
                .build();


        ItemStack Lure = new ItemBuilder(Material.EMERALD)
                .name(LureA)
                .lore(List.of(
                                "",
                                LureC,
                                LureB
                        )
                )
                .build();

        ItemStack FunnyButton = new ItemBuilder(Material.WHITE_STAINED_GLASS_PANE)
                .name("§kFunnyButton")
                .lore(List.of("§kFunnyButton"))
                .build();

        // Panes fill slots 0 to 11, 13 and 15 to 26, so the two buttons at 12 and 14 are the only
        // other items in the menu.
        for (int i = 0; i <= 11; i++) {
            gui.setItem(i, FunnyButton);
        }

        gui.setItem(12, Luck);
        gui.setItem(13, FunnyButton);
        gui.setItem(14, Lure);

        for (int i = 15; i <= 25; i++) {
            gui.setItem(i, FunnyButton);
        }
        gui.setItem(26, FunnyButton);

        player.openInventory(gui);
    }

    /* ▼ Menu Statistik ▼ */

    public void openStatsGUI(Player player) {

        // The title includes the player's name, and onInventoryClick rebuilds the same string from
        // the clicking player to recognise the menu.
        Inventory gui = Bukkit.createInventory(null, 27, "§dStatistiky §7- §b"+player.getName());

        Scoreboard board = player.getScoreboard();
        // Each counter is named Fishing- plus the material name, the same name getFishNameCount
        // increments for every paid catch.
        Objective objectiveBow = board.getObjective("Fishing-BOW");
        Objective objectiveEnchantedBook = board.getObjective("Fishing-ENCHANTED_BOOK");
        Objective objectiveFishingRod = board.getObjective("Fishing-FISHING_ROD");
        Objective objectiveNameTag = board.getObjective("Fishing-NAME_TAG");
        Objective objectiveNautilusShell = board.getObjective("Fishing-NAUTILUS_SHELL");
        Objective objectiveSaddle = board.getObjective("Fishing-SADDLE");
        //Common
        Objective objectiveCod = board.getObjective("Fishing-COD");
        Objective objectivePufferfish = board.getObjective("Fishing-PUFFERFISH");
        Objective objectiveSalmon = board.getObjective("Fishing-SALMON");
        Objective objectiveTropicalFish = board.getObjective("Fishing-TROPICAL_FISH");

        Objective objectiveBamboo = board.getObjective("Fishing-BAMBOO");
        Objective objectiveBone = board.getObjective("Fishing-BONE");
        Objective objectiveBowl = board.getObjective("Fishing-BOWL");
        Objective objectiveInkSac = board.getObjective("Fishing-INK_SAC");
        Objective objectiveLeather = board.getObjective("Fishing-LEATHER");
        Objective objectiveLeatherBoots = board.getObjective("Fishing-LEATHER_BOOTS");
        Objective objectiveLilyPad = board.getObjective("Fishing-LILY_PAD");
        Objective objectiveRottenFlesh = board.getObjective("Fishing-ROTTEN_FLESH");
        Objective objectiveStick = board.getObjective("Fishing-STICK");
        Objective objectiveString = board.getObjective("Fishing-STRING");
        Objective objectiveTripwireHook = board.getObjective("Fishing-TRIPWIRE_HOOK");
        Objective objectivePotion = board.getObjective("Fishing-POTION");

        // CaughtFish counts catches, one per paid catch whatever the stack amount, and feeds the
        // total shown in the last slot.
        Objective objectiveUlovenyRyby = board.getObjective("CaughtFish");
        //------------------------//
        if (objectiveBow == null) {
            objectiveBow = board.registerNewObjective("Fishing-BOW", "dummy");
        }
        if (objectiveEnchantedBook == null) {
            objectiveEnchantedBook = board.registerNewObjective("Fishing-ENCHANTED_BOOK", "dummy");
        }
        if (objectiveFishingRod == null) {
            objectiveFishingRod = board.registerNewObjective("Fishing-FISHING_ROD", "dummy");
        }
        if (objectiveNameTag == null) {
            objectiveNameTag = board.registerNewObjective("Fishing-NAME_TAG", "dummy");
        }
        if (objectiveNautilusShell == null) {
            objectiveNautilusShell = board.registerNewObjective("Fishing-NAUTILUS_SHELL", "dummy");
        }
        if (objectiveSaddle == null) {
            objectiveSaddle = board.registerNewObjective("Fishing-SADDLE", "dummy");
        }

        if (objectiveCod == null) {
            objectiveCod = board.registerNewObjective("Fishing-COD", "dummy");
        }
        if (objectivePufferfish == null) {
            objectivePufferfish = board.registerNewObjective("Fishing-PUFFERFISH", "dummy");
        }
        if (objectiveSalmon == null) {
            objectiveSalmon = board.registerNewObjective("Fishing-SALMON", "dummy");
        }
        if (objectiveTropicalFish == null) {
            objectiveTropicalFish = board.registerNewObjective("Fishing-TROPICAL_FISH", "dummy");
        }
        if (objectiveBamboo == null) {
            objectiveBamboo = board.registerNewObjective("Fishing-BAMBOO", "dummy");
        }
        if (objectiveBone == null) {
            objectiveBone = board.registerNewObjective("Fishing-BONE", "dummy");
        }
        if (objectiveBowl == null) {
            objectiveBowl = board.registerNewObjective("Fishing-BOWL", "dummy");
        }
        if (objectiveInkSac == null) {
            objectiveInkSac = board.registerNewObjective("Fishing-INK_SAC", "dummy");
        }
        if (objectiveLeather == null) {
            objectiveLeather = board.registerNewObjective("Fishing-LEATHER", "dummy");
        }
        if (objectiveLeatherBoots == null) {
            objectiveLeatherBoots = board.registerNewObjective("Fishing-LEATHER_BOOTS", "dummy");
        }
        if (objectiveLilyPad == null) {
            objectiveLilyPad = board.registerNewObjective("Fishing-LILY_PAD", "dummy");
        }
        if (objectiveRottenFlesh == null) {
            objectiveRottenFlesh = board.registerNewObjective("Fishing-ROTTEN_FLESH", "dummy");
        }
        if (objectiveStick == null) {
            objectiveStick = board.registerNewObjective("Fishing-STICK", "dummy");
        }
        if (objectiveString == null) {
            objectiveString = board.registerNewObjective("Fishing-STRING", "dummy");
        }
        if (objectiveTripwireHook == null) {
            objectiveTripwireHook = board.registerNewObjective("Fishing-TRIPWIRE_HOOK", "dummy");
        }
        if (objectivePotion == null) {
            objectivePotion = board.registerNewObjective("Fishing-POTION", "dummy");
        }
        //--------------------------//
        if (objectiveUlovenyRyby == null) {
            objectiveUlovenyRyby = board.registerNewObjective("CaughtFish", "dummy");
        }
        
        // The value in each lore line is written by hand and mirrors itemValue, with 1 for the
        // types that map lacks; the count comes from the matching Fishing- objective.
        ItemStack Bow = new ItemBuilder(Material.BOW)
                .name("§eBow")
                .lore(List.of(
                        "",
                        "§dHodnota: 5",
                        "§dMáš chyceno: "+objectiveBow.getScore(player.getName()).getScore()
                        )
                )
                .enchant(Enchantment.MENDING, 1)
                .build();

        ItemStack EnchantedBook = new ItemBuilder(Material.ENCHANTED_BOOK)
                .name("§eEnchanted Book")
                .lore(List.of(
                                "",
                                "§dHodnota: 5",
                                "§dMáš chyceno: "+objectiveEnchantedBook.getScore(player.getName()).getScore()
                        )
                )
                .enchant(Enchantment.MENDING, 1)
                .build();

        ItemStack FishingRod = new ItemBuilder(Material.FISHING_ROD)
                .name("§eFishing Rod")
                .lore(List.of(
                        "",
                        "§dHodnota: 5",
                        "§dMáš chyceno: "+objectiveFishingRod.getScore(player.getName()).getScore()
                        )
                )
                .enchant(Enchantment.MENDING, 1)
                .build();

        ItemStack NameTag = new ItemBuilder(Material.NAME_TAG)
                .name("§eName Tag")
                .lore(List.of(
                                "",
                                "§dHodnota: 4",
                                "§dMáš chyceno: "+objectiveNameTag.getScore(player.getName()).getScore()
                        )
                )
                .enchant(Enchantment.MENDING, 1)
                .build();

        ItemStack NautilusShell = new ItemBuilder(Material.NAUTILUS_SHELL)
                .name("§eNautilus Shell")
                .lore(List.of(
                                "",
                                "§dHodnota: 4",
                                "§dMáš chyceno: "+objectiveNautilusShell.getScore(player.getName()).getScore()
                        )
                )
                .enchant(Enchantment.MENDING, 1)
                .build();

        ItemStack Saddle = new ItemBuilder(Material.SADDLE)
                .name("§eSaddle")
                .lore(List.of(
                                "",
                                "§dHodnota: 4",
                                "§dMáš chyceno: "+objectiveSaddle.getScore(player.getName()).getScore()
                        )
                )
                .enchant(Enchantment.MENDING, 1)
                .build();

        ItemStack Cod = new ItemBuilder(Material.COD)
                .name("§eCod")
                .lore(List.of(
                                "",
                                "§dHodnota: 1",
                                "§dMáš chyceno: "+objectiveCod.getScore(player.getName()).getScore()
                        )
                )
                .enchant(Enchantment.MENDING, 1)
                .build();

        ItemStack Pufferfish = new ItemBuilder(Material.PUFFERFISH)
                .name("§ePufferfish")
                .lore(List.of(
                                "",
                                "§dHodnota: 3",
                                "§dMáš chyceno: "+objectivePufferfish.getScore(player.getName()).getScore()
                        )
                )
                .enchant(Enchantment.MENDING, 1)
                .build();

        ItemStack Salmon = new ItemBuilder(Material.SALMON)
                .name("§eSalmon")
                .lore(List.of(
                                "",
                                "§dHodnota: 2",
                                "§dMáš chyceno: "+objectiveSalmon.getScore(player.getName()).getScore()
                        )
                )
                .enchant(Enchantment.MENDING, 1)
                .build();

        ItemStack TropicalFish = new ItemBuilder(Material.TROPICAL_FISH)
                .name("§eTropical Fish")
                .lore(List.of(
                                "",
                                "§dHodnota: 4",
                                "§dMáš chyceno: "+objectiveTropicalFish.getScore(player.getName()).getScore()
                        )
                )
                .enchant(Enchantment.MENDING, 1)
                .build();

        ItemStack Bamboo = new ItemBuilder(Material.BAMBOO)
                .name("§eBamboo")
                .lore(List.of(
                                "",
                                "§dHodnota: 1",
                                "§dMáš chyceno: "+objectiveBamboo.getScore(player.getName()).getScore()
                        )
                )
                .enchant(Enchantment.MENDING, 1)
                .build();

        ItemStack Bone = new ItemBuilder(Material.BONE)
                .name("§eBone")
                .lore(List.of(
                                "",
                                "§dHodnota: 3",
                                "§dMáš chyceno: "+objectiveBone.getScore(player.getName()).getScore()
                        )
                )
                .enchant(Enchantment.MENDING, 1)
                .build();

        ItemStack Bowl = new ItemBuilder(Material.BOWL)
                .name("§eBowl")
                .lore(List.of(
                                "",
                                "§dHodnota: 2",
                                "§dMáš chyceno: "+objectiveBowl.getScore(player.getName()).getScore()
                        )
                )
                .enchant(Enchantment.MENDING, 1)
                .build();

        ItemStack InkSac = new ItemBuilder(Material.INK_SAC)
                .name("§eInk Sac")
                .lore(List.of(
                                "",
                                "§dHodnota: 3",
                                "§dMáš chyceno: "+objectiveInkSac.getScore(player.getName()).getScore()
                        )
                )
                .enchant(Enchantment.MENDING, 1)
                .build();

        ItemStack Leather = new ItemBuilder(Material.LEATHER)
                .name("§eLeather")
                .lore(List.of(
                                "",
                                "§dHodnota: 3",
                                "§dMáš chyceno: "+objectiveLeather.getScore(player.getName()).getScore()
                        )
                )
                .enchant(Enchantment.MENDING, 1)
                .build();

        ItemStack LeatherBoots = new ItemBuilder(Material.LEATHER_BOOTS)
                .name("§eLeather Boots")
                .lore(List.of(
                                "",
                                "§dHodnota: 2",
                                "§dMáš chyceno: "+objectiveLeatherBoots.getScore(player.getName()).getScore()
                        )
                )
                .enchant(Enchantment.MENDING, 1)
                .build();

        ItemStack LilyPad = new ItemBuilder(Material.LILY_PAD)
                .name("§eLily Pad")
                .lore(List.of(
                                "",
                                "§dHodnota: 2",
                                "§dMáš chyceno: "+objectiveLilyPad.getScore(player.getName()).getScore()
                        )
                )
                .enchant(Enchantment.MENDING, 1)
                .build();

        ItemStack RottenFlesh = new ItemBuilder(Material.ROTTEN_FLESH)
                .name("§eRotten Flesh")
                .lore(List.of(
                                "",
                                "§dHodnota: 1",
                                "§dMáš chyceno: "+objectiveRottenFlesh.getScore(player.getName()).getScore()
                        )
                )
                .enchant(Enchantment.MENDING, 1)
                .build();

        ItemStack Stick = new ItemBuilder(Material.STICK)
                .name("§eStick")
                .lore(List.of(
                                "",
                                "§dHodnota: 1",
                                "§dMáš chyceno: "+objectiveStick.getScore(player.getName()).getScore()
                        )
                )
                .enchant(Enchantment.MENDING, 1)
                .build();

        ItemStack String = new ItemBuilder(Material.STRING)
                .name("§eString")
                .lore(List.of(
                                "",
                                "§dHodnota: 3",
                                "§dMáš chyceno: "+objectiveString.getScore(player.getName()).getScore()
                        )
                )
                .enchant(Enchantment.MENDING, 1)
                .build();

        ItemStack TripwireHook = new ItemBuilder(Material.TRIPWIRE_HOOK)
                .name("§eTripwire Hook")
                .lore(List.of(
                                "",
                                "§dHodnota: 3",
                                "§dMáš chyceno: "+objectiveTripwireHook.getScore(player.getName()).getScore()
                        )
                )
                .enchant(Enchantment.MENDING, 1)
                .build();

        // A POTION catch is shown as a water bottle, and the Fishing-POTION counter counts any
        // catch of the POTION type.
        ItemStack WaterBottle = new ItemBuilder(Material.POTION)
                .name("§eWater Bottle")
                .lore(List.of(
                                "",
                                "§dHodnota: 2",
                                "§dMáš chyceno: "+objectivePotion.getScore(player.getName()).getScore()
                        )
                )
                .enchant(Enchantment.MENDING, 1)
                .build();

        // The paper item shows the CaughtFish total, which grows by one per paid catch.
        ItemStack All = new ItemBuilder(Material.PAPER)
                .name("§eCelekm Chyceno: ")
                .lore(List.of(
                                "",
                                "§dMáš celkem chyceno: "+objectiveUlovenyRyby.getScore(player.getName()).getScore()
                        )
                )
                .enchant(Enchantment.MENDING, 1)
                .build();

        // Items fill slots 0 to 21 and the total sits in slot 26, leaving 22 to 25 empty; clicks
        // in this menu are only cancelled by onInventoryClick.
        gui.setItem(0, EnchantedBook);
        gui.setItem(1, Bow);
        gui.setItem(2, FishingRod);
        gui.setItem(3, NameTag);
        gui.setItem(4, NautilusShell);
        gui.setItem(5, Saddle);
        gui.setItem(6, Cod);
        gui.setItem(7, Pufferfish);
        gui.setItem(8, Salmon);
        gui.setItem(9, TropicalFish);
        gui.setItem(10, Bamboo);
        gui.setItem(11, Bone);
        gui.setItem(12, Bowl);
        gui.setItem(13, InkSac);
        gui.setItem(14, Leather);
        gui.setItem(15, LeatherBoots);
        gui.setItem(16, LilyPad);
        gui.setItem(17, RottenFlesh);
        gui.setItem(18, Stick);
        gui.setItem(19, String);
        gui.setItem(20, TripwireHook);
        gui.setItem(21, WaterBottle);
        gui.setItem(26, All);

        player.openInventory(gui);
    }

    /* ▼ Kontrola Interakce s Inventářem ▼ */

    @EventHandler
    public void onInventoryClick(InventoryClickEvent event) {
        // Routes clicks by the open view's title to the shop, statistics or effects menu; all of
        // this, cancelling included, applies only while the clicking player stands inside the
        // area.
        Player player = (Player) event.getWhoClicked();
        ItemStack clickedItem = event.getCurrentItem();

        if (isInsideArea(player.getLocation(), corner1, corner2)) {
            if (event.getView().getTitle().equals("§x§F§B§0§0§0§0F§x§F§C§1§A§0§1i§x§F§C§3§4§0§2s§x§F§D§4§E§0§3h§x§F§E§6§7§0§3i§x§F§E§8§1§0§4n§x§F§F§9§B§0§5g §x§E§0§8§1§2§9M§x§C§1§6§7§4§Ci§x§A§3§4§E§7§0n§x§8§4§3§4§9§3i§x§6§5§1§A§B§7g§x§4§6§0§0§D§Aa§x§5§2§0§C§D§3m§x§5§D§1§8§C§Ce §x§6§9§2§5§C§5S§x§7§5§3§1§B§Dh§x§8§0§3§D§B§6o§x§8§C§4§9§A§Fp")) {

                // Cancelling first keeps every item in both inventories in place, even for the
                // clicks that are ignored below.
                event.setCancelled(true);

                // Buttons are only in the menu, not in the player's own inventory below it.
                if (clickedItem == null || clickedItem.getType() == Material.AIR
                        || !event.getView().getTopInventory().equals(event.getClickedInventory())) {
                    return;
                }
                
                

                // Objectives are created on demand so the price and balance reads below always
                // have an objective to use.
                Scoreboard board = player.getScoreboard();
                Objective objectiveLuck = board.getObjective("Luck");
                Objective objectiveLure = board.getObjective("Lure");
                Objective objectiveCoiny = board.getObjective("Coins");
                Objective objectiveUlovenyRyby = board.getObjective("CaughtFish");

                if (objectiveLuck == null) {
                    objectiveLuck = board.registerNewObjective("Luck", "dummy");
                }
                if (objectiveLure == null) {
                    objectiveLure = board.registerNewObjective("Lure", "dummy");
                }
                if (objectiveCoiny == null) {
                    objectiveCoiny = board.registerNewObjective("Coins", "dummy");
                }
                if (objectiveUlovenyRyby == null) {
                    objectiveUlovenyRyby = board.registerNewObjective("CaughtFish", "dummy");
                }

                // Získání skóre pro konkrétního hráče
                Score scoreLuck = objectiveLuck.getScore(player.getName());
                Score scoreLure = objectiveLure.getScore(player.getName());
                Score scoreCoiny = objectiveCoiny.getScore(player.getName());

                int MinLuck = scoreLuck.getScore();
                int MinLure = scoreLure.getScore();

                // Coins are the only currency here; points are read by nothing in the purchase
                // code and stay unchanged.
                int MinCoiny = scoreCoiny.getScore();

                // Same price table as openShopGUI with one more step: at level 10 or above the
                // price becomes a very large number and the purchase flag turns false, so that
                // button does nothing at the cap.
                int PriceLuck = 200;
                int PriceLure = 200;

                boolean PovColLuck = true;
                boolean PovColLure = true;

                if (MinLuck>=1) {PriceLuck = 400;
                    if (MinLuck>=2) {PriceLuck = 800;
                        if (MinLuck>=3) {PriceLuck = 1600;
                            if (MinLuck>=4) {PriceLuck = 3200;
                                if (MinLuck>=5) {PriceLuck = 6400;
                                    if (MinLuck>=6) {PriceLuck = 10000;
                                        if (MinLuck>=7) {PriceLuck = 15000;
                                            if (MinLuck>=8) {PriceLuck = 20000;
                                                if (MinLuck>=9) {PriceLuck = 30000;
                                                    if (MinLuck>= 10) {PriceLuck = 99999999;
                                                        PovColLuck = false;}}}}}}}}}}

                if (MinLure>=1) {PriceLure = 400;
                    if (MinLure>=2) {PriceLure = 800;
                        if (MinLure>=3) {PriceLure = 1600;
                            if (MinLure>=4) {PriceLure = 3200;
                                if (MinLure>=5) {PriceLure = 6400;
                                    if (MinLure>=6) {PriceLure = 10000;
                                        if (MinLure>=7) {PriceLure = 15000;
                                            if (MinLure>=8) {PriceLure = 20000;
                                                if (MinLure>=9) {PriceLure = 30000;
                                                    if (MinLure>= 10) {PriceLure = 99999999;
                                                        PovColLure = false;}}}}}}}}}}

                String INFO = "§e[MiniGames-Fishing] ";

                // The item type alone tells the buttons apart. DIAMOND is the Luck button and
                // EMERALD is the Lure button in this menu.
                if (clickedItem.getType() == Material.DIAMOND && clickedItem.getItemMeta() != null && PovColLuck) {
                    // A purchase needs at least the price in coins: with 500 coins at Luck 1 the
                    // price is 400, leaving 100 coins and Luck 2.
                    if (MinCoiny >= PriceLuck) {
                        player.sendMessage(INFO+"Nákup Luck proběhl.");
                        player.getWorld().spawnParticle(Particle.HAPPY_VILLAGER, player.getLocation().add(0, 2.1, 0), 2);

                        // The balance before payment is kept only for the log line.
                        int PuvodniCoiny = MinCoiny;

                        MinCoiny -= PriceLuck;
                        MinLuck += 1;
                        scoreLuck.setScore(MinLuck);
                        // Level and coins are written before the log, so the rod with the new
                        // level is handed out by the next move event in the area even if the log
                        // cannot be saved.
                        scoreCoiny.setScore(MinCoiny);

                        File dataFolder = new File(plugin.getDataFolder(), "DATA");
                        if (!dataFolder.exists()) dataFolder.mkdir();

                        // The log file sits in DATA under the plugin's data folder and is named
                        // after the player, so a name change starts a new file.
                        File playerFile = new File(dataFolder, player.getName() + ".yml");
                        // The file is loaded twice; the list is read from the first copy and
                        // written into the second, which holds the same keys, so the rest of the
                        // file survives the save.
                        YamlConfiguration logConfig = YamlConfiguration.loadConfiguration(playerFile);
                        FileConfiguration CatchLogConfig = YamlConfiguration.loadConfiguration(playerFile);

                        // Timestamps use the server's default time zone in year-month-day
                        // hour:minute:second form.
                        String timePre = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
                        String logPath = "Catch_Fish_logs";
                        List<String> CatchLogs = logConfig.getStringList(logPath);

                        // MinLuck is already the new level here, so after paying 400 from 500
                        // coins the line reads BUY - Luck 2 cena: 400 Min. 500 Nov. 100 after the
                        // timestamp and name.
                        String message = timePre + " - " + player.getName() + ": BUY - Luck " + MinLuck + " cena: " + PriceLuck + " Min. " + PuvodniCoiny + " Nov. " + MinCoiny;
                        CatchLogs.add(message);

                        CatchLogConfig.set(logPath, CatchLogs);
                        try {
                            // If saving fails the purchase stands anyway, since the scores were
                            // already written; only an error is logged.
                            CatchLogConfig.save(playerFile);
                        } catch (IOException e) {
                            plugin.getLogger().severe("Chyba #X201");
                            e.printStackTrace();
                        }
                    } else {
                        player.sendMessage(INFO+"Nedostatek coinů...");
                    }
                } else if (clickedItem.getType() == Material.EMERALD && clickedItem.getItemMeta() != null && PovColLure) {
                    if (MinCoiny >= PriceLure) {
                        player.sendMessage(INFO+"Nákup Lure proběhl.");
                        player.getWorld().spawnParticle(Particle.HAPPY_VILLAGER, player.getLocation().add(0, 2.1, 0), 2);

                        int PuvodniCoiny = MinCoiny;

                        MinCoiny -= PriceLure;
                        MinLure += 1;
                        scoreLure.setScore(MinLure);
                        scoreCoiny.setScore(MinCoiny);

                        File dataFolder = new File(plugin.getDataFolder(), "DATA");
                        if (!dataFolder.exists()) dataFolder.mkdir();

                        File playerFile = new File(dataFolder, player.getName() + ".yml");
                        YamlConfiguration logConfig = YamlConfiguration.loadConfiguration(playerFile);
                        FileConfiguration CatchLogConfig = YamlConfiguration.loadConfiguration(playerFile);

                        String timePre = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
                        String logPath = "Catch_Fish_logs";
                        List<String> CatchLogs = logConfig.getStringList(logPath);

                        String message = timePre + " - " + player.getName() + ": BUY - Lure " + MinLure + " cena: " + PriceLure + " Min. " + PuvodniCoiny + " Nov. " + MinCoiny;
                        CatchLogs.add(message);

                        CatchLogConfig.set(logPath, CatchLogs);
                        try {
                            CatchLogConfig.save(playerFile);
                        } catch (IOException e) {
                            plugin.getLogger().severe("Chyba #X202");
                            e.printStackTrace();
                        }
                    } else {
                        player.sendMessage(INFO+"Nedostatek coinů...");
                    }
                } else if (clickedItem.getType() == Material.WHITE_STAINED_GLASS_PANE && clickedItem.getItemMeta() != null) {
                    // The display name is read only to recognise the filler panes by their marker.
                    String itemName = clickedItem.getItemMeta().getDisplayName(); // Získání názvu atributu

                    if (itemName.contains("§kFunnyButton")) {
                        if (event.getSlot() == 26) {

                            // The pane in slot 26 sets off flame, heart and enchant particles, a
                            // firework with two effects at the player's feet with power 1, a piano
                            // note and two chimes; nothing here changes any score.
                            player.getWorld().spawnParticle(Particle.FLAME, player.getLocation().add(0, 1, 0), 5, 0.2, 0.5, 0.2); // Ohňové částice
                            player.getWorld().spawnParticle(Particle.HEART, player.getLocation().add(0, 2, 0), 2, 0.2, 0.5, 0.2); // Srdce
                            player.getWorld().spawnParticle(Particle.ENCHANT, player.getLocation().add(0, 3, 0), 4, 0.2, 0.5, 0.2); // Enchantment runy

                            // Ohňostroj
                            Firework firework = player.getWorld().spawn(player.getLocation(), Firework.class);
                            FireworkMeta fireworkMeta = firework.getFireworkMeta();
                            fireworkMeta.addEffect(FireworkEffect.builder()
                                    .withColor(Color.RED, Color.BLUE, Color.LIME, Color.NAVY, Color.fromRGB(142, 10, 10))
                                    .withFade(Color.ORANGE)
                                    .with(FireworkEffect.Type.BALL)
                                    .trail(true)
                                    .flicker(true)
                                    .build());
                            fireworkMeta.addEffect(FireworkEffect.builder()
                                    .withColor(Color.WHITE)
                                    .withFade(Color.PURPLE)
                                    .with(FireworkEffect.Type.STAR)
                                    .trail(true)
                                    .flicker(true)
                                    .build());
                            fireworkMeta.setPower(1);
                            firework.setFireworkMeta(fireworkMeta);

                            // Přidání zvukového efektu
                            player.getWorld().playNote(player.getLocation(), Instrument.PIANO, Note.natural(1, Note.Tone.C));
                            player.getWorld().playSound(player.getLocation(), Sound.BLOCK_AMETHYST_CLUSTER_HIT, 1.0f, 1.0f);

                            player.getWorld().playSound(player.getLocation(), Sound.BLOCK_AMETHYST_BLOCK_CHIME, 2.0f, 1.0f);
                        }
                    }
                }
                // The shop reopens after every click on a menu item, which rebuilds prices and
                // levels from the updated scores.
                openShopGUI(player);
            } else if (event.getView().getTitle().equals("§dStatistiky §7- §b"+player.getName())) {
                // The statistics menu is read-only: clicks are cancelled and nothing else happens.
                event.setCancelled(true);
            } else if (event.getView().getTitle().equals("§6Effekty")) {

                // As in the shop, cancelling comes before any check so nothing can be taken out of
                // the effects menu.
                event.setCancelled(true);

                // Buttons are only in the menu, not in the player's own inventory below it.
                if (clickedItem == null || clickedItem.getType() == Material.AIR
                        || !event.getView().getTopInventory().equals(event.getClickedInventory())) {
                    return;
                }

                // Particle and CaughtFish are created on demand so the toggle below always has
                // scores to read.
                Scoreboard board = player.getScoreboard();
                Objective objectiveParticle = board.getObjective("Particle");
                Objective objectiveUlovenyRyby = board.getObjective("CaughtFish");

                if (objectiveParticle == null) {
                    objectiveParticle = board.registerNewObjective("Particle", "dummy");
                }
                if (objectiveUlovenyRyby == null) {
                    objectiveUlovenyRyby = board.registerNewObjective("CaughtFish", "dummy");
                }

                Score scoreParticle = objectiveParticle.getScore(player.getName());
                Score scoreUlovenyRyby = objectiveUlovenyRyby.getScore(player.getName());

                // Particle is the active effect and UlovenyRyby the catch total that gates each
                // button.
                int Particle = scoreParticle.getScore();
                int UlovenyRyby = scoreUlovenyRyby.getScore();


                // Vypnutí aktivního efektu zavře bez zvuku a bez znovuotevření menu
                if (clickedItem.getType() == Material.EMERALD && clickedItem.getItemMeta() != null && UlovenyRyby >= 100) {
                    // Clicking another unlocked button switches to it, so only one effect is
                    // active at a time: with 600 caught and effect 1 active, the cherry leaves
                    // button sets 2 and the menu reopens.
                    if (Particle == 1) {
                        scoreParticle.setScore(0);
                        return;
                    } else {
                        scoreParticle.setScore(1);
                    }
                } else if (clickedItem.getType() == Material.CHERRY_LEAVES && clickedItem.getItemMeta() != null && UlovenyRyby >= 500) {
                    if (Particle == 2) {
                        scoreParticle.setScore(0);
                        return;
                    } else {
                        scoreParticle.setScore(2);
                    }
                } else if (clickedItem.getType() == Material.DIAMOND_SWORD && clickedItem.getItemMeta() != null && UlovenyRyby >= 1000) {
                    if (Particle == 3) {
                        scoreParticle.setScore(0);
                        return;
                    } else {
                        scoreParticle.setScore(3);
                    }
                } else if (clickedItem.getType() == Material.POTION && clickedItem.getItemMeta() != null && UlovenyRyby >= 1500) {
                    if (Particle == 4) {
                        scoreParticle.setScore(0);
                        return;
                    } else {
                        scoreParticle.setScore(4);
                    }
                } else if (clickedItem.getType() == Material.BLAZE_POWDER && clickedItem.getItemMeta() != null && UlovenyRyby >= 2000) {
                    if (Particle == 5) {
                        scoreParticle.setScore(0);
                        return;
                    } else {
                        scoreParticle.setScore(5);
                    }
                }
                
                // A locked button or any other item matches no branch, leaves the score as it was,
                // and still plays the chime and reopens the menu.
                player.getWorld().playSound(player.getLocation(), Sound.BLOCK_AMETHYST_BLOCK_CHIME, 2.0f, 1.0f);

                openEffectsGUI(player);
            }
        }
    }

    /* ▼ Kliknutí pravým tlačítkem v rybářské oblasti ▼ */

    @EventHandler
    public void onPlayerRightClick(PlayerInteractEvent event) {
        // Opens the shop, statistics or effects menu from the item held in the main hand.
        Player player = event.getPlayer();
        // The event also fires for left clicks and once for each hand; only the main hand's right
        // click opens a menu.
        if (isInsideArea(player.getLocation(), corner1, corner2) && event.getAction().isRightClick()
                && event.getHand() == EquipmentSlot.HAND) {
            // The item comes from the player's inventory rather than from the event, so it is
            // whatever the main hand holds at that moment.
            ItemStack clickedItem = player.getInventory().getItemInMainHand();

            // An empty hand opens nothing.
            if (clickedItem.getType() == Material.AIR) {
                return;
            }

            /* ▼ Rybářský Prut ▼ */

            // Otevřít GUI pro Obchod.
            if (clickedItem.getType() == Material.GOLD_NUGGET && clickedItem.getItemMeta() != null) {
                // Menus are chosen by item type and a present meta, not by name, so inside the
                // area any gold nugget, debug stick or blaze powder in the main hand opens the
                // shop, statistics or effects menu.
                openShopGUI(player);

            } else if (clickedItem.getType() == Material.DEBUG_STICK && clickedItem.getItemMeta() != null) {
                openStatsGUI(player);

            } else if (clickedItem.getType() == Material.BLAZE_POWDER && clickedItem.getItemMeta() != null) {
                openEffectsGUI(player);
            }
        }
    }

    /* ▼ Odstranění prutu při zahození v rybářské oblasti ▼ */

    @EventHandler
    public void onPlayerDropItem(PlayerDropItemEvent event) {
        // Inside the area a drop ends one of two ways: shop, statistics and effects items and rods
        // go back to the inventory, and anything else is destroyed.
        Player player = event.getPlayer();

        // The stack is read before the entity is removed, so the type checks below still see it.
        ItemStack droppedItem = event.getItemDrop().getItemStack();

        if (isInsideArea(player.getLocation(), corner1, corner2)) {
            // The dropped entity is removed first for every drop; cancelling the event then
            // returns the stack to the player, while an uncancelled drop leaves nothing behind in
            // the world.
            event.getItemDrop().remove();

            /* ▼ Rybářský Prut ▼ */

            // Otevřít GUI pro Obchod.
            if (droppedItem.getType() == Material.GOLD_NUGGET) {
                event.setCancelled(true);
                openShopGUI(player);

            } else if (droppedItem.getType() == Material.FISHING_ROD) {
                // A dropped rod is kept by cancelling the drop; unlike the menu items it opens
                // nothing.
                event.setCancelled(true);

            } else if (droppedItem.getType() == Material.DEBUG_STICK && droppedItem.getItemMeta() != null) {
                event.setCancelled(true);
                openStatsGUI(player);

            } else if (droppedItem.getType() == Material.BLAZE_POWDER && droppedItem.getItemMeta() != null) {
                event.setCancelled(true);
                openEffectsGUI(player);

            } else {
                Item item = event.getItemDrop();
                // Flame particles appear at the removed item's last location to show that it was
                // destroyed.
                item.getWorld().spawnParticle(Particle.FLAME, item.getLocation(), 3);
            }
        }
    }


    /* ▼ Hledání nalezeného předmětu v rybářské oblasti ▼ */

    @EventHandler
    public void onPlayerCatchFish(PlayerFishEvent event) {
        // Turns a caught item into points and coins: it values the item, rolls the bonuses, and
        // then either pays at once when the item is already in the inventory or checks again 35
        // ticks later. A paid catch also updates the counters, the database and the per-player
        // log.
        Player player = event.getPlayer();
        UUID uuid = player.getUniqueId();
        PlayerFishEvent.State state = event.getState();

        // Catches outside the area are left alone; nothing is counted or changed.
        if (!isInsideArea(player.getLocation(), corner1, corner2)) {
            return;
        }

        // Both caught states pass, but only an Item entity continues, so hooking a mob does
        // nothing here; the Debug tallies below count only CAUGHT_FISH.
        if (state == PlayerFishEvent.State.CAUGHT_FISH || state == PlayerFishEvent.State.CAUGHT_ENTITY) {
            Entity caughtEntity = event.getCaught();

            if (caughtEntity instanceof Item) {

                Scoreboard board = player.getScoreboard();
                Item caughtItem = (Item) caughtEntity;
                // The item entity's name ends the chat message, after the colour prefix.
                String ItemName = caughtItem.getName();
                String type = caughtItem.getItemStack().getType().name();
                int amount = caughtItem.getItemStack().getAmount();
                // The material is kept separately for the enchanted book test below.
                Material material = caughtItem.getItemStack().getType();
                // The player's world at catch time is kept for the delayed branch, which checks
                // whether the caught item still exists in it.
                World world = player.getWorld();

                String INFO = "§e[MiniGames-Fishing] ";

                // Barvy
                String reward = itemFishRewards.getOrDefault(type, "§x§F§F§F§F§F§F");
                // The value starts as the base value times the stack amount: two STRING give 3
                // times 2 = 6, one COD gives 1.
                int rawValue = itemValue.getOrDefault(type, 1);
                rawValue *= amount;

                // The book's flat 100 replaces its value instead of multiplying it, and the bonus
                // roll below can still change that 100 to 1000, 300 or 50.
                if (material == Material.ENCHANTED_BOOK) {
                    double bookChance = Math.random(); // 5% šance na pevnou odměnu 100 za očarovanou knihu
                    if (bookChance <= 0.05) {
                        rawValue = 100;
                        player.sendMessage(ChatColor.translateAlternateColorCodes('&',
                                INFO + "&x&F&F&0&0&0&0W&x&F&F&0&7&0&0O&x&F&F&0&F&0&0O&x&F&F&1&6&0&0O&x&F&F&1&E&0&0W&x&F&F&2&5&0&0.&x&F&F&2&C&0&0.&x&F&F&3&4&0&0. &x&F&F&3&B&0&0T&x&F&F&4&3&0&0e&x&F&F&4&A&0&0ď &x&F&F&5&1&0&0t&x&F&F&5&9&0&0o &x&F&F&6&0&0&0v&x&F&F&6&8&0&0y&x&F&F&6&F&0&0p&x&F&F&7&7&0&0a&x&F&F&7&E&0&0d&x&F&F&8&5&0&0á &x&F&F&8&D&0&0ž&x&F&F&9&4&0&0e &x&F&F&9&C&0&0j&x&F&F&A&3&0&0s&x&F&F&A&B&0&0i &x&F&F&B&2&0&0h&x&F&F&B&A&0&0a&x&F&F&C&1&0&0c&x&F&F&C&9&0&0k&x&F&F&D&0&0&0n&x&F&F&D&8&0&0u&x&F&F&D&F&0&0l &x&F&F&E&6&0&0h&x&F&F&E&E&0&0r&x&F&F&F&5&0&0u&x&F&F&F&D&0&0.&x&F&4&F&F&0&0.&x&E&6&F&F&0&0.&x&D&7&F&F&0&0.&x&C&8&F&F&0&0.&x&B&9&F&F&0&0.&x&A&A&F&F&0&0. &x&9&B&F&F&0&0A &x&8&C&F&F&0&0n&x&7&D&F&F&0&0e&x&6&F&F&F&0&0b&x&6&0&F&F&0&0o &x&5&1&F&F&0&0v&x&4&2&F&F&0&0l&x&3&3&F&F&0&0a&x&2&4&F&F&0&0s&x&1&5&F&F&0&0t&x&0&6&F&F&0&0n&x&0&0&F&7&0&8ě &x&0&0&E&8&1&7n&x&0&0&D&9&2&6e&x&0&0&C&A&3&5.&x&0&0&B&B&4&4.&x&0&0&A&C&5&3. &x&0&0&9&D&6&2V&x&0&0&8&E&7&1y&x&0&0&8&0&8&0l&x&0&0&7&1&8&Eo&x&0&0&6&2&9&Dv&x&0&0&5&3&A&Ci&x&0&0&4&4&B&Bl &x&0&0&3&5&C&Aj&x&0&0&2&6&D&9s&x&0&0&1&7&E&8i &x&0&0&0&8&F&7s&x&0&2&0&0&F&Cp&x&0&6&0&0&F&5e&x&0&B&0&0&E&Dc&x&0&F&0&0&E&6i&x&1&3&0&0&D&Fá&x&1&8&0&0&D&7l&x&1&C&0&0&D&0n&x&2&1&0&0&C&9í &x&2&5&0&0&C&2E&x&2&9&0&0&B&An&x&2&E&0&0&B&3c&x&3&2&0&0&A&Ch&x&3&6&0&0&A&4a&x&3&B&0&0&9&Dn&x&3&F&0&0&9&6t&x&4&4&0&0&8&Eo&x&4&8&0&0&8&7v&x&4&C&0&0&8&3a&x&5&0&0&0&8&8n&x&5&5&0&0&8&Do&x&5&9&0&0&9&2u &x&5&D&0&0&9&6k&x&6&2&0&0&9&Bn&x&6&6&0&0&A&0i&x&6&A&0&0&A&4h&x&6&E&0&0&A&9u&x&7&3&0&0&A&E. &x&7&7&0&0&B&3S &x&7&B&0&0&B&7h&x&7&F&0&0&B&Co&x&8&4&0&0&C&1d&x&8&8&0&0&C&6n&x&8&C&0&0&C&Ao&x&9&0&0&0&C&Ft&x&9&4&0&2&D&3o&x&9&1&1&1&D&4u &x&8&E&2&0&D&51&x&8&B&2&F&D&60&x&8&9&3&E&D&70 &x&8&6&4&C&D&8B&x&8&3&5&B&D&9o&x&8&0&6&A&D&Ad&x&7&E&7&9&D&Bů&x&7&B&8&8&D&C/&x&7&8&9&7&D&CC&x&7&5&A&6&D&Do&x&7&3&B&5&D&Ei&x&7&0&C&4&D&Fn&x&6&D&D&2&E&0ů&x&6&A&E&1&E&1!&x&6&8&F&0&E&2!&x&6&5&F&F&E&3!"));
                    }
                }

                // šance 0,005 % pro získání 10x násobek ceny
                double chance = Math.random();
                // One draw picks at most one modifier, tested from the rarest up: up to 0.00005
                // multiplies by 10, below 0.01 by 3, up to 0.05 halves, and anything higher leaves
                // the value as it is; so tripling happens about once in 100 catches and halving
                // about 4 times in 100.
                if (chance <= 0.00005) {
                    rawValue *= 10;

                    player.sendMessage(ChatColor.translateAlternateColorCodes('&',
                            INFO+"&x&F&F&0&0&0&0O&x&F&F&0&D&0&0m&x&F&F&1&A&0&0g&x&F&F&2&7&0&0.&x&F&F&3&3&0&0.&x&F&F&4&0&0&0. &x&F&F&4&D&0&0V&x&F&F&5&A&0&0y&x&F&F&6&7&0&0p&x&F&F&7&4&0&0a&x&F&F&8&1&0&0d&x&F&F&8&E&0&0á &x&F&F&9&B&0&0t&x&F&F&A&8&0&0o &x&F&F&B&4&0&0ž&x&F&F&C&1&0&0e &x&F&F&C&E&0&0m&x&F&F&D&B&0&0á&x&F&F&E&8&0&0m &x&F&F&F&5&0&0v&x&F&9&F&F&0&0í&x&D&F&F&F&0&0c &x&C&5&F&F&0&0š&x&A&B&F&F&0&0t&x&9&1&F&F&0&0ě&x&7&7&F&F&0&0s&x&5&E&F&F&0&0t&x&4&4&F&F&0&0í &x&2&A&F&F&0&0n&x&1&0&F&F&0&0e&x&0&0&F&5&0&Až &x&0&0&D&B&2&4r&x&0&0&C&2&3&Do&x&0&0&A&8&5&7z&x&0&0&8&E&7&1u&x&0&0&7&4&8&Bm&x&0&0&5&A&A&5u&x&0&0&4&1&B&E, &x&0&0&2&7&D&8t&x&0&0&0&D&F&2e&x&0&4&0&0&F&9n&x&0&B&0&0&E&Ct&x&1&3&0&0&D&Fo &x&1&B&0&0&D&3l&x&2&2&0&0&C&6o&x&2&A&0&0&B&9o&x&3&1&0&0&A&Dt &x&3&9&0&0&A&0b&x&4&1&0&0&9&3u&x&4&8&0&0&8&7d&x&5&0&0&0&8&7e &x&5&7&0&0&8&Fn&x&5&E&0&0&9&8e&x&6&6&0&0&A&0j&x&6&D&0&0&A&8m&x&7&5&0&0&B&0í&x&7&C&0&0&B&8ň &x&8&3&0&0&C&1z&x&8&B&0&0&C&9a &x&9&2&0&0&D&11&x&9&1&0&7&D&60&x&8&D&1&1&D&Ax &x&8&9&1&B&D&Et&x&8&4&2&4&E&3o&x&8&0&2&E&E&7l&x&7&C&3&8&E&Bi&x&7&8&4&2&E&Fk &x&7&4&4&B&F&3B&x&7&0&5&5&F&7o&x&6&C&5&F&F&Bd&x&6&4&6&E&F&5ů&x&5&C&7&D&E&C/&x&5&3&8&D&E&4C&x&4&B&9&C&D&Bo&x&4&3&A&C&D&3i&x&3&B&B&B&C&Bn&x&3&3&C&B&C&2ů&x&2&A&D&A&B&A!&x&2&2&E&A&B&1!&x&1&A&F&9&A&9!"
                    ));
                } else if (chance < 0.01) {
                    rawValue *= 3;
                    player.sendMessage(ChatColor.translateAlternateColorCodes('&',
                            INFO + "&x&F&F&0&0&0&0W&x&F&F&1&0&0&0o&x&F&F&1&F&0&0o&x&F&F&2&F&0&0a&x&F&F&3&E&0&0.&x&F&F&4&E&0&0.&x&F&F&5&E&0&0. &x&F&F&6&D&0&0T&x&F&F&7&D&0&0o&x&F&9&8&C&0&1h&x&F&2&9&C&0&3l&x&E&B&A&C&0&5e &x&E&4&B&C&0&6j&x&D&E&C&B&0&8e &x&D&7&D&B&0&9k&x&D&0&E&B&0&Br&x&C&9&F&B&0&Dá&x&B&6&F&F&0&Cs&x&9&D&F&F&0&An&x&8&5&F&F&0&9ý &x&6&C&F&F&0&7k&x&5&4&F&F&0&5u&x&3&B&F&F&0&4s &x&2&3&F&F&0&2l&x&0&A&F&F&0&1o&x&0&0&E&D&1&2o&x&0&0&C&E&3&1t&x&0&0&A&E&5&1u&x&0&0&8&F&7&0, &x&0&0&7&0&8&Ft&x&0&0&5&1&A&Eo &x&0&0&3&1&C&Eb&x&0&0&1&2&E&Du&x&0&4&0&0&F&8d&x&0&D&0&0&E&9e &x&1&6&0&0&D&At&x&2&0&0&0&C&Aa&x&2&9&0&0&B&Bk &x&3&2&0&0&A&Cz&x&3&B&0&0&9&Ca &x&4&4&0&0&8&D3&x&4&E&0&0&8&5x &x&5&7&0&0&8&Ft&x&5&F&0&0&9&9o&x&6&8&0&0&A&3l&x&7&1&0&0&A&Di&x&7&A&0&0&B&7k &x&8&3&0&0&C&1B&x&8&C&0&0&C&Ao&x&9&3&0&2&D&4d&x&8&E&0&D&D&9ů&x&8&9&1&9&D&E/&x&8&4&2&5&E&3C&x&7&F&3&1&E&8o&x&7&A&3&D&E&Di&x&7&5&4&8&F&2n&x&7&0&5&4&F&7ů&x&6&B&6&0&F&C!"
                    ));
                } else if (chance <= 0.05) {
                    // Halving is integer division, so 3 becomes 1 and a value of 1 becomes 0,
                    // which is then paid and shown as +0.
                    rawValue /= 2;
                    player.sendMessage(ChatColor.translateAlternateColorCodes('&',
                            INFO +"&x&8&3&1&D&2&8A&x&8&7&1&E&2&8h&x&8&B&1&F&2&8h&x&8&F&2&0&2&9.&x&9&4&2&1&2&9.&x&9&8&2&2&2&9. &x&9&C&2&3&2&9t&x&A&0&2&5&2&Ao&x&A&4&2&6&2&At&x&A&8&2&7&2&Ao &x&A&C&2&8&2&Aj&x&B&1&2&9&2&Ae &x&B&5&2&A&2&Bp&x&B&9&2&B&2&Bo&x&B&D&2&C&2&Bn&x&C&1&2&D&2&Bi&x&C&5&2&E&2&Cč&x&C&A&2&F&2&Ce&x&C&E&3&0&2&Cn&x&D&2&3&1&2&Cý &x&D&6&3&2&2&Cl&x&D&A&3&4&2&Do&x&D&E&3&5&2&Do&x&E&2&3&6&2&Dt&x&E&7&3&7&2&D, &x&E&B&3&8&2&Et&x&E&F&3&9&2&Eo &x&F&3&3&A&2&Eb&x&E&F&3&A&2&Du&x&E&A&3&A&2&Dd&x&E&6&3&A&2&Ce &x&E&1&3&A&2&Bn&x&D&D&3&9&2&Ae&x&D&8&3&9&2&Aj&x&D&4&3&9&2&9m&x&C&F&3&9&2&8í&x&C&B&3&9&2&7ň &x&C&6&3&9&2&72&x&C&2&3&9&2&6x &x&B&D&3&9&2&5m&x&B&9&3&9&2&4í&x&B&4&3&8&2&4ň &x&B&0&3&8&2&3B&x&A&B&3&8&2&2o&x&A&7&3&8&2&1d&x&A&2&3&8&2&1ů&x&9&E&3&8&2&0/&x&9&9&3&8&1&FC&x&9&5&3&8&1&Eo&x&9&0&3&8&1&Ei&x&8&C&3&7&1&Dn&x&8&7&3&7&1&Ců&x&8&3&3&7&1&B.&x&7&E&3&7&1&B.&x&7&A&3&7&1&A."));
                }

                // value is never reassigned, so the delayed task can capture it; rawValue cannot
                // be captured because it changes above.
                int value = rawValue;

                // Tvar slova: 1 = Bod/Coin, 2-4 = Body/Coiny, 0 a 5+ = Bodů/Coinů
                String pomocna = " Bod§6/§eCoin §6- " + reward;
                if (value == 0 || value >= 5) {
                    pomocna = " Bodů§6/§eCoinů §6- " + reward;
                } else if (value >= 2 && value <= 4) {
                    pomocna = " Body§6/§eCoiny §6- " + reward;
                }
                // Coiny is an unchanged copy for the same reason: pomocna is reassigned, and a
                // lambda can only capture effectively final locals.
                String Coiny = pomocna;

                // These three objectives are read, not created, so they must already exist on the
                // player's scoreboard; getObjective gives null for an unknown name and the next
                // lines call getScore on the result.
                Objective objectiveUlovenyRyby = board.getObjective("CaughtFish");
                Objective objectiveCoiny = board.getObjective("Coins");
                Objective objectiveBody = board.getObjective("Points");

                Score scoreUlovenyRyby = objectiveUlovenyRyby.getScore(player.getName());
                Score scoreCoiny = objectiveCoiny.getScore(player.getName());
                Score scorePoints = objectiveBody.getScore(player.getName()); // Points

                // Balances before this catch are captured now and written as the Min. part of the
                // log line, in the delayed branch too.
                int MinUlovenyRyby = scoreUlovenyRyby.getScore();
                int MinCoiny = scoreCoiny.getScore();
                int MinPoints = scorePoints.getScore();

                // The item entity's stack is used by both branches for the inventory test and for
                // the removal.
                ItemStack caughtStack = caughtItem.getItemStack();

                //-------------------------------------| DATABASE |---------------------------------------//

                plugin.core.getDatabase().setConnection();
                // The database connection is prepared here for both branches; the immediate branch
                // closes it through plugin.core.getDatabase() and the delayed one through
                // plugin.getDatabase().
                plugin.core.getDatabase().createDefaultDatabase();

                // containsAtLeast matches by similarity, so the test passes when the inventory
                // holds at least amount items like the catch, whether they came from this catch or
                // were already there; otherwise the same test is repeated 35 ticks later.
                if (player.getInventory().containsAtLeast(caughtStack, amount)) {
                    // Debug tallies add the stack amount to the item count and the paid value to
                    // the sum.
                    if (countingPlayers.contains(uuid) && state == PlayerFishEvent.State.CAUGHT_FISH) {
                        playerFishCount.put(uuid, playerFishCount.getOrDefault(uuid, 0) + amount);
                        playerFishValue.put(uuid, playerFishValue.getOrDefault(uuid, 0) + value);
                    }

                    // The message is +value, the inflected unit text with the colour prefix, and
                    // the item name.
                    player.sendMessage("§c+" + value + Coiny + ItemName);
                    player.getWorld().spawnParticle(Particle.FLAME, player.getLocation(), 3);

                    // This removes one item like the caught one, meta included, from any slot, so the
                    // payout is exchanged for the catch and the player keeps no fish.
                    ItemStack oneCaught = caughtStack.clone();
                    oneCaught.setAmount(1);
                    player.getInventory().removeItemAnySlot(oneCaught);

                    // CaughtFish grows by 1 per catch whatever the amount, while coins and points
                    // each grow by value: 0, 10 and 10 with a value of 6 become 1, 16 and 16.
                    int nexPlusUlovenyRyby = MinUlovenyRyby + 1;
                    int nextPlusCoiny = MinCoiny + value;
                    int nextPlusPoints = MinPoints + value;

                    scoreUlovenyRyby.setScore(nexPlusUlovenyRyby);
                    scoreCoiny.setScore(nextPlusCoiny);
                    scorePoints.setScore(nextPlusPoints);

                    // The database receives the same three increments, keyed by UUID and current
                    // name under the Fishing group.
                    plugin.getDatabase().addData(uuid, event.getPlayer().getName(), "Fishing", "CaughtFish", 1, true);
                    plugin.getDatabase().addData(uuid, event.getPlayer().getName(), "Fishing", "Coins", value, true);
                    plugin.getDatabase().addData(uuid, event.getPlayer().getName(), "Fishing", "Points", value, true);

                    // This also raises the Fishing-<type> counter shown in the statistics menu and
                    // records it in the database.
                    getFishNameCount(event.getPlayer(), type);

                    // Closes the connection opened before the branch; in the delayed branch the
                    // disconnect is reached only when the payment happens there.
                    plugin.core.getDatabase().Disconnect();

                    /* ------------------------------------ */
                    int AktualniCoiny = scoreCoiny.getScore();
                    int AktualniBody = scorePoints.getScore();

                    // --- Správa souboru s logy --- \\
                    File dataFolder = new File(plugin.getDataFolder(), "DATA");
                    // Balances are read back after the update for the Nov. part of the log, and
                    // the line goes into the same DATA file the shop purchases use.
                    if (!dataFolder.exists()) dataFolder.mkdir();

                    File playerFile = new File(dataFolder, player.getName() + ".yml");
                    YamlConfiguration logConfig = YamlConfiguration.loadConfiguration(playerFile);
                    FileConfiguration CatchLogConfig = YamlConfiguration.loadConfiguration(playerFile);

                    String timePre = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
                    String logPath = "Catch_Fish_logs";
                    List<String> CatchLogs = logConfig.getStringList(logPath);

                    // Log line layout is timestamp - name: value B/C - Min.: old points - old
                    // coins Nov.: new points - new coins; with 10 and 10 before and a value of 6
                    // it ends Min.: 10 - 10 Nov.: 16 - 16.
                    String message = timePre + " - " + player.getName() + ": " + value + " B/C - Min.: " + MinPoints + " - " + MinCoiny + " Nov.: " + AktualniBody + " - " + AktualniCoiny;
                    CatchLogs.add(message);

                    CatchLogConfig.set(logPath, CatchLogs);
                    try {
                        // A failed save only logs an error; the scores and database changes made
                        // above stay.
                        CatchLogConfig.save(playerFile);
                    } catch (IOException e) {
                        plugin.getLogger().severe("Chyba #X101");
                        e.printStackTrace();
                    }
                } else {
                    // The delayed task adds the reward to the scores as they stand when it runs,
                    // so what changed them in those 35 ticks is kept.
                    Bukkit.getScheduler().runTaskLater(plugin, () -> {
                        // The same inventory test as above, done once after the wait; if it
                        // passes, the catch is paid as in the immediate branch.
                        if (player.getInventory().containsAtLeast(caughtStack, amount)) {
                            if (countingPlayers.contains(uuid) && state == PlayerFishEvent.State.CAUGHT_FISH) {
                                playerFishCount.put(uuid, playerFishCount.getOrDefault(uuid, 0) + amount);
                                playerFishValue.put(uuid, playerFishValue.getOrDefault(uuid, 0) + value);
                            }

                            player.sendMessage("§c+" + value + Coiny + ItemName);
                            player.getWorld().spawnParticle(Particle.FLAME, player.getLocation(), 3);

                            // Here the whole caught stack, amount included, is removed by
                            // similarity from the inventory, while the immediate branch removes a
                            // single item.
                            player.getInventory().removeItem(caughtStack);

                            int nexPlusUlovenyRyby = scoreUlovenyRyby.getScore() + 1;
                            int nextPlusCoiny = scoreCoiny.getScore() + value;
                            int nextPlusPoints = scorePoints.getScore() + value;

                            scoreUlovenyRyby.setScore(nexPlusUlovenyRyby);
                            scoreCoiny.setScore(nextPlusCoiny);
                            scorePoints.setScore(nextPlusPoints);

                            plugin.getDatabase().addData(uuid, event.getPlayer().getName(), "Fishing", "CaughtFish", 1, true);
                            plugin.getDatabase().addData(uuid, event.getPlayer().getName(), "Fishing", "Coins", value, true);
                            plugin.getDatabase().addData(uuid, event.getPlayer().getName(), "Fishing", "Points", value, true);

                            getFishNameCount(event.getPlayer(), type);

                            plugin.getDatabase().Disconnect();

                            /* ------------------------------------ */
                            int AktualniCoiny = scoreCoiny.getScore();
                            int AktualniBody = scorePoints.getScore();

                            // --- Správa souboru s logy --- \\
                            File dataFolder = new File(plugin.getDataFolder(), "DATA");
                            if (!dataFolder.exists()) dataFolder.mkdir();

                            File playerFile = new File(dataFolder, player.getName() + ".yml");
                            YamlConfiguration logConfig = YamlConfiguration.loadConfiguration(playerFile);
                            FileConfiguration CatchLogConfig = YamlConfiguration.loadConfiguration(playerFile);

                            String timePre = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
                            String logPath = "Catch_Fish_logs";
                            List<String> CatchLogs = logConfig.getStringList(logPath);

                            // Min. comes from the balances captured when the catch happened and
                            // Nov. from the scores after this payment, so any change made during
                            // the wait shows up as a gap between the two.
                            String message = timePre + " - " + player.getName() + ": " + value + " B/C - Min.: " + MinPoints + " - " + MinCoiny + " Nov.: " + AktualniBody + " - " + AktualniCoiny;
                            CatchLogs.add(message);

                            CatchLogConfig.set(logPath, CatchLogs);
                            try {
                                CatchLogConfig.save(playerFile);
                            } catch (IOException e) {
                                plugin.getLogger().severe("Chyba #X102");
                                e.printStackTrace();
                            }
                        } else {
                            // If the catch never reached the inventory, its dropped item gets
                            // particles and is removed 5 ticks later.
                            if (world.getEntities().contains(caughtItem)) {
                                caughtItem.getWorld().spawnParticle(Particle.FLAME, caughtItem.getLocation(), 5);
                                caughtItem.getWorld().spawnParticle(Particle.LAVA, caughtItem.getLocation(), 5);
                                Bukkit.getScheduler().runTaskLater(plugin, () -> {
                                    caughtItem.remove();
                                }, 5L);
                            }
                        }
                    }, 35L);
                }
                //----------------------| DATABASE Konec |----------------------//

            }
        }
    }

    /**
     * One pass over online players: for each one inside the area it derives a rank tier and a
     * progress step from CaughtFish, stores them in Rank and RankP, and shows an action bar with
     * rank, catches, coins, points and any Debug countdown.
     */
    public void repeat() {
        for (Player player : Bukkit.getOnlinePlayers()) {

            if (isInsideArea(player.getLocation(), corner1, corner2)) {

                Scoreboard board = player.getScoreboard();
                // All five objectives are registered on demand here, so after one pass a player in
                // the area has Coins, Points and CaughtFish on their scoreboard.
                Objective objectiveCoiny = board.getObjective("Coins");
                Objective objectiveBody = board.getObjective("Points");
                Objective objectiveUlovenyRyby = board.getObjective("CaughtFish");
                Objective objectiveRank = board.getObjective("Rank");
                Objective objectiveRankProgres = board.getObjective("RankP");

                if (objectiveCoiny == null) {
                    objectiveCoiny = board.registerNewObjective("Coins", "dummy");
                }
                if (objectiveBody == null) {
                    objectiveBody = board.registerNewObjective("Points", "dummy");
                }
                if (objectiveUlovenyRyby == null) {
                    objectiveUlovenyRyby = board.registerNewObjective("CaughtFish", "dummy");
                }
                if (objectiveRank == null) {
                    objectiveRank = board.registerNewObjective("Rank", "dummy");
                }
                if (objectiveRankProgres == null) {
                    objectiveRankProgres = board.registerNewObjective("RankP", "dummy");
                }


                // This default equals the first step of the lowest tier; every catch count of 0 or
                // more matches a branch below, so only a negative count keeps it.
                String Rank = "§7Hráč §8[§a§7||||||||||||||||||||§8] Začátečník"; // Nahrazka pro rank

                Score scoreCoiny = objectiveCoiny.getScore(player.getName());
                Score scoreBody = objectiveBody.getScore(player.getName());
                Score scoreUlovenyRyby = objectiveUlovenyRyby.getScore(player.getName());
                Score scoreRank = objectiveRank.getScore(player.getName());
                Score scoreRankProgres = objectiveRankProgres.getScore(player.getName());

                int Coiny = scoreCoiny.getScore();
                int Body = scoreBody.getScore();
                int UlovenyRyby = scoreUlovenyRyby.getScore();

                // RankDalsi is the next threshold shown after the slash; it stays 0 for a count
                // that falls in no tier.
                int RankDalsi = 0;

                int RankNum = 0;
                int Progres = 0;

                // Tiers double in size: 0 to 500 is tier 0, 501 to 1000 tier 1, then up to 2000,
                // 4000, 8000 and 16000 for tiers 2 to 5, and 16001 or more is tier 6 with no next
                // threshold.
                if (UlovenyRyby >= 0 && UlovenyRyby <= 500) {
                    RankDalsi = 500;
                    RankNum = 0;} else
                if (UlovenyRyby >= 501 && UlovenyRyby <= 1000) {
                    RankDalsi = 1000;
                    RankNum = 1;} else
                if (UlovenyRyby >= 1001 && UlovenyRyby <= 2000) {
                    RankDalsi = 2000;
                    RankNum = 2;} else
                if (UlovenyRyby >= 2001 && UlovenyRyby <= 4000) {
                    RankDalsi = 4000;
                    RankNum = 3;} else
                if (UlovenyRyby >= 4001 && UlovenyRyby <= 8000) {
                    RankDalsi = 8000;
                    RankNum = 4;} else
                if (UlovenyRyby >= 8001 && UlovenyRyby <= 16000) {
                    RankDalsi = 16000;
                    RankNum = 5;} else
                if (UlovenyRyby >= 16001) {
                    RankNum = 6;}

                // Within a tier the count maps to a bar step from 1 to 20 by equal slices, and the
                // exact top of the tier gets step 21, a full bar; Progres is 5 times one less than
                // the step. In the first tier each slice spans 25 catches, so 130 caught is step 6
                // with Progres 25.
                if (UlovenyRyby >= 0 && UlovenyRyby <= 25) {
                    Rank = "§7Hráč "+getLine(1)+" Začátečník";
                    Progres = 0;} else
                if (UlovenyRyby >= 26 && UlovenyRyby <= 50) {
                    Rank = "§7Hráč "+getLine(2)+" Začátečník";
                    Progres = 5;} else
                if (UlovenyRyby >= 51 && UlovenyRyby <= 75) {
                    Rank = "§7Hráč "+getLine(3)+" Začátečník";
                    Progres = 10;} else
                if (UlovenyRyby >= 76 && UlovenyRyby <= 100) {
                    Rank = "§7Hráč "+getLine(4)+" Začátečník";
                    Progres = 15;} else
                if (UlovenyRyby >= 101 && UlovenyRyby <= 125) {
                    Rank = "§7Hráč "+getLine(5)+" Začátečník";
                    Progres = 20;} else
                if (UlovenyRyby >= 126 && UlovenyRyby <= 150) {
                    Rank = "§7Hráč "+getLine(6)+" Začátečník";
                    Progres = 25;} else
                if (UlovenyRyby >= 151 && UlovenyRyby <= 175) {
                    Rank = "§7Hráč "+getLine(7)+" Začátečník";
                    Progres = 30;} else
                if (UlovenyRyby >= 176 && UlovenyRyby <= 200) {
                    Rank = "§7Hráč "+getLine(8)+" Začátečník";
                    Progres = 35;} else
                if (UlovenyRyby >= 201 && UlovenyRyby <= 225) {
                    Rank = "§7Hráč "+getLine(9)+" Začátečník";
                    Progres = 40;} else
                if (UlovenyRyby >= 226 && UlovenyRyby <= 250) {
                    Rank = "§7Hráč "+getLine(10)+" Začátečník";
                    Progres = 45;} else
                if (UlovenyRyby >= 251 && UlovenyRyby <= 275) {
                    Rank = "§7Hráč "+getLine(11)+" Začátečník";
                    Progres = 50;} else
                if (UlovenyRyby >= 276 && UlovenyRyby <= 300) {
                    Rank = "§7Hráč "+getLine(12)+" Začátečník";
                    Progres = 55;} else
                if (UlovenyRyby >= 301 && UlovenyRyby <= 325) {
                    Rank = "§7Hráč "+getLine(13)+" Začátečník";
                    Progres = 60;} else
                if (UlovenyRyby >= 326 && UlovenyRyby <= 350) {
                    Rank = "§7Hráč "+getLine(14)+" Začátečník";
                    Progres = 65;} else
                if (UlovenyRyby >= 351 && UlovenyRyby <= 375) {
                    Rank = "§7Hráč "+getLine(15)+" Začátečník";
                    Progres = 70;} else
                if (UlovenyRyby >= 376 && UlovenyRyby <= 400) {
                    Rank = "§7Hráč "+getLine(16)+" Začátečník";
                    Progres = 75;} else
                if (UlovenyRyby >= 401 && UlovenyRyby <= 425) {
                    Rank = "§7Hráč "+getLine(17)+" Začátečník";
                    Progres = 80;} else
                if (UlovenyRyby >= 426 && UlovenyRyby <= 450) {
                    Rank = "§7Hráč "+getLine(18)+" Začátečník";
                    Progres = 85;} else
                if (UlovenyRyby >= 451 && UlovenyRyby <= 475) {
                    Rank = "§7Hráč "+getLine(19)+" Začátečník";
                    Progres = 90;} else
                if (UlovenyRyby >= 476 && UlovenyRyby <= 499) {
                    Rank = "§7Hráč "+getLine(20)+" Začátečník";
                    Progres = 95;} else
                if (UlovenyRyby >= 500 && UlovenyRyby <= 500) {
                    Rank = "§7Hráč "+getLine(21)+" Začátečník";
                    Progres = 100;} else

                if (UlovenyRyby >= 501 && UlovenyRyby <= 525) {
                    // The second tier also uses 25-catch slices starting at 501, so 800 caught is
                    // step 12 with Progres 55.
                    Rank = "§8Začátečník "+getLine(1)+" §aNováček";
                    Progres = 0;} else
                if (UlovenyRyby >= 526 && UlovenyRyby <= 550) {
                    Rank = "§8Začátečník "+getLine(2)+" §aNováček";
                    Progres = 5;} else
                if (UlovenyRyby >= 551 && UlovenyRyby <= 575) {
                    Rank = "§8Začátečník "+getLine(3)+" §aNováček";
                    Progres = 10;} else
                if (UlovenyRyby >= 576 && UlovenyRyby <= 600) {
                    Rank = "§8Začátečník "+getLine(4)+" §aNováček";
                    Progres = 15;} else
                if (UlovenyRyby >= 601 && UlovenyRyby <= 625) {
                    Rank = "§8Začátečník "+getLine(5)+" §aNováček";
                    Progres = 20;} else
                if (UlovenyRyby >= 626 && UlovenyRyby <= 650) {
                    Rank = "§8Začátečník "+getLine(6)+" §aNováček";
                    Progres = 25;} else
                if (UlovenyRyby >= 651 && UlovenyRyby <= 675) {
                    Rank = "§8Začátečník "+getLine(7)+" §aNováček";
                    Progres = 30;} else
                if (UlovenyRyby >= 676 && UlovenyRyby <= 700) {
                    Rank = "§8Začátečník "+getLine(8)+" §aNováček";
                    Progres = 35;} else
                if (UlovenyRyby >= 701 && UlovenyRyby <= 725) {
                    Rank = "§8Začátečník "+getLine(9)+" §aNováček";
                    Progres = 40;} else
                if (UlovenyRyby >= 726 && UlovenyRyby <= 750) {
                    Rank = "§8Začátečník "+getLine(10)+" §aNováček";
                    Progres = 45;} else
                if (UlovenyRyby >= 751 && UlovenyRyby <= 775) {
                    Rank = "§8Začátečník "+getLine(11)+" §aNováček";
                    Progres = 50;} else
                if (UlovenyRyby >= 776 && UlovenyRyby <= 800) {
                    Rank = "§8Začátečník "+getLine(12)+" §aNováček";
                    Progres = 55;} else
                if (UlovenyRyby >= 801 && UlovenyRyby <= 825) {
                    Rank = "§8Začátečník "+getLine(13)+" §aNováček";
                    Progres = 60;} else
                if (UlovenyRyby >= 826 && UlovenyRyby <= 850) {
                    Rank = "§8Začátečník "+getLine(14)+" §aNováček";
                    Progres = 65;} else
                if (UlovenyRyby >= 851 && UlovenyRyby <= 875) {
                    Rank = "§8Začátečník "+getLine(15)+" §aNováček";
                    Progres = 70;} else
                if (UlovenyRyby >= 876 && UlovenyRyby <= 900) {
                    Rank = "§8Začátečník "+getLine(16)+" §aNováček";
                    Progres = 75;} else
                if (UlovenyRyby >= 901 && UlovenyRyby <= 925) {
                    Rank = "§8Začátečník "+getLine(17)+" §aNováček";
                    Progres = 80;} else
                if (UlovenyRyby >= 926 && UlovenyRyby <= 950) {
                    Rank = "§8Začátečník "+getLine(18)+" §aNováček";
                    Progres = 85;} else
                if (UlovenyRyby >= 951 && UlovenyRyby <= 975) {
                    Rank = "§8Začátečník "+getLine(19)+" §aNováček";
                    Progres = 90;} else
                if (UlovenyRyby >= 976 && UlovenyRyby <= 999) {
                    Rank = "§8Začátečník "+getLine(20)+" §aNováček";
                    Progres = 95;} else
                if (UlovenyRyby >= 1000 && UlovenyRyby <= 1000) {
                    Rank = "§8Začátečník "+getLine(21)+" §aNováček";
                    Progres = 100;} else

                if (UlovenyRyby >= 1001 && UlovenyRyby <= 1050) {
                    // Slices here are 50 catches wide: 1234 falls in 1201 to 1250, which is step 5
                    // with Progres 20.
                    Rank = "§aNováček "+getLine(1)+" §9Pokročilý";
                    Progres = 0;} else
                if (UlovenyRyby >= 1051 && UlovenyRyby <= 1100) {
                    Rank = "§aNováček "+getLine(2)+" §9Pokročilý";
                    Progres = 5;} else
                if (UlovenyRyby >= 1101 && UlovenyRyby <= 1150) {
                    Rank = "§aNováček "+getLine(3)+" §9Pokročilý";
                    Progres = 10;} else
                if (UlovenyRyby >= 1151 && UlovenyRyby <= 1200) {
                    Rank = "§aNováček "+getLine(4)+" §9Pokročilý";
                    Progres = 15;} else
                if (UlovenyRyby >= 1201 && UlovenyRyby <= 1250) {
                    Rank = "§aNováček "+getLine(5)+" §9Pokročilý";
                    Progres = 20;} else
                if (UlovenyRyby >= 1251 && UlovenyRyby <= 1300) {
                    Rank = "§aNováček "+getLine(6)+" §9Pokročilý";
                    Progres = 25;} else
                if (UlovenyRyby >= 1301 && UlovenyRyby <= 1350) {
                    Rank = "§aNováček "+getLine(7)+" §9Pokročilý";
                    Progres = 30;} else
                if (UlovenyRyby >= 1351 && UlovenyRyby <= 1400) {
                    Rank = "§aNováček "+getLine(8)+" §9Pokročilý";
                    Progres = 35;} else
                if (UlovenyRyby >= 1401 && UlovenyRyby <= 1450) {
                    Rank = "§aNováček "+getLine(9)+" §9Pokročilý";
                    Progres = 40;} else
                if (UlovenyRyby >= 1451 && UlovenyRyby <= 1500) {
                    Rank = "§aNováček "+getLine(10)+" §9Pokročilý";
                    Progres = 45;} else
                if (UlovenyRyby >= 1501 && UlovenyRyby <= 1550) {
                    Rank = "§aNováček "+getLine(11)+" §9Pokročilý";
                    Progres = 50;} else
                if (UlovenyRyby >= 1551 && UlovenyRyby <= 1600) {
                    Rank = "§aNováček "+getLine(12)+" §9Pokročilý";
                    Progres = 55;} else
                if (UlovenyRyby >= 1601 && UlovenyRyby <= 1650) {
                    Rank = "§aNováček "+getLine(13)+" §9Pokročilý";
                    Progres = 60;} else
                if (UlovenyRyby >= 1651 && UlovenyRyby <= 1700) {
                    Rank = "§aNováček "+getLine(14)+" §9Pokročilý";
                    Progres = 65;} else
                if (UlovenyRyby >= 1701 && UlovenyRyby <= 1750) {
                    Rank = "§aNováček "+getLine(15)+" §9Pokročilý";
                    Progres = 70;} else
                if (UlovenyRyby >= 1751 && UlovenyRyby <= 1800) {
                    Rank = "§aNováček "+getLine(16)+" §9Pokročilý";
                    Progres = 75;} else
                if (UlovenyRyby >= 1801 && UlovenyRyby <= 1850) {
                    Rank = "§aNováček "+getLine(17)+" §9Pokročilý";
                    Progres = 80;} else
                if (UlovenyRyby >= 1851 && UlovenyRyby <= 1900) {
                    Rank = "§aNováček "+getLine(18)+" §9Pokročilý";
                    Progres = 85;} else
                if (UlovenyRyby >= 1901 && UlovenyRyby <= 1950) {
                    Rank = "§aNováček "+getLine(19)+" §9Pokročilý";
                    Progres = 90;} else
                if (UlovenyRyby >= 1951 && UlovenyRyby <= 1999) {
                    Rank = "§aNováček "+getLine(20)+" §9Pokročilý";
                    Progres = 95;} else
                if (UlovenyRyby >= 2000 && UlovenyRyby <= 2000) {
                    Rank = "§aNováček "+getLine(21)+" §9Pokročilý";
                    Progres = 100;} else

                if (UlovenyRyby >= 2001 && UlovenyRyby <= 2100) {
                    // Slices here are 100 catches wide: 2950 is step 10 with Progres 45.
                    Rank = "§9Pokročilý "+getLine(1)+" §5Zkušený";
                    Progres = 0;} else
                if (UlovenyRyby >= 2101 && UlovenyRyby <= 2200) {
                    Rank = "§9Pokročilý "+getLine(2)+" §5Zkušený";
                    Progres = 5;} else
                if (UlovenyRyby >= 2201 && UlovenyRyby <= 2300) {
                    Rank = "§9Pokročilý "+getLine(3)+" §5Zkušený";
                    Progres = 10;} else
                if (UlovenyRyby >= 2301 && UlovenyRyby <= 2400) {
                    Rank = "§9Pokročilý "+getLine(4)+" §5Zkušený";
                    Progres = 15;} else
                if (UlovenyRyby >= 2401 && UlovenyRyby <= 2500) {
                    Rank = "§9Pokročilý "+getLine(5)+" §5Zkušený";
                    Progres = 20;} else
                if (UlovenyRyby >= 2501 && UlovenyRyby <= 2600) {
                    Rank = "§9Pokročilý "+getLine(6)+" §5Zkušený";
                    Progres = 25;} else
                if (UlovenyRyby >= 2601 && UlovenyRyby <= 2700) {
                    Rank = "§9Pokročilý "+getLine(7)+" §5Zkušený";
                    Progres = 30;} else
                if (UlovenyRyby >= 2701 && UlovenyRyby <= 2800) {
                    Rank = "§9Pokročilý "+getLine(8)+" §5Zkušený";
                    Progres = 35;} else
                if (UlovenyRyby >= 2801 && UlovenyRyby <= 2900) {
                    Rank = "§9Pokročilý "+getLine(9)+" §5Zkušený";
                    Progres = 40;} else
                if (UlovenyRyby >= 2901 && UlovenyRyby <= 3000) {
                    Rank = "§9Pokročilý "+getLine(10)+" §5Zkušený";
                    Progres = 45;} else
                if (UlovenyRyby >= 3001 && UlovenyRyby <= 3100) {
                    Rank = "§9Pokročilý "+getLine(11)+" §5Zkušený";
                    Progres = 50;} else
                if (UlovenyRyby >= 3101 && UlovenyRyby <= 3200) {
                    Rank = "§9Pokročilý "+getLine(12)+" §5Zkušený";
                    Progres = 55;} else
                if (UlovenyRyby >= 3201 && UlovenyRyby <= 3300) {
                    Rank = "§9Pokročilý "+getLine(13)+" §5Zkušený";
                    Progres = 60;} else
                if (UlovenyRyby >= 3301 && UlovenyRyby <= 3400) {
                    Rank = "§9Pokročilý "+getLine(14)+" §5Zkušený";
                    Progres = 65;} else
                if (UlovenyRyby >= 3401 && UlovenyRyby <= 3500) {
                    Rank = "§9Pokročilý "+getLine(15)+" §5Zkušený";
                    Progres = 70;} else
                if (UlovenyRyby >= 3501 && UlovenyRyby <= 3600) {
                    Rank = "§9Pokročilý "+getLine(16)+" §5Zkušený";
                    Progres = 75;} else
                if (UlovenyRyby >= 3601 && UlovenyRyby <= 3700) {
                    Rank = "§9Pokročilý "+getLine(17)+" §5Zkušený";
                    Progres = 80;} else
                if (UlovenyRyby >= 3701 && UlovenyRyby <= 3800) {
                    Rank = "§9Pokročilý "+getLine(18)+" §5Zkušený";
                    Progres = 85;} else
                if (UlovenyRyby >= 3801 && UlovenyRyby <= 3900) {
                    Rank = "§9Pokročilý "+getLine(19)+" §5Zkušený";
                    Progres = 90;} else
                if (UlovenyRyby >= 3901 && UlovenyRyby <= 3999) {
                    Rank = "§9Pokročilý "+getLine(20)+" §5Zkušený";
                    Progres = 95;} else
                if (UlovenyRyby >= 4000 && UlovenyRyby <= 4000) {
                    Rank = "§9Pokročilý "+getLine(21)+" §5Zkušený";
                    Progres = 100;} else

                if (UlovenyRyby >= 4001 && UlovenyRyby <= 4200) {
                    // Slices here are 200 catches wide: 5000 is step 5 with Progres 20.
                    Rank = "§5Zkušený "+getLine(1)+" §6Mistr";
                    Progres = 0;} else
                if (UlovenyRyby >= 4201 && UlovenyRyby <= 4400) {
                    Rank = "§5Zkušený "+getLine(2)+" §6Mistr";
                    Progres = 5;} else
                if (UlovenyRyby >= 4401 && UlovenyRyby <= 4600) {
                    Rank = "§5Zkušený "+getLine(3)+" §6Mistr";
                    Progres = 10;} else
                if (UlovenyRyby >= 4601 && UlovenyRyby <= 4800) {
                    Rank = "§5Zkušený "+getLine(4)+" §6Mistr";
                    Progres = 15;} else
                if (UlovenyRyby >= 4801 && UlovenyRyby <= 5000) {
                    Rank = "§5Zkušený "+getLine(5)+" §6Mistr";
                    Progres = 20;} else
                if (UlovenyRyby >= 5001 && UlovenyRyby <= 5200) {
                    Rank = "§5Zkušený "+getLine(6)+" §6Mistr";
                    Progres = 25;} else
                if (UlovenyRyby >= 5201 && UlovenyRyby <= 5400) {
                    Rank = "§5Zkušený "+getLine(7)+" §6Mistr";
                    Progres = 30;} else
                if (UlovenyRyby >= 5401 && UlovenyRyby <= 5600) {
                    Rank = "§5Zkušený "+getLine(8)+" §6Mistr";
                    Progres = 35;} else
                if (UlovenyRyby >= 5601 && UlovenyRyby <= 5800) {
                    Rank = "§5Zkušený "+getLine(9)+" §6Mistr";
                    Progres = 40;} else
                if (UlovenyRyby >= 5801 && UlovenyRyby <= 6000) {
                    Rank = "§5Zkušený "+getLine(10)+" §6Mistr";
                    Progres = 45;} else
                if (UlovenyRyby >= 6001 && UlovenyRyby <= 6200) {
                    Rank = "§5Zkušený "+getLine(11)+" §6Mistr";
                    Progres = 50;} else
                if (UlovenyRyby >= 6201 && UlovenyRyby <= 6400) {
                    Rank = "§5Zkušený "+getLine(12)+" §6Mistr";
                    Progres = 55;} else
                if (UlovenyRyby >= 6401 && UlovenyRyby <= 6600) {
                    Rank = "§5Zkušený "+getLine(13)+" §6Mistr";
                    Progres = 60;} else
                if (UlovenyRyby >= 6601 && UlovenyRyby <= 6800) {
                    Rank = "§5Zkušený "+getLine(14)+" §6Mistr";
                    Progres = 65;} else
                if (UlovenyRyby >= 6801 && UlovenyRyby <= 7000) {
                    Rank = "§5Zkušený "+getLine(15)+" §6Mistr";
                    Progres = 70;} else
                if (UlovenyRyby >= 7001 && UlovenyRyby <= 7200) {
                    Rank = "§5Zkušený "+getLine(16)+" §6Mistr";
                    Progres = 75;} else
                if (UlovenyRyby >= 7201 && UlovenyRyby <= 7400) {
                    Rank = "§5Zkušený "+getLine(17)+" §6Mistr";
                    Progres = 80;} else
                if (UlovenyRyby >= 7401 && UlovenyRyby <= 7600) {
                    Rank = "§5Zkušený "+getLine(18)+" §6Mistr";
                    Progres = 85;} else
                if (UlovenyRyby >= 7601 && UlovenyRyby <= 7800) {
                    Rank = "§5Zkušený "+getLine(19)+" §6Mistr";
                    Progres = 90;} else
                if (UlovenyRyby >= 7801 && UlovenyRyby <= 7999) {
                    Rank = "§5Zkušený "+getLine(20)+" §6Mistr";
                    Progres = 95;} else
                if (UlovenyRyby >= 8000 && UlovenyRyby <= 8000) {
                    Rank = "§5Zkušený "+getLine(21)+" §6Mistr";
                    Progres = 100;} else

                if (UlovenyRyby >= 8001 && UlovenyRyby <= 8400) {
                    // Slices here are 400 catches wide up to 16000: 10000 is step 5 with Progres
                    // 20.
                    Rank = "§6Mistr "+getLine(1)+" §cLegendární Rybář";
                    Progres = 0;} else
                if (UlovenyRyby >= 8401 && UlovenyRyby <= 8800) {
                    Rank = "§6Mistr "+getLine(2)+" §cLegendární Rybář";
                    Progres = 5;} else
                if (UlovenyRyby >= 8801 && UlovenyRyby <= 9200) {
                    Rank = "§6Mistr "+getLine(3)+" §cLegendární Rybář";
                    Progres = 10;} else
                if (UlovenyRyby >= 9201 && UlovenyRyby <= 9600) {
                    Rank = "§6Mistr "+getLine(4)+" §cLegendární Rybář";
                    Progres = 15;} else
                if (UlovenyRyby >= 9601 && UlovenyRyby <= 10000) {
                    Rank = "§6Mistr "+getLine(5)+" §cLegendární Rybář";
                    Progres = 20;} else
                if (UlovenyRyby >= 10001 && UlovenyRyby <= 10400) {
                    Rank = "§6Mistr "+getLine(6)+" §cLegendární Rybář";
                    Progres = 25;} else
                if (UlovenyRyby >= 10401 && UlovenyRyby <= 10800) {
                    Rank = "§6Mistr "+getLine(7)+" §cLegendární Rybář";
                    Progres = 30;} else
                if (UlovenyRyby >= 10801 && UlovenyRyby <= 11200) {
                    Rank = "§6Mistr "+getLine(8)+" §cLegendární Rybář";
                    Progres = 35;} else
                if (UlovenyRyby >= 11201 && UlovenyRyby <= 11600) {
                    Rank = "§6Mistr "+getLine(9)+" §cLegendární Rybář";
                    Progres = 40;} else
                if (UlovenyRyby >= 11601 && UlovenyRyby <= 12000) {
                    Rank = "§6Mistr "+getLine(10)+" §cLegendární Rybář";
                    Progres = 45;} else
                if (UlovenyRyby >= 12001 && UlovenyRyby <= 12400) {
                    Rank = "§6Mistr "+getLine(11)+" §cLegendární Rybář";
                    Progres = 50;} else
                if (UlovenyRyby >= 12401 && UlovenyRyby <= 12800) {
                    Rank = "§6Mistr "+getLine(12)+" §cLegendární Rybář";
                    Progres = 55;} else
                if (UlovenyRyby >= 12801 && UlovenyRyby <= 13200) {
                    Rank = "§6Mistr "+getLine(13)+" §cLegendární Rybář";
                    Progres = 60;} else
                if (UlovenyRyby >= 13201 && UlovenyRyby <= 13600) {
                    Rank = "§6Mistr "+getLine(14)+" §cLegendární Rybář";
                    Progres = 65;} else
                if (UlovenyRyby >= 13601 && UlovenyRyby <= 14000) {
                    Rank = "§6Mistr "+getLine(15)+" §cLegendární Rybář";
                    Progres = 70;} else
                if (UlovenyRyby >= 14001 && UlovenyRyby <= 14400) {
                    Rank = "§6Mistr "+getLine(16)+" §cLegendární Rybář";
                    Progres = 75;} else
                if (UlovenyRyby >= 14401 && UlovenyRyby <= 14800) {
                    Rank = "§6Mistr "+getLine(17)+" §cLegendární Rybář";
                    Progres = 80;} else
                if (UlovenyRyby >= 14801 && UlovenyRyby <= 15200) {
                    Rank = "§6Mistr "+getLine(18)+" §cLegendární Rybář";
                    Progres = 85;} else
                if (UlovenyRyby >= 15201 && UlovenyRyby <= 15600) {
                    Rank = "§6Mistr "+getLine(19)+" §cLegendární Rybář";
                    Progres = 90;} else
                if (UlovenyRyby >= 15601 && UlovenyRyby <= 15999) {
                    Rank = "§6Mistr "+getLine(20)+" §cLegendární Rybář";
                    Progres = 95;} else
                if (UlovenyRyby >= 16000 && UlovenyRyby <= 16000) {
                    Rank = "§6Mistr "+getLine(21)+" §cLegendární Rybář";
                    Progres = 100;} else
                if (UlovenyRyby >= 16001) {
                    // Past 16000 the text is the top rank alone with no bar, and Progres stays 0.
                    Rank = "§cLegendární Rybář";
                }

                // The remaining Debug time is in whole seconds, truncated toward zero, so 12.7
                // seconds shows as 12; it is held at 0 while the end task has not yet cleared the
                // entry.
                Long endTime = countingPlayersEndTimes.get(player.getUniqueId());
                String Debug = "";
                if (endTime != null) {
                    long remainingTime = (endTime - System.currentTimeMillis()) / 1000;
                    if (remainingTime < 0) {
                        remainingTime = 0;
                    }
                    Debug = " §6- §7Debug: §c" + remainingTime + "§7 s";
                }



                // The top tier leaves out the next threshold and uses different label text; both
                // branches store the same Rank and RankP values.
                if (UlovenyRyby >= 16001) {
                    player.sendActionBar(Rank+" §6- §eUlovených Ryb: §c"+UlovenyRyby+" §6- §eCoiny: §c"+Coiny+" §6- §eBody: §c"+Body+Debug);

                    scoreRank.setScore(RankNum);
                    scoreRankProgres.setScore(Progres);
                } else {
                    player.sendActionBar(Rank+" §6- §eFish Caught: §c"+UlovenyRyby+" / "+RankDalsi+" §6- §eCoins: §c"+Coiny+" §6- §ePoints: §c"+Body+Debug);

                    scoreRank.setScore(RankNum);
                    scoreRankProgres.setScore(Progres);
                }
            }
        }
    }

    /**
     * Builds a 20-bar progress bar for steps 1 to 21: the bars before the gray code are green, so
     * step n shows n minus 1 green bars and the rest gray. Step 5 gives 4 green and 16 gray, and
     * the closing bracket is appended for every step.
     */
    public String getLine(int percent) {
        String progressBar = "§8[§a";

        if (percent == 1) {
            progressBar += "§7||||||||||||||||||||";
        } else if (percent == 2) {
            progressBar += "|§7|||||||||||||||||||";
        } else if (percent == 3) {
            progressBar += "||§7||||||||||||||||||";
        } else if (percent == 4) {
            progressBar += "|||§7|||||||||||||||||";
        } else if (percent == 5) {
            progressBar += "||||§7||||||||||||||||";
        } else if (percent == 6) {
            progressBar += "|||||§7|||||||||||||||";
        } else if (percent == 7) {
            progressBar += "||||||§7||||||||||||||";
        } else if (percent == 8) {
            progressBar += "|||||||§7|||||||||||||";
        } else if (percent == 9) {
            progressBar += "||||||||§7||||||||||||";
        } else if (percent == 10) {
            progressBar += "|||||||||§7|||||||||||";
        } else if (percent == 11) {
            progressBar += "||||||||||§7||||||||||";
        } else if (percent == 12) {
            progressBar += "|||||||||||§7|||||||||";
        } else if (percent == 13) {
            progressBar += "||||||||||||§7||||||||";
        } else if (percent == 14) {
            progressBar += "|||||||||||||§7|||||||";
        } else if (percent == 15) {
            progressBar += "||||||||||||||§7||||||";
        } else if (percent == 16) {
            progressBar += "|||||||||||||||§7|||||";
        } else if (percent == 17) {
            progressBar += "||||||||||||||||§7||||";
        } else if (percent == 18) {
            progressBar += "|||||||||||||||||§7|||";
        } else if (percent == 19) {
            progressBar += "||||||||||||||||||§7||";
        } else if (percent == 20) {
            progressBar += "|||||||||||||||||||§7|";
        } else if (percent == 21) {
            // Step 21 puts the gray code after all twenty bars, so the whole bar is green.
            progressBar += "||||||||||||||||||||§7";
        } else {
            // Any value outside 1 to 21 gets the all-gray bar, the same as step 1.
            progressBar = "§8[§a§7||||||||||||||||||||";
        }

        progressBar += "§8]";
        return progressBar;
    }

    /**
     * Raises the per-type counter Fishing-<type> on the player's scoreboard by 1, creating the
     * objective if needed, and sends the same increment to the database; it runs once per paid
     * catch whatever the stack amount.
     */
    public void getFishNameCount(Player player, String type) {
        Scoreboard board = player.getScoreboard();
        String nazevObjective = "Fishing-"+type;
        Objective objective = board.getObjective(nazevObjective);
        if (objective == null) {
            objective = board.registerNewObjective(nazevObjective, "dummy");
        }

        // The score is looked up through the Player overload of getScore, unlike the name-keyed
        // calls elsewhere in this class.
        Score score = objective.getScore(player);
        int currentValue = score.getScore();
        score.setScore(currentValue+1);
        UUID uuid = player.getUniqueId();
        // The database field name is the objective name itself, Fishing- plus the material name.
        plugin.getDatabase().addData(uuid, player.getName(), "Fishing", nazevObjective, 1,true);
    }



}
