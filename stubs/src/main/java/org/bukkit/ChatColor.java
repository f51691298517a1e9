// Stand-in for the Bukkit API, not the real one: only what MoreCommands and the stand-in server call.
package org.bukkit;

public enum ChatColor {
	RED('c'), BOLD('l'), RESET('r');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00a7" + code;
	}
}
