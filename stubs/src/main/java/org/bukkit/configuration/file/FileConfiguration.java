/*
 * Keeps only top-level YAML keys, whereas Bukkit's configuration also reads dotted paths into
 * nested sections.
 */
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/** Stand-in for the Bukkit API: top-level keys of a YAML file, over a set of defaults. */
public class FileConfiguration {
  private final Map<String, Object> values = new LinkedHashMap<>();
  private final Map<String, Object> defaults = new LinkedHashMap<>();
  private final FileConfigurationOptions options = new FileConfigurationOptions();

  public FileConfigurationOptions options() {
    return options;
  }

  /** The key's value, else its default; false when neither is a boolean. */
  public boolean getBoolean(String key) {
    // A non-boolean value gives false here, whereas Bukkit falls back to the boolean default.
    Object value = values.containsKey(key) ? values.get(key) : defaults.get(key);
    return Boolean.TRUE.equals(value);
  }

  public void load(InputStream in, boolean asDefaults) throws IOException {
    try (InputStream stream = in) {
      Map<String, Object> read = new Yaml().load(stream);
      if (read != null) {
        (asDefaults ? defaults : values).putAll(read);
      }
    }
  }

  public void save(File file) throws IOException {
    Map<String, Object> saved = new LinkedHashMap<>();
    if (options.copyDefaults) {
      saved.putAll(defaults);
    }
    saved.putAll(values);
    DumperOptions dumper = new DumperOptions();
    dumper.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
    file.getParentFile().mkdirs();
    try (Writer out = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
      new Yaml(dumper).dump(saved, out);
    }
  }
}
