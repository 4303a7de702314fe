// Stand-in for the Bukkit API, written from the plug-in's calls: not the real server's code.
package org.bukkit;

/** The stand-in server has no world, so a location carries only its coordinates. */
public class Location {
    private final double x, y, z;

    public Location(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    @Override
    public String toString() {
        return x + "," + y + "," + z;
    }
}
