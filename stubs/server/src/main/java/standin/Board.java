// Stand-in for the server's main scoreboard (every player is on it) and its manager.
package standin;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.OfflinePlayer;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.ScoreboardManager;

public final class Board implements ScoreboardManager, Scoreboard {
    final Map<String, Obj> objectives = new LinkedHashMap<>();

    @Override
    public Scoreboard getMainScoreboard() {
        return this;
    }

    @Override
    public Objective getObjective(String name) {
        return objectives.get(name);
    }

    @Override
    public Objective registerNewObjective(String name, String criteria) {
        if (objectives.containsKey(name)) {
            throw new IllegalArgumentException("An objective of name '" + name + "' already exists");
        }
        // The criteria is ignored here, so every objective acts like Paper's dummy one, whose
        // scores change only when set.
        Obj objective = new Obj();
        objectives.put(name, objective);
        return objective;
    }

    static final class Obj implements Objective {
        final Map<String, Integer> scores = new LinkedHashMap<>();

        @Override
        public Score getScore(String entry) {
            return new Score() {
                @Override
                public int getScore() {
                    return scores.getOrDefault(entry, 0);
                }

                @Override
                public void setScore(int score) {
                    scores.put(entry, score);
                }
            };
        }

        @Override
        public Score getScore(OfflinePlayer player) {
            return getScore(player.getName());
        }
    }
}
