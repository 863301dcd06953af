// Stand-in for the Bukkit server API (stubs/), not the real one: only the members PandaJump calls.
package org.bukkit.entity;

import java.util.UUID;

public class Entity
{

	private final UUID uniqueId;

	public Entity(UUID uniqueId)
	{
		this.uniqueId = uniqueId;
	}

	public UUID getUniqueId()
	{
		return uniqueId;
	}
}
