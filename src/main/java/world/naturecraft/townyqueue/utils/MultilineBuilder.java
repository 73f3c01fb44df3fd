/*
 * Collects chat lines under a header and joins them into one color-translated string, with a
 * newline after the header and after each added line.
 */
package world.naturecraft.townyqueue.utils;

import java.util.ArrayList;
import java.util.List;

public class MultilineBuilder {
    private final String header;
    private final List<String> lines;
    private final String footer;

    public MultilineBuilder(String header) {
        this.header = header;
        this.lines = new ArrayList<>();
        this.footer = "&7------------------";
    }

    public void add(String line) {
        lines.add(line);
    }


    @Override
    public String toString() {
        String finalDisplay = header + "\n";
        for (String line : lines) {
            finalDisplay += line + "\n";
        }
        // With no added lines, the result is the header plus one newline.
        return Utils.translateColor(finalDisplay);
    }
}
