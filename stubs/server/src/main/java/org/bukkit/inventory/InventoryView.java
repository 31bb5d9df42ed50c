// Stand-in for Paper's org.bukkit.inventory.InventoryView: an open inventory and its title.
package org.bukkit.inventory;

public interface InventoryView {
    String getTitle();

    Inventory getTopInventory();
}
