/*
 * Drives the plug-in end to end through PluginTestBase. Each test starts a fresh server from an
 * empty plugins folder, feeds console lines such as join, interact, click and caseopening through
 * run, and moves the scheduler with tick or spinToEnd. It then checks the printed log, the
 * players' inventories and the plugin's per-tier maps of running spins. Tests that need their own
 * pools write the YAML with writeFile and pool before start. Expected log text relies on each line
 * beginning with the bracketed receiver and, for plug-in messages, PREFIX.
 */
package com.nortevan;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

/** One test for each job of the plug-in, through its own code as the server joins it. */
class CaseOpeningJobsTest extends PluginTestBase {

    @Test
    void enableWritesTheDefaultFilesAndLoadsTheirPools() throws Exception {
        // With no files present, enabling has to write every default file itself.
        start();
        for (String name : List.of("configuration.yml", "messages.yml", "common.yml", "uncommon.yml", "rare.yml")) {
            // The file name is the failure message, so a failing run names the missing file.
            assertTrue(new File("plugins/NorteVan", name).isFile(), name);
        }
        // Each default pool file loads to eight items.
        assertEquals(8, plugin.commonitems.size());
        assertEquals(8, plugin.uncommonitems.size());
        assertEquals(8, plugin.rareitems.size());
        // The log holds everything since start, so contains searches the whole enabling output.
        assertTrue(output().contains("[Console] message: " + PREFIX + "§aSuccessfully enabled!"));
    }

    @Test
    void enableKeepsAPoolFileTheUserEdited() throws Exception {
        // A one-entry pool is written before start: the plug-in must neither overwrite it nor add
        // defaults, so the text stays the same and only Bread is loaded, with &6 turned into §6.
        String edited = pool(List.of(BREAD), List.of());
        writeFile("rare.yml", edited);
        start();
        assertEquals(edited, Files.readString(Path.of("plugins/NorteVan/rare.yml")));
        assertEquals(1, plugin.rareitems.size());
        assertEquals("§6Bread", plugin.rareitems.get(0).getItemMeta().getDisplayName());
    }

    @Test
    void disableTellsTheConsole() throws Exception {
        start();
        // The disabled message goes through the console sender, so it shows with the console tag
        // and PREFIX.
        server.disable();
        assertTrue(output().contains("[Console] message: " + PREFIX + "§cSuccessfully disabled!"));
    }

    @Test
    void giveHandsOutKeysOfTheTier() throws Exception {
        Player steve = startWithSteve();
        // The console holds every permission, so give runs, and the stack of 3 lands in slot 0 of
        // Steve's empty inventory.
        run("caseopening give Steve common 3");
        ItemStack key = steve.getInventory().getItem(0);
        assertEquals(Material.TRIPWIRE_HOOK, key.getType());
        assertEquals(3, key.getAmount());
        assertEquals("§a§lCommon Key", key.getItemMeta().getDisplayName());
        // A glowing key carries Durability 1 with its lines hidden, so it shows only the glint.
        assertEquals(Map.of(Enchantment.DURABILITY, 1), key.getItemMeta().getEnchants());
        assertTrue(key.getItemMeta().hasItemFlag(ItemFlag.HIDE_ENCHANTS));

        // Switching Rare's Glowing off in the saved file changes the next give without a restart,
        // so the key in slot 1 has no enchantment.
        YamlConfiguration configuration = YamlConfiguration.loadConfiguration(new File("plugins/NorteVan/configuration.yml"));
        configuration.set("Settings.Cases.Rare.Key.Glowing", false);
        configuration.save(new File("plugins/NorteVan/configuration.yml"));
        run("caseopening give Steve rare 1");
        ItemStack plain = steve.getInventory().getItem(1);
        assertEquals("§c§lRare Key", plain.getItemMeta().getDisplayName());
        assertEquals(Map.of(), plain.getItemMeta().getEnchants());
    }

    @Test
    void openStartsTheTiersSpinWithoutAKey() throws Exception {
        Player steve = startWithSteve();
        // Open needs no key and starts the spin at once, recording Steve in the Uncommon map.
        run("caseopening open Steve uncommon");
        assertEquals("§e§lUncommon Case", steve.getOpenInventory().getTitle());
        assertTrue(plugin.activeuncommons.containsKey(steve));
        // A second player's spin of the same tier runs beside the first, and both end.
        run("join Alex", "caseopening open Alex uncommon");
        spinToEnd();
        assertTrue(noneActive());
        // After a finished spin, slot 0 of each case inventory is empty and slot 13 holds the won
        // item.
        for (Player player : List.of(steve, Bukkit.getPlayer("Alex"))) {
            assertNull(player.getOpenInventory().getItem(0));
            assertNotNull(player.getOpenInventory().getItem(13));
        }
    }

    @Test
    void theCommandAnswersItsErrors() throws Exception {
        Player steve = startWithSteve();
        String console = "[Console] message: " + PREFIX;
        String giveUsage = console + "§b/caseopening give <Player> <Type> <Amount>\n";
        String openUsage = console + "§b/caseopening open <Player> <Type>\n";
        // "as Steve" makes Steve the sender; he is not an op, so hasPermission is false and
        // nothing is given.
        assertEquals("[Steve] message: " + PREFIX + "§cYou don't have permissions to do this\n", run("as Steve caseopening give Steve common 1"));
        assertNull(steve.getInventory().getItem(0));
        // An unknown tier answers with the list of the three tiers, for give and open alike.
        assertEquals(console + "§cCommon, Uncommon, Rare\n", run("caseopening give Steve epic 1"));
        assertEquals(console + "§cCommon, Uncommon, Rare\n", run("caseopening open Steve epic"));
        assertEquals(console + "§cThis player is not online\n", run("caseopening give Alex common 1"));
        assertEquals(console + "§cThis player is not online\n", run("caseopening open Alex common"));
        // A wrong sub-command with four arguments prints only the give usage; with three arguments
        // or none, both usage lines follow in that order.
        assertEquals(giveUsage, run("caseopening take Steve common 1"));
        assertEquals(giveUsage + openUsage, run("caseopening take Steve common"));
        assertEquals(giveUsage + openUsage, run("caseopening"));
    }

    @Test
    void rightClickOnAnEnderChestOnABeaconOpensTheCaseMenu() throws Exception {
        Player steve = startWithSteve();
        // The block clicked is an ender chest and the block below it a beacon, the one pair that
        // opens the menu.
        run("interact Steve ENDER_CHEST BEACON");
        Inventory menu = steve.getOpenInventory();
        assertEquals("§c§lCaseOpening", menu.getTitle());
        assertEquals(27, menu.getSize());
        Map<Integer, String> cases = Map.of(11, "CHEST:0 x1 \"§a§lCommon\"", 13, "TRAPPED_CHEST:0 x1 \"§e§lUncommon\"", 15, "ENDER_CHEST:0 x1 \"§c§lRare\"");
        for (int slot = 0; slot < 27; slot++) {
            // Items compare through toString, "MATERIAL:subId xAmount "name"": the cases sit at
            // 11, 13 and 15, and every other slot holds a grey pane of sub id 8 named with one
            // space.
            assertEquals(cases.getOrDefault(slot, "STAINED_GLASS_PANE:8 x1 \" \""), menu.getItem(slot).toString());
        }
    }

    @Test
    void otherRightClicksLeaveTheMenuClosed() throws Exception {
        Player steve = startWithSteve();
        // While sneaking, the interaction is left alone and the ender chest's own use goes ahead.
        assertTrue(run("sneak Steve", "interact Steve ENDER_CHEST BEACON").contains("[Steve] the ENDER_CHEST's own use goes ahead"));
        run("sneak Steve", "gamemode 1 Steve");
        // In creative mode the player gets a refusal message and no menu.
        assertEquals("[Steve] message: " + PREFIX + "§cYou can't do this in creative mode\n", run("interact Steve ENDER_CHEST BEACON"));
        run("gamemode 0 Steve");
        // A chest under the ender chest is not a beacon, so the block's own use goes ahead with no
        // message.
        assertEquals("[Steve] the ENDER_CHEST's own use goes ahead\n", run("interact Steve ENDER_CHEST CHEST"));
        // An interaction without a block prints nothing.
        assertEquals("", run("interact Steve"));
        assertNull(steve.getOpenInventory());
    }

    @Test
    void aCaseClickedWithAKeySpendsItAndStartsTheSpin() throws Exception {
        Player steve = startWithSteve();
        // An unnamed tripwire hook in slot 0 is not a key, so the three given keys go to slot 1.
        steve.getInventory().setItem(0, new ItemStack(Material.TRIPWIRE_HOOK, 1, (short) 0));
        run("caseopening give Steve common 3", "interact Steve ENDER_CHEST BEACON");
        // Clicking the Common case at slot 11 spends one of the three keys, leaving 2, and leaves
        // the plain hook at 1.
        String out = run("click Steve 11");
        assertEquals(1, steve.getInventory().getItem(0).getAmount());
        assertEquals(2, steve.getInventory().getItem(1).getAmount());
        assertEquals("§a§lCommon Case", steve.getOpenInventory().getTitle());
        assertTrue(plugin.activecommons.containsKey(steve));
        assertTrue(out.contains("[Steve] message: " + PREFIX + "§aYou successfully used a §bCommon §akey\n"));
        // The cancellation is the last line, after the key message.
        assertTrue(out.endsWith("[Steve] click on slot 11 cancelled\n"));
    }

    @Test
    void theLastKeyIsRemovedAndNoKeyOpensNothing() throws Exception {
        Player steve = startWithSteve();
        run("caseopening give Steve rare 1");
        // A copy of the single Rare key goes to slot 5; the click removes the whole stack in slot
        // 0 and leaves the copy, so one key is spent.
        steve.getInventory().setItem(5, steve.getInventory().getItem(0).clone());
        run("interact Steve ENDER_CHEST BEACON", "click Steve 15");
        assertNull(steve.getInventory().getItem(0));
        assertEquals(1, steve.getInventory().getItem(5).getAmount());
        assertTrue(plugin.activerares.containsKey(steve));

        run("join Alex", "interact Alex ENDER_CHEST BEACON");
        // Alex holds no key: clicking the Rare case or a pane is only cancelled, and Steve's spin
        // stays the only Rare one.
        assertEquals("[Alex] click on slot 15 cancelled\n", run("click Alex 15"));
        assertEquals("[Alex] click on slot 0 cancelled\n", run("click Alex 0"));
        assertEquals(1, plugin.activerares.size());
    }

    @Test
    void theSpinStepsThroughTheLaneAndKeepsTheLastItemAtThirteen() throws Exception {
        Player steve = startWithSteve();
        run("caseopening open Steve common");
        Inventory spin = steve.getOpenInventory();
        // Levers at 4 and 22 mark the column above and below the winning slot 13.
        assertEquals(Material.LEVER, spin.getItem(4).getType());
        assertEquals(Material.LEVER, spin.getItem(22).getType());
        int steps = 0;
        ItemStack atThirteen = null;
        String out = "";
        // The 1000-tick cap ends the loop even if the spin never finishes.
        for (int ticks = 0; ticks < 1000 && plugin.activecommons.containsKey(steve); ticks++) {
            ItemStack[] before = spin.getContents();
            out = tick();
            // Each step of the lane prints one CLICK, which is how steps are counted.
            if (out.contains("[Steve] sound: CLICK")) {
                steps++;
                // From the second step on, the lane moves one slot left, so slot 11's item is now
                // at 10 and slot 16's at 15; assertSame shows the same objects move rather than
                // copies.
                if (steps > 1) {
                    assertSame(before[11], spin.getItem(10));
                    assertSame(before[16], spin.getItem(15));
                }
                // Holds the item at 13 after the latest step, the one the final check expects.
                atThirteen = spin.getItem(13);
            }
        }
        // The spin takes 50 steps, and the final tick prints only the dragon growl.
        assertEquals(50, steps);
        assertEquals("[Steve] sound: ENDERDRAGON_GROWL\n", out);
        assertTrue(plugin.activecommons.isEmpty());
        for (int slot = 0; slot < 27; slot++) {
            // When the spin ends, every slot is emptied except 13, which keeps the item of the
            // last step.
            assertSame(slot == 13 ? atThirteen : null, spin.getItem(slot), "slot " + slot);
        }
    }

    @Test
    void aRunningSpinCancelsClicksAndComesBackWhenClosed() throws Exception {
        Player steve = startWithSteve();
        run("caseopening open Steve common");
        Inventory spin = steve.getOpenInventory();
        // Two ticks get the spin running before the click.
        tick();
        tick();
        // A click during the spin is cancelled, even on the winning slot.
        assertEquals("[Steve] click on slot 13 cancelled\n", run("click Steve 13"));
        run("close Steve");
        assertNull(steve.getOpenInventory());
        tick();
        // Closing does not stop the spin: the next tick reopens the very same inventory.
        assertSame(spin, steve.getOpenInventory());
        run("interact Steve ENDER_CHEST BEACON");
        // Interacting with the case block during a spin does not replace it with the menu.
        assertSame(spin, steve.getOpenInventory());
    }

    @Test
    void aWonNormalItemCanBeTaken() throws Exception {
        // Four identical Bread entries make the win certain: Bread x32.
        writeFile("common.yml", pool(Collections.nCopies(4, BREAD), List.of()));
        Player steve = startWithSteve();
        run("caseopening open Steve common");
        spinToEnd();
        // Clicking slot 13 after the spin gives the won stack to the player.
        assertEquals("[Steve] takes BREAD:0 x32 \"§6Bread\"\n", run("click Steve 13"));
        assertEquals(32, steve.getInventory().getItem(0).getAmount());
    }

    @Test
    void aWonCommandItemRunsItsCommandsAsTheConsole() throws Exception {
        // %player% in the command becomes the clicking player's name; the lower-case tier in
        // "Uncommon" shows the tier is matched in any case.
        String tryAgain = "{ItemID: TRIPWIRE_HOOK, ItemSubID: 0, DisplayName: '&aTry again', Lore: [], Amount: 1,"
                + " Settings: {Commands: ['caseopening give %player% Uncommon 5']}}";
        writeFile("uncommon.yml", pool(List.of(), Collections.nCopies(4, tryAgain)));
        Player steve = startWithSteve();
        run("caseopening open Steve uncommon");
        spinToEnd();
        // An entry of another name after the matching ones leaves the click cancelled.
        writeFile("uncommon.yml", pool(List.of(), List.of(tryAgain, tryAgain, tryAgain, tryAgain, BREAD)));
        assertTrue(run("click Steve 13").endsWith("[Steve] click on slot 13 cancelled\n"));
        // The click closes the case inventory.
        assertNull(steve.getOpenInventory());
        // Four entries share the won item's name, and each runs its list.
        assertEquals(20, steve.getInventory().getItem(0).getAmount());
        assertEquals("§e§lUncommon Key", steve.getInventory().getItem(0).getItemMeta().getDisplayName());
    }
}
