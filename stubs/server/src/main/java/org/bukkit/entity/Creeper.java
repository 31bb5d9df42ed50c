// Stand-in for Paper's org.bukkit.entity.Creeper.
package org.bukkit.entity;

public interface Creeper extends Entity {
    void setPowered(boolean value);
}
