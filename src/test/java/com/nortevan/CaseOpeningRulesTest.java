/*
 * Checks the item rules that the jobs rest on: colour codes in loaded names and lore, which
 * default items are enchanted, and that a key opens only its own tier's case. Each test enables
 * the plug-in with its default files.
 */
package com.nortevan;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.jupiter.api.Test;

/** The rules that the jobs rest on. */
class CaseOpeningRulesTest extends PluginTestBase {

    @Test
    void ampersandCodesBecomeColourCodesInNamesAndLore() throws Exception {
        start();
        ItemMeta apples = plugin.commonitems.get(0).getItemMeta();
        assertEquals("§cApples", apples.getDisplayName());
        // The lore keeps its empty first line and converts codes in every line.
        assertEquals(List.of("", "§6Example §a§lcommon §6winning item", "§7Change it in §8common.yml"), apples.getLore());
    }

    @Test
    void onlyTheUncommonAndRareDiamondSwordsAreEnchanted() throws Exception {
        start();
        int swords = 0;
        for (List<ItemStack> items : List.of(plugin.commonitems, plugin.uncommonitems, plugin.rareitems)) {
            for (ItemStack item : items) {
                boolean sword = item.getType() == Material.DIAMOND_SWORD;
                swords += sword ? 1 : 0;
                // The item's text is the failure message, so a wrong item is named.
                assertEquals(sword ? Map.of(Enchantment.DAMAGE_ALL, 2) : Map.of(), item.getItemMeta().getEnchants(), item.toString());
            }
        }
        // Exactly one sword in the Uncommon and Rare pools together with the Common pool, two in
        // all, each with Sharpness level 2.
        assertEquals(2, swords);
    }

    @Test
    void aKeyOfOneTierOpensNoOtherCase() throws Exception {
        Player steve = startWithSteve();
        // With a Common key, clicking the Uncommon (13) and Rare (15) cases spends nothing, keeps
        // the menu open and starts no spin.
        run("caseopening give Steve common 1", "interact Steve ENDER_CHEST BEACON", "click Steve 13", "click Steve 15");
        assertEquals(1, steve.getInventory().getItem(0).getAmount());
        assertEquals("§c§lCaseOpening", steve.getOpenInventory().getTitle());
        assertTrue(noneActive());
    }
}
