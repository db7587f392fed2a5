package test.test.commands;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

import test.test.Main;

/**
 * Dieser Befehl wird benutzt um koordinaten zu speichern und den koordinaten namen zu geben.
 */
public class PositionCommand implements CommandExecutor, TabCompleter {

    /**
     * Name to Location cache for this instance, filled from config by loadPositions and updated on
     * save and remove.
     */
    HashMap<String, Location> positionsListe = new HashMap<>();

    /**
     * @param sender player who execute the command
     * @param command command
     * @param label shortcut
     * @param args argument after command
     * @return true/false
     */
    public boolean onCommand (CommandSender sender, Command command, String label, String[] args) {
        // Prüfe ob Sender Spieler ist, ansonsten Fehler
        if (!(sender instanceof Player)) {
            sender.sendMessage(ChatColor.RED + "[Syntaxfehler] Du bist keine Person und kannst deine Position nicht speichern");
            // False makes Bukkit send the usage text as well.
            return false;
        }

        // Definiere Spieler
        Player p = (Player) sender;

        // Definiere config
        FileConfiguration config = Main.getPlugin().getConfig();

        // Lade Position (von config in liste)

        loadPositions();

        // Remove Position
        if (args.length == 2 && args[0].equalsIgnoreCase("remove")) {
            // remove returns the previous value, so non-null means the name existed.
            if(positionsListe.remove(args[1]) != null) {
                p.sendMessage(ChatColor.GOLD + "[Survivalprojekt] Die Position " + args[1] + " wurde erfolgreich entfernt.");
                positionsListe.remove(args[1]);

                // Remove Position from config
                config.set("position." + args[1], null);
                Main.getPlugin().saveConfig();
            } else {
                p.sendMessage(ChatColor.RED + "[Syntaxerror] Die Position " + args[1] + " existiert nicht!!!");
            }
            return true;
        }

        // Prüfe ob nur ein Argument vorhanden ist
        if (args.length != 1) {
            // A single "remove" argument passes this check and is handled as a position name.
            sender.sendMessage(ChatColor.RED + "[Syntaxfehler] Du hast eine ungültige Anzahl Argumente angegeben!!!");
            return true;
        }

        // Suche ob Position bereits in der Liste ist
        if (positionsListe.containsKey(args[0])) {
            // Send Message Location
            Location loc = positionsListe.get(args[0]);
            // The world name comes from config, since the Location has no world when the stored
            // world was not loaded when positions were read.
            p.sendMessage(ChatColor.GOLD + "[Survivalprojekt] " + args[0] + " befindet sich bei " + ChatColor.RED + "X: " + loc.getBlockX() + ChatColor.GREEN + " Y: " + loc.getBlockY() + ChatColor.BLUE + " Z: " + loc.getBlockZ() + ChatColor.YELLOW + " Welt: " + config.getString("position." + args[0] + ".w"));
        } else {
            // Speichere Location in Config
            Location loc = p.getLocation();
            // The cache keeps the exact location, while config stores block coordinates; x 12.7 is
            // stored as 12 and -0.5 as -1.
            positionsListe.put(args[0], loc);
            config.set("position." + args[0] + ".x", loc.getBlockX());
            config.set("position." + args[0] + ".y", loc.getBlockY());
            config.set("position." + args[0] + ".z", loc.getBlockZ());
            config.set("position." + args[0] + ".w", loc.getWorld().getName());
            Main.getPlugin().saveConfig();
            // Send Message
            p.sendMessage(ChatColor.GOLD + "[Survivalprojekt] Die Position " + args[0] + " wurde erfolgreich erstellt.");
        }
        // Both the lookup and the save end with true, so Bukkit does not send the usage text.
        return true;
    }

    /**
     * Holt die Positionen aus der Config.
     */
    public void loadPositions() {
        FileConfiguration config = Main.getPlugin().getConfig();
        // Reads config only while the cache is empty; once it holds an entry, config is not read
        // again.
        if (positionsListe.isEmpty() && config.contains("position")) {
            // getKeys(false) returns only the direct position names, not their x, y, z or w
            // children.
            for (String name : config.getConfigurationSection("position").getKeys(false)) {
                // Entries without a world name are skipped.
                if (!config.contains("position." + name + ".w")) {
                    continue;
                }

                int x = config.getInt("position." + name + ".x");
                int y = config.getInt("position." + name + ".y");
                int z = config.getInt("position." + name + ".z");
                String w = config.getString("position." + name + ".w");

                // Bukkit.getWorld returns null for a world that is not loaded.
                World world = Bukkit.getWorld(w);
                Location positionlocation = new Location(world, x, y, z);

                positionsListe.put(name, positionlocation);
            }
        }
    }

    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        // Lade positionen
        loadPositions();

        // Suggests all saved names plus "remove" for every argument position, ignoring what has
        // been typed.
        List<String> tab = new ArrayList<>();
        for(String name : positionsListe.keySet()) {
            tab.add(name);
        }
        tab.add("remove");
        return tab;
    }
}
