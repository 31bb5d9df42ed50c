// Stand-in for Paper's org.bukkit.plugin.PluginDescriptionFile: what plugin.yml says.
package org.bukkit.plugin;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.configuration.file.FileConfiguration;

public final class PluginDescriptionFile {
    private final FileConfiguration yaml;

    public PluginDescriptionFile(FileConfiguration yaml) {
        this.yaml = yaml;
    }

    public String getName() {
        return yaml.getString("name");
    }

    public String getVersion() {
        return yaml.getString("version");
    }

    public String getMain() {
        return yaml.getString("main");
    }

    public List<String> getDepend() {
        return yaml.getStringList("depend");
    }

    /** Each command's name and its usage. */
    public Map<String, String> getCommands() {
        // Paper's getCommands gives each command's full map of properties; this stub keeps only
        // the usage, or an empty string when there is none.
        Map<String, String> commands = new LinkedHashMap<>();
        if (yaml.get("commands") instanceof Map) {
            for (Object name : ((Map<?, ?>) yaml.get("commands")).keySet()) {
                commands.put(name.toString(), yaml.getString("commands." + name + ".usage", ""));
            }
        }
        return commands;
    }
}
