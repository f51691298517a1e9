// Stand-in for the Bukkit API, not the real one: only what MoreCommands and the stand-in server call.
package org.bukkit.entity;

import org.bukkit.Location;

public class Entity {
	private final String name;
	Location location;
	Entity vehicle;

	public Entity(String name, Location location) {
		this.name = name;
		this.location = location;
		location.getWorld().getEntities().add(this);
	}

	public String getName() {
		return name;
	}

	/**
	 * This never refuses and returns nothing, while Bukkit returns whether it succeeded.
	 */
	public void addPassenger(Entity passenger) {
		passenger.vehicle = this;
	}
}
