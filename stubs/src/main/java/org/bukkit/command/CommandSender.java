// Stand-in for the Bukkit API, not the real one: only what MoreCommands and the stand-in server call.
package org.bukkit.command;

public interface CommandSender {
	boolean hasPermission(String permission);

	boolean isOp();

	void sendMessage(String message);
}
