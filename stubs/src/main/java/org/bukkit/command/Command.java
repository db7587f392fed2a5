// Stand-in for the Bukkit API: a command as its executor sees it.
package org.bukkit.command;

public class Command {
}
