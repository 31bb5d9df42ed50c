// Stand-in for Paper's org.bukkit.inventory.Inventory (implemented by standin.Inv).
package org.bukkit.inventory;

import java.util.HashMap;

import org.bukkit.Material;

public interface Inventory {
    void setItem(int index, ItemStack item);

    ItemStack getItem(int index);

    HashMap<Integer, ItemStack> removeItem(ItemStack... items);

    HashMap<Integer, ItemStack> removeItemAnySlot(ItemStack... items);

    ItemStack[] getContents();

    boolean contains(Material material);

    boolean containsAtLeast(ItemStack item, int amount);

    void remove(Material material);
}
