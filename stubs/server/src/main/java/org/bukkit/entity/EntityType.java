// Stand-in for Paper's org.bukkit.entity.EntityType.
package org.bukkit.entity;

public enum EntityType {
    CREEPER
}
