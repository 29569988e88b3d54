// Stands in for a library text splitter: its separator (a MatcherFactory gives the iterator over the pieces).
package text;

public final class TextSplitter {
    public final String separator;

    public TextSplitter(String separator) {
        if (separator.isEmpty()) {
            throw new IllegalArgumentException("empty separator");
        }
        this.separator = separator;
    }
}
