// Stands in for a library text splitter's strategy: makes the iterator over a text's pieces.
package matching;

import text.TextSplitter;

public interface MatcherFactory {
    MatchIterator createMatcher(TextSplitter splitter, CharSequence text);
}
