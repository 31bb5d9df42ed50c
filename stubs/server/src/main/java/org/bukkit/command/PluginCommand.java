// Stand-in for Paper's org.bukkit.command.PluginCommand: a plugin.yml command and its executor.
package org.bukkit.command;

import java.util.List;

import org.bukkit.plugin.Plugin;

public final class PluginCommand extends Command {
    private final Plugin owner;
    private CommandExecutor executor;

    public PluginCommand(String usage, Plugin owner) {
        super(usage);
        this.owner = owner;
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    public Plugin getPlugin() {
        return owner;
    }

    /** Runs the executor (the plugin itself when none is set); a false answer shows the usage. */
    public boolean execute(CommandSender sender, String commandLabel, String[] args) {
        // No permission or enabled-plugin check comes first, unlike Paper's execute.
        boolean success = (executor == null ? owner : executor).onCommand(sender, this, commandLabel, args);
        if (!success && !usageMessage.isEmpty()) {
            for (String line : usageMessage.replace("<command>", commandLabel).split("\n")) {
                sender.sendMessage(line);
            }
        }
        return success;
    }

    /** As Bukkit: the executor completes when it is a TabCompleter, otherwise the plugin does. */
    public List<String> tabComplete(CommandSender sender, String alias, String[] args) {
        TabCompleter completer = executor instanceof TabCompleter ? (TabCompleter) executor : owner;
        return completer.onTabComplete(sender, this, alias, args);
    }
}
