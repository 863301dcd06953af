// Stand-in for the Bukkit server API (stubs/), not the real one: only the members PandaJump calls.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerJoinEvent extends PlayerEvent
{

	public PlayerJoinEvent(Player player)
	{
		super(player);
	}
}
