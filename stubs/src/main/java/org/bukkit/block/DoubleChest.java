// Stand-in for the Bukkit API (not to be had here): only what the plug-in calls.
package org.bukkit.block;

import org.bukkit.inventory.InventoryHolder;

public class DoubleChest implements InventoryHolder {
}
