// Replacement for NatureLib's MysqlStorage: records in one table, reached through a HikariCP pool.
package world.naturecraft.naturelib.database;

import com.zaxxer.hikari.HikariDataSource;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.UUID;

public abstract class MysqlStorage<T> implements Storage<T> {
    private final HikariDataSource dataSource;
    protected final String tableName;
    protected final boolean memCache;

    protected MysqlStorage(HikariDataSource dataSource, String tableName, boolean memCache) {
        this.dataSource = dataSource;
        this.tableName = tableName;
        this.memCache = memCache;
        createTable();
    }

    public interface Callback<R> {
        R run(Connection conn) throws SQLException;
    }

    /** Runs the callback on a pooled connection, closed afterwards. */
    protected <R> R execute(Callback<R> callback) {
        try (Connection conn = dataSource.getConnection()) {
            return callback.run(conn);
        } catch (SQLException e) {
            throw new IllegalStateException("Error while running SQL on " + tableName, e);
        }
    }

    public void remove(UUID uuid) {
        execute(conn -> {
            PreparedStatement p = conn.prepareStatement("DELETE FROM " + tableName + " WHERE uuid=?");
            p.setString(1, uuid.toString());
            return p.executeUpdate();
        });
    }

    public abstract void createTable();
}
