// Stand-in for the Bukkit API (not to be had here): only what the plug-in calls.
package org.bukkit.entity;

/** Any other word than a player's name or zombie in a kill line: an animal. */
public class LivingEntity {
	private Player killer;

	public Player getKiller() {
		return killer;
	}

	public void setKiller(Player killer) {
		this.killer = killer;
	}
}
