package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

/** Stand-in for the Bukkit API: runs tasks on the server's clock, 20 ticks to a second. */
public interface BukkitScheduler {
  /** Runs the task once the clock has advanced delay ticks; gives the task's id. */
  int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay);
}
