/*
 * Drives the plug-in end to end through the stub server. Each test types command lines as a player
 * or as a bare console sender, then checks the last message received, health, food level and
 * delayed effects. A fresh server per test loads the compiled plug-in from target/classes, and
 * joins Steve with every permission and Alex with none. Delays are tested by advancing the
 * scheduler one tick at a time, at 20 ticks per second.
 */
package commands;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import server.OnlinePlayer;
import server.Server;

class CommandsTest {
  /**
   * JUnit gives each test its own empty folder, so a config.yml written in one test never reaches
   * another.
   */
  @TempDir
  Path folder;
  Server server;
  OnlinePlayer steve;
  OnlinePlayer alex;

  @BeforeEach
  void start() throws Exception {
    // The constructor also points the static Bukkit facade at this server, so the plug-in's player
    // lookups and scheduling reach it.
    server = new Server(folder.toFile());
    server.load(new File("target/classes"));
    // fah.* alone, through the children that plugin.yml gives it, grants every command.
    steve = server.join("Steve", "fah.*");
    alex = server.join("Alex");
  }

  /**
   * Returns the newest message the player holds. When the command sent none, get(-1) throws, which
   * is why silent cases call dispatch directly.
   */
  private String type(OnlinePlayer player, String line) {
    server.dispatch(player, line);
    return player.getMessages().get(player.getMessages().size() - 1);
  }

  @Test
  void healHealsTheSenderOrAnother() {
    steve.setHealth(5);
    assertEquals("[FaH] You healed yourself!", type(steve, "/heal"));
    assertEquals(20.0, steve.getHealth());
    alex.setHealth(4);
    assertEquals("[FaH] You healed Alex!", type(steve, "/heal alex"));
    assertEquals(Arrays.asList("[FaH] You were healed by Steve!"), alex.getMessages());
    assertEquals(20.0, alex.getHealth());
  }

  @Test
  void delayedHealWaitsItsSeconds() {
    alex.setHealth(4);
    assertEquals("[FaH] Alex will be healed in 2 seconds!", type(steve, "/heal Alex 2"));
    // 2 seconds are 40 ticks: after 39 the task is still pending, and the 40th tick runs it.
    server.getScheduler().advance(39);
    assertEquals(4.0, alex.getHealth());
    assertTrue(alex.getMessages().isEmpty());
    server.getScheduler().advance(1);
    assertEquals(20.0, alex.getHealth());
    assertEquals(Arrays.asList("[FaH] You were healed by Steve!"), alex.getMessages());
    // A target who dies or quits during the delay is left as it is.
    type(steve, "/heal Alex 1");
    alex.setHealth(0);
    server.getScheduler().advance(20);
    assertEquals(0.0, alex.getHealth());
    alex.setHealth(4);
    type(steve, "/heal Alex 1");
    // After quitting, Bukkit.getPlayer no longer returns this object, so isOnline is false when
    // the task runs.
    server.quit("Alex");
    server.getScheduler().advance(20);
    assertEquals(4.0, alex.getHealth());
  }

  @Test
  void feedFeedsTheSenderAnotherOrLater() {
    steve.setFoodLevel(3);
    assertEquals("[FaH] You feeded yourself!", type(steve, "/feed"));
    assertEquals(20, steve.getFoodLevel());
    alex.setFoodLevel(3);
    assertEquals("[FaH] You feeded Alex!", type(steve, "/feed Alex"));
    assertEquals(20, alex.getFoodLevel());
    alex.setFoodLevel(3);
    assertEquals("[FaH] Alex will be feeded in 1 seconds!", type(steve, "/feed Alex 1"));
    server.getScheduler().advance(19);
    assertEquals(3, alex.getFoodLevel());
    server.getScheduler().advance(1);
    assertEquals(20, alex.getFoodLevel());
    assertEquals(2, alex.getMessages().size());
  }

  @Test
  void targetMustBeOnlineAliveAndTheDelayANumber() {
    assertEquals("[FaH] Player Ghost isn't online!", type(steve, "/heal Ghost"));
    assertEquals("[FaH] Player Ghost isn't online!", type(steve, "/feed Ghost 2"));
    assertEquals("[FaH] x isn't a number!", type(steve, "/feed Alex x"));
    alex.setHealth(0);
    assertEquals("[FaH] Player Alex isn't alive!", type(steve, "/heal Alex"));
    assertEquals("[FaH] Player Alex isn't alive!", type(steve, "/feed Alex 2"));
  }

  @Test
  void fahShowsVersionCommandsAndPermissions() {
    assertEquals("[FaH] Plugin running version 1.0", type(steve, "/fah"));
    type(steve, "/fah commands");
    // Steve already holds the /fah version line, so /fah commands must have added 11 more
    // messages.
    assertEquals(12, steve.getMessages().size());
    type(steve, "/fah permissions");
    assertTrue(steve.getMessages().contains("[FaH] fah.feed.others.delay | To be able to feed [player] after [delay] seconds"));
    assertEquals("[FaH] Use /fah commands | /fah reload | /fah permissions", type(steve, "/fah help"));
  }

  @Test
  void tooManyArgumentsAreRefused() {
    for (String line : new String[] {"/heal Alex 2 3", "/feed Alex 2 3", "/fah commands 2"}) {
      // The expected text has two spaces after the prefix and is compared exactly.
      assertEquals("[FaH]  Too many arguments!", type(steve, line));
    }
  }

  @Test
  void noPermissionIsToldOnlyWhileTheReloadedFlagSaysSo() throws Exception {
    alex.setHealth(4);
    for (String line : new String[] {"/heal", "/feed Steve", "/fah"}) {
      assertEquals("You don't have permissions!", type(alex, line));
    }
    // Health still at 4 shows the refused /heal changed nothing.
    assertEquals(4.0, alex.getHealth());
    Path config = folder.resolve("plugins/FeedingHealing/config.yml");
    Files.write(config, "ShowNoPermissionMessage: false\n".getBytes("UTF-8"));
    assertEquals("[FaH] Config reloaded!", type(steve, "/fah reload"));
    // Cleared so the emptiness check below sees only what the next command sends.
    alex.getMessages().clear();
    // Uses dispatch, not type, because a silent refusal leaves no message to read.
    server.dispatch(alex, "/heal Steve 1");
    assertTrue(alex.getMessages().isEmpty());
    Files.write(config, "ShowNoPermissionMessage: true\n".getBytes("UTF-8"));
    type(steve, "/fah reload");
    assertEquals("You don't have permissions!", type(alex, "/heal Steve 1"));
  }

  @Test
  void consoleIsToldToBeAPlayer() {
    List<String> told = new ArrayList<>();
    for (String line : new String[] {"/heal", "/feed", "/fah"}) {
      server.dispatch(told::add, line);
    }
    // The console sender here keeps colour codes, since only OnlinePlayer.sendMessage strips them
    // through Server.plain.
    assertEquals(Collections.nCopies(3, "§7[§cFaH§7] §cYou have to be a player!"), told);
  }
}
