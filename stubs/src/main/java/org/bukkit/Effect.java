// Stand-in for the Bukkit API (not to be had here): only what the plug-in calls.
package org.bukkit;

public enum Effect {
	MOBSPAWNER_FLAMES, STEP_SOUND
}
