package org.CynoVex.fishing;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.URISyntaxException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.CynoVex.cynoVexCore.CynoVexCore;
import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.scoreboard.Objective;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

import standin.Host;

import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

/**
 * Starts the stand-in server in the working folder (target/server) with world "spawn", CynoVexCore's stand-in and
 * the plugin, each loaded from its plugin.yml, and drives it with the console's verbs.
 */
abstract class ServerHarness {
    /**
     * Group 1 is the value; groups 2 and 3 are the word forms for points and coins.
     */
    static final Pattern CATCH = Pattern.compile("\\+(\\d+) (Bod|Body|Bodů)§6/§e(Coin|Coiny|Coinů) §6- ");

    Host host;

    @BeforeEach
    void startServer() throws IOException, URISyntaxException {
        try (Stream<Path> files = Files.exists(Path.of("plugins")) ? Files.walk(Path.of("plugins")) : Stream.empty()) {
            // Reverse order deletes a folder's files before the folder itself, including the
            // plugins folder. Each test therefore starts with no config, data or database.
            for (Path file : files.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) {
                Files.delete(file);
            }
        }
        start("spawn");
    }

    @AfterEach
    void stopServer() {
        host.stop();
    }

    void start(String... worlds) throws IOException, URISyntaxException {
        // The server's own output is dropped; tests read what it logged through host.lines().
        host = new Host(List.of(worlds), new PrintStream(OutputStream.nullOutputStream()));
        host.start(List.of(source(CynoVexCore.class), source(Fishing.class)));
    }

    /** Stops the server, sets paths in the plugin's config.yml as an owner would, and starts it again. */
    void restartWith(Object... pathsAndValues) throws IOException, URISyntaxException {
        host.stop();
        File file = new File("plugins/FishingPlus/config.yml");
        YamlConfiguration config = YamlConfiguration.loadConfiguration(file);
        // Arguments come in path, value pairs; an odd count runs past the end and throws.
        for (int i = 0; i < pathsAndValues.length; i += 2) {
            config.set((String) pathsAndValues[i], pathsAndValues[i + 1]);
        }
        config.save(file);
        start("spawn");
    }

    private static File source(Class<?> main) throws URISyntaxException {
        // The jar or class folder each class was loaded from, handed to the host as a plugin to
        // load.
        return new File(main.getProtectionDomain().getCodeSource().getLocation().toURI());
    }

    /** Runs console lines; returns what they printed. */
    String run(String... lines) {
        // Only lines printed from here on are returned.
        int before = host.lines().size();
        for (String line : lines) {
            host.exec(line);
        }
        List<String> all = host.lines();
        return String.join("\n", all.subList(before, all.size()));
    }

    /** Alex (op) joins and walks into the area; the first ticks create the scoreboard objectives. */
    String alexInArea() {
        return run("join Alex op", "move Alex 15 65 15", "tick 40");
    }

    static int score(String entry, String objective) {
        Objective found = Bukkit.getScoreboardManager().getMainScoreboard().getObjective(objective);
        // An objective that does not exist yet reads as 0, so reading scores before the first
        // ticks does not fail.
        return found == null ? 0 : found.getScore(entry).getScore();
    }

    /** The value paid in the catch message, checked against the word form the plugin picks for it. */
    static int paid(String output) {
        Matcher message = CATCH.matcher(output);
        if (!message.find()) {
            fail("no catch message in:\n" + output);
        }
        int value = Integer.parseInt(message.group(1));
        // 1 takes Bod, 2 to 4 take Body, and anything else takes Bodů, 0 included: 1, 3 and 20
        // give one of each.
        String form = value == 1 ? "Bod" : value >= 2 && value <= 4 ? "Body" : "Bodů";
        assertTrue(message.group(2).equals(form), message.group());
        return value;
    }

    /** Alex's value under the Fishing category in CynoVexCore's database. */
    static int database(String key) throws SQLException {
        try (Connection connection = DriverManager.getConnection("jdbc:sqlite:plugins/CynoVexCore/database.db");
             PreparedStatement query = connection.prepareStatement(
                     "SELECT value FROM player_data WHERE name = 'Alex' AND category = 'Fishing' AND data_key = ?")) {
            query.setString(1, key);
            ResultSet row = query.executeQuery();
            // A missing row reads as 0, the same as an unset key.
            return row.next() ? row.getInt(1) : 0;
        }
    }
}
