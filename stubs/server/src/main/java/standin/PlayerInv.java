// Stand-in for the player's inventory: 36 slots, the held slot (0 to 8) and the off-hand.
package standin;

import java.util.HashMap;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public final class PlayerInv extends Inv implements PlayerInventory {
    /**
     * Every material stacks to 64 here, where Bukkit uses each item's own maximum, such as 16 or
     * 1.
     */
    private static final int MAX_STACK = 64;
    int held;
    /**
     * The off-hand is held apart from the 36 slots, unlike Bukkit, where it is slot 40 of the
     * player's inventory.
     */
    ItemStack offHand;

    PlayerInv() {
        super(36, "Inventory");
    }

    @Override
    public ItemStack getItemInMainHand() {
        return slots[held] == null ? new ItemStack(Material.AIR) : slots[held];
    }

    @Override
    public ItemStack getItemInOffHand() {
        return offHand == null ? new ItemStack(Material.AIR) : offHand;
    }

    @Override
    public void setItemInOffHand(ItemStack item) {
        offHand = item == null || item.getType() == Material.AIR ? null : item;
    }

    /** Paper's version also looks in the off-hand. */
    @Override
    public HashMap<Integer, ItemStack> removeItemAnySlot(ItemStack... items) {
        HashMap<Integer, ItemStack> left = removeItem(items);
        left.values().removeIf(rest -> {
            if (!rest.isSimilar(offHand)) {
                return false;
            }
            int taken = Math.min(rest.getAmount(), offHand.getAmount());
            offHand.setAmount(offHand.getAmount() - taken);
            rest.setAmount(rest.getAmount() - taken);
            if (offHand.getAmount() == 0) {
                offHand = null;
            }
            return rest.getAmount() == 0;
        });
        return left;
    }

    /** Puts the whole stack into similar stacks, then empty slots; false (and nothing moved) when it does not fit. */
    boolean add(ItemStack stack) {
        int room = 0;
        for (ItemStack slot : slots) {
            room += slot == null ? MAX_STACK : stack.isSimilar(slot) ? MAX_STACK - slot.getAmount() : 0;
        }
        if (room < stack.getAmount()) {
            return false;
        }
        int left = stack.getAmount();
        for (int pass = 0; pass < 2; pass++) {
            for (int i = 0; i < slots.length && left > 0; i++) {
                if (pass == 0 && stack.isSimilar(slots[i]) || pass == 1 && slots[i] == null) {
                    int have = slots[i] == null ? 0 : slots[i].getAmount();
                    int put = Math.min(left, MAX_STACK - have);
                    if (slots[i] == null) {
                        slots[i] = stack.clone();
                    }
                    slots[i].setAmount(have + put);
                    left -= put;
                }
            }
        }
        return true;
    }
}
