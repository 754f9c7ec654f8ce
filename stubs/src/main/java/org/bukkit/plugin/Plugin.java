// Stand-in for the Bukkit API (not to be had here): only what the plug-in calls.
package org.bukkit.plugin;

public class Plugin {
	protected PluginDescriptionFile description;

	protected Plugin() {
	}

	public Plugin(PluginDescriptionFile description) {
		this.description = description;
	}

	public PluginDescriptionFile getDescription() {
		return description;
	}
}
