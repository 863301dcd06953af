// Stand-in for the Bukkit server API (stubs/), not the real one: only the members PandaJump calls.
package org.bukkit.entity;

import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Effect;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.util.Vector;

/**
 * A player on the console: what it is sent, and the sounds and effects played for it, are printed
 * as "[NAME] ...".
 */
public class Player extends Entity implements CommandSender
{

	private final String name;

	private final PrintStream out;

	private final Set<String> permissions = new HashSet<>();

	private GameMode gameMode = GameMode.SURVIVAL;

	private double health = 20;

	private boolean allowFlight, flying;

	private Vector velocity = new Vector(0, 0, 0);

	private Location location;

	/**
	 * The unique id is derived from the name, as an offline-mode server does.
	 */
	public Player(String name, Location location, PrintStream out)
	{
		super(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)));
		this.name = name;
		this.location = location;
		this.out = out;
	}

	public String getName()
	{
		return name;
	}

	@Override
	public void sendMessage(String message)
	{
		out.println("[" + name + "] " + message);
	}

	public void playSound(Location location, Sound sound, float volume, float pitch)
	{
		out.println("[" + name + "] sound " + sound + " volume=" + volume + " pitch=" + pitch);
	}

	public void playEffect(Location location, Effect effect, int data)
	{
		out.println("[" + name + "] effect " + effect + " data=" + data);
	}

	/**
	 * Only nodes added with addPermission count here; Bukkit also grants nodes through operator
	 * status and plugin.yml defaults.
	 */
	public boolean hasPermission(String node)
	{
		return permissions.contains(node);
	}

	public void addPermission(String node)
	{
		permissions.add(node);
	}

	public GameMode getGameMode()
	{
		return gameMode;
	}

	public void setGameMode(GameMode gameMode)
	{
		this.gameMode = gameMode;
	}

	public double getHealth()
	{
		return health;
	}

	public void setHealth(double health)
	{
		this.health = health;
	}

	public boolean getAllowFlight()
	{
		return allowFlight;
	}

	public void setAllowFlight(boolean allowFlight)
	{
		this.allowFlight = allowFlight;
	}

	public boolean isFlying()
	{
		return flying;
	}

	/**
	 * Each flight field is set alone here, while Bukkit throws when flying is set without allowed
	 * flight and stops flight on setAllowFlight(false).
	 */
	public void setFlying(boolean flying)
	{
		this.flying = flying;
	}

	public void setVelocity(Vector velocity)
	{
		this.velocity = velocity;
	}

	public Location getLocation()
	{
		return location;
	}

	public void teleport(Location location)
	{
		this.location = location;
	}

	@Override
	public String toString()
	{
		return name + " health=" + health + " allowFlight=" + allowFlight + " flying=" + flying + " velocity=" + velocity;
	}
}
