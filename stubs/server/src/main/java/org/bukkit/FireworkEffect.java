// Stand-in for Paper's org.bukkit.FireworkEffect: colours, fade, shape, trail and flicker of one burst.
package org.bukkit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class FireworkEffect {
    private final String text;

    private FireworkEffect(String text) {
        this.text = text;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public String toString() {
        return text;
    }

    /**
     * Only two of Paper's five shapes here.
     */
    public enum Type {
        BALL, STAR
    }

    public static final class Builder {
        private final List<Color> colors = new ArrayList<>();
        private final List<Color> fades = new ArrayList<>();
        private Type type = Type.BALL;
        private boolean trail;
        private boolean flicker;

        /**
         * A null colour is accepted here, where Paper's builder throws IllegalArgumentException.
         */
        public Builder withColor(Color color) {
            colors.add(color);
            return this;
        }

        public Builder withColor(Color... colors) {
            this.colors.addAll(Arrays.asList(colors));
            return this;
        }

        public Builder withFade(Color color) {
            fades.add(color);
            return this;
        }

        public Builder with(Type type) {
            this.type = type;
            return this;
        }

        public Builder trail(boolean trail) {
            this.trail = trail;
            return this;
        }

        public Builder flicker(boolean flicker) {
            this.flicker = flicker;
            return this;
        }

        public FireworkEffect build() {
            return new FireworkEffect(type + " colors " + colors + " fade " + fades
                    + (trail ? " trail" : "") + (flicker ? " flicker" : ""));
        }
    }
}
