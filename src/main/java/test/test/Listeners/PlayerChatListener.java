/*
 * Handles every chat message. If the config entry "<name>.ismuted" is true, the message is
 * cancelled. Listed words are then masked case-insensitively. The config comes through
 * Main.getPlugin(), so this runs only after Main has been enabled.
 */
package test.test.Listeners;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

import test.test.Main;

public class PlayerChatListener implements Listener {

    /**
     * Order matters: "arschloch" is checked before "arsch", so "arschloch" is masked whole.
     * Every match becomes four asterisks, whatever the word's length.
     */
    String[] badWords = {"fuck", "scheiße", "idiot", "vollpfosten", "hurensohn", "arschloch", "arsch", "spasst", "spaßt"};

    @EventHandler
    public void onPlayerChat(AsyncPlayerChatEvent event) {
        FileConfiguration config = Main.getPlugin().getConfig();
        Player messageSender = event.getPlayer();

        boolean isMuted = config.getBoolean(messageSender.getName() + ".ismuted");
        if (isMuted) {
            messageSender.sendMessage(ChatColor.RED + "[Syntaxerror] Du wurdest von einem Operator gemuted und kannst deshalb nicht schreiben. HAHAHAHA");
            // The method does not return here, so the word filter below still rewrites the
            // cancelled message.
            event.setCancelled(true);
        }

        String message = event.getMessage();
        String replacement = "****";

        for (String word : this.badWords) {
            if (message.toLowerCase().contains(word)) {
                // The "(?i)" flag makes the regex case-insensitive, so "Du IDIOT" becomes "Du
                // ****". The contains check uses the message already masked by earlier words.
                message = message.replaceAll("(?i)" + word, replacement);
                event.setMessage(message);
            }
        }
    }
}
