/*
 * Persists queue entries in data/queue.yml, one section per entry keyed by the entry's own UUID
 * string, holding six child values. add and update write the same six paths, the first through the
 * storage's add and the second through set, while remove sets the whole section to null.
 * getEntries reads the top-level keys back and rebuilds each entry, so the section key doubles as
 * the entry id.
 */
package world.naturecraft.townyqueue.database.yaml;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import world.naturecraft.naturelib.database.YamlStorage;
import world.naturecraft.townyqueue.database.QueueStorage;
import world.naturecraft.townyqueue.entities.QueueEntry;

public class QueueYamlStorage extends YamlStorage<QueueEntry> implements QueueStorage {

    public QueueYamlStorage() {
        super("data/queue.yml");
    }

    @Override
    public void add(QueueEntry entry) {
        // The key comes from the entry id, so a player's UUID is stored only as the playerUUID
        // child.
        final String uuid = entry.getUuid().toString();
        this.add(uuid + ".playerUUID", entry.getPlayerUUID().toString());
        this.add(uuid + ".joinTime", entry.getJoinTime());
        this.add(uuid + ".lastBumpTime", entry.getLastBumpTime());
        this.add(uuid + ".requestCount", entry.getRequestCount());
        this.add(uuid + ".requestWorld", entry.getRequestWorld());
        this.add(uuid + ".prefTown", entry.getPrefTown());
    }

    @Override
    public void remove(QueueEntry entry) {
        this.set(entry.getUuid().toString(), null);
    }

    @Override
    public void update(QueueEntry entry) {
        final String uuid = entry.getUuid().toString();

        this.set(uuid + ".playerUUID", entry.getPlayerUUID().toString());
        this.set(uuid + ".joinTime", entry.getJoinTime());
        this.set(uuid + ".lastBumpTime", entry.getLastBumpTime());
        this.set(uuid + ".requestCount", entry.getRequestCount());
        this.set(uuid + ".requestWorld", entry.getRequestWorld());
        this.set(uuid + ".prefTown", entry.getPrefTown());
    }

    @Override
    public List<QueueEntry> getEntries() {

        final List<QueueEntry> entryList = new ArrayList<>();

        // Without a root section there is nothing to read, so the empty list is returned before
        // the loop dereferences it.
        if (file.getConfigurationSection("") == null) return entryList;

        for (final String key : file.getConfigurationSection("").getKeys(false)) {
            // Numeric values absent from the file read as 0 through getLong and getInt, and each
            // top-level key must parse as a UUID for UUID.fromString.
            final QueueEntry entry =
                    new QueueEntry(
                            UUID.fromString(key),
                            UUID.fromString(file.getString(key + ".playerUUID")),
                            file.getLong(key + ".joinTime"),
                            file.getLong(key + ".lastBumpTime"),
                            file.getInt(key + ".requestCount"),
                            file.getString(key + ".requestWorld"),
                            file.getString(key + ".prefTown")
                    );

            entryList.add(entry);

        }

        return entryList;
    }


}
