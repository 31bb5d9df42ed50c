// Stand-in for a server world: its entities; particles, sounds and notes in it are printed.
package standin;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.bukkit.Instrument;
import org.bukkit.Location;
import org.bukkit.Note;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Firework;

public final class WorldImpl implements World {
    private final Host host;
    private final String name;
    final List<Entity> entities = new ArrayList<>();

    WorldImpl(Host host, String name) {
        this.host = host;
        this.name = name;
    }

    <T extends Ents.Base> T add(T entity) {
        entities.add(entity);
        host.say("[entity] spawned " + entity.describe() + " at " + entity.loc);
        return entity;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public List<Entity> getEntities() {
        return new ArrayList<>(entities);
    }

    @Override
    public void spawnParticle(Particle particle, Location location, int count) {
        host.say("[particle " + location + "] " + particle + " x" + count);
    }

    @Override
    public void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ) {
        host.say("[particle " + location + "] " + particle + " x" + count
                + String.format(Locale.ROOT, " spread %.1f %.1f %.1f", offsetX, offsetY, offsetZ));
    }

    @Override
    public void playSound(Location location, Sound sound, float volume, float pitch) {
        host.say("[sound " + location + "] " + sound + " volume " + volume + " pitch " + pitch);
    }

    @Override
    public void playNote(Location loc, Instrument instrument, Note note) {
        host.say("[note " + loc + "] " + instrument + " " + note);
    }

    @Override
    public Entity spawnEntity(Location location, EntityType type) {
        // The type is ignored and a creeper is always spawned, where Bukkit spawns the type asked
        // for.
        return add(new Ents.CreeperImpl(host, location.clone()));
    }

    @Override
    public <T extends Entity> T spawn(Location location, Class<T> clazz) {
        if (clazz != Firework.class) {
            throw new IllegalArgumentException("The stand-in server cannot spawn " + clazz.getSimpleName());
        }
        return clazz.cast(add(new Ents.FireworkImpl(host, location.clone())));
    }
}
