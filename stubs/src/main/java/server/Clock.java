package server;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitScheduler;

/** Stand-in for a Minecraft server's scheduler: its clock advances only when told to. */
public class Clock implements BukkitScheduler {
  private final TreeMap<Long, List<Runnable>> due = new TreeMap<>();
  private long tick;
  private int tasks;

  public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
    due.computeIfAbsent(tick + delay, t -> new ArrayList<>()).add(task);
    return ++tasks;
  }

  /** Advances the clock, running each task that falls due, in order. */
  public void advance(long ticks) {
    tick += ticks;
    while (!due.isEmpty() && due.firstKey() <= tick) {
      due.pollFirstEntry().getValue().forEach(Runnable::run);
    }
  }
}
