/*
 * Handles the console-only command fcs <action> <player>. It adds one goodness or one wickedness
 * point to an online player through Manager, then tells that player. Players who try it get a
 * refusal message.
 */
package como89.FableCraft;

import como89.FableCraft.Data.Manager;

import java.sql.SQLException;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandServer implements CommandExecutor{

	@Override
	public boolean onCommand(CommandSender sender, Command cmd,
			String labelCommand, String[] args) {
		if(sender instanceof Player)
		{
			Player player = (Player)sender;
			player.sendMessage(ChatColor.RED + "Refused players command");
			return true;
		}else if(labelCommand.equals("fcs") && args.length == 2)
		{
			Player player = null;
			// The target must be online under that exact name; otherwise the command falls through
			// to false.
			if((player = Bukkit.getPlayerExact(args[1])) != null)
			{
				if(args[0].equalsIgnoreCase("addPointBontee"))
				{
					try {
						Manager.ajouterPointsBontee(args[1], 1);
					} catch (SQLException e) {
						e.printStackTrace();
						return false;
					}
					player.sendMessage(ChatColor.GREEN + "You have received from the server 1 point of goodness");
					return true;
				}else if(args[0].equalsIgnoreCase("addPointMechant")){
					try {
						Manager.ajouterPointsMechancete(args[1], 1);
					} catch (SQLException e) {
						e.printStackTrace();
						return false;
					}
					player.sendMessage(ChatColor.RED + "You have received from the server one point wickedness");
					return true;
				}
			}
		}
		return false;
	}

}
