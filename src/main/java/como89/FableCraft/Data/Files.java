package como89.FableCraft.Data;

import java.sql.SQLException;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;

public class Files {
	
	//ManagerFichier Permet de Faire les execution dans les fichiers
	static void ManagerFichier(String player,Location loc,boolean ecriture,boolean comunityChest,Player players) throws SQLException{
		
		if(!ecriture)
		{
			if(!LectureSql(loc, player))
			{
				// Opening a chest that is neither the player's own nor communal costs one
				// wickedness point.
				if(!comunityChest)
				{
					Manager.afficherMessage("You open a chest to someone else, you earn one point of wickedness.", players);
					Manager.ajouterPointsMechancete(player, 1);
				}
			}
				
		}else
		{
			//Check if someone try to change block container
			if(ecriture && players == null)
			{
				if(!comunityChest)
				{
					// True only when the chest was removed from a table other than the breaker's
					// own, which is what earns the point.
					if(enleverDonnee(player, loc))
					{
						// players is null on this path, so it is looked up again by exact name for
						// the message.
						players = Bukkit.getPlayerExact(player);
						Manager.afficherMessage("You destroyed a chest that does not belong to you, you earn a point of wickedness.", players);
						Manager.ajouterPointsMechancete(player, 1);
					}
				}else{
					//On peut enlever si on se base sur le nom de la table
					if(enleverDonnee("CHESTCOMUNITY", loc))
					{
						players = Bukkit.getPlayerExact(player);
						Manager.afficherMessage("You destroyed a chest that does not belong to you, you earn a point of wickedness.", players);
						Manager.ajouterPointsMechancete(player, 1);
					}
				}

				
			}else //If a player add/create a chest
			{
				if(!comunityChest){
					EcritureSql(loc, player);
				}else {
					EcritureComunity(loc);
				}
				
			}
			
		}
	}
	
	//Check if a player owns the chest at this location: true if the chest is the player's, false otherwise
	private static boolean LectureSql(Location loc,String PlayerName) throws SQLException
	{
		if(MYSQL.readDataChest(PlayerName, loc)){
			return true;
		}else{
			return false;
		}
	}
	
	

	
	//Save the chest location for the selected player
	private static void EcritureSql(Location loc,String PlayerName) throws SQLException
	{
		MYSQL.writeDataChest(PlayerName, loc);

	}
	
	//Add the chest to community ok
	private static void EcritureComunity(Location loc) throws SQLException
	{
		MYSQL.writeDataChest("CHESTCOMUNITY", loc);
	}
	

	//Remove the chest location; true if it was removed from a table other than the player's
	private static boolean enleverDonnee(String playerName,Location locChest)
	{
		try {
			if(!MYSQL.removeDataChest(playerName, locChest)){
				return false;
			}else {
				return true;
			}
		} catch (SQLException e) {
			// A failed removal counts as not found, so no point is given.
			e.printStackTrace();
			return false;
		}
	}
	
}
