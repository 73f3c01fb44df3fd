/*
 * Stores queue entries in a MySQL table named from the database.prefix setting plus queue, using
 * the Hikari pool passed to the constructor. Each method runs its SQL inside the base execute
 * callback, using the connection that callback supplies. The entry's own uuid is the primary key
 * used by update and remove, while player_uuid is an ordinary column.
 */
package world.naturecraft.townyqueue.database.mysql;

import com.zaxxer.hikari.HikariDataSource;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import world.naturecraft.naturelib.NaturePlugin;
import world.naturecraft.naturelib.database.MysqlStorage;
import world.naturecraft.townyqueue.database.QueueStorage;
import world.naturecraft.townyqueue.entities.QueueEntry;

public class QueueMysqlStorage extends MysqlStorage<QueueEntry> implements QueueStorage {

    public QueueMysqlStorage(HikariDataSource db) {
        // Both settings are read once from the plugin's instance config when the storage is built.
        super(
                db,
                NaturePlugin.getInstance().getInstanceConfig().getString("database.prefix") + "queue",
                NaturePlugin.getInstance().getInstanceConfig().getBoolean("database.mem-cache")
                );
    }

    @Override
    public void createTable() {
        execute((conn) -> {
            // IF NOT EXISTS makes repeat calls harmless, but it leaves an existing table's columns
            // unchanged if this definition changes.
            String sql = "CREATE TABLE IF NOT EXISTS " + tableName + " (" +
                    "`uuid` VARCHAR(255) NOT NULL ," +
                    "`player_uuid` VARCHAR(255) NOT NULL, " +
                    "`join_time` BIGINT NOT NULL ," +
                    "`last_bump_time` BIGINT NOT NULL ," +
                    "`request_count` INT NOT NULL ," +
                    "`request_world` VARCHAR(255) NOT NULL ," +
                    "`preferred_town` VARCHAR(255), PRIMARY KEY (`uuid`))";

            System.out.println("Creating table");

            PreparedStatement p = conn.prepareStatement(sql);
            p.executeUpdate();
            return null;
        });
    }

    @Override
    public List<QueueEntry> getEntries() {
        // Rows are gathered into this list inside the callback, which itself returns null.
        List<QueueEntry> queue = new ArrayList<>();
        execute((conn) -> {
            String sql = "SELECT * FROM " + tableName;
            PreparedStatement p = conn.prepareStatement(sql);
            ResultSet result = p.executeQuery();
            while(result.next()) {
                // UUID.fromString throws IllegalArgumentException if either uuid column holds text
                // that is not a UUID.
                queue.add(new QueueEntry(
                        UUID.fromString(result.getString("uuid")),
                        UUID.fromString(result.getString("player_uuid")),
                        result.getLong("join_time"),
                        result.getLong("last_bump_time"),
                        result.getInt("request_count"),
                        result.getString("request_world"),
                        result.getString("preferred_town")
                ));
            }
            return null;
        });
        return queue;
    }

    @Override
    public void add(QueueEntry entry) {
        super.execute((conn) -> {
            // No column list is given, so the seven placeholders must follow the column order in
            // createTable.
            String sql = "INSERT INTO `" + tableName +
                    "` VALUES(?, ?, ?, ?, ?, ?, ?);";
            PreparedStatement p = conn.prepareStatement(sql);
            p.setString(1, entry.getUuid().toString());
            p.setString(2, entry.getPlayerUUID().toString());
            p.setLong(3, entry.getJoinTime());
            p.setLong(4, entry.getLastBumpTime());
            p.setInt(5, entry.getRequestCount());
            // String.valueOf keeps storing missing values as the text "null"
            p.setString(6, String.valueOf(entry.getRequestWorld()));
            p.setString(7, String.valueOf(entry.getPrefTown()));
            // A failing insert, such as a duplicate uuid key, is rethrown unchecked as
            // IllegalStateException with the SQLException as its cause.
            try {
                p.executeUpdate();
                return null;
            } catch (SQLException e) {
                throw new IllegalStateException("Error while updating player info", e);
            }
        });
    }

    @Override
    public void remove(QueueEntry entry) {
        // Deletion goes by the entry's own uuid, the primary key, through an inherited remove
        // overload.
        remove(entry.getUuid());
    }

    @Override
    public void update(QueueEntry entry) {
        execute((conn) -> {
            // Every column except the uuid key is overwritten; when no row has this uuid, nothing
            // changes and no error is raised.
            String sql = "UPDATE " + tableName +
                    " SET player_uuid=?, " +
                    "join_time=?, " +
                    "last_bump_time=?, " +
                    "request_count=?, " +
                    "request_world=?, " +
                    "preferred_town=?" +
                    " WHERE uuid=?;";
            PreparedStatement p = conn.prepareStatement(sql);
            p.setString(1, entry.getPlayerUUID().toString());
            p.setLong(2, entry.getJoinTime());
            p.setLong(3, entry.getLastBumpTime());
            p.setInt(4, entry.getRequestCount());
            p.setString(5, String.valueOf(entry.getRequestWorld()));
            p.setString(6, String.valueOf(entry.getPrefTown()));
            // The key is bound last for the WHERE clause, so every index here is one lower than in
            // add.
            p.setString(7, entry.getUuid().toString());
            try {
                p.executeUpdate();
                return null;
            } catch (SQLException e) {
                throw new IllegalStateException("Error while updating player info", e);
            }
        });
    }
}
