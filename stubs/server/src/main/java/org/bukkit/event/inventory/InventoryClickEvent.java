// Stand-in for Paper's org.bukkit.event.inventory.InventoryClickEvent: a click on a slot of an open view, in its
// menu or in the player's inventory below it.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends Event implements Cancellable {
    private final InventoryView view;
    private final HumanEntity who;
    private final Inventory clicked;
    private final int slot;
    private final ItemStack current;
    private boolean cancel;

    /**
     * The player, clicked inventory and item are kept as given here; Paper works them out from the
     * view and raw slot.
     */
    public InventoryClickEvent(InventoryView view, HumanEntity who, Inventory clicked, int slot, ItemStack current) {
        this.view = view;
        this.who = who;
        this.clicked = clicked;
        this.slot = slot;
        this.current = current;
    }

    public InventoryView getView() {
        return view;
    }

    public HumanEntity getWhoClicked() {
        return who;
    }

    public Inventory getClickedInventory() {
        return clicked;
    }

    public int getSlot() {
        return slot;
    }

    public ItemStack getCurrentItem() {
        return current;
    }

    @Override
    public boolean isCancelled() {
        return cancel;
    }

    @Override
    public void setCancelled(boolean cancel) {
        this.cancel = cancel;
    }
}
