// Stand-in for Vault's permission API (not to be had here): the provider the server registers.
package net.milkbowl.vault.permission;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.entity.Player;

public class Permission {
	private final Set<String> granted = new HashSet<>();

	public boolean has(Player player, String node) {
		return granted.contains(player.getName() + " " + node);
	}

	public void playerAdd(String playerName, String node) {
		granted.add(playerName + " " + node);
	}
}
