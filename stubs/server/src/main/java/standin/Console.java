// Stand-in for the server console as a command sender: what it is told is printed.
package standin;

import org.bukkit.command.ConsoleCommandSender;

public final class Console implements ConsoleCommandSender {
    private final Host host;

    Console(Host host) {
        this.host = host;
    }

    @Override
    public void sendMessage(String message) {
        host.say("[console] " + message);
    }

    @Override
    public String getName() {
        return "CONSOLE";
    }
}
