package org.bukkit.plugin;

/** Stand-in for the Bukkit API: a plug-in, as the scheduler takes it. */
public interface Plugin {
}
