// Replacement for NatureLib's PageableEntryConstructor: makes the line of one item.
package world.naturecraft.naturelib.utils.pageable;

public interface PageableEntryConstructor<T> {
    PageableEntry getResult(int index, T item);
}
