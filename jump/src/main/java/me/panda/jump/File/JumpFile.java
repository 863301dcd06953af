package me.panda.jump.File;

import java.io.File;
import java.io.IOException;

import me.panda.jump.Main;
import me.panda.jump.cmd.Messages;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * A YAML file of that name in the plug-in's data folder. A missing file reads as empty.
 */
public class JumpFile
{

	private File file;

	private FileConfiguration conf;

	public JumpFile(String name)
	{
		file = new File(Main.getInstance().getDataFolder(), name);
		conf = YamlConfiguration.loadConfiguration(file);
	}

	public FileConfiguration getConf()
	{
		return conf;
	}

	public void saveConf()
	{
		try
		{
			conf.save(file);
		} catch (IOException e)
		{
			Messages.severe(" Error saving " + file.getName() + ", Error returned: \n" + e.getMessage());
		}
	}
}
