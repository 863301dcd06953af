// Stand-in for the Bukkit server API (stubs/), not the real one: only the members PandaJump calls.
package org.bukkit;

public enum ChatColor
{
	GRAY('7'), GREEN('a'), RED('c'), WHITE('f');

	private static final String CODES = "0123456789AaBbCcDdEeFfKkLlMmNnOoRrXx";

	private final char code;

	ChatColor(char code)
	{
		this.code = code;
	}

	@Override
	public String toString()
	{
		return "\u00a7" + code;
	}

	/**
	 * Turns altColorChar into the colour sign where a colour or format code follows it: '&' and
	 * "&aHi & you" give "\u00a7aHi & you".
	 */
	public static String translateAlternateColorCodes(char altColorChar, String text)
	{
		char[] chars = text.toCharArray();
		for (int i = 0; i < chars.length - 1; i++)
		{
			if (chars[i] == altColorChar && CODES.indexOf(chars[i + 1]) >= 0)
			{
				chars[i] = '\u00a7';
			}
		}
		return new String(chars);
	}
}
