package como89.FableCraft;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.List;

import org.junit.jupiter.api.Test;

/** Needs the MariaDB server that .ci/run starts: database, user and password fablecraft. */
class MysqlTest {

	@Test
	void dataIsKeptInTheMysqlServer() throws Exception {
		try (Connection con = DriverManager.getConnection("jdbc:mysql://localhost:3306/fablecraft", "fablecraft", "fablecraft")) {
			for (String table : List.of("POINTS", "CHESTCOMUNITY", "Alice", "Bob")) {
				con.createStatement().execute("DROP TABLE IF EXISTS `" + table + "`");
			}
			StandIn server = new StandIn("mysql", "Mysql: true\nUserName: fablecraft\nPassword: fablecraft\nBaseName: fablecraft\n");
			String out = server.run("join Alice", "place Alice 0 64 0", "join Bob", "open Bob 0 64 0", "quit Alice", "quit Bob");
			assertTrue(out.contains("Bob: §cYou open a chest to someone else, you earn one point of wickedness.\n"), out);
			assertEquals(List.of("Alice|0|0", "Bob|0|1"), StandIn.rows(con, "POINTS"));
			assertEquals(List.of("X:0 Y:64 Z:0"), StandIn.rows(con, "Alice"));
			assertEquals(List.of(), StandIn.rows(con, "CHESTCOMUNITY"));
			assertFalse(Files.exists(server.dir.resolve("plugins/FableCraft/Data/data.db")));
		}
	}
}
