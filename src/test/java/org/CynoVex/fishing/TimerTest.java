/*
 * Checks the repeating tasks that run for players in the fishing area. One shows head particles
 * chosen by the Particle score. Another shows an action bar with rank progress, coins and points,
 * and keeps the Rank and RankP scores. The third is the Shrek raid, which warns, spawns a creeper
 * and may take coins and points from anyone still inside. Tests advance time in steps of 20 ticks
 * or more so that each task gets to run.
 */
package org.CynoVex.fishing;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class TimerTest extends ServerHarness {

    @Test
    void particlesAboveTheHeadFollowTheParticleScore() {
        alexInArea();
        // Particle scores 1 to 5 map to these particles in order, in the same order the effects
        // menu unlocks them.
        String[] particles = {"HAPPY_VILLAGER", "CHERRY_LEAVES", "CRIT", "EFFECT", "FLAME"};
        for (int i = 0; i < 5; i++) {
            // The particle appears 2.2 blocks above the feet, which stand at y 65.
            String shown = "[particle spawn 15.0 67.2 15.0] " + particles[i] + " x1";
            run("score Alex Particle " + (i + 1));
            // A move shows the particle at once, and every 20 ticks it shows again.
            assertTrue(run("move Alex 15 65 15").contains(shown), particles[i]);
            assertTrue(run("tick 20").contains(shown), particles[i]);
        }
        // Score 0 shows nothing, and outside the area even score 1 shows nothing.
        assertFalse(run("score Alex Particle 0", "move Alex 15 65 15", "tick 20").contains("67.2"));
        assertFalse(run("score Alex Particle 1", "move Alex 0 64 0", "tick 20").contains("HAPPY_VILLAGER"));
    }

    @Test
    void actionBarShowsRankProgressCoinsPointsAndScores() {
        alexInArea();
        // 1230 caught is short of the 2000 needed for the next rank. Rank is 2 and RankP is 20,
        // matching 4 filled bars out of 20, at 5 per bar.
        String bar = run("score Alex CaughtFish 1230", "score Alex Coins 7", "score Alex Points 9", "tick 40");
        assertTrue(bar.contains("[actionbar -> Alex] §aNováček §8[§a||||§7||||||||||||||||§8] §9Pokročilý"
                + " §6- §eFish Caught: §c1230 / 2000 §6- §eCoins: §c7 §6- §ePoints: §c9"), bar);
        assertEquals(List.of(2, 20), List.of(score("Alex", "Rank"), score("Alex", "RankP")));
    }

    @Test
    void rankTiersAndTheBarAtTheirBounds() {
        alexInArea();
        // Each row holds CaughtFish, the expected Rank, RankP and the action bar text. 500 is
        // still rank 0 with a full bar, 501 starts rank 1 at 0, and above 16000 rank 6 shows no
        // bar and uses different labels.
        Object[][] cases = {
                {25, 0, 0, "§7Hráč §8[§a§7||||||||||||||||||||§8] Začátečník §6- §eFish Caught: §c25 / 500"},
                {500, 0, 100, "§7Hráč §8[§a||||||||||||||||||||§7§8] Začátečník §6- §eFish Caught: §c500 / 500"},
                {501, 1, 0, "§8Začátečník §8[§a§7||||||||||||||||||||§8] §aNováček §6- §eFish Caught: §c501 / 1000"},
                {7999, 4, 95, "§5Zkušený §8[§a|||||||||||||||||||§7|§8] §6Mistr §6- §eFish Caught: §c7999 / 8000"},
                {16000, 5, 100, "§6Mistr §8[§a||||||||||||||||||||§7§8] §cLegendární Rybář §6- §eFish Caught: §c16000 / 16000"},
                {16001, 6, 0, "§cLegendární Rybář §6- §eUlovených Ryb: §c16001 §6- §eCoiny: §c0 §6- §eBody: §c0"},
        };
        for (Object[] rank : cases) {
            assertTrue(run("score Alex CaughtFish " + rank[0], "tick 40").contains("[actionbar -> Alex] " + rank[3]), "at " + rank[0]);
            assertEquals(List.of(rank[1], rank[2]), List.of(score("Alex", "Rank"), score("Alex", "RankP")), "at " + rank[0]);
        }
    }

    @Test
    void shrekRobsThoseStillInTheArea() {
        alexInArea();
        // The warning arrives within 20 ticks of entering and says 10 seconds, so the raid lands
        // within the next 200 ticks.
        assertTrue(run("score Alex Coins 15", "score Alex Points 30", "tick 20").contains("§6Za 10 sekundy se spawne §c§lSHREK"));
        String raid = run("tick 200");
        assertTrue(raid.contains("[entity] spawned CREEPER at spawn 39.0 223.0 -37.0"), raid);
        // The amount taken is random, from 1 to 20, or nothing at all.
        Matcher took = Pattern.compile("§6Shrek ti vzal §6(\\d+) Body/Coiny\\.").matcher(raid);
        if (took.find()) {
            int value = Integer.parseInt(took.group(1));
            assertTrue(value >= 1 && value <= 20, took.group());
            // Coins stop at zero while points lose the full amount: taking 20 leaves 0 coins and
            // 10 points.
            assertEquals(List.of(Math.max(0, 15 - value), 30 - value), List.of(score("Alex", "Coins"), score("Alex", "Points")));
        } else {
            assertTrue(raid.contains("§6Shrek ti nevzal žádné Body/Coiny."), raid);
            assertEquals(List.of(15, 30), List.of(score("Alex", "Coins"), score("Alex", "Points")));
        }
        // The powered creeper named SHREK is removed 80 ticks later.
        assertTrue(run("tick 80").contains("[entity] removed CREEPER (powered) \"§a§lSHREK\""));
    }

    @Test
    void shrekMissesThoseWhoLeft() {
        alexInArea();
        // Leaving the area before the raid lands brings the missed-robbery message instead.
        assertTrue(run("tick 20", "move Alex 0 64 0", "tick 200").contains("§c§lShrak §6tě nestihl okrást..."));
    }
}
