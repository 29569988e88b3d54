// Stands in for a library text splitter's iterator: the pieces of the text between separators ("a,,b" gives a, "", b).
package matching;

import java.util.Iterator;
import java.util.NoSuchElementException;

import text.TextSplitter;

public final class MatchIterator implements Iterator<String> {
    private final String separator;
    private final String text;
    /** Start of the next piece; past the end after the last one (the separator is never empty). */
    private int offset;

    public MatchIterator(MatcherFactory factory, TextSplitter splitter, CharSequence text, int offset) {
        this.separator = splitter.separator;
        this.text = text.toString();
        this.offset = offset;
    }

    @Override
    public boolean hasNext() {
        return offset <= text.length();
    }

    @Override
    public String next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        int end = text.indexOf(separator, offset);
        if (end < 0) {
            end = text.length();
        }
        String piece = text.substring(offset, end);
        offset = end + separator.length();
        return piece;
    }
}
