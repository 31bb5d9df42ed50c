// Stand-in for Paper's org.bukkit.scoreboard.ScoreboardManager.
package org.bukkit.scoreboard;

public interface ScoreboardManager {
    Scoreboard getMainScoreboard();
}
