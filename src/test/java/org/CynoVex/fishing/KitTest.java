/*
 * Checks the kit a player gets on entering the fishing area. The kit is a rod in slot 0 carrying
 * the bought Luck and Lure levels, plus menu items in slots 2, 7 and 8. It is handed out when the
 * player moves into the area, rebuilt on later moves and stripped on leaving. assertKit matches
 * the inventory text against that layout, and the other tests cover the area's block bounds, a
 * player in another world, the AFK and fishing-time scores, and what dropping each item does.
 */
package org.CynoVex.fishing;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class KitTest extends ServerHarness {
    /**
     * This is the shared end of the three menu items' text: a lore list whose first line is empty,
     * followed by a Mending enchantment.
     */
    static final String LORE = " lore [, §dOtevřeš Vyhozením nebo Pravým kliknutím.] {MENDING=1}";

    /**
     * luck and lure are the expected LUCK_OF_THE_SEA and LURE levels on the rod, which follow the
     * Luck and Lure scores.
     */
    static void assertKit(String inventory, int luck, int lure) {
        assertTrue(inventory.contains("slot 0: FISHING_ROD x1 \"§6§lRybářský Prut\" {MENDING=1, LUCK_OF_THE_SEA=" + luck
                + ", LURE=" + lure + "} unbreakable"), inventory);
        assertTrue(inventory.contains("slot 2: BLAZE_POWDER x1 \"§6§lEffekty\"" + LORE), inventory);
        assertTrue(inventory.contains("slot 7: DEBUG_STICK x1 \"§6§lStatistiky\"" + LORE), inventory);
        assertTrue(inventory.contains("slot 8: GOLD_NUGGET x1 \"§6§lRybářský Obchod\"" + LORE), inventory);
    }

    @Test
    void kitIsGivenInTheAreaRebuiltForNewLevelsAndTakenInSpawnOutside() {
        // A rod placed in the off-hand before entering is cleared when the kit is given.
        run("join Alex op", "give Alex FISHING_ROD 1 offhand", "move Alex 15 65 15");
        String inventory = run("inv Alex");
        assertKit(inventory, 0, 0);
        assertFalse(inventory.contains("offhand"));

        // A one-block move inside the area is enough to rebuild the rod with the new levels 3 and
        // 2.
        run("score Alex Luck 3", "score Alex Lure 2", "move Alex 16 65 15");
        assertKit(run("inv Alex"), 3, 2);

        // Leaving the area removes every kit item and any extra rod, even one in slot 5, but keeps
        // unrelated items such as the bone.
        run("give Alex FISHING_ROD 1 5", "give Alex BONE 1", "move Alex 0 64 0");
        String outside = run("inv Alex");
        assertFalse(outside.contains("FISHING_ROD") || outside.contains("GOLD_NUGGET")
                || outside.contains("DEBUG_STICK") || outside.contains("BLAZE_POWDER"), outside);
        assertTrue(outside.contains("BONE x1"));
    }

    @Test
    void areaBoundsAreWholeBlocksWithBothEndsInside() {
        run("join Alex op");
        // Corners 10,60,10 and 30,80,30 are compared by block, so 30.9 falls in block 30 and
        // counts as inside.
        for (String inside : new String[] {"10 60 10", "30.9 80.9 30.9"}) {
            assertTrue(run("move Alex " + inside, "inv Alex").contains("GOLD_NUGGET"), inside);
        }
        // 9.9 falls in block 9 and 31 in block 31, both outside. Each case starts from the centre,
        // so the kit is held before the step out.
        for (String outside : new String[] {"9.9 60 10", "31 70 20", "20 59.9 20", "20 81 20", "20 70 31"}) {
            run("move Alex 20 70 20");
            assertFalse(run("move Alex " + outside, "inv Alex").contains("GOLD_NUGGET"), outside);
        }
    }

    @Test
    void kitIsGivenWhileAnEarlierPlayerIsInAnotherWorld() throws Exception {
        // The test restarts with a second world so that an earlier player can stand in the lobby
        // while the kit is given to the one entering the area.
        host.stop();
        start("spawn", "lobby");
        run("join Bob", "give Bob FISHING_ROD", "move Bob 0 64 0 lobby", "join Alex", "move Alex 15 65 15");
        assertKit(run("inv Alex"), 0, 0);
        // The earlier player's rod in the other world must be left untouched.
        assertTrue(run("inv Bob").contains("slot 0: FISHING_ROD x1"));
    }

    @Test
    void afkAndFishingTimeFollowTheRodAndTheHook() {
        alexInArea();
        // AFKFishing is 1 while no hook is out. Casting and waiting 40 ticks adds 2 to
        // TimeFishing, one for every 20 ticks.
        assertEquals(1, score("Alex", "AFKFishing"));
        run("cast Alex", "tick 40");
        assertEquals(0, score("Alex", "AFKFishing"));
        assertEquals(2, score("Alex", "TimeFishing"));
        // Switching to the empty slot 4 counts as putting the rod away: AFKFishing goes back to 1
        // and TimeFishing stops at 2.
        run("hold Alex 4", "tick 20");
        assertEquals(1, score("Alex", "AFKFishing"));
        assertEquals(2, score("Alex", "TimeFishing"));
        // The off-hand is cleared again within 20 ticks, even after the kit has been given.
        assertFalse(run("give Alex FISHING_ROD 1 offhand", "tick 20", "inv Alex").contains("offhand"));
        // Outside the area AFKFishing drops back to 0.
        run("move Alex 0 64 0", "tick 20");
        assertEquals(0, score("Alex", "AFKFishing"));
    }

    @Test
    void dropsInTheAreaOpenMenusKeepTheKitAndBurnTheRest() {
        alexInArea();
        // Dropping a kit item cancels the drop and opens that item's menu instead; the shop shows
        // Luck in slot 12.
        String shop = run("hold Alex 8", "drop Alex");
        assertTrue(shop.contains("slot 12: DIAMOND x1 \"§1Luck §6- §fAktuální Level: 0\""), shop);
        assertTrue(shop.contains("[entity] removed ITEM GOLD_NUGGET") && shop.contains("The drop was cancelled"), shop);
        assertTrue(run("hold Alex 7", "drop Alex").contains("[menu -> Alex] §dStatistiky §7- §bAlex"));
        assertTrue(run("hold Alex 2", "drop Alex").contains("[menu -> Alex] §6Effekty"));
        // Dropping the rod is cancelled too, but it opens no menu.
        String rod = run("hold Alex 0", "drop Alex");
        assertTrue(rod.contains("The drop was cancelled") && !rod.contains("[menu"), rod);

        // Any item outside the kit that is dropped in the area burns with three flame particles at
        // the player's position and is not given back.
        String bone = run("give Alex BONE 1 4", "hold Alex 4", "drop Alex");
        assertTrue(bone.contains("[particle spawn 15.0 65.0 15.0] FLAME x3") && bone.contains("[entity] removed ITEM BONE x1"));
        assertFalse(bone.contains("cancelled"));
        String inventory = run("inv Alex");
        assertKit(inventory, 0, 0);
        assertFalse(inventory.contains("BONE"));
    }
}
