/*
 * Checks that enabling the plug-in over a config.yml that sets only Cooldown 100 adds every other
 * default key but keeps 100; "Cooldown: '" is the quoted message key, not the number setting.
 */
package me.panda.jump;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import org.junit.jupiter.api.Test;

class MainTest extends ConsoleTest
{

	@Test
	void enableWritesMissingDefaultsAndKeepsSetValues() throws Exception
	{
		start("Settings:\n  Cooldown: 100\n");
		String config = Files.readString(data("config.yml"));
		for (String key : new String[] { "Prefix:", "Header:", "Footer:", "NoPerm:", "ToggleEnabled:", "ToggleDisabled:", "Reload:", "Cooldown: '", "FinishCooldown:",
			"Health:", "Cooldown: 100", "VelocityMultiplier: 1.2", "VelocityY: 1", "DamageEnabled: false" })
		{
			assertTrue(config.contains(key), key);
		}
	}
}
