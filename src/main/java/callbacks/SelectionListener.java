package callbacks;

/**
 * Told when a list item is focused (clicked false) or clicked (clicked true).
 */
public interface SelectionListener {
    /**
     * All three arguments are typed Object; clicked carries the boolean above.
     */
    Object onItemSelected(Object item, Object position, Object clicked);
}
