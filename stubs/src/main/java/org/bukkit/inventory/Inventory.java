// Stand-in for the Bukkit API (not to be had here): only what the plug-in calls.
package org.bukkit.inventory;

public class Inventory {
	private final InventoryHolder holder;

	public Inventory(InventoryHolder holder) {
		this.holder = holder;
	}

	public InventoryHolder getHolder() {
		return holder;
	}
}
