/*
 * Runs the plugin once on mysql storage, then reads its tables over JDBC: the copied config.yml
 * resource is switched to mysql with a per-run table prefix, alice and carol join, bob's Rivertown
 * turns recruiting on, and the test counts the queue rows, checks is_recruiting and drops both
 * tables.
 */
package world.naturecraft.townyqueue.database;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.UUID;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import world.naturecraft.townyqueue.Host;

/**
 * The plug-in on database.type mysql, against the MariaDB server and database that config.yml
 * names (see the README); fails when that server is not there.
 */
class MysqlStorageTest {

    @TempDir
    Path dir;

    @Test
    void queueAndRecruitingAreKeptInMariaDb() throws Exception {
        // A nanoTime prefix such as test123456_ keeps runs apart in a shared database.
        String prefix = "test" + System.nanoTime() + "_";
        Path folder = Files.createDirectories(dir.resolve("plugins/TownyQueue"));
        // Each replace needs those exact strings in the resource; otherwise nothing changes and
        // the run keeps YAML or the default prefix.
        Files.writeString(folder.resolve("config.yml"), new String(getClass().getResourceAsStream("/config.yml").readAllBytes())
                .replace("type: yaml", "type: mysql").replace("prefix: townyqueue_", "prefix: " + prefix));

        String out = Host.run(dir, "login alice", "login bob", "login carol", "alice /tq join", "carol /tq join",
                "town new Rivertown bob", "bob /tq recruit", "bob /tq list player", "alice /tq list recruitingMayor");

        // Both have zero requests, so carol, who joined later, comes first.
        assertTrue(out.contains("[bob] 1.carol\n[bob] 2.alice\n"), out);
        assertTrue(out.contains("Recruiting Mayors---------\n[alice] 1. bob - [Rivertown]\n"), out);
        // The URL and login are fixed here, so they must name the same server and database as
        // config.yml.
        try (Connection conn = DriverManager.getConnection("jdbc:mariadb://localhost:3306/townyqueue", "townyqueue", "townyqueue")) {
            PreparedStatement queue = conn.prepareStatement("SELECT COUNT(*), SUM(player_uuid = ?) FROM " + prefix + "queue");
            queue.setString(1, UUID.nameUUIDFromBytes("OfflinePlayer:alice".getBytes()).toString());
            ResultSet rows = queue.executeQuery();
            assertTrue(rows.next());
            assertEquals(2, rows.getInt(1));
            assertEquals(1, rows.getInt(2));
            ResultSet towns = conn.createStatement().executeQuery("SELECT is_recruiting FROM " + prefix + "towninfo");
            assertTrue(towns.next());
            assertEquals(1, towns.getInt(1));
            conn.createStatement().execute("DROP TABLE " + prefix + "queue, " + prefix + "towninfo");
        }
    }
}
