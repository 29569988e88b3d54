// Stands in for a video player event payload that the app receives but never reads.
package i4;

public final class c_2 {
}
