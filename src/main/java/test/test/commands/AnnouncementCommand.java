package test.test.commands;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

/**
 * Dieser Befehl wird benutzt um Text an alle Spieler des Servers zu schicken als Ankündigung.
 */
public class AnnouncementCommand implements CommandExecutor {

    /**
     * @param sender player who execute the command
     * @param command command
     * @param label shortcut
     * @param args argument after command
     * @return true/false
     */
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        StringBuilder announcement = new StringBuilder();

        // args für StringBuilder
        for (String arg : args) {
            // Every argument gets a trailing space, so "a b" becomes "a b ". With no arguments an
            // empty announcement is still broadcast.
            announcement.append(arg).append(" ");
        }

        // message für spieler
        Bukkit.broadcastMessage(ChatColor.GREEN + "<" + sender.getName() + "> " + "[Ankündigung]" + " " + ChatColor.GREEN + ChatColor.BOLD + announcement);
        // True, so Bukkit does not send the usage text.
        return true;
    }
}
