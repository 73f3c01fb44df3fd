// Replacement for NatureLib's Pageable: a list cut into pages under a title.
package world.naturecraft.naturelib.utils.pageable;

import java.util.ArrayList;
import java.util.List;

public class Pageable<T> {
    private String title = "";
    private String footer = "";
    private int pageLength = 10;
    private final List<PageableEntry> entries = new ArrayList<>();

    public void setTitle(String title) {
        this.title = title;
    }

    public void setFooter(String footer) {
        this.footer = footer;
    }

    public void setPageLength(int pageLength) {
        this.pageLength = pageLength;
    }

    public void constructList(List<T> list, PageableEntryConstructor<T> constructor) {
        entries.clear();
        for (int i = 0; i < list.size(); i++) {
            entries.add(constructor.getResult(i, list.get(i)));
        }
    }

    /** Pages are numbered from 1. */
    public boolean hasPage(int page) {
        return page >= 1 && (page - 1) * pageLength < entries.size();
    }

    /** The title, a line for each entry of the page, and the footer when a later page exists. */
    public String getPage(int page) {
        StringBuilder sb = new StringBuilder(title);
        int end = Math.min(page * pageLength, entries.size());
        for (int i = (page - 1) * pageLength; i < end; i++) {
            sb.append('\n').append(entries.get(i));
        }
        if (hasPage(page + 1)) {
            sb.append('\n').append(footer);
        }
        return sb.toString();
    }
}
