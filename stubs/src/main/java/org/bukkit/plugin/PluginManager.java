// Stand-in for the Bukkit API, not the real one: loads one plugin through its plugin.yml and passes it commands and events.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class PluginManager {
	private final List<Listener> listeners = new ArrayList<>();
	private final Set<String> labels = new HashSet<>();
	private ClassLoader loader;
	private Map<String, Object> description;
	private JavaPlugin plugin;

	@SuppressWarnings("unchecked")
	public void loadPlugin(ClassLoader loader) {
		this.loader = loader;
		description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
		((Map<String, Map<String, List<String>>>) description.get("commands")).forEach((name, command) -> {
			labels.add(name);
			if (command != null && command.get("aliases") != null) {
				labels.addAll(command.get("aliases"));
			}
		});
		enablePlugin();
	}

	/**
	 * This takes no plugin: it clears the listeners and instantiates the main class anew, whereas
	 * Bukkit enables a given loaded plugin.
	 */
	public void enablePlugin() {
		listeners.clear();
		try {
			plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
		plugin.onEnable();
	}

	public JavaPlugin getPlugin(String name) {
		return name.equals(description.get("name")) ? plugin : null;
	}

	/**
	 * This ignores the plugin, which Bukkit uses to drop the listener when that plugin is
	 * disabled.
	 */
	public void registerEvents(Listener listener, JavaPlugin plugin) {
		listeners.add(listener);
	}

	public void callEvent(Object event) throws ReflectiveOperationException {
		for (Listener listener : listeners) {
			for (Method method : listener.getClass().getMethods()) {
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1 && method.getParameterTypes()[0].isInstance(event)) {
					method.invoke(listener, event);
				}
			}
		}
	}

	public boolean dispatch(CommandSender sender, String label, String[] args) {
		if (!labels.contains(label.toLowerCase())) {
			return false;
		}
		plugin.onCommand(sender, new Command(), label, args);
		return true;
	}
}
