// Stand-in for the Bukkit server API (stubs/), not the real one: only the members PandaJump calls.
package org.bukkit.block;

import org.bukkit.Material;

/**
 * A block of the flat world: every block below y=64 is STONE, every other AIR.
 */
public class Block
{

	private final int x, y, z;

	public Block(int x, int y, int z)
	{
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Block getRelative(BlockFace face)
	{
		return new Block(x + face.modX, y + face.modY, z + face.modZ);
	}

	public Material getType()
	{
		return y < 64 ? Material.STONE : Material.AIR;
	}
}
