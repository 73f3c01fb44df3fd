package world.naturecraft.townyqueue.entities;

import java.util.UUID;

import world.naturecraft.naturelib.components.DataEntity;

/**
 * One player's place in the queue; requestCount, lastBumpTime and prefTown are the mutable fields.
 */
public class QueueEntry extends DataEntity {
    private final UUID playerUUID;
    private final long joinTime;
    private long lastBumpTime;
    private int requestCount;
    private final String requestWorld;
    private String prefTown;

    public QueueEntry(UUID uuid, UUID playerUUID, long joinTime, long lastBumpTime, int requestCount, String requestWorld, String prefTown) {
        super(uuid);
        this.playerUUID = playerUUID;
        this.joinTime = joinTime;
        this.lastBumpTime = lastBumpTime;
        this.requestCount = requestCount;
        this.requestWorld = requestWorld;
        this.prefTown = prefTown;
    }

    /**
     * The entity id, also used as the YAML section key.
     */
    public UUID getUuid() {
        return getId();
    }

    public UUID getPlayerUUID() {
        return playerUUID;
    }

    public long getJoinTime() {
        return joinTime;
    }

    public int getRequestCount() {
        return requestCount;
    }

    public String getRequestWorld() {
        return requestWorld;
    }

    public String getPrefTown() {
        return prefTown;
    }

    public long getLastBumpTime() {return lastBumpTime;}

    public void setPrefTown(String prefTown) {this.prefTown = prefTown;}

    /**
     * Raises requestCount and sets lastBumpTime to now, in memory; joinTime stays unchanged, and
     * nothing is stored until update is called.
     */
    public void bump() {
        this.requestCount++;
        this.lastBumpTime = System.currentTimeMillis();
    }
}
