// Stands in for a library text splitter's iterator: yields the pieces of the text between the splitter's separators
// ("a,,b" gives "a", "", "b").
package matching;

import java.util.Iterator;
import java.util.NoSuchElementException;

import text.TextSplitter;

public final class MatchIterator implements Iterator<String> {
    public final MatcherFactory factory;
    public final TextSplitter splitter;
    public final String text;
    /** Start of the next piece; past the end once the last piece is given. */
    public int offset;

    public MatchIterator(MatcherFactory factory, TextSplitter splitter, CharSequence text, int offset) {
        this.factory = factory;
        this.splitter = splitter;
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
        int end = text.indexOf(splitter.separator, offset);
        if (end < 0) {
            end = text.length();
        }
        String piece = text.substring(offset, end);
        // After the last piece this passes the end, since the separator is never empty.
        offset = end + splitter.separator.length();
        return piece;
    }
}
