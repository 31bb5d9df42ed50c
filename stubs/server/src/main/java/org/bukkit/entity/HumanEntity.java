// Stand-in for Paper's org.bukkit.entity.HumanEntity.
package org.bukkit.entity;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.PlayerInventory;

public interface HumanEntity extends Entity, InventoryHolder {
    String getName();

    PlayerInventory getInventory();

    InventoryView openInventory(Inventory inventory);

    FishHook getFishHook();
}
