/*
 * Checks the start and stop cycle. config.yml and data.db are written on first start and
 * config.yml is read on later starts, a join gives a POINTS row and a chest table, the console fcs
 * command grants points, and points survive quits and restarts.
 */
package como89.FableCraft;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.Test;

class ServerTest {

	@Test
	void firstStartWritesConfigAndDatabaseLaterStartsReadConfig() throws Exception {
		StandIn server = new StandIn("start", null);
		// Both lines come from the console, so fc own and a bare fcs each answer with their usage.
		String out = server.run("fc own", "fcs");
		assertTrue(Files.exists(server.dir.resolve("plugins/FableCraft/config.yml")));
		assertEquals(List.of(), server.rows("POINTS"));
		assertEquals(List.of(), server.rows("CHESTCOMUNITY"));
		assertTrue(out.contains("/fc own|com\n/fcs addPointBontee|addPointMechant <player>\n"), out);
		assertTrue(out.contains("SQL DataBase is close!"), out);
		assertFalse(out.contains("Particles activate!"), out);

		// Replacing the written config with only Particles true turns the particles on at the next
		// start.
		Files.writeString(server.dir.resolve("plugins/FableCraft/config.yml"), "Particles: true\n");
		assertTrue(server.run().contains("Particles activate!"));
	}

	@Test
	void joinGivesPointsRowAndChestTable() throws Exception {
		StandIn server = new StandIn("join", null);
		server.run("join Alice");
		assertEquals(List.of("Alice|0|0"), server.rows("POINTS"));
		assertEquals(List.of(), server.rows("Alice"));
	}

	@Test
	void consoleGivesPointsToOnlinePlayersOnly() throws Exception {
		StandIn server = new StandIn("fcs", null);
		// Alice running fcs herself is refused. The unknown subcommand addPoint and the offline
		// Carol each give the usage, which makes two usage lines.
		String out = server.run("join Alice", "join Bob", "fcs addPointBontee Alice", "fcs addPointMechant Bob",
				"cmd Alice fcs addPointBontee Alice", "fcs addPoint Alice", "fcs addPointBontee Carol");
		assertTrue(out.contains("Alice: §aYou have received from the server 1 point of goodness\n"), out);
		assertTrue(out.contains("Bob: §cYou have received from the server one point wickedness\n"), out);
		assertTrue(out.contains("Alice: §cRefused players command\n"), out);
		assertEquals(2, out.lines().filter("/fcs addPointBontee|addPointMechant <player>"::equals).count(), out);
		assertEquals(List.of("Alice|1|0", "Bob|0|1"), server.rows("POINTS"));
	}

	@Test
	void pointsAreSavedOnQuitAndReadBackAfterRestart() throws Exception {
		StandIn server = new StandIn("save", null);
		server.run("join Alice", "fcs addPointMechant Alice", "quit Alice", "join Alice", "fcs addPointMechant Alice", "quit Alice");
		assertEquals(List.of("Alice|0|2"), server.rows("POINTS"));
		// After the restart Alice has 1 goodness against 2 wickedness, so chat calls her Evil, and
		// the quit at stop saves 1|2.
		String out = server.run("join Alice", "fcs addPointBontee Alice", "chat Alice hi");
		assertTrue(out.contains(" Evil <Alice> hi\n"), out);
		assertEquals(List.of("Alice|1|2"), server.rows("POINTS"));
	}
}
