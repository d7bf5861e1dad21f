/*
 * Loads the plug-in into a stub server and checks that enabling binds an executor to each of heal,
 * feed and fah and writes the default config.yml, then that stopping prints the deactivation line.
 */
package main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import server.Server;

class MainTest {
  @TempDir
  Path folder;

  @Test
  void enablesWithItsCommandsAndConfigThenDisables() throws Exception {
    Server server = new Server(folder.toFile());
    JavaPlugin plugin = server.load(new File("target/classes"));
    for (String command : new String[] {"heal", "feed", "fah"}) {
      assertNotNull(plugin.getCommand(command).getExecutor(), command);
    }
    Path config = folder.resolve("plugins/FeedingHealing/config.yml");
    assertEquals("ShowNoPermissionMessage: true\n", new String(Files.readAllBytes(config), "UTF-8"));
    PrintStream console = System.out;
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    // Standard output goes to a buffer only around stop, so the captured text holds just what
    // disabling prints.
    System.setOut(new PrintStream(out, true));
    server.stop();
    System.setOut(console);
    assertEquals("[FeedingHealing] Deactivated!", out.toString().trim());
  }
}
