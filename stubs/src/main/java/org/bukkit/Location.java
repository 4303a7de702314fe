// Stand-in for the Bukkit API, written from the plug-in's calls: not the real server's code.
package org.bukkit;

/** The stand-in server has no world, so a location carries nothing. */
public class Location {
}
