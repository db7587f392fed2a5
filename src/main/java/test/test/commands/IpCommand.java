package test.test.commands;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

/**
 * Dieser Befehl wird benutzt um die Server IP des Plugins zu senden.
 */
public class IpCommand implements CommandExecutor {

    /**
     * @param sender player who execute the command
     * @param command command
     * @param label shortcut
     * @param args argument after command
     * @return true/false
     */
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Broadcast to all players, not only the sender; arguments are ignored.
        Bukkit.broadcastMessage(ChatColor.AQUA + "[Survivalprojekt] " + ChatColor.BOLD + "IP >> gameserver.example");
        // True, so Bukkit does not send the usage text.
        return true;
    }
}
