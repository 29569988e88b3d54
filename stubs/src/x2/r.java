// Stand-in: a video player event payload the app never reads.
package x2;

public final class r {
}
