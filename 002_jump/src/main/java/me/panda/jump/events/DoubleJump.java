/*
 * Gives players a double jump. While a player stands on a non-air block, onPlayerMove grants
 * flight. Pressing jump in mid-air then fires a flight toggle, which onPlayerToggleFlight cancels
 * and turns into a launch. The launch removes flight and puts the player on a five-second cooldown
 * that a separate thread clears. Each handler reads the per-player DoubleJump flag from a new
 * JumpFile. The shared cooldown list links the handlers to the Countdown threads.
 */
package me.panda.jump.events;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.panda.jump.File.JumpFile;
import me.panda.jump.Main;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerToggleFlightEvent;

public class DoubleJump implements Listener {

	@EventHandler
	public void onEntityDamage(EntityDamageEvent event) {
		if (event.getEntity() instanceof Player) {
			// Fall damage is cancelled only for players with DoubleJump on, so landing from a
			// launch does not hurt. Setting Settings.DamageEnabled to true lets the damage
			// through.
			if (event.getCause() == EntityDamageEvent.DamageCause.FALL) {
				JumpFile file = new JumpFile(event.getEntity().getUniqueId() + ".yml");
				if (file.getConf().getBoolean("DoubleJump")) {
					if (!Main.getInstance().getConfig().getBoolean("Settings.DamageEnabled")) {
						event.setCancelled(true);
					}
				}
			}
		}
	}

	/**
	 * Membership in this list blocks both relaunching and the flight re-grant in onPlayerMove. It is
	 * synchronized because each Countdown thread removes from it while the server thread reads it.
	 */
	List<Player> cooldown = Collections.synchronizedList(new ArrayList<>());
	/**
	 * Each launch replaces this field with a new Countdown; earlier threads keep running with
	 * their own player.
	 */
	Countdown cd = new Countdown();

	/**
	 * Each instance sleeps on its own thread and then takes its player out of the outer cooldown
	 * list. The list set through setList is not what it removes from.
	 */
	public class Countdown implements Runnable {

		public Player player = null;
		public List<Player> list = new ArrayList<>();

		public void setPlayer(Player player) {
			this.player = player;
		}

		public void setList(List<Player> list) {
			this.list = list;
		}

		public List<Player> getList() {
			return this.list;
		}

		@Override
		public void run() {
			try {
				// The 5000 ms sleep is the whole cooldown length.
				Thread.sleep(5000);
				cooldown.remove(player);
				player.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("Messages.Prefix")) + ChatColor
					.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("Messages.FinishCooldown")));
			} catch (Exception ex) {
			}
		}
	}

	@EventHandler
	public void onPlayerToggleFlight(PlayerToggleFlightEvent event) {
		Player player = event.getPlayer();
		// Repeated passes end at the first jump, so no cooldown message follows it.
		for (int i = 0; i <= 25; i++) {
			if (!player.hasPermission("panda.jump")) {
				player.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("Messages.Prefix")) + ChatColor
					.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("Messages.NoPerm")));
				break;
			}
			// Only players outside creative and spectator who are not already flying are launched.
			// For anyone else the loop runs out and the toggle proceeds unchanged.
			if (player.getGameMode() != GameMode.CREATIVE && player.getGameMode() != GameMode.SPECTATOR && !player.isFlying()) {
				if (cooldown.contains(player)) {
					player.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("Messages.Prefix")) + ChatColor
					.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("Messages.Cooldown")));
					return;
				}

				JumpFile file = new JumpFile(player.getUniqueId() + ".yml");
				if (!file.getConf().getBoolean("DoubleJump")) {
					return;
				}

				// Cancelling keeps the toggle from starting real flight. Flight is also taken
				// away, so a second press cannot launch again until onPlayerMove grants it after
				// landing.
				event.setCancelled(true);
				player.setAllowFlight(false);
				player.setFlying(false);
				// The facing vector has unit length, so horizontal push is at most 1.2 while Y is
				// forced to 2 whatever the pitch. For example, facing straight along +X gives
				// (1.2, 2, 0).
				player.setVelocity(player.getLocation().getDirection().multiply(1.2).setY(2));
				// The player is added before the thread starts, so the cooldown is in force the
				// moment the launch happens.
				cooldown.add(player);
				cd = new Countdown();
				cd.setList(cooldown);
				cd.setPlayer(player);
				new Thread(cd).start();
				break;
			}
		}
	}

	@EventHandler
	public void onPlayerMove(PlayerMoveEvent event) {
		Player player = event.getPlayer();
		if (!player.hasPermission("panda.jump")) {
			// Flight is never granted without the permission. A move is no request, so no NoPerm
			// message is sent; onPlayerToggleFlight tells the player when they try to jump.
			return;
		} else if (player.getGameMode() != GameMode.CREATIVE && player.getGameMode() != GameMode.SPECTATOR) {
			if (player.isFlying()) {
				return;
			}
			// The block one below the player's position counts as ground if its type is anything
			// other than AIR.
			Location location = player.getLocation().subtract(0, 1, 0);
			if (location.getBlock().getType() != Material.AIR) {
				// Flight is not granted again while cooling down, so landing mid-cooldown does not
				// re-arm the jump.
				if (!cooldown.contains(player)) {
					JumpFile file = new JumpFile(player.getUniqueId() + ".yml");
					if (file.getConf().getBoolean("DoubleJump")) {
						player.setAllowFlight(true);
						player.setFlying(false);
					}
				}
			}
		}
	}
}
