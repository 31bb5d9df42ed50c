// Stand-in for Paper's org.bukkit.Sound (an interface in Paper): the two sounds the plugin plays.
package org.bukkit;

public interface Sound {
    Sound BLOCK_AMETHYST_CLUSTER_HIT = new Sound() {
        @Override
        public String toString() {
            return "BLOCK_AMETHYST_CLUSTER_HIT";
        }
    };
    Sound BLOCK_AMETHYST_BLOCK_CHIME = new Sound() {
        @Override
        public String toString() {
            return "BLOCK_AMETHYST_BLOCK_CHIME";
        }
    };
}
