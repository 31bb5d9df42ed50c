// Stand-in for a player on the server: chat, action bar and opened menus are printed; op players have every
// permission, others none.
package standin;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.entity.FishHook;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.scoreboard.Scoreboard;

public final class PlayerImpl extends Ents.Base implements Player {
    private final String name;
    private final boolean op;
    final PlayerInv inventory = new PlayerInv();
    View view;
    Ents.Hook hook;

    PlayerImpl(Host host, String name, boolean op, Location loc) {
        super(host, loc, UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)));
        this.name = name;
        this.op = op;
    }

    @Override
    String kind() {
        return "PLAYER";
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void sendMessage(String message) {
        host.say("[chat -> " + name + "] " + message);
    }

    @Override
    public void sendActionBar(String message) {
        host.say("[actionbar -> " + name + "] " + message);
    }

    @Override
    public Scoreboard getScoreboard() {
        return host.board;
    }

    @Override
    public boolean isOp() {
        return op;
    }

    @Override
    public boolean hasPermission(String permission) {
        // The permission name is ignored, so a non-op has no permissions here, even ones whose
        // default Bukkit grants to everyone.
        return op;
    }

    @Override
    public PlayerInventory getInventory() {
        return inventory;
    }

    @Override
    public InventoryView openInventory(Inventory inventory) {
        view = new View((Inv) inventory);
        host.say("[menu -> " + name + "] " + view.getTitle());
        for (int i = 0; i < view.top.slots.length; i++) {
            if (view.top.slots[i] != null) {
                host.say("  slot " + i + ": " + view.top.slots[i]);
            }
        }
        return view;
    }

    @Override
    public FishHook getFishHook() {
        return hook;
    }

    static final class View implements InventoryView {
        final Inv top;

        View(Inv top) {
            this.top = top;
        }

        @Override
        public String getTitle() {
            return top.title;
        }

        @Override
        public Inventory getTopInventory() {
            return top;
        }
    }
}
