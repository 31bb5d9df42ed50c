// Stand-in for Paper's org.bukkit.enchantments.Enchantment: the three enchantments the plugin uses.
package org.bukkit.enchantments;

public abstract class Enchantment {
    public static final Enchantment MENDING = new Named("MENDING");
    public static final Enchantment LUCK_OF_THE_SEA = new Named("LUCK_OF_THE_SEA");
    public static final Enchantment LURE = new Named("LURE");

    private static final class Named extends Enchantment {
        private final String name;

        private Named(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return name;
        }
    }
}
