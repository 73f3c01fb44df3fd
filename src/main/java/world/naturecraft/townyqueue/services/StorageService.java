/*
 * Builds, on the first getInstance, the queue and town info storages and hands them out by DbType.
 * With database.type mysql in any case, both share one Hikari pool to MariaDB; any other value, or
 * none, gives the YAML storages.
 */
package world.naturecraft.townyqueue.services;

import com.zaxxer.hikari.HikariConfig;
import com.zaxxer.hikari.HikariDataSource;

import java.util.EnumMap;
import java.util.Map;

import org.bukkit.configuration.file.FileConfiguration;

import world.naturecraft.naturelib.NaturePlugin;
import world.naturecraft.naturelib.database.Storage;
import world.naturecraft.townyqueue.database.mysql.QueueMysqlStorage;
import world.naturecraft.townyqueue.database.mysql.TownInfoMysqlStorage;
import world.naturecraft.townyqueue.database.yaml.QueueYamlStorage;
import world.naturecraft.townyqueue.database.yaml.TownInfoYamlStorage;
import world.naturecraft.townyqueue.entities.DbType;

/**
 * Singleton holding the queue and town info storages that "database.type" chooses: yaml or mysql.
 */
public class StorageService {
    private static StorageService instance;
    private final Map<DbType, Storage> storages = new EnumMap<>(DbType.class);

    private StorageService() {
        FileConfiguration config = NaturePlugin.getInstance().getInstanceConfig();
        // A missing database.type gives null, which equalsIgnoreCase rejects, so YAML is the
        // fallback.
        if ("mysql".equalsIgnoreCase(config.getString("database.type"))) {
            HikariConfig hikari = new HikariConfig();
            hikari.setJdbcUrl("jdbc:mariadb://" + config.getString("database.host") + ":"
                    + config.getInt("database.port") + "/" + config.getString("database.name"));
            hikari.setUsername(config.getString("database.username"));
            hikari.setPassword(config.getString("database.password"));
            // Hikari opens the pool here and throws if the server is unreachable, which fails the
            // first getInstance.
            HikariDataSource db = new HikariDataSource(hikari);
            storages.put(DbType.QUEUE, new QueueMysqlStorage(db));
            storages.put(DbType.TOWN_INFO, new TownInfoMysqlStorage(db));
        } else {
            storages.put(DbType.QUEUE, new QueueYamlStorage());
            storages.put(DbType.TOWN_INFO, new TownInfoYamlStorage());
        }
    }

    /**
     * synchronized so two first calls cannot build two instances and two pools.
     */
    public static synchronized StorageService getInstance() {
        if (instance == null) {
            instance = new StorageService();
        }
        return instance;
    }

    public Storage getStorage(DbType type) {
        // Null for any DbType that neither constructor branch puts.
        return storages.get(type);
    }
}
