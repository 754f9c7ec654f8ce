/*
 * Handles the player command fc with a single argument. "own" calls Manager.changeAdCommand and
 * asks the player to select a chest. "com" sets the community-chest flag on the player's
 * ManagePlayer. When FableCraft.permission is on, each subcommand needs its fc.chest node or
 * operator status.
 */
package como89.FableCraft;

import como89.FableCraft.Data.ManagePlayer;
import como89.FableCraft.Data.Manager;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandPlayer implements CommandExecutor{

	@Override
	public boolean onCommand(CommandSender sender, Command cmd,
			String labelCommand, String[] args) {
		if(sender instanceof Player)
		{
			Player player = (Player)sender;
			String playerName = player.getName();
			//Commande Player
			if(labelCommand.equals("fc") && args.length == 1)
			{
				if(args[0].equalsIgnoreCase("own"))
				{
					//Permission
					if(FableCraft.permission)
					{
						// Operators pass even without the node; a refusal still returns true, so
						// no usage text is shown.
						if(!Permission.havePerm(player,"own") && !player.isOp())
						{
							player.sendMessage(ChatColor.RED + "You do not have permission to do this command.");
							return true;
						}
					}
					Manager.changeAdCommand(playerName, true);
					player.sendMessage(ChatColor.GREEN + "Now select the chest you want it to be to you.");
					return true;
				}else if(args[0].equalsIgnoreCase("com"))
				{
					//Permission
					if(FableCraft.permission)
					{
						if(!Permission.havePerm(player,"com") && !player.isOp())
						{
							player.sendMessage(ChatColor.RED + "You do not have permission to do this command.");
							return true;
						}
					}
					ManagePlayer mgP = Manager.getManagePlayer(playerName);
					mgP.setCommandComunityChest(true);
					player.sendMessage(ChatColor.GREEN + "You can add or remove community chest.");
					return true;
				}
				
			}
			
		}
		// Returning false for console senders, other labels or another argument count makes Bukkit
		// print the command's usage.
		return false;
	}


}
