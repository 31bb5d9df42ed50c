// Stand-in for the Paper server: worlds, players, plugins, the scheduler and a console read from stdin.
// Started in the server's root folder as: java -jar server.jar [--world NAME]... PLUGIN...
// (each PLUGIN a plugin jar or classes folder). Tests drive the same class through exec().
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerFishEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;

public final class Host implements Server {
    private static final long TICK_NANOS = 50_000_000L;
    private static volatile Host current;

    public final Plugins plugins = new Plugins(this);
    public final Scheduler scheduler = new Scheduler(this);
    public final Board board = new Board();
    public final Console console = new Console(this);
    private final Map<String, WorldImpl> worlds = new LinkedHashMap<>();
    private final Map<String, PlayerImpl> players = new LinkedHashMap<>();
    private final List<String> log = new ArrayList<>();
    private final PrintStream out;
    private volatile boolean running = true;

    public Host(List<String> worldNames, PrintStream out) {
        this.out = out;
        for (String name : worldNames) {
            worlds.put(name.toLowerCase(Locale.ROOT), new WorldImpl(this, name));
        }
        current = this;
    }

    public static Host get() {
        return current;
    }

    public static void main(String[] args) throws IOException, InterruptedException {
        List<String> worldNames = new ArrayList<>();
        List<File> sources = new ArrayList<>();
        for (int i = 0; i < args.length; i++) {
            if (args[i].equals("--world")) {
                worldNames.add(args[++i]);
            } else {
                sources.add(new File(args[i]));
            }
        }
        if (worldNames.isEmpty()) {
            worldNames.add("world");
        }
        Host host = new Host(worldNames, new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
        host.start(sources);

        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
                for (String line; (line = in.readLine()) != null; ) {
                    lines.add(line);
                }
            } catch (IOException e) {
                host.error("The console could not be read", e);
            }
            lines.add("stop");
        }, "console");
        reader.setDaemon(true);
        reader.start();

        long next = System.nanoTime() + TICK_NANOS;
        while (host.running) {
            long wait = next - System.nanoTime();
            String line = wait > 0 ? lines.poll(wait, TimeUnit.NANOSECONDS) : lines.poll();
            if (line != null) {
                host.exec(line);
            } else if (System.nanoTime() >= next) {
                host.scheduler.tick();
                next = Math.max(next + TICK_NANOS, System.nanoTime());
            }
        }
        System.exit(0);
    }

    public void start(List<File> sources) throws IOException {
        say("Starting the stand-in server with the worlds " + worlds.keySet());
        plugins.load(sources);
        plugins.enableAll();
        say("Done. Console verbs: join move cmd console tab give hold use drop cast reel fish click score scores inv tick stop");
    }

    public void stop() {
        if (running) {
            running = false;
            plugins.disableAll();
            say("Stopped.");
        }
    }

    public synchronized void say(String line) {
        log.add(line);
        out.println(line);
    }

    /** Everything printed so far. */
    public synchronized List<String> lines() {
        return new ArrayList<>(log);
    }

    public void error(String message, Throwable error) {
        StringWriter trace = new StringWriter();
        error.printStackTrace(new PrintWriter(trace));
        say("[SEVERE] " + message + "\n" + trace.toString().stripTrailing());
    }

    /** A plugin's logger: lines are printed with the level and the plugin's name. */
    public Logger logger(String name) {
        Logger logger = Logger.getAnonymousLogger();
        logger.setUseParentHandlers(false);
        logger.addHandler(new Handler() {
            @Override
            public void publish(LogRecord record) {
                if (record.getThrown() == null) {
                    say("[" + record.getLevel() + "] [" + name + "] " + record.getMessage());
                } else {
                    error("[" + name + "] " + record.getMessage(), record.getThrown());
                }
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        });
        return logger;
    }

    @Override
    public Collection<? extends Player> getOnlinePlayers() {
        // Paper returns a live unmodifiable view; this is a snapshot, so players who join later
        // are not in it.
        return List.copyOf(players.values());
    }

    public WorldImpl world(String name) {
        return worlds.get(name.toLowerCase(Locale.ROOT));
    }

    private PlayerImpl player(String name) {
        PlayerImpl player = players.get(name.toLowerCase(Locale.ROOT));
        if (player == null) {
            throw new IllegalArgumentException("no player " + name + " is online");
        }
        return player;
    }

    /** Runs a plugin command; any other command line (a vanilla command) is unknown here. */
    public boolean dispatch(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ");
        PluginCommand command = plugins.command(words[0]);
        if (command == null) {
            sender.sendMessage("Unknown command on the stand-in server (it has no vanilla commands): " + commandLine);
            return false;
        }
        try {
            command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        } catch (RuntimeException e) {
            error("Unhandled exception executing command '" + commandLine + "'", e);
            sender.sendMessage("An internal error occurred while attempting to perform this command");
        }
        return true;
    }

    /** One console line. */
    public void exec(String line) {
        String[] w = line.trim().split("\\s+");
        try {
            switch (w[0]) {
                case "" -> { }
                // Unlike Paper, joining fires no PlayerJoinEvent here, so listeners for it never
                // run.
                case "join" -> {
                    PlayerImpl player = new PlayerImpl(this, w[1], w.length > 2 && w[2].equals("op"),
                            new Location(worlds.values().iterator().next(), 0, 64, 0));
                    players.put(w[1].toLowerCase(Locale.ROOT), player);
                    say(w[1] + " joined the game" + (player.isOp() ? " (op)" : ""));
                }
                case "move" -> {
                    PlayerImpl player = player(w[1]);
                    Location from = player.loc;
                    // Moving into another world fires only PlayerMoveEvent here; on Paper a change
                    // of world is a teleport that also fires PlayerTeleportEvent and
                    // PlayerChangedWorldEvent.
                    WorldImpl world = w.length > 5 ? world(w[5]) : (WorldImpl) from.getWorld();
                    if (world == null) {
                        throw new IllegalArgumentException("no world " + w[5] + " is loaded");
                    }
                    player.loc = new Location(world, Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4]));
                    PlayerMoveEvent event = new PlayerMoveEvent(player);
                    plugins.callEvent(event);
                    if (event.isCancelled()) {
                        player.loc = from;
                    }
                }
                case "cmd" -> {
                    PlayerImpl player = player(w[1]);
                    say(player.getName() + " issued server command: /" + rest(line, 2));
                    dispatch(player, rest(line, 2));
                }
                case "console" -> dispatch(console, rest(line, 1));
                case "tab" -> {
                    String[] words = rest(line, 2).split(" ", -1);
                    PluginCommand command = plugins.command(words[0]);
                    say("[tab -> " + w[1] + "] " + (command == null ? "[]"
                            : command.tabComplete(player(w[1]), words[0], Arrays.copyOfRange(words, 1, words.length))));
                }
                case "give" -> give(player(w[1]), w);
                // Changing the held slot fires no PlayerItemHeldEvent here, unlike Paper.
                case "hold" -> player(w[1]).inventory.held = Integer.parseInt(w[2]);
                case "use" -> use(player(w[1]), w.length > 2 && w[2].equals("left"));
                case "drop" -> drop(player(w[1]));
                case "cast" -> {
                    PlayerImpl player = player(w[1]);
                    // No PlayerFishEvent is fired for the cast or for the reel, as Paper does with
                    // the FISHING and REEL_IN states.
                    player.hook = new Ents.Hook(this, player.getLocation());
                    say(w[1] + " cast the fishing line");
                }
                case "reel" -> {
                    player(w[1]).hook = null;
                    say(w[1] + " reeled the line in");
                }
                case "fish" -> fish(player(w[1]), Material.valueOf(w[2].toUpperCase(Locale.ROOT)),
                        w.length > 3 ? Integer.parseInt(w[3]) : 1);
                case "click" -> click(player(w[1]), Integer.parseInt(w[2]));
                case "score" -> {
                    if (board.getObjective(w[2]) == null) {
                        board.registerNewObjective(w[2], "dummy");
                    }
                    board.getObjective(w[2]).getScore(w[1]).setScore(Integer.parseInt(w[3]));
                }
                case "scores" -> board.objectives.forEach((name, objective) -> {
                    if (objective.scores.containsKey(w[1])) {
                        say(w[1] + " " + name + " = " + objective.scores.get(w[1]));
                    }
                });
                case "inv" -> {
                    PlayerInv inventory = player(w[1]).inventory;
                    say("Inventory of " + w[1] + ", holding slot " + inventory.held + ":");
                    for (int i = 0; i < inventory.slots.length; i++) {
                        if (inventory.slots[i] != null) {
                            say("  slot " + i + ": " + inventory.slots[i]);
                        }
                    }
                    if (inventory.offHand != null) {
                        say("  offhand: " + inventory.offHand);
                    }
                }
                case "tick" -> {
                    for (int i = Integer.parseInt(w[1]); i > 0; i--) {
                        scheduler.tick();
                    }
                }
                case "stop" -> stop();
                default -> say("Unknown verb '" + w[0] + "'. Verbs: join NAME [op], move NAME X Y Z [WORLD], cmd NAME LINE,"
                        + " console LINE, tab NAME LINE, give NAME MATERIAL [AMOUNT] [SLOT|offhand], hold NAME SLOT, use NAME [left],"
                        + " drop NAME, cast NAME, reel NAME, fish NAME MATERIAL [AMOUNT], click NAME SLOT,"
                        + " score NAME OBJECTIVE VALUE, scores NAME, inv NAME, tick N, stop");
            }
        } catch (RuntimeException e) {
            say("Error: " + e.getMessage() + " (" + line + ")");
        }
    }

    /** The line after its first words, spaces kept. */
    private static String rest(String line, int words) {
        return line.stripLeading().replaceFirst("^(\\S+\\s+){" + words + "}", "");
    }

    private void give(PlayerImpl player, String[] w) {
        ItemStack stack = new ItemStack(Material.valueOf(w[2].toUpperCase(Locale.ROOT)), w.length > 3 ? Integer.parseInt(w[3]) : 1);
        if (w.length > 4 && w[4].equals("offhand")) {
            player.inventory.setItemInOffHand(stack);
        } else if (w.length > 4) {
            player.inventory.setItem(Integer.parseInt(w[4]), stack);
        } else if (!player.inventory.add(stack)) {
            throw new IllegalArgumentException(player.getName() + " has no room for " + stack);
        }
        say("Gave " + stack + " to " + player.getName());
    }

    /**
     * A click in the air with the held item: a left click, or a right click with the main hand and then, as the
     * client goes on when the main hand's item has no use of its own, with the off-hand when it holds an item.
     */
    private void use(PlayerImpl player, boolean left) {
        if (left) {
            plugins.callEvent(new PlayerInteractEvent(player, Action.LEFT_CLICK_AIR, EquipmentSlot.HAND));
            return;
        }
        plugins.callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR, EquipmentSlot.HAND));
        if (player.inventory.offHand != null) {
            plugins.callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR, EquipmentSlot.OFF_HAND));
        }
    }

    /** Drops one of the held item; a cancelled drop goes back into the hand. */
    private void drop(PlayerImpl player) {
        ItemStack held = player.inventory.getItemInMainHand();
        if (held.getType() == Material.AIR) {
            say(player.getName() + " holds nothing to drop");
            return;
        }
        ItemStack one = held.clone();
        one.setAmount(1);
        held.setAmount(held.getAmount() - 1);
        if (held.getAmount() == 0) {
            player.inventory.setItem(player.inventory.held, null);
        }
        say(player.getName() + " dropped " + one);
        Ents.Drop drop = ((WorldImpl) player.getWorld()).add(new Ents.Drop(this, player.getLocation(), one));
        PlayerDropItemEvent event = new PlayerDropItemEvent(player, drop);
        plugins.callEvent(event);
        if (event.isCancelled()) {
            drop.remove();
            ItemStack hand = player.inventory.slots[player.inventory.held];
            if (hand == null) {
                player.inventory.setItem(player.inventory.held, one);
            } else if (hand.isSimilar(one)) {
                hand.setAmount(hand.getAmount() + 1);
            } else {
                player.inventory.add(one);
            }
            say("The drop was cancelled: " + one + " is back in " + player.getName() + "'s inventory");
        }
    }

    /** A catch: the item is spawned, the event fired, and 10 ticks later the item is picked up if it is still there. */
    private void fish(PlayerImpl player, Material material, int amount) {
        say(player.getName() + " caught " + new ItemStack(material, amount));
        Ents.Drop item = ((WorldImpl) player.getWorld()).add(new Ents.Drop(this, player.getLocation(), new ItemStack(material, amount)));
        // Whether the event was cancelled is not looked at here: unlike Paper, where a cancelled
        // catch gives nothing, the item stays spawned and is still picked up.
        plugins.callEvent(new PlayerFishEvent(player, item, PlayerFishEvent.State.CAUGHT_FISH));
        scheduler.runTaskLater(null, () -> {
            // The pickup fires no EntityPickupItemEvent, unlike Paper, so plugins can neither see
            // nor cancel it.
            if (!item.removed && player.inventory.add(item.getItemStack().clone())) {
                item.remove();
                say(player.getName() + " picked up " + item.getItemStack());
            } else if (!item.removed) {
                say(player.getName() + " has no room for " + item.getItemStack() + ": it stays on the ground");
            }
        }, 10);
    }

    /** A click on a raw slot of the open view: the menu's slots, then the player's (main inventory 9 to 35, hotbar 0 to 8). */
    private void click(PlayerImpl player, int rawSlot) {
        if (player.view == null) {
            throw new IllegalArgumentException(player.getName() + " has no menu open");
        }
        PlayerImpl.View view = player.view;
        int size = view.top.slots.length;
        Inv clicked = rawSlot < size ? view.top : player.inventory;
        int slot = rawSlot < size ? rawSlot : rawSlot - size < 27 ? rawSlot - size + 9 : rawSlot - size - 27;
        ItemStack current = clicked.getItem(slot);
        InventoryClickEvent event = new InventoryClickEvent(view, player, clicked, slot, current);
        plugins.callEvent(event);
        if (event.isCancelled()) {
            say("The click on slot " + rawSlot + " of \"" + view.getTitle() + "\" was cancelled");
        } else if (current != null && clicked == view.top) {
            view.top.setItem(slot, null);
            player.inventory.add(current);
            say(player.getName() + " took " + current + " out of \"" + view.getTitle() + "\"");
        }
    }
}
