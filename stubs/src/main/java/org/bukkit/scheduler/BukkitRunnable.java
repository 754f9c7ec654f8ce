// Stand-in for the Bukkit API (not to be had here): only what the plug-in calls.
package org.bukkit.scheduler;

public abstract class BukkitRunnable implements Runnable {
}
