/*
 * Plugin entry point. On enable it creates the data folder and reads config.yml into static flags,
 * then links Vault permissions if asked. It opens either MySQL, where each MYSQL call connects and
 * disconnects itself, or a single SQLite connection. It then makes sure the POINTS and
 * CHESTCOMUNITY tables exist and registers the listeners, the particle task and the fc/fcs
 * executors. The static fields are the shared state read by the commands and the data classes. On
 * disable only the SQLite connection needs closing.
 */
package como89.FableCraft;

import como89.FableCraft.Data.MYSQL;
import como89.FableCraft.Data.objet.Particles;
import como89.FableCraft.Events.BlockEvent;
import como89.FableCraft.Events.EntityEvent;
import como89.FableCraft.Events.PlayerEvent;

import java.io.File;
import java.sql.SQLException;
import java.util.logging.Logger;

import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

public class FableCraft extends JavaPlugin {

	static Logger log;
	PluginDescriptionFile PdfFile;
	PluginDescriptionFile pdfFileVault;
	/**
	 * Vault permission service; stays null unless Vault is installed, permission is enabled and a
	 * provider is registered.
	 */
	public static net.milkbowl.vault.permission.Permission perm;
	
	//
	//Connexion Variable
	//
	public static class Connexion{
		/**
		 * Filled from config.yml by getInfoConfig and read by MYSQL.openDataBase to build the
		 * jdbc:mysql URL and log in.
		 */
		public static String nomHote, Port, userName, password, BaseName;
	}
	//Permission OK or NOT OK
	public static boolean permission = false, mysql = false, Seuil = false;
	/**
	 * These initial values stay in effect only when config.yml did not exist at enable; otherwise
	 * getInfoConfig overwrites them.
	 */
	public static int nbMobSansSeuil = 10, nbMobAvecSeuil = 10;
	//Particles OK or NOT OK
	public static boolean particles = false;
	
	
	//
	//Enable Fonction
	//
	
	public void onEnable() {
		//Create folder
		File DossierJoueur = new File("plugins/FableCraft/Data");
		File fileConfig = new File("plugins/FableCraft/config.yml");
		File dataBase = new File("plugins/FableCraft/Data/data.db");
		
		// make folder if they are not exist...
		DossierJoueur.mkdirs();
		// Recuperation de la vue du serveur
		log = getServer().getLogger(); 
		PdfFile = this.getDescription();
		LogInfo("Loading FableCraft...",PdfFile);
		
		// save the configuration file if it is not create...
		if(!fileConfig.exists())
		{
			// On first run the default config is written but not read, so the field defaults above
			// (MySQL off, permissions off) apply until the next enable.
			this.saveDefaultConfig();
		}else 
		{
			 getInfoConfig();
		 }
		
		//
		//CONNEXION VAULT
		//
		Plugin vault = this.getServer().getPluginManager().getPlugin("Vault");
		// Vault is optional; without it pdfFileVault is null and the permission link is skipped.
		pdfFileVault = vault != null ? vault.getDescription() : null;
		if(pdfFileVault != null)
		{
			if(permission)
			{
				if(enablePermission())
				{
					LogInfo("Link Vault Complete!", PdfFile);
				}
			}
		}
		//
		//End Vault
		//
		
		//Mysql Connexion
		//True if on and false if is off
		if(mysql)
		{
			LogInfo("MYSQL connection enable!",PdfFile);
			//Creer la table si besoin.
			try {
				MYSQL.ajouterTablePoints();
				MYSQL.addChestComunityTable();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}else 
		{
			
			// A new SQLite file gets both tables created; an existing file only has CHESTCOMUNITY
			// checked, so POINTS is expected to be there already.
			if(!dataBase.exists())
			{
				//Create SQL DataBase.
				DataBase("jdbc:sqlite:plugins/FableCraft/Data/data.db",false);
				//Creer la table si besoin.
				try {
					MYSQL.ajouterTablePoints();
					MYSQL.addChestComunityTable();
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
			else 
			{
				//load SQL DataBase.
				DataBase("jdbc:sqlite:plugins/FableCraft/Data/data.db",true);
				try {
					MYSQL.addChestComunityTable();
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
			
		}
		
		//Enable Event
				getServer().getPluginManager().registerEvents(new BlockEvent(), this);
				getServer().getPluginManager().registerEvents(new PlayerEvent(), this);
				getServer().getPluginManager().registerEvents(new EntityEvent(), this);
				
		//verification if particles is true.		
		if(particles)
		{
			LogInfo("Particles activate!", PdfFile);
			// Runs Particles on the main thread at once and then every 100 ticks, which is 5
			// seconds at 20 ticks per second.
			getServer().getScheduler().scheduleSyncRepeatingTask(this, new Particles(), 0, 100);
		}
				
		getCommand("fc").setExecutor(new CommandPlayer());
		getCommand("fcs").setExecutor(new CommandServer());
		
		//End load fableCraft
		LogInfo("Loading FableCraft complete!", PdfFile);
		LogInfo("is enable!", PdfFile);
		LogInfoAuthor("The Author: ", PdfFile);
		LogInfoVersion("Version: ", PdfFile);
	}
	
	
	private boolean enablePermission()
    {
        RegisteredServiceProvider<net.milkbowl.vault.permission.Permission> permissionProvider = getServer().getServicesManager().getRegistration(net.milkbowl.vault.permission.Permission.class);
        if (permissionProvider != null) {
            perm = permissionProvider.getProvider();
        }
        // True only when a registered provider returned a non-null service.
        return (perm != null);
    }

	public void onDisable() {
		//Mysql Connexion
		
		if(!mysql)
		{
			//Close SQL DataBase.
			LogInfo("Closing SQL DataBase...", PdfFile);
			try {
				// The SQLite connection opened by the MYSQL constructor stays open for the
				// plugin's whole lifetime and is closed only here.
				MYSQL.closeDataBase();
			} catch (SQLException e) {
				e.printStackTrace();
			}
			LogInfo("SQL DataBase is close!", PdfFile);
		}else
		{
			LogInfo("Closing MYSQL Database connection...", PdfFile);
			LogInfo("MYSQL DataBase connection is close!", PdfFile);
		}
		
		
		//AFFICHE OUT
		LogInfo("is disable!", PdfFile);
	}
	
	// *****************************
	// Fonction perso
	// *****************************
	
	//Fonction Debug
	private void LogInfo(String msg,PluginDescriptionFile pdfFiles)
	{
		log.info("["+ pdfFiles.getName()+ "] "+msg);
	}
	private void LogInfoAuthor(String msg,PluginDescriptionFile pdfFiles)
	{
		log.info("["+ pdfFiles.getName()+ "] "+msg+pdfFiles.getAuthors());
	}
	private void LogInfoVersion(String msg,PluginDescriptionFile pdfFiles)
	{
		log.info("["+ pdfFiles.getName()+ "] "+msg+pdfFiles.getVersion());
	}
	
	//Fonction Config
	private void getInfoConfig()
	{
		// Bukkit returns false or 0 for a missing key, so an incomplete config turns those options
		// off.
		permission = getConfig().getBoolean("Permission");
		mysql = getConfig().getBoolean("Mysql");
		Seuil = getConfig().getBoolean("Seuil");
		nbMobAvecSeuil = getConfig().getInt("NbMobAvecSeuil");
		nbMobSansSeuil = getConfig().getInt("NbMobSansSeuil");
		particles = getConfig().getBoolean("Particles");
		
		//Recuperation des infor Mysql
		Connexion.nomHote = getConfig().getString("Hote");
		Connexion.Port = getConfig().getString("Port");
		Connexion.userName = getConfig().getString("UserName");
		Connexion.password = getConfig().getString("Password");
		Connexion.BaseName = getConfig().getString("BaseName");
	}
	
	//Fonction DataBase
	private void DataBase(String sens,boolean load)
	{
		// Both branches open the same SQLite connection; load only changes the log text, since the
		// SQLite driver creates the file when it is missing.
		if(!load)
		{
			//Repertoire to save the database
			LogInfo("Create SQL DataBase...", PdfFile);
			try {
				new MYSQL(sens);
				LogInfo("SQL DataBase is create!", PdfFile);
			} catch (SQLException e) {
				e.printStackTrace();
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		}else 
		{
			//Repertoire to save the database
			LogInfo("Loading SQL DataBase...", PdfFile);
			try {
				new MYSQL(sens);
				LogInfo("SQL DataBase is load!", PdfFile);
			} catch (SQLException e) {
				e.printStackTrace();
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		}
	}
	
	
	// *****************************
	// Fin Fonction perso
	// *****************************

}
