// Stand-in for the server's item meta behind every ItemStack: name, lore, enchantments, unbreakable and, for
// fireworks, the effects and power.
package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.bukkit.FireworkEffect;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.FireworkMeta;

public final class Meta implements FireworkMeta {
    private String name;
    private List<String> lore;
    private final Map<Enchantment, Integer> enchants = new LinkedHashMap<>();
    private boolean unbreakable;
    private final List<FireworkEffect> effects = new ArrayList<>();
    private int power;

    public Meta copy() {
        Meta copy = new Meta();
        copy.name = name;
        copy.lore = lore;
        copy.enchants.putAll(enchants);
        copy.unbreakable = unbreakable;
        copy.effects.addAll(effects);
        copy.power = power;
        return copy;
    }

    @Override
    public String getDisplayName() {
        return name == null ? "" : name;
    }

    @Override
    public void setDisplayName(String name) {
        this.name = name;
    }

    @Override
    public void setLore(List<String> lore) {
        this.lore = lore == null ? null : List.copyOf(lore);
    }

    @Override
    public boolean addEnchant(Enchantment ench, int level, boolean ignoreLevelRestriction) {
        // The level-restriction flag is ignored and the result is always true. Bukkit refuses an
        // out-of-range level unless the flag is set, and returns whether the meta changed.
        enchants.put(ench, level);
        return true;
    }

    @Override
    public void setUnbreakable(boolean unbreakable) {
        this.unbreakable = unbreakable;
    }

    @Override
    public void addEffect(FireworkEffect effect) {
        effects.add(effect);
    }

    @Override
    public void setPower(int power) {
        // Any power is kept here, where Bukkit throws IllegalArgumentException for a negative one.
        this.power = power;
    }

    String fireworkText() {
        return "power " + power + " " + effects;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof Meta)) {
            return false;
        }
        Meta meta = (Meta) other;
        return Objects.equals(name, meta.name) && Objects.equals(lore, meta.lore) && enchants.equals(meta.enchants)
                && unbreakable == meta.unbreakable && effects.equals(meta.effects) && power == meta.power;
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, lore, unbreakable);
    }

    @Override
    public String toString() {
        return (name == null ? "" : " \"" + name + "\"") + (lore == null ? "" : " lore " + lore)
                + (enchants.isEmpty() ? "" : " " + enchants) + (unbreakable ? " unbreakable" : "")
                + (effects.isEmpty() ? "" : " " + fireworkText());
    }
}
