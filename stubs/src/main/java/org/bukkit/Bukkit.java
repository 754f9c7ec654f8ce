// Stand-in for the Bukkit API (not to be had here): only what the plug-in calls.
package org.bukkit;

import java.util.ArrayList;
import java.util.Collection;

import org.bukkit.entity.Player;

public final class Bukkit {
	static Server server;

	public static Player getPlayerExact(String name) {
		for (Player player : server.online) {
			if (player.getName().equalsIgnoreCase(name)) {
				return player;
			}
		}
		return null;
	}

	/** Every player who has joined since the server started. */
	public static OfflinePlayer[] getOfflinePlayers() {
		return server.played.toArray(new OfflinePlayer[0]);
	}

	public static Collection<Player> getOnlinePlayers() {
		return new ArrayList<>(server.online);
	}
}
