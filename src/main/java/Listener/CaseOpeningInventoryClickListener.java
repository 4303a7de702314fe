/*
 * Handles clicks in the plugin's four inventories, each recognised by comparing the inventory
 * title, ignoring case, with a configured name. In a tier's case inventory, a player with no
 * running opening of that tier can click an item whose display name matches an entry under
 * CommandItems in that tier's yml. That runs the entry's commands from the console and closes the
 * inventory; while that tier's opening runs, every click is cancelled. In the case selection
 * inventory every click is cancelled, and clicking a tier's entry spends one matching key, if the
 * player holds one, and starts that tier through its manager's prepare and start.
 */
package Listener;

import com.nortevan.Instance;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

public class CaseOpeningInventoryClickListener implements Listener {

	Instance plugin;
	public CaseOpeningInventoryClickListener(Instance plugin){
		this.plugin=plugin;
	}
	
	
	@EventHandler
	public void onClick(InventoryClickEvent event){
		try {
			// The four title checks are separate ifs, not an else chain, so if two configured
			// names were equal, both branches would run for the same click.
			if(event.getInventory().getTitle().equalsIgnoreCase(plugin.getCaseOpeningFileManager().getColoredString("configuration.yml", "Settings.Cases.Common.Inventory.Name"))){
				// The tier file is loaded from disk on every click, so command lists edited in it
				// are used on the next click. The path is relative to the server's working
				// directory.
				File itemsfile = new File("plugins/NorteVan","common.yml");
				FileConfiguration configuration = YamlConfiguration.loadConfiguration(itemsfile);
				if(!plugin.activecommons.containsKey(event.getWhoClicked())){
					// A null item is cancelled here but still reaches
					// getCurrentItem().getItemMeta() in the loop below when CommandItems has keys.
					// That throws, the exception is caught, and the click stays cancelled.
					if(event.getCurrentItem()==null){
						event.setCancelled(true);
					}
					// commanditem only ever turns true, so after a match every later non-matching
					// key cancels again instead of uncancelling. With keys A and B, clicking B's
					// item sets false at A and then true at B, while clicking A's item sets true
					// at A and keeps true at B. An item that matches no key leaves the click
					// uncancelled.
					boolean commanditem=false;
					for(String key: configuration.getConfigurationSection("CommandItems").getKeys(false)){
						if(event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(plugin.getCaseOpeningFileManager().getColoredString("common.yml", "CommandItems."+key+".DisplayName"))){
							commanditem=true;
							event.setCancelled(true);
							for(String command: configuration.getStringList("CommandItems."+key+".Settings.Commands")){
								// Each listed command runs as the console with %player% replaced
								// by the clicker's name, so "eco give %player% 100" clicked by
								// Steve becomes "eco give Steve 100".
								Bukkit.dispatchCommand(Bukkit.getConsoleSender(), command.replace("%player%", event.getWhoClicked().getName()));
							}
							// Closing fires the close listener, which reopens the inventory only
							// while the player is in an active opening map.
							event.getWhoClicked().closeInventory();
						}else{
							event.setCancelled(commanditem);
						}
					}
				}else{
					event.setCancelled(true);
				}
			}
			if(event.getInventory().getTitle().equalsIgnoreCase(plugin.getCaseOpeningFileManager().getColoredString("configuration.yml", "Settings.Cases.Uncommon.Inventory.Name"))){
				File itemsfile = new File("plugins/NorteVan","uncommon.yml");
				FileConfiguration configuration = YamlConfiguration.loadConfiguration(itemsfile);
				if(!plugin.activeuncommons.containsKey(event.getWhoClicked())){
					if(event.getCurrentItem()==null){
						event.setCancelled(true);
					}
					boolean commanditem=false;
					for(String key: configuration.getConfigurationSection("CommandItems").getKeys(false)){
						if(event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(plugin.getCaseOpeningFileManager().getColoredString("uncommon.yml", "CommandItems."+key+".DisplayName"))){
							commanditem=true;
							event.setCancelled(true);
							for(String command: configuration.getStringList("CommandItems."+key+".Settings.Commands")){
								Bukkit.dispatchCommand(Bukkit.getConsoleSender(), command.replace("%player%", event.getWhoClicked().getName()));
							}
							event.getWhoClicked().closeInventory();
						}else{
							event.setCancelled(commanditem);
						}
					}
				}else{
					event.setCancelled(true);
				}
			}
			if(event.getInventory().getTitle().equalsIgnoreCase(plugin.getCaseOpeningFileManager().getColoredString("configuration.yml", "Settings.Cases.Rare.Inventory.Name"))){
				File itemsfile = new File("plugins/NorteVan","rare.yml");
				FileConfiguration configuration = YamlConfiguration.loadConfiguration(itemsfile);
				if(!plugin.activerares.containsKey(event.getWhoClicked())){
					if(event.getCurrentItem()==null){
						event.setCancelled(true);
					}
					boolean commanditem=false;
					for(String key: configuration.getConfigurationSection("CommandItems").getKeys(false)){
						if(event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(plugin.getCaseOpeningFileManager().getColoredString("rare.yml", "CommandItems."+key+".DisplayName"))){
							commanditem=true;
							event.setCancelled(true);
							for(String command: configuration.getStringList("CommandItems."+key+".Settings.Commands")){
								Bukkit.dispatchCommand(Bukkit.getConsoleSender(), command.replace("%player%", event.getWhoClicked().getName()));
							}
							event.getWhoClicked().closeInventory();
						}else{
							event.setCancelled(commanditem);
						}
					}
				}else{
					event.setCancelled(true);
				}
			}
			// The case selection inventory is named by Settings.Cases.Inventory.Name. The click is
			// cancelled before any lookup, so it stays cancelled even when a lookup below throws.
			if(event.getInventory().getTitle().equalsIgnoreCase(plugin.getCaseOpeningFileManager().getColoredString("configuration.yml", "Settings.Cases.Inventory.Name"))){
				event.setCancelled(true);
				// The clicked item's display name picks the tier by comparison with
				// Settings.Cases.<Tier>.DisplayName, and the three tier checks run one after
				// another.
				if(event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(plugin.getCaseOpeningFileManager().getColoredString("configuration.yml", "Settings.Cases.Common.DisplayName"))){
					// Keys are searched in inventory slot order. A stack counts as a key only when
					// its material equals the configured ItemID material and its display name
					// equals the configured key name, ignoring case; these are the values the
					// admin give command builds keys from. A player holding no such stack gets no
					// message and no opening.
					for(ItemStack item: event.getWhoClicked().getInventory().getContents()){
						if(item!=null&&item.getType()==Material.getMaterial(plugin.getCaseOpeningFileManager().getString("configuration.yml", "Settings.Cases.Common.Key.ItemID"))){
							if(plugin.getCaseOpeningFileManager().getColoredString("configuration.yml", "Settings.Cases.Common.Key.DisplayName").equalsIgnoreCase(item.getItemMeta().getDisplayName())){
								// A single key is removed whole, while a larger stack is
								// decremented, so a stack of 3 becomes 2. In both cases prepare,
								// start and the KeyUsed message follow, and break ends the search
								// so only one key is spent per click.
								if(item.getAmount()>=1){
									if(item.getAmount()==1){
										event.getWhoClicked().getInventory().removeItem(item);
										plugin.getCaseOpeningCommonManager().prepare((Player)event.getWhoClicked());
										plugin.getCaseOpeningCommonManager().start();
										// %type% in KeyUsed is replaced with the fixed tier name
										// written here, not with the configured display name.
										event.getWhoClicked().sendMessage(plugin.getPrefix()+plugin.getCaseOpeningFileManager().getColoredString("messages.yml", "KeyUsed").replace("%type%", "Common"));
										break;
									}else{
										item.setAmount(item.getAmount()-1);
										plugin.getCaseOpeningCommonManager().prepare((Player)event.getWhoClicked());
										plugin.getCaseOpeningCommonManager().start();
										event.getWhoClicked().sendMessage(plugin.getPrefix()+plugin.getCaseOpeningFileManager().getColoredString("messages.yml", "KeyUsed").replace("%type%", "Common"));
										break;
									}
								}
							}
						}
					}

				}
				if(event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(plugin.getCaseOpeningFileManager().getColoredString("configuration.yml", "Settings.Cases.Uncommon.DisplayName"))){
					for(ItemStack item: event.getWhoClicked().getInventory().getContents()){
						if(item!=null&&item.getType()==Material.getMaterial(plugin.getCaseOpeningFileManager().getString("configuration.yml", "Settings.Cases.Uncommon.Key.ItemID"))){
							if(plugin.getCaseOpeningFileManager().getColoredString("configuration.yml", "Settings.Cases.Uncommon.Key.DisplayName").equalsIgnoreCase(item.getItemMeta().getDisplayName())){
								if(item.getAmount()>=1){
									if(item.getAmount()==1){
										event.getWhoClicked().getInventory().removeItem(item);
										plugin.getCaseOpeningUncommonManager().prepare((Player)event.getWhoClicked());
										plugin.getCaseOpeningUncommonManager().start();
										event.getWhoClicked().sendMessage(plugin.getPrefix()+plugin.getCaseOpeningFileManager().getColoredString("messages.yml", "KeyUsed").replace("%type%", "Uncommon"));
										break;
									}else{
										item.setAmount(item.getAmount()-1);
										plugin.getCaseOpeningUncommonManager().prepare((Player)event.getWhoClicked());
										plugin.getCaseOpeningUncommonManager().start();
										event.getWhoClicked().sendMessage(plugin.getPrefix()+plugin.getCaseOpeningFileManager().getColoredString("messages.yml", "KeyUsed").replace("%type%", "Uncommon"));
										break;
									}
								}
							}
						}
					}

				}
				if(event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(plugin.getCaseOpeningFileManager().getColoredString("configuration.yml", "Settings.Cases.Rare.DisplayName"))){
					for(ItemStack item: event.getWhoClicked().getInventory().getContents()){
						if(item!=null&&item.getType()==Material.getMaterial(plugin.getCaseOpeningFileManager().getString("configuration.yml", "Settings.Cases.Rare.Key.ItemID"))){
							if(plugin.getCaseOpeningFileManager().getColoredString("configuration.yml", "Settings.Cases.Rare.Key.DisplayName").equalsIgnoreCase(item.getItemMeta().getDisplayName())){
								if(item.getAmount()>=1){
									if(item.getAmount()==1){
										event.getWhoClicked().getInventory().removeItem(item);
										plugin.getCaseOpeningRareManager().prepare((Player)event.getWhoClicked());
										plugin.getCaseOpeningRareManager().start();
										event.getWhoClicked().sendMessage(plugin.getPrefix()+plugin.getCaseOpeningFileManager().getColoredString("messages.yml", "KeyUsed").replace("%type%", "Rare"));
										break;
									}else{
										item.setAmount(item.getAmount()-1);
										plugin.getCaseOpeningRareManager().prepare((Player)event.getWhoClicked());
										plugin.getCaseOpeningRareManager().start();
										event.getWhoClicked().sendMessage(plugin.getPrefix()+plugin.getCaseOpeningFileManager().getColoredString("messages.yml", "KeyUsed").replace("%type%", "Rare"));
										break;
									}
								}
							}
						}
					}

				}
			}
		} catch (Exception e) {
			// clicks on empty slots or unnamed items are ignored
		}
	}
}
