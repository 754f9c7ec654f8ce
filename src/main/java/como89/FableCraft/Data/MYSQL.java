package como89.FableCraft.Data;

import como89.FableCraft.FableCraft;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;

/**
 * All methods share one static connection. In SQLite mode the constructor opens it once. In MySQL
 * mode each call replaces it with a fresh connection and closes it at the end.
 */
public class MYSQL{
	
	//Connection
	private static Connection con;
	
	public MYSQL(String setting) throws SQLException, ClassNotFoundException
	{
		// Loads the SQLite driver. con becomes the connection every static method uses.
		Class.forName("org.sqlite.JDBC");
		con = DriverManager.getConnection(setting);
	}
	
	//Quote a table name so it is always read as a single identifier
	private static String quoteIdentifier(String name)
	{
		// Doubles backticks inside the name, so a`b becomes `a``b` and a player name always forms
		// one identifier.
		return "`" + name.replace("`", "``") + "`";
	}
	
	public static boolean readDataChest(String playerName,Location locChest) throws SQLException
	{
		if(FableCraft.mysql)
		{
			//open the connection with mysql database.
			openDataBase();
		}
			// Positions are stored as text like "X:10 Y:64 Z:-3". Every method builds this same
			// string, so changing the format orphans saved rows.
			String chestPositionReal = "X:"+locChest.getBlockX()+" Y:"+locChest.getBlockY()+" Z:"+locChest.getBlockZ();
			boolean trouver = false;
			ResultSet rs = null;
			Statement stat = con.createStatement();
			// Each player has a table named after them. A missing table makes this query throw.
			String exe = "SELECT * FROM "+quoteIdentifier(playerName);
			rs = stat.executeQuery(exe);
			
			// Stops at the first matching row.
			while(rs.next() && !trouver){
				String chestPosition = rs.getString("chestPosition");
				if(chestPosition.equalsIgnoreCase(chestPositionReal))
				{
					//Trouver est a true alors la il peut detruire le bloc.
					trouver = true;
				}
			}
			if(FableCraft.mysql)
			{
				//close the connection with mysql database.
				closeDataBase();
			}
			return trouver;
	}
	
	public static boolean rechercherPosession(Location loc,String player)
	{
		try {
			if(FableCraft.mysql)
			{
				//open the connection with mysql database.
				openDataBase();
			}
			
			
			String chestPositionReal = "X:"+loc.getBlockX()+" Y:"+loc.getBlockY()+" Z:"+loc.getBlockZ();
			Statement st = con.createStatement();
			ResultSet rs =null;
			boolean existe = true;
			// Looks through the table of every player the server has seen and returns true at the
			// first one holding this position.
			for(OfflinePlayer TabPlayer : Bukkit.getOfflinePlayers())
			{
				player = TabPlayer.getName();
				existe = true;
				String sql = "SELECT * FROM "+quoteIdentifier(player);
				try {
					// A player without a table makes the query throw, and the error is caught
					// here.
					rs = st.executeQuery(sql);
				} catch (SQLException e) {
					
					existe= false;
				}
				if(existe)
				{
					while (rs.next()){
						String chestPosition = rs.getString("chestPosition");
						if(chestPosition.equalsIgnoreCase(chestPositionReal))
						{
							//Table trouve alors le coffre appartient au joueur.
							if(FableCraft.mysql)
							{
								//close the connection with mysql database.
								closeDataBase();
							}
							return true;
						}
					}
				}
			}
			
			if(FableCraft.mysql)
			{
				//close the connection with mysql database.
				closeDataBase();
			}
			return false;
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return false;
	}
	
	public static boolean rechercherPosessionComunity(Location loc)
	{
		try {
			if(FableCraft.mysql)
			{
				//open the connection with mysql database.
				openDataBase();
			}
			
			
			String chestPositionReal = "X:"+loc.getBlockX()+" Y:"+loc.getBlockY()+" Z:"+loc.getBlockZ();
			Statement st = con.createStatement();
			ResultSet rs =null;
			boolean existe = true;
			
			// A missing community table counts as not communal.
			String sql = "SELECT * FROM CHESTCOMUNITY";
			
			try {
				rs = st.executeQuery(sql);
			} catch (SQLException e) {
				existe= false;
			}
			if(existe)
			{
				while (rs.next()){
					String chestPosition = rs.getString("chestPosition");
					if(chestPosition.equalsIgnoreCase(chestPositionReal))
					{
						//Table trouve alors le coffre est communautaire.
						if(FableCraft.mysql)
						{
							//close the connection with mysql database.
							closeDataBase();
						}
						return true;
					}
				}
			}
			
			if(FableCraft.mysql)
			{
				//close the connection with mysql database.
				closeDataBase();
			}
			
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return false;
	}

	//Write file in mysql Database
	public static void writeDataChest(String playerName,Location locChest) throws SQLException
	{
		if(FableCraft.mysql)
		{
			//open the connection with mysql database.
			openDataBase();
		}
		String chestPositionReal = "X:"+locChest.getBlockX()+" Y:"+locChest.getBlockY()+" Z:"+locChest.getBlockZ();
		boolean trouver = false;
		Statement st = con.createStatement();
		ResultSet rs = null;
		// The row is only inserted when this position is not already in the player's table.
		String sql = "SELECT * FROM "+quoteIdentifier(playerName);
		
		rs = st.executeQuery(sql);
		while (rs.next() && !trouver) {
			String chestPosition = rs.getString("chestPosition");
			if(chestPosition.equalsIgnoreCase(chestPositionReal))
			{ 
				//Position trouvee alors rien a faire
				trouver = true;
			}
		}
		//La position n'existe pas alors on l'ajoute.
		if(!trouver)
		{
			// Written as ChestPosition. SQL column names are case-insensitive, so this is the same
			// chestPosition column.
			sql = "INSERT INTO "+quoteIdentifier(playerName)+"(ChestPosition) VALUES ('"+chestPositionReal+"')";
			st.executeUpdate(sql);
		}
		
		if(FableCraft.mysql)
		{
			//close the connection with mysql database.
			closeDataBase();
		}
		
	}
	
	public static void addPlayer(String playerName) throws SQLException
	{
		if(FableCraft.mysql)
		{
			//open the connection with mysql database.
			openDataBase();
		}
		Statement st = con.createStatement();
		// Any failure of this probe is taken to mean the table is missing and triggers the create
		// of a one-column table.
		String verf = "SELECT * FROM "+quoteIdentifier(playerName);
		String createTable = "CREATE TABLE "+quoteIdentifier(playerName)+"(chestPosition VARCHAR(254))";
		try
		{
			st.execute(verf);
		}
		catch(Exception ex)
		{
			//Table don't exist
			try
			{
				st.executeUpdate(createTable);
			}
			catch(Exception ey)
			{
				ey.printStackTrace();
			}
		}
		finally
		{
			st.close();
		}
		if(FableCraft.mysql)
		{
			//close the connection with mysql database.
			closeDataBase();
		}
	}
	
	
	//Permet d'etre sur de l'existance physique de la table CHESTCOMMUNITY
	public static void addChestComunityTable() throws SQLException
	{
		if(FableCraft.mysql)
		{
			//open the connection with mysql database.
			openDataBase();
		}
		Statement st = con.createStatement();
		// Same probe-then-create pattern as addPlayer, here for the shared community table.
		String verf = "SELECT * FROM  CHESTCOMUNITY";
		String createTable = "CREATE TABLE CHESTCOMUNITY (chestPosition VARCHAR(254))";
		try
		{
			st.execute(verf);
			
		}
		catch(Exception ex)
		{
			//Table don't exist
			try
			{
				st.executeUpdate(createTable);
			}
			catch(Exception ey)
			{
				ey.printStackTrace();
			}
		}
		finally
		{
			st.close();
		}
		if(FableCraft.mysql)
		{
			//close the connection with mysql database.
			closeDataBase();
		}
	}
	
	//delete file in mysql Database
		public static boolean removeDataChest(String playerName,Location locChest) throws SQLException
		{
			if(FableCraft.mysql)
			{
				//open the connection with mysql database.
				openDataBase();
			}
				String chestPositionReal = "X:"+locChest.getBlockX()+" Y:"+locChest.getBlockY()+" Z:"+locChest.getBlockZ();
				boolean trouver = false;
				Statement st = con.createStatement();
				ResultSet rs = null;
				String sql = "SELECT * FROM "+quoteIdentifier(playerName);

				rs = st.executeQuery(sql);
				while(rs.next() && !trouver){
					String chestPosition = rs.getString("chestPosition");
					if(chestPosition.equalsIgnoreCase(chestPositionReal))
					{
						trouver = true;
					}
				}
				if(trouver)
				{
					sql = "DELETE FROM "+quoteIdentifier(playerName)+" WHERE chestPosition = '" + chestPositionReal + "'";
					st.executeUpdate(sql);
				}
				
				boolean trouverMal = false;
				//Le joueur n'est pas proppiétaire de la boite
				if(!trouver)
				{
					//Recherche dans toutes les tables
					DatabaseMetaData dmd = con.getMetaData();
					// Lists every table in the current catalog.
					rs = dmd.getTables(con.getCatalog(), null, null, null);
					while(rs.next() && !trouverMal){
						
						for(int i = 0; i < rs.getMetaData().getColumnCount(); i++){
							String colonneName = rs.getMetaData().getColumnName(i+1);
							if(colonneName.equalsIgnoreCase("TABLE_NAME"))
							{
								String tableName = rs.getString(i+1);
								sql = "DELETE FROM "+quoteIdentifier(tableName)+" WHERE chestPosition = '" + chestPositionReal + "'";
								// The search stops at the first table where a row was removed. A
								// table without a chestPosition column, such as POINTS or SQLite's
								// own schema, makes the DELETE throw and is passed over.
								try {
									if(st.executeUpdate(sql) > 0)
									{
										trouverMal = true;
									}
								} catch (SQLException e) {
								}
							}
						}
					}
				}
				
			if(FableCraft.mysql)
			{
				//close the connection with mysql database.
				closeDataBase();
			}	
				
			return trouverMal;

		}
	
	
        /**
         * -1 marks the column to leave unchanged: pointMal -1 updates PointsBien, and pointBontee
         * -1 updates PointsMal. A player with no POINTS row is not written, so insertPlayerPoint
         * must run first.
         */
        public static void savePoints(String player,int pointBontee,int pointMal) throws SQLException
        {
        	if(FableCraft.mysql)
			{
				//open the connection with mysql database.
				openDataBase();
			}
        	Statement st = con.createStatement();
        	boolean trouver = false;
        	String sql = "SELECT * FROM POINTS";
        	ResultSet rs = null;
         
			rs = st.executeQuery(sql);
			while (rs.next() && !trouver) {
				String playerName = rs.getString("PlayerName");
				if (playerName.equalsIgnoreCase(player)) 
				{
					trouver = true;
				}
			}
			if (trouver)
			{
				PreparedStatement ps = null;
				if (pointMal == -1)
				{
					ps = con.prepareStatement("UPDATE POINTS SET PointsBien=? WHERE PlayerName=?");
					ps.setInt(1, pointBontee);
					ps.setString(2, player);
				} else if (pointBontee == -1) {
					ps = con.prepareStatement("UPDATE POINTS SET PointsMal=? WHERE PlayerName=?");
					ps.setInt(1, pointMal);
					ps.setString(2, player);
				}
				if (ps != null)
				{
					ps.executeUpdate();
					ps.close();
				} else {
					st.executeUpdate(sql);
				}
			}
			if (FableCraft.mysql)
			{
				//close the connection with mysql database.
				closeDataBase();
			}
        }
        
        /**
         * Returns -1 when the player has no row in POINTS. bien selects PointsBien, otherwise
         * PointsMal.
         */
        public static int getPoints(String player,boolean bien) throws SQLException
        {
        	if(FableCraft.mysql)
			{
				//open the connection with mysql database.
				openDataBase();
			}
        	Statement st = con.createStatement();
			boolean trouver = false;
        	int point = -1;
        	String sql = "SELECT * FROM POINTS";
        	ResultSet rs = null;
        	rs = st.executeQuery(sql);
			while(rs.next() && !trouver){
				String playerName = rs.getString("PlayerName");
				if(playerName.equalsIgnoreCase(player))
				{
					if(bien)
					{
						point = rs.getInt("PointsBien");
					}else {
						point = rs.getInt("PointsMal");
					}
				}
			}
			if(FableCraft.mysql)
			{
				//close the connection with mysql database.
				closeDataBase();
			}
			return point;
        }
        
        public static void insertPlayerPoint(String player) throws SQLException
        {
			if(FableCraft.mysql)
			{
				//open the connection with mysql database.
				openDataBase();
			}
			boolean trouver = false;
			Statement st = con.createStatement();
			ResultSet rs = null;
			String sql = "SELECT * FROM POINTS";
			
			rs = st.executeQuery(sql);
			while(rs.next() && !trouver){
				String playerName = rs.getString("PlayerName");
				if(playerName.equalsIgnoreCase(player))
				{
					//Joueur trouve
					trouver = true;
				}
			}
			if(!trouver)
			{
				//Le joueur n'existe pas alors on "insert" le nom
				PreparedStatement ps = con.prepareStatement("INSERT INTO POINTS (PlayerName,PointsBien,PointsMal) VALUES (?,?,?)");
				ps.setString(1, player);
				ps.setInt(2, 0);
				ps.setInt(3, 0);
				ps.executeUpdate();
				ps.close();
			}
			
			if(FableCraft.mysql)
			{
				//close the connection with mysql database.
				closeDataBase();
			}
        }
        
        public static void ajouterTablePoints() throws SQLException
        {
        	if(FableCraft.mysql)
			{
				//open the connection with mysql database.
				openDataBase();
			}
			Statement st = con.createStatement();
	       /*
	        * verf to make sure that the table doesn't already exist
	        */
	        String verf = "SELECT * FROM POINTS";
	        // In MySQL INTEGER(8) only sets a display width, and SQLite ignores it.
	        String createTable = "CREATE TABLE POINTS(PlayerName VARCHAR(254), PointsBien INTEGER(8), PointsMal INTEGER(8))";
	        
	        try
	        {
	        	st.execute(verf);
	        }
	        catch(Exception ex)
	        {
	        	//Table don't exist.
	        	try
	        	{
	        		st.executeUpdate(createTable);
	        	}
	        	catch(Exception ey)
	        	{
	        		ey.printStackTrace();
	        	}
	        }
	        finally
	        {
	        	// Close all.
	        	st.close();
	        }
	        if(FableCraft.mysql)
			{
				//close the connection with mysql database.
				closeDataBase();
			}
        }
        
        
        //Connexion to the database
    	public static void openDataBase() throws SQLException
    	{
    		
    		try {
				// A missing MySQL driver only prints a trace, after which getConnection throws.
				Class.forName("com.mysql.jdbc.Driver");
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
    		String connect = "jdbc:mysql://"+FableCraft.Connexion.nomHote+":"+FableCraft.Connexion.Port+"/"+FableCraft.Connexion.BaseName;
    		con = DriverManager.getConnection(connect, FableCraft.Connexion.userName, FableCraft.Connexion.password);
    	}
    	//close Connexion
    	public static void closeDataBase() throws SQLException
    	{
    		// In SQLite mode this closes the session connection, so it is only reached from
    		// onDisable.
    		con.close();
    	}
}
