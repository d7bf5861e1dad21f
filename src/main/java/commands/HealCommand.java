/*
 * Handles /heal in the same shape as /feed, but sets health to 20.0 instead of food level. No
 * argument heals the sender, a name heals that online, living player, and a name plus seconds
 * schedules the heal. Separate nodes guard self, others and delayed healing. The plugin's
 * shownoperm flag decides whether a denied player sees a message.
 */
package commands;

import main.Main;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class HealCommand implements CommandExecutor {
  /**
   * Plugin instance that provides the prefix, reply texts, shownoperm and the scheduler owner.
   */
  private Main plugin;

  public HealCommand(Main plugin) {
    this.plugin = plugin;
  }

  public boolean onCommand(final CommandSender sender, Command cmd, String cmdLabel, final String[] args) {
    if (sender instanceof Player) {
      // Declared final so the delayed Runnable can read p's name when it runs.
      final Player p = (Player)sender;
      if (cmd.getName().equalsIgnoreCase("heal")) {
        if (args.length == 0)
          if (p.hasPermission("fah.heal")) {
            // 20.0 is set as an absolute value, which is the default maximum health of a player.
            p.setHealth(20.0);
            p.sendMessage(plugin.prefix + "§eYou healed yourself!");
          }else if (!p.hasPermission("fah.heal")) {
        	  if(plugin.shownoperm){
            	  p.sendMessage(plugin.noperm);
              } else {
            	  return true;
              }
          }
        	
        if (args.length == 1) {
          final Player target = Bukkit.getPlayer(args[0]);
          if (target != null)
            if (!target.isDead()) {
              if (p.hasPermission("fah.heal.others")) {
                target.setHealth(20.0);
                target.sendMessage(plugin.prefix + "§eYou were healed by §c" + p.getName() + "§e!");
                p.sendMessage(plugin.prefix + "§eYou healed §c" + target.getName() + "§e!");
              } else if (!p.hasPermission("fah.heal.others")) {
            	  if(plugin.shownoperm){
                	  p.sendMessage(plugin.noperm);
                  } else {
                	  return true;
                  }
              }
            } else {
              plugin.notAlive(args[0], p);
            }
          else
            plugin.notOnline(args[0], p);
          
        }
        if (args.length == 2) {
          // Only args[0] names the target here, and args[1] is read as the delay.
          final Player target = Bukkit.getPlayer(args[0]);
          if (target != null) {
            if (!target.isDead()) {
              if (p.hasPermission("fah.heal.others.delay")) {
                // A value such as "2.5", or one past int range like "3000000000", fails isInt and
                // gets the noNumber reply.
                if (plugin.isInt(args[1])) {
                  int time = Integer.parseInt(args[1]);
                  p.sendMessage(plugin.prefix + "§c" + args[0] + " §ewill be healed in §c" + time + " §eseconds!");
                  // The target's state is checked when scheduling and again when the task runs, on
                  // the main server thread after time * 20 ticks, so "3" gives 60 ticks.
                  Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
                      public void run() {
                        // target is the Player object captured at scheduling time, so a logout in
                        // the meantime makes isOnline false and the task ends without a message.
                        if (!target.isOnline() || target.isDead()) return;
                        target.setHealth(20.0);
                        target.sendMessage(plugin.prefix + "§eYou were healed by §c" + p.getName() + "§e!");
                      }
                    }, time * 20L);
                  
                } else {
                  plugin.noNumber(args[1], p);
                }
              }else if (!p.hasPermission("fah.heal.others.delay"))
            	  if(plugin.shownoperm){
                	  p.sendMessage(plugin.noperm);
                  } else {
                	  return true;
                  }
            }
            else {
              plugin.notAlive(args[0], p);
            }
          } else {
            plugin.notOnline(args[0], p);
          }
        }
        if (args.length > 2) {
          p.sendMessage(plugin.muchargs);
        }
      }
    } else {
      sender.sendMessage(plugin.noplayer);
    }
    // Every path, including denial, returns true, so Bukkit never shows the usage text.
    return true;
  }
}
