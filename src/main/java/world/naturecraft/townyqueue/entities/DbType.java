package world.naturecraft.townyqueue.entities;

/**
 * Selects which stored data set is meant: the queue or the town info.
 */
public enum DbType {
    QUEUE, // Queue database
    TOWN_INFO // Town info database
}
