/*
 * Keeps one row per town info entry in a MySQL table named from the database.prefix setting plus
 * towninfo, using the Hikari pool given to the constructor. Each query runs inside the base
 * execute callback with its connection. The entry's id fills the uuid primary key used by update
 * and remove, and the recruiting flag is stored in an INT column.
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
import world.naturecraft.townyqueue.database.TownInfoStorage;
import world.naturecraft.townyqueue.entities.TownInfoEntry;

public class TownInfoMysqlStorage extends MysqlStorage<TownInfoEntry> implements TownInfoStorage {

    public TownInfoMysqlStorage(HikariDataSource db) {
        super(
                db,
                NaturePlugin.getInstance().getInstanceConfig().getString("database.prefix") + "towninfo",
                NaturePlugin.getInstance().getInstanceConfig().getBoolean("database.mem-cache")
        );
    }

    @Override
    public void createTable() {
        execute((conn) -> {
            // The schema lets is_recruiting be NULL, but add and update here always write 1 or 0.
            String sql = "CREATE TABLE IF NOT EXISTS " + tableName + " (" +
                    "`uuid` VARCHAR(255) NOT NULL ," +
                    "`town_uuid` VARCHAR(255) NOT NULL ," +
                    "`is_recruiting` INT, PRIMARY KEY (`uuid`))";

            PreparedStatement p = conn.prepareStatement(sql);
            p.executeUpdate();
            return null;
        });
    }

    @Override
    public List<TownInfoEntry> getEntries() {
        List<TownInfoEntry> queue = new ArrayList<>();
        execute((conn) -> {
            String sql = "SELECT * FROM " + tableName;
            PreparedStatement p = conn.prepareStatement(sql);
            ResultSet result = p.executeQuery();
            // getBoolean reads 1 as true and 0 as false, and a NULL is_recruiting reads as false.
            while(result.next()) {
                queue.add(new TownInfoEntry(
                        UUID.fromString(result.getString("uuid")),
                        UUID.fromString(result.getString("town_uuid")),
                        result.getBoolean("is_recruiting")
                ));
            }
            return null;
        });
        return queue;
    }

    @Override
    public void add(TownInfoEntry entry) {
        execute((conn) -> {
            // is_recruiting is an INT column, so the flag is stored as 1 or 0
            String sql = "INSERT INTO `" + tableName +
                    "` VALUES('" +
                    entry.getId().toString() + "', '" +
                    entry.getTownUUID().toString() + "', " +
                    (entry.isRecruiting() ? 1 : 0) + ");";
            // The values are already part of the SQL text, so the statement runs with no
            // parameters bound.
            PreparedStatement p = conn.prepareStatement(sql);
            // A failed insert, for example a second row with the same id, is rethrown as
            // IllegalStateException.
            try {
                p.executeUpdate();
                return null;
            } catch (SQLException e) {
                throw new IllegalStateException("Error while updating player info", e);
            }
        });
    }

    @Override
    public void remove(TownInfoEntry entry) {
        // Rows are removed by the entry's id, which is stored in the uuid column.
        remove(entry.getId());
    }

    @Override
    public void update(TownInfoEntry entry) {
        execute((conn) -> {
            // Only town_uuid and is_recruiting change, and the row is picked by uuid; an id with
            // no row updates nothing and raises no error.
            String sql = "UPDATE " + tableName +
                    " SET town_uuid='" + entry.getTownUUID().toString() + "', " +
                    "is_recruiting=" + (entry.isRecruiting() ? 1 : 0) +
                    " WHERE uuid='" + entry.getId().toString() + "';";
            PreparedStatement p = conn.prepareStatement(sql);
            try {
                p.executeUpdate();
                return null;
            } catch (SQLException e) {
                throw new IllegalStateException("Error while updating player info", e);
            }
        });
    }
}
