/*
 * Loads plug-ins into an in-memory server whose players, clock and console exist only in this
 * process. Each command goes to the first loaded plug-in that declares its name.
 */
package server;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Stand-in for a Minecraft server, run from the console: it loads plug-ins the way a server does
 * and hands them the commands that players type.
 */
public class Server {
  private final File folder;
  private final List<JavaPlugin> plugins = new ArrayList<>();
  private final Map<String, OnlinePlayer> players = new HashMap<>();
  private final Clock clock = new Clock();
  public final CommandSender console = message -> System.out.println("[console] " + plain(message));

  public Server(File folder) {
    this.folder = folder;
    Bukkit.setServer(this);
  }

  /** Loads a plug-in from a jar file or a classes folder, as its plugin.yml says, and enables it. */
  public JavaPlugin load(File jarOrFolder) throws Exception {
    URLClassLoader loader = new URLClassLoader(new URL[] {jarOrFolder.toURI().toURL()}, getClass().getClassLoader());
    PluginDescriptionFile description;
    try (InputStream in = loader.findResource("plugin.yml").openStream()) {
      description = new PluginDescriptionFile(in);
    }
    JavaPlugin.prepare(description, new File(folder, "plugins/" + description.getName()));
    JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain(), true, loader).newInstance();
    plugins.add(plugin);
    plugin.onEnable();
    return plugin;
  }

  /** A player joins, holding these permissions and the children that loaded plug-ins give them. */
  public OnlinePlayer join(String name, String... permissions) {
    Set<String> held = new HashSet<>(Arrays.asList(permissions));
    // Only direct children are added, and only from plug-ins loaded before the join, whereas
    // Bukkit resolves child permissions recursively.
    for (String permission : permissions) {
      for (JavaPlugin plugin : plugins) {
        held.addAll(plugin.getDescription().getChildren(permission));
      }
    }
    OnlinePlayer player = new OnlinePlayer(name, held);
    players.put(name.toLowerCase(), player);
    return player;
  }

  public void quit(String name) {
    players.remove(name.toLowerCase());
  }

  public OnlinePlayer getPlayer(String name) {
    return players.get(name.toLowerCase());
  }

  public Clock getScheduler() {
    return clock;
  }

  /** Hands a typed command line, such as "/heal Steve", to the executor of its command. */
  public void dispatch(CommandSender sender, String line) {
    String[] words = line.trim().replaceFirst("^/", "").split("\\s+");
    for (JavaPlugin plugin : plugins) {
      PluginCommand command = plugin.getCommand(words[0].toLowerCase());
      if (command != null) {
        // An unset executor throws here, whereas Bukkit defaults a plug-in command's executor to
        // the plug-in itself.
        command.getExecutor().onCommand(sender, command, command.getName(), Arrays.copyOfRange(words, 1, words.length));
        return;
      }
    }
    System.out.println("Unknown command");
  }

  public void stop() {
    for (JavaPlugin plugin : plugins) {
      plugin.onDisable();
    }
    plugins.clear();
  }

  static String plain(String message) {
    return message.replaceAll("§.", "");
  }

  /** Loads the plug-in jar given, then reads console lines until "stop" or the end of input. */
  public static void main(String[] args) throws Exception {
    Server server = new Server(new File("."));
    server.load(new File(args[0]));
    BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
    for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");) {
      String[] words = line.trim().split("\\s+");
      String rest = line.trim().substring(words[0].length());
      try {
        switch (words[0]) {
          case "":
            break;
          case "join":
            server.join(words[1], Arrays.copyOfRange(words, 2, words.length));
            break;
          case "quit":
            server.quit(words[1]);
            break;
          case "set":
            server.getPlayer(words[1]).setHealth(Double.parseDouble(words[2]));
            server.getPlayer(words[1]).setFoodLevel(Integer.parseInt(words[3]));
            break;
          case "wait":
            server.clock.advance(Long.parseLong(words[1]) * 20);
            break;
          case "console":
            server.dispatch(server.console, rest);
            break;
          default:
            server.dispatch(Objects.requireNonNull(server.getPlayer(words[0]), "no player " + words[0]), rest);
        }
      } catch (RuntimeException e) {
        System.out.println("Not understood: " + line + " (" + e + ")");
      }
    }
    server.stop();
  }
}
