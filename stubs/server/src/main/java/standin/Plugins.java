// Stand-in for the server's plugin manager: reads each plugin's plugin.yml, constructs the main classes in
// depend order and then enables them in that order, registers their commands and listeners, passes events on.
package standin;

import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public final class Plugins implements PluginManager {
    /** The plugin being constructed: JavaPlugin's constructor takes its description and resources from here. */
    public static volatile Loading loading;

    public record Loading(PluginDescriptionFile description, ClassLoader resources) {
    }

    private record Handler(Listener listener, Method method, Plugin owner) {
    }

    private final Host host;
    private final Map<String, JavaPlugin> plugins = new LinkedHashMap<>();
    private final Set<Plugin> enabled = new HashSet<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final List<Handler> handlers = new ArrayList<>();

    Plugins(Host host) {
        this.host = host;
    }

    @Override
    public Plugin getPlugin(String name) {
        return plugins.get(name);
    }

    public boolean isEnabled(Plugin plugin) {
        return enabled.contains(plugin);
    }

    public PluginCommand command(String label) {
        return commands.get(label.toLowerCase(Locale.ROOT));
    }

    @Override
    public void registerEvents(Listener listener, Plugin plugin) {
        for (Method method : listener.getClass().getMethods()) {
            // Only public methods are scanned here. Bukkit also registers @EventHandler methods
            // declared private or protected in the listener's own class, and refuses listeners
            // from a disabled plugin.
            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1
                    && Event.class.isAssignableFrom(method.getParameterTypes()[0])) {
                handlers.add(new Handler(listener, method, plugin));
            }
        }
    }

    @Override
    public void callEvent(Event event) {
        // Handlers run in registration order. EventPriority and ignoreCancelled, which Bukkit
        // honours, are never looked at.
        for (Handler handler : List.copyOf(handlers)) {
            if (handler.method.getParameterTypes()[0].isInstance(event) && enabled.contains(handler.owner)) {
                try {
                    handler.method.invoke(handler.listener, event);
                } catch (InvocationTargetException e) {
                    host.error("Could not pass event " + event.getClass().getSimpleName() + " to "
                            + handler.owner.getDescription().getName(), e.getCause());
                } catch (IllegalAccessException e) {
                    host.error("Could not call " + handler.method, e);
                }
            }
        }
    }

    void load(List<File> sources) throws MalformedURLException {
        Map<String, Loading> found = new LinkedHashMap<>();
        List<URL> urls = new ArrayList<>();
        for (File source : sources) {
            URL url = source.getAbsoluteFile().toURI().toURL();
            ClassLoader resources = new URLClassLoader(new URL[] {url}, null);
            InputStream yml = resources.getResourceAsStream("plugin.yml");
            if (yml == null) {
                host.say("[SEVERE] " + source + " holds no plugin.yml");
                continue;
            }
            PluginDescriptionFile description = new PluginDescriptionFile(YamlConfiguration.loadConfiguration(
                    new InputStreamReader(yml, StandardCharsets.UTF_8)));
            found.put(description.getName(), new Loading(description, resources));
            urls.add(url);
        }
        // All plugins share one class loader here, where Bukkit gives each plugin its own.
        ClassLoader classes = new URLClassLoader(urls.toArray(new URL[0]), Host.class.getClassLoader());
        List<Loading> order = new ArrayList<>();
        Set<String> placed = new HashSet<>();
        for (boolean progress = true; progress; ) {
            progress = false;
            for (Loading plugin : found.values()) {
                // Only depend decides the order. Softdepend and loadbefore, which Bukkit also
                // follows, are ignored.
                if (!order.contains(plugin) && placed.containsAll(plugin.description.getDepend())) {
                    order.add(plugin);
                    placed.add(plugin.description.getName());
                    progress = true;
                }
            }
        }
        for (Loading plugin : found.values()) {
            if (!order.contains(plugin)) {
                host.say("[SEVERE] Could not load " + plugin.description.getName() + ": it depends on "
                        + plugin.description.getDepend() + ", which is missing");
            }
        }
        for (Loading plugin : order) {
            PluginDescriptionFile description = plugin.description;
            loading = plugin;
            try {
                JavaPlugin main = (JavaPlugin) classes.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
                plugins.put(description.getName(), main);
                description.getCommands().forEach((name, usage) ->
                        commands.put(name.toLowerCase(Locale.ROOT), new PluginCommand(usage, main)));
            } catch (ReflectiveOperationException | RuntimeException | LinkageError e) {
                host.error("Could not load " + description.getName(), e instanceof InvocationTargetException ? e.getCause() : e);
            } finally {
                loading = null;
            }
        }
    }

    void enableAll() {
        for (JavaPlugin plugin : plugins.values()) {
            PluginDescriptionFile description = plugin.getDescription();
            host.say("[INFO] [" + description.getName() + "] Enabling " + description.getName() + " v" + description.getVersion());
            enabled.add(plugin);
            try {
                plugin.onEnable();
            } catch (RuntimeException | LinkageError e) {
                host.error("Error occurred while enabling " + description.getName(), e);
                enabled.remove(plugin);
            }
        }
    }

    void disableAll() {
        List<JavaPlugin> reverse = new ArrayList<>(plugins.values());
        java.util.Collections.reverse(reverse);
        for (JavaPlugin plugin : reverse) {
            if (enabled.contains(plugin)) {
                host.say("[INFO] [" + plugin.getDescription().getName() + "] Disabling " + plugin.getDescription().getName());
                try {
                    plugin.onDisable();
                } catch (RuntimeException | LinkageError e) {
                    host.error("Error occurred while disabling " + plugin.getDescription().getName(), e);
                }
                enabled.remove(plugin);
            }
        }
    }
}
