// Stand-in for the Bukkit API, written from the plug-in's calls: not the real server's code.
package org.bukkit.entity;

import java.io.PrintStream;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.PlayerInventory;

/** A player's name, inventories and permissions; what it receives is printed, naming it. */
public class HumanEntity implements CommandSender {
    private final PrintStream out;
    private final String name;
    private final PlayerInventory inventory = new PlayerInventory();
    private Inventory openInventory;
    private boolean op;

    public HumanEntity(String name, PrintStream out) {
        this.name = name;
        this.out = out;
    }

    @Override
    public String getName() {
        return name;
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    /** The inventory shown above the player's own, or null. */
    public Inventory getOpenInventory() {
        return openInventory;
    }

    /** Closes an inventory already open first, as the game does. */
    public void openInventory(Inventory inventory) {
        closeInventory();
        openInventory = inventory;
        show("opens inventory: " + inventory.getTitle());
    }

    public void closeInventory() {
        Inventory closed = openInventory;
        if (closed != null) {
            openInventory = null;
            show("closes inventory: " + closed.getTitle());
            Bukkit.getPluginManager().callEvent(new InventoryCloseEvent(this, closed));
        }
    }

    @Override
    public void sendMessage(String message) {
        show("message: " + message);
    }

    /** Prints what reaches this player, naming it. */
    public void show(String what) {
        out.println("[" + name + "] " + what);
    }

    public void setOp(boolean op) {
        this.op = op;
    }

    /** Only an op holds permissions. */
    @Override
    public boolean hasPermission(String permission) {
        return op;
    }
}
