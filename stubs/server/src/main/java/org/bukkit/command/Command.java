// Stand-in for Paper's org.bukkit.command.Command: a command and its usage.
package org.bukkit.command;

public abstract class Command {
    protected String usageMessage;

    protected Command(String usageMessage) {
        this.usageMessage = usageMessage == null ? "" : usageMessage;
    }
}
