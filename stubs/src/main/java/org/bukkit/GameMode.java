// Stand-in for the Bukkit API, written from the plug-in's calls: not the real server's code.
package org.bukkit;

/** In the order of their numbers 0 to 3. */
public enum GameMode {
    SURVIVAL, CREATIVE, ADVENTURE, SPECTATOR
}
