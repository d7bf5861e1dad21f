package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

/** Stand-in for the Bukkit API: the base class of a plug-in's main class. */
public abstract class JavaPlugin implements Plugin {
  private static PluginDescriptionFile nextDescription;
  private static File nextDataFolder;
  private final PluginDescriptionFile description = nextDescription;
  private final File configFile = new File(nextDataFolder, "config.yml");
  private final Map<String, PluginCommand> commands = new HashMap<>();
  private FileConfiguration config;

  protected JavaPlugin() {
    for (String name : description.getCommands().keySet()) {
      commands.put(name, new PluginCommand(name));
    }
  }

  /** The server's loader hands these in before it creates the main class. */
  public static void prepare(PluginDescriptionFile description, File dataFolder) {
    nextDescription = description;
    nextDataFolder = dataFolder;
  }

  public PluginDescriptionFile getDescription() {
    return description;
  }

  /** The command that plugin.yml declares under this name, else null. */
  public PluginCommand getCommand(String name) {
    return commands.get(name);
  }

  public FileConfiguration getConfig() {
    if (config == null) {
      reloadConfig();
    }
    return config;
  }

  /** Reads config.yml from the data folder, over the plug-in's own config.yml as defaults. */
  public void reloadConfig() {
    config = new FileConfiguration();
    try {
      InputStream defaults = getClass().getClassLoader().getResourceAsStream("config.yml");
      if (defaults != null) {
        config.load(defaults, true);
      }
      if (configFile.exists()) {
        config.load(new FileInputStream(configFile), false);
      }
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }

  public void saveConfig() {
    try {
      getConfig().save(configFile);
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }

  public void onEnable() {
  }

  public void onDisable() {
  }
}
