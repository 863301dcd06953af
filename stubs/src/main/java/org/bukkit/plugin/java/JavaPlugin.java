// Stand-in for the Bukkit server API (stubs/), not the real one: only the members PandaJump calls.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;

/**
 * The main class of a plug-in. Its plugin.yml and config.yml are read through the class loader
 * that loaded it, so the description is there while the plug-in is being constructed.
 */
public abstract class JavaPlugin
{

	private final Server server = Bukkit.getServer();

	private final PluginDescriptionFile description = new PluginDescriptionFile(getClass().getClassLoader().getResourceAsStream("plugin.yml"));

	private final File dataFolder = new File(server.getWorldContainer(), "plugins/" + description.getName());

	private final File configFile = new File(dataFolder, "config.yml");

	private final Map<String, Command> commands = new HashMap<>();

	private FileConfiguration config;

	public JavaPlugin()
	{
		for (String name : description.getCommands())
		{
			commands.put(name, new Command(name));
		}
	}

	public void onEnable()
	{
	}

	public void onDisable()
	{
	}

	public Server getServer()
	{
		return server;
	}

	public PluginDescriptionFile getDescription()
	{
		return description;
	}

	public File getDataFolder()
	{
		return dataFolder;
	}

	public Command getCommand(String name)
	{
		return commands.get(name);
	}

	/**
	 * The data folder's config.yml, with the jar's config.yml as its defaults.
	 */
	public FileConfiguration getConfig()
	{
		if (config == null)
		{
			reloadConfig();
		}
		return config;
	}

	public void reloadConfig()
	{
		config = YamlConfiguration.loadConfiguration(configFile);
		config.setDefaults(YamlConfiguration.loadConfiguration(new InputStreamReader(getClass().getClassLoader().getResourceAsStream("config.yml"), StandardCharsets.UTF_8)));
	}

	public void saveConfig()
	{
		try
		{
			getConfig().save(configFile);
		} catch (IOException e)
		{
			throw new UncheckedIOException(e);
		}
	}
}
