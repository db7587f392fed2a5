/*
 * This is the plugin entry point. On enable, it stores itself in a static field so that listeners
 * and commands can reach the shared config through getPlugin(). It then binds each command name to
 * an executor and registers the chat listener.
 */
package test.test;

import org.bukkit.Bukkit;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

import test.test.Listeners.PlayerChatListener;
import test.test.commands.AbschiedsCommand;
import test.test.commands.AnnouncementCommand;
import test.test.commands.HalloCommand;
import test.test.commands.IpCommand;
import test.test.commands.MuteCommand;
import test.test.commands.PositionCommand;

public final class Main extends JavaPlugin {

    /**
     * This is set in onEnable, so getPlugin() returns null before the plugin is enabled.
     */
    private static Main plugin;

    @Override
    public void onEnable() {
        // Plugin startup logic
        plugin = this;
        // Commands
        this.getCommand("Hallo").setExecutor(new HalloCommand());
        // This is a separate HalloCommand instance from the executor registered on the line above.
        this.getCommand("Hallo").setTabCompleter(new HalloCommand());
        this.getCommand("Tschau").setExecutor(new AbschiedsCommand());
        this.getCommand("Ip").setExecutor(new IpCommand());
        this.getCommand("Announcement").setExecutor(new AnnouncementCommand());
        PositionCommand positionCommand = new PositionCommand();
        this.getCommand("Position").setExecutor(positionCommand);
        // One PositionCommand is executor and tab completer, so both share its position map.
        this.getCommand("Position").setTabCompleter(positionCommand);
        // Bukkit's getCommand returns null for a name not declared in plugin.yml, so any missing
        // entry makes enabling fail here.
        this.getCommand("mute").setExecutor(new MuteCommand());
        // Events
        PluginManager pluginManager = Bukkit.getPluginManager();
        pluginManager.registerEvents(new PlayerChatListener(), this);
    }

    @Override
    public void onDisable() {
        // Plugin shutdown logic
    }

    public static Main getPlugin() {
        return plugin;
    }
}
