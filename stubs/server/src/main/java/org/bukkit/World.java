// Stand-in for Paper's org.bukkit.World (implemented by standin.WorldImpl).
package org.bukkit;

import java.util.List;

import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;

public interface World {
    String getName();

    List<Entity> getEntities();

    void spawnParticle(Particle particle, Location location, int count);

    void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ);

    void playSound(Location location, Sound sound, float volume, float pitch);

    void playNote(Location loc, Instrument instrument, Note note);

    Entity spawnEntity(Location location, EntityType type);

    <T extends Entity> T spawn(Location location, Class<T> clazz);
}
