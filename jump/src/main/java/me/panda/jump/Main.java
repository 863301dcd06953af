/*
 * Plugin entry point. On enable it publishes itself through a static instance, merges the default
 * config values into config.yml and saves the file, then wires up the pandajump command and the
 * three listeners. On disable it clears the instance and saves the config again.
 */
package me.panda.jump;

import me.panda.jump.cmd.Messages;
import me.panda.jump.cmd.PandaJump;
import me.panda.jump.events.DoubleJump;
import me.panda.jump.events.FallDamage;
import me.panda.jump.events.PlayerJoin;

import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin
{
	
	PluginDescriptionFile pdfFile = this.getDescription();
	
	private static Main instance;

	
	public static Main getInstance()
	{
		return instance;
	}
	
	@Override
	public void onEnable()
	{
		// This is set first because the Messages call below loads that class, and its Prefix field
		// reads the config through getInstance().
		instance = this;
		
		Messages.info(pdfFile.getName() + " has been enabled! (v." + pdfFile.getVersion() + ")");
		this.getConfig().options().copyDefaults(true);
		this.saveConfig();
		
		getCommand("pandajump").setExecutor(new PandaJump());
		getServer().getPluginManager().registerEvents(new DoubleJump(), this);
		getServer().getPluginManager().registerEvents(new PlayerJoin(), this);
		getServer().getPluginManager().registerEvents(new FallDamage(), this);
		
	}
	
	@Override
	public void onDisable()
	{
		instance = null;
		this.saveConfig();
		Messages.info(pdfFile.getName() + " has been disabled! (v." + pdfFile.getVersion() + ")");
	}

}
