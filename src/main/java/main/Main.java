/*
 * Serves as the plugin's entry point and shared state. On enable it binds the heal, feed and fah
 * executors, each given this instance, then copies config defaults and saves the config. Its
 * public fields hold the chat prefix, fixed reply texts, the loaded config and the shownoperm
 * flag. The command classes read these fields directly, and the reload subcommand rewrites some of
 * them. The remaining methods send the help listings and stock error replies, and test whether a
 * string parses as an int.
 */
package main;

import commands.FeedCommand;
import commands.HealCommand;
import commands.HelpCommand;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	
	/**
	 * Fetched when the plugin object is constructed, and reassigned by /fah reload.
	 */
	public FileConfiguration cfg = getConfig();
	public String prefix = "§7[§cFaH§7] ";
	/**
	 * Unlike the other texts this one carries no prefix, so it shows bare.
	 */
	public String noperm = "§cYou don't have permissions!";
	/**
	 * Built from prefix at construction, so prefix must stay declared above it, and a later change
	 * to prefix does not update this string.
	 */
	public String noplayer = prefix + "§cYou have to be a player!";
	public String muchargs = prefix + "§c Too many arguments!";
	/**
	 * This is read at construction and again on /fah reload, and a missing key reads as false.
	 */
	public boolean shownoperm = cfg.getBoolean("ShowNoPermissionMessage");

	  public void onDisable() {
	    System.out.println("[FeedingHealing] Deactivated!");
	  }
	  
	  public void onEnable() {
		System.out.println("[FeedingHealing] Activated!");
	    registerCommands();
	    loadConfig();
	  }
	  
	  public void registerCommands() {
	    // Each name passed to getCommand must be declared in the plugin's plugin.yml, because
	    // otherwise getCommand returns null and setExecutor throws.
	    getCommand("heal").setExecutor(new HealCommand(this));
	    getCommand("feed").setExecutor(new FeedCommand(this));
	    getCommand("fah").setExecutor(new HelpCommand(this));
	  }
	  
	  public void loadConfig() {
		// copyDefaults(true) makes keys from the bundled default config count as set, so
		// saveConfig writes them into the config file on disk alongside existing values.
		cfg.options().copyDefaults(true);
		saveConfig();
	  }
	  /**
	   * Sends a fixed eleven-line listing, each line with the prefix, and checks no permission
	   * itself; the caller does that.
	   */
	  public void sendCommandHelp(Player p) {
		  p.sendMessage(prefix + "§c§lCommands from this plugin§f§l:");
		  p.sendMessage(prefix + "§c/fah §f§l| §r§cTo see which version the plugin is running on");
		  p.sendMessage(prefix + "§c/fah commands §f§l| §r§cTo get this menu");
		  p.sendMessage(prefix + "§c/fah permissions §f§l| §r§cTo get a list with all permissions of this plugin");
		  p.sendMessage(prefix + "§c/fah reload §f§l| §r§cTo reload the config");
		  p.sendMessage(prefix + "§c/heal §f§l| §r§cTo heal yourself");
		  p.sendMessage(prefix + "§c/heal [player] §f§l| §r§cTo heal [player]");
		  p.sendMessage(prefix + "§c/heal [player] [delay] §f§l| §r§cTo heal [player] after [delay] seconds");
		  p.sendMessage(prefix + "§c/feed §f§l| §r§cTo feed yourself");
		  p.sendMessage(prefix + "§c/feed [player] §f§l| §r§cTo feed [player]");
		  p.sendMessage(prefix + "§c/feed [player] [delay] §f§l| §r§cTo feed [player] after [delay] seconds");
	  }
	  public void sendPermissionsHelp(Player p) {
		  p.sendMessage(prefix + "§c§lPermissions from this plugin§f§l:");
		  p.sendMessage(prefix + "§cfah.* §f§l| §r§cTo be able to use all commands");
		  p.sendMessage(prefix + "§cfah.fah §f§l| §r§cTo be able to see which version the plugin is running on");
		  p.sendMessage(prefix + "§cfah.reload §f§l| §r§cTo able to reload the config");
		  p.sendMessage(prefix + "§cfah.heal §f§l| §r§cTo be able to heal yourself");
		  p.sendMessage(prefix + "§cfah.heal.others §f§l| §r§cTo be able to heal [player]");
		  p.sendMessage(prefix + "§cfah.heal.others.delay §f§l| §r§cTo be able to heal [player] after [delay] seconds");
		  p.sendMessage(prefix + "§cfah.feed §f§l| §r§cTo be able to feed yourself");
		  p.sendMessage(prefix + "§cfah.feed.others §f§l| §r§cTo be able to feed [player]");
		  p.sendMessage(prefix + "§cfah.feed.others.delay §f§l| §r§cTo be able to feed [player] after [delay] seconds");
		  p.sendMessage(prefix + "§cfah.commands §f§l| §r§cTo able to get a list with all commands of this plugin");
		  p.sendMessage(prefix + "§cfah.permissions §f§l| §r§cTo be able to get this menu");
	  }
	  
	  /**
	   * parseInt accepts only an optional sign and decimal digits within int range. "12" and "-4"
	   * give true. "1.5", "", null and "2147483648" give false, each by way of
	   * NumberFormatException.
	   */
	  public boolean isInt(String s) {
	    try {
	      Integer.parseInt(s);
	    }
	    catch (NumberFormatException nfe) {
	      return false;
	    } 
	    return true;
	  }
	  
	  /**
	   * Each of these helpers sends one prefixed line that names the input as the player typed it.
	   */
	  public void notOnline(String notonline, Player messageto) {
	    messageto.sendMessage(prefix + "§ePlayer §c" + notonline + " §eisn't online!");
	  }
	  
	  public void notAlive(String dead, Player messageto) {
	    messageto.sendMessage(prefix + "§ePlayer §c" + dead + " §eisn't alive!");
	  }
	  
	  public void noNumber(String notanumber, Player messageto) {
	    messageto.sendMessage(prefix + "§c" + notanumber + " §eisn't a number!");
	  }
}
