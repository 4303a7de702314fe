/*
 * Writes default YAML files under plugins/NorteVan (a settings file, a messages file and one
 * reward file per case tier) and reads single values back from them. Each create method loads its
 * file and, only when the file does not yet exist, fills in default keys and saves. An existing
 * file is left exactly as it is, so keys added to the defaults later never reach it. The getters
 * share no cached state: each call reparses the named file from disk, so edits show on the next
 * call, and each read pays for a full parse. The colored variants turn every '&' into '§' so the
 * text carries Minecraft formatting codes, and a getter run before the matching create method sees
 * an empty configuration.
 */
package Manager;

import com.nortevan.Instance;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Every file name built or passed in here is resolved under the same folder, 'plugins/NorteVan',
 * relative to the process working directory rather than to a plugin data folder.
 */
public class CaseOpeningFileManager {
	Instance plugin;
	
	/**
	 * Only stores the plugin reference; no file is read or written until a create method or getter
	 * runs.
	 */
	public CaseOpeningFileManager(Instance plugin) {
		super();
		this.plugin = plugin;
	}

	/**
	 * Writes the shared case settings: the case inventory title, the spin and win sound names, and
	 * for each of Common, Uncommon and Rare the case item, its lore, the case inventory title, a
	 * placeholder pane, two winning-item markers and the key item.
	 */
	public void createConfigurationFile() {
		    // Built relative to the working directory, so a server started from another folder
		    // reads and writes a different file.
		    File configurationFile = new File("plugins/NorteVan", "configuration.yml");
		    // Loading before the existence check is harmless: for an absent file loadConfiguration
		    // yields an empty configuration, which the sets below then fill.
		    FileConfiguration configuration = YamlConfiguration.loadConfiguration(configurationFile);
			// Defaults are written only on first run; if the file exists, even with keys deleted,
			// nothing is added back.
			if(!configurationFile.exists())
		    {
				// Text values keep raw '&' colour codes; callers get '§' codes only through
				// getColoredString or getColoredStringList.
				configuration.set("Settings.Cases.Inventory.Name", "&c&lCaseOpening");
				// Sound and item values are stored as name strings such as 'CLICK' or 'CHEST';
				// this class never checks that they name a real sound or material.
				configuration.set("Settings.Cases.Sound.Spin", "CLICK");
				configuration.set("Settings.Cases.Sound.Win", "ENDERDRAGON_GROWL");
				configuration.set("Settings.Cases.Common.ItemID", "CHEST");
				// ItemSubID is stored as an int beside the name; read through getInteger it comes
				// back as 0 when the key is absent.
				configuration.set("Settings.Cases.Common.ItemSubID", 0);
				configuration.set("Settings.Cases.Common.DisplayName", "&a&lCommon");
				// Lore is a three-line list whose first entry is empty; getColoredStringList turns
				// '&8&l>> &7Leftclick to open a' into '§8§l>> §7Leftclick to open a'.
				configuration.set("Settings.Cases.Common.Lore", Arrays.asList("", "&8&l>> &7Leftclick to open a", "&a&lCommon &7Case"));
				configuration.set("Settings.Cases.Common.Inventory.Name", "&a&lCommon Case");
				configuration.set("Settings.Cases.Common.Inventory.Placeholder.ItemID", "STAINED_GLASS_PANE");
				configuration.set("Settings.Cases.Common.Inventory.Placeholder.ItemSubID", 8);
				// WinningItem1 and WinningItem2 get identical defaults but are separate keys, so
				// each can be edited on its own.
				configuration.set("Settings.Cases.Common.Inventory.WinningItem1.ItemID", "LEVER");
				configuration.set("Settings.Cases.Common.Inventory.WinningItem1.ItemSubID", 0);
				configuration.set("Settings.Cases.Common.Inventory.WinningItem1.DisplayName", "&8&l>> &a&lYour winning item &8&l<<");
				configuration.set("Settings.Cases.Common.Inventory.WinningItem2.ItemID", "LEVER");
				configuration.set("Settings.Cases.Common.Inventory.WinningItem2.ItemSubID", 0);
				configuration.set("Settings.Cases.Common.Inventory.WinningItem2.DisplayName", "&8&l>> &a&lYour winning item &8&l<<");
				configuration.set("Settings.Cases.Common.Key.ItemID", "TRIPWIRE_HOOK");
				configuration.set("Settings.Cases.Common.Key.ItemSubID", 0);
				configuration.set("Settings.Cases.Common.Key.DisplayName", "&a&lCommon Key");
				// Glowing is a real YAML boolean, so getBoolean reads true here; a missing key
				// would read as false.
				configuration.set("Settings.Cases.Common.Key.Glowing", true);
				// The Uncommon and Rare blocks repeat the Common layout key for key, changing only
				// item names, colours and text, so a key added to one tier must also be added to
				// the other two or lookups for those tiers fall back to defaults.
				configuration.set("Settings.Cases.Uncommon.ItemID", "TRAPPED_CHEST");
				configuration.set("Settings.Cases.Uncommon.ItemSubID", 0);
				configuration.set("Settings.Cases.Uncommon.DisplayName", "&e&lUncommon");
				configuration.set("Settings.Cases.Uncommon.Lore", Arrays.asList("", "&8&l>> &7Leftclick to open a", "&e&lUncommon &7Case"));
				configuration.set("Settings.Cases.Uncommon.Inventory.Name", "&e&lUncommon Case");
				configuration.set("Settings.Cases.Uncommon.Inventory.Placeholder.ItemID", "STAINED_GLASS_PANE");
				configuration.set("Settings.Cases.Uncommon.Inventory.Placeholder.ItemSubID", 8);
				configuration.set("Settings.Cases.Uncommon.Inventory.WinningItem1.ItemID", "LEVER");
				configuration.set("Settings.Cases.Uncommon.Inventory.WinningItem1.ItemSubID", 0);
				configuration.set("Settings.Cases.Uncommon.Inventory.WinningItem1.DisplayName", "&8&l>> &a&lYour winning item &8&l<<");
				configuration.set("Settings.Cases.Uncommon.Inventory.WinningItem2.ItemID", "LEVER");
				configuration.set("Settings.Cases.Uncommon.Inventory.WinningItem2.ItemSubID", 0);
				configuration.set("Settings.Cases.Uncommon.Inventory.WinningItem2.DisplayName", "&8&l>> &a&lYour winning item &8&l<<");
				configuration.set("Settings.Cases.Uncommon.Key.ItemID", "TRIPWIRE_HOOK");
				configuration.set("Settings.Cases.Uncommon.Key.ItemSubID", 0);
				configuration.set("Settings.Cases.Uncommon.Key.DisplayName", "&e&lUncommon Key");
				configuration.set("Settings.Cases.Uncommon.Key.Glowing", true);
				configuration.set("Settings.Cases.Rare.ItemID", "ENDER_CHEST");
				configuration.set("Settings.Cases.Rare.ItemSubID", 0);
				configuration.set("Settings.Cases.Rare.DisplayName", "&c&lRare");
				configuration.set("Settings.Cases.Rare.Lore", Arrays.asList("", "&8&l>> &7Leftclick to open a", "&c&lRare &7Case"));
				configuration.set("Settings.Cases.Rare.Inventory.Name", "&c&lRare Case");
				configuration.set("Settings.Cases.Rare.Inventory.Placeholder.ItemID", "STAINED_GLASS_PANE");
				configuration.set("Settings.Cases.Rare.Inventory.Placeholder.ItemSubID", 8);
				configuration.set("Settings.Cases.Rare.Inventory.WinningItem1.ItemID", "LEVER");
				configuration.set("Settings.Cases.Rare.Inventory.WinningItem1.ItemSubID", 0);
				configuration.set("Settings.Cases.Rare.Inventory.WinningItem1.DisplayName", "&8&l>> &a&lYour winning item &8&l<<");
				configuration.set("Settings.Cases.Rare.Inventory.WinningItem2.ItemID", "LEVER");
				configuration.set("Settings.Cases.Rare.Inventory.WinningItem2.ItemSubID", 0);
				configuration.set("Settings.Cases.Rare.Inventory.WinningItem2.DisplayName", "&8&l>> &a&lYour winning item &8&l<<");
				configuration.set("Settings.Cases.Rare.Key.ItemID", "TRIPWIRE_HOOK");
				configuration.set("Settings.Cases.Rare.Key.ItemSubID", 0);
				configuration.set("Settings.Cases.Rare.Key.DisplayName", "&c&lRare Key");
				configuration.set("Settings.Cases.Rare.Key.Glowing", true);
		    	// Bukkit's save creates the missing plugins/NorteVan folder before writing. A
		    	// failed save is only printed; the method returns normally and, since no file
		    	// exists, the next call tries again with fresh defaults.
		    	try {
		      			configuration.save(configurationFile);
		      		} catch (IOException e) {
		      			e.printStackTrace();
		      		}
		    }
	}
	
	/**
	 * Writes the chat messages with raw '&' codes; tokens such as %type% stay literal text, as
	 * nothing in this class substitutes them.
	 */
	public void createMessagesFile() {
		File messageFile = new File("plugins/NorteVan", "messages.yml");
	    FileConfiguration messages = YamlConfiguration.loadConfiguration(messageFile);
		if(!messageFile.exists())
	    	{
				// The trailing space is part of the stored value and comes back unchanged from
				// getString.
				messages.set("Prefix", "&8&l< &c&lCaseOpening &8&l> ");
				messages.set("NoPermissions", "&cYou don't have permissions to do this");
				messages.set("CantOpenInCreative", "&cYou can't do this in creative mode");
				messages.set("PlayerNotOnline", "&cThis player is not online");
				messages.set("KeyNeed", "&cYou need a &b%type% &ckey");
				messages.set("KeyGot", "&aYou got &e%amount &b%type% &akeys");
				messages.set("KeyUsed", "&aYou successfully used a &b%type% &akey");
				messages.set("CaseOpeningCreated", "&aSuccessfully created!");
				messages.set("CaseOpeningRemoved", "&cSuccessfully removed!");
		    	// Same failure handling as the settings file: the exception is printed, not
		    	// rethrown.
		    	try {
		      		messages.save(messageFile);
		      	} catch (IOException e) {
		      		e.printStackTrace();
		      	}
	    	}
	}
	
	/**
	 * Writes the Common reward pool in two sections: NormalItems, six entries keyed '1' to '6'
	 * that describe an item, and CommandItems, two entries keyed '1' and '2' that each carry a
	 * list of command lines.
	 */
	public void createCommonFile() {
		File common = new File("plugins/NorteVan", "common.yml");
	    FileConfiguration config = YamlConfiguration.loadConfiguration(common);
		if(!common.exists())
	    	{
				// Entry keys are section names, not list indices; walking the NormalItems section
				// yields them as the strings '1' to '6'.
				config.set("NormalItems.1.ItemID", "APPLE");
				config.set("NormalItems.1.ItemSubID", 0);
				config.set("NormalItems.1.DisplayName", "&cApples");
				config.set("NormalItems.1.Lore", Arrays.asList("", "&6Example &a&lcommon &6winning item", "&7Change it in &8common.yml"));
				// Amount is stored as a plain int, 18 here, and read back with getInteger.
				config.set("NormalItems.1.Amount", 18);
				// With Enchantment.Enabled false, Name and Level hold the text 'null' rather than
				// a YAML null, so getString returns the string "null" and getInteger on Level
				// returns 0 because the text is not a number.
				config.set("NormalItems.1.Settings.Enchantment.Enabled", false);
				config.set("NormalItems.1.Settings.Enchantment.Name", "null");
				config.set("NormalItems.1.Settings.Enchantment.Level", "null");
				config.set("NormalItems.2.ItemID", "GRASS");
				config.set("NormalItems.2.ItemSubID", 0);
				config.set("NormalItems.2.DisplayName", "&2Grass");
				config.set("NormalItems.2.Lore", Arrays.asList("", "&6Example &a&lcommon &6winning item", "&7Change it in &8common.yml"));
				config.set("NormalItems.2.Amount", 64);
				config.set("NormalItems.2.Settings.Enchantment.Enabled", false);
				config.set("NormalItems.2.Settings.Enchantment.Name", "null");
				config.set("NormalItems.2.Settings.Enchantment.Level", "null");
				config.set("NormalItems.3.ItemID", "IRON_SWORD");
				config.set("NormalItems.3.ItemSubID", 0);
				config.set("NormalItems.3.DisplayName", "&7Iron Sword");
				config.set("NormalItems.3.Lore", Arrays.asList("", "&6Example &a&lcommon &6winning item", "&7Change it in &8common.yml"));
				config.set("NormalItems.3.Amount", 1);
				config.set("NormalItems.3.Settings.Enchantment.Enabled", false);
				config.set("NormalItems.3.Settings.Enchantment.Name", "null");
				config.set("NormalItems.3.Settings.Enchantment.Level", "null");
				config.set("NormalItems.4.ItemID", "BREAD");
				config.set("NormalItems.4.ItemSubID", 0);
				config.set("NormalItems.4.DisplayName", "&6Bread");
				config.set("NormalItems.4.Lore", Arrays.asList("", "&6Example &a&lcommon &6winning item", "&7Change it in &8common.yml"));
				config.set("NormalItems.4.Amount", 32);
				config.set("NormalItems.4.Settings.Enchantment.Enabled", false);
				config.set("NormalItems.4.Settings.Enchantment.Name", "null");
				config.set("NormalItems.4.Settings.Enchantment.Level", "null");
				config.set("NormalItems.5.ItemID", "LEATHER");
				config.set("NormalItems.5.ItemSubID", 0);
				config.set("NormalItems.5.DisplayName", "&cLeather");
				config.set("NormalItems.5.Lore", Arrays.asList("", "&6Example &a&lcommon &6winning item", "&7Change it in &8common.yml"));
				config.set("NormalItems.5.Amount", 4);
				config.set("NormalItems.5.Settings.Enchantment.Enabled", false);
				config.set("NormalItems.5.Settings.Enchantment.Name", "null");
				config.set("NormalItems.5.Settings.Enchantment.Level", "null");
				config.set("NormalItems.6.ItemID", "MINECART");
				config.set("NormalItems.6.ItemSubID", 0);
				config.set("NormalItems.6.DisplayName", "&bMinecart");
				config.set("NormalItems.6.Lore", Arrays.asList("", "&6Example &a&lcommon &6winning item", "&7Change it in &8common.yml"));
				config.set("NormalItems.6.Amount", 1);
				config.set("NormalItems.6.Settings.Enchantment.Enabled", false);
				config.set("NormalItems.6.Settings.Enchantment.Name", "null");
				config.set("NormalItems.6.Settings.Enchantment.Level", "null");
				
				// Command items carry Settings.Glowing and Settings.Commands instead of an
				// Enchantment block.
				config.set("CommandItems.1.ItemID", "BARRIER");
				config.set("CommandItems.1.ItemSubID", 0);
				config.set("CommandItems.1.DisplayName", "&cKill");
				config.set("CommandItems.1.Lore", Arrays.asList("", "&6Example &a&lcommon &6winning command item", "&7Change it in &8common.yml"));
				config.set("CommandItems.1.Amount", 1);
				config.set("CommandItems.1.Settings.Glowing", false);
				// Each command line keeps the %player% token as literal text; getStringList
				// returns these three lines in the order given.
				config.set("CommandItems.1.Settings.Commands", Arrays.asList("say Nah, im not kill you.", "say Here, today is your lucky day", "give %player% minecraft:diamond 5"));
				config.set("CommandItems.2.ItemID", "TRIPWIRE_HOOK");
				config.set("CommandItems.2.ItemSubID", 0);
				config.set("CommandItems.2.DisplayName", "&aTry again");
				config.set("CommandItems.2.Lore", Arrays.asList("", "&6Example &a&lcommon &6winning command item", "&7Change it in &8common.yml"));
				config.set("CommandItems.2.Amount", 1);
				config.set("CommandItems.2.Settings.Glowing", true);
				config.set("CommandItems.2.Settings.Commands", Arrays.asList("say NICE! You won some keys", "caseopening give %player% Common 5"));
				try {
		      		config.save(common);
		      	} catch (IOException e) {
		      		e.printStackTrace();
		      	}
			}
	}
	
	/**
	 * Same layout as common.yml with Uncommon values; NormalItems.3 is the only normal entry whose
	 * enchantment is switched on.
	 */
	public void createUncommonFile() {
		File uncommon = new File("plugins/NorteVan", "uncommon.yml");
	    FileConfiguration config = YamlConfiguration.loadConfiguration(uncommon);
		if(!uncommon.exists())
	    	{
				config.set("NormalItems.1.ItemID", "GOLDEN_APPLE");
				config.set("NormalItems.1.ItemSubID", 0);
				config.set("NormalItems.1.DisplayName", "&6Golden Apples");
				config.set("NormalItems.1.Lore", Arrays.asList("", "&6Example &e&luncommon &6winning item", "&7Change it in &8uncommon.yml"));
				config.set("NormalItems.1.Amount", 8);
				config.set("NormalItems.1.Settings.Enchantment.Enabled", false);
				config.set("NormalItems.1.Settings.Enchantment.Name", "null");
				config.set("NormalItems.1.Settings.Enchantment.Level", "null");
				config.set("NormalItems.2.ItemID", "GOLD_INGOT");
				config.set("NormalItems.2.ItemSubID", 0);
				config.set("NormalItems.2.DisplayName", "&eGold Ingot");
				config.set("NormalItems.2.Lore", Arrays.asList("", "&6Example &e&luncommon &6winning item", "&7Change it in &8uncommon.yml"));
				config.set("NormalItems.2.Amount", 32);
				config.set("NormalItems.2.Settings.Enchantment.Enabled", false);
				config.set("NormalItems.2.Settings.Enchantment.Name", "null");
				config.set("NormalItems.2.Settings.Enchantment.Level", "null");
				config.set("NormalItems.3.ItemID", "DIAMOND_SWORD");
				config.set("NormalItems.3.ItemSubID", 0);
				config.set("NormalItems.3.DisplayName", "&bDiamond Sword");
				config.set("NormalItems.3.Lore", Arrays.asList("", "&6Example &e&luncommon &6winning item", "&7Change it in &8uncommon.yml"));
				config.set("NormalItems.3.Amount", 1);
				// Enabled true comes with a real name, 'DAMAGE_ALL', and an int level of 2, which
				// getInteger returns as 2 instead of the 0 given for the 'null' text entries.
				config.set("NormalItems.3.Settings.Enchantment.Enabled", true);
				config.set("NormalItems.3.Settings.Enchantment.Name", "DAMAGE_ALL");
				config.set("NormalItems.3.Settings.Enchantment.Level", 2);
				config.set("NormalItems.4.ItemID", "BREAD");
				config.set("NormalItems.4.ItemSubID", 0);
				config.set("NormalItems.4.DisplayName", "&6Bread");
				config.set("NormalItems.4.Lore", Arrays.asList("", "&6Example &e&luncommon &6winning item", "&7Change it in &8uncommon.yml"));
				config.set("NormalItems.4.Amount", 32);
				config.set("NormalItems.4.Settings.Enchantment.Enabled", false);
				config.set("NormalItems.4.Settings.Enchantment.Name", "null");
				config.set("NormalItems.4.Settings.Enchantment.Level", "null");
				config.set("NormalItems.5.ItemID", "LEATHER");
				config.set("NormalItems.5.ItemSubID", 0);
				config.set("NormalItems.5.DisplayName", "&cLeather");
				config.set("NormalItems.5.Lore", Arrays.asList("", "&6Example &e&luncommon &6winning item", "&7Change it in &8uncommon.yml"));
				config.set("NormalItems.5.Amount", 4);
				config.set("NormalItems.5.Settings.Enchantment.Enabled", false);
				config.set("NormalItems.5.Settings.Enchantment.Name", "null");
				config.set("NormalItems.5.Settings.Enchantment.Level", "null");
				config.set("NormalItems.6.ItemID", "MINECART");
				config.set("NormalItems.6.ItemSubID", 0);
				config.set("NormalItems.6.DisplayName", "&bMinecart");
				config.set("NormalItems.6.Lore", Arrays.asList("", "&6Example &e&luncommon &6winning item", "&7Change it in &8uncommon.yml"));
				config.set("NormalItems.6.Amount", 1);
				config.set("NormalItems.6.Settings.Enchantment.Enabled", false);
				config.set("NormalItems.6.Settings.Enchantment.Name", "null");
				config.set("NormalItems.6.Settings.Enchantment.Level", "null");
				
				config.set("CommandItems.1.ItemID", "PAPER");
				config.set("CommandItems.1.ItemSubID", 0);
				config.set("CommandItems.1.DisplayName", "&eGameMode 1");
				config.set("CommandItems.1.Lore", Arrays.asList("", "&6Example &e&luncommon &6winning command item", "&7Change it in &8uncommon.yml"));
				config.set("CommandItems.1.Amount", 1);
				config.set("CommandItems.1.Settings.Glowing", false);
				// A single command still goes through Arrays.asList, so it saves as a one-element
				// YAML list and getStringList returns one line.
				config.set("CommandItems.1.Settings.Commands", Arrays.asList("gamemode 1 %player%"));
				config.set("CommandItems.2.ItemID", "TRIPWIRE_HOOK");
				config.set("CommandItems.2.ItemSubID", 0);
				config.set("CommandItems.2.DisplayName", "&aTry again");
				config.set("CommandItems.2.Lore", Arrays.asList("", "&6Example &e&luncommon &6winning command item", "&7Change it in &8uncommon.yml"));
				config.set("CommandItems.2.Amount", 5);
				config.set("CommandItems.2.Settings.Glowing", true);
				config.set("CommandItems.2.Settings.Commands", Arrays.asList("say NICE! You won some keys", "caseopening give %player% Uncommon 5"));
				try {
		      		config.save(uncommon);
		      	} catch (IOException e) {
		      		e.printStackTrace();
		      	}
			}
	}
	
	/**
	 * Its NormalItems match uncommon.yml item for item and amount for amount with only the lore
	 * text changed, and its second command item uses 10 where the uncommon one uses 5.
	 */
	public void createRareFile() {
		File rare = new File("plugins/NorteVan", "rare.yml");
	    FileConfiguration config = YamlConfiguration.loadConfiguration(rare);
		if(!rare.exists())
	    	{
				config.set("NormalItems.1.ItemID", "GOLDEN_APPLE");
				config.set("NormalItems.1.ItemSubID", 0);
				config.set("NormalItems.1.DisplayName", "&6Golden Apples");
				config.set("NormalItems.1.Lore", Arrays.asList("", "&6Example &c&lrare &6winning item", "&7Change it in &8rare.yml"));
				config.set("NormalItems.1.Amount", 8);
				config.set("NormalItems.1.Settings.Enchantment.Enabled", false);
				config.set("NormalItems.1.Settings.Enchantment.Name", "null");
				config.set("NormalItems.1.Settings.Enchantment.Level", "null");
				config.set("NormalItems.2.ItemID", "GOLD_INGOT");
				config.set("NormalItems.2.ItemSubID", 0);
				config.set("NormalItems.2.DisplayName", "&eGold Ingot");
				config.set("NormalItems.2.Lore", Arrays.asList("", "&6Example &c&lrare &6winning item", "&7Change it in &8rare.yml"));
				config.set("NormalItems.2.Amount", 32);
				config.set("NormalItems.2.Settings.Enchantment.Enabled", false);
				config.set("NormalItems.2.Settings.Enchantment.Name", "null");
				config.set("NormalItems.2.Settings.Enchantment.Level", "null");
				config.set("NormalItems.3.ItemID", "DIAMOND_SWORD");
				config.set("NormalItems.3.ItemSubID", 0);
				config.set("NormalItems.3.DisplayName", "&bDiamond Sword");
				config.set("NormalItems.3.Lore", Arrays.asList("", "&6Example &c&lrare &6winning item", "&7Change it in &8rare.yml"));
				config.set("NormalItems.3.Amount", 1);
				config.set("NormalItems.3.Settings.Enchantment.Enabled", true);
				config.set("NormalItems.3.Settings.Enchantment.Name", "DAMAGE_ALL");
				config.set("NormalItems.3.Settings.Enchantment.Level", 2);
				config.set("NormalItems.4.ItemID", "BREAD");
				config.set("NormalItems.4.ItemSubID", 0);
				config.set("NormalItems.4.DisplayName", "&6Bread");
				config.set("NormalItems.4.Lore", Arrays.asList("", "&6Example &c&lrare &6winning item", "&7Change it in &8rare.yml"));
				config.set("NormalItems.4.Amount", 32);
				config.set("NormalItems.4.Settings.Enchantment.Enabled", false);
				config.set("NormalItems.4.Settings.Enchantment.Name", "null");
				config.set("NormalItems.4.Settings.Enchantment.Level", "null");
				config.set("NormalItems.5.ItemID", "LEATHER");
				config.set("NormalItems.5.ItemSubID", 0);
				config.set("NormalItems.5.DisplayName", "&cLeather");
				config.set("NormalItems.5.Lore", Arrays.asList("", "&6Example &c&lrare &6winning item", "&7Change it in &8rare.yml"));
				config.set("NormalItems.5.Amount", 4);
				config.set("NormalItems.5.Settings.Enchantment.Enabled", false);
				config.set("NormalItems.5.Settings.Enchantment.Name", "null");
				config.set("NormalItems.5.Settings.Enchantment.Level", "null");
				config.set("NormalItems.6.ItemID", "MINECART");
				config.set("NormalItems.6.ItemSubID", 0);
				config.set("NormalItems.6.DisplayName", "&bMinecart");
				config.set("NormalItems.6.Lore", Arrays.asList("", "&6Example &c&lrare &6winning item", "&7Change it in &8rare.yml"));
				config.set("NormalItems.6.Amount", 1);
				config.set("NormalItems.6.Settings.Enchantment.Enabled", false);
				config.set("NormalItems.6.Settings.Enchantment.Name", "null");
				config.set("NormalItems.6.Settings.Enchantment.Level", "null");
				
				config.set("CommandItems.1.ItemID", "PAPER");
				config.set("CommandItems.1.ItemSubID", 0);
				config.set("CommandItems.1.DisplayName", "&eGameMode 1");
				config.set("CommandItems.1.Lore", Arrays.asList("", "&6Example &c&lrare &6winning command item", "&7Change it in &8rare.yml"));
				config.set("CommandItems.1.Amount", 1);
				config.set("CommandItems.1.Settings.Glowing", false);
				config.set("CommandItems.1.Settings.Commands", Arrays.asList("gamemode 1 %player%"));
				config.set("CommandItems.2.ItemID", "TRIPWIRE_HOOK");
				config.set("CommandItems.2.ItemSubID", 0);
				config.set("CommandItems.2.DisplayName", "&aTry again");
				config.set("CommandItems.2.Lore", Arrays.asList("", "&6Example &c&lrare &6winning command item", "&7Change it in &8rare.yml"));
				config.set("CommandItems.2.Amount", 10);
				config.set("CommandItems.2.Settings.Glowing", true);
				config.set("CommandItems.2.Settings.Commands", Arrays.asList("say NICE! You won some keys", "caseopening give %player% Rare 10"));
				try {
		      		config.save(rare);
		      	} catch (IOException e) {
		      		e.printStackTrace();
		      	}
			}
	}
	
	/**
	 * Reparses the whole file on every call; returns null when the path or the file is missing,
	 * and otherwise the raw text with '&' codes untouched.
	 */
	public String getString(String filename, String path) {
		File configurationFile = new File("plugins/NorteVan", filename);
	    FileConfiguration configuration = YamlConfiguration.loadConfiguration(configurationFile);
	    return configuration.getString(path);
	}
	
	/**
	 * Same read as getString, then each '&' becomes '§', so '&c&lCaseOpening' comes back as
	 * '§c§lCaseOpening'. The path must exist: a missing path gives null, and calling replace on
	 * null throws NullPointerException.
	 */
	public String getColoredString(String filename, String path) {
		File configurationFile = new File("plugins/NorteVan", filename);
	    FileConfiguration configuration = YamlConfiguration.loadConfiguration(configurationFile);
	    // replace works on literal text, so every '&' is swapped, including one meant as plain
	    // text: 'R&D' becomes 'R§D'.
	    return configuration.getString(path).replace("&", "§");
	}
	
	/**
	 * getInt returns 0 for a missing path or a value that is not a number, so the boxed result is
	 * never null and a stored 0 cannot be told apart from an absent key.
	 */
	public Integer getInteger(String filename, String path) {
		File configurationFile = new File("plugins/NorteVan", filename);
	    FileConfiguration configuration = YamlConfiguration.loadConfiguration(configurationFile);
	    return configuration.getInt(path);
	}
	
	/**
	 * A missing key or a value that is not a boolean reads as false, the same as a stored false.
	 */
	public boolean getBoolean(String filename, String path) {
		File configurationFile = new File("plugins/NorteVan", filename);
	    FileConfiguration configuration = YamlConfiguration.loadConfiguration(configurationFile);
	    return configuration.getBoolean(path);
	}
	
	/**
	 * A missing path gives an empty list rather than null, so callers can loop over the result
	 * without a check.
	 */
	public List<String> getStringList(String filename, String path) {
		File configurationFile = new File("plugins/NorteVan", filename);
	    FileConfiguration configuration = YamlConfiguration.loadConfiguration(configurationFile);
	    return configuration.getStringList(path);
	}
	
	/**
	 * Reads the list as getStringList does, then rewrites each entry in place in that list before
	 * returning it.
	 */
	public List<String> getColoredStringList(String filename, String path) {
		File configurationFile = new File("plugins/NorteVan", filename);
	    FileConfiguration configuration = YamlConfiguration.loadConfiguration(configurationFile);
	    List<String> lore = configuration.getStringList(path);
	    // String.replaceAll takes a regex, but '&' has no special meaning there, so every
	    // ampersand is replaced just as with replace; the empty first lore line stays empty.
	    lore.replaceAll(item -> item.replaceAll("&", "§"));
	    return lore;	
	}
}
