// Stand-in for Paper's org.bukkit.inventory.PlayerInventory (implemented by standin.PlayerInv).
package org.bukkit.inventory;

public interface PlayerInventory extends Inventory {
    @Override
    void setItem(int index, ItemStack item);

    ItemStack getItemInMainHand();

    ItemStack getItemInOffHand();

    void setItemInOffHand(ItemStack item);
}
