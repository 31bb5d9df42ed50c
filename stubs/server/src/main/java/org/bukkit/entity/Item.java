// Stand-in for Paper's org.bukkit.entity.Item: a dropped item stack in a world.
package org.bukkit.entity;

import org.bukkit.inventory.ItemStack;

public interface Item extends Entity {
    ItemStack getItemStack();
}
