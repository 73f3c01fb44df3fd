/*
 * Holds one town's recruiting setting: the id inherited from DataEntity names the stored record,
 * and both the town UUID and the flag can be changed after construction.
 */
package world.naturecraft.townyqueue.entities;

import java.util.UUID;

import world.naturecraft.naturelib.components.DataEntity;

public class TownInfoEntry extends DataEntity {

    private UUID townUUID;

    private boolean isRecruiting;

    public TownInfoEntry(UUID id, UUID townUUID, boolean isRecruiting) {
        super(id);
        this.townUUID = townUUID;
        this.isRecruiting = isRecruiting;
    }

    public UUID getTownUUID() {
        return townUUID;
    }

    public void setTownUUID(UUID townUUID) {
        this.townUUID = townUUID;
    }

    /**
     * Returns the recruiting flag.
     */
    public boolean isRecruiting() {
        return isRecruiting;
    }

    public void setRecruiting(boolean recruiting) {
        isRecruiting = recruiting;
    }
}
