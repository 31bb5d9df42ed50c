// Stand-in for Paper's org.bukkit.scoreboard.Score.
package org.bukkit.scoreboard;

public interface Score {
    int getScore();

    void setScore(int score);
}
