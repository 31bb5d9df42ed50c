// Stand-in for CynoVexCore's database, written from what Fishing+ calls: one SQLite file,
// plugins/CynoVexCore/database.db, with a value per player, category and key.
package org.CynoVex.cynoVexCore.Database;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.UUID;
import java.util.logging.Level;

import org.CynoVex.cynoVexCore.CynoVexCore;

public class Database {

    private final CynoVexCore plugin;
    private Connection connection;

    public Database(CynoVexCore plugin) {
        this.plugin = plugin;
    }

    /** Opens database.db unless it is open already. */
    public void setConnection() {
        try {
            if (connection == null || connection.isClosed()) {
                plugin.getDataFolder().mkdirs();
                connection = DriverManager.getConnection("jdbc:sqlite:" + new File(plugin.getDataFolder(), "database.db").getPath());
            }
        } catch (SQLException e) {
            plugin.getLogger().log(Level.SEVERE, "Could not open database.db", e);
        }
    }

    public void createDefaultDatabase() {
        try (Statement statement = connection.createStatement()) {
            statement.executeUpdate("CREATE TABLE IF NOT EXISTS player_data (uuid TEXT NOT NULL, name TEXT NOT NULL,"
                    + " category TEXT NOT NULL, data_key TEXT NOT NULL, value INTEGER NOT NULL,"
                    + " PRIMARY KEY (uuid, category, data_key))");
        } catch (SQLException e) {
            plugin.getLogger().log(Level.SEVERE, "Could not create the player_data table", e);
        }
    }

    /**
     * Adds the value to the player's row for the category and key when add is true, sets it when false; the row is
     * created when missing. A closed connection is opened again.
     */
    public void addData(UUID uuid, String name, String category, String key, int value, boolean add) {
        setConnection();
        String sql = "INSERT INTO player_data (uuid, name, category, data_key, value) VALUES (?, ?, ?, ?, ?)"
                + " ON CONFLICT (uuid, category, data_key) DO UPDATE SET name = excluded.name, value = "
                + (add ? "value + excluded.value" : "excluded.value");
        try (PreparedStatement statement = connection.prepareStatement(sql)) {
            statement.setString(1, uuid.toString());
            statement.setString(2, name);
            statement.setString(3, category);
            statement.setString(4, key);
            statement.setInt(5, value);
            statement.executeUpdate();
        } catch (SQLException e) {
            plugin.getLogger().log(Level.SEVERE, "Could not write " + category + "." + key + " of " + name, e);
        }
    }

    public void Disconnect() {
        try {
            if (connection != null) {
                connection.close();
            }
        } catch (SQLException e) {
            plugin.getLogger().log(Level.SEVERE, "Could not close database.db", e);
        }
    }
}
