// Stand-in for the server's entities: dropped items, the creeper, fireworks and fishing hooks.
package standin;

import java.util.Locale;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Creeper;
import org.bukkit.entity.Entity;
import org.bukkit.entity.FishHook;
import org.bukkit.entity.Firework;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.FireworkMeta;

public final class Ents {
    private Ents() {
    }

    /** "TROPICAL_FISH" becomes "Tropical Fish". */
    static String title(String name) {
        StringBuilder text = new StringBuilder();
        for (String word : name.toLowerCase(Locale.ROOT).split("_")) {
            text.append(text.length() == 0 ? "" : " ").append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
        }
        return text.toString();
    }

    public abstract static class Base implements Entity {
        final Host host;
        final UUID uuid;
        Location loc;
        String customName;
        boolean removed;

        Base(Host host, Location loc, UUID uuid) {
            this.host = host;
            this.loc = loc;
            this.uuid = uuid;
        }

        abstract String kind();

        String describe() {
            return kind() + (customName == null ? "" : " \"" + customName + "\"");
        }

        @Override
        public Location getLocation() {
            return loc.clone();
        }

        @Override
        public World getWorld() {
            return loc.getWorld();
        }

        @Override
        public UUID getUniqueId() {
            return uuid;
        }

        @Override
        public void remove() {
            if (!removed) {
                removed = true;
                ((WorldImpl) loc.getWorld()).entities.remove(this);
                host.say("[entity] removed " + describe());
            }
        }

        @Override
        public void setCustomName(String name) {
            customName = name;
        }

        /**
         * This flag and the one given to setGlowing are dropped here; Paper keeps both, shows them
         * in game and reports them through isCustomNameVisible and isGlowing.
         */
        @Override
        public void setCustomNameVisible(boolean flag) {
        }

        @Override
        public void setGlowing(boolean flag) {
        }

        @Override
        public void sendMessage(String message) {
        }

        @Override
        public String getName() {
            return customName != null ? customName : title(kind());
        }
    }

    public static final class Drop extends Base implements Item {
        private final ItemStack stack;

        Drop(Host host, Location loc, ItemStack stack) {
            super(host, loc, UUID.randomUUID());
            this.stack = stack;
        }

        @Override
        String kind() {
            return "ITEM " + stack;
        }

        @Override
        public String getName() {
            return customName != null ? customName : title(stack.getType().name());
        }

        @Override
        public ItemStack getItemStack() {
            return stack;
        }
    }

    public static final class CreeperImpl extends Base implements Creeper {
        private boolean powered;

        CreeperImpl(Host host, Location loc) {
            super(host, loc, UUID.randomUUID());
        }

        @Override
        String kind() {
            return powered ? "CREEPER (powered)" : "CREEPER";
        }

        @Override
        public void setPowered(boolean value) {
            powered = value;
        }
    }

    public static final class FireworkImpl extends Base implements Firework {
        private Meta meta = new Meta();

        FireworkImpl(Host host, Location loc) {
            super(host, loc, UUID.randomUUID());
        }

        @Override
        String kind() {
            return "FIREWORK";
        }

        @Override
        public FireworkMeta getFireworkMeta() {
            return meta.copy();
        }

        @Override
        public void setFireworkMeta(FireworkMeta fireworkMeta) {
            meta = ((Meta) fireworkMeta).copy();
            host.say("[firework " + loc + "] launched, " + meta.fireworkText());
        }
    }

    public static final class Hook extends Base implements FishHook {
        Hook(Host host, Location loc) {
            super(host, loc, UUID.randomUUID());
        }

        @Override
        String kind() {
            return "FISHING_BOBBER";
        }
    }
}
