/*
 * Awards goodness points for killing monsters. Kills are counted per player on the ManagePlayer
 * object, and points are paid out through Manager each time the count reaches a configured
 * threshold.
 */
package como89.FableCraft.Events;

import como89.FableCraft.Data.ManagePlayer;
import como89.FableCraft.Data.Manager;
import como89.FableCraft.FableCraft;

import java.sql.SQLException;

import org.bukkit.ChatColor;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Monster;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;

public class EntityEvent implements Listener{
	
	@EventHandler
	public void onkillEntity(EntityDeathEvent event){
		
		LivingEntity entity = event.getEntity();
		Player player = entity.getKiller();
		
		if (entity instanceof Monster){
			// A monster that was not killed by a player has a null killer and counts for nothing.
			if (player != null){
				ManagePlayer manPlayer = Manager.getManagePlayer(player.getName());
				if (FableCraft.Seuil){
					manPlayer.addNbMobTue(1);
					// With FableCraft.Seuil on, the payout is the value getNbSeuil returns after
					// addSeuil(1), so it can grow with each completed batch; for example, if it
					// returns 3 when the tenth kill of a batch of 10 arrives, three points are
					// awarded and the counter restarts.
					if (manPlayer.getNbMobTue() >= FableCraft.nbMobAvecSeuil){
						manPlayer.returnDefaultMobTue();
						manPlayer.addSeuil(1);
						player.sendMessage(ChatColor.GREEN+"You just won "+manPlayer.getNbSeuil()+" point (s) of goodness killing "+FableCraft.nbMobAvecSeuil+" monster.");
						try {
							Manager.ajouterPointsBontee(player.getName(), manPlayer.getNbSeuil());
						} catch (SQLException e) {
							e.printStackTrace();
						}
					}
				}else {
					manPlayer.addNbMobTue(1);
					if (manPlayer.getNbMobTue() >= FableCraft.nbMobSansSeuil){
						manPlayer.returnDefaultMobTue();
						player.sendMessage(ChatColor.GREEN+"You just won one point of goodness killing "+FableCraft.nbMobSansSeuil+" monster.");
						try {
							Manager.ajouterPointsBontee(player.getName(), 1);
						} catch (SQLException e) {
							e.printStackTrace();
						}
					}
				}	
			}
		}
	}
}
