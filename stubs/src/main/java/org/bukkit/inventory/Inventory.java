// Stand-in for the Bukkit API, written from the plug-in's calls: not the real server's code.
package org.bukkit.inventory;

import java.util.HashMap;

import org.bukkit.Material;

/** A titled row of slots; it holds the stacks it is given, and an AIR stack leaves a slot empty. */
public class Inventory {
    private final String title;
    private final ItemStack[] items;

    public Inventory(int size, String title) {
        this.title = title;
        this.items = new ItemStack[size];
    }

    public String getTitle() {
        return title;
    }

    public int getSize() {
        return items.length;
    }

    public ItemStack getItem(int slot) {
        return items[slot];
    }

    public void setItem(int slot, ItemStack item) {
        items[slot] = item == null || item.getType() == Material.AIR ? null : item;
    }

    /** The inventory's own stacks, so a change to one shows in the inventory. */
    public ItemStack[] getContents() {
        return items.clone();
    }

    /** Fills similar stacks first, then empty slots; returns what did not fit, by argument index. */
    public HashMap<Integer, ItemStack> addItem(ItemStack... stacks) {
        HashMap<Integer, ItemStack> leftover = new HashMap<>();
        for (int index = 0; index < stacks.length; index++) {
            int left = stacks[index].getAmount();
            for (int slot = 0; slot < items.length && left > 0; slot++) {
                if (stacks[index].isSimilar(items[slot])) {
                    int moved = Math.min(left, items[slot].getMaxStackSize() - items[slot].getAmount());
                    if (moved > 0) {
                        items[slot].setAmount(items[slot].getAmount() + moved);
                        left -= moved;
                    }
                }
            }
            for (int slot = 0; slot < items.length && left > 0; slot++) {
                if (items[slot] == null) {
                    items[slot] = stacks[index].clone();
                    items[slot].setAmount(Math.min(left, items[slot].getMaxStackSize()));
                    left -= items[slot].getAmount();
                }
            }
            if (left > 0) {
                ItemStack rest = stacks[index].clone();
                rest.setAmount(left);
                leftover.put(index, rest);
            }
        }
        return leftover;
    }

    /** Takes each stack's amount from similar stacks, first slot first. */
    public void removeItem(ItemStack... stacks) {
        for (ItemStack stack : stacks) {
            int left = stack.getAmount();
            for (int slot = 0; slot < items.length && left > 0; slot++) {
                if (stack.isSimilar(items[slot])) {
                    int taken = Math.min(left, items[slot].getAmount());
                    items[slot].setAmount(items[slot].getAmount() - taken);
                    left -= taken;
                    if (items[slot].getAmount() == 0) {
                        items[slot] = null;
                    }
                }
            }
        }
    }
}
