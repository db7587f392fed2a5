package test.test.commands;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;

/**
 * Dieser Befehl wird benutzt um alle oder einen Spieler zu begrüßen.
 */
public class HalloCommand implements CommandExecutor, TabCompleter {

    /**
     * @param sender player who execute the command
     * @param command command
     * @param label shortcut
     * @param args argument after command
     * @return true/false
     */
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Ohne Argument werden alle begrüßt, sonst der genannte Spieler.
        String greeting = args.length == 0 ? "Hallo zusammen!!! Schön, dass ihr da seid!" : "Hallo " + args[0] + "!!! Schön, dass du da bist!";
        Bukkit.broadcastMessage(ChatColor.DARK_AQUA + "<" + sender.getName() + ">" + ChatColor.BLUE + " " + greeting);
        return true;
    }

    /**
     * @param sender player who execute the command
     * @param command command
     * @param alias shortcut
     * @param args argument after command
     * @return Namen der Spieler, die online sind
     */
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        List<String> tab = new ArrayList<>();
        for (Player player : Bukkit.getOnlinePlayers()) {
            tab.add(player.getName());
        }
        return tab;
    }
}
