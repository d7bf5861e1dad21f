package server;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

/** Stand-in for a Minecraft server's player: prints what happens to it and keeps its messages. */
public class OnlinePlayer implements Player {
  private final String name;
  private final Set<String> permissions;
  private final List<String> messages = new ArrayList<>();
  private double health = 20.0;
  private int foodLevel = 20;

  public OnlinePlayer(String name, Set<String> permissions) {
    this.name = name;
    this.permissions = permissions;
  }

  public String getName() {
    return name;
  }

  public boolean hasPermission(String permission) {
    return permissions.contains(permission);
  }

  public void setHealth(double health) {
    this.health = health;
    System.out.println(name + " health " + health);
  }

  public double getHealth() {
    return health;
  }

  public void setFoodLevel(int foodLevel) {
    this.foodLevel = foodLevel;
    System.out.println(name + " food " + foodLevel);
  }

  public int getFoodLevel() {
    return foodLevel;
  }

  public boolean isDead() {
    return health <= 0;
  }

  /** Online until it quits; a player who joins again under the name is another player. */
  public boolean isOnline() {
    return Bukkit.getPlayer(name) == this;
  }

  /** Keeps and prints the message without its colour codes. */
  public void sendMessage(String message) {
    String text = Server.plain(message);
    messages.add(text);
    System.out.println("[" + name + "] " + text);
  }

  public List<String> getMessages() {
    return messages;
  }
}
