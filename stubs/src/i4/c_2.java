// Stand-in: a video player event payload the app never reads.
package i4;

public final class c_2 {
}
