// Stand-in for Paper's org.bukkit.command.ConsoleCommandSender (implemented by standin.Console).
package org.bukkit.command;

public interface ConsoleCommandSender extends CommandSender {
}
