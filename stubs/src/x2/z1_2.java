// Stands in for a video player event payload that the app receives but never reads.
package x2;

public final class z1_2 {
}
