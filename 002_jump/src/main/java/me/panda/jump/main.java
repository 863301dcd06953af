/*
 * Turns the jump key into a double jump for players who are not in creative mode. onPlayerMove
 * allows flight whenever a player stands on a solid block, so a second jump press fires
 * onPlayerToggleFlight, which cancels the flight and launches the player instead. The shared
 * cooldown list blocks another launch until a scheduled task removes the player. Fall damage is
 * cancelled according to config, and two commands show help and reload the config.
 */
package me.panda.jump;

import java.util.ArrayList;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Effect;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerToggleFlightEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class main extends JavaPlugin implements Listener {

	public void onEnable() {
		this.getConfig().options().copyDefaults(true);
		reloadConfig();
		saveConfig();

		// Without this registration the three event handlers would never be called.
		this.getServer().getPluginManager().registerEvents(this, this);

		PluginDescriptionFile pdfFile = this.getDescription();
		Logger logger = getLogger();
		logger.info(pdfFile.getName() + " has been enabled! (v." + pdfFile.getVersion() + ")");
	}

	public void onDisable() {	
		reloadConfig();
		saveConfig();
		
		PluginDescriptionFile pdfFile = this.getDescription();
		Logger logger = getLogger();
		logger.info(pdfFile.getName() + " has been disabled! (v." + pdfFile.getVersion() + ")");
	}

	/**
	 * Holds players who launched recently; the delayed task in onPlayerToggleFlight removes each
	 * one again.
	 */
	ArrayList<Player> cooldown = new ArrayList<Player>();
	
	@EventHandler
	public void onPlayerToggleFlight(PlayerToggleFlightEvent event) {

		Player player = event.getPlayer();

		// The body runs only once, with i at 0, because every path ends in a return or a break.
		for(int i = 0; i <= 25; i++) {
			if(!player.hasPermission("panda.jump")) {
				if(player.getGameMode() == GameMode.CREATIVE) return;
				player.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Messages.Prefix") + " " + ChatColor.translateAlternateColorCodes('&', getConfig().getString("Messages.NoPerm"))));
				// Cancelled, or the flight that onPlayerMove grants on landing would let the player
				// fly freely.
				event.setCancelled(true);
				return;
			}
			// Bypass holders and creative players return without cancelling, so their flight toggle
			// goes through as normal.
			if(player.hasPermission("pandajump.bypass")) return;
			if(player.getGameMode() == GameMode.CREATIVE) return;

			// A player still on cooldown gets the message, and the cancel stops the toggle from
			// putting them into flight.
			if(cooldown.contains(player)) {

				player.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Messages.Prefix") + " " + ChatColor.translateAlternateColorCodes('&', getConfig().getString("Messages.Cooldown"))));

				event.setCancelled(true);
				return;

			}else{
				event.setCancelled(true);
				// The effect data is the loop counter, which is always 0 here.
				player.getLocation().getWorld().playEffect(player.getLocation(), Effect.SMOKE, i);
				// Flight is switched off so the player can't launch again in mid-air; onPlayerMove
				// turns it back on after landing.
				player.setAllowFlight(false);
				player.setFlying(false);

				// The look direction is scaled horizontally, and Y is then replaced outright. For
				// example, facing (1, 0, 0) with velocityMultiply 1.5 and velocityHeight 1.0 gives
				// a velocity of (1.5, 1.0, 0).
				player.setVelocity(player.getLocation().getDirection().multiply(getConfig().getDouble("Settings.velocityMultiply")).setY(getConfig().getDouble("Settings.velocityHeight")));
				player.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Messages.Prefix") + " " + ChatColor.translateAlternateColorCodes('&', getConfig().getString("Messages.JumpMessage"))));

				cooldown.add(player);
				break;
			}
				
		}

		// Only the launch path reaches this point, since the other paths return early. The delay
		// is in server ticks: a Cooldown of 40.0 becomes 40 ticks, about two seconds at 20 ticks
		// per second.
		Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(this, new Runnable() {
			
			@Override
			public void run() {
				cooldown.remove(player);

			}
			
		}, (long) (getConfig().getDouble("Cooldown")));
		
	}

	@EventHandler
	public void onPlayerMove(PlayerMoveEvent event) {
		
		Player player = event.getPlayer();
		
		if(player.getGameMode() != GameMode.CREATIVE) {
			// Checks the block one below the player's location. Standing on anything but air,
			// while not flying, re-enables the flight toggle that drives the double jump.
			if(player.getLocation().subtract(0, 1, 0).getBlock().getType() != Material.AIR && !player.isFlying()) {
				
				player.setAllowFlight(true);
				player.setFlying(false);
				
			}
			
		}

	}
	
	@EventHandler
	public void onEntityDamage(EntityDamageEvent event) {
		
		if(event.getEntity() instanceof Player) {
			
			// Only fall damage to players is affected. If damageEnabled is missing, getBoolean
			// returns false, so that damage is cancelled.
			if(event.getCause() == EntityDamageEvent.DamageCause.FALL && !getConfig().getBoolean("Settings.damageEnabled")) {
				event.setCancelled(true);

				return;
			}
		}

	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {

		// Both commands act on the player who runs them, so the console just gets a reply.
		if(!(sender instanceof Player)) {
			sender.sendMessage(ChatColor.RED + "Only players can use this command.");
			return true;
		}
		// The two command names are checked by separate ifs, but a command has one name, so at
		// most one block runs.
		if(cmd.getName().equalsIgnoreCase("pandajump")) {
			
			Player player = (Player) sender;
			
			if(!player.hasPermission("pandajump.help")) {
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Messages.Prefix") + " "+ ChatColor.translateAlternateColorCodes('&', getConfig().getString("Messages.NoPerm"))));
				return true;
			}
			sender.sendMessage(" ");
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Messages.Header")));
			sender.sendMessage(" ");
			sender.sendMessage(ChatColor.GRAY + "  - " + ChatColor.GREEN + "/pjreload " + ChatColor.WHITE + "Reloads Config");
			sender.sendMessage(ChatColor.GRAY + "  - " + ChatColor.GREEN + "/pandajump " + ChatColor.WHITE + "Lists all pandajump commands!");
			sender.sendMessage(" ");
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Messages.Footer")));
			player.sendMessage(" ");
			
		}if(cmd.getName().equalsIgnoreCase("pjreload")) {
			
			Player player = (Player) sender;
			
			if(!player.hasPermission("pandajump.reload")) {
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Messages.Prefix") + " "+ ChatColor.translateAlternateColorCodes('&', getConfig().getString("Messages.NoPerm"))));
				return true;
			}
			player.sendMessage(" ");
			player.sendMessage(" ");
			// The loading lines are only messages; the actual work is the reloadConfig and
			// saveConfig that follow.
			player.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Messages.Prefix") + " " + ChatColor.GOLD + "Reloading Plugin..."));
			player.sendMessage(ChatColor.YELLOW + "Loading Permissions...");
			player.sendMessage(ChatColor.YELLOW + "Loading Effects...");
			player.sendMessage(ChatColor.YELLOW + "Loading Listeners...");
			reloadConfig();
			saveConfig();
			player.sendMessage(ChatColor.GREEN + "Successfully loaded(Permissions, Effects and Listeners)");
			player.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Messages.Prefix") + " " + 
			ChatColor.translateAlternateColorCodes('&', getConfig().getString("Messages.ReloadMessage"))));
			player.sendMessage(" ");

		
		}
		// Returning true stops Bukkit from also printing the command's usage text.
		return true;
	}
}
