/*
 * Drives the plug-in's event listeners through console lines and checks what they print and save.
 * Each test writes its own config.yml, joins steve with the double-jump flag switched on, then
 * plays jumps, moves, falls and ticks. It checks the launch, creative mode, the missing-permission
 * case, re-arming on landing, the cooldown, fall damage and the defaults written on join.
 */
package me.panda.jump;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class ListenersTest extends ConsoleTest
{

	private static final String WHOOSH = "[steve] Whoosh";

	/**
	 * Joins steve in survival with the DoubleJump flag on and panda.jump.
	 */
	void joinWithDoubleJump() throws Exception
	{
		// Every subcommand needs pandajump.help and the jump toggle needs pandajump.toggle;
		// panda.jump is the node the double jump itself asks for, as alex shows in the second
		// test.
		run("join steve", "perm steve pandajump.help", "perm steve pandajump.toggle", "perm steve panda.jump", "cmd steve pandajump jump");
	}

	@Test
	void doubleJumpLaunchesAlongLookAndEndsCooldownAfterTicks() throws Exception
	{
		start("Settings:\n  VelocityMultiplier: 2\n");
		joinWithDoubleJump();
		String out = run("jump steve");
		// Steve looks along yaw 0, pitch 0, so x is -sin 0 = -0.0 and y is VelocityY 1. z is 4.0,
		// twice the multiplier of 2, just as the default 1.2 gives 2.4 in the landing test.
		assertTrue(out.contains("[steve] sound ENTITY_BAT_TAKEOFF volume=1.0 pitch=-5.0\n[steve] effect BLAZE_SHOOT data=15\n" + WHOOSH
			+ "\n[steve] [PandaJump] You can double jump again in 2 seconds.\nsteve health=20.0 allowFlight=false flying=false velocity=-0.0,1.0,4.0"), out);
		// Two seconds are 40 ticks, so the end message has not come after 39 ticks and comes with
		// the 40th.
		assertFalse(run("tick 39").contains("You can double jump again."));
		assertTrue(run("tick 1").contains("[steve] [PandaJump] You can double jump again."));
	}

	@Test
	void doubleJumpLeavesCreativeAloneAndNeedsPermission() throws Exception
	{
		start("");
		joinWithDoubleJump();
		// In creative the toggle passes untouched and steve really flies, with no launch.
		String out = run("mode steve creative", "jump steve");
		assertFalse(out.contains(WHOOSH), out);
		assertTrue(out.contains("steve health=20.0 allowFlight=true flying=true"), out);
		// alex has the toggle nodes but not panda.jump.
		run("join alex", "perm alex pandajump.help", "perm alex pandajump.toggle", "cmd alex pandajump jump");
		out = run("jump alex");
		assertTrue(out.contains("[alex] [PandaJump] You do not have permission to do that.\nalex health=20.0 allowFlight=true flying=false"), out);
		assertTrue(run("mode alex creative", "jump alex").contains("flying=true"));
	}

	@Test
	void landingOnGroundRearmsFlight() throws Exception
	{
		// With a cooldown of 0 no end message is expected.
		start("Settings:\n  Cooldown: 0\n");
		joinWithDoubleJump();
		// At y=70 the block below is air in the stub world, so flight stays off.
		String out = run("jump steve", "move steve 0 70 0");
		assertFalse(out.contains("You can double jump again"), out);
		assertTrue(out.endsWith("steve health=20.0 allowFlight=false flying=false velocity=-0.0,1.0,2.4\n"), out);
		// At y=64 the block below, y=63, is stone, so flight is allowed again.
		assertTrue(run("move steve 0.5 64 0.5").contains("allowFlight=true"));
	}

	@Test
	void cooldownBlocksRearmingUntilTicksPass() throws Exception
	{
		start("");
		joinWithDoubleJump();
		run("jump steve");
		// Landing during the default two-second cooldown does not re-arm flight.
		String out = run("move steve 0 64 0", "jump steve");
		assertFalse(out.contains(WHOOSH), out);
		assertTrue(out.contains("allowFlight=false"), out);
		run("tick 40");
		assertTrue(run("move steve 0 64 0", "jump steve").contains(WHOOSH));
	}

	@Test
	void fallDamageFollowsFlagAndDamageSetting() throws Exception
	{
		start("");
		joinWithDoubleJump();
		// DamageEnabled is false by default, so the 5 fall damage is cancelled.
		assertEquals("steve health=20.0 allowFlight=true flying=false velocity=0.0,0.0,0.0\n", run("fall steve 5"));
		editConfig("DamageEnabled: false", "DamageEnabled: true");
		run("perm steve pandajump.reload", "cmd steve pandajump reload");
		// After the reload the fall goes through: 20 - 5 = 15.
		assertEquals("[steve] [PandaJump] Your health before the fall: 20.0\nsteve health=15.0 allowFlight=true flying=false velocity=0.0,0.0,0.0\n", run("fall steve 5"));
		// Turning the flag off still lets the damage through: 15 - 5 = 10.
		run("cmd steve pandajump jump");
		assertTrue(run("fall steve 5").startsWith("steve health=10.0"));
	}

	@Test
	void joinWritesDefaultsOnlyWhenMissing() throws Exception
	{
		start("");
		run("join steve");
		assertEquals("DoubleJump: false\nSpeed: false\n", playerFile("steve"));
		run("perm steve pandajump.help", "perm steve pandajump.toggle", "cmd steve pandajump jump", "join steve");
		assertEquals("DoubleJump: true\nSpeed: false\n", playerFile("steve"));
	}
}
