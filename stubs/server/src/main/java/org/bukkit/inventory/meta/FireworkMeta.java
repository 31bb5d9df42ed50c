// Stand-in for Paper's org.bukkit.inventory.meta.FireworkMeta (implemented by standin.Meta).
package org.bukkit.inventory.meta;

import org.bukkit.FireworkEffect;

public interface FireworkMeta extends ItemMeta {
    void addEffect(FireworkEffect effect);

    void setPower(int power);
}
