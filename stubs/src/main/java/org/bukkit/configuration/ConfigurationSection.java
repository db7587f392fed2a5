// Stand-in for the Bukkit API: a section of the configuration.
package org.bukkit.configuration;

import java.util.Set;

public interface ConfigurationSection {
    /** The section's direct keys; the plugin asks for no deeper ones. */
    Set<String> getKeys(boolean deep);
}
