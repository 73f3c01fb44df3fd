/*
 * Checks Sort on six entries: sortQueueByReqCount orders by request count, highest first, and
 * sortByDisplay then orders each band of five counts, taken down from the highest, by latest join.
 */
package world.naturecraft.townyqueue.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.Test;

import world.naturecraft.townyqueue.entities.QueueEntry;

class SortTest {

    private static QueueEntry entry(int requestCount, long joinTime) {
        return new QueueEntry(UUID.randomUUID(), UUID.randomUUID(), joinTime, joinTime, requestCount, "world", null);
    }

    @Test
    void bandsOfFiveRequestsFromTheHighestCountEachOrderedByLatestJoin() {
        QueueEntry a = entry(12, 1);
        QueueEntry b = entry(8, 5);
        QueueEntry c = entry(7, 9);
        QueueEntry d = entry(3, 2);
        QueueEntry e = entry(2, 3);
        QueueEntry f = entry(0, 8);
        List<QueueEntry> queue = new ArrayList<>(List.of(f, d, a, e, c, b));

        Sort.sortQueueByReqCount(queue);
        assertEquals(List.of(a, b, c, d, e, f), queue);

        // bands 8..12, 3..7 and -2..2
        Sort.sortByDisplay(queue);
        // b joined after a, c after d, and f after e, so the later joiner leads each band.
        assertEquals(List.of(b, a, c, d, f, e), queue);
    }
}
