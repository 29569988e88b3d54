// Stand-in: a video player event payload the app never reads.
package s4;

public final class z_2 {
}
