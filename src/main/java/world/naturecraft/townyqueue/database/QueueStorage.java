/*
 * Storage contract for queue entries, with single-entry writes and a read of all stored entries;
 * QueueMysqlStorage implements it.
 */
package world.naturecraft.townyqueue.database;

import java.util.List;

import world.naturecraft.naturelib.database.Storage;
import world.naturecraft.townyqueue.entities.QueueEntry;

public interface QueueStorage extends Storage<QueueEntry> {
    void add(QueueEntry entry);
    void remove(QueueEntry entry);
    void update(QueueEntry entry);
    List<QueueEntry> getEntries();
}
