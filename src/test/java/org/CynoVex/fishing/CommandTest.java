/*
 * Checks the /Fishing command. Its Debug subcommand starts a timed session for a player inside the
 * fishing area, shows a Debug line while it runs, prints reminders near the end, and closes with
 * the session's item count and total payout. The console, players without permission, players
 * outside the area and bad arguments each get their own refusal. Tab completion offers Debug first
 * and then a fixed list of time presets.
 */
package org.CynoVex.fishing;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class CommandTest extends ServerHarness {

    @Test
    void debugSessionRemindsAndCountsTheCatchesUntilTheEnd() {
        alexInArea();
        assertTrue(run("cmd Alex Fishing Debug 30s").contains("[chat -> Alex] §4§l[!] §cDebug Fishing - §b30§cs"));
        int value = paid(run("fish Alex COD 1", "tick 40"));
        assertTrue(run("tick 40").contains("§6- §7Debug: §c"));
        // Counted from the command, 40 + 40 + 319 ticks is 399, one short of 20 seconds, so no
        // reminder has printed yet. One more tick reaches 400 ticks, leaving 10 of the 30 seconds.
        assertFalse(run("tick 319").contains("Debug skončí"));
        assertTrue(run("tick 1").contains("Debug skončí za §b10§cs"));
        // At 500 ticks 5 seconds remain. At 600 ticks the session ends and reports one item with
        // the same total the catch paid.
        assertTrue(run("tick 100").contains("Debug skončí za §b5§cs"));
        assertTrue(run("tick 100").contains("Konec! §b1 §cpředmětů. Celkově bodů/coinů: §b" + value));
        // After the session ends the Debug line no longer appears.
        assertFalse(run("tick 40").contains("§7Debug: §c"));
    }

    @Test
    void debugRefusesWhatItCannotStart() {
        // Refusals come in the order sender, permission, area, then arguments, so the console is
        // turned away before anything else is looked at.
        assertTrue(run("console Fishing Debug").contains("[console] §4§l[!] §cTento příkaz může použít pouze hráč!"));
        // A player who joins without op and stands inside the area can only be refused for
        // permission.
        assertTrue(run("join Bob", "move Bob 15 65 15", "cmd Bob Fishing Debug").contains("§cNa tento příkaz nemáš oprávnění!"));
        // An op outside the area is refused before the time argument is read.
        assertTrue(run("join Alex op", "cmd Alex Fishing Debug 30s")
                .contains("§cTento příkaz můžeš použít pouze v rybářské oblasti!"));
        run("move Alex 15 65 15");
        assertTrue(run("cmd Alex Fishing").contains("§cMálo argumentů! Použij §b/Fishing Debug [čas]§c."));
        assertTrue(run("cmd Alex Fishing Start").contains("§cPříkaz nenalezen!"));
        // Only digits, with an optional trailing s, pass as a time: the preset placeholder %s and
        // a minute value both fail.
        assertTrue(run("cmd Alex Fishing Debug %s").contains("§cČas musí být číslo!"));
        assertTrue(run("cmd Alex Fishing Debug 1m").contains("§cČas musí být číslo!"));
        // 601 is one over the 600-second cap, and with no time at all the session falls back to 20
        // seconds.
        assertTrue(run("cmd Alex Fishing Debug 601").contains("§cČas nesmí být delší než §b600§cs!"));
        assertTrue(run("cmd Alex Fishing Debug").contains("Debug Fishing - §b20§cs"));
        // A second start while a session runs is refused. After 400 ticks the 20-second session
        // has ended, and the cap of 600 itself is then accepted.
        assertTrue(run("cmd Alex Fishing Debug 10s").contains("§cDebug už máš spuštěný!"));
        assertTrue(run("tick 400", "cmd Alex Fishing Debug 600").contains("Debug Fishing - §b600§cs"));
    }

    @Test
    void tabCompletesDebugThenTheTimePresets() {
        run("join Alex op");
        assertTrue(run("tab Alex Fishing ").contains("[tab -> Alex] [Debug]"));
        // The lowercase label still completes. The typed "3" still gets the full preset list, so
        // presets are not filtered by what was typed, and nothing is offered past the time
        // argument.
        assertTrue(run("tab Alex fishing Debug 3").contains("[tab -> Alex] [%s, 10s, 30s, 60s, 90s, 120s, 180s, 300s, 600s]"));
        assertTrue(run("tab Alex Fishing Debug 30s ").contains("[tab -> Alex] []"));
    }
}
