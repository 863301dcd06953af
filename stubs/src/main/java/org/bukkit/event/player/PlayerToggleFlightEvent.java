// Stand-in for the Bukkit server API (stubs/), not the real one: only the members PandaJump calls.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerToggleFlightEvent extends PlayerEvent
{

	private final boolean flying;

	/**
	 * flying is what the toggle switches the player to.
	 */
	public PlayerToggleFlightEvent(Player player, boolean flying)
	{
		super(player);
		this.flying = flying;
	}

	public boolean isFlying()
	{
		return flying;
	}
}
