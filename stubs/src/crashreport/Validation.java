// Stands in for a crash reporter's argument check.
package crashreport;

public final class Validation {
    public static void check(Object value) {
        if (value == null) {
            throw new IllegalStateException("missing value");
        }
    }
}
