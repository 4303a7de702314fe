// Stand-in for the Bukkit API, written from the plug-in's calls: not the real server's code.
package org.bukkit;

public enum Sound {
    CLICK, ENDERDRAGON_GROWL
}
