// Stand-in for Paper's org.bukkit.scoreboard.Objective.
package org.bukkit.scoreboard;

import org.bukkit.OfflinePlayer;

public interface Objective {
    Score getScore(String entry);

    Score getScore(OfflinePlayer player);
}
