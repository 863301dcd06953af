/*
 * Static helpers that log to the console with a fixed tag and build chat lines starting with the
 * configured prefix.
 */
package me.panda.jump.cmd;

import java.util.logging.Logger;

import me.panda.jump.Main;

import org.bukkit.ChatColor;

public class Messages
{

	private static final Logger log = Logger.getLogger("Minecraft");
	
	private static final String consolePrefix = "[PandaJump]";
	
	public static void severe(String msg)
	{
		log.severe(consolePrefix + msg);
	}
	
	public static void info(String msg)
	{
		log.info(consolePrefix + msg);
	}
	
	public static void warn(String msg)
	{
		log.warning(consolePrefix + msg);
	}
	
	
	
	
	/**
	 * This is read once, when the class is first loaded, so Main's instance must already be set. A
	 * later config reload leaves it unchanged.
	 */
	public static String Prefix = ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("Messages.Prefix"));
	
	public static String Error = ChatColor.RED + " Internal Error has occured! Please contect an Administrator";

	
	public static String message(String msg)
	{
		
		msg = Prefix + " " + msg;
		return msg;
	}
	
}
