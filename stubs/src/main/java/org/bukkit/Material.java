// Stand-in for the Bukkit server API (stubs/), not the real one: only the members PandaJump calls.
package org.bukkit;

public enum Material
{
	AIR, STONE
}
