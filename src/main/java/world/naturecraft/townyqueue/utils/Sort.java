/*
 * Reorders queue lists in place, first by request count with the highest first, then into display
 * bands that regroup entries of similar counts.
 */
package world.naturecraft.townyqueue.utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import world.naturecraft.townyqueue.entities.QueueEntry;

public class Sort {
    public static void sortQueueByReqCount(List<QueueEntry> queue) {
        Collections.sort(queue, (o1, o2) -> {
            return o2.getRequestCount() - o1.getRequestCount();
        });
    }

    // Expects a list sorted by request count; groups entries into bands of 5 requests and orders each band by join time
    public static void sortByDisplay(List<QueueEntry> queue) {
        List<QueueEntry> finalList = new ArrayList<>();
        // Bands start at the first entry's count, so the list must be non-empty and its first
        // entry the highest.
        int maxReqCount = queue.get(0).getRequestCount();
        int index = 0;
        // Each pass takes counts in (i-5, i]; with a maximum of 12 the bands are 8 to 12, 3 to 7
        // and 0 to 2, and within each band the newest joiner comes first.
        for (int i = maxReqCount; i >= 0; i-=5) {
            List<QueueEntry> tempList = new ArrayList<>();
            while (index < queue.size() && queue.get(index).getRequestCount() <= i && queue.get(index).getRequestCount() > i-5) {
                tempList.add(queue.get(index));
                index++;
            }
            Collections.sort(tempList, (QueueEntry a, QueueEntry b) -> {
               return Long.compare(b.getJoinTime(), a.getJoinTime());
            });
            finalList.addAll(tempList);
        }
        // Entries no band captured keep their order at the end.
        if (index <= queue.size()) {
            while (index < queue.size()) {
                finalList.add(queue.get(index));
                index++;
            }
        }
        queue.clear();
        queue.addAll(finalList);
    }
}
