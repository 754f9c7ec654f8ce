package como89.FableCraft;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

import org.junit.jupiter.api.Test;

/** Needs the MariaDB server that .ci/run starts: database, user and password fablecraft. */
class MysqlTest {

	@Test
	void dataIsKeptInTheMysqlServer() throws Exception {
		try (Connection con = DriverManager.getConnection("jdbc:mysql://localhost:3306/fablecraft", "fablecraft", "fablecraft")) {
			for (String table : List.of("POINTS", "CHESTCOMUNITY", "Alice", "Bob")) {
				// Dropping the tables first means the rows checked below come from this run only.
				con.createStatement().execute("DROP TABLE IF EXISTS `" + table + "`");
			}
			StandIn server = new StandIn("mysql", "Mysql: true\nUserName: fablecraft\nPassword: fablecraft\nBaseName: fablecraft\n");
			long aborted = abortedClients(con);
			// Bob's plain opening of Alice's chest costs him a point, his fc own attempt on it is
			// refused, and opening the community chest at 10 is free, so he ends at Bob|0|1.
			String out = server.run("join Alice", "place Alice 0 64 0", "join Bob", "open Bob 0 64 0", "cmd Bob fc own", "open Bob 0 64 0",
					"cmd Alice fc com", "place Alice 10 64 0", "open Bob 10 64 0", "quit Alice", "quit Bob");
			// Each lookup closes its connection, so none is dropped when the server exits.
			assertEquals(aborted, abortedClients(con));
			assertTrue(out.contains("Bob: §cThis chest already has an owner.\n"), out);
			assertTrue(out.contains("Bob: §cYou open a chest to someone else, you earn one point of wickedness.\n"), out);
			assertEquals(List.of("Alice|0|0", "Bob|0|1"), StandIn.rows(con, "POINTS"));
			assertEquals(List.of("X:0 Y:64 Z:0"), StandIn.rows(con, "Alice"));
			assertEquals(List.of("X:10 Y:64 Z:0"), StandIn.rows(con, "CHESTCOMUNITY"));
			assertFalse(Files.exists(server.dir.resolve("plugins/FableCraft/Data/data.db")));
		}
	}

	/**
	 * Reads the Value column of the server's Aborted_clients counter, which grows each time a
	 * client connection ends without being closed.
	 */
	static long abortedClients(Connection con) throws SQLException {
		ResultSet rs = con.createStatement().executeQuery("SHOW GLOBAL STATUS LIKE 'Aborted_clients'");
		rs.next();
		return rs.getLong(2);
	}
}
