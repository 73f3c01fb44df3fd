/*
 * Persists town info entries in data/town_info.yml with the same layout as the queue storage: one
 * section per entry id holding townUUID and isRecruiting. Its constructor declares
 * ConfigLoadingException, so creating it requires handling a load failure. getEntries rebuilds
 * entries from the top-level keys, turning each key back into the entry id.
 */
package world.naturecraft.townyqueue.database.yaml;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import world.naturecraft.naturelib.database.YamlStorage;
import world.naturecraft.naturelib.exceptions.ConfigLoadingException;
import world.naturecraft.townyqueue.database.TownInfoStorage;
import world.naturecraft.townyqueue.entities.TownInfoEntry;

public class TownInfoYamlStorage extends YamlStorage<TownInfoEntry> implements TownInfoStorage {

    public TownInfoYamlStorage() throws ConfigLoadingException {
        super("data/town_info.yml");
    }

    @Override
    public void add(TownInfoEntry entry) {
        final String uuid = entry.getId().toString();
        this.add(uuid + ".townUUID", entry.getTownUUID().toString());
        this.add(uuid + ".isRecruiting", entry.isRecruiting());
    }

    @Override
    public void remove(TownInfoEntry entry) {
        // Setting the section under the id to null clears both children at once.
        this.set(entry.getId().toString(), null);
    }

    @Override
    public void update(TownInfoEntry entry) {
        final String uuid = entry.getId().toString();

        this.set(uuid + ".townUUID", entry.getTownUUID().toString());
        this.set(uuid + ".isRecruiting", entry.isRecruiting());
    }

    @Override
    public List<TownInfoEntry> getEntries() {

        final List<TownInfoEntry> entryList = new ArrayList<>();

        if (file.getConfigurationSection("") == null) return entryList;

        for (final String key : file.getConfigurationSection("").getKeys(false)) {
            // A missing isRecruiting value reads as false through getBoolean, while townUUID has
            // to be present and well formed for UUID.fromString to succeed.
            final TownInfoEntry entry =
                    new TownInfoEntry(
                            UUID.fromString(key),
                            UUID.fromString(file.getString(key + ".townUUID")),
                            file.getBoolean(key + ".isRecruiting")

                    );

            entryList.add(entry);

        }

        return entryList;
    }
}
