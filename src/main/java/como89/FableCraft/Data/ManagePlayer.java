/*
 * Keeps one player's session state: two chest-command flags, a kill counter, a threshold counter,
 * and good and bad point totals. Flags and counters start at false and zero. Both point totals are
 * loaded from MYSQL.getPoints, where true selects good points and false selects bad. The counters
 * change only through their add methods, except nbMobTue, which returnDefaultMobTue resets to
 * zero.
 */
package como89.FableCraft.Data;

import java.sql.SQLException;

public class ManagePlayer {

	private String playerName;
	private boolean commandAdChest;
	private boolean commandComunityChest;
	private int nbMobTue;
	private int nbSeuil;

	private int pointBien;
	private int pointMal;
	
	public ManagePlayer(String playerName) throws SQLException
	{
		this.playerName = playerName;
		//basic command to put everything to false.
		this.commandAdChest = false;
		this.commandComunityChest = false;
		
		nbMobTue = 0;
		
		this.nbSeuil = 0;
		
		// These are two separate queries; an SQLException from either escapes the constructor, so
		// no instance is created.
		pointBien = MYSQL.getPoints(playerName,true);
		pointMal = MYSQL.getPoints(playerName, false);
	}
	
	public String getPlayerName()
	{
		return playerName;
	}
	
	public boolean isCommandAdChest()
	{
		return commandAdChest;
	}
	
	public boolean isCommandComunityChest()
	{
		return commandComunityChest;
	}
	
	public void setCommandComunityChest(boolean comunityChest)
	{
		commandComunityChest = comunityChest;
	}
	
	public void setCommandAdChest(boolean adChest)
	{
		commandAdChest = adChest;
	}
	
	public int getNbMobTue()
	{
		return nbMobTue;
	}
	
	public void addNbMobTue(int nbMob)
	{
		nbMobTue += nbMob;
	}
	
	public void returnDefaultMobTue()
	{
		nbMobTue = 0;
	}
	
	public int getNbSeuil()
	{
		return nbSeuil;
	}
	
	public void addSeuil(int seuil)
	{
		nbSeuil += seuil;
	}
	
	public int getPointBien()
	{
		return pointBien;
	}
	
	public int getPointMal()
	{
		return pointMal;
	}
	
	/**
	 * Package-private, so only classes in this package, such as Manager, can change the totals;
	 * the new value is held only in this object.
	 */
	void setPointBien(int point)
	{
		this.pointBien = point;
	}
	
	void setPointMal(int point)
	{
		this.pointMal = point;
	}
}
