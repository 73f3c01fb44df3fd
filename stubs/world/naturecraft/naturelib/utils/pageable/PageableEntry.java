// Replacement for NatureLib's PageableEntry: one line of a page, an index and its content.
package world.naturecraft.naturelib.utils.pageable;

public class PageableEntry {
    private String index = "";
    private String content = "";

    public void setIndex(String index) {
        this.index = index;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public String toString() {
        return index + content;
    }
}
