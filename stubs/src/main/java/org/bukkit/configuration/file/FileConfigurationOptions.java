package org.bukkit.configuration.file;

/** Stand-in for the Bukkit API: how a configuration is saved. */
public class FileConfigurationOptions {
  boolean copyDefaults;

  /** With true, saving writes the defaults of the keys that the configuration lacks. */
  public FileConfigurationOptions copyDefaults(boolean value) {
    copyDefaults = value;
    return this;
  }
}
