// Stand-in for Paper's org.bukkit.Server: only what bStats reads.
package org.bukkit;

import java.util.Collection;

import org.bukkit.entity.Player;

public interface Server {
    Collection<? extends Player> getOnlinePlayers();
}
