/*
 * Seeds a joining player's settings file with false DoubleJump and Speed flags when those keys are
 * missing.
 */
package me.panda.jump.events;

import me.panda.jump.File.JumpFile;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class PlayerJoin implements Listener
{

	@EventHandler
	public void onJoin(PlayerJoinEvent e)
	{
		Player p = e.getPlayer();
		
		// The same UUID-plus-".yml" name that the command and double-jump listener open, so they
		// read these flags.
		JumpFile file = new JumpFile(p.getUniqueId() + ".yml");
		
		// Writes an explicit false for first-time players. An existing value is never overwritten.
		if (!file.getConf().contains("DoubleJump"))
		{
			file.getConf().set("DoubleJump", false);
			file.saveConf();
		}
		// A new player's file is saved once per missing key, so twice on a first join.
		if (!file.getConf().contains("Speed"))
		{
			file.getConf().set("Speed", false);
			file.saveConf();
		}
	}
}
