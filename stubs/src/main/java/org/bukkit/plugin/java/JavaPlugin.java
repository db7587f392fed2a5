// Stand-in for the Bukkit API: the plugin's main class, loaded as the server loads it.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {
    private final Map<String, PluginCommand> commands = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    private Path configFile;
    private FileConfiguration config;

    /**
     * The server's part: reads plugin.yml from the loader, creates the main class with the data
     * folder plugins/NAME under root, and enables it.
     */
    @SuppressWarnings("unchecked")
    public static JavaPlugin load(ClassLoader loader, File root) throws ReflectiveOperationException {
        Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.configFile = root.toPath().resolve("plugins").resolve((String) description.get("name")).resolve("config.yml");
        ((Map<String, Map<String, String>>) description.get("commands"))
                .forEach((name, command) -> plugin.commands.put(name, new PluginCommand(command.get("usage"))));
        plugin.onEnable();
        return plugin;
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    /** The command declared in plugin.yml under this name, ignoring case, or null. */
    public PluginCommand getCommand(String name) {
        return commands.get(name);
    }

    public FileConfiguration getConfig() {
        // Only the file on disk is read; unlike Bukkit, no defaults are taken from a config.yml
        // inside the plugin jar.
        if (config == null) {
            try {
                Map<String, Object> values = Files.exists(configFile) ? new Yaml().load(Files.readString(configFile)) : null;
                config = new FileConfiguration(values == null ? new LinkedHashMap<>() : values);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return config;
    }

    public void saveConfig() {
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        try {
            Files.createDirectories(configFile.getParent());
            Files.writeString(configFile, new Yaml(options).dump(getConfig().getValues()));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
