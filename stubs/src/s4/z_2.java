// Stands in for a video player event payload that the app receives but never reads.
package s4;

public final class z_2 {
}
