package org.bukkit;

import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitScheduler;

import server.Server;

/** Stand-in for the Bukkit API: the running server, reached from anywhere. */
public final class Bukkit {
  private static Server server;

  private Bukkit() {
  }

  public static void setServer(Server running) {
    server = running;
  }

  /** The online player of that name, ignoring case, else null. */
  public static Player getPlayer(String name) {
    return server.getPlayer(name);
  }

  public static BukkitScheduler getScheduler() {
    return server.getScheduler();
  }
}
