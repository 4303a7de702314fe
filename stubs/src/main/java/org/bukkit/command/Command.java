// Stand-in for the Bukkit API, written from the plug-in's calls: not the real server's code.
package org.bukkit.command;

/** What the server hands an executor; the plug-in reads nothing from it. */
public class Command {
}
