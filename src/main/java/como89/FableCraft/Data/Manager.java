/*
 * Static helpers that tie chest events and player alignment to storage and to the in-memory player
 * list. Placing, opening and destroying a chest forward to Files.ManagerFichier. Ownership claims
 * query MYSQL for community and personal ownership and can write both halves of a double chest.
 * Point lookups and the good/evil tests find a ManagePlayer in Data.getListePlayer, so the named
 * player must already be in that list.
 */
package como89.FableCraft.Data;

import java.sql.SQLException;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.Chest;
import org.bukkit.block.DoubleChest;
import org.bukkit.entity.Player;
import org.bukkit.inventory.InventoryHolder;

public class Manager {
	
	
	/**
	 * Forwards with flags true and false plus the acting Player; detruireCoffre makes the same
	 * call but passes null in place of the Player.
	 */
	public static void PoserCoffre(Location loc, String player, Player players)
	{
		try {
			Files.ManagerFichier(player, loc, true, false, players);
		} catch (SQLException e) {
			afficherMessage("An error has occurred on the plugin, please look at your logs, thank you!",players);
			e.printStackTrace();
		}
	}
    
	/**
	 * Community variant: passes an empty player name and sets the fourth argument to true.
	 */
	public static void PoserCoffreComunity(Location loc,Player players)
	{
		try {
			Files.ManagerFichier("", loc, true, true, players);
		} catch (SQLException e) {
			afficherMessage("An error has occurred on the plugin, please look at your logs, thank you!",players);
			e.printStackTrace();
		}
	}
	
	public static void OuvrirCoffre(Location loc, String player,Player players)
	{
		try {
			// Locations recorded as community chests are skipped, so ManagerFichier is reached
			// only for non-community chests.
			if(!MYSQL.rechercherPosessionComunity(loc))
			{
				Files.ManagerFichier(player, loc, false, false, players);
			}
		} catch (SQLException e) {
			afficherMessage("An error has occurred on the plugin, please look at your logs, thank you!",players);
			e.printStackTrace();
		}
	}
	
	public static void detruireCoffre(Location loc,Player players,String player)
	{
		try {
			Files.ManagerFichier(player, loc, true, false,null);
		} catch (SQLException e) {
			afficherMessage("An error has occurred on the plugin, please look at your logs, thank you!",players);
			e.printStackTrace();
		}
	}
	
	public static void detruireCoffreComunity(Location loc,Player players,String player)
	{
		try {
			Files.ManagerFichier(player, loc, true, true,null);
		} catch (SQLException e) {
			afficherMessage("An error has occurred on the plugin, please look at your logs, thank you!",players);
			e.printStackTrace();
		}
	}
	
	public static void possessionCoffre(Block block, Player players, String player)
	{
		// The cast assumes the block state is a Chest; any other block throws ClassCastException
		// before the try is entered.
		Chest chest = (Chest) block.getState();
		try {
			// Order matters: the community check runs first, then a double-chest claim, then a
			// single-chest claim. The final refusal runs only when rechercherPosession returns
			// true for the clicked block.
			if(!MYSQL.rechercherPosessionComunity(block.getLocation()))
			{
				// isDoubleChest needs an adjacent chest, a DoubleChest holder, and that neighbour
				// not recorded for this player. If it is false but the block is unclaimed, only
				// this block is written.
				if(!MYSQL.rechercherPosession(block.getLocation(), player) && isDoubleChest(chest,block,player))
				{
					Block blockChest = obtenirCoffre(block);
					if(blockChest != null)
					{
						MYSQL.writeDataChest(player, block.getLocation());
						 MYSQL.writeDataChest(player, blockChest.getLocation());
						 afficherMessageBontee("This Doublechest belongs to you now!",players);
					}
				}else if(!MYSQL.rechercherPosession(block.getLocation(), player))
				{
					MYSQL.writeDataChest(player, block.getLocation());
					afficherMessageBontee("This chest belongs to you now!",players);
				}
				else afficherMessage("This chest already has an owner.",players);
			}else afficherMessage("This chest is a community chest. You can't had it to your own chest.",players);
		} catch (SQLException e) {
			afficherMessage("An error has occurred on the plugin, please look at your logs, thank you!",players);
			e.printStackTrace();
		}
	}
	
	public static void ajouterPointsBontee(String player, int point) throws SQLException
	{
		int pointTotal = 0;
		// A total of -1 is a sentinel that leaves points unchanged. Otherwise, for example, 10
		// existing plus 5 gives 15, which is stored only on the in-memory ManagePlayer until
		// savePoints writes it.
		if((pointTotal = getPointBien(player)) != -1)
		{
			pointTotal += point;
			ManagePlayer manPlayer = getManagePlayer(player);
			manPlayer.setPointBien(pointTotal);
		}
	}
	
	public static void ajouterPointsMechancete(String player, int point) throws SQLException
	{
		int pointTotal = 0;
		if((pointTotal = getPointMal(player))!= -1)
		{
			pointTotal += point;
			ManagePlayer manPlayer = getManagePlayer(player);
			manPlayer.setPointMal(pointTotal);
		}
	}
	
	public static void savePoints(String player) 
	{
		int pointBien = getPointBien(player);
		int pointMal = getPointMal(player);
		try {
			// Two writes, bad points then good, each passing -1 in the slot it is not saving. A
			// failure is only printed, and a failure on the first write skips the second.
			MYSQL.savePoints(player, -1, pointMal);
			MYSQL.savePoints(player, pointBien, -1);
		} catch (SQLException e1) {
			e1.printStackTrace();
		}
	}
	
	/**
	 * Returns true for any single chest. A double chest returns true only when checkPosition finds
	 * an adjacent chest recorded for the player; with no such neighbour, or when the lookup
	 * throws, it yields false.
	 */
	public static boolean verificationDoubleChest(String player, Chest chest,Block block) 
	{
		InventoryHolder holder = chest.getInventory().getHolder();
	    try {
			if(checkPosition(block, player) && holder instanceof DoubleChest)
			{
				return true;
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		if(!(holder instanceof DoubleChest))
		{
			return true;
		}
		return false;
	}
	
	/**
	 * True only when an adjacent chest exists, the holder is a DoubleChest, and that neighbour is
	 * not recorded for the player; an SQL failure yields false.
	 */
	private static boolean isDoubleChest(Chest chest, Block block,String player)
	{
		InventoryHolder holder = chest.getInventory().getHolder();
		
		try {
			Block blockChest = null;
			if((blockChest = obtenirCoffre(block)) != null)
			{
				if(holder instanceof DoubleChest && !MYSQL.rechercherPosession(blockChest.getLocation(), player))
				{
					return true;
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
			return false;
		}
		return false;
	}
	
	public static void poserCoffre(Block block, Player players)
	{
		 // Scans every offline player the server knows and registers the block for the first one
		 // who owns an adjacent chest, then returns. A lookup error for one player is printed and
		 // the scan continues.
		 for(OfflinePlayer player: Bukkit.getOfflinePlayers()){
	        	try {
					if(checkPosition(block, player.getName()))
					{
						PoserCoffre(block.getLocation(),player.getName(),players);
						return;
					}
				} catch (SQLException e) {
					e.printStackTrace();
				}
	     }
	}
	
	//checks whether one of the adjacent chests belongs to the player.
    private static boolean checkPosition(Block block, String player) throws SQLException
    {
    	// Only the four horizontal neighbours are checked, in east, north, south, west order, and
    	// a neighbour that is not a chest is never queried.
    	Block eastBlock = block.getRelative(BlockFace.EAST, 1);
    	Block northBlock = block.getRelative(BlockFace.NORTH, 1);
    	Block southBlock = block.getRelative(BlockFace.SOUTH, 1);
    	Block westBlock = block.getRelative(BlockFace.WEST, 1);


    	if(eastBlock.getType() == Material.CHEST)
        {	  
        	 if(MYSQL.readDataChest(player, eastBlock.getLocation()))
        	 {
        		return true;
        	  }
        }
    	if(northBlock.getType() == Material.CHEST)
        {	  
        	 if(MYSQL.readDataChest(player,northBlock.getLocation()))
        	 {
        		return true;
        	  }
        }
    	if(southBlock.getType() == Material.CHEST)
    	{
    	      if(MYSQL.readDataChest(player, southBlock.getLocation()))
    	      {
    	    	  return true;
    	     }
    	}
    	if(westBlock.getType() == Material.CHEST)
    	{
    	      if(MYSQL.readDataChest(player, westBlock.getLocation()))
    	      {
    	    	  return true;
    	     }
    	}
    	return false;
    }
    
    /**
     * Returns the first chest among the horizontal neighbours, in the same east, north, south,
     * west order, with no ownership check, or null if none is a chest.
     */
    private static Block obtenirCoffre(Block block) throws SQLException
    {
    	Block eastBlock = block.getRelative(BlockFace.EAST, 1);
    	Block northBlock = block.getRelative(BlockFace.NORTH, 1);
    	Block southBlock = block.getRelative(BlockFace.SOUTH, 1);
    	Block westBlock = block.getRelative(BlockFace.WEST, 1);


    	if(eastBlock.getType() == Material.CHEST)
        {	  
        	 return eastBlock;
        }
    	if(northBlock.getType() == Material.CHEST)
        {	  
        	 return northBlock;
        }
    	if(southBlock.getType() == Material.CHEST)
    	{
    	      return southBlock;
    	}
    	if(westBlock.getType() == Material.CHEST)
    	{
    	      return westBlock;
    	}
    	return null;
    }
    
    //messages
    public static void afficherMessage(String message, Player player)
    {
    	player.sendMessage(ChatColor.RED + message);
    }
    
    public static void changeAdCommand(String playerName, boolean adChest)
    {   	
    	// Exact, case-sensitive name match; only the first match changes, and an unknown name is
    	// silently ignored.
    	for(ManagePlayer manPlayer : Data.getListePlayer())
    	{
    		if(manPlayer.getPlayerName().equals(playerName))
    		{
    			manPlayer.setCommandAdChest(adChest);
    			break;
    		}
    	}
    }
    
    public static boolean isPlayerExist(String playerName)
    {
    	for(ManagePlayer manPlayer : Data.getListePlayer())
    	{
    		if(manPlayer.getPlayerName().equals(playerName))
    		{
    			return true;
    		}
    	}
    	return false;
    }
    
    /**
     * Unlike changeAdCommand and isPlayerExist, this match ignores case; it returns null when no
     * entry matches.
     */
    public static ManagePlayer getManagePlayer(String playerName)
    {
    	for(ManagePlayer manPlayer : Data.getListePlayer())
    	{
    		if(manPlayer.getPlayerName().equalsIgnoreCase(playerName))
    		{
    			return manPlayer;
    		}
    	}
    	return null;
    }
    
    private static int getPointBien(String playerName)
    {
    	// getManagePlayer may return null, so callers must pass only names already in the player
    	// list.
    	ManagePlayer manPlayer = getManagePlayer(playerName);
		return manPlayer.getPointBien();
    }
    
    private static int getPointMal(String playerName)
    {
    	ManagePlayer manPlayer = getManagePlayer(playerName);
		return manPlayer.getPointMal();
    }
    
    public static boolean isMechant(String playerName)
    {
    	// The comparison is strict: equal totals, for example 5 and 5, make both isMechant and
    	// isBien false.
    	if(getPointMal(playerName) > getPointBien(playerName))
    	{
    		return true;
    	}
    	return false;
    }
    
    public static boolean isBien(String player)
    {
    	if(getPointBien(player) > getPointMal(player)) return true;
    	return false;
    }
    
    public static void afficherMessageBontee(String message, Player player)
    {
    	player.sendMessage(ChatColor.GREEN + message);
    }


}
