// Stand-in for the Bukkit API (not to be had here): only what the plug-in calls.
package org.bukkit.entity;

public class Monster extends LivingEntity {
}
