// Stand-in for the Bukkit API, not the real one: only what MoreCommands and the stand-in server call.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Entity;

public class World {
	private final String name;
	private final List<Entity> entities = new ArrayList<>();
	private final Location spawn = new Location(this, 0, 64, 0);
	private long fullTime;
	private boolean pvp = true;

	public World(String name) {
		this.name = name;
	}

	/**
	 * This returns the live list, while Bukkit returns a copy.
	 */
	public List<Entity> getEntities() {
		return entities;
	}

	public void setFullTime(long time) {
		fullTime = time;
	}

	public Location getSpawnLocation() {
		return spawn;
	}

	public void setPVP(boolean pvp) {
		this.pvp = pvp;
	}

	@Override
	public String toString() {
		return name + ": full time " + fullTime + ", pvp " + pvp;
	}
}
