// Stand-in for the Bukkit API (not to be had here): only what the plug-in calls.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

public class Block {
	private final World world;
	private final int x, y, z;
	private Material type = Material.AIR;

	public Block(World world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Material getType() {
		return type;
	}

	public void setType(Material type) {
		this.type = type;
	}

	public Location getLocation() {
		return new Location(x, y, z);
	}

	public Block getRelative(BlockFace face, int distance) {
		return world.getBlockAt(x + face.modX * distance, y, z + face.modZ * distance);
	}

	/** A chest block's state is its Chest; other blocks have none here. */
	public Chest getState() {
		return type == Material.CHEST ? new Chest(this) : null;
	}
}
