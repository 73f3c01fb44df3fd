/*
 * Storage contract for town info entries, with single-entry writes and a read of all stored
 * entries; TownInfoMysqlStorage implements it.
 */
package world.naturecraft.townyqueue.database;

import java.util.List;

import world.naturecraft.naturelib.database.Storage;
import world.naturecraft.townyqueue.entities.TownInfoEntry;

public interface TownInfoStorage extends Storage<TownInfoEntry> {
    void add(TownInfoEntry entry);
    void remove(TownInfoEntry entry);
    void update(TownInfoEntry entry);
    List<TownInfoEntry> getEntries();
}
