// Stand-in for Paper's org.bukkit.inventory.meta.ItemMeta (implemented by standin.Meta).
package org.bukkit.inventory.meta;

import java.util.List;

import org.bukkit.enchantments.Enchantment;

public interface ItemMeta {
    String getDisplayName();

    void setDisplayName(String name);

    void setLore(List<String> lore);

    boolean addEnchant(Enchantment ench, int level, boolean ignoreLevelRestriction);

    void setUnbreakable(boolean unbreakable);
}
