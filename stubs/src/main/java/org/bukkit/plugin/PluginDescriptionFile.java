package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

import org.yaml.snakeyaml.Yaml;

/** Stand-in for the Bukkit API: what a plug-in's plugin.yml declares. */
public final class PluginDescriptionFile {
  private final Map<String, Object> yml;

  public PluginDescriptionFile(InputStream in) {
    yml = new Yaml().load(in);
  }

  public String getName() {
    return String.valueOf(yml.get("name"));
  }

  public String getVersion() {
    return String.valueOf(yml.get("version"));
  }

  public String getMain() {
    return String.valueOf(yml.get("main"));
  }

  public Map<String, Map<String, Object>> getCommands() {
    return section(yml, "commands");
  }

  /** The children that plugin.yml declares for the permission, none if it declares none. */
  public Set<String> getChildren(String permission) {
    Map<String, Object> declared = section(section(yml, "permissions"), permission);
    return section(declared, "children").keySet();
  }

  @SuppressWarnings("unchecked")
  private static <T> Map<String, T> section(Map<String, ?> map, String key) {
    Object value = map.get(key);
    return value instanceof Map ? (Map<String, T>) value : Collections.<String, T>emptyMap();
  }
}
