// Stand-in for the Bukkit API (not to be had here): only what the plug-in calls.
package org.bukkit.block;

import org.bukkit.Material;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

public class Chest implements InventoryHolder {
	private final Block block;

	public Chest(Block block) {
		this.block = block;
	}

	/** A chest beside another one (east, west, north or south) shares a DoubleChest's inventory. */
	public Inventory getInventory() {
		for (BlockFace face : BlockFace.values()) {
			if (block.getRelative(face, 1).getType() == Material.CHEST) {
				return new Inventory(new DoubleChest());
			}
		}
		return new Inventory(this);
	}
}
