// Stand-in for the Bukkit API, written from the plug-in's calls: not the real server's code.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {

    public void runTaskLater(Plugin plugin, long delay) {
        Bukkit.getScheduler().schedule(this, delay, 0);
    }
}
