// Stand-in for the Bukkit API, written from the plug-in's calls: not the real server's code.
package org.bukkit.inventory;

/** A player's own 36 slots; it has a title like any other inventory. */
public class PlayerInventory extends Inventory {
    public PlayerInventory() {
        super(36, "Inventory");
    }
}
