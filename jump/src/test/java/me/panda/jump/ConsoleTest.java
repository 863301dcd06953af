package me.panda.jump;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.UUID;

import org.junit.jupiter.api.io.TempDir;

import stubs.ConsoleServer;

/**
 * Runs the plug-in in the console server, as the README's start line does, in a fresh folder.
 */
abstract class ConsoleTest
{

	@TempDir
	File folder;

	private final ByteArrayOutputStream output = new ByteArrayOutputStream();

	private ConsoleServer console;

	/**
	 * Loads and enables the built plug-in over a config.yml that holds config.
	 */
	void start(String config) throws Exception
	{
		Files.createDirectories(data(""));
		Files.writeString(data("config.yml"), config);
		console = new ConsoleServer(folder, new PrintStream(output, true, StandardCharsets.UTF_8));
		console.load(new File("target/classes"));
	}

	/**
	 * Runs console lines and gives what they printed, without colour codes.
	 */
	String run(String... lines)
	{
		output.reset();
		for (String line : lines)
		{
			console.run(line);
		}
		return output.toString(StandardCharsets.UTF_8).replaceAll("\u00a7.", "");
	}

	Path data(String name)
	{
		return folder.toPath().resolve("plugins/PandaJump/" + name);
	}

	String playerFile(String name) throws IOException
	{
		return Files.readString(data(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)) + ".yml"));
	}

	void editConfig(String from, String to) throws IOException
	{
		Files.writeString(data("config.yml"), Files.readString(data("config.yml")).replace(from, to));
	}
}
