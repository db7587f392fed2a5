package test.test.commands;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

import test.test.Main;

/**
 * Dieser Befehl wird dafür benutzt um Spieler zu muten.
 */
public class MuteCommand implements CommandExecutor {

    /**
     * @param sender player who execute the command
     * @param command command
     * @param label shortcut
     * @param args argument after command
     * @return true/false
     */
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Only players can mute, because the OP check below needs a Player.
        if(!(sender instanceof Player)) {
            sender.sendMessage(ChatColor.RED + "[Syntaxerror] Du bist kein Spieler");
            return true;
        }

        // Definition of the Player
        Player p = (Player) sender;

        // Prüfe, ob Spieler OP ist
        if (!p.isOp()) {
            p.sendMessage(ChatColor.RED + "[Syntaxerror] Du musst OP haben um jmd zu muten :(");
            return true;
        }

        // Prüfe, ob Commands stimmen
        if (args.length != 1) {
            p.sendMessage(ChatColor.RED + "[Syntaxerror] Ungültige Anzahl Argumente. /mute <Player>");
            return true;
        }

        // Finde Spieler, welcher gemutet werden soll und ist online.
        Player target = Bukkit.getPlayer(args[0]);
        // Bukkit.getPlayer only finds online players.
        if (target == null) {
            p.sendMessage(ChatColor.RED + "Dieser Spieler ist nicht online");
            return true;
        }

        // Hole config und ob Spieler gemutet ist oder nicht.
        FileConfiguration config = Main.getPlugin().getConfig();
        // Key is built from target.getName(), not args[0], so it holds the full player name.
        // PlayerChatListener reads the same key; each call toggles the state.
        boolean isMuted = config.getBoolean(target.getName() + ".ismuted");

        // Entmute Spieler, wenn gemutet, sonst muten.
        if (isMuted) {
            config.set(target.getName() + ".ismuted", false);
            // saveConfig writes the file, so the state survives a restart.
            Main.getPlugin().saveConfig();

            p.sendMessage(ChatColor.GOLD + "[Survivalprojekt] " + target.getName() + " darf jetzt wieder schreiben.");
            return true;
        } else {
            config.set(target.getName() + ".ismuted", true);
            Main.getPlugin().saveConfig();
            // Send Messages
            p.sendMessage(ChatColor.GOLD + "[Survivalprojekt] " + target.getName() + " wurde erfolgreich gemutet.");
            target.sendMessage(ChatColor.RED + "[Survivalprojekt] Du wurdest gemutet. Wenn du nicht verstehst wieso frag den Operator. Ach das geht ja garnicht. Na dann Viel Spaß noch xD");
        }

        // Reached only after muting; true, so Bukkit does not send the usage text.
        return true;
    }
}
