/*
 * Handles the admin command in two forms. Give builds a tier's key item from configuration.yml and
 * adds it to an online player's inventory. Open starts a tier's case opening for a named player by
 * calling that tier manager's prepare and then start. The argument count picks the form: four for
 * give and three for open. Any other count, a wrong subcommand, an unknown tier or an offline
 * player gets a usage or messages.yml reply, each starting with the plugin prefix, and every path
 * returns true.
 */
package Commands;

import Util.ItemBuilder;

import com.nortevan.Instance;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class CaseOpeningAdminCommand implements CommandExecutor {

	/**
	 * Plugin main object that supplies the message prefix, the file manager for configuration.yml
	 * and messages.yml, and the three tier managers.
	 */
	Instance plugin;
	public CaseOpeningAdminCommand(Instance plugin){
		this.plugin=plugin;
	}
	
	@Override
	public boolean onCommand(CommandSender csender, Command command, String label, String[] args) {
		// Permission is checked before any argument is read, so a sender without it gets only the
		// NoPermissions message, whatever the arguments are.
		if(csender.hasPermission("casopening.admin")){
			if(args.length==4){
				if(args[0].equalsIgnoreCase("give")){
					Player target = Bukkit.getPlayer(args[1]);
					// A name with no player and a player that is not online both get the
					// PlayerNotOnline text from messages.yml, the same reply the open form uses.
					if(target!=null&&target.isOnline()){
						// The amount must be a plain integer; anything else, such as "ten" or
						// "2.5", gets the give usage.
						int amount;
						try {
							amount=Integer.valueOf(args[3]);
						} catch (NumberFormatException e) {
							csender.sendMessage(plugin.getPrefix()+"§b/caseopening give <Player> <Type> <Amount>");
							return true;
						}
						String type=args[2];
						// Tier names are matched ignoring case, so RARE and rare both work. This
						// outer check answers unknown tiers once, so the inner chain needs no
						// final else.
						if(type.equalsIgnoreCase("common")||type.equalsIgnoreCase("uncommon")||type.equalsIgnoreCase("rare")){
							if(type.equalsIgnoreCase("common")){
								// Each tier reads its own Settings.Cases.<Tier>.Key section:
								// ItemID is a Material name, ItemSubID is ItemBuilder's second
								// argument and DisplayName is the colored name. The click listener
								// recognises keys only by this material and display name, so these
								// values decide whether a given key can later be spent.
								if(plugin.getCaseOpeningFileManager().getBoolean("configuration.yml", "Settings.Cases.Common.Key.Glowing")==true){
									// The glowing variant differs from the plain branch only by
									// the durability enchantment at level 1, which gives the item
									// the enchantment glint, plus the hideEnchantment call. Both
									// variants still match in the click listener, which ignores
									// enchantments.
									ItemBuilder key = new ItemBuilder(
											Material.getMaterial(plugin.getCaseOpeningFileManager()
													.getString("configuration.yml", "Settings.Cases.Common.Key.ItemID")),
											plugin.getCaseOpeningFileManager().getInteger("configuration.yml", 
											"Settings.Cases.Common.Key.ItemSubID"))
													.setDisplayname(plugin.getCaseOpeningFileManager().getColoredString("configuration.yml", "Settings.Cases.Common.Key.DisplayName"))
									.addUnsafeEnchantment(Enchantment.DURABILITY, 1)
									.hideEnchantment()
									.setAmount(amount);
									// The amount is set on the built item itself, so "give Steve
									// rare 3" adds three Rare keys in one addItem call.
									target.getInventory().addItem(key.getStack());
								}else{
									ItemBuilder key = new ItemBuilder(
											Material.getMaterial(plugin.getCaseOpeningFileManager()
													.getString("configuration.yml", "Settings.Cases.Common.Key.ItemID")),
											plugin.getCaseOpeningFileManager().getInteger("configuration.yml", 
											"Settings.Cases.Common.Key.ItemSubID"))
													.setDisplayname(plugin.getCaseOpeningFileManager().getColoredString("configuration.yml", "Settings.Cases.Common.Key.DisplayName"))
									.setAmount(amount);
									target.getInventory().addItem(key.getStack());
								}
							}else if(type.equalsIgnoreCase("uncommon")){
								if(plugin.getCaseOpeningFileManager().getBoolean("configuration.yml", "Settings.Cases.Uncommon.Key.Glowing")==true){
									ItemBuilder key = new ItemBuilder(
											Material.getMaterial(plugin.getCaseOpeningFileManager()
													.getString("configuration.yml", "Settings.Cases.Uncommon.Key.ItemID")),
											plugin.getCaseOpeningFileManager().getInteger("configuration.yml", 
											"Settings.Cases.Uncommon.Key.ItemSubID"))
													.setDisplayname(plugin.getCaseOpeningFileManager().getColoredString("configuration.yml", "Settings.Cases.Uncommon.Key.DisplayName"))
									.addUnsafeEnchantment(Enchantment.DURABILITY, 1)
									.hideEnchantment()
									.setAmount(amount);
									target.getInventory().addItem(key.getStack());
								}else{
									ItemBuilder key = new ItemBuilder(
											Material.getMaterial(plugin.getCaseOpeningFileManager()
													.getString("configuration.yml", "Settings.Cases.Uncommon.Key.ItemID")),
											plugin.getCaseOpeningFileManager().getInteger("configuration.yml", 
											"Settings.Cases.Uncommon.Key.ItemSubID"))
													.setDisplayname(plugin.getCaseOpeningFileManager().getColoredString("configuration.yml", "Settings.Cases.Uncommon.Key.DisplayName"))
									.setAmount(amount);
									target.getInventory().addItem(key.getStack());
								}
							}else if(type.equalsIgnoreCase("rare")){
								if(plugin.getCaseOpeningFileManager().getBoolean("configuration.yml", "Settings.Cases.Rare.Key.Glowing")==true){
									ItemBuilder key = new ItemBuilder(
											Material.getMaterial(plugin.getCaseOpeningFileManager()
													.getString("configuration.yml", "Settings.Cases.Rare.Key.ItemID")),
											plugin.getCaseOpeningFileManager().getInteger("configuration.yml", 
											"Settings.Cases.Rare.Key.ItemSubID"))
													.setDisplayname(plugin.getCaseOpeningFileManager().getColoredString("configuration.yml", "Settings.Cases.Rare.Key.DisplayName"))
									.addUnsafeEnchantment(Enchantment.DURABILITY, 1)
									.hideEnchantment()
									.setAmount(amount);
									target.getInventory().addItem(key.getStack());
								}else{
									ItemBuilder key = new ItemBuilder(
											Material.getMaterial(plugin.getCaseOpeningFileManager()
													.getString("configuration.yml", "Settings.Cases.Rare.Key.ItemID")),
											plugin.getCaseOpeningFileManager().getInteger("configuration.yml", 
											"Settings.Cases.Rare.Key.ItemSubID"))
													.setDisplayname(plugin.getCaseOpeningFileManager().getColoredString("configuration.yml", "Settings.Cases.Rare.Key.DisplayName"))
									.setAmount(amount);
									target.getInventory().addItem(key.getStack());
								}
							}
						}else{
							// An unknown tier name gets the list of accepted tiers instead of the
							// usage line.
							csender.sendMessage(plugin.getPrefix()+"§cCommon, Uncommon, Rare");
							return true;
						}
					}else{
						csender.sendMessage(plugin.getPrefix()+plugin.getCaseOpeningFileManager().getColoredString("messages.yml", "PlayerNotOnline"));
						return true;
					}
				}else{
					csender.sendMessage(plugin.getPrefix()+"§b/caseopening give <Player> <Type> <Amount>");
					return true;
				}
			}else if(args.length==3){
				// The open form gives no key and takes none. It also skips the game-mode and
				// active-opening checks that the ender chest listener makes before showing the
				// cases.
				if(args[0].equalsIgnoreCase("open")){
					String name=args[1];
					String type=args[2];
					if(type.equalsIgnoreCase("common")||type.equalsIgnoreCase("uncommon")||type.equalsIgnoreCase("rare")){
						if(Bukkit.getPlayer(name)!=null){
							if(type.equalsIgnoreCase("common")){
								// The same prepare then start sequence runs when a key is spent in the
								// case selection inventory.
								plugin.getCaseOpeningCommonManager().prepare(Bukkit.getPlayer(name));
								plugin.getCaseOpeningCommonManager().start();
							}else if(type.equalsIgnoreCase("uncommon")){
								plugin.getCaseOpeningUncommonManager().prepare(Bukkit.getPlayer(name));
								plugin.getCaseOpeningUncommonManager().start();
							}else if(type.equalsIgnoreCase("rare")){
								plugin.getCaseOpeningRareManager().prepare(Bukkit.getPlayer(name));
								plugin.getCaseOpeningRareManager().start();
							}
						}else{
							csender.sendMessage(plugin.getPrefix()+plugin.getCaseOpeningFileManager().getColoredString("messages.yml", "PlayerNotOnline"));
						}
					}else{
						csender.sendMessage(plugin.getPrefix()+"§cCommon, Uncommon, Rare");
					}
				}else{
					// A three-argument call with any subcommand other than open gets both usage
					// lines.
					csender.sendMessage(plugin.getPrefix()+"§b/caseopening give <Player> <Type> <Amount>");
					csender.sendMessage(plugin.getPrefix()+"§b/caseopening open <Player> <Type>");
					return true;
				}
				
			}else{
				// Any other argument count, including none, ends here.
				csender.sendMessage(plugin.getPrefix()+"§b/caseopening give <Player> <Type> <Amount>");
				csender.sendMessage(plugin.getPrefix()+"§b/caseopening open <Player> <Type>");
				return true;
			}
		}else{
			csender.sendMessage(plugin.getPrefix()+plugin.getCaseOpeningFileManager().getColoredString("messages.yml", "NoPermissions"));
			return true;
		}
		// Reached after every successful give and after every open request, whatever its outcome;
		// returning true keeps Bukkit from also sending the usage text registered for the command.
		return true;
	}

}
