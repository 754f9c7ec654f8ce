package como89.FableCraft;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

/** Starts the stand-in server as its own program, in a scratch directory under target/. */
class StandIn {
	final Path dir;

	StandIn(String name, String config) throws IOException {
		dir = Path.of("target", "scratch", name).toAbsolutePath();
		if (Files.exists(dir)) {
			try (Stream<Path> files = Files.walk(dir)) {
				// Deleting in reverse path order removes files before the directories that hold
				// them, since File.delete cannot remove a non-empty directory.
				files.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
			}
		}
		Files.createDirectories(dir.resolve("plugins/FableCraft"));
		if (config != null) {
			Files.writeString(dir.resolve("plugins/FableCraft/config.yml"), config);
		}
	}

	/** Types the lines at the console, then stop; answers what the server printed. */
	String run(String... lines) throws IOException, InterruptedException {
		Process server = new ProcessBuilder("java", "-Dstdout.encoding=UTF-8", "-cp", System.getProperty("java.class.path"), "org.bukkit.Server")
				.directory(dir.toFile()).redirectError(ProcessBuilder.Redirect.INHERIT).start();
		server.getOutputStream().write((String.join("\n", lines) + "\nstop\n").getBytes(StandardCharsets.UTF_8));
		server.getOutputStream().close();
		// Reading all the output before waitFor keeps the server from blocking on a full pipe.
		String out = new String(server.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		server.waitFor();
		return out;
	}

	/** The rows of a table in data.db, each as its columns joined by '|'. */
	List<String> rows(String table) throws SQLException {
		try (Connection con = DriverManager.getConnection("jdbc:sqlite:" + dir.resolve("plugins/FableCraft/Data/data.db"))) {
			return rows(con, table);
		}
	}

	static List<String> rows(Connection con, String table) throws SQLException {
		List<String> rows = new ArrayList<>();
		// The table name is quoted with backticks because player tables are named after their
		// players.
		try (ResultSet rs = con.createStatement().executeQuery("SELECT * FROM `" + table + "`")) {
			while (rs.next()) {
				List<String> row = new ArrayList<>();
				for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++) {
					row.add(rs.getString(i));
				}
				rows.add(String.join("|", row));
			}
		}
		return rows;
	}
}
