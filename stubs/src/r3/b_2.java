// Stands in for a video player event payload that the app receives but never reads.
package r3;

public final class b_2 {
}
