// Stand-in for the Bukkit API, written from the plug-in's calls: not the real server's code.
package org.bukkit.enchantments;

public enum Enchantment {
    DURABILITY, DAMAGE_ALL;

    /** The enchantment of that exact name, or null when there is none. */
    public static Enchantment getByName(String name) {
        for (Enchantment enchantment : values()) {
            if (enchantment.name().equals(name)) {
                return enchantment;
            }
        }
        return null;
    }
}
