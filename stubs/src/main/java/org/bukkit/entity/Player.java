package org.bukkit.entity;

import org.bukkit.command.CommandSender;

/** Stand-in for the Bukkit API: a player on the server. */
public interface Player extends CommandSender {
  String getName();

  boolean hasPermission(String permission);

  void setHealth(double health);

  void setFoodLevel(int foodLevel);

  boolean isDead();

  boolean isOnline();
}
