// Replacement for NatureLib's DataEntity: a stored record with its own id.
package world.naturecraft.naturelib.components;

import java.util.UUID;

public abstract class DataEntity {
    private final UUID id;

    protected DataEntity(UUID id) {
        this.id = id;
    }

    public UUID getId() {
        return id;
    }
}
