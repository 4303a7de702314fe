/*
 * Bukkit plugin entry point for a chest-opening feature with three tiers of cases. onEnable builds
 * a file manager and one manager per tier, has the file manager create its YAML files, and fills
 * three reward lists from common.yml, uncommon.yml and rare.yml. It then registers three listeners
 * and the caseopening command, all constructed with this instance. Other code reaches the public
 * reward lists and the per-player maps of running tier managers through that instance. Each tier
 * getter hands out a fresh manager when the current one is already running for a player.
 * createCaseInv builds the 27-slot menu that offers the three cases.
 */
package com.nortevan;

import Commands.CaseOpeningAdminCommand;

import Listener.CaseOpeningInteractAtChestListener;
import Listener.CaseOpeningInventoryClickListener;
import Listener.CaseOpeningInventoryCloseListener;

import Manager.CaseOpeningCommonManager;
import Manager.CaseOpeningFileManager;
import Manager.CaseOpeningRareManager;
import Manager.CaseOpeningUncommonManager;

import Util.ItemBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class Instance extends JavaPlugin {

    /**
     * Only the file manager is final in practice; the three tier managers are replaced by their
     * getters whenever the current one appears in an active map.
     */
    private CaseOpeningFileManager caseOpeningFileManager;
    private CaseOpeningCommonManager caseOpeningCommonManager;
    private CaseOpeningUncommonManager caseOpeningUncommonManager;
    private CaseOpeningRareManager caseOpeningRareManager;



    /**
     * Filled once during onEnable and never cleared here, so calling a load method again appends a
     * second copy of every configured item rather than replacing the list.
     */
    public List<ItemStack> commonitems = new ArrayList<ItemStack>();
    public List<ItemStack> uncommonitems = new ArrayList<ItemStack>();
    public List<ItemStack> rareitems = new ArrayList<ItemStack>();

    /**
     * Keyed by Player with the manager running that player's spin; the tier getters scan the
     * values, not the keys, so one map holds many players but each manager object should appear at
     * most once.
     */
    public HashMap<Player, CaseOpeningCommonManager> activecommons = new HashMap<>();
    public HashMap<Player, CaseOpeningUncommonManager> activeuncommons = new HashMap<>();
    public HashMap<Player, CaseOpeningRareManager> activerares = new HashMap<>();



    /**
     * Order matters: the file manager must exist before files are created, the files must exist
     * before the loaders read them from disk, and the lists are filled before listeners or the
     * command can use them.
     */
    @Override
    public void onEnable() {

        this.caseOpeningFileManager = new CaseOpeningFileManager(this);
        this.caseOpeningCommonManager = new CaseOpeningCommonManager(this);
        this.caseOpeningUncommonManager = new CaseOpeningUncommonManager(this);
        this.caseOpeningRareManager = new CaseOpeningRareManager(this);

        this.getCaseOpeningFileManager().createConfigurationFile();
        this.getCaseOpeningFileManager().createMessagesFile();
        this.getCaseOpeningFileManager().createCommonFile();
        this.getCaseOpeningFileManager().createUncommonFile();
        this.getCaseOpeningFileManager().createRareFile();

        // List order follows call order: common normal then command items, rare command then
        // normal, uncommon command then normal.
        this.loadCommonNormalItems();
        this.loadCommonCommandItems();
        this.loadRareCommandItems();
        this.loadRareNormalItems();
        this.loadUnCommonCommandItems();
        this.loadUnCommonNormalItems();

        Bukkit.getPluginManager().registerEvents(new CaseOpeningInteractAtChestListener(this), this);
        Bukkit.getPluginManager().registerEvents(new CaseOpeningInventoryClickListener(this), this);
        Bukkit.getPluginManager().registerEvents(new CaseOpeningInventoryCloseListener(this), this);

        // getCommand only finds commands declared in the plugin description, so the name here must
        // match that declaration.
        this.getCommand("caseopening").setExecutor(new CaseOpeningAdminCommand(this));

        Bukkit.getConsoleSender().sendMessage(this.getPrefix() + "§aSuccessfully enabled!");
    }

    /**
     * Only logs; running spins held in the active maps are not finished or cleaned up here.
     */
    @Override
    public void onDisable() {
        Bukkit.getConsoleSender().sendMessage(this.getPrefix() + "§cSuccessfully disabled!");
    }

    /**
     * Read through the file manager on every call instead of being cached, so both log lines and
     * any caller get whatever messages.yml yields at that moment.
     */
    public String getPrefix() {
        return this.getCaseOpeningFileManager().getColoredString("messages.yml", "Prefix");
    }

    public CaseOpeningFileManager getCaseOpeningFileManager() {
        return caseOpeningFileManager;
    }
    /**
     * containsValue walks every entry, so the check costs one pass over the active players per
     * call.
     */
    public CaseOpeningCommonManager getCaseOpeningCommonManager() {
        // A manager holds one spin, so a spin started while another runs gets a new manager; the
        // same for the other tiers.
        if(activecommons.containsValue(caseOpeningCommonManager)){
            caseOpeningCommonManager = new CaseOpeningCommonManager(this);
        }
        return caseOpeningCommonManager;
    }
    /**
     * Same replacement rule as the common getter, checked against activeuncommons.
     */
    public CaseOpeningUncommonManager getCaseOpeningUncommonManager(){
        if(activeuncommons.containsValue(caseOpeningUncommonManager)){
            caseOpeningUncommonManager = new CaseOpeningUncommonManager(this);
        }
        return caseOpeningUncommonManager;
    }
    /**
     * Same replacement rule as the common getter, checked against activerares.
     */
    public CaseOpeningRareManager getCaseOpeningRareManager(){
        if(activerares.containsValue(caseOpeningRareManager)){
            caseOpeningRareManager = new CaseOpeningRareManager(this);
        }
        return caseOpeningRareManager;
    }


    /**
     * Reads plugins/NorteVan/common.yml relative to the server's working directory, not through
     * getDataFolder, and requires a NormalItems section: getConfigurationSection returns null when
     * it is absent, so the loop cannot run.
     */
    public void loadCommonNormalItems(){
        File itemsfile = new File("plugins/NorteVan", "common.yml");
        FileConfiguration configuration = YamlConfiguration.loadConfiguration(itemsfile);

        //Get all items
        for(String keys : configuration.getConfigurationSection("NormalItems").getKeys(false)){

            // getBoolean returns false when the key is missing, so an entry without an Enchantment
            // block takes the plain branch.
            if(configuration.getBoolean("NormalItems." + keys + ".Settings.Enchantment.Enabled") == true){
                // ItemID is a material name for Material.getMaterial, ItemSubID the data value,
                // and every & in DisplayName becomes §, so "&aSword" turns into "§aSword"; the
                // lore is read again by the file manager from common.yml, and the enchantment is
                // applied unsafely, so a Level above the usual maximum is kept.
                ItemStack is = new ItemBuilder(Material.getMaterial(configuration.getString("NormalItems." + keys + ".ItemID")), configuration.getInt("NormalItems." + keys + ".ItemSubID")).setDisplayname(configuration.getString("NormalItems." + keys + ".DisplayName").replace("&", "§")).setLore(this.getCaseOpeningFileManager().getColoredStringList("common.yml", "NormalItems." + keys + ".Lore")).setAmount(configuration.getInt("NormalItems." + keys + ".Amount")).addUnsafeEnchantment(Enchantment.getByName(configuration.getString("NormalItems." + keys + ".Settings.Enchantment.Name")), configuration.getInt("NormalItems." + keys + ".Settings.Enchantment.Level")).getStack();

                commonitems.add(is);
            }
            else{
                ItemStack is = new ItemBuilder(Material.getMaterial(configuration.getString("NormalItems." + keys + ".ItemID")), configuration.getInt("NormalItems." + keys + ".ItemSubID")).setDisplayname(configuration.getString("NormalItems." + keys + ".DisplayName").replace("&", "§")).setLore(this.getCaseOpeningFileManager().getColoredStringList("common.yml", "NormalItems." + keys + ".Lore")).setAmount(configuration.getInt("NormalItems." + keys + ".Amount")).getStack();

                commonitems.add(is);
            }
        }

    }



    /**
     * Command items are built like normal items but never enchanted and carry nothing but their
     * display fields; once added to commonitems they are distinguished only by their position
     * after the normal items.
     */
    public void loadCommonCommandItems(){

        File itemsfile = new File("plugins/NorteVan", "common.yml");
        FileConfiguration configuration = YamlConfiguration.loadConfiguration(itemsfile);

        // Requires a CommandItems section in common.yml for the same reason as NormalItems above.
        for(String keys : configuration.getConfigurationSection("CommandItems").getKeys(false)){

            ItemStack is = new ItemBuilder(Material.getMaterial(configuration.getString("CommandItems." + keys + ".ItemID")), configuration.getInt("CommandItems." + keys + ".ItemSubID")).setDisplayname(configuration.getString("CommandItems." + keys + ".DisplayName").replace("&", "§")).setLore(this.getCaseOpeningFileManager().getColoredStringList("common.yml", "CommandItems." + keys + ".Lore")).setAmount(configuration.getInt("CommandItems." + keys + ".Amount")).getStack();

            commonitems.add(is);
        }

    }

    /**
     * Same construction as the common loader, reading uncommon.yml and filling uncommonitems; the
     * lore lookup must name the same file so text and lore come from one entry.
     */
    public void loadUnCommonNormalItems(){
        File itemsfile = new File("plugins/NorteVan", "uncommon.yml");
        FileConfiguration configuration = YamlConfiguration.loadConfiguration(itemsfile);

        //Get all items
        for(String keys : configuration.getConfigurationSection("NormalItems").getKeys(false)){

            if(configuration.getBoolean("NormalItems." + keys + ".Settings.Enchantment.Enabled") == true){
                ItemStack is = new ItemBuilder(Material.getMaterial(configuration.getString("NormalItems." + keys + ".ItemID")), configuration.getInt("NormalItems." + keys + ".ItemSubID")).setDisplayname(configuration.getString("NormalItems." + keys + ".DisplayName").replace("&", "§")).setLore(this.getCaseOpeningFileManager().getColoredStringList("uncommon.yml", "NormalItems." + keys + ".Lore")).setAmount(configuration.getInt("NormalItems." + keys + ".Amount")).addUnsafeEnchantment(Enchantment.getByName(configuration.getString("NormalItems." + keys + ".Settings.Enchantment.Name")), configuration.getInt("NormalItems." + keys + ".Settings.Enchantment.Level")).getStack();

                uncommonitems.add(is);
            }
            else{
                ItemStack is = new ItemBuilder(Material.getMaterial(configuration.getString("NormalItems." + keys + ".ItemID")), configuration.getInt("NormalItems." + keys + ".ItemSubID")).setDisplayname(configuration.getString("NormalItems." + keys + ".DisplayName").replace("&", "§")).setLore(this.getCaseOpeningFileManager().getColoredStringList("uncommon.yml", "NormalItems." + keys + ".Lore")).setAmount(configuration.getInt("NormalItems." + keys + ".Amount")).getStack();

                uncommonitems.add(is);
            }
        }
    }

    /**
     * Mirrors loadCommonCommandItems against uncommon.yml; it runs before loadUnCommonNormalItems,
     * so command items come first in uncommonitems.
     */
    public void loadUnCommonCommandItems(){

        File itemsfile = new File("plugins/NorteVan", "uncommon.yml");
        FileConfiguration configuration = YamlConfiguration.loadConfiguration(itemsfile);

        for(String keys : configuration.getConfigurationSection("CommandItems").getKeys(false)){

            ItemStack is = new ItemBuilder(Material.getMaterial(configuration.getString("CommandItems." + keys + ".ItemID")), configuration.getInt("CommandItems." + keys + ".ItemSubID")).setDisplayname(configuration.getString("CommandItems." + keys + ".DisplayName").replace("&", "§")).setLore(this.getCaseOpeningFileManager().getColoredStringList("uncommon.yml", "CommandItems." + keys + ".Lore")).setAmount(configuration.getInt("CommandItems." + keys + ".Amount")).getStack();

            uncommonitems.add(is);
        }

    }

    /**
     * Same construction as the common loader, reading rare.yml and filling rareitems.
     */
    public void loadRareNormalItems(){
        File itemsfile = new File("plugins/NorteVan", "rare.yml");
        FileConfiguration configuration = YamlConfiguration.loadConfiguration(itemsfile);

        //Get all items
        for(String keys : configuration.getConfigurationSection("NormalItems").getKeys(false)){

            if(configuration.getBoolean("NormalItems." + keys + ".Settings.Enchantment.Enabled") == true){
                ItemStack is = new ItemBuilder(Material.getMaterial(configuration.getString("NormalItems." + keys + ".ItemID")), configuration.getInt("NormalItems." + keys + ".ItemSubID")).setDisplayname(configuration.getString("NormalItems." + keys + ".DisplayName").replace("&", "§")).setLore(this.getCaseOpeningFileManager().getColoredStringList("rare.yml", "NormalItems." + keys + ".Lore")).setAmount(configuration.getInt("NormalItems." + keys + ".Amount")).addUnsafeEnchantment(Enchantment.getByName(configuration.getString("NormalItems." + keys + ".Settings.Enchantment.Name")), configuration.getInt("NormalItems." + keys + ".Settings.Enchantment.Level")).getStack();

                rareitems.add(is);
            }
            else{
                ItemStack is = new ItemBuilder(Material.getMaterial(configuration.getString("NormalItems." + keys + ".ItemID")), configuration.getInt("NormalItems." + keys + ".ItemSubID")).setDisplayname(configuration.getString("NormalItems." + keys + ".DisplayName").replace("&", "§")).setLore(this.getCaseOpeningFileManager().getColoredStringList("rare.yml", "NormalItems." + keys + ".Lore")).setAmount(configuration.getInt("NormalItems." + keys + ".Amount")).getStack();

                rareitems.add(is);
            }
        }
    }

    /**
     * Mirrors loadCommonCommandItems against rare.yml; called before loadRareNormalItems, so rare
     * command items lead the list.
     */
    public void loadRareCommandItems(){

        File itemsfile = new File("plugins/NorteVan", "rare.yml");
        FileConfiguration configuration = YamlConfiguration.loadConfiguration(itemsfile);

        for(String keys : configuration.getConfigurationSection("CommandItems").getKeys(false)){

            ItemStack is = new ItemBuilder(Material.getMaterial(configuration.getString("CommandItems." + keys + ".ItemID")), configuration.getInt("CommandItems." + keys + ".ItemSubID")).setDisplayname(configuration.getString("CommandItems." + keys + ".DisplayName").replace("&", "§")).setLore(this.getCaseOpeningFileManager().getColoredStringList("rare.yml", "CommandItems." + keys + ".Lore")).setAmount(configuration.getInt("CommandItems." + keys + ".Amount")).getStack();

            rareitems.add(is);
        }
    }

    /**
     * Builds a new inventory on each call with no holder and a title from configuration.yml, so
     * nothing is shared between players who open the menu.
     */
    public void createCaseInv(Player player){
        Inventory inventory = Bukkit.createInventory(null, 27, this.getCaseOpeningFileManager().getColoredString("configuration.yml", "Settings.Cases.Inventory.Name"));


        // Fills all 27 slots first so every slot not given a case shows a pane named with a single
        // space instead of being empty.
        for(int i = 0; i < 27; i++){
            inventory.setItem(i, new ItemBuilder(Material.STAINED_GLASS_PANE, 8).setDisplayname(" ").getStack());
        }
        // Slots 11, 13 and 15 are columns 2, 4 and 6 of the middle row (11 - 9 = 2), overwriting
        // the panes there; each case item takes material, data value, name and lore from
        // configuration.yml through the file manager, with no amount or enchantment set.
        inventory.setItem(11, new ItemBuilder(Material.getMaterial(this.getCaseOpeningFileManager().getString("configuration.yml", "Settings.Cases.Common.ItemID")), this.getCaseOpeningFileManager().getInteger("configuration.yml", "Settings.Cases.Common.ItemSubID")).setDisplayname(this.getCaseOpeningFileManager().getColoredString("configuration.yml", "Settings.Cases.Common.DisplayName")).setLore(this.getCaseOpeningFileManager().getColoredStringList("configuration.yml", "Settings.Cases.Common.Lore")).getStack());
        inventory.setItem(13, new ItemBuilder(Material.getMaterial(this.getCaseOpeningFileManager().getString("configuration.yml", "Settings.Cases.Uncommon.ItemID")), this.getCaseOpeningFileManager().getInteger("configuration.yml", "Settings.Cases.Uncommon.ItemSubID")).setDisplayname(this.getCaseOpeningFileManager().getColoredString("configuration.yml", "Settings.Cases.Uncommon.DisplayName")).setLore(this.getCaseOpeningFileManager().getColoredStringList("configuration.yml", "Settings.Cases.Uncommon.Lore")).getStack());
        inventory.setItem(15, new ItemBuilder(Material.getMaterial(this.getCaseOpeningFileManager().getString("configuration.yml", "Settings.Cases.Rare.ItemID")), this.getCaseOpeningFileManager().getInteger("configuration.yml", "Settings.Cases.Rare.ItemSubID")).setDisplayname(this.getCaseOpeningFileManager().getColoredString("configuration.yml", "Settings.Cases.Rare.DisplayName")).setLore(this.getCaseOpeningFileManager().getColoredStringList("configuration.yml", "Settings.Cases.Rare.Lore")).getStack());

        player.openInventory(inventory);
    }


}
