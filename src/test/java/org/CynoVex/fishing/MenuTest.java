/*
 * Checks the three menus opened from the kit. The shop at slot 8 sells Luck and Lure levels for
 * coins on a fixed price ladder. The statistics item at slot 7 lists each catchable item with its
 * base value and its catch count. The effects item at slot 2 unlocks five head particles at set
 * catch counts. Purchases are checked in the scores, the log, the next rod's enchantments and the
 * menu text, and statisticsValuesAreWhatACatchPays ties each listed value to what a real catch
 * pays.
 */
package org.CynoVex.fishing;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class MenuTest extends ServerHarness {

    @Test
    void shopSellsLuckAndLureForCoinsAndTheNextRodCarriesThem() {
        alexInArea();
        // 600 coins pay for Luck 1 and Lure 1 at 200 each. That leaves 200, short of the 400 that
        // Luck 2 costs, so the third click fails.
        String shop = run("score Alex Coins 600", "hold Alex 8", "use Alex");
        assertTrue(shop.contains("slot 12: DIAMOND x1 \"§1Luck §6- §fAktuální Level: 0\" lore [, §ePro zakoupení je potřeba 200 coinů., §dDalší level: 1]"), shop);
        assertTrue(shop.contains("slot 14: EMERALD x1 \"§1Lure §6- §fAktuální Level: 0\""), shop);
        String luck = run("click Alex 12");
        // The click is cancelled, so the item stays in the menu, and the menu redraws showing
        // level 1.
        assertTrue(luck.contains("Nákup Luck proběhl.") && luck.contains("was cancelled") && luck.contains("Aktuální Level: 1"), luck);
        assertTrue(run("click Alex 14").contains("Nákup Lure proběhl."));
        assertTrue(run("click Alex 12").contains("[chat -> Alex] §e[MiniGames-Fishing] Nedostatek coinů..."));
        assertEquals(List.of(200, 1, 1), List.of(score("Alex", "Coins"), score("Alex", "Luck"), score("Alex", "Lure")));
        // Moving inside the area rebuilds the rod with both bought levels.
        assertTrue(run("move Alex 15 65 16", "inv Alex").contains("{MENDING=1, LUCK_OF_THE_SEA=1, LURE=1} unbreakable"));
        // Each purchase appends a log line with its price and the balance before and after: 600 to
        // 400, then 400 to 200.
        assertTrue(CatchTest.log().get(0).endsWith(" - Alex: BUY - Luck 1 cena: 200 Min. 600 Nov. 400"));
        assertTrue(CatchTest.log().get(1).endsWith(" - Alex: BUY - Lure 1 cena: 200 Min. 400 Nov. 200"));

        // Slot 26 of the shop sets off a firework, a note and two amethyst sounds, and the
        // neighbouring slot 25 does none of this.
        String pane = run("click Alex 26");
        assertTrue(pane.contains("[firework") && pane.contains("[note") && pane.contains("BLOCK_AMETHYST_CLUSTER_HIT")
                && pane.contains("BLOCK_AMETHYST_BLOCK_CHIME"), pane);
        assertFalse(run("click Alex 25").contains("[firework"));
    }

    @Test
    void priceLadderClimbsToLevelTenAndStops() {
        alexInArea();
        run("score Alex Coins 100000", "hold Alex 8", "use Alex");
        int coins = 100000;
        // Each entry is the price of the next level, indexed by the current level: 200 buys level
        // 1 and 30000 buys level 10. The whole ladder costs 87600.
        int[] prices = {200, 400, 800, 1600, 3200, 6400, 10000, 15000, 20000, 30000};
        for (int level = 0; level < 10; level++) {
            String bought = run("click Alex 12");
            coins -= prices[level];
            assertEquals(coins, score("Alex", "Coins"), "level " + level);
            // After each purchase the lore names the next price, and at level 10 it states that
            // the maximum has been reached.
            assertTrue(bought.contains(level < 9 ? "potřeba " + prices[level + 1] + " coinů." : "§5Máš maximální level."), bought);
        }
        // An eleventh click buys nothing and leaves 100000 − 87600 = 12400 coins.
        assertFalse(run("click Alex 12").contains("Nákup"));
        assertEquals(List.of(coins, 10), List.of(score("Alex", "Coins"), score("Alex", "Luck")));
    }

    @Test
    void statisticsShowEachItemsCatchesAndTheTotal() {
        alexInArea();
        String stats = run("fish Alex COD 1", "tick 40", "hold Alex 7", "use Alex");
        assertTrue(stats.contains("[menu -> Alex] §dStatistiky §7- §bAlex"));
        // COD lists base value 1 and one catch, while SALMON, never fished, lists 2 and zero.
        assertTrue(stats.contains("slot 6: COD x1 \"§eCod\" lore [, §dHodnota: 1, §dMáš chyceno: 1]"), stats);
        assertTrue(stats.contains("slot 8: SALMON x1 \"§eSalmon\" lore [, §dHodnota: 2, §dMáš chyceno: 0]"), stats);
        assertTrue(stats.contains("§dMáš celkem chyceno: 1]"), stats);
        assertTrue(run("click Alex 6").contains("was cancelled"));
    }

    @Test
    void statisticsValuesAreWhatACatchPays() {
        alexInArea();
        // Reads each item's name and listed value from the statistics lore.
        Matcher slots = Pattern.compile("slot \\d+: (\\w+) x1 \"§e[^\"]+\" lore \\[, §dHodnota: (\\d+),").matcher(run("hold Alex 7", "use Alex"));
        int items = 0;
        while (slots.find()) {
            int label = Integer.parseInt(slots.group(2));
            // Each listed item is fished in turn, and 35 ticks is when a catch arrives.
            int value = paid(run("fish Alex " + slots.group(1) + " 1", "tick 35"));
            // An enchanted book may also roll a flat 100 before the multipliers.
            boolean book = slots.group(1).equals("ENCHANTED_BOOK") && List.of(100, 50, 300, 1000).contains(value);
            // A catch pays its value, half of it, three times it or ten times it. Half uses
            // integer division, so a value of 3 may pay 1, 9 or 30.
            assertTrue(book || List.of(label, label / 2, label * 3, label * 10).contains(value), slots.group(1) + " paid " + value);
            items++;
        }
        // The menu lists 22 catchable items.
        assertEquals(22, items);
    }

    @Test
    void effectsUnlockAtTheirCatchCountsAndToggle() {
        alexInArea();
        run("hold Alex 2", "use Alex");
        // Pairs each effect slot with the CaughtFish count it needs; for example, the effect in
        // slot 13 unlocks at 1000.
        int[] slots = {9, 11, 13, 15, 17};
        int[] needed = {100, 500, 1000, 1500, 2000};
        for (int i = 0; i < 5; i++) {
            // One catch short of the threshold, the click leaves Particle at 0.
            run("score Alex Particle 0", "score Alex CaughtFish " + (needed[i] - 1), "click Alex " + slots[i]);
            assertEquals(0, score("Alex", "Particle"), "locked at " + (needed[i] - 1));
            // At the threshold the click activates effect i + 1, setting Particle to 1 through 5
            // in turn.
            assertTrue(run("score Alex CaughtFish " + needed[i], "click Alex " + slots[i]).contains("§dAktivováno]"));
            assertEquals(i + 1, score("Alex", "Particle"));
        }
        // Clicking an effect selects it even while another is active, and clicking the active one
        // again turns it off, back to 0.
        run("click Alex 9");
        assertEquals(1, score("Alex", "Particle"));
        run("click Alex 9");
        assertEquals(0, score("Alex", "Particle"));
    }
}
