package Listener;

import com.nortevan.Instance;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEvent;

public class CaseOpeningInteractAtChestListener implements Listener {

	Instance plugin;
	public CaseOpeningInteractAtChestListener(Instance plugin){
		this.plugin=plugin;
	}
	
	
	@EventHandler
	public void on(PlayerInteractEvent event){
		Player player=event.getPlayer();
		Block block=event.getClickedBlock();
		try {
			if(block.getType()==Material.ENDER_CHEST){
				if(block.getRelative(BlockFace.DOWN).getType()==Material.BEACON){
					// Sneaking leaves the ender chest usable as normal.
					if(!player.isSneaking()){
						event.setCancelled(true);
						// A player with an active opening of any tier gets nothing. Every other
						// state goes on to the game-mode check.
						if(plugin.activecommons.containsKey(player)||plugin.activeuncommons.containsKey(player)||plugin.activerares.containsKey(player)){
							event.setCancelled(true);
						}else{
							// Only survival and adventure may open cases; creative and spectator
							// get a message.
							if(!(player.getGameMode()==GameMode.ADVENTURE)&&!(player.getGameMode()==GameMode.SURVIVAL)){
								event.setCancelled(true);
								player.sendMessage(plugin.getPrefix()+plugin.getCaseOpeningFileManager().getColoredString("messages.yml", "CantOpenInCreative"));
							}else{
								plugin.createCaseInv(player);
							}
						}
					}else{
						event.setCancelled(false);
					}
				}
			}else{
				return;
			}
		} catch (Exception e) {
			// interactions without a clicked block end up here and are ignored
		}
	}
}
