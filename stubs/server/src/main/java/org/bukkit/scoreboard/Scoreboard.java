// Stand-in for Paper's org.bukkit.scoreboard.Scoreboard (implemented by standin.Board).
package org.bukkit.scoreboard;

public interface Scoreboard {
    Objective getObjective(String name);

    Objective registerNewObjective(String name, String criteria);
}
