/*
 * Handles /fah. With no argument it shows the plugin version. With one argument it runs one of
 * three subcommands, each behind its own permission node: list the commands, reload the config, or
 * list the permission nodes. Any other single argument gets a usage hint, and more than one
 * argument gets the too-many-arguments text. A reload writes the fresh config and shownoperm flag
 * back into the shared Main fields that the heal and feed commands read.
 */
package commands;

import main.Main;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class HelpCommand implements CommandExecutor {

  private Main plugin;
	
  public HelpCommand(Main plugin) {
    this.plugin = plugin;
  }
  public boolean onCommand(CommandSender sender, Command cmd, String cmdlabel, String[] args) {
    if (sender instanceof Player) {
      Player p = (Player)sender;
      if (cmd.getName().equalsIgnoreCase("fah"))
      {
    	  if (args.length == 0){
    		if (p.hasPermission("fah.fah")) {
    			// getDescription reads the plugin's descriptor, so the version shown is the one
    			// declared there.
    			p.sendMessage(plugin.prefix + "§cPlugin running version §4§l" + plugin.getDescription().getVersion());
    		} else if (!p.hasPermission("fah.fah")){
    			if(plugin.shownoperm){
              	  p.sendMessage(plugin.noperm);
                } else {
              	  return true;
                }
    		}
    	}
    	if (args.length == 1)
        {
          // Subcommand names are compared case-insensitively, so "RELOAD" also reloads.
          if (args[0].equalsIgnoreCase("commands"))
          {
             if (p.hasPermission("fah.commands")) {
            	 plugin.sendCommandHelp(p);
             }else if (!p.hasPermission("fah.commands")) {
            	 if(plugin.shownoperm){
               	  p.sendMessage(plugin.noperm);
                 } else {
               	  return true;
                 }
             }
          }
          if (args[0].equalsIgnoreCase("reload"))
          {
              if (p.hasPermission("fah.reload")) {
            	  // This re-reads the config file from disk, and the flag from it.
            	  plugin.reloadConfig();
            	  // Reassigning cfg keeps the shared field on the config object returned after the
            	  // reload, and the flag on the next line is read from that object.
            	  plugin.cfg = plugin.getConfig();
            	  plugin.shownoperm = plugin.cfg.getBoolean("ShowNoPermissionMessage");
            	  p.sendMessage(plugin.prefix + "§cConfig reloaded!");
              }else if (!p.hasPermission("fah.reload")) {
            	  if(plugin.shownoperm){
                	  p.sendMessage(plugin.noperm);
                  } else {
                	  return true;
                  }
              }
          }
          if (args[0].equalsIgnoreCase("permissions"))
          {
        	  if (p.hasPermission("fah.permissions")) {
        		  plugin.sendPermissionsHelp(p);
        	  }else if (!p.hasPermission("fah.permissions")) {
        		  if(plugin.shownoperm){
            		  p.sendMessage(plugin.noperm);
                  } else {
                	  return true;
                  }
        	  }
          } else {
             // This else pairs only with the permissions check, so it also runs for "commands" and
             // "reload", and the test inside stops those from getting the hint. For an argument
             // such as "heal" the hint is sent and the method returns.
             if (!(args[0].equalsIgnoreCase("commands") | args[0].equalsIgnoreCase("reload") | args[0].equalsIgnoreCase("permissions"))){
            	 p.sendMessage(plugin.prefix + "§eUse §c/fah commands §e| §c/fah reload §e| §c/fah permissions");
            	 return true;
             }
          }
        }
        // Two or more arguments skip every branch above and only get this reply.
        if (args.length > 1) {
          p.sendMessage(plugin.muchargs);
        }
      }
    } else {
      sender.sendMessage(plugin.noplayer);
    }
    return true;
  }
}
