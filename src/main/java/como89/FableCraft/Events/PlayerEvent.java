/*
 * Handles player-side events (chest right-clicks, player-versus-player deaths, joins, quits, chat
 * and movement), reading or changing goodness and wickedness through Manager, MYSQL and Data.
 * Joining creates the records for a new name and quitting calls savePoints. In between, kills
 * adjust the points, and chat shows them as a Good, Evil or Neutral tag. Chest clicks use a
 * one-shot command flag kept on ManagePlayer.
 */
package como89.FableCraft.Events;

import como89.FableCraft.Data.Data;
import como89.FableCraft.Data.MYSQL;
import como89.FableCraft.Data.ManagePlayer;
import como89.FableCraft.Data.Manager;
import como89.FableCraft.Data.objet.Particles;
import como89.FableCraft.FableCraft;
import como89.FableCraft.Permission;

import java.sql.SQLException;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class PlayerEvent implements Listener {

	
	@EventHandler
	public void onOpenChest(PlayerInteractEvent event){
		Block block = event.getClickedBlock();
		Player player = event.getPlayer();
		String players = player.getName();
		// A click on air gives a null block, so it is ignored.
		if (block != null){
			Location loc = block.getLocation();
			ManagePlayer manPlayer = Manager.getManagePlayer(players);
			// If the player has armed the AdChest command, the next right-clicked chest goes to
			// possessionCoffre instead of being opened; the flag is cleared first so the command
			// works only once.
			if(block.getType().equals(Material.CHEST) && event.getAction() == Action.RIGHT_CLICK_BLOCK && manPlayer.isCommandAdChest()) {
				manPlayer.setCommandAdChest(false);
				Manager.possessionCoffre(block, player, players);
			}else if (block.getType().equals(Material.CHEST) && event.getAction() == Action.RIGHT_CLICK_BLOCK){
				// With permission set, players holding "admin" never reach OuvrirCoffre. Without it,
				// everyone does.
				if (FableCraft.permission){
					if (!Permission.havePerm(player, "admin")){
						Manager.OuvrirCoffre(loc,players, player);
					}
				}else {
					Manager.OuvrirCoffre(loc,players, player);
				}
			}
		}
	}

	
	@EventHandler
	public void onPlayerDeath(PlayerDeathEvent event){

		Player playerVictim = event.getEntity();
		Player playerKiller = playerVictim.getKiller();

		// The instanceof test also rejects a null killer, so deaths not caused by a player are
		// skipped.
		if (playerKiller instanceof Player){

			// The branches are tested in order. Only a good killer with an evil victim gains
			// goodness. Every other combination adds one wickedness point, including an evil
			// killer of a victim who is not good and a good killer of a victim who is not evil.
			if (Manager.isMechant(playerKiller.getName()) && Manager.isBien(playerVictim.getName())){
				Manager.afficherMessage("You kill a good player, you earn one point of wickedness.", playerKiller);
				try {
					Manager.ajouterPointsMechancete(playerKiller.getName(), 1);
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}else if (Manager.isBien(playerKiller.getName()) && Manager.isMechant(playerVictim.getName())){
				Manager.afficherMessageBontee("You kill a bad player, you earn one point of goodness.", playerKiller);
				try {
					Manager.ajouterPointsBontee(playerKiller.getName(), 1);
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}else if (!Manager.isBien(playerKiller.getName()) && !Manager.isMechant(playerKiller.getName())){
				Manager.afficherMessage("You kill someone, you earn one point of wickedness.", playerKiller);
				try {
					Manager.ajouterPointsMechancete(playerKiller.getName(), 1);
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}else {
					Manager.afficherMessage("You kill a neutral or same rank player, you earn one point of wickedness.", playerKiller);
					try {
						Manager.ajouterPointsMechancete(playerKiller.getName(), 1);
					} catch (SQLException e) {
						e.printStackTrace();
					}
				}

			}
		}

	@EventHandler
	public void onJoinPlayer(PlayerJoinEvent event){

		String player = event.getPlayer().getName();

		// The three inserts sit in separate try blocks, so a failure in one is printed and the
		// later steps still run; the ManagePlayer can be added to the in-memory list even if the
		// database writes failed.
		if (!Manager.isPlayerExist(player)){
			try {
				MYSQL.insertPlayerPoint(player);
			} catch (SQLException e1) {
				e1.printStackTrace();
			}
			try {
				MYSQL.addPlayer(player);
			} catch (SQLException e) {
				e.printStackTrace();
			}
			try {
				Data.getListePlayer().add(new ManagePlayer(player));
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}

	}
	
	@EventHandler
	public void onQuitPlayer(PlayerQuitEvent event){
		
		String player = event.getPlayer().getName();
		Manager.savePoints(player);
		
	}

	@EventHandler
	public void onChatEvent(AsyncPlayerChatEvent event) {

		String prefix = event.getFormat();
		String newPrefix = prefix;
		Player player = event.getPlayer();

		String playerName = player.getName();
		// Good is checked before Evil, so a name for which both checks pass is tagged Good; the
		// tag goes in front of the existing format string rather than replacing it.
		if (Manager.isBien(playerName)){
			newPrefix = " Good "+prefix;
		}else if (Manager.isMechant(playerName)){
			newPrefix = " Evil "+prefix;
		}else {
			newPrefix = " Neutral "+prefix;
		}
		event.setFormat(newPrefix);
	}

	@EventHandler
	public void onMoveEvent(PlayerMoveEvent event) {

		if (FableCraft.particles) {
			Player player = event.getPlayer();

			Location from = event.getFrom();
			Location to = event.getTo();

			// Only a change of position shows particles; turning the head alone changes yaw or
			// pitch and is ignored.
			if (from.getX() != to.getX() || from.getY() != to.getY() || from.getZ() != to.getZ()) {
				try {
					Particles.playEffectOnPlayers(player);
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
