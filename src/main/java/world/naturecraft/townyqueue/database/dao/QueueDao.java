/*
 * Lazily created singleton over the queue storage that StorageService supplies, keyed by player
 * UUID. Because of that key, add skips a player who already has an entry, and update inserts or
 * updates. Each lookup filters the entries through the base Dao and takes the first match, or null
 * when none matches.
 */
package world.naturecraft.townyqueue.database.dao;

import java.util.UUID;

import world.naturecraft.naturelib.database.Dao;
import world.naturecraft.townyqueue.database.QueueStorage;
import world.naturecraft.townyqueue.entities.DbType;
import world.naturecraft.townyqueue.entities.QueueEntry;
import world.naturecraft.townyqueue.services.StorageService;

public class QueueDao extends Dao<QueueEntry> {
    private QueueStorage db;
    private static QueueDao instance;

    public QueueDao() {
        super((StorageService.getInstance().getStorage(DbType.QUEUE)));
        // The cast throws ClassCastException unless the QUEUE storage implements QueueStorage.
        db = (QueueStorage) StorageService.getInstance().getStorage(DbType.QUEUE);
    }

    public static QueueDao getInstance() {
        if (instance == null) {
            instance = new QueueDao();
        }
        return instance;
    }

    @Override
    public void add(QueueEntry queueEntry) {
        if(get(queueEntry.getPlayerUUID()) == null) {
            db.add(queueEntry);
        }
    }

    @Override
    public void update(QueueEntry queueEntry) {
        // This is an upsert: a player with no entry yet is inserted instead of updated.
        if(get(queueEntry.getPlayerUUID()) == null) {
            db.add(queueEntry);
        }
        else {
            db.update(queueEntry);
        }
    }

    @Override
    public void remove(QueueEntry queueEntry) {
        db.remove(queueEntry);
    }

    public QueueEntry get(UUID playerUUID) {
        var list = getEntries(queueEntry -> queueEntry.getPlayerUUID().equals(playerUUID));
        if(list.size() == 0) return null;
        else return list.get(0);
    }
}
