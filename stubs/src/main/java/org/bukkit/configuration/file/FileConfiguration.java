// Stand-in for the Bukkit API, not the real one: only what MoreCommands and the stand-in server call.
package org.bukkit.configuration.file;

import java.util.HashMap;
import java.util.Map;

public class FileConfiguration {
	private final Map<String, Object> values = new HashMap<>();

	/**
	 * This stores a plain value, while Bukkit keeps defaults in a separate section.
	 */
	public void addDefault(String path, Object value) {
		values.put(path, value);
	}

	public Object get(String path) {
		return values.get(path);
	}
}
