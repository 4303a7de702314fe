/*
 * Spins the plugin's rare item pool for one player in a 27-slot inventory, slot-machine style.
 * prepare copies and shuffles plugin.rareitems and builds the inventory: placeholders, markers in
 * slots 4 and 22 framing slot 13, and an empty row from slot 10 to slot 16. start has to come
 * after it; it records this object in plugin.activerares, opens the inventory and schedules
 * spinTask every 2 ticks. Each step turns the list by one and redraws the row, with longer pauses
 * as rounds run from 50 down to 0. At 0 the task stops, removes the map entry and clears
 * everything but slot 13; if the entry goes earlier, the next run stops the task.
 */
package Manager;

import Util.ItemBuilder;

import com.nortevan.Instance;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class CaseOpeningRareManager {

    Instance plugin;

    public CaseOpeningRareManager(Instance plugin){
        this.plugin = plugin;
    }

    /**
     * Slowdown stage, stepping 10, 8, 6, 4, 2, 0; it selects a branch in spinTask and is not a
     * delay by itself.
     */
    int speed = 10;
    /**
     * Idle runs remaining before the next step; it is 0 at first, so the spin moves on the first
     * run.
     */
    int speed_delay;
    Player player;
    Inventory inv;
    /**
     * Steps remaining; prepare sets 50 and every step takes one off.
     */
    int rounds;
    int taskid;
    /**
     * Shuffled copy of the rare pool; entries 1 to 7 show in slots 10 to 16, and entry 4 is the
     * one in slot 13.
     */
    List<ItemStack> itemsRare = new LinkedList<>();

    /**
     * Call before start(), which relies on player and inv being set here.
     */
    public void prepare(Player player){

        rounds = 50;
        this.player = player;

        // Copying into a separate list lets spinTask rotate it without reordering
        // plugin.rareitems.
        for(ItemStack istack : plugin.rareitems){
            itemsRare.add(istack);
        }
        Collections.shuffle(itemsRare);
        Collections.shuffle(itemsRare);
        Collections.shuffle(itemsRare);
        Collections.shuffle(itemsRare);
        Collections.shuffle(itemsRare);
        Collections.shuffle(itemsRare);

        createInventory();
    }

    public void start(){

        plugin.activerares.put(player, this);
        player.openInventory(inv);
        // No initial delay, then every 2 ticks; taskid lets the task cancel itself later.
        taskid = Bukkit.getScheduler().scheduleSyncRepeatingTask(plugin, spinTask(), 0, 2);

    }

    public Runnable spinTask(){

        return new Runnable() {
            @Override
            public void run() {

                // The entry from start keeps the spin going; without it, the else branch cancels
                // the task.
                if(plugin.activerares.containsKey(player) && player != null){
                    // player isnt null
                    if(player.getInventory().getTitle().equalsIgnoreCase(inv.getTitle())){
                        player.openInventory(inv);
                    }

                    // The row bounds are local and reset on each run, so every redraw starts from
                    // slot 10.
                    int starth = 10;
                    int endh = 16;

                    // Tested before speed_delay, so the spin ends on the run after the final step,
                    // even though that step set a pause.
                    if(rounds == 0){

                        // finish the spin, keep only the winning item
                        Bukkit.getScheduler().cancelTask(taskid);
                        plugin.activerares.remove(player);
                        // Slot 13 lies in column 4 between the markers at 4 and 22, so the item
                        // there is the result.
                        ItemStack winningitem = inv.getItem(13);
                        for(int i = 0; i < 27; i++){
                            inv.setItem(i, new ItemBuilder(Material.AIR).getStack());
                        }
                        inv.setItem(13, winningitem);

                        // send complete sound
                        player.playSound(player.getLocation(), Sound.valueOf(plugin.getCaseOpeningFileManager().getString("configuration.yml", "Settings.Cases.Sound.Win")), 1.0f, 1.0f);

                        // rounds and speed return to 50 and 10; speed_delay is left at its last
                        // value of 3.
                        rounds = 50;
                        speed = 10;
                        return;

                    }

                    if(speed_delay == 0){

                        // slow the spin down as the rounds run out
                        rounds--;
                        // Trace: step one takes rounds to 49 and switches to stage 8, which never
                        // sets a pause, so steps come every run down to 25. Stage 6 adds 1 idle
                        // run per step down to 16, stage 4 adds 2 down to 12, stage 2 adds 3 down
                        // to 5, and stage 0 keeps 3 until 0.
                        if(speed == 10){
                            if(rounds == 49){
                                speed = 8;
                            }
                            speed_delay = 0;
                        }else if(speed == 8){
                            // Leaving speed_delay at 0 here gives one step every 2 ticks for
                            // rounds 48 to 25.
                            if(rounds == 25){
                                speed = 6;
                            }
                        }else if(speed == 6){
                            if(rounds == 16){
                                speed = 4;
                            }
                            speed_delay = 1;
                        }else if(speed == 4){
                            if(rounds == 12){
                                speed = 2;
                            }
                            speed_delay = 2;
                        }else if(speed == 2){
                            if(rounds == 5){
                                speed = 0;
                            }
                            speed_delay = 3;
                        }else if(speed == 0){
                            speed_delay = 3;
                        }
                        // Head moves to the tail, so the row shifts by one item per step; with an
                        // empty list, get(0) throws IndexOutOfBoundsException.
                        ItemStack istack = itemsRare.get(0);
                        itemsRare.remove(istack);
                        itemsRare.add(istack);
                        // Only seven entries are drawn; a shorter list leaves the remaining row
                        // slots as they were.
                        for(ItemStack istack2 : itemsRare){
                            if(starth <= endh){
                                inv.setItem(starth, istack2);
                                starth = starth+1;
                            }
                        }

                        // play sound
                        player.playSound(player.getEyeLocation(), Sound.valueOf(plugin.getCaseOpeningFileManager().getString("configuration.yml", "Settings.Cases.Sound.Spin")), 1.0f, 1.0f);

                    }else{
                        // A pause run only counts down, so the row holds still for those 2 ticks.
                        speed_delay--;
                    }

                }else{
                    // no longer active, stop the task
                    Bukkit.getScheduler().cancelTask(taskid);
                }


            }
        };

    }

    public void createInventory(){

        // 27 slots and no holder; spinTask's reopen check compares titles against this one.
        inv = Bukkit.createInventory(null, 9*3, plugin.getCaseOpeningFileManager().getColoredString("configuration.yml", "Settings.Cases.Rare.Inventory.Name"));

        for(int i = 0; i < 27; i++){
            // Every slot starts as a placeholder with a blank name; an unknown material name gives
            // null from Material.getMaterial.
            inv.setItem(i, new ItemBuilder(Material.getMaterial(plugin.getCaseOpeningFileManager().getString("configuration.yml", "Settings.Cases.Rare.Inventory.Placeholder.ItemID")),
                    plugin.getCaseOpeningFileManager().getInteger("configuration.yml", "Settings.Cases.Rare.Inventory.Placeholder.ItemSubID")).setDisplayname(" ").getStack());
        }

        // Marker directly above slot 13; slot 22 gets the matching one below.
        inv.setItem(4, new ItemBuilder(Material.getMaterial(plugin.getCaseOpeningFileManager().getString("configuration.yml", "Settings.Cases.Rare.Inventory.WinningItem1.ItemID")),
                plugin.getCaseOpeningFileManager().getInteger("configuration.yml", "Settings.Cases.Rare.Inventory.WinningItem1.ItemSubID")).
                setDisplayname(plugin.getCaseOpeningFileManager().getColoredString("configuration.yml", "Settings.Cases.Rare.Inventory.WinningItem1.DisplayName")).
                addUnsafeEnchantment(Enchantment.DURABILITY, 10).hideEnchantment().getStack());

        inv.setItem(22, new ItemBuilder(Material.getMaterial(plugin.getCaseOpeningFileManager().getString("configuration.yml", "Settings.Cases.Rare.Inventory.WinningItem2.ItemID")),
                plugin.getCaseOpeningFileManager().getInteger("configuration.yml", "Settings.Cases.Rare.Inventory.WinningItem2.ItemSubID")).
                setDisplayname(plugin.getCaseOpeningFileManager().getColoredString("configuration.yml", "Settings.Cases.Rare.Inventory.WinningItem2.DisplayName")).
                addUnsafeEnchantment(Enchantment.DURABILITY, 10).hideEnchantment().getStack());

        // Empties slots 10 to 16 so the row is blank until the first step; slots 9 and 17 keep
        // placeholders.
        inv.setItem(10, null);
        inv.setItem(11, null);
        inv.setItem(12, null);
        inv.setItem(13, null);
        inv.setItem(14, null);
        inv.setItem(15, null);
        inv.setItem(16, null);

    }

}
