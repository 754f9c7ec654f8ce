/*
 * Checks a player against the Vault permission node fc.chest.<perm>.
 */
package como89.FableCraft;

import org.bukkit.entity.Player;

public class Permission {
	
	public static boolean havePerm(Player player,String perm) {
		if(FableCraft.perm.has(player,"fc.chest."+perm))
		{
			return true;
		}else 
		{
			return false;
		}
			
	}

}
