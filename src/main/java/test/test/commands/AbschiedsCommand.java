package test.test.commands;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

/**
 * Dieser Befehl wird benutzt um sich von anderen zu verabschieden.
 */
public class AbschiedsCommand implements CommandExecutor {

    /**
     * @param sender player who execute the command
     * @param command command
     * @param label shortcut
     * @param args argument after command
     * @return true/false
     */
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Goes to every player, prefixed with the sender's name; arguments are ignored, and the
        // console can use it too.
        Bukkit.broadcastMessage(ChatColor.DARK_AQUA + "<" + sender.getName() + ">"+ChatColor.BLUE+" Ich muss jetzt leider off. War schön mit euch!!! Freu mich auf das nächste mal!");
        // True, so Bukkit does not send the usage text.
        return true;
    }
}
