/*
 * Checks how the plugin pays for a fished item once the player in the fishing area holds it. Each
 * test starts from an emptied plugins folder and a fresh server through the harness, drives it
 * with console verbs via run, and reads the printed catch message, scoreboard objectives, the
 * core's SQLite rows and the player's YAML log. Payment is random, so tests take the paid value
 * from the message with paid and compare every counter against it, or against ROLLS_OF_2 when the
 * base value is 2.
 */
package org.CynoVex.fishing;

import java.io.File;
import java.util.List;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class CatchTest extends ServerHarness {
    /** A catch of base value 2: as it is, halved, tripled or ten times. */
    static final List<Integer> ROLLS_OF_2 = List.of(2, 1, 6, 20);

    /**
     * Reloads the player's YAML file on every call, so each call sees whatever the plugin had
     * written up to that moment.
     */
    static List<String> log() {
        return YamlConfiguration.loadConfiguration(new File("plugins/FishingPlus/DATA/Alex.yml")).getStringList("Catch_Fish_logs");
    }

    @Test
    void catchOnItsWayIsPaidWhenItArrives() throws Exception {
        alexInArea();
        // The fished item reaches the player after 35 ticks. After 34 ticks no catch message has
        // printed yet, and the single tick on the next line delivers the item and pays for it.
        assertFalse(CATCH.matcher(run("fish Alex COD 2", "tick 34")).find());
        int value = paid(run("tick 1"));
        assertTrue(ROLLS_OF_2.contains(value), "paid " + value);
        // Coins and Points both grow by the paid value, while CaughtFish and the per-item
        // Fishing-COD counter each grow by one. The database must hold the same four numbers as
        // the scoreboard.
        assertEquals(List.of(1, value, value, 1), List.of(score("Alex", "CaughtFish"), score("Alex", "Coins"),
                score("Alex", "Points"), score("Alex", "Fishing-COD")));
        assertEquals(List.of(1, value, value, 1), List.of(database("CaughtFish"), database("Coins"),
                database("Points"), database("Fishing-COD")));
        assertEquals(1, log().size());
        // The log line carries the payment and the balances before and after it. For a paid 6 it
        // ends with "6 B/C", then zeros for the old coins and points, then "Nov.: 6 - 6".
        assertTrue(log().get(0).endsWith(" - Alex: " + value + " B/C - Min.: 0 - 0 Nov.: " + value + " - " + value), log().get(0));
        // The paid item is taken from the inventory rather than left there.
        assertFalse(run("inv Alex").contains("COD"));

        // A second catch adds to the stored totals instead of replacing them, so the database
        // counts two catches and the sum of both payments.
        int second = paid(run("fish Alex COD 2", "tick 35"));
        assertEquals(List.of(2, value + second), List.of(database("CaughtFish"), database("Coins")));
    }

    @Test
    void catchAlreadyInTheInventoryIsPaidAtOnce() {
        alexInArea();
        // The player already holds three salmon, so the caught one is paid with no ticks needed
        // and one salmon is removed, leaving two.
        int value = paid(run("give Alex SALMON 3", "fish Alex SALMON 1"));
        assertTrue(ROLLS_OF_2.contains(value), "paid " + value);
        assertEquals(List.of(1, value), List.of(score("Alex", "CaughtFish"), score("Alex", "Coins")));
        assertTrue(run("inv Alex").contains("SALMON x2"));
    }

    @Test
    void catchesAndPurchasesWithinTheDelayAllCount() {
        alexInArea();
        // Two catches fished back to back both pay within the 60 ticks. If they pay 2 and 6, coins
        // become 308 and points 8, because the preset 300 coins never reach Points.
        String both = run("score Alex Coins 300", "fish Alex COD 1", "fish Alex SALMON 1", "tick 60");
        List<Integer> values = CATCH.matcher(both).results().map(r -> Integer.parseInt(r.group(1))).toList();
        assertEquals(2, values.size());
        int sum = values.get(0) + values.get(1);
        assertEquals(List.of(2, 300 + sum, sum), List.of(score("Alex", "CaughtFish"), score("Alex", "Coins"), score("Alex", "Points")));

        // Buying Luck level 1 from the shop while a catch is on its way costs 200. Coins therefore
        // end at 100 plus the catch value, and the catch is still paid.
        int cod = paid(run("score Alex Coins 300", "fish Alex COD 1", "tick 12", "hold Alex 8", "use Alex", "click Alex 12", "tick 60"));
        assertEquals(List.of(100 + cod, 1), List.of(score("Alex", "Coins"), score("Alex", "Luck")));
    }

    @Test
    void catchNeverPickedUpIsBurnt() {
        alexInArea();
        // Full stacks in all 36 main slots leave no room to pick the catch up.
        for (int slot = 0; slot < 36; slot++) {
            run("give Alex BAMBOO 64 " + slot);
        }
        String out = run("fish Alex COD 1", "tick 40");
        // The unpicked catch is burnt with flame and lava particles and removed, nothing is paid,
        // and CaughtFish stays at zero.
        assertTrue(out.contains("FLAME x5") && out.contains("LAVA x5") && out.contains("[entity] removed ITEM COD x1"), out);
        assertFalse(CATCH.matcher(out).find());
        assertEquals(0, score("Alex", "CaughtFish"));
    }

    @Test
    void catchOutsideTheAreaIsLeftAlone() {
        // Joining without moving leaves the player outside the area, so the catch stays in the
        // inventory and no payment prints.
        String out = run("join Alex op", "tick 40", "fish Alex COD 1", "tick 40");
        assertFalse(CATCH.matcher(out).find());
        assertTrue(run("inv Alex").contains("COD x1"));
    }
}
