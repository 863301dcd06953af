// Stand-in for the game server (stubs/), not a game server: a small console host that loads one
// plug-in jar as a server loads one from plugins/, and plays its players from console lines.
package stubs;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerToggleFlightEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class ConsoleServer
{

	private final Server server;

	private final PrintStream out;

	private final Map<String, Player> players = new HashMap<>();

	private JavaPlugin plugin;

	/**
	 * folder is the server's working folder, which holds plugins/.
	 */
	public ConsoleServer(File folder, PrintStream out)
	{
		this.out = out;
		server = new Server(folder);
		Bukkit.setServer(server);
	}

	/**
	 * Reads the plugin.yml of a plug-in jar (or classes folder), creates its main class and enables
	 * it.
	 */
	public void load(File jar) throws Exception
	{
		URLClassLoader loader = new URLClassLoader(new URL[] { jar.toURI().toURL() }, getClass().getClassLoader());
		String main = new PluginDescriptionFile(loader.getResourceAsStream("plugin.yml")).getMain();
		plugin = (JavaPlugin) loader.loadClass(main).getDeclaredConstructor().newInstance();
		plugin.onEnable();
	}

	/**
	 * Runs one console line. A line that names a player ends with a line of that player's state.
	 */
	public void run(String line)
	{
		String[] words = line.trim().split("\\s+");
		try
		{
			Player player = players.get(words.length > 1 ? words[1] : "");
			// "cmd console ..." runs the command as the server console, which is no player.
			boolean console = words.length > 1 && words[0].equals("cmd") && words[1].equals("console");
			if (player == null && words.length > 1 && !words[0].matches("join|tick") && !console)
			{
				throw new IllegalArgumentException("no player " + words[1]);
			}
			switch (words[0])
			{
				case "join":
					player = new Player(words[1], new Location(0, 64, 0, 0, 0), out);
					players.put(words[1], player);
					out.println(words[1] + " " + player.getUniqueId());
					call(new PlayerJoinEvent(player));
					break;
				case "perm":
					player.addPermission(words[2]);
					break;
				case "mode":
					player.setGameMode(GameMode.valueOf(words[2].toUpperCase()));
					break;
				case "cmd":
					Command command = plugin.getCommand(words[2]);
					if (command == null)
					{
						out.println("Unknown command");
					}
					else
					{
						CommandSender sender = console ? message -> out.println("[console] " + message) : player;
						command.getExecutor().onCommand(sender, command, words[2], Arrays.copyOfRange(words, 3, words.length));
					}
					break;
				case "jump":
					// Pressing jump in the air toggles flight, which only a player allowed to fly can.
					if (player.getAllowFlight())
					{
						PlayerToggleFlightEvent toggle = new PlayerToggleFlightEvent(player, !player.isFlying());
						if (call(toggle))
						{
							player.setFlying(toggle.isFlying());
						}
					}
					break;
				case "move":
					Location at = player.getLocation();
					boolean turn = words.length > 6;
					player.teleport(new Location(Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]),
						turn ? Float.parseFloat(words[5]) : at.getYaw(), turn ? Float.parseFloat(words[6]) : at.getPitch()));
					call(new PlayerMoveEvent(player));
					break;
				case "fall":
					EntityDamageEvent damage = new EntityDamageEvent(player, EntityDamageEvent.DamageCause.FALL, Double.parseDouble(words[2]));
					if (call(damage))
					{
						player.setHealth(player.getHealth() - damage.getDamage());
					}
					break;
				case "tick":
					server.getScheduler().tick(Integer.parseInt(words[1]));
					player = null;
					break;
				default:
					throw new IllegalArgumentException("unknown console line");
			}
			if (player != null)
			{
				out.println(player);
			}
		} catch (RuntimeException e)
		{
			out.println("Cannot run '" + line + "': " + e.getMessage());
		}
	}

	/**
	 * Hands the event to the plug-in's listeners and tells whether it may still take effect.
	 */
	private boolean call(Event event)
	{
		server.getPluginManager().callEvent(event);
		return !event.isCancelled();
	}

	public void stop()
	{
		plugin.onDisable();
	}

	/**
	 * Starts with the plug-in jar given, runs console lines from standard input and stops at "stop"
	 * or the end of input.
	 */
	public static void main(String[] args) throws Exception
	{
		System.setProperty("java.util.logging.SimpleFormatter.format", "[%4$s] %5$s%n");
		ConsoleServer console = new ConsoleServer(new File("."), System.out);
		console.load(new File(args[0]));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine())
		{
			if (!line.isBlank())
			{
				console.run(line);
			}
		}
		console.stop();
	}
}
