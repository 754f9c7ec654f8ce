// Stand-in for the Bukkit API (not to be had here): only what the plug-in calls.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

public class Player extends LivingEntity implements CommandSender, OfflinePlayer {
	private final String name;
	private final World world;
	private Location location;
	private boolean op;

	public Player(String name, World world, Location location) {
		this.name = name;
		this.world = world;
		this.location = location;
	}

	@Override
	public String getName() {
		return name;
	}

	/** What the player reads, printed after the player's name. */
	@Override
	public void sendMessage(String message) {
		System.out.println(name + ": " + message);
	}

	public boolean isOp() {
		return op;
	}

	public void setOp(boolean op) {
		this.op = op;
	}

	public World getWorld() {
		return world;
	}

	public Location getLocation() {
		return location;
	}

	public void setLocation(Location location) {
		this.location = location;
	}
}
