// Stand-in for the Bukkit server API (stubs/), not the real one: only the members PandaJump calls.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Writer;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/**
 * A YAML document. A path with dots names nested sections: "Settings.Cooldown" is Cooldown in
 * Settings. A value missing here is read from the defaults.
 */
public class FileConfiguration
{

	private final Map<String, Object> root;

	private FileConfiguration defaults;

	private boolean copyDefaults;

	FileConfiguration(Map<String, Object> root)
	{
		this.root = root == null ? new LinkedHashMap<>() : root;
	}

	public void setDefaults(FileConfiguration defaults)
	{
		this.defaults = defaults;
	}

	public FileConfiguration options()
	{
		return this;
	}

	/**
	 * When on, save writes the default keys that are missing here into the file too.
	 */
	public FileConfiguration copyDefaults(boolean copyDefaults)
	{
		this.copyDefaults = copyDefaults;
		return this;
	}

	/**
	 * An empty path finds nothing here, while Bukkit's get gives the section itself.
	 */
	public Object get(String path)
	{
		Object node = root;
		for (String key : path.split("\\."))
		{
			node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
		}
		return node == null && defaults != null ? defaults.get(path) : node;
	}

	public boolean contains(String path)
	{
		return get(path) != null;
	}

	public String getString(String path)
	{
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public int getInt(String path)
	{
		return get(path) instanceof Number number ? number.intValue() : 0;
	}

	public double getDouble(String path)
	{
		return get(path) instanceof Number number ? number.doubleValue() : 0;
	}

	public boolean getBoolean(String path)
	{
		return Boolean.TRUE.equals(get(path));
	}

	@SuppressWarnings("unchecked")
	public void set(String path, Object value)
	{
		String[] keys = path.split("\\.");
		Map<String, Object> section = root;
		for (int i = 0; i < keys.length - 1; i++)
		{
			section = (Map<String, Object>) section.computeIfAbsent(keys[i], key -> new LinkedHashMap<String, Object>());
		}
		// A null value stays as a null entry that save writes out, while Bukkit's set removes the
		// key.
		section.put(keys[keys.length - 1], value);
	}

	public void save(File file) throws IOException
	{
		if (copyDefaults && defaults != null)
		{
			copyMissing(defaults.root, root);
		}
		file.getParentFile().mkdirs();
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try (Writer writer = Files.newBufferedWriter(file.toPath()))
		{
			new Yaml(options).dump(root, writer);
		}
	}

	@SuppressWarnings("unchecked")
	private static void copyMissing(Map<String, Object> from, Map<String, Object> into)
	{
		for (Map.Entry<String, Object> entry : from.entrySet())
		{
			Object have = into.putIfAbsent(entry.getKey(), entry.getValue());
			if (have instanceof Map && entry.getValue() instanceof Map)
			{
				copyMissing((Map<String, Object>) entry.getValue(), (Map<String, Object>) have);
			}
		}
	}
}
