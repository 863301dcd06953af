// Stand-in for the Bukkit server API (stubs/), not the real one: only the members PandaJump calls.
package org.bukkit;

import org.bukkit.block.Block;
import org.bukkit.util.Vector;

public class Location
{

	private final double x, y, z;

	private final float yaw, pitch;

	public Location(double x, double y, double z, float yaw, float pitch)
	{
		this.x = x;
		this.y = y;
		this.z = z;
		this.yaw = yaw;
		this.pitch = pitch;
	}

	public float getYaw()
	{
		return yaw;
	}

	public float getPitch()
	{
		return pitch;
	}

	/**
	 * The unit look vector. Yaw 0 looks along +Z and yaw 90 along -X; a positive pitch looks down.
	 */
	public Vector getDirection()
	{
		double turn = Math.toRadians(yaw), tilt = Math.toRadians(pitch);
		return new Vector(-Math.sin(turn) * Math.cos(tilt), -Math.sin(tilt), Math.cos(turn) * Math.cos(tilt));
	}

	public Block getBlock()
	{
		return new Block((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
	}
}
