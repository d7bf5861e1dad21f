/*
 * Handles /feed for a player sender. With no argument it fills the sender's own food level. With a
 * player name it fills the level of that online, living player. With a name and a number of
 * seconds it schedules the same fill on the server's main thread. Each form checks its own
 * permission node, and the plugin's shownoperm flag decides whether a missing node sends the
 * shared no-permission text or ends silently. The message texts, the prefix and the number check
 * all come from the Main instance passed in.
 */
package commands;

import main.Main;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class FeedCommand implements CommandExecutor {

	/**
	 * Shared plugin instance that supplies the message strings, the shownoperm flag and the helper
	 * replies, and owns the scheduled tasks.
	 */
	private Main plugin;

	public FeedCommand(Main plugin) {
	    this.plugin = plugin;
	}
  
	@Override
	public boolean onCommand(final CommandSender sender, Command cmd, String cmdLabel, final String[] args) {
	    // Only players can feed; any other sender is told so.
	    if (sender instanceof Player) {
	      // p and target are final so the anonymous Runnable below can still use them after
	      // onCommand has returned.
	      final Player p = (Player)sender;
	      if (cmd.getName().equalsIgnoreCase("feed")) {
	        // The arity branches are separate ifs, but args.length matches at most one of them, so
	        // a return true inside one skips nothing else.
	        if (args.length == 0)
	          if (p.hasPermission("fah.feed")) {
	            // 20 is a full food bar, and it is set outright rather than added to the current
	            // level.
	            p.setFoodLevel(20);
	            p.sendMessage(plugin.prefix + "§eYou feeded yourself!");
	          } else if (!p.hasPermission("fah.feed")) {
	              if(plugin.shownoperm){
	            	  p.sendMessage(plugin.noperm);
	              } else {
	            	  return true;
	              }
	          }
	        if (args.length == 1) {
	          // getPlayer resolves the name against online players, and a null result leads to the
	          // not-online reply.
	          final Player target = Bukkit.getPlayer(args[0]);
	          if (target != null)
	            if (!target.isDead()) {
	              if (p.hasPermission("fah.feed.others")) {
	                target.setFoodLevel(20);
	                target.sendMessage(plugin.prefix + "§eYou were feeded by §c" + p.getName() + "§e!");
	                p.sendMessage(plugin.prefix + "§eYou feeded §c" + target.getName() + "§e!");
	              } else if (!p.hasPermission("fah.feed.others")) {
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
	          final Player target = Bukkit.getPlayer(args[0]);
	          if (target != null) {
	            if (!target.isDead()) {
	              if (p.hasPermission("fah.feed.others.delay")) {
	                // Checking first keeps parseInt from throwing. Negative values also pass this
	                // check.
	                if (plugin.isInt(args[1])) {
	                  int time = Integer.parseInt(args[1]);
	                  // The reply echoes args[0] as typed, not the resolved player's name.
	                  p.sendMessage(plugin.prefix + "§c" + args[0] + " §ewill be feeded in §c" + time + " §eseconds!");
	                  // The online and alive checks run now and again when the task fires. The
	                  // delay is 20 ticks per second, so "5" gives 100 ticks; the long multiplier
	                  // keeps the product out of int overflow.
	                  Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
	                      public void run() {
	                        if (!target.isOnline() || target.isDead()) return;
	                        target.setFoodLevel(20);
	                        // Only the target gets a message when the task fires, and the sender
	                        // hears nothing more.
	                        target.sendMessage(plugin.prefix + "§eYou were feeded by §c" + p.getName() + "§e!");
	                      }
	                    }, time * 20L);
	                } else {
	                  plugin.noNumber(args[1], p);
	                }
	              }
	              else if (!p.hasPermission("fah.feed.others.delay"))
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
	    // Returning true on every path keeps Bukkit from printing the command's usage text.
	    return true;
	  }
}
