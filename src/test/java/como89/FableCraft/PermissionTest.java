/*
 * Runs with Permission on and checks who may use fc own and fc com, and who pays for opening
 * another's chest.
 */
package como89.FableCraft;

import static como89.FableCraft.ChestTest.count;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

class PermissionTest {

	@Test
	void chestCommandsNeedTheirNodeOrOpAndAdminsOpenFreely() throws Exception {
		StandIn server = new StandIn("perm", "Permission: true\n");
		// Alice has no node and is refused twice, Bob with fc.chest.own is refused once (for com),
		// and op Carol is never refused. Dan with fc.chest.admin opens Alice's chest for free,
		// while Eve pays a point.
		String out = server.run("join Alice", "join Bob", "join Carol", "join Dan", "join Eve", "op Carol", "perm Bob fc.chest.own", "perm Dan fc.chest.admin",
				"cmd Alice fc own", "cmd Alice fc com", "cmd Bob fc own", "cmd Bob fc com", "cmd Carol fc own", "cmd Carol fc com",
				"place Alice 0 64 0", "open Dan 0 64 0", "open Eve 0 64 0");
		assertEquals(3, count(out, "Alice: §cYou do not have permission to do this command.")
				+ count(out, "Bob: §cYou do not have permission to do this command."), out);
		assertEquals(1, count(out, "Bob: §aNow select the chest you want it to be to you."), out);
		assertEquals(1, count(out, "Carol: §aNow select the chest you want it to be to you."), out);
		assertEquals(1, count(out, "Carol: §aYou can add or remove community chest."), out);
		assertEquals(List.of("Alice|0|0", "Bob|0|0", "Carol|0|0", "Dan|0|0", "Eve|0|1"), server.rows("POINTS"));
	}
}
