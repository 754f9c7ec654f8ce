/*
 * Repeating-task body that runs once for each online player. It plays a flame effect when bad
 * points exceed good, a step-sound effect when good points exceed bad, and nothing on a tie. An
 * SQLException for one player is printed and the loop moves on to the next.
 */
package como89.FableCraft.Data.objet;

import como89.FableCraft.Data.Manager;

import java.sql.SQLException;

import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class Particles extends BukkitRunnable{

	@Override
	public void run() {
		for(Player player : Bukkit.getOnlinePlayers())
		{
			try {
				playEffectOnPlayers(player);
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}

	public static void playEffectOnPlayers(Player player) throws SQLException
	{
		if(Manager.isMechant(player.getName()))
		{
			World world = player.getWorld();
			world.playEffect(player.getLocation(), Effect.MOBSPAWNER_FLAMES, 0);
		}else if(Manager.isBien(player.getName()))
		{
			World world = player.getWorld();
			world.playEffect(player.getLocation(), Effect.STEP_SOUND, 41);

		}
	}
}
