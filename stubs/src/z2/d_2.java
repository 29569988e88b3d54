// Stand-in: a video player event payload the app never reads.
package z2;

public final class d_2 {
}
