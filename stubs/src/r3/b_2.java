// Stand-in: a video player event payload the app never reads.
package r3;

public final class b_2 {
}
