// Stand-in for the Bukkit API, not the real one: only what MoreCommands and the stand-in server call.
package org.bukkit.inventory;

public class Inventory {
	private final String name;

	public Inventory(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return name;
	}
}
