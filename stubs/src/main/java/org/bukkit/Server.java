// Stand-in for the Bukkit API and a Minecraft server, not the real ones: one world, one plugin, and a console
// whose lines act as players (see README.md).
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.PluginManager;

public class Server {
	private final List<Player> players = new ArrayList<>();
	private final List<World> worlds = List.of(new World("world"));
	private final PluginManager pluginManager = new PluginManager();
	private final CommandSender console = new CommandSender() {
		public boolean hasPermission(String permission) {
			return true;
		}

		public boolean isOp() {
			return true;
		}

		public void sendMessage(String message) {
			System.out.println(message);
		}
	};

	public static void main(String[] args) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()});
		run(loader, new BufferedReader(new InputStreamReader(System.in)).lines()::iterator);
	}

	public static void run(ClassLoader loader, Iterable<String> lines) {
		Server server = new Server();
		Bukkit.setServer(server);
		server.pluginManager.loadPlugin(loader);
		for (String line : lines) {
			try {
				if (!line.isBlank()) {
					server.console(line.trim());
				}
			} catch (Exception e) {
				System.out.println(e);
			}
		}
	}

	private void console(String line) throws Exception {
		String[] words = line.split(" +");
		String rest = line.substring(words[0].length()).trim();
		World world = worlds.get(0);
		switch (words[0]) {
		case "join":
			HashSet<String> permissions = new HashSet<>(Arrays.asList(words).subList(2, words.length));
			players.add(new Player(words[1], world.getSpawnLocation(), permissions.contains("op"), permissions));
			break;
		case "spawn":
			new Entity(words[1], world.getSpawnLocation());
			break;
		case "tp":
			player(words[1]).teleport(new Location(world, Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4])));
			break;
		case "look":
			System.out.println(words.length > 1 ? player(words[1]) : worlds);
			break;
		default:
			if (line.startsWith("/")) {
				command(console, line);
			} else if (rest.startsWith("/")) {
				command(player(words[0]), rest);
			} else {
				Player player = player(words[0]);
				AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, rest);
				pluginManager.callEvent(event);
				broadcastMessage(String.format(event.getFormat(), player.getDisplayName(), event.getMessage()));
			}
		}
	}

	private void command(CommandSender sender, String text) {
		String[] words = text.substring(1).split(" +");
		if (!pluginManager.dispatch(sender, words[0], Arrays.copyOfRange(words, 1, words.length))) {
			sender.sendMessage("Unknown command");
		}
	}

	private Player player(String name) {
		for (Player player : players) {
			if (player.getName().equals(name)) {
				return player;
			}
		}
		throw new IllegalArgumentException("No player named " + name);
	}

	public List<Player> getOnlinePlayers() {
		return players;
	}

	public List<World> getWorlds() {
		return worlds;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	/**
	 * This only builds and enables a fresh instance of the main class, without disabling the old
	 * one or reloading configuration. Bukkit's reload reloads the server configuration and
	 * disables and re-enables every plugin.
	 */
	public void reload() {
		pluginManager.enablePlugin();
	}

	/**
	 * This returns nothing and reaches every player. Bukkit's broadcastMessage returns the
	 * recipient count and only reaches holders of the user broadcast permission.
	 */
	public void broadcastMessage(String message) {
		for (Player player : players) {
			player.sendMessage(message);
		}
		console.sendMessage(message);
	}
}
