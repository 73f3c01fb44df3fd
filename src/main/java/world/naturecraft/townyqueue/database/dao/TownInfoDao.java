/*
 * Lazily created singleton over the town info storage from StorageService, keyed by town UUID.
 * Because of that key, add does nothing when the town already has an entry, and update inserts
 * when it has none. Lookups filter all entries through the base Dao and return the first match, or
 * null when there is none.
 */
package world.naturecraft.townyqueue.database.dao;

import java.util.UUID;

import world.naturecraft.naturelib.database.Dao;
import world.naturecraft.townyqueue.database.TownInfoStorage;
import world.naturecraft.townyqueue.entities.DbType;
import world.naturecraft.townyqueue.entities.TownInfoEntry;
import world.naturecraft.townyqueue.services.StorageService;

public class TownInfoDao extends Dao<TownInfoEntry> {
    private TownInfoStorage db;
    private static TownInfoDao instance;

    public TownInfoDao() {
        super((StorageService.getInstance().getStorage(DbType.TOWN_INFO)));
        // The cast throws ClassCastException unless the TOWN_INFO storage implements
        // TownInfoStorage.
        db = (TownInfoStorage) StorageService.getInstance().getStorage(DbType.TOWN_INFO);
    }

    public static TownInfoDao getInstance() {
        if (instance == null) {
            instance = new TownInfoDao();
        }
        return instance;
    }

    public TownInfoEntry get(UUID townUUID) {
        var list = getEntries(queueEntry -> queueEntry.getTownUUID().equals(townUUID));
        if(list.size() == 0) return null;
        else return list.get(0);
    }

    @Override
    public void add(TownInfoEntry townInfoEntry) {
        if(get(townInfoEntry.getTownUUID()) == null) {
            db.add(townInfoEntry);
        }
    }

    @Override
    public void update(TownInfoEntry townInfoEntry) {
        // This is an upsert: a town with no entry yet is inserted rather than updated.
        if(get(townInfoEntry.getTownUUID()) == null) {
            db.add(townInfoEntry);
        }
        else {
            db.update(townInfoEntry);
        }
    }

    @Override
    public void remove(TownInfoEntry townInfoEntry) {
        db.remove(townInfoEntry);
    }
}
