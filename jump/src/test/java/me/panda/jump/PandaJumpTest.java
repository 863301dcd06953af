/*
 * Drives the pandajump command through console lines. It checks the help text, the permission each
 * subcommand needs, what the jump and speed toggles print and save in the player file, and reload.
 * Every subcommand first needs pandajump.help, then its own node.
 */
package me.panda.jump;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class PandaJumpTest extends ConsoleTest
{

	private static final String NO_PERM = "[steve] [PandaJump] You do not have permission to do that.";

	@Test
	void helpListsCommandsForNoOrManyArguments() throws Exception
	{
		start("");
		run("join steve", "perm steve pandajump.help");
		// Both no argument and two arguments fall through to the help list.
		for (String line : new String[] { "cmd steve pandajump", "cmd steve pandajump jump now" })
		{
			String out = run(line);
			assertTrue(out.contains("[steve] ----- PandaJump -----\n[steve]  \n[steve]   - /pandajump Lists all pandajump commands!"), out);
			assertTrue(out.contains("/pandajump reload reloads plugin!\n[steve]  \n[steve] ----------------------"), out);
		}
	}

	@Test
	void everySubcommandNeedsHelpPermission() throws Exception
	{
		start("");
		run("join steve", "perm steve pandajump.toggle");
		// Without pandajump.help the toggle is refused, flight stays off and the saved flag stays
		// false.
		assertTrue(run("cmd steve pandajump jump").contains(NO_PERM + "\nsteve health=20.0 allowFlight=false"));
		assertTrue(playerFile("steve").contains("DoubleJump: false"));
		// A sender that is not a player is refused before any permission check.
		assertEquals("[console] [PandaJump] Only players can use this command.\n", run("cmd console pandajump reload"));
	}

	@Test
	void jumpTogglesStoredFlagAndFlight() throws Exception
	{
		start("");
		run("join steve", "perm steve pandajump.help");
		assertTrue(run("cmd steve pandajump jump").contains(NO_PERM));
		run("perm steve pandajump.toggle");
		// The subcommand is matched whatever its case.
		assertTrue(run("cmd steve pandajump JUMP").contains("[steve] [PandaJump] Double jump enabled.\nsteve health=20.0 allowFlight=true"));
		assertTrue(playerFile("steve").contains("DoubleJump: true"));
		assertTrue(run("cmd steve pandajump jump").contains("[steve] [PandaJump] Double jump disabled.\nsteve health=20.0 allowFlight=false"));
		assertTrue(playerFile("steve").contains("DoubleJump: false"));
	}

	@Test
	void speedTogglesAndSavesStoredFlag() throws Exception
	{
		start("");
		run("join steve", "perm steve pandajump.help");
		assertTrue(run("cmd steve pandajump speed").contains(NO_PERM));
		// Speed needs its own node, pandajump.togglespeed.
		run("perm steve pandajump.togglespeed", "cmd steve pandajump speed");
		assertTrue(playerFile("steve").contains("Speed: true"));
		run("cmd steve pandajump speed");
		assertTrue(playerFile("steve").contains("Speed: false"));
	}

	@Test
	void reloadRereadsConfigFromDisk() throws Exception
	{
		start("");
		run("join steve", "perm steve pandajump.help");
		// The reload message is changed only on disk.
		editConfig("Config reloaded.", "Fresh from disk.");
		String out = run("cmd steve pandajump reload");
		assertTrue(out.contains(NO_PERM), out);
		assertFalse(out.contains("Fresh from disk."), out);
		run("perm steve pandajump.reload");
		// The new text shows that the message comes from the config re-read from disk.
		assertTrue(run("cmd steve pandajump reload").contains("[steve] [PandaJump] Fresh from disk."));
	}
}
