// Stand-in for the server: loads one plugin and takes its actions from console lines, printing
// every message that reaches a player or the console as "[NAME] text" without colour codes.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Everything runs on the calling thread, one console line at a time, so the chat event is not
 * asynchronous as in Bukkit, and an exception from the plugin becomes a console line instead of
 * ending the run.
 */
public class Server implements PluginManager {
    final Map<String, World> worlds = new LinkedHashMap<>();
    final Map<String, OnlinePlayer> players = new LinkedHashMap<>();
    private final List<Listener> listeners = new ArrayList<>();
    private final PrintStream out;
    private final CommandSender console = new Sender("console");
    private final JavaPlugin plugin;

    /** Loads the plugin from the loader, with its data folder under root, and enables it. */
    public Server(File root, ClassLoader loader, PrintStream out) throws ReflectiveOperationException {
        this.out = out;
        for (String name : List.of("world", "world_nether", "world_the_end")) {
            worlds.put(name, new World(name));
        }
        Bukkit.server = this;
        plugin = JavaPlugin.load(loader, root);
    }

    /** Starts the server in the current folder with the plugin jar named first. */
    public static void main(String[] args) throws Exception {
        URLClassLoader loader = new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()});
        new Server(new File("."), loader, new PrintStream(System.out, true, StandardCharsets.UTF_8))
                .run(new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)));
    }

    /** Carries out each line until "stop" or the end of input, then disables the plugin. */
    public void run(BufferedReader in) throws Exception {
        for (String line = in.readLine(); line != null && !line.equals("stop"); line = in.readLine()) {
            try {
                line(line);
            } catch (RuntimeException | ReflectiveOperationException e) {
                out.println("[console] " + e);
            }
        }
        plugin.onDisable();
    }

    private void line(String line) throws ReflectiveOperationException {
        String[] words = line.split(" ");
        switch (words[0]) {
            case "join" -> players.put(words[1], new OnlinePlayer(words[1]));
            case "op" -> players.get(words[1]).op = true;
            case "move" -> players.get(words[1]).location = new Location(worlds.get(words[2]),
                    Double.parseDouble(words[3]), Double.parseDouble(words[4]), Double.parseDouble(words[5]));
            case "tab" -> {
                int colon = line.indexOf(": /");
                command(players.get(line.substring(4, colon)), line.substring(colon + 3), true);
            }
            default -> {
                int colon = line.indexOf(": ");
                if (line.startsWith("/")) {
                    command(console, line.substring(1), false);
                } else if (line.startsWith("/", colon + 2)) {
                    command(players.get(line.substring(0, colon)), line.substring(colon + 3), false);
                } else {
                    chat(players.get(line.substring(0, colon)), line.substring(colon + 2));
                }
            }
        }
    }

    private void command(CommandSender sender, String text, boolean tab) {
        String[] words = text.split(" ", tab ? -1 : 0);
        String[] args = Arrays.copyOfRange(words, 1, words.length);
        PluginCommand command = plugin.getCommand(words[0]);
        if (command == null) {
            sender.sendMessage("Unknown command");
        } else if (tab) {
            out.println(String.join(", ", command.tabComplete(sender, words[0], args)));
        } else {
            command.execute(sender, words[0], args);
        }
    }

    private void chat(Player player, String message) throws ReflectiveOperationException {
        AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, message);
        for (Listener listener : listeners) {
            for (Method method : listener.getClass().getMethods()) {
                // Handlers run in registration order, then reflection order, with no priorities
                // and no skipping of cancelled events, unlike Bukkit's EventPriority and
                // ignoreCancelled.
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
                    method.invoke(listener, event);
                }
            }
        }
        if (!event.isCancelled()) {
            broadcastMessage("<" + player.getName() + "> " + event.getMessage());
        }
    }

    @Override
    public void registerEvents(Listener listener, JavaPlugin plugin) {
        listeners.add(listener);
    }

    void broadcastMessage(String message) {
        players.values().forEach(player -> player.sendMessage(message));
        console.sendMessage(message);
    }

    /** The online player with this name ignoring case, else the first whose name starts with it. */
    Player getPlayer(String name) {
        Player found = null;
        for (Player player : players.values()) {
            if (player.getName().equalsIgnoreCase(name)) {
                return player;
            }
            // Bukkit chooses the prefix match whose name is closest in length; this stub takes the
            // first such player to have joined.
            if (found == null && player.getName().toLowerCase().startsWith(name.toLowerCase())) {
                found = player;
            }
        }
        return found;
    }

    private class Sender implements CommandSender {
        private final String name;

        Sender(String name) {
            this.name = name;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public void sendMessage(String message) {
            out.println("[" + name + "] " + message.replaceAll("\u00a7.", ""));
        }
    }

    private class OnlinePlayer extends Sender implements Player {
        boolean op;
        Location location = new Location(worlds.get("world"), 0, 64, 0);

        OnlinePlayer(String name) {
            super(name);
        }

        @Override
        public boolean isOp() {
            return op;
        }

        @Override
        public Location getLocation() {
            return location;
        }
    }
}
