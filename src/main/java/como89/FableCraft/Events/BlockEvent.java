/*
 * Reacts to chest placement and removal, sending each chest through Manager as either a personal
 * or a community chest. A flag on the player's ManagePlayer picks the route. When the flag is set,
 * the next chest that player places or breaks takes the community path and the flag is cleared, so
 * it applies only once, whichever event comes first.
 */
package como89.FableCraft.Events;

import como89.FableCraft.Data.Manager;

import java.sql.SQLException;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.Chest;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;

public class BlockEvent implements Listener{
	
	@EventHandler
	public void onBlockPlace(BlockPlaceEvent event){
		
		Player player = event.getPlayer();
		String players = player.getName();
		Block block = event.getBlockPlaced();
		Location loc = block.getLocation();
		if (block.getType().equals(Material.CHEST)){
			// The cast holds because the block type was just checked to be CHEST.
			Chest chest = (Chest) block.getState();
			if (!Manager.getManagePlayer(players).isCommandComunityChest()){
				if (Manager.verificationDoubleChest(players, chest, block)){
					Manager.PoserCoffre(loc, players, player);}
				else {
					// When verificationDoubleChest rejects the placement, the chest still goes
					// through poserCoffre, but only after one wickedness point is added; if adding
					// points throws, poserCoffre is skipped as well.
					player.sendMessage(ChatColor.RED+"You just put a chest next to another, so that it does not belong to you. You will earn one point of wickedness.");
					try {
						Manager.ajouterPointsMechancete(players, 1);
						Manager.poserCoffre(block, player);
					} catch (SQLException e) {
						e.printStackTrace();
					}
				}
			}else {
				Manager.PoserCoffreComunity(loc, player);
				Manager.getManagePlayer(players).setCommandComunityChest(false);
			}
		}
	}
	
	@EventHandler
	public void onBlockBreak(BlockBreakEvent event){
		
		Player player = event.getPlayer();
		String players = player.getName();
		Block block = event.getBlock();
		Location loc = block.getLocation();
		
		if (block.getType().equals(Material.CHEST)) {
			if (!Manager.getManagePlayer(players).isCommandComunityChest()){
				Manager.detruireCoffre(loc, player, players);
			}else {
				Manager.detruireCoffreComunity(loc, player, players);
				Manager.getManagePlayer(players).setCommandComunityChest(false);
			}
		}
	}
	
}
