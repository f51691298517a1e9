package me.GarriVel.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.junit.Test;

public class MainTest {
	private static String run(String... lines) {
		// Captures the run's output as UTF-8, then restores the console.
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream console = System.out;
		System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
		Server.run(MainTest.class.getClassLoader(), Arrays.asList(lines));
		System.setOut(console);
		return out.toString(StandardCharsets.UTF_8);
	}

	@Test
	public void enableMessageAndConfigDefault() {
		assertEquals("[MoreCommands] MoreCommands successfully enabled!\n", run());
		// Bukkit keeps the last server after run returns, so the enabled plugin can still be found
		// by its plugin.yml name and its config read.
		assertEquals(true, Bukkit.getServer().getPluginManager().getPlugin("MoreCommands").getConfig().get("youAreAwesome"));
	}

	@Test
	public void playerWithoutPermissionIsRefused() {
		String out = run("join Bob", "Bob /floor", "look Bob");
		assertTrue(out.contains("[Bob] §c§lYou do not have the required permissions for this command.\n"));
		assertTrue(out.contains("gravity true,"));
	}

	@Test
	public void dateSendsTheCurrentDate() {
		// The pattern fits the layout of java.util.Date.toString. Because it is anchored by the
		// final newline, the date must be the last line printed.
		assertTrue(run("join Ann date.use", "Ann /date").matches("(?s).*\\[Ann\\] \\w{3} \\w{3} \\d\\d \\d\\d:\\d\\d:\\d\\d \\w+ \\d{4}\n"));
	}

	@Test
	public void inventoryAndAliasesViewTheTargetsInventory() {
		for (String label : new String[] {"inventory", "invsee", "inv"}) {
			assertTrue(run("join Ann inventory.use", "join Bob", "Ann /" + label + " Bob", "look Ann").contains("viewing Bob's inventory"));
		}
	}

	@Test
	public void rideSeatsOnTheNamedEntity() {
		// Bob counts as an entity to ride because every Entity, players included, adds itself to
		// its world's list when built. Lowercase bob must still match.
		String out = run("join Ann ride.use", "join Bob", "Ann /ride Ghost", "Ann /ride bob", "look Ann");
		assertTrue(out.contains("[Ann] §cAn entity with this name is not in render distance!\n"));
		assertTrue(out.contains("riding Bob"));
	}

	@Test
	public void nicknameSetsDisplayAndListName() {
		String out = run("join Ann nickname.use", "Ann /nickname Queen", "Ann hi", "look Ann");
		// The chat line uses the default format with the display name, so the nickname shows as
		// Queen right before the look output.
		assertTrue(out.contains("\n<Queen> hi\nAnn: display name Queen, list name Queen,"));
	}

	@Test
	public void floorAndUnfloorTurnGravityAndCollisionOffAndOn() {
		String out = run("join Ann floor.use", "Ann /floor", "look Ann", "Ann /unfloor", "look Ann");
		assertTrue(out.matches("(?s).*gravity false, collidable false,.*gravity true, collidable true,.*"));
	}

	@Test
	public void commandsTypedWithoutANameDoNotThrow() {
		assertFalse(run("join Ann op", "Ann /inventory", "Ann /ride", "Ann /nickname", "Ann /ecopen").contains("Exception"));
	}

	@Test
	public void ecViewsOwnEnderChest() {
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
		// Starting at 0.2, the speeds run 0.4, then 0.2 and 0.1, then 0.2, 0.4, 0.8 and finally a
		// capped 1.0 instead of 1.6.
		assertTrue(run("join Ann fast.use slow.use", "Ann /fast", "look Ann", "Ann /slow", "Ann /slow", "look Ann", "Ann /fast", "Ann /fast", "Ann /fast", "Ann /fast", "look Ann")
				.matches("(?s).*walk speed 0.4,.*walk speed 0.1,.*walk speed 1.0,.*"));
	}

	@Test
	public void reloadserverFromPlayerAndConsoleEnablesAnew() {
		String out = run("join Ann reload.use", "Ann /reloadserver", "/reloadserver");
		// One message comes from loading plus one per reload, giving four pieces. The output's
		// final newline keeps split from dropping the last piece.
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
	public void pvpDisableAndEnable() {
		String out = run("join Ann pvp.use", "Ann /pvpdisable", "look", "Ann /pvpenable", "look", "Ann /pvpdisableall", "look", "Ann /pvpenableall", "look");
		assertTrue(out.endsWith("pvp false]\n[world: full time 0, pvp true]\n[world: full time 0, pvp false]\n[world: full time 0, pvp true]\n"));
	}

	@Test
	public void chatKeepsTheDefaultFormat() {
		// The default <name> message format must stay, printed first as Ann's bracketed copy and
		// then as the console's.
		assertTrue(run("join Ann", "Ann hello").endsWith("[Ann] <Ann> hello\n<Ann> hello\n"));
	}
}
