/*
 * Turns a mid-air flight toggle into a launch for players whose DoubleJump flag is set. The move
 * handler grants flight whenever such a player stands on a non-air block. A second jump press in
 * the air then fires the toggle handler, which cancels real flight, pushes the player forward and
 * up, and takes flight away until they land. A per-player cooldown list, emptied by a delayed
 * task, blocks both the launch and the regrant of flight.
 */
package me.panda.jump.events;

import java.util.ArrayList;

import me.panda.jump.File.JumpFile;
import me.panda.jump.Main;
import me.panda.jump.cmd.Messages;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Effect;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerToggleFlightEvent;
import org.bukkit.util.Vector;

public class DoubleJump implements Listener
{
	

	/**
	 * Holds the players currently cooling down. Both handlers check it, and the scheduled task
	 * removes each player again.
	 */
	ArrayList<Player> cooldown = new ArrayList<Player>();
	/**
	 * The delay is in server ticks, and zero or less means no cooldown. Like the two settings
	 * below, it is read once when the listener is built.
	 */
	int cooldownamount = Main.getInstance().getConfig().getInt("Settings.Cooldown");
	double multiplier = Main.getInstance().getConfig().getDouble("Settings.VelocityMultiplier");

	int Y = Main.getInstance().getConfig().getInt("Settings.VelocityY");
	
	// Ticks to a second, for the seconds shown in Messages.Cooldown.
	int ticksPerSecond = 20;

	
	@EventHandler
    public void onPlayerToggleFlight(PlayerToggleFlightEvent event)
    {
        final Player player = event.getPlayer();
        		
        // getDirection returns a new vector on each call, so jump and look stay separate. With
        // direction (1,0,0), multiplier 1.5 and Y 1, jump is (1.5,1,0) and look is (1.5,0,0), so
        // the launch below is (3,1,0). The horizontal push is doubled, and the vertical part is
        // VelocityY plus look's own Y.
        Vector jump = player.getLocation().getDirection().multiply(multiplier).setY(Y);
		Vector look = player.getLocation().getDirection().multiply(multiplier);

        
        JumpFile file = new JumpFile(player.getUniqueId() + ".yml");
        
        if (file.getConf().getBoolean("DoubleJump") == true)
        {
			if (!player.hasPermission("panda.jump"))
			{
				player.sendMessage(Messages.message(ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("Messages.NoPerm"))));
				// Cancelled, or the flight that landing grants would let the player fly freely.
				// Creative and spectator flight is left alone.
				if (player.getGameMode() != GameMode.CREATIVE && player.getGameMode() != GameMode.SPECTATOR) event.setCancelled(true);
			}
			else
			{
	    		if(!cooldown.contains(player))
	            {
		            if(player.getGameMode() == GameMode.CREATIVE || player.getGameMode() == GameMode.SPECTATOR) return;
		            // isFlying is true when the player tries to start flying, which in survival
		            // happens on the second jump press in the air.
		            if (event.isFlying())
		            {
		                player.setVelocity(jump.add(look));
		                player.setFlying(false);
		                // Removing flight means the player can't launch again until the move
		                // handler sees them back on a block.
		                player.setAllowFlight(false);
		                
		                player.playSound(player.getLocation(), Sound.ENTITY_BAT_TAKEOFF, 1, -5);
		                player.playEffect(player.getLocation(), Effect.BLAZE_SHOOT, 15);
		                player.sendMessage("Whoosh");
		                event.setCancelled(true);
		                if (cooldownamount > 0)
		                {
		                	cooldown.add(player);
		                	// The message shows whole seconds, so a cooldown of 50 ticks shows 2.
		                	player.sendMessage(Messages.message(ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("Messages.Cooldown").replaceAll("%cooldown%", String.valueOf(cooldownamount / ticksPerSecond)))));
		                	Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(Main.getInstance(), new Runnable()
		                	{
		                        public void run()
		                        {
		                            cooldown.remove(player);
		                            player.sendMessage(Messages.message(ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("Messages.FinishCooldown"))));
		                        }
		                    }, cooldownamount);
		                }
		            }
	            }
			}
		}
    }
	

	
	@EventHandler
    public void onPlayerMove(PlayerMoveEvent event)
    {
        final Player player = event.getPlayer();
        JumpFile file = new JumpFile(player.getUniqueId() + ".yml");
        
        if (file.getConf().getBoolean("DoubleJump") == true)
        {
    		if(!cooldown.contains(player))
    		{
	            if (player.getGameMode() == GameMode.CREATIVE || player.getGameMode() == GameMode.SPECTATOR) return;
	            // Flight is granted only while the block under the player's feet is not air, so
	            // standing on ground is what recharges the jump.
	            if(player.getLocation().getBlock().getRelative(BlockFace.DOWN).getType() == Material.AIR)
	            {
	            	return;
	            }
	            else
	            {
	            	player.setAllowFlight(true);

	            }
	        }
        }
	}
}
