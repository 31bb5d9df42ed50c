// Stand-in for Paper's org.bukkit.entity.Entity (with Nameable's setCustomName).
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

public interface Entity extends CommandSender {
    Location getLocation();

    World getWorld();

    UUID getUniqueId();

    void remove();

    void setCustomName(String name);

    void setCustomNameVisible(boolean flag);

    void setGlowing(boolean flag);
}
