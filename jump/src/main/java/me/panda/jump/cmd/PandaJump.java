/*
 * Handles /pandajump for players. Each call loads that player's own YAML file, checks permissions,
 * and then either prints the help list, flips a stored flag and saves the file, or reloads the
 * plugin config. The DoubleJump flag written here is the one the double-jump and fall-damage
 * listeners read through their own JumpFile for the same file name.
 */
package me.panda.jump.cmd;

import me.panda.jump.File.JumpFile;
import me.panda.jump.Main;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class PandaJump implements CommandExecutor
{
	
	/**
	 * With no arguments or more than one, shows the help list. "jump" toggles the player's stored
	 * DoubleJump flag, "speed" the stored Speed flag, and "reload" rereads config.yml. Every path
	 * returns true, so Bukkit never prints the command's usage text.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args)
	{

		if (cmd.getName().equalsIgnoreCase("pandajump"))
		{
			// Only a player has a file and permissions here, so the console just gets a reply.
			if (!(sender instanceof Player))
			{
				sender.sendMessage(Messages.message("Only players can use this command."));
				return true;
			}
			Player player = (Player) sender;
			// Each player's flags live in a file named after their UUID, such as <uuid>.yml, and a
			// fresh JumpFile is built on every command.
			JumpFile file = new JumpFile(player.getUniqueId() + ".yml");

			// pandajump.help gates every subcommand. "jump", "speed" and "reload" also need their
			// own permission.
			if (player.hasPermission("pandajump.help"))
			{
				// With no arguments the help list is shown. More than one argument falls through
				// to the same list in the last else.
				if (args.length == 0)
				{
					sender.sendMessage(" ");
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("Messages.Header")));
					sender.sendMessage(" ");
					sender.sendMessage(ChatColor.GRAY + "  - " + ChatColor.GREEN + "/pandajump" + ChatColor.WHITE + " Lists all pandajump commands!");
					sender.sendMessage(ChatColor.GRAY + "  - " + ChatColor.GREEN + "/pandajump jump" + ChatColor.WHITE + " Toggles double jump!");
					sender.sendMessage(ChatColor.GRAY + "  - " + ChatColor.GREEN + "/pandajump reload" + ChatColor.WHITE + " reloads plugin!");
					sender.sendMessage(" ");
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&',  Main.getInstance().getConfig().getString("Messages.Footer")));
					sender.sendMessage(" ");

				}
				else if (args.length == 1)
				{
					if (args[0].equalsIgnoreCase("jump"))
					{
						if (player.hasPermission("pandajump.toggle"))
						{
							// A missing key reads as false, so a player with no saved flag has
							// double jump enabled on their first toggle.
							if (file.getConf().getBoolean("DoubleJump") == true)
							{
								file.getConf().set("DoubleJump", false);
								// Without allowFlight the client can't fire the flight toggle that
								// DoubleJump turns into a launch, so turning the flag off takes
								// effect at once.
								player.setAllowFlight(false);
								player.sendMessage(Messages.message(ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("Messages.ToggleDisabled"))));
								file.saveConf();
							}
							else
							{
								file.getConf().set("DoubleJump", true);
								player.sendMessage(Messages.message(ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("Messages.ToggleEnabled"))));
								// Flight is granted now so the player can double jump without
								// first stepping onto a block for the move listener.
								player.setAllowFlight(true);
								file.saveConf();
							}

							
						} else {
							player.sendMessage(Messages.message(ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("Messages.NoPerm"))));
						}
					}
					if (args[0].equalsIgnoreCase("speed"))
					{
						if (player.hasPermission("pandajump.togglespeed"))
						{
							// Only the stored flag changes and is saved here; the player gets no
							// confirmation message.
							if (file.getConf().getBoolean("Speed") == true)
							{
								file.getConf().set("Speed", false);
							}
							else
							{
								file.getConf().set("Speed", true);
							}
							file.saveConf();
						}
						else
						{
							player.sendMessage(Messages.message(ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("Messages.NoPerm"))));
						}
					}
					// These are not else-ifs, but no two subcommands can both match, so only one
					// branch runs.
					if (args[0].equalsIgnoreCase("reload"))
					{
						if (player.hasPermission("pandajump.reload"))
						{

							try
							{
								// reloadConfig rereads config.yml from disk and saveConfig writes
								// it back. Values copied out earlier, such as Messages.Prefix and
								// the DoubleJump listener's settings, keep their old values.
								Main.getInstance().reloadConfig();
								Main.getInstance().saveConfig();
								
								player.sendMessage(Messages.message(ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("Messages.Reload"))));
							} catch (Exception e)
							{
								// On failure only the console is told; the player gets no reply.
								Messages.severe(" Error reloading config, performed by player: " + player.getName() + ", Error returned: \n" + e.getMessage());
							}
						}
						else
						{
							sender.sendMessage(Messages.message(ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("Messages.NoPerm"))));
							return true;

						}
					}

				}
				else
				{
					sender.sendMessage(" ");
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("Messages.Header")));
					sender.sendMessage(" ");
					sender.sendMessage(ChatColor.GRAY + "  - " + ChatColor.GREEN + "/pandajump" + ChatColor.WHITE + " Lists all pandajump commands!");
					sender.sendMessage(ChatColor.GRAY + "  - " + ChatColor.GREEN + "/pandajump jump" + ChatColor.WHITE + " Toggles double jump!");
					sender.sendMessage(ChatColor.GRAY + "  - " + ChatColor.GREEN + "/pandajump reload" + ChatColor.WHITE + " reloads plugin!");
					sender.sendMessage(" ");
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&',  Main.getInstance().getConfig().getString("Messages.Footer")));
					sender.sendMessage(" ");
				}
			}
			else
			{
				player.sendMessage(Messages.message(ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("Messages.NoPerm"))));
			}
		}

		
		return true;
	}

}
