// Stand-in for Paper's org.bukkit.command.Command: a named command with its usage.
package org.bukkit.command;

public abstract class Command {
    private final String name;
    protected String usageMessage;

    protected Command(String name, String usageMessage) {
        this.name = name;
        this.usageMessage = usageMessage == null ? "" : usageMessage;
    }

    public String getName() {
        return name;
    }
}
