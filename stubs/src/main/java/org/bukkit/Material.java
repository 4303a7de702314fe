// Stand-in for the Bukkit API, written from the plug-in's calls: not the real server's code.
package org.bukkit;

/** The materials the plug-in names and those in its default YAML files; no full catalogue. */
public enum Material {
    AIR, APPLE, BARRIER, BEACON, BREAD, CHEST, DIAMOND_SWORD, ENDER_CHEST, GOLDEN_APPLE, GOLD_INGOT, GRASS,
    IRON_SWORD, LEATHER, LEVER, MINECART, PAPER, STAINED_GLASS_PANE, TRAPPED_CHEST, TRIPWIRE_HOOK;

    /** The material of that exact name, or null when there is none. */
    public static Material getMaterial(String name) {
        for (Material material : values()) {
            if (material.name().equals(name)) {
                return material;
            }
        }
        return null;
    }
}
