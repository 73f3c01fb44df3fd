// Replacement for NatureLib's Storage: where records of one kind are kept.
package world.naturecraft.naturelib.database;

import java.util.List;

public interface Storage<T> {
    List<T> getEntries();
}
