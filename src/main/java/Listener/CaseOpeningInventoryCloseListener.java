/*
 * Keeps a tier's case inventory on screen during an opening. When a player closes an inventory
 * titled with any tier's configured name while listed in any of the three active maps, the same
 * Inventory object is shown again after a one-tick delay.
 */
package Listener;

import com.nortevan.Instance;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.scheduler.BukkitRunnable;

public class CaseOpeningInventoryCloseListener implements Listener {

	Instance plugin;
	public CaseOpeningInventoryCloseListener(Instance plugin){
		this.plugin=plugin;
	}
	
	@EventHandler
	public void on(InventoryCloseEvent event){
		final Inventory inv=event.getInventory();
		final Player player = (Player)event.getPlayer();
			if(inv.getTitle().equalsIgnoreCase(plugin.getCaseOpeningFileManager()
				.getColoredString("configuration.yml", "Settings.Cases.Common.Inventory.Name"))||
					inv.getTitle().equalsIgnoreCase(plugin.getCaseOpeningFileManager()
				.getColoredString("configuration.yml", "Settings.Cases.Uncommon.Inventory.Name"))||
				inv.getTitle().equalsIgnoreCase(plugin.getCaseOpeningFileManager()
				.getColoredString("configuration.yml", "Settings.Cases.Rare.Inventory.Name"))){
				// All three maps are checked, not only the one for the tier whose title matched,
				// so a running Rare opening also keeps a Common-titled inventory open.
				if(plugin.activecommons.containsKey(player)||plugin.activerares.containsKey(player)||plugin.activeuncommons.containsKey(player)){
					// reopen the case inventory one tick later while the opening is still running
					new BukkitRunnable() {
						
						@Override
						public void run() {
							player.openInventory(inv);
							
						}
					}.runTaskLater(plugin, 1l);
					
				}
			}
	}
}
