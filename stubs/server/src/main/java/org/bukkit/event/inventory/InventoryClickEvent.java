// Stand-in for Paper's org.bukkit.event.inventory.InventoryClickEvent: a click on a slot of an open view.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends Event implements Cancellable {
    private final InventoryView view;
    private final HumanEntity who;
    private final int slot;
    private final ItemStack current;
    private boolean cancel;

    public InventoryClickEvent(InventoryView view, HumanEntity who, int slot, ItemStack current) {
        this.view = view;
        this.who = who;
        this.slot = slot;
        this.current = current;
    }

    public InventoryView getView() {
        return view;
    }

    public HumanEntity getWhoClicked() {
        return who;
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
