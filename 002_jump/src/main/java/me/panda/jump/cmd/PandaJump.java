/*
 * Handles the pandajump command for players only. With no arguments, or with more than one, it
 * prints a help listing framed by the configured header and footer. With one argument it flips the
 * DoubleJump or Speed flag in the player's own YAML file and saves it, or it reloads the plugin
 * config. Every branch first needs pandajump.help, then its own permission. Text comes from the
 * plugin config through Main.getInstance(), with '&' colour codes translated.
 */
package me.panda.jump.cmd;

import me.panda.jump.Main;
import me.panda.jump.File.JumpFile;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class PandaJump implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		// If this executor is bound to some other command name, nothing is sent and true is still
		// returned.
		if (cmd.getName().equalsIgnoreCase("pandajump")) {
			// Only a player has a file and permissions here, so the console just gets a reply.
			if (!(sender instanceof Player)) {
				sender.sendMessage(ChatColor.RED + "Only players can use this command.");
				return true;
			}
			Player player = (Player) sender;
			// The file is keyed by UUID, so settings follow the player across name changes. It is
			// opened before any permission check, even on paths that never read it.
			JumpFile file = new JumpFile(player.getUniqueId() + ".yml");
			// pandajump.help gates every branch, so a player who has pandajump.toggle but lacks
			// pandajump.help still gets only NoPerm.
			if (player.hasPermission("pandajump.help")) {
				// A bare command shows the listing that the else branch below also shows for two
				// or more arguments.
				if (args.length == 0) {
					sender.sendMessage(" ");
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("Messages.Header")));
					sender.sendMessage(" ");
					sender.sendMessage(ChatColor.GRAY + "  - " + ChatColor.GREEN + "/pandajump" + ChatColor.WHITE + " Lists all pandajump commands!");
					sender.sendMessage(ChatColor.GRAY + "  - " + ChatColor.GREEN + "/pandajump jump" + ChatColor.WHITE + " Toggles double jump!");
					sender.sendMessage(ChatColor.GRAY + "  - " + ChatColor.GREEN + "/pandajump reload" + ChatColor.WHITE + " reloads plugin!");
					sender.sendMessage(" ");
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("Messages.Footer")));
					sender.sendMessage(" ");
				} else if (args.length == 1) {

					// These three checks are separate ifs, but args[0] can match at most one of
					// them; an unknown word such as "fly" gets no reply at all.
					if (args[0].equalsIgnoreCase("jump")) {
						if (player.hasPermission("pandajump.toggle")) {
							// getBoolean yields false for a missing key, so a file without
							// DoubleJump turns the feature on at the first toggle.
							if (file.getConf().getBoolean("DoubleJump")) {
								file.getConf().set("DoubleJump", false);
								// Flight granted on landing goes too, or the player could fly freely.
								player.setAllowFlight(false);
								player.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("Messages.ToggleDisabled")));
								// Saved on each toggle because the listeners open a new JumpFile per
								// event rather than sharing this one.
								file.saveConf();
							} else {
								// Enabling grants no flight here; onPlayerMove grants it once the
								// player stands on a non-air block.
								file.getConf().set("DoubleJump", true);
								player.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("Messages.ToggleEnabled")));
								file.saveConf();
							}
						} else {
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("Messages.NoPerm")));
						}
					}
					if (args[0].equalsIgnoreCase("speed")) {
						if (player.hasPermission("pandajump.togglespeed")) {
							// Speed flips and saves the same way as DoubleJump, but no message is
							// sent to the player.
							if (file.getConf().getBoolean("Speed")) {
								file.getConf().set("Speed", false);
							} else {
								file.getConf().set("Speed", true);
							}
							file.saveConf();
						} else {
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("Messages.NoPerm")));
						}
					}
					if (args[0].equalsIgnoreCase("reload")) {
						if (!player.hasPermission("pandajump.reload")) {
							// Only this branch adds the Prefix before NoPerm; the jump and speed
							// branches send NoPerm bare.
							sender.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("Messages.Prefix") + " " + ChatColor
								.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("Messages.NoPerm"))));
							return true;
						} 
						player.sendMessage(" ");
						player.sendMessage(" ");
						player.sendMessage(ChatColor.translateAlternateColorCodes('&',
							Main.getInstance().getConfig().getString("Messages.Prefix") + " " + ChatColor.GOLD + "Reloading Plugin..."));
						// Reloading before saving keeps edits made to config.yml on disk. Saving
						// first would write the old in-memory values over them.
						Main.getInstance().reloadConfig();
						Main.getInstance().saveConfig();
						// This reads the config again after the reload, so the Reload text comes
						// from the new file.
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("Messages.Prefix") + " " + ChatColor
							.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("Messages.Reload"))));
						player.sendMessage(" ");
					}

				} else {
					// Two or more arguments are treated as a request for help.
					sender.sendMessage(" ");
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("Messages.Header")));
					sender.sendMessage(" ");
					sender.sendMessage(ChatColor.GRAY + "  - " + ChatColor.GREEN + "/pandajump" + ChatColor.WHITE + " Lists all pandajump commands!");
					sender.sendMessage(ChatColor.GRAY + "  - " + ChatColor.GREEN + "/pandajump jump" + ChatColor.WHITE + " Toggles double jump!");
					sender.sendMessage(ChatColor.GRAY + "  - " + ChatColor.GREEN + "/pandajump reload" + ChatColor.WHITE + " reloads plugin!");
					sender.sendMessage(" ");
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("Messages.Footer")));
					sender.sendMessage(" ");
				}
			} else {
				// A player without pandajump.help gets this single message and no other permission
				// is checked.
				player.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("Messages.NoPerm")));

			}
		}
		// True is returned on every path, so Bukkit never prints the command's usage text.
		return true;
	}
}
