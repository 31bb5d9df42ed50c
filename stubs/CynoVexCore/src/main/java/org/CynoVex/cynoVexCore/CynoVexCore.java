// Stand-in for the maker's core plugin CynoVexCore, written from what Fishing+ calls: its config (languages and
// the fishing area) and its database.
package org.CynoVex.cynoVexCore;

import org.CynoVex.cynoVexCore.Database.Database;
import org.bukkit.plugin.java.JavaPlugin;

public final class CynoVexCore extends JavaPlugin {

    private final Database database = new Database(this);

    @Override
    public void onEnable() {
        saveDefaultConfig();
    }

    /** The languages listed in config.yml under settings.Languages. */
    public String[] getLanguages() {
        return getConfig().getStringList("settings.Languages").toArray(new String[0]);
    }

    public Database getDatabase() {
        return database;
    }
}
