// Stand-in for the Bukkit API, not the real one: only what MoreCommands and the stand-in server call.
package org.bukkit.entity;

import java.util.Set;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;

public class Player extends Entity implements CommandSender {
	private final boolean op;
	private final Set<String> permissions;
	private final Inventory inventory, enderChest;
	private String displayName, playerListName;
	private boolean gravity = true, collidable = true;
	private float walkSpeed = 0.2f;
	private Inventory view;

	public Player(String name, Location location, boolean op, Set<String> permissions) {
		super(name, location);
		this.op = op;
		this.permissions = permissions;
		displayName = playerListName = name;
		inventory = new Inventory(name + "'s inventory");
		enderChest = new Inventory(name + "'s ender chest");
	}

	public boolean hasPermission(String permission) {
		return op || permissions.contains(permission);
	}

	public boolean isOp() {
		return op;
	}

	/**
	 * This prints to standard output with the player's name in brackets, whereas Bukkit sends the
	 * message to the player's client.
	 */
	public void sendMessage(String message) {
		System.out.println("[" + getName() + "] " + message);
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String name) {
		displayName = name;
	}

	public String getPlayerListName() {
		return playerListName;
	}

	public void setPlayerListName(String name) {
		playerListName = name;
	}

	public void openInventory(Inventory inventory) {
		view = inventory;
	}

	public Inventory getInventory() {
		return inventory;
	}

	public Inventory getEnderChest() {
		return enderChest;
	}

	public void setGravity(boolean gravity) {
		this.gravity = gravity;
	}

	public void setCollidable(boolean collidable) {
		this.collidable = collidable;
	}

	public float getWalkSpeed() {
		return walkSpeed;
	}

	public void setWalkSpeed(float speed) {
		if (speed < -1 || speed > 1) {
			throw new IllegalArgumentException("Walk speed " + speed + " is not between -1 and 1");
		}
		walkSpeed = speed;
	}

	/**
	 * This returns nothing and only replaces the location, whereas Bukkit's teleport returns
	 * whether it succeeded.
	 */
	public void teleport(Location location) {
		this.location = location;
	}

	public World getWorld() {
		return location.getWorld();
	}

	@Override
	public String toString() {
		return getName() + ": display name " + displayName + ", list name " + playerListName
				+ ", gravity " + gravity + ", collidable " + collidable + ", walk speed " + walkSpeed + ", at " + location
				+ ", riding " + (vehicle == null ? "nothing" : vehicle.getName()) + ", viewing " + (view == null ? "nothing" : view);
	}
}
