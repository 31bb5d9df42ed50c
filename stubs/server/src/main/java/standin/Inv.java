// Stand-in for the server's inventories: a titled menu of slots, and the base of the player's inventory.
package standin;

import java.util.HashMap;

import org.bukkit.Material;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class Inv implements Inventory {
    final String title;
    final ItemStack[] slots;

    public Inv(int size, String title) {
        this.slots = new ItemStack[size];
        this.title = title;
    }

    @Override
    public void setItem(int index, ItemStack item) {
        slots[index] = item == null || item.getType() == Material.AIR ? null : item;
    }

    @Override
    public ItemStack getItem(int index) {
        return slots[index];
    }

    /** Takes up to the amount of stacks similar to the item; returns how many could not be taken. */
    int take(ItemStack item, int amount) {
        for (int i = 0; i < slots.length && amount > 0; i++) {
            if (item.isSimilar(slots[i])) {
                int taken = Math.min(amount, slots[i].getAmount());
                slots[i].setAmount(slots[i].getAmount() - taken);
                amount -= taken;
                if (slots[i].getAmount() == 0) {
                    slots[i] = null;
                }
            }
        }
        return amount;
    }

    @Override
    public HashMap<Integer, ItemStack> removeItem(ItemStack... items) {
        HashMap<Integer, ItemStack> left = new HashMap<>();
        for (int i = 0; i < items.length; i++) {
            int missing = take(items[i], items[i].getAmount());
            if (missing > 0) {
                ItemStack rest = items[i].clone();
                rest.setAmount(missing);
                left.put(i, rest);
            }
        }
        return left;
    }

    @Override
    public HashMap<Integer, ItemStack> removeItemAnySlot(ItemStack... items) {
        return removeItem(items);
    }

    @Override
    public ItemStack[] getContents() {
        return slots.clone();
    }

    @Override
    public boolean contains(Material material) {
        for (ItemStack item : slots) {
            if (item != null && item.getType() == material) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean containsAtLeast(ItemStack item, int amount) {
        // A null item throws a NullPointerException here; Bukkit returns false for a null item.
        int count = 0;
        for (ItemStack slot : slots) {
            if (item.isSimilar(slot)) {
                count += slot.getAmount();
            }
        }
        return count >= amount;
    }

    @Override
    public void remove(Material material) {
        for (int i = 0; i < slots.length; i++) {
            if (slots[i] != null && slots[i].getType() == material) {
                slots[i] = null;
            }
        }
    }
}
