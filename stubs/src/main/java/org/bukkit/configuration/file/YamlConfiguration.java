// Stand-in for the Bukkit server API (stubs/), not the real one: only the members PandaJump calls.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration
{

	private YamlConfiguration(Map<String, Object> root)
	{
		super(root);
	}

	/**
	 * A missing file reads as empty.
	 */
	public static YamlConfiguration loadConfiguration(File file)
	{
		if (!file.exists())
		{
			return new YamlConfiguration(null);
		}
		try (Reader reader = Files.newBufferedReader(file.toPath()))
		{
			return loadConfiguration(reader);
		} catch (IOException e)
		{
			throw new UncheckedIOException(e);
		}
	}

	public static YamlConfiguration loadConfiguration(Reader reader)
	{
		return new YamlConfiguration(new Yaml().load(reader));
	}
}
