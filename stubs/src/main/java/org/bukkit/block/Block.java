// Stand-in for the Bukkit API, written from the plug-in's calls: not the real server's code.
package org.bukkit.block;

import org.bukkit.Material;

/** A block of one material, knowing only the block below it. */
public class Block {
    private final Material type;
    private final Block below;

    public Block(Material type, Block below) {
        this.type = type;
        this.below = below;
    }

    public Material getType() {
        return type;
    }

    public Block getRelative(BlockFace face) {
        return face == BlockFace.DOWN ? below : null;
    }
}
