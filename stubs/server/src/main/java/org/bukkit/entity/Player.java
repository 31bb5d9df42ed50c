// Stand-in for Paper's org.bukkit.entity.Player (implemented by standin.PlayerImpl).
package org.bukkit.entity;

import org.bukkit.OfflinePlayer;
import org.bukkit.scoreboard.Scoreboard;

public interface Player extends HumanEntity, OfflinePlayer {
    String getName();

    void sendActionBar(String message);

    Scoreboard getScoreboard();

    boolean isOp();

    boolean hasPermission(String name);
}
