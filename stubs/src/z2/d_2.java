// Stands in for a video player event payload that the app receives but never reads.
package z2;

public final class d_2 {
}
