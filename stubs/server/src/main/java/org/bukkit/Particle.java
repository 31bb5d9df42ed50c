// Stand-in for Paper's org.bukkit.Particle: the particles the plugin shows.
package org.bukkit;

public enum Particle {
    HAPPY_VILLAGER, CHERRY_LEAVES, CRIT, EFFECT, FLAME, HEART, ENCHANT, LAVA
}
