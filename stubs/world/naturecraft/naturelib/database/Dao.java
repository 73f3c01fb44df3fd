// Replacement for NatureLib's Dao: reads the records of a storage; subclasses write them.
package world.naturecraft.naturelib.database;

import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public abstract class Dao<T> {
    private final Storage<T> storage;

    protected Dao(Storage<T> storage) {
        this.storage = storage;
    }

    public List<T> getEntries() {
        return storage.getEntries();
    }

    public List<T> getEntries(Predicate<T> filter) {
        return getEntries().stream().filter(filter).collect(Collectors.toList());
    }

    public abstract void add(T entry);

    public abstract void update(T entry);

    public abstract void remove(T entry);
}
