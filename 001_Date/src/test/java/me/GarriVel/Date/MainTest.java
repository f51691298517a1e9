package me.GarriVel.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.bukkit.Server;
import org.junit.Test;

public class MainTest {
	/**
	 * Captures all printed text as UTF-8 and restores the console before decoding, so the § colour
	 * codes compare exactly.
	 */
	private static String run(String... lines) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream console = System.out;
		System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
		Server.run(MainTest.class.getClassLoader(), Arrays.asList(lines));
		System.setOut(console);
		return out.toString(StandardCharsets.UTF_8);
	}

	@Test
	public void enableMessage() {
		assertEquals("[MoreCommands] MoreCommands successfully enabled!\n", run());
	}

	@Test
	public void playerWithoutPermissionIsRefused() {
		// Bob joins without permissions, so his walk speed must stay at the default 0.2.
		String out = run("join Bob", "Bob /fast", "look Bob");
		assertTrue(out.contains("[Bob] §c§lYou do not have the required permissions for this command.\n"));
		assertTrue(out.contains("walk speed 0.2,"));
	}

	@Test
	public void findplayerFromPlayerAndConsole() {
		// Lowercase ann must still find Ann, and the console reply carries no bracketed name.
		String out = run("join Ann find.use", "Ann /findplayer ann", "Ann /findplayer Bob", "/findplayer Ann");
		assertTrue(out.endsWith("[Ann] This player is online!\n[Ann] This player is not online!\nThis player is online!\n"));
	}

	@Test
	public void inventoryAndAliasesViewTheTargetsInventory() {
		for (String label : new String[] {"inventory", "invsee", "inv"}) {
			assertTrue(run("join Ann inventory.use", "join Bob", "Ann /" + label + " Bob", "look Ann").contains("viewing Bob's inventory"));
		}
	}

	@Test
	public void rideSeatsOnTheNamedEntity() {
		// Lowercase horse must still match the spawned Horse.
		String out = run("join Ann ride.use", "spawn Horse", "Ann /ride Ghost", "Ann /ride horse", "look Ann");
		assertTrue(out.contains("[Ann] §cAn entity with this name is not in render distance!\n"));
		assertTrue(out.contains("riding Horse"));
	}

	@Test
	public void nicknameSetsDisplayAndListName() {
		assertTrue(run("join Ann nickname.use", "Ann /nickname Queen", "look Ann").contains("display name Queen, list name Queen,"));
	}

	@Test
	public void floorAndUnfloorTurnGravityOffAndOn() {
		assertTrue(run("join Ann floor.use", "Ann /floor", "look Ann", "Ann /unfloor", "look Ann").matches("(?s).*gravity false.*gravity true.*"));
	}

	@Test
	public void commandsTypedWithoutANameDoNotThrow() {
		// Server.run prints caught exceptions instead of rethrowing them, so any throw shows up as
		// Exception in the output.
		assertFalse(run("join Ann op", "Ann /findplayer", "/findplayer", "Ann /inventory", "Ann /ride", "Ann /nickname", "Ann /ecopen").contains("Exception"));
	}

	@Test
	public void ecViewsOwnEnderChest() {
		// Bob holds no permissions, yet his own ender chest must still open.
		assertTrue(run("join Bob", "Bob /ec", "look Bob").contains("viewing Bob's ender chest"));
	}

	@Test
	public void ecopenViewsTheNamedEnderChest() {
		String out = run("join Ann ecopen.use", "join Bob", "Ann /ecopen Zed", "Ann /ecopen bob", "look Ann");
		assertTrue(out.contains("[Ann] §c§lA player with this name does not exist!\n"));
		assertTrue(out.contains("viewing Bob's ender chest"));
	}

	@Test
	public void fastAndSlowDoubleAndHalveWalkSpeed() {
		// Starting at 0.2, one doubling gives 0.4 and two halvings give 0.1. Four more doublings
		// give 0.2, 0.4, 0.8, then 1.6, which must be held at 1.0.
		assertTrue(run("join Ann fast.use slow.use", "Ann /fast", "look Ann", "Ann /slow", "Ann /slow", "look Ann", "Ann /fast", "Ann /fast", "Ann /fast", "Ann /fast", "look Ann")
				.matches("(?s).*walk speed 0.4,.*walk speed 0.1,.*walk speed 1.0,.*"));
	}

	@Test
	public void reloadserverFromPlayerAndConsoleEnablesAnew() {
		String out = run("join Ann reload.use", "Ann /reloadserver", "/reloadserver");
		// Loading and both reloads each print the message, so splitting on it gives four pieces.
		// The trailing newline keeps split from dropping the last piece.
		assertEquals(3, out.split("MoreCommands successfully enabled!").length - 1);
	}

	@Test
	public void broadcastReachesEveryone() {
		String out = run("join Ann broadcast.use", "join Bob", "Ann /broadcast hi all");
		assertTrue(out.endsWith("[Bob] §l[§c§lBROADCAST§r§l]§r hi all\n§l[§c§lBROADCAST§r§l]§r hi all\n"));
	}

	@Test
	public void daySetsFullTime() {
		assertTrue(run("join Ann day.use", "Ann /day", "look").contains("full time 1000,"));
	}

	@Test
	public void spawntpTeleportsToSpawn() {
		String out = run("join Ann spawntp.use", "tp Ann 5 70 5", "look Ann", "Ann /spawntp", "look Ann");
		assertTrue(out.matches("(?s).*at 5.0,70.0,5.0,.*at 0.0,64.0,0.0,.*"));
	}

	@Test
	public void pvpDisableAndEnable() {
		String out = run("join Ann pvp.use", "Ann /pvpdisable", "look", "Ann /pvpenable", "look", "Ann /pvpdisableall", "look", "Ann /pvpenableall", "look");
		// look with no name prints the one-world list, and the list's toString supplies the
		// brackets.
		assertTrue(out.endsWith("pvp false]\n[world: full time 0, pvp true]\n[world: full time 0, pvp false]\n[world: full time 0, pvp true]\n"));
	}

	@Test
	public void chatIsFormattedWithTheListName() {
		// A percent sign in the nickname must print literally, and the format must still apply
		// after reload creates a new plugin instance.
		String out = run("join Ann op", "join Bob", "Ann hello", "Ann /nickname A%b", "Ann hi", "Ann /reloadserver", "Ann bye");
		assertTrue(out.contains("\nAnn|hello\n"));
		assertTrue(out.contains("[Bob] A%b|hi\n"));
		assertTrue(out.endsWith("\nA%b|bye\n"));
	}
}
