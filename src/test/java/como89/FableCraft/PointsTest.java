/*
 * Checks how goodness and wickedness are awarded for monster and player kills, how chat is
 * prefixed with each player's side, and which particle effects are played. PLAYERS sets the sides
 * through console fcs grants.
 */
package como89.FableCraft;

import static como89.FableCraft.ChestTest.count;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;

class PointsTest {

	/** Eve is evil, Gus and Hal good, Ned neutral. */
	static final String[] PLAYERS = {"join Eve", "join Gus", "join Hal", "join Ned",
			"fcs addPointMechant Eve", "fcs addPointBontee Gus", "fcs addPointBontee Hal"};

	static String[] with(String[] first, String... then) {
		List<String> lines = new ArrayList<>(List.of(first));
		lines.addAll(List.of(then));
		return lines.toArray(new String[0]);
	}

	/**
	 * Joins Alice, has her kill n zombies, then appends the given lines.
	 */
	static String[] zombies(int n, String... then) {
		return with(with(new String[] {"join Alice"}, Collections.nCopies(n, "kill Alice zombie").toArray(new String[0])), then);
	}

	@Test
	void monstersGiveGoodnessByBatches() throws Exception {
		StandIn server = new StandIn("mobs", null);
		// The cow is not a monster, so the zombie after it is the tenth monster kill and brings
		// the single point.
		String out = server.run(zombies(9, "kill Alice cow", "kill Alice zombie"));
		assertEquals(1, count(out, "Alice: §aYou just won one point of goodness killing 10 monster."), out);
		assertEquals(List.of("Alice|1|0"), server.rows("POINTS"));

		server = new StandIn("seuil", "Seuil: true\nNbMobAvecSeuil: 2\n");
		// With a threshold of 2, kills 2 and 4 give 1 and then 2 points, 3 in all. The [INFO] line
		// right after the second message shows that the fifth kill gives none.
		out = server.run(zombies(5));
		assertTrue(out.contains("Alice: §aYou just won 1 point (s) of goodness killing 2 monster.\nAlice: §aYou just won 2 point (s) of goodness killing 2 monster.\n[INFO]"), out);
		assertEquals(List.of("Alice|3|0"), server.rows("POINTS"));
	}

	@Test
	void killingAPlayerFollowsTheKillersAndVictimsSides() throws Exception {
		StandIn server = new StandIn("pvp", null);
		// Neutral Ned and evil Eve each earn wickedness for killing Gus. Gus earns goodness for
		// killing Eve and wickedness for killing Hal, who is good like him.
		String out = server.run(with(PLAYERS, "kill Ned Gus", "kill Eve Gus", "kill Gus Eve", "kill Gus Hal"));
		assertTrue(out.contains("Ned: §cYou kill someone, you earn one point of wickedness.\n"
				+ "Eve: §cYou kill a good player, you earn one point of wickedness.\n"
				+ "Gus: §aYou kill a bad player, you earn one point of goodness.\n"
				+ "Gus: §cYou kill a neutral or same rank player, you earn one point of wickedness.\n"), out);
		assertEquals(List.of("Eve|0|2", "Gus|2|1", "Hal|1|0", "Ned|0|1"), server.rows("POINTS"));
	}

	@Test
	void chatLineStartsWithThePlayersSide() throws Exception {
		String out = new StandIn("chat", null).run(with(PLAYERS, "chat Eve hi all", "chat Gus hello", "chat Ned yo"));
		assertTrue(out.contains(" Evil <Eve> hi all\n Good <Gus> hello\n Neutral <Ned> yo\n"), out);
	}

	@Test
	void particlesEveryHundredTicksAndOnMoves() throws Exception {
		String out = new StandIn("particles", "Particles: true\n").run(with(PLAYERS,
				"tick 200", "move Eve 5 64 0", "move Eve 5 64 0", "move Gus 0 65 0", "move Ned 3 64 0"));
		// All eight effect lines are at 0 64 0, where every player starts: 3 flames and 5 step
		// sounds.
		assertEquals(3, count(out, "effect MOBSPAWNER_FLAMES at 0.0 64.0 0.0"), out);
		assertEquals(5, count(out, "effect STEP_SOUND at 0.0 64.0 0.0"), out);
		assertEquals(8, out.lines().filter(line -> line.startsWith("effect")).count(), out);
	}
}
