// Stand-in for the Bukkit server API (stubs/), not the real one: only the members PandaJump calls.
package org.bukkit;

import java.io.File;

import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public class Server
{

	private final File worldContainer;

	private final PluginManager pluginManager = new PluginManager();

	private final BukkitScheduler scheduler = new BukkitScheduler();

	/**
	 * The working folder holds plugins/, where each plug-in gets its data folder.
	 */
	public Server(File worldContainer)
	{
		this.worldContainer = worldContainer;
	}

	public File getWorldContainer()
	{
		return worldContainer;
	}

	public PluginManager getPluginManager()
	{
		return pluginManager;
	}

	public BukkitScheduler getScheduler()
	{
		return scheduler;
	}
}
