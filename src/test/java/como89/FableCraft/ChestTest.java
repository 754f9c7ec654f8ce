package como89.FableCraft;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

class ChestTest {

	/**
	 * Counts the output lines that equal the whole given line, so a message inside a longer line
	 * is not counted; PermissionTest and PointsTest use it too.
	 */
	static long count(String out, String line) {
		return out.lines().filter(line::equals).count();
	}

	@Test
	void chestPlacedBesideAnotherGoesToItsOwnerWithAPoint() throws Exception {
		StandIn server = new StandIn("place", null);
		// Bob's chest at 1 sits beside Alice's at 0 and joins her table, and the one at 11 sits
		// beside the unowned chest at 10 and is listed for nobody. Only the lone one at 20 stays
		// his, which gives two messages and Bob|0|2.
		String out = server.run("join Alice", "join Bob", "place Alice 0 64 0", "place Bob 1 64 0",
				"setblock 10 64 0 chest", "place Bob 11 64 0", "place Bob 20 64 0");
		assertEquals(2, count(out, "Bob: §cYou just put a chest next to another, so that it does not belong to you. You will earn one point of wickedness."), out);
		assertEquals(List.of("X:0 Y:64 Z:0", "X:1 Y:64 Z:0"), server.rows("Alice"));
		assertEquals(List.of("X:20 Y:64 Z:0"), server.rows("Bob"));
		assertEquals(List.of("Alice|0|0", "Bob|0|2"), server.rows("POINTS"));
	}

	@Test
	void openingAChestOfSomeoneElseOrNobodyCostsAPoint() throws Exception {
		StandIn server = new StandIn("open", null);
		// Carol's fc com makes her next chest, at 20, a community one. Bob's openings of Alice's
		// chest and of the unowned one cost a point each, and the community one costs nothing.
		String out = server.run("join Alice", "join Bob", "join Carol", "place Alice 0 64 0", "setblock 10 64 0 chest",
				"cmd Carol fc com", "place Carol 20 64 0", "open Alice 0 64 0", "open Alice 20 64 0",
				"open Bob 0 64 0", "open Bob 10 64 0", "open Bob 20 64 0");
		assertEquals(2, count(out, "Bob: §cYou open a chest to someone else, you earn one point of wickedness."), out);
		assertEquals(List.of("Alice|0|0", "Bob|0|2", "Carol|0|0"), server.rows("POINTS"));
	}

	@Test
	void breakingAChestRemovesItFromItsOwnerAndCostsAPointWhenNotOnesOwn() throws Exception {
		StandIn server = new StandIn("break", null);
		// Of Bob's four breaks, two earn the message, and the three owners' tables end empty.
		String out = server.run("join Alice", "join Bob", "join Carol", "join dave", "place Bob 0 64 0", "place Carol 10 64 0",
				"place dave 20 64 0", "setblock 30 64 0 chest", "place Alice 40 64 0",
				"break Bob 0 64 0", "break Bob 10 64 0", "break Bob 20 64 0", "break Bob 30 64 0");
		assertEquals(2, count(out, "Bob: §cYou destroyed a chest that does not belong to you, you earn a point of wickedness."), out);
		assertEquals(List.of(), server.rows("Bob"));
		assertEquals(List.of(), server.rows("Carol"));
		assertEquals(List.of(), server.rows("dave"));
		assertEquals(List.of("X:40 Y:64 Z:0"), server.rows("Alice"));
		assertEquals(List.of("Alice|0|0", "Bob|0|2", "Carol|0|0", "dave|0|0"), server.rows("POINTS"));
	}

	@Test
	void ownClaimsNobodysChestsButNotOwnedOrCommunityOnes() throws Exception {
		StandIn server = new StandIn("own", null);
		// Zed played before data.db was made, so has no table.
		server.run("join Zed");
		java.nio.file.Files.delete(server.dir.resolve("plugins/FableCraft/Data/data.db"));
		// The chest at 0 64 1 is south of the one at 0 64 0, so Bob's claim takes the whole double
		// chest and both rows. Alice's single point matches her last, plain opening of Bob's chest
		// at 0 64 1.
		String out = server.run("join Alice", "join Bob", "setblock 0 64 0 chest", "setblock 0 64 1 chest", "setblock 10 64 0 chest",
				"cmd Alice fc com", "place Alice 20 64 0",
				"cmd Bob fc own", "open Bob 0 64 0", "cmd Bob fc own", "open Bob 10 64 0",
				"cmd Alice fc own", "open Alice 10 64 0", "cmd Alice fc own", "open Alice 20 64 0", "open Alice 0 64 1");
		assertTrue(out.contains("Bob: §aNow select the chest you want it to be to you.\nBob: §aThis Doublechest belongs to you now!\n"), out);
		assertTrue(out.contains("Bob: §aThis chest belongs to you now!\n"), out);
		assertTrue(out.contains("Alice: §cThis chest already has an owner.\n"), out);
		assertTrue(out.contains("Alice: §cThis chest is a community chest. You can't had it to your own chest.\n"), out);
		assertEquals(List.of("X:0 Y:64 Z:0", "X:0 Y:64 Z:1", "X:10 Y:64 Z:0"), server.rows("Bob"));
		assertEquals(List.of("Alice|0|1", "Bob|0|0"), server.rows("POINTS"));
	}

	@Test
	void comAddsAndRemovesCommunityChests() throws Exception {
		StandIn server = new StandIn("com", null);
		// Each fc com arms only the next chest action: the chests at 0 and 10 become community
		// ones, 20 is Alice's own, and the third fc com lets the break take 0 off the list.
		String out = server.run("join Alice", "cmd Alice fc com", "place Alice 0 64 0", "cmd Alice fc com", "place Alice 10 64 0",
				"place Alice 20 64 0", "cmd Alice fc com", "break Alice 0 64 0");
		assertEquals(3, count(out, "Alice: §aYou can add or remove community chest."), out);
		assertEquals(List.of("X:10 Y:64 Z:0"), server.rows("CHESTCOMUNITY"));
		assertEquals(List.of("X:20 Y:64 Z:0"), server.rows("Alice"));
		assertEquals(List.of("Alice|0|0"), server.rows("POINTS"));
	}
}
