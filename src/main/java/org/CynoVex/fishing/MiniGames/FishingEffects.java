/*
 * Shows a particle above each player standing inside a configured box, picked by that player's
 * score under a "Particle" scoreboard objective. The constructor reads the box corners from the
 * core plugin's config through loadFishingArea. onPlayerMoveEvent handles each move event for one
 * player, while FishingXX sweeps all online players whenever it is called. Both test the position
 * with isInsideArea and map scores 1 to 4 to fixed particles and 5 or more to flame. The public
 * corner fields are shared by both paths, and calling loadFishingArea again replaces them.
 */
package org.CynoVex.fishing.MiniGames;

import org.CynoVex.fishing.Fishing;
import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.World;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;
import org.bukkit.scoreboard.Scoreboard;

public class FishingEffects implements Listener {

    private final Fishing plugin;
    public Location corner1;
    public Location corner2;


    public FishingEffects(Fishing plugin){
        this.plugin=plugin;
        // Loading here means the corners are set before isInsideArea dereferences them.
        loadFishingArea();
    }



    public void loadFishingArea() {
        FileConfiguration config = plugin.core.getConfig();

        // Create two Location objects to define the area.
        String worldName = config.getString("Minigames.Fishing.Location.world");
        // If no loaded world has this name the corners get a null world, and isInsideArea then
        // finds nobody inside, because a real world never equals null.
        World world = Bukkit.getWorld(worldName);

        // A missing coordinate key reads as 0 unless config defaults supply a value.
        double x1 = config.getDouble("Minigames.Fishing.Location.x1");
        double y1 = config.getDouble("Minigames.Fishing.Location.y1");
        double z1 = config.getDouble("Minigames.Fishing.Location.z1");
        double x2 = config.getDouble("Minigames.Fishing.Location.x2");
        double y2 = config.getDouble("Minigames.Fishing.Location.y2");
        double z2 = config.getDouble("Minigames.Fishing.Location.z2");

        corner1 = new Location(world, x1, y1, z1);
        corner2 = new Location(world, x2, y2, z2);
    }

    public void FishingXX() {
        // Check if the player's location is within the specified area.
        for (Player player : Bukkit.getOnlinePlayers()) {
            Location playerLocation = player.getLocation();
            if (isInsideArea(playerLocation, corner1, corner2)) {
                // Get the player's score in the scoreboard to determine the type of particle effect.
                Scoreboard scoreboard = player.getScoreboard();
                Objective objective = scoreboard.getObjective("Particle");
                if (objective == null) {
                    // A new dummy objective is created on the player's own scoreboard with score
                    // 0, so no particle shows until something else raises the score.
                    objective = scoreboard.registerNewObjective("Particle", "dummy");
                }

                Score score = objective.getScore(player.getName());
                // Zero and negative scores mean no effect, so this player is skipped and the loop
                // moves on.
                if (score.getScore() <= 0) {
                    continue;
                }

                Location loc = player.getLocation();
                if (score.getScore() == 1) {
                    // The particle is placed 2.2 blocks up, above the head; a player at y 64 gets
                    // one particle at y 66.2.
                    loc.getWorld().spawnParticle(Particle.HAPPY_VILLAGER, loc.clone().add(0, 2.2, 0), 1);
                }else if (score.getScore() == 2) {
                    loc.getWorld().spawnParticle(Particle.CHERRY_LEAVES, loc.clone().add(0, 2.2, 0), 1);
                }else if (score.getScore() == 3) {
                    loc.getWorld().spawnParticle(Particle.CRIT, loc.clone().add(0, 2.2, 0), 1);
                }else if (score.getScore() == 4) {
                    loc.getWorld().spawnParticle(Particle.EFFECT, loc.clone().add(0, 2.2, 0), 1);
                }else if (score.getScore() >= 5) {
                    loc.getWorld().spawnParticle(Particle.FLAME, loc.clone().add(0, 2.2, 0), 1);
                }
            }
        }
    }

    @EventHandler
    public void onPlayerMoveEvent(PlayerMoveEvent event) {
        Player player = event.getPlayer();
        // During a move event this is the position before the move, so the test uses where the
        // player came from, not event.getTo().
        Location playerLocation = player.getLocation();

        // Check if the player's location is within the specified area.
        if (isInsideArea(playerLocation, corner1, corner2)) {
            // Get the player's score in the scoreboard to determine the type of particle effect.
            Scoreboard scoreboard = player.getScoreboard();
            Objective objective = scoreboard.getObjective("Particle");
            if (objective == null) {
                objective = scoreboard.registerNewObjective("Particle", "dummy");
            }

            Score score = objective.getScore(player.getName());
            if (score.getScore() <= 0) {
                return;
            }

            Location loc = event.getPlayer().getLocation();
            if (score.getScore() == 1) {
                loc.getWorld().spawnParticle(Particle.HAPPY_VILLAGER, loc.clone().add(0, 2.2, 0), 1);
            }else if (score.getScore() == 2) {
                loc.getWorld().spawnParticle(Particle.CHERRY_LEAVES, loc.clone().add(0, 2.2, 0), 1);
            }else if (score.getScore() == 3) {
                loc.getWorld().spawnParticle(Particle.CRIT, loc.clone().add(0, 2.2, 0), 1);
            }else if (score.getScore() == 4) {
                loc.getWorld().spawnParticle(Particle.EFFECT, loc.clone().add(0, 2.2, 0), 1);
            }else if (score.getScore() >= 5) {
                loc.getWorld().spawnParticle(Particle.FLAME, loc.clone().add(0, 2.2, 0), 1);
            }
        }
    }

    /**
     * Bounds compare whole block coordinates, so the corners may be given in any order and both
     * ends are inclusive. A location in another world than the corners' is outside.
     */
    public boolean isInsideArea(Location loc, Location corner1, Location corner2) {
        // Block coordinates floor the doubles. With corner x values of 10.7 and 3.2 the range is
        // blocks 3 to 10, so x 10.9 is inside and x 11.0 is outside; x -0.5 floors to block -1.
        int x1 = Math.min(corner1.getBlockX(), corner2.getBlockX());
        int x2 = Math.max(corner1.getBlockX(), corner2.getBlockX());
        int y1 = Math.min(corner1.getBlockY(), corner2.getBlockY());
        int y2 = Math.max(corner1.getBlockY(), corner2.getBlockY());
        int z1 = Math.min(corner1.getBlockZ(), corner2.getBlockZ());
        int z2 = Math.max(corner1.getBlockZ(), corner2.getBlockZ());

        // Only corner1's world is compared, and that check comes before any coordinate test.
        return loc.getWorld().equals(corner1.getWorld())
                && loc.getBlockX() >= x1 && loc.getBlockX() <= x2
                && loc.getBlockY() >= y1 && loc.getBlockY() <= y2
                && loc.getBlockZ() >= z1 && loc.getBlockZ() <= z2;
    }

}
