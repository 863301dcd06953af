/*
 * Fall damage to players with the DoubleJump flag is either cancelled or reported back to them,
 * depending on Settings.DamageEnabled. Other damage causes and players without the flag are left
 * alone.
 */
package me.panda.jump.events;

import me.panda.jump.File.JumpFile;
import me.panda.jump.Main;
import me.panda.jump.cmd.Messages;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;

public class FallDamage implements Listener
{

	
	@EventHandler
	public void onEntityDamage(EntityDamageEvent event)
	{
		if (event.getEntity() instanceof Player)
		{
			Player p = (Player) event.getEntity();
			
			// Health is read before this event's damage is applied, so the message shows the value
			// before the fall, such as 20.0.
			double Health = p.getHealth();
			
			
	
			if (event.getCause() == EntityDamageEvent.DamageCause.FALL)
			{
				JumpFile file = new JumpFile(event.getEntity().getUniqueId() + ".yml");
				
				if (file.getConf().getBoolean("DoubleJump") == true)
				{
					if (Main.getInstance().getConfig().getBoolean("Settings.DamageEnabled") == false)
					{
						event.setCancelled(true);
					}
					else
					{
						p.sendMessage(Messages.message(ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("Messages.Health").replaceAll("%health%", String.valueOf(Health)))));
					}

				}
			}
		}
	}
}
